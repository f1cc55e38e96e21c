/*
 * Projects world geometry into camera space for a renderer. The constructor fixes the camera
 * position and takes pitch and yaw sine and cosine values from Renderer's tables. Each integer
 * draw or project method then subtracts the camera position, rotates by yaw and then by pitch, and
 * rejects anything nearer than depth 50. Tile methods build the four corners of a 128-unit tile
 * from the height grid and pass them to drawQuad or drawQuadPainted. Vertex methods fill the
 * static ModelUtil arrays index by index and then call finishProjection, and entity methods
 * forward the decoded camera state to the entity's own drawing. A separate float path, project,
 * works only from the float fields and returns one shared array.
 */
package unnamed;

import net.runelite.api.IntProjection;
import net.runelite.api.hooks.DrawCallbacks;

public class TileProjection extends BaseProjection implements IntProjection {
    public static final int VIEW_LIMIT = 2048;
    static String label;
    public static TileProjection instance;
    public float zoom;
    public float pitchCosF;
    public float cameraXF;
    public float fovScale;
    public float cameraYF;
    public float yawSinF;
    public float cameraZF;
    public float yawCosF;
    public float pitchSinF;
    /**
     * project writes into this one array and returns it, so each call overwrites the previous
     * result; a caller that keeps a point must copy it first.
     */
    public final float[] projectedPoint = new float[3];
    // Integer fields are stored multiplied by a key; each read multiplies by the inverse key.
    int cameraX;
    int cameraY;
    int cameraZ;
    /**
     * Despite the names, the constructor uses sizeX as the index into the sine and cosine tables
     * for the pitch pair and sizeY for the yaw pair; both are also passed back out, decoded, to
     * the entity draw calls.
     */
    int sizeX;
    int sizeY;
    int pitchSin;
    int pitchCos;
    int yawSin;
    int yawCos;
    /**
     * flags and extraFlags are only stored here and forwarded, decoded, to the entity draw calls.
     */
    int flags;
    int extraFlags;

    @Override
    public void drawTileClipped(RegionGrid grid, Blender paint, int plane, int tileX, int tileY, byte attempt) {
        // Tiles are 128 units on a side, so tileX << 7 is the tile's low x edge; for tileX 10 and
        // a camera x of 1200, x0 is 80 and x1 is 208. Corner 0 is (x0,z0), 1 is (x1,z0), 2 is
        // (x1,z1) and 3 is (x0,z1).
        int x0 = (tileX << 7) - cameraX * -139984337;
        int z0 = (tileY << 7) - cameraZ * 1644106599;
        int x1 = x0 + 128;
        int z1 = z0 + 128;
        int y0;
        int y1;
        int y2;
        int y3;
        try {
            // The four corner heights come from the grid entries at tileX or tileX + 1 and tileY
            // or tileY + 1, so the plane's array must reach one past the tile in both directions;
            // an out-of-range index is rethrown wrapped by Errors.wrap.
            int[][] groundHeight = grid.heights[plane];
            int[] column = groundHeight[tileX];
            int cameraY = this.cameraY;
            y0 = column[tileY] - cameraY * 593431053;
            int[] nextColumn = groundHeight[tileX + 1];
            y1 = nextColumn[tileY] - cameraY * 593431053;
            y2 = nextColumn[tileY + 1] - cameraY * 593431053;
            y3 = column[tileY + 1] - cameraY * 593431053;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ju.aj()");
        }
        int yawSin = this.yawSin;
        int yawCos = this.yawCos;
        int pitchCos = this.pitchCos;
        int pitchSin = this.pitchSin;
        // Each corner is rotated first by yaw, which gives viewX and an intermediate rotatedZ, and
        // then by pitch, which gives viewY and depth; this is the same order as the float project
        // method, and each fixed-point result is shifted right by 16.
        int viewX0 = MathOps.multiplyAdd(yawCos, 1790591939, x0, yawSin * -2089172767 * z0) >> 16;
        int rotatedZ0 = MathAlt.multiplySubtract(yawSin, -2089172767, x0, yawCos * 1790591939 * z0) >> 16;
        int viewY0 = MathAlt.multiplySubtract(pitchSin, -765661097, rotatedZ0, pitchCos * 584927931 * y0) >> 16;
        int depth0 = MathOps.multiplyAdd(pitchSin, -765661097, y0, pitchCos * 584927931 * rotatedZ0) >> 16;
        // Corners closer than the near plane skip the tile.
        if (depth0 < 50) {
            // Only corners 0 and 2 consult attempt: above 10 the call returns quietly, otherwise a
            // wrapped IllegalStateException goes to the caller. Corners 1 and 3 below depth 50
            // always just return.
            if (attempt > 10) {
                return;
            }
            throw Errors.wrap(new IllegalStateException(), "ju.aj()");
        }
        int viewX1 = MathOps.multiplyAdd(yawCos, 1790591939, x1, yawSin * -2089172767 * z0) >> 16;
        int rotatedZ1 = MathAlt.multiplySubtract(yawSin, -2089172767, x1, z0 * (yawCos * 1790591939)) >> 16;
        int viewY1 = MathAlt.multiplySubtract(pitchSin, -765661097, rotatedZ1, pitchCos * 584927931 * y1) >> 16;
        int depth1 = MathOps.multiplyAdd(pitchSin, -765661097, y1, rotatedZ1 * (pitchCos * 584927931)) >> 16;
        if (depth1 < 50) {
            return;
        }
        int viewX2 = MathOps.multiplyAdd(yawCos, 1790591939, x1, yawSin * -2089172767 * z1) >> 16;
        int rotatedZ2 = MathAlt.multiplySubtract(yawSin, -2089172767, x1, yawCos * 1790591939 * z1) >> 16;
        int viewY2 = MathAlt.multiplySubtract(pitchSin, -765661097, rotatedZ2, pitchCos * 584927931 * y2) >> 16;
        int depth2 = MathOps.multiplyAdd(pitchCos, 584927931, rotatedZ2, pitchSin * -765661097 * y2) >> 16;
        if (depth2 < 50) {
            if (attempt > 10) {
                return;
            }
            throw Errors.wrap(new IllegalStateException(), "ju.aj()");
        }
        int viewX3 = MathOps.multiplyAdd(yawSin, -2089172767, z1, yawCos * 1790591939 * x0) >> 16;
        int rotatedZ3 = MathAlt.multiplySubtract(yawSin, -2089172767, x0, yawCos * 1790591939 * z1) >> 16;
        int viewY3 = MathAlt.multiplySubtract(pitchSin, -765661097, rotatedZ3, pitchCos * 584927931 * y3) >> 16;
        int depth3 = MathOps.multiplyAdd(pitchCos, 584927931, rotatedZ3, pitchSin * -765661097 * y3) >> 16;
        if (depth3 < 50) {
            return;
        }
        try {
            // A tile reaches drawQuad only when all four depths are at least 50; the trailing byte
            // argument differs between the tile methods.
            this.drawQuad(grid, paint, tileX, tileY, viewX0, viewX1, viewX2, viewX3, viewY0, viewY1, viewY2, viewY3, depth0, depth1, depth2, depth3, (byte) -89);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ju.aj()");
        }
    }

