package unnamed;

import net.runelite.rs.api.RSModel;

/**
 * A lit model that the scene draws (a Renderable that is its own model): vertices, triangles with one HSL colour each, and the vertex
 * groups that animation frames move. ComponentResult.light builds it; animation works on copies
 * (copy), so the cached model keeps its pose. The height above the base (modelHeight, inherited)
 * is kept encoded: written times 877832493, read times -1985311067.
 */
public class Model2 extends Renderable implements RSModel
{
	/**
	 * Frame transform types, as PackedTable.values holds them.
	 */
	static final int TRANSFORM_ORIGIN = 0;
	static final int TRANSFORM_TRANSLATE = 1;
	static final int TRANSFORM_ROTATE = 2;
	static final int TRANSFORM_SCALE = 3;
	static final int TRANSFORM_ALPHA = 5;

	/**
	 * Screen positions and depths of the vertices of the model being drawn.
	 */
	static int[] screenX = new int[0];
	static int[] screenY = new int[0];
	static float[] screenZ = new float[0];

	/**
	 * Pivot set by an origin transform and used by the rotations and scales after it.
	 */
	static int originX;
	static int originY;
	static int originZ;

	int vertexCount;
	int[] verticesX = new int[0];
	int[] verticesY = new int[0];
	int[] verticesZ = new int[0];
	int faceCount;
	int[] indices1 = new int[0];
	int[] indices2 = new int[0];
	int[] indices3 = new int[0];
	int[] faceColors = new int[0];

	/**
	 * Transparency of each face, 0 opaque, or null when every face is opaque.
	 */
	byte[] faceAlphas;

	/**
	 * The vertices of each label group, or null when the model has no groups.
	 */
	int[][] vertexLabels;

	boolean boundsValid;
	int bottomY;
	int radius;

	public Model2()
	{
	}

	/**
	 * Groups vertex indices by their label; null when labels is null.
	 */
	static int[][] groupLabels(int[] labels, int count)
	{
		if (labels == null)
		{
			return null;
		}

		int groups = 0;
		for (int i = 0; i < count; ++i)
		{
			groups = Math.max(groups, labels[i] + 1);
		}

		int[] sizes = new int[groups];
		for (int i = 0; i < count; ++i)
		{
			++sizes[labels[i]];
		}

		int[][] result = new int[groups][];
		for (int group = 0; group < groups; ++group)
		{
			result[group] = new int[sizes[group]];
			sizes[group] = 0;
		}

		for (int i = 0; i < count; ++i)
		{
			result[labels[i]][sizes[labels[i]]++] = i;
		}

		return result;
	}

	/**
	 * A copy whose vertices may be moved without changing this model. Faces are shared; the face
	 * alphas are shared only when shareAlpha is set (no frame to be applied changes them).
	 */
	public Model2 copy(boolean shareAlpha)
	{
		Model2 copy = new Model2();
		copy.vertexCount = this.vertexCount;
		copy.verticesX = this.verticesX.clone();
		copy.verticesY = this.verticesY.clone();
		copy.verticesZ = this.verticesZ.clone();
		copy.faceCount = this.faceCount;
		copy.indices1 = this.indices1;
		copy.indices2 = this.indices2;
		copy.indices3 = this.indices3;
		copy.faceColors = this.faceColors;
		copy.faceAlphas = shareAlpha || this.faceAlphas == null ? this.faceAlphas : this.faceAlphas.clone();
		copy.vertexLabels = this.vertexLabels;
		copy.modelHeight = this.modelHeight;
		return copy;
	}

	public Model2 copyModel(boolean shareAlpha)
	{
		return this.copy(shareAlpha);
	}

	public Model2 copyModelAlt(boolean shareAlpha)
	{
		return this.copy(shareAlpha);
	}

	public static Model2 copyWith(Model2 model, boolean shareAlpha)
	{
		return model.copy(shareAlpha);
	}

	public static Model2 copyPlain(Model2 model, boolean shareAlpha)
	{
		return model.copy(shareAlpha);
	}

	/**
	 * The model draws itself.
	 */
	@Override
	public Model2 getCurrentModel(byte guard)
	{
		return this;
	}

	/**
	 * A quarter turn about the vertical axis.
	 */
	public void rotate90()
	{
		for (int i = 0; i < this.vertexCount; ++i)
		{
			int x = this.verticesX[i];
			this.verticesX[i] = this.verticesZ[i];
			this.verticesZ[i] = -x;
		}

		this.resetBounds();
	}