    public static void enqueueSprite(int id, int radius, int spotanim, int soundId, int padding, int looping, int range, int volume, boolean delaySeconds, int value) {
        try {
            int[] ids = SoundQueue.ids;
            int queueSize = SoundQueue.queueSize;
            // The slot is the stored queueSize decoded with its key. Nothing here checks it
            // against the array lengths, so an index past the end throws, and the catch below
            // rethrows it wrapped.
            ids[queueSize * -1562287111] = id;
            SoundQueue.effects[queueSize * -1562287111] = null;
            // location packs three values: spotanim << 16 plus soundId << 8 plus padding. For
            // example, spotanim 1, soundId 2 and padding 3 give 65536 + 512 + 3 = 66051. A soundId
            // or padding wider than 8 bits spills into the field above it.
            SoundQueue.locations[queueSize * -1562287111] = (soundId << 8) + (spotanim << 16) + padding;
            // Several parameters land in arrays with different names: radius goes to loopCounts,
            // range to radii, volume to distances, looping to volumes and delaySeconds to looping.
            // The effects slot is cleared to null for the new entry.
            SoundQueue.loopCounts[queueSize * -1562287111] = radius;
            SoundQueue.radii[queueSize * -1562287111] = range;
            SoundQueue.distances[queueSize * -1562287111] = volume;
            SoundQueue.volumes[queueSize * -1562287111] = looping;
            SoundQueue.looping[-1562287111 * queueSize] = delaySeconds;
            // The new stored count is written before client.onSoundEffectQueued(-1) runs.
            SoundQueue.queueSize = queueSize - 1454248375;
            client.onSoundEffectQueued(-1);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ju.aj()");
        }
    }

    public TileProjection(int cameraX, int cameraY, int cameraZ, int sizeX, int sizeY, int flags, int extraFlags) {
        // Every integer field is stored multiplied by its own key, and the reads elsewhere
        // multiply by the matching inverse. Changing a key here means changing every read of that
        // field.
        this.cameraX = cameraX * 1591379151;
        this.cameraY = cameraY * -74099515;
        this.cameraZ = cameraZ * -183281577;
        this.sizeX = 1728780987 * sizeX;
        this.sizeY = 289819753 * sizeY;
        // The trig values are read from Renderer's tables once, here, so a projection's angles are
        // fixed for its lifetime; sizeX and sizeY must be valid indices into those tables.
        this.pitchSin = Renderer.sinTable[sizeX] * -1191511193;
        this.pitchCos = Renderer.cosTable[sizeX] * 1435658867;
        this.yawSin = Renderer.sinTable[sizeY] * 66814753;
        this.yawCos = Renderer.cosTable[sizeY] * -2102639381;
        this.flags = flags * 665519007;
        this.extraFlags = extraFlags * -851062275;
    }