	public void rotate180()
	{
		for (int i = 0; i < this.vertexCount; ++i)
		{
			this.verticesX[i] = -this.verticesX[i];
			this.verticesZ[i] = -this.verticesZ[i];
		}

		this.resetBounds();
	}

	public void rotate270()
	{
		for (int i = 0; i < this.vertexCount; ++i)
		{
			int z = this.verticesZ[i];
			this.verticesZ[i] = this.verticesX[i];
			this.verticesX[i] = -z;
		}

		this.resetBounds();
	}

	/**
	 * Scales each axis by its factor over 128.
	 */
	public void scale(int x, int y, int z)
	{
		for (int i = 0; i < this.vertexCount; ++i)
		{
			this.verticesX[i] = this.verticesX[i] * x / 128;
			this.verticesY[i] = this.verticesY[i] * y / 128;
			this.verticesZ[i] = this.verticesZ[i] * z / 128;
		}

		this.resetBounds();
	}

	/**
	 * Marks the bounds as stale after the vertices moved.
	 */
	public void resetBounds()
	{
		this.boundsValid = false;
	}

	/**
	 * Height above the base (y grows downwards), lowest point and horizontal radius.
	 */
	public void calculateBounds()
	{
		if (this.boundsValid)
		{
			return;
		}

		int top = 0;
		int bottom = 0;
		int radiusSquared = 0;
		for (int i = 0; i < this.vertexCount; ++i)
		{
			top = Math.min(top, this.verticesY[i]);
			bottom = Math.max(bottom, this.verticesY[i]);
			radiusSquared = Math.max(radiusSquared, this.verticesX[i] * this.verticesX[i] + this.verticesZ[i] * this.verticesZ[i]);
		}

		this.modelHeight = -top * 877832493;
		this.bottomY = bottom;
		this.radius = (int) Math.ceil(Math.sqrt(radiusSquared));
		this.boundsValid = true;
	}

	@Override
	public int getHeight()
	{
		this.calculateBounds();
		return this.modelHeight * -1985311067;
	}

	/**
	 * Applies one transform of a frame to the vertices of the given groups. The origin is the
	 * mean of those vertices plus (x, y, z); rotations are in 2048ths of a turn, 8 bits each,
	 * about z, then x, then y; scales are over 128; alpha adds to the faces of the groups.
	 */
	void transform(int type, int[] groups, int x, int y, int z)
	{
		if (this.vertexLabels == null)
		{
			return;
		}

		if (type == TRANSFORM_ORIGIN)
		{
			int count = 0;
			originX = 0;
			originY = 0;
			originZ = 0;
			for (int group : groups)
			{
				if (group < this.vertexLabels.length)
				{
					for (int vertex : this.vertexLabels[group])
					{
						originX += this.verticesX[vertex];
						originY += this.verticesY[vertex];
						originZ += this.verticesZ[vertex];
						++count;
					}
				}
			}

			if (count > 0)
			{
				originX = originX / count + x;
				originY = originY / count + y;
				originZ = originZ / count + z;
			}
			else
			{
				originX = x;
				originY = y;
				originZ = z;
			}

			return;
		}

		for (int group : groups)
		{
			if (group >= this.vertexLabels.length)
			{
				continue;
			}

			for (int vertex : this.vertexLabels[group])
			{
				if (type == TRANSFORM_TRANSLATE)
				{
					this.verticesX[vertex] += x;
					this.verticesY[vertex] += y;
					this.verticesZ[vertex] += z;
				}
				else if (type == TRANSFORM_ROTATE)
				{
					int vx = this.verticesX[vertex] - originX;
					int vy = this.verticesY[vertex] - originY;
					int vz = this.verticesZ[vertex] - originZ;
					int angleZ = (z & 255) * 8;
					int angleX = (x & 255) * 8;
					int angleY = (y & 255) * 8;
					int t = vy * Renderer.sinTable[angleZ] + vx * Renderer.cosTable[angleZ] >> 16;
					vy = vy * Renderer.cosTable[angleZ] - vx * Renderer.sinTable[angleZ] >> 16;
					vx = t;
					t = vy * Renderer.cosTable[angleX] - vz * Renderer.sinTable[angleX] >> 16;
					vz = vy * Renderer.sinTable[angleX] + vz * Renderer.cosTable[angleX] >> 16;
					vy = t;
					t = vz * Renderer.sinTable[angleY] + vx * Renderer.cosTable[angleY] >> 16;
					vz = vz * Renderer.cosTable[angleY] - vx * Renderer.sinTable[angleY] >> 16;
					vx = t;
					this.verticesX[vertex] = vx + originX;
					this.verticesY[vertex] = vy + originY;
					this.verticesZ[vertex] = vz + originZ;
				}
				else if (type == TRANSFORM_SCALE)
				{
					this.verticesX[vertex] = (this.verticesX[vertex] - originX) * x / 128 + originX;
					this.verticesY[vertex] = (this.verticesY[vertex] - originY) * y / 128 + originY;
					this.verticesZ[vertex] = (this.verticesZ[vertex] - originZ) * z / 128 + originZ;
				}
			}

			if (type == TRANSFORM_ALPHA && this.faceAlphas != null)
			{
				for (int face = 0; face < this.faceCount; ++face)
				{
					if (contains(this.vertexLabels[group], this.indices1[face]))
					{
						this.faceAlphas[face] = (byte) Math.max(0, Math.min(255, (this.faceAlphas[face] & 255) + x * 8));
					}
				}
			}
		}
	}