    @Override
    public void drawTile(RegionGrid grid, Blender paint, int plane, int tileX, int tileY) {
        // The corner computation is the same as in drawTileClipped, but with no try blocks and no
        // attempt parameter: any corner nearer than 50 simply returns.
        int x0 = (tileX << 7) - cameraX * -139984337;
        int z0 = (tileY << 7) - cameraZ * 1644106599;
        int x1 = x0 + 128;
        int z1 = z0 + 128;
        int[][] groundHeight = grid.heights[plane];
        int[] column = groundHeight[tileX];
        int cameraY = this.cameraY;
        int y0 = column[tileY] - cameraY * 593431053;
        int[] nextColumn = groundHeight[tileX + 1];
        int y1 = nextColumn[tileY] - cameraY * 593431053;
        int y2 = nextColumn[tileY + 1] - cameraY * 593431053;
        int y3 = column[tileY + 1] - cameraY * 593431053;
        int yawSin = this.yawSin;
        int yawCos = this.yawCos;
        int viewX0 = MathOps.multiplyAdd(yawCos, 1790591939, x0, yawSin * -2089172767 * z0) >> 16;
        int rotatedZ0 = MathAlt.multiplySubtract(yawSin, -2089172767, x0, yawCos * 1790591939 * z0) >> 16;
        int pitchCos = this.pitchCos;
        int pitchSin = this.pitchSin;
        int viewY0 = MathAlt.multiplySubtract(pitchSin, -765661097, rotatedZ0, pitchCos * 584927931 * y0) >> 16;
        int depth0 = MathOps.multiplyAdd(pitchSin, -765661097, y0, rotatedZ0 * (pitchCos * 584927931)) >> 16;
        if (depth0 < 50) {
            return;
        }
        int viewX1 = MathOps.multiplyAdd(yawCos, 1790591939, x1, yawSin * -2089172767 * z0) >> 16;
        int rotatedZ1 = MathAlt.multiplySubtract(yawSin, -2089172767, x1, z0 * (yawCos * 1790591939)) >> 16;
        int viewY1 = MathAlt.multiplySubtract(pitchSin, -765661097, rotatedZ1, pitchCos * 584927931 * y1) >> 16;
        int depth1 = MathOps.multiplyAdd(pitchSin, -765661097, y1, rotatedZ1 * (pitchCos * 584927931)) >> 16;
        if (depth1 < 50) {
            return;
        }
        int viewX2 = MathOps.multiplyAdd(yawCos, 1790591939, x1, yawSin * -2089172767 * z1) >> 16;
        int rotatedZ2 = MathAlt.multiplySubtract(yawSin, -2089172767, x1, yawCos * 1790591939 * z1) >> 16;
        int viewY2 = MathAlt.multiplySubtract(pitchSin, -765661097, rotatedZ2, pitchCos * 584927931 * y2) >> 16;
        int depth2 = MathOps.multiplyAdd(pitchCos, 584927931, rotatedZ2, pitchSin * -765661097 * y2) >> 16;
        if (depth2 < 50) {
            return;
        }
        int viewX3 = MathOps.multiplyAdd(yawSin, -2089172767, z1, yawCos * 1790591939 * x0) >> 16;
        int rotatedZ3 = MathAlt.multiplySubtract(yawSin, -2089172767, x0, yawCos * 1790591939 * z1) >> 16;
        int viewY3 = MathAlt.multiplySubtract(pitchSin, -765661097, rotatedZ3, pitchCos * 584927931 * y3) >> 16;
        int depth3 = MathOps.multiplyAdd(pitchCos, 584927931, rotatedZ3, pitchSin * -765661097 * y3) >> 16;
        if (depth3 < 50) {
            return;
        }
        this.drawQuad(grid, paint, tileX, tileY, viewX0, viewX1, viewX2, viewX3, viewY0, viewY1, viewY2, viewY3, depth0, depth1, depth2, depth3, (byte) -97);
    }

    @Override
    public void drawEntity(RenderableEntity entity, int orientation, int x, int y, int z, long hash) {
        // Pass the decoded camera position, the two angle indices and both flag fields to the
        // entity, which draws itself. drawEntityA and drawEntityB make exactly the same call, with
        // false as the last argument.
        entity.drawOrientedSafe(orientation, this.sizeX * -920380813, this.sizeY * 1139016665, x, y, z, this.cameraX * -139984337, this.cameraY * 593431053, this.cameraZ * 1644106599, hash, this.flags * -1512744865, this.extraFlags * -616459435, false);
    }

    @Override
    public void projectVertices(RegionGrid grid, ModelUtil model, int x, int y) {
        // Vertex i is read from srcX, srcY and srcZ at index i, so all three arrays need at least
        // srcX.length entries.
        int length = model.srcX.length;
        for (int index = 0; index < length; index++) {
            int vertexX = model.srcX[index] - this.cameraX * -139984337;
            int vertexY = model.srcY[index] - this.cameraY * 593431053;
            int vertexZ = model.srcZ[index] - this.cameraZ * 1644106599;
            int yawCos = this.yawCos;
            int yawSin = this.yawSin;
            // The per-vertex rotation follows the tile corners: yaw gives viewX and rotatedZ, then
            // pitch gives viewY and depth, each shifted right by 16.
            int viewX = MathOps.multiplyAdd(yawSin, -2089172767, vertexZ, yawCos * 1790591939 * vertexX) >> 16;
            int rotatedZ = MathAlt.multiplySubtract(yawSin, -2089172767, vertexX, yawCos * 1790591939 * vertexZ) >> 16;
            int pitchCos = this.pitchCos;
            int pitchSin = this.pitchSin;
            int viewY = MathAlt.multiplySubtract(pitchSin, -765661097, rotatedZ, pitchCos * 584927931 * vertexY) >> 16;
            int depth = MathOps.multiplyAdd(pitchSin, -765661097, vertexY, pitchCos * 584927931 * rotatedZ) >> 16;
            // A vertex nearer than 50 ends the whole method. Earlier vertices stay written and
            // finishProjection is skipped for this model.
            if (depth < 50) {
                return;
            }

            // While model.capture is set, the cap arrays receive the raw camera-space values,
            // before any screen scaling.
            if (model.capture != null) {
                ModelUtil.capX[index] = viewX;
                ModelUtil.capY[index] = viewY;
                ModelUtil.capZ[index] = depth;
            }

            // Screen x and y come from the view coordinate, its depth, and Renderer's view width
            // or span count. dstScale holds a per-vertex value computed from depth alone.
            ModelUtil.dstX[index] = CoordinateClueFactory.scaleWithOffset(viewX, depth, Renderer.getViewWidth());
            ModelUtil.dstY[index] = CoordinateClueFactory.scaleWithOffset(viewY, depth, Renderer.getSpanCount());
            ModelUtil.dstScale[index] = EntityManager.computeScale(depth, 438565293);
        }

        // finishProjection is reached only after every vertex has passed the depth test.
        this.finishProjection(grid, model, x, y, -891174508);
    }

    @Override
    public void drawTileDirect(RegionGrid grid, Blender paint, int plane, int tileX, int tileY) {
        // This is the same as drawTile except for the byte passed to drawQuad.
        int x0 = (tileX << 7) - cameraX * -139984337;
        int z0 = (tileY << 7) - cameraZ * 1644106599;
        int x1 = x0 + 128;
        int z1 = z0 + 128;
        int[][] groundHeight = grid.heights[plane];
        int[] column = groundHeight[tileX];
        int cameraY = this.cameraY;
        int y0 = column[tileY] - cameraY * 593431053;
        int[] nextColumn = groundHeight[tileX + 1];
        int y1 = nextColumn[tileY] - cameraY * 593431053;
        int y2 = nextColumn[tileY + 1] - cameraY * 593431053;
        int y3 = column[tileY + 1] - cameraY * 593431053;
        int yawSin = this.yawSin;
        int yawCos = this.yawCos;
        int viewX0 = MathOps.multiplyAdd(yawCos, 1790591939, x0, yawSin * -2089172767 * z0) >> 16;
        int rotatedZ0 = MathAlt.multiplySubtract(yawSin, -2089172767, x0, yawCos * 1790591939 * z0) >> 16;
        int pitchCos = this.pitchCos;
        int pitchSin = this.pitchSin;
        int viewY0 = MathAlt.multiplySubtract(pitchSin, -765661097, rotatedZ0, pitchCos * 584927931 * y0) >> 16;
        int depth0 = MathOps.multiplyAdd(pitchSin, -765661097, y0, rotatedZ0 * (pitchCos * 584927931)) >> 16;
        if (depth0 < 50) {
            return;
        }
        int viewX1 = MathOps.multiplyAdd(yawCos, 1790591939, x1, yawSin * -2089172767 * z0) >> 16;
        int rotatedZ1 = MathAlt.multiplySubtract(yawSin, -2089172767, x1, z0 * (yawCos * 1790591939)) >> 16;
        int viewY1 = MathAlt.multiplySubtract(pitchSin, -765661097, rotatedZ1, pitchCos * 584927931 * y1) >> 16;
        int depth1 = MathOps.multiplyAdd(pitchSin, -765661097, y1, rotatedZ1 * (pitchCos * 584927931)) >> 16;
        if (depth1 < 50) {
            return;
        }
        int viewX2 = MathOps.multiplyAdd(yawCos, 1790591939, x1, yawSin * -2089172767 * z1) >> 16;
        int rotatedZ2 = MathAlt.multiplySubtract(yawSin, -2089172767, x1, yawCos * 1790591939 * z1) >> 16;
        int viewY2 = MathAlt.multiplySubtract(pitchSin, -765661097, rotatedZ2, pitchCos * 584927931 * y2) >> 16;
        int depth2 = MathOps.multiplyAdd(pitchCos, 584927931, rotatedZ2, pitchSin * -765661097 * y2) >> 16;
        if (depth2 < 50) {
            return;
        }
        int viewX3 = MathOps.multiplyAdd(yawSin, -2089172767, z1, yawCos * 1790591939 * x0) >> 16;
        int rotatedZ3 = MathAlt.multiplySubtract(yawSin, -2089172767, x0, yawCos * 1790591939 * z1) >> 16;
        int viewY3 = MathAlt.multiplySubtract(pitchSin, -765661097, rotatedZ3, pitchCos * 584927931 * y3) >> 16;
        int depth3 = MathOps.multiplyAdd(pitchCos, 584927931, rotatedZ3, pitchSin * -765661097 * y3) >> 16;
        if (depth3 < 50) {
            return;
        }
        this.drawQuad(grid, paint, tileX, tileY, viewX0, viewX1, viewX2, viewX3, viewY0, viewY1, viewY2, viewY3, depth0, depth1, depth2, depth3, (byte) -80);
    }