	static boolean contains(int[] values, int value)
	{
		for (int v : values)
		{
			if (v == value)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Applies the transforms of frame whose slot is (mask) or is not (!mask) in frameMap; a null
	 * frameMap selects every slot when mask is clear.
	 */
	void applyFrame(SkeletonCache frames, int frame, int[] frameMap, boolean mask)
	{
		AnimFrameSet set = frames.frameSets[frame];
		if (set == null)
		{
			return;
		}

		for (int i = 0; i < set.frameCount; ++i)
		{
			int slot = set.sourceIndices[i];
			boolean mapped = frameMap != null && contains(frameMap, slot);
			if (mapped == mask || set.base.values[slot] == TRANSFORM_ORIGIN)
			{
				this.transform(set.base.values[slot], set.base.arrays[slot], set.translateX[i], set.translateY[i], set.translateZ[i]);
			}
		}

		this.resetBounds();
	}

	public void applyData(SkeletonCache frames, int frame)
	{
		this.applyFrame(frames, frame, null, false);
	}

	/**
	 * Applies the slots of frame outside frameMap (secondary clear) or inside it (secondary set).
	 */
	public static void applyModelData(Model2 model, SkeletonCache frames, int frame, int[] frameMap, boolean secondary)
	{
		model.applyFrame(frames, frame, frameMap, secondary);
	}

	/**
	 * The base frame moves the slots outside frameMap, the overlay frame those inside it.
	 */
	public static void blendModels(Model2 model, SkeletonCache base, int baseFrame, SkeletonCache overlay, int overlayFrame, int[] frameMap)
	{
		model.applyFrame(base, baseFrame, frameMap, false);
		model.applyFrame(overlay, overlayFrame, frameMap, true);
	}

	/**
	 * Skeletal pose at frame; the interpolation towards nextFrame needs per-vertex skin weights,
	 * which the missing model file format would carry, so frame is applied as it stands.
	 */
	public void setFrame(SkeletonCache frames, int frame, SkeletonCache nextFrames, int nextFrame, int interpolation, int frameLength)
	{
		this.applyData(frames, frame);
	}

	/**
	 * Animations of a ModelHandle move vertices by skin weights, which the missing model file
	 * format would carry; a model without them is left in its pose.
	 */
	public static void applyMayaAnim(Model2 model, ModelHandle handle, int frame)
	{
		model.resetBounds();
	}

	public void applyPacked(PackedTable table, ModelHandle handle, int frame, boolean[] groupMask, boolean masked, boolean resetBounds)
	{
		if (resetBounds)
		{
			this.resetBounds();
		}
	}

	/**
	 * Rotates by yaw (about y), roll (about z) and pitch (about x), then moves by (x, y, z) in view
	 * space, projects and draws the faces in front of the camera. The scene passes the camera
	 * angles as sine and cosine values and a position relative to the camera.
	 */
	public void drawModel(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, long tag)
	{
		this.ensureScreenArrays();
		int orientSin = Renderer.sinTable[orientation & 2047];
		int orientCos = Renderer.cosTable[orientation & 2047];
		for (int i = 0; i < this.vertexCount; ++i)
		{
			int vx = this.verticesX[i];
			int vy = this.verticesY[i];
			int vz = this.verticesZ[i];
			if (orientation != 0)
			{
				int t = vz * orientSin + vx * orientCos >> 16;
				vz = vz * orientCos - vx * orientSin >> 16;
				vx = t;
			}

			vx += x;
			vy += y;
			vz += z;
			int t = vz * yawSin + vx * yawCos >> 16;
			vz = vz * yawCos - vx * yawSin >> 16;
			vx = t;
			t = vy * pitchCos - vz * pitchSin >> 16;
			vz = vy * pitchSin + vz * pitchCos >> 16;
			this.project(i, vx, t, vz);
		}

		this.drawFaces();
	}

	/**
	 * Same as drawModel with the view transform given as a matrix (translation in values 12 to
	 * 14).
	 */
	public void drawModelAnimated(int orientation, Matrix4 matrix, int x, int y, int z, long tag)
	{
		this.ensureScreenArrays();
		float[] m = matrix.values;
		int orientSin = Renderer.sinTable[orientation & 2047];
		int orientCos = Renderer.cosTable[orientation & 2047];
		for (int i = 0; i < this.vertexCount; ++i)
		{
			int vx = this.verticesX[i];
			int vz = this.verticesZ[i];
			if (orientation != 0)
			{
				int t = vz * orientSin + vx * orientCos >> 16;
				vz = vz * orientCos - vx * orientSin >> 16;
				vx = t;
			}

			float px = vx + x;
			float py = this.verticesY[i] + y;
			float pz = vz + z;
			this.project(i, (int) (m[0] * px + m[4] * py + m[8] * pz + m[12]), (int) (m[1] * px + m[5] * py + m[9] * pz + m[13]), (int) (m[2] * px + m[6] * py + m[10] * pz + m[14]));
		}

		this.drawFaces();
	}

	/**
	 * Draws the model at (x, y, z) in view space turned by orientation, yaw, roll and pitch, as an
	 * interface shows a model.
	 */
	public void render(int orientation, int yaw, int roll, int pitch, int x, int y, int z)
	{
		this.ensureScreenArrays();
		int yawSin = Renderer.sinTable[yaw & 2047];
		int yawCos = Renderer.cosTable[yaw & 2047];
		int rollSin = Renderer.sinTable[roll & 2047];
		int rollCos = Renderer.cosTable[roll & 2047];
		int pitchSin = Renderer.sinTable[pitch & 2047];
		int pitchCos = Renderer.cosTable[pitch & 2047];
		for (int i = 0; i < this.vertexCount; ++i)
		{
			int vx = this.verticesX[i];
			int vy = this.verticesY[i];
			int vz = this.verticesZ[i];
			int t = vz * yawSin + vx * yawCos >> 16;
			vz = vz * yawCos - vx * yawSin >> 16;
			vx = t;
			t = vy * rollSin + vx * rollCos >> 16;
			vy = vy * rollCos - vx * rollSin >> 16;
			vx = t;
			t = vy * pitchCos - vz * pitchSin >> 16;
			vz = vy * pitchSin + vz * pitchCos >> 16;
			this.project(i, vx + x, t + y, vz + z);
		}

		this.drawFaces();
	}

	void ensureScreenArrays()
	{
		if (screenX.length < this.vertexCount)
		{
			screenX = new int[this.vertexCount];
			screenY = new int[this.vertexCount];
			screenZ = new float[this.vertexCount];
		}
	}

	/**
	 * Projects a view-space vertex as the scene projects tile corners; a vertex closer than 50
	 * gets depth -1 and its faces are not drawn.
	 */
	void project(int vertex, int viewX, int viewY, int depth)
	{
		if (depth < 50)
		{
			screenZ[vertex] = -1.0F;
			return;
		}

		screenX[vertex] = CoordinateClueFactory.scaleWithOffset(viewX, depth, Renderer.getViewWidth());
		screenY[vertex] = CoordinateClueFactory.scaleWithOffset(viewY, depth, Renderer.getSpanCount());
		screenZ[vertex] = depth;
	}

	/**
	 * Draws every face with all three corners in front of the camera and facing it, flat in its
	 * lit colour.
	 */
	void drawFaces()
	{
		for (int face = 0; face < this.faceCount; ++face)
		{
			int a = this.indices1[face];
			int b = this.indices2[face];
			int c = this.indices3[face];
			if (screenZ[a] < 0.0F || screenZ[b] < 0.0F || screenZ[c] < 0.0F)
			{
				continue;
			}

			int cross = (screenX[b] - screenX[a]) * (screenY[c] - screenY[a]) - (screenY[b] - screenY[a]) * (screenX[c] - screenX[a]);
			if (cross > 0)
			{
				Renderer.drawFlatSpan(screenY[a], screenY[b], screenY[c], screenX[a], screenX[b], screenX[c], screenZ[a], screenZ[b], screenZ[c], this.faceColors[face]);
			}
		}
	}
}