    @Override
    public void drawEntityA(RenderableEntity entity, int orientation, int x, int y, int z, long hash) {
        entity.drawOrientedSafe(orientation, this.sizeX * -920380813, this.sizeY * 1139016665, x, y, z, this.cameraX * -139984337, this.cameraY * 593431053, this.cameraZ * 1644106599, hash, this.flags * -1512744865, this.extraFlags * -616459435, false);
    }

    @Override
    public void drawEntityB(RenderableEntity entity, int orientation, int x, int y, int z, long hash) {
        entity.drawOrientedSafe(orientation, this.sizeX * -920380813, this.sizeY * 1139016665, x, y, z, this.cameraX * -139984337, this.cameraY * 593431053, this.cameraZ * 1644106599, hash, this.flags * -1512744865, this.extraFlags * -616459435, false);
    }

    @Override
    public void drawTileB(RegionGrid grid, Blender paint, int plane, int tileX, int tileY) {
        // This is the same as drawTile and drawTileDirect except for the byte passed to drawQuad.
        int x0 = (tileX << 7) - cameraX * -139984337;
        int z0 = (tileY << 7) - cameraZ * 1644106599;
        int x1 = x0 + 128;
        int z1 = z0 + 128;
        int[][] groundHeight = grid.heights[plane];
        int[] column = groundHeight[tileX];
        int cameraY = this.cameraY;
        int y0 = column[tileY] - cameraY * 593431053;
        int[] nextColumn = groundHeight[tileX + 1];
        int y1 = nextColumn[tileY] - cameraY * 593431053;
        int y2 = nextColumn[tileY + 1] - cameraY * 593431053;
        int y3 = column[tileY + 1] - cameraY * 593431053;
        int yawSin = this.yawSin;
        int yawCos = this.yawCos;
        int viewX0 = MathOps.multiplyAdd(yawCos, 1790591939, x0, yawSin * -2089172767 * z0) >> 16;
        int rotatedZ0 = MathAlt.multiplySubtract(yawSin, -2089172767, x0, yawCos * 1790591939 * z0) >> 16;
        int pitchCos = this.pitchCos;
        int pitchSin = this.pitchSin;
        int viewY0 = MathAlt.multiplySubtract(pitchSin, -765661097, rotatedZ0, pitchCos * 584927931 * y0) >> 16;
        int depth0 = MathOps.multiplyAdd(pitchSin, -765661097, y0, rotatedZ0 * (pitchCos * 584927931)) >> 16;
        if (depth0 < 50) {
            return;
        }
        int viewX1 = MathOps.multiplyAdd(yawCos, 1790591939, x1, yawSin * -2089172767 * z0) >> 16;
        int rotatedZ1 = MathAlt.multiplySubtract(yawSin, -2089172767, x1, z0 * (yawCos * 1790591939)) >> 16;
        int viewY1 = MathAlt.multiplySubtract(pitchSin, -765661097, rotatedZ1, pitchCos * 584927931 * y1) >> 16;
        int depth1 = MathOps.multiplyAdd(pitchSin, -765661097, y1, rotatedZ1 * (pitchCos * 584927931)) >> 16;
        if (depth1 < 50) {
            return;
        }
        int viewX2 = MathOps.multiplyAdd(yawCos, 1790591939, x1, yawSin * -2089172767 * z1) >> 16;
        int rotatedZ2 = MathAlt.multiplySubtract(yawSin, -2089172767, x1, yawCos * 1790591939 * z1) >> 16;
        int viewY2 = MathAlt.multiplySubtract(pitchSin, -765661097, rotatedZ2, pitchCos * 584927931 * y2) >> 16;
        int depth2 = MathOps.multiplyAdd(pitchCos, 584927931, rotatedZ2, pitchSin * -765661097 * y2) >> 16;
        if (depth2 < 50) {
            return;
        }
        int viewX3 = MathOps.multiplyAdd(yawSin, -2089172767, z1, yawCos * 1790591939 * x0) >> 16;
        int rotatedZ3 = MathAlt.multiplySubtract(yawSin, -2089172767, x0, yawCos * 1790591939 * z1) >> 16;
        int viewY3 = MathAlt.multiplySubtract(pitchSin, -765661097, rotatedZ3, pitchCos * 584927931 * y3) >> 16;
        int depth3 = MathOps.multiplyAdd(pitchCos, 584927931, rotatedZ3, pitchSin * -765661097 * y3) >> 16;
        if (depth3 < 50) {
            return;
        }
        this.drawQuad(grid, paint, tileX, tileY, viewX0, viewX1, viewX2, viewX3, viewY0, viewY1, viewY2, viewY3, depth0, depth1, depth2, depth3, (byte) -25);
    }

    @Override
    public void projectVerticesChecked(RegionGrid grid, ModelUtil model, int x, int y, int guard) {
        int length;
        try {
            // Reading the length inside the try means that a null srcX leaves as a wrapped
            // exception rather than a bare one.
            length = model.srcX.length;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ju.an()");
        }
        for (int index = 0; ; index++) {
            int vertexX;
            int vertexY;
            int vertexZ;
            int yawCos;
            int yawSin;
            try {
                // The length test comes before the guard test, so a model with no vertices reaches
                // finishProjection whatever guard holds.
                if (index >= length) {
                    this.finishProjection(grid, model, x, y, 48038634);
                    return;
                }
                // guard must be below -1071324675, and projectVerticesSafe passes -1298388971,
                // which is. A guard at or above the threshold throws at the first vertex, and the
                // catch below wraps it.
                if (guard >= -1071324675) {
                    throw new IllegalStateException();
                }
                vertexX = model.srcX[index] - this.cameraX * -139984337;
                vertexY = model.srcY[index] - this.cameraY * 593431053;
                vertexZ = model.srcZ[index] - this.cameraZ * 1644106599;
                yawCos = this.yawCos;
                yawSin = this.yawSin;
            } catch (RuntimeException e) {
                throw Errors.wrap(e, "ju.an()");
            }
            int viewX = MathOps.multiplyAdd(yawSin, -2089172767, vertexZ, yawCos * 1790591939 * vertexX) >> 16;
            int rotatedZ = MathAlt.multiplySubtract(yawSin, -2089172767, vertexX, yawCos * 1790591939 * vertexZ) >> 16;
            int pitchCos = this.pitchCos;
            int pitchSin = this.pitchSin;
            int viewY = MathAlt.multiplySubtract(pitchSin, -765661097, rotatedZ, pitchCos * 584927931 * vertexY) >> 16;
            int depth = MathOps.multiplyAdd(pitchSin, -765661097, vertexY, pitchCos * 584927931 * rotatedZ) >> 16;
            // A vertex nearer than 50 ends the method at once. Vertices already written stay in
            // the ModelUtil arrays, and finishProjection is not called.
            if (depth < 50) {
                // With a passing guard, the near vertex just returns; otherwise an exception is
                // thrown.
                if (guard < -1071324675) {
                    return;
                }
                throw Errors.wrap(new IllegalStateException(), "ju.an()");
            }

            try {
                if (model.capture != null) {
                    if (guard >= -1071324675) {
                        throw new IllegalStateException();
                    }

                    ModelUtil.capX[index] = viewX;
                    ModelUtil.capY[index] = viewY;
                    ModelUtil.capZ[index] = depth;
                }

                // The screen position is the view offset plus view * clipY / depth, using integer
                // division toward zero. For example, offset 256, clipY 512, viewX 100 and depth
                // 400 give 256 + 128 = 384, while viewX -100 gives 128.
                ModelUtil.dstX[index] = Renderer.getViewWidth() + viewX * Renderer.getClipY() / depth;
                ModelUtil.dstY[index] = Renderer.getSpanCount() + viewY * Renderer.getClipY() / depth;
                ModelUtil.dstScale[index] = EntityManager.computeScale(depth, 438565293);
            } catch (RuntimeException e) {
                throw Errors.wrap(e, "ju.an()");
            }
        }
    }

    @Override
    public void drawEntityDirect(RenderableEntity entity, int orientation, int x, int y, int z, long hash) {
        // gpuFlags & 17 equals 1 only when bit value 1 is set and bit value 16 is clear. So
        // gpuFlags 1 takes the callback path, while 17 and 0 draw directly. The callback receives
        // this projection and a null second argument.
        if ((client.gpuFlags & 17) == 1) {
            client.drawCallbacks.draw(this, null, entity, orientation, x, y, z, hash);
        } else {
            entity.drawOrientedDirect(orientation, this.sizeX * -920380813, this.sizeY * 1139016665, x, y, z, this.cameraX * -139984337, this.cameraY * 593431053, this.cameraZ * 1644106599, hash, this.flags * -1512744865, this.extraFlags * -616459435, false);
        }
    }

    /**
     * Vertex i of the model goes to index i of the static ModelUtil arrays. Every model shares
     * these arrays, so they must hold at least model.srcX.length entries, and each projection
     * overwrites the last. A vertex nearer than 50 returns before finishProjection.
     */
    @Override
    public void projectVerticesB(RegionGrid grid, ModelUtil model, int x, int y) {
        int length = model.srcX.length;
        for (int index = 0; index < length; index++) {
            int vertexX = model.srcX[index] - this.cameraX * -139984337;
            int vertexY = model.srcY[index] - this.cameraY * 593431053;
            int vertexZ = model.srcZ[index] - this.cameraZ * 1644106599;
            int yawCos = this.yawCos;
            int yawSin = this.yawSin;
            int viewX = MathOps.multiplyAdd(yawSin, -2089172767, vertexZ, yawCos * 1790591939 * vertexX) >> 16;
            int rotatedZ = MathAlt.multiplySubtract(yawSin, -2089172767, vertexX, yawCos * 1790591939 * vertexZ) >> 16;
            int pitchCos = this.pitchCos;
            int pitchSin = this.pitchSin;
            int viewY = MathAlt.multiplySubtract(pitchSin, -765661097, rotatedZ, pitchCos * 584927931 * vertexY) >> 16;
            int depth = MathOps.multiplyAdd(pitchSin, -765661097, vertexY, pitchCos * 584927931 * rotatedZ) >> 16;
            if (depth < 50) {
                return;
            }

            if (model.capture != null) {
                ModelUtil.capX[index] = viewX;
                ModelUtil.capY[index] = viewY;
                ModelUtil.capZ[index] = depth;
            }

            ModelUtil.dstX[index] = CoordinateClueFactory.scaleWithOffset(viewX, depth, Renderer.getViewWidth());
            ModelUtil.dstY[index] = CoordinateClueFactory.scaleWithOffset(viewY, depth, Renderer.getSpanCount());
            ModelUtil.dstScale[index] = EntityManager.computeScale(depth, 438565293);
        }

        this.finishProjection(grid, model, x, y, -146095621);
    }

    @Override
    public void projectVerticesC(RegionGrid grid, ModelUtil model, int x, int y) {
        // The loop is the same as in projectVertices and projectVerticesB; only the trailing int
        // passed to finishProjection differs.
        int length = model.srcX.length;
        for (int index = 0; index < length; index++) {
            int vertexX = model.srcX[index] - this.cameraX * -139984337;
            int vertexY = model.srcY[index] - this.cameraY * 593431053;
            int vertexZ = model.srcZ[index] - this.cameraZ * 1644106599;
            int yawCos = this.yawCos;
            int yawSin = this.yawSin;
            int viewX = MathOps.multiplyAdd(yawSin, -2089172767, vertexZ, yawCos * 1790591939 * vertexX) >> 16;
            int rotatedZ = MathAlt.multiplySubtract(yawSin, -2089172767, vertexX, yawCos * 1790591939 * vertexZ) >> 16;
            int pitchCos = this.pitchCos;
            int pitchSin = this.pitchSin;
            int viewY = MathAlt.multiplySubtract(pitchSin, -765661097, rotatedZ, pitchCos * 584927931 * vertexY) >> 16;
            int depth = MathOps.multiplyAdd(pitchSin, -765661097, vertexY, pitchCos * 584927931 * rotatedZ) >> 16;
            if (depth < 50) {
                return;
            }

            if (model.capture != null) {
                ModelUtil.capX[index] = viewX;
                ModelUtil.capY[index] = viewY;
                ModelUtil.capZ[index] = depth;
            }

            ModelUtil.dstX[index] = CoordinateClueFactory.scaleWithOffset(viewX, depth, Renderer.getViewWidth());
            ModelUtil.dstY[index] = CoordinateClueFactory.scaleWithOffset(viewY, depth, Renderer.getSpanCount());
            ModelUtil.dstScale[index] = EntityManager.computeScale(depth, 438565293);
        }

        this.finishProjection(grid, model, x, y, 93728054);
    }

    @Override
    public int getCameraX() {
        // Each getter returns the plain value by multiplying the stored field by its inverse key,
        // the same decoding every method here applies inline.
        return cameraX * -139984337;
    }

    @Override
    public int getCameraY() {
        return cameraY * 593431053;
    }

    @Override
    public int getCameraZ() {
        return cameraZ * 1644106599;
    }

    /**
     * This and the other three trig getters return the decoded table values taken at construction.
     */
    public int getPitchCos() {
        return this.pitchCos * 584927931;
    }

    public int getPitchSin() {
        return this.pitchSin * -765661097;
    }

    public int getYawCos() {
        return this.yawCos * 1790591939;
    }

    public int getYawSin() {
        return this.yawSin * -2089172767;
    }

    @Override
    public void projectVerticesSafe(RegionGrid grid, ModelUtil model, int x, int y) {
        // This delegates with a guard below the threshold in projectVerticesChecked, so none of
        // its guard exceptions fire and a near vertex returns quietly.
        this.projectVerticesChecked(grid, model, x, y, -1298388971);
    }

    @Override
    public float[] project(float x, float y, float z) {
        // This path uses only the float fields, which the constructor does not set, so it is
        // independent of the integer camera state. It only translates and rotates: there is no
        // depth test and no screen scaling.
        x -= this.cameraXF;
        y -= this.cameraYF;
        z -= this.cameraZF;
        float rotatedZ = this.yawCosF * z - this.yawSinF * x;
        float viewY = this.pitchCosF * y - this.pitchSinF * rotatedZ;
        float depth = this.pitchSinF * y + this.pitchCosF * rotatedZ;
        float viewX = this.yawSinF * z + this.yawCosF * x;
        // The shared array is filled as [0] viewX, [1] viewY, [2] depth and returned.
        float[] point = this.projectedPoint;
        point[0] = viewX;
        point[1] = viewY;
        point[2] = depth;
        return point;
    }

    @Override
    public void drawTileWithPaint(RegionGrid grid, Blender paint, int plane, int tileX, int tileY) {
        // Heights are indexed with grid.tileOffset added, while world x and z use the raw tile.
        // With tileOffset 1 and tileX 5, height columns 6 and 7 are read but x0 starts from 640.
        int borderOffset = grid.tileOffset;
        int heightX = tileX + borderOffset;
        int heightY = tileY + borderOffset;
        int x0 = (tileX << 7) - cameraX * -139984337;
        int z0 = (tileY << 7) - cameraZ * 1644106599;
        int x1 = x0 + 128;
        int z1 = z0 + 128;
        int[][] groundHeight = grid.heights[plane];
        int[] column = groundHeight[heightX];
        int cameraY = this.cameraY;
        int y0 = column[heightY] - cameraY * 593431053;
        int[] nextColumn = groundHeight[heightX + 1];
        int y1 = nextColumn[heightY] - cameraY * 593431053;
        int y2 = nextColumn[heightY + 1] - cameraY * 593431053;
        int y3 = column[heightY + 1] - cameraY * 593431053;
        int yawCos = this.yawCos;
        int yawSin = this.yawSin;
        int viewX0 = MathOps.multiplyAdd(yawSin, -2089172767, z0, yawCos * 1790591939 * x0) >> 16;
        int rotatedZ0 = MathAlt.multiplySubtract(yawSin, -2089172767, x0, yawCos * 1790591939 * z0) >> 16;
        int pitchCos = this.pitchCos;
        int pitchSin = this.pitchSin;
        int viewY0 = MathAlt.multiplySubtract(pitchSin, -765661097, rotatedZ0, pitchCos * 584927931 * y0) >> 16;
        int depth0 = MathOps.multiplyAdd(pitchSin, -765661097, y0, rotatedZ0 * (pitchCos * 584927931)) >> 16;
        if (depth0 < 50) {
            return;
        }
        int viewX1 = MathOps.multiplyAdd(yawCos, 1790591939, x1, yawSin * -2089172767 * z0) >> 16;
        int rotatedZ1 = MathAlt.multiplySubtract(yawSin, -2089172767, x1, z0 * (yawCos * 1790591939)) >> 16;
        int viewY1 = MathAlt.multiplySubtract(pitchSin, -765661097, rotatedZ1, pitchCos * 584927931 * y1) >> 16;
        int depth1 = MathOps.multiplyAdd(pitchSin, -765661097, y1, rotatedZ1 * (pitchCos * 584927931)) >> 16;
        if (depth1 < 50) {
            return;
        }
        int viewX2 = MathOps.multiplyAdd(yawSin, -2089172767, z1, yawCos * 1790591939 * x1) >> 16;
        int rotatedZ2 = MathAlt.multiplySubtract(yawSin, -2089172767, x1, yawCos * 1790591939 * z1) >> 16;
        int viewY2 = MathAlt.multiplySubtract(pitchSin, -765661097, rotatedZ2, pitchCos * 584927931 * y2) >> 16;
        int depth2 = MathOps.multiplyAdd(pitchCos, 584927931, rotatedZ2, pitchSin * -765661097 * y2) >> 16;
        if (depth2 < 50) {
            return;
        }
        int viewX3 = MathOps.multiplyAdd(yawSin, -2089172767, z1, yawCos * 1790591939 * x0) >> 16;
        int rotatedZ3 = MathAlt.multiplySubtract(yawSin, -2089172767, x0, yawCos * 1790591939 * z1) >> 16;
        int viewY3 = MathAlt.multiplySubtract(pitchSin, -765661097, rotatedZ3, pitchCos * 584927931 * y3) >> 16;
        int depth3 = MathOps.multiplyAdd(pitchCos, 584927931, rotatedZ3, pitchSin * -765661097 * y3) >> 16;
        if (depth3 < 50) {
            return;
        }

        // Only tiles whose four corners all passed the depth test get here. drawCallbacks, when
        // set, is told about the tile first, and drawQuadPainted runs either way.
        DrawCallbacks drawCallbacks = client.drawCallbacks;
        if (drawCallbacks != null) {
            drawCallbacks.drawScenePaint(grid, paint, plane, tileX, tileY);
        }

        this.drawQuadPainted(grid, paint, tileX, tileY, viewX0, viewX1, viewX2, viewX3, viewY0, viewY1, viewY2, viewY3, depth0, depth1, depth2, depth3);
    }
}
