/*
 * Builds a grid of MapRegion cells from archive data and draws it as a zoomable map, implementing
 * RuneLite's WorldMapRenderer. A load method reads the region sets, sizes regionGrid from the
 * region bounds, fills every cell and optionally decodes an overlay image, then sets loaded. The
 * tile, overlay and icon-hit methods first turn a viewport rectangle into a clamped range of grid
 * cells with computeViewArea and visit only those cells, placing each on screen from originX,
 * originY and a tile size taken from the client's world map zoom. Map elements are also grouped by
 * flags into iconsByRegion, which is drawn as blinking markers over the overlay image, and
 * scaledTiles caches one MaskSet per integer zoom scale. A load has to finish before any view-area
 * method runs, because those methods read regionData bounds and regionGrid[0].
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.runelite.api.worldmap.WorldMapRegion;
import net.runelite.api.worldmap.WorldMapRenderer;

public final class WorldMapView implements WorldMapRenderer
{
	static final int TILE_SCALE = 32;
	static final int UNIT_SCALE = 1;

	/**
	 * Handed unchanged to every MapRegion.renderView call, together with tileSourceB and
	 * tileSourceC.
	 */
	Layout[] regionSources;
	/**
	 * Given to each MapRegion constructor during load, so every cell built by one load shares this
	 * same map.
	 */
	final HashMap tileSourceA;
	/**
	 * tileSourceB and tileSourceC are only passed through to MapRegion.renderView; this class
	 * never reads them itself.
	 */
	final Archive tileSourceB;
	final Archive tileSourceC;

	/**
	 * Replaced with a new instance at the start of each load body. Its min and max region
	 * coordinates size regionGrid, and computeViewArea subtracts the same minimums to turn view
	 * coordinates into grid indices.
	 */
	UrlLauncherUtil regionData;
	/**
	 * Kept in an encoded form: load multiplies the minimum region coordinate by a fixed factor,
	 * and every read multiplies by a different fixed factor (see getOriginX). The decoded value
	 * plus a view coordinate, divided by 64, gives a region index, so 64 of these units make one
	 * region.
	 */
	int originX;
	int originY;
	/**
	 * Region counts across and down, stored encoded like originX. drawIcons divides a marker's
	 * scaled offset by the decoded count, so markers spread over the overlay image in proportion
	 * to their place on the grid.
	 */
	int gridWidth;
	int gridHeight;

	/**
	 * Filled by rebuildIconMap with lists of WorldMapElementBase keyed by getFlags(). It stays null until
	 * the first rebuild and is set back to null by clearIconMap and resetIconMap.
	 */
	HashMap iconsByRegion;
	/**
	 * Indexed [column][row], where column is a region's X minus the minimum X and row is its Y
	 * minus the minimum Y. After a completed load every cell is non-null, because the second pass
	 * of load fills each gap.
	 */
	MapRegion[][] regionGrid;
	/**
	 * Set only when the archive holds an overlay file for the requested name; drawIcons and
	 * drawLabels return without drawing anything while it is null.
	 */
	Sprite mapLayer;

	/**
	 * Set true only as the last step of a load body, after regionGrid and mapLayer are in place,
	 * so isLoaded and the icon queries see a finished grid.
	 */
	boolean loaded = false;
	/**
	 * Set true at the start of a load body; nothing in this class sets it back to false, so each
	 * instance runs at most one load body. If readSets throws, the instance stays with loading
	 * true and loaded false.
	 */
	boolean loading = false;
	/**
	 * Receives the rounded-up zoom scale, stored encoded, every time tiles are drawn by drawTiles,
	 * drawZoomed or drawMapStatic.
	 */
	public int viewportOffsetY = 0;
	/**
	 * Maps an Integer zoom scale to its MaskSet. Each scale's MaskSet is built and initialised
	 * once, on the first draw at that scale, and reused on every later draw.
	 */
	HashMap scaledTiles = new HashMap();

	/**
	 * Only stores the four sources; regionGrid, regionData and mapLayer stay null until a load
	 * completes.
	 */
	public WorldMapView(Layout[] regionSources, HashMap tileSourceA, Archive tileSourceB, Archive tileSourceC)
	{
		this.regionSources = regionSources;
		this.tileSourceA = tileSourceA;
		this.tileSourceB = tileSourceB;
		this.tileSourceC = tileSourceC;
	}

	/**
	 * Moves an entity part of the way toward its target: the target point is derived from targetX,
	 * targetY and velocity, and LinearSolver.solve gives the step for x and for y over the
	 * remaining steps.
	 */
	public static final void updateMovement(CodecState entity, int check) {
		try {
			// Math.max floors the step count at 1, so LinearSolver.solve always receives a
			// positive count, even when client.cycle is already past the entity's move start
			// cycle.
			int steps = Math.max(1, entity.moveStartCycle * 1495414251 - client.cycle * -195102339);
			int velocity = entity.velocity;
			int targetX = entity.targetX * 1092983168 + velocity * 1671702976;
			int targetY = velocity * 1671702976 + entity.targetY * 1865790848;
			int positionX = entity.x;
			// Each axis saves the old position first and adds the solved step to it, so the new
			// position is the old one plus the computed increment.
			entity.x = LinearSolver.solve(positionX, 1601824715, targetX, steps) * 923895267 + positionX;
			int positionY = entity.y;
			entity.y = LinearSolver.solve(positionY, -1516248195, targetY, steps) * 39972309 + positionY;
			// Clears moveTicks and copies moves into lastMoves once the position has been updated.
			entity.moveTicks = 0;
			entity.lastMoves = entity.moves * -870535241;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lk.iu()");
		}
	}

	/**
	 * Static counterpart of drawIcons that works on the given view; it draws the overlay image
	 * into the rectangle and, on the visible half of each blink period, a filled marker for each
	 * element whose flags key appears in regionIds.
	 */
	public static void drawLabels(WorldMapView view, int x, int y, int width, int height, HashSet regionIds, int cycle, int period, int check) {
		if (view == null) {
			view.drawIcons(x, x, x, x, regionIds, x, x, x);
		}

		try {
			// With no overlay image nothing is drawn at all, markers included.
			Sprite layer = view.mapLayer;
			if (layer == null) {
				return;
			}
			layer.drawScaled(x, y, width, height);
			// A cycle of zero or less draws only the image, without markers.
			if (cycle > 0) {
				if (check == -1908194828) {
					throw new IllegalStateException();
				}

				// Blinks the markers: with period 20, they are drawn while cycle % 20 is 0 to 9
				// and hidden while it is 10 to 19. A period of zero throws ArithmeticException
				// from the modulo.
				if (cycle % period < period / 2) {
					if (view.iconsByRegion == null) {
						if (check == -1908194828) {
							throw new IllegalStateException();
						}

						// Builds the icon map on first use, or again after clearIconMap or
						// resetIconMap has set it to null.
						view.rebuildIconMap(1307961963);
					}

					Iterator iterator = regionIds.iterator();

					while (iterator.hasNext()) {
						if (check == -1908194828) {
							break;
						}

						Integer regionId = (Integer)iterator.next();
						regionId.intValue();
						// The keys of iconsByRegion are the getFlags values, so each regionIds
						// entry selects every element with that flags value; ids with no list are
						// skipped.
						List areas = (List)view.iconsByRegion.get(regionId);
						if (areas == null) {
							if (check == -1908194828) {
								throw new IllegalStateException();
							}
						} else {
							Iterator areaIterator = areas.iterator();

							while (areaIterator.hasNext()) {
								if (check == -1908194828) {
									throw new IllegalStateException();
								}

								TilePosition coordinate = ((WorldMapElementBase)areaIterator.next()).tile;
								int tileX = coordinate.x * 1137350719;
								// The X offset is MathHelper.scaledDifference of the origin, the
								// element's tile x and the rectangle width, divided by the decoded
								// grid width, which places the marker across the drawn width in
								// proportion to its place on the grid.
								int offsetX = MathHelper.scaledDifference(view.originX, -1493741963, tileX, width) / (view.gridWidth * 1772006567);
								int tileY = coordinate.y * -1165521101;
								// Y is measured up from the bottom of the rectangle: the
								// proportional offset is subtracted from height, so a larger tile
								// y draws higher.
								Rasterizer2.fillRect(offsetX + x, height - MathHelper.scaledDifference(view.originY, -1264926639, tileY, height) / (view.gridHeight * -1452882287) + y, 2, 16776960, 256);
							}
						}
					}
				} else if (check == -1908194828) {
					throw new IllegalStateException();
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lk.al()");
		}
	}

	/**
	 * Static counterpart of isReady; returns the loaded flag of the given view.
	 */
	public static boolean isReadyStatic(WorldMapView view, byte check) {
		if (view == null) {
			return view.isReady(check);
		}
		try {
			return view.loaded;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lk.am()");
		}
	}

	/**
	 * Static copy of computeViewArea for a given view, without the check argument; see
	 * computeViewArea for how the range is derived and clamped.
	 */
	public static SessionHelper computeVisibleArea(WorldMapView view, int x, int y, int right, int bottom) {
		if (view == null) {
			view.clampZoomRound(x, x);
		}

		SessionHelper area = new SessionHelper(view);
		int encodedX = view.originX;
		int encodedY = view.originY;
		int left = (encodedX * -1493741963 + x) / 64;
		int top = (encodedY * -1264926639 + y) / 64;
		int rightTile = (encodedX * -1493741963 + right) / 64;
		int bottomTile = (encodedY * -1264926639 + bottom) / 64;
		area.width = ch.qos.logback.core.joran.action.RunLength.times(rightTile, left, 1, 569438277);
		area.height = ch.qos.logback.core.joran.action.RunLength.times(bottomTile, top, 1, -966436961);
		area.startX = (left - EntityPosition.minXOf(view.regionData, -116899600)) * 1607199543;
		int startY = top - EntityPosition.minYOf(view.regionData, -1163363942);
		area.startY = 682683743 * startY;
		int startX = area.startX;
		if (startX * -461915513 < 0) {
			area.width = startX * 414439011 + area.width;
			area.startX = 0;
		}

		int clampedX = area.startX;
		MapRegion[][] grid = view.regionGrid;
		if (clampedX * -461915513 > grid.length - area.width * -2126470515) {
			area.width = MathHelper.scaledDifference(clampedX, -461915513, grid.length, 569438277);
		}

		if (startY < 0) {
			area.height = startY * -966436961 + area.height;
			area.startY = 0;
		}

		int clampedY = area.startY;
		MapRegion[] column = grid[0];
		if (clampedY * -1761956193 > column.length - area.height * 1866073183) {
			area.height = MathHelper.scaledDifference(clampedY, -1761956193, column.length, -966436961);
		}

		area.width = Math.min(area.width * -2126470515, grid.length) * 569438277;
		area.height = Math.min(area.height * 1866073183, view.regionGrid[0].length) * -966436961;
		return area;
	}

	/**
	 * Static counterpart of rebuildIconMap for the given view, with a different constant passed to
	 * hasTypeFlag.
	 */
	public static void rebuildIconMapStatic(WorldMapView view) {
		if (view.iconsByRegion == null) {
			view.iconsByRegion = new HashMap();
		}

		view.iconsByRegion.clear();

		for (int column = 0; column < view.regionGrid.length; ++column) {
			for (int row = 0; row < view.regionGrid[column].length; ++row) {
				Iterator iterator = view.regionGrid[column][row].getAllIcons((byte)1).iterator();

				while (iterator.hasNext()) {
					WorldMapElementBase area = (WorldMapElementBase)iterator.next();
					// Only elements that pass hasTypeFlag are grouped; the rest are left out of
					// the map entirely.
					if (area.hasTypeFlag(-272969655)) {
						int flags = area.getFlags(-2091078125);
						if (!view.iconsByRegion.containsKey(flags)) {
							LinkedList list = new LinkedList();
							list.add(area);
							view.iconsByRegion.put(flags, list);
						} else {
							((List)view.iconsByRegion.get(flags)).add(area);
						}
					}
				}
			}
		}

	}

	/**
	 * Static counterpart of drawZoomed: renders the visible regions into the rasterizer at the
	 * current zoom, then draws each region's cursor icon.
	 */
	public static void drawMapStatic(WorldMapView view, int x, int y, int right, int bottom, int drawX, int drawY, int drawRight, int drawBottom, int check) {
		if (view == null) {
			view.drawZoomed(x, x, x, x, x, x, x, x, x);
			return;
		}

		try {
			int[] pixels = Rasterizer2.pixels;
			int width = Rasterizer2.width;
			int height = Rasterizer2.height;
			float[] weights = Rasterizer2.depth;
			int[] clip = new int[4];
			Rasterizer2.saveClip(clip);
			SessionHelper area = view.computeViewArea(x, y, right, bottom, -115325263);
			float zoom = view.getZoom(drawRight - drawX, right - x, (byte)0);
			// The zoom is rounded up to a whole scale, so 1.5 and 2.0 both use scale 2 and share
			// one cached MaskSet.
			int scale = (int)Math.ceil((double)zoom);
			view.viewportOffsetY = scale * -550186553;
			// A MaskSet is built and initialised only for a scale not seen before; later draws at
			// that scale reuse it.
			if (!view.scaledTiles.containsKey(scale)) {
				if (check <= -706562264) {
					throw new IllegalStateException();
				}

				MaskSet masks = new MaskSet(scale);
				masks.initMasks(1899428840);
				view.scaledTiles.put(scale, masks);
			}

			int startX = area.startX;
			int lastX = RangeMath.lastIndex(startX, -461915513, area.width * -2126470515, 1);
			int lastY = RangeMath.lastIndex(area.startY, -1761956193, area.height * 1866073183, 1);

			// The render pass runs to RangeMath.lastIndex inclusive, while the icon pass below
			// stops before start plus width.
			for (int regionX = startX * -461915513; regionX <= lastX; ++regionX) {
				if (check <= -706562264) {
					return;
				}

				for (int regionY = area.startY * -1761956193; regionY <= lastY; ++regionY) {
					if (check <= -706562264) {
						throw new IllegalStateException();
					}

					view.regionGrid[regionX][regionY].renderView(scale, (MaskSet)view.scaledTiles.get(scale), view.regionSources, view.tileSourceB, view.tileSourceC, 0.725D);
				}
			}

			// fillPixels receives the rasterizer's pixel buffer, size and depth array read before
			// rendering, and the caller's clip is restored only after it, so the icons below are
			// clipped to the caller's rectangle.
			Renderer.fillPixels(pixels, width, height, weights);
			Rasterizer2.restoreClip(clip);
			// One region spans tileSize pixels: zoom 2.0 gives 128, zoom 1.0 gives 64.
			int tileSize = (int)(zoom * 64.0F);
			int baseX = view.originX * -1493741963 + x;
			int baseY = view.originY * -1264926639 + y;

			for (int regionX = area.startX * -461915513; regionX < area.width * -2126470515 + area.startX * -461915513; ++regionX) {
				if (check <= -706562264) {
					throw new IllegalStateException();
				}

				for (int regionY = area.startY * -1761956193; regionY < area.height * 1866073183 + area.startY * -1761956193; ++regionY) {
					if (check <= -706562264) {
						throw new IllegalStateException();
					}

					MapRegion region = view.regionGrid[regionX][regionY];
					region.drawCursorIcon(ScreenMath.project(region.regionX, -2010321600, baseX, tileSize, 64) + drawX, drawBottom - (region.regionY * -476800064 - baseY + 64) * tileSize / 64, tileSize, 1597190833);
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lk.an()");
		}
	}

	/**
	 * Static counterpart of getPlane; returns the level count of the given view's region data.
	 */
	public static int getPlaneStatic(WorldMapView view, byte check) {
		if (view == null) {
			return view.getPlane(check);
		}
		try {
			return view.regionData.getLevelCount(-553046087);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lk.ah()");
		}
	}

	/**
	 * Rebuilds the map on every call and returns the field itself; a later rebuild clears and
	 * refills that same HashMap, so a caller holding it sees its contents change.
	 */
	public HashMap getRegionIcons(int check) {
		try {
			this.rebuildIconMap(1600717673);
			return this.iconsByRegion;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lk.ag()");
		}
	}

	/**
	 * Reads regionData, so it needs a completed load.
	 */
	public int getPlane(byte check) {
		try {
			return this.regionData.getLevelCount(-553046087);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lk.ah()");
		}
	}

	/**
	 * For every visible cell it optionally ticks the region's icons, then passes the region's
	 * screen position and tile size to updateRegion along with the visible set. When labelled is
	 * non-null and labelCycle is positive, a second pass draws the icons matching labelled.
	 */
	public final void drawOverlay(int x, int y, int right, int bottom, int drawX, int drawY, int drawRight, int drawBottom, HashSet visible, HashSet labelled, int labelCycle, int labelFlags, boolean tick, int check) {
		try {
			SessionHelper area = this.computeViewArea(x, y, right, bottom, -115325263);
			// Zoom comes from the client's world map, not from the width and span arguments;
			// tileSize is pixels per region.
			int tileSize = (int)(this.getZoom(drawRight - drawX, right - x, (byte)0) * 64.0F);
			// baseX and baseY are the view's lower-left corner in map units: the decoded origin
			// plus the view offset.
			int baseX = this.originX * -1493741963 + x;
			int baseY = this.originY * -1264926639 + y;

			// Each visible cell is visited in turn; a check other than -1946906411 throws on the
			// first cell.
			for (int regionX = area.startX * -461915513; regionX < area.width * -2126470515 + area.startX * -461915513; ++regionX) {
				if (check != -1946906411) {
					throw new IllegalStateException();
				}

				for (int regionY = area.startY * -1761956193; regionY < area.startY * -1761956193 + area.height * 1866073183; ++regionY) {
					if (check != -1946906411) {
						throw new IllegalStateException();
					}

					// Ticking happens before updateRegion, so the region lays out icons that have
					// already advanced this frame.
					if (tick) {
						if (check != -1946906411) {
							throw new IllegalStateException();
						}

						this.regionGrid[regionX][regionY].tickIcons(-81542274);
					}

					MapRegion region = this.regionGrid[regionX][regionY];
					// Screen X is the region's offset from baseX scaled by tileSize / 64: 100
					// units right of baseX at tileSize 128 lands 200 pixels right of drawX. Y is
					// flipped from drawBottom, and the added 64 makes it the region's top edge: a
					// region whose bottom edge equals baseY gets drawBottom minus 128 at that
					// size.
					region.updateRegion(ScreenMath.project(region.regionX, -2010321600, baseX, tileSize, 64) + drawX, drawBottom - (region.regionY * -476800064 - baseY + 64) * tileSize / 64, tileSize, visible, (byte)-44);
				}
			}

			// The label pass is skipped entirely when labelled is null.
			if (labelled != null) {
				if (check != -1946906411) {
					throw new IllegalStateException();
				}

				// A labelCycle of zero or less draws no labels.
				if (labelCycle > 0) {
					for (int regionX = area.startX * -461915513; regionX < area.width * -2126470515 + area.startX * -461915513; ++regionX) {
						if (check != -1946906411) {
							throw new IllegalStateException();
						}

						for (int regionY = area.startY * -1761956193; regionY < area.startY * -1761956193 + area.height * 1866073183; ++regionY) {
							if (check != -1946906411) {
								return;
							}

							this.regionGrid[regionX][regionY].drawMatchingIcons(labelled, labelCycle, labelFlags, 1479071202);
						}
					}
				}

			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lk.ai()");
		}
	}

	/**
	 * Same two passes as drawOverlay without the check argument: tick and lay out every visible
	 * region, then draw the icons matching labelled when it is non-null and labelCycle is
	 * positive.
	 */
	public final void renderOverlay(int x, int y, int right, int bottom, int drawX, int drawY, int drawRight, int drawBottom, HashSet visible, HashSet labelled, int labelCycle, int labelFlags, boolean tick) {
		SessionHelper area = this.computeViewArea(x, y, right, bottom, -115325263);
		int tileSize = (int)(this.getZoom(drawRight - drawX, right - x, (byte)0) * 64.0F);
		int baseX = this.originX * -1493741963 + x;
		int baseY = this.originY * -1264926639 + y;

		for (int regionX = area.startX * -461915513; regionX < area.width * -2126470515 + area.startX * -461915513; ++regionX) {
			for (int regionY = area.startY * -1761956193; regionY < area.startY * -1761956193 + area.height * 1866073183; ++regionY) {
				if (tick) {
					this.regionGrid[regionX][regionY].tickIcons(-81542274);
				}

				MapRegion region = this.regionGrid[regionX][regionY];
				region.updateRegion((region.regionX * -2010321600 - baseX) * tileSize / 64 + drawX, drawBottom - (region.regionY * -476800064 - baseY + 64) * tileSize / 64, tileSize, visible, (byte)-123);
			}
		}

		// Both conditions are needed; a null labelled set or a labelCycle of zero or less skips
		// the whole pass.
		if (labelled != null && labelCycle > 0) {
			for (int regionX = area.startX * -461915513; regionX < area.width * -2126470515 + area.startX * -461915513; ++regionX) {
				for (int regionY = area.startY * -1761956193; regionY < area.startY * -1761956193 + area.height * 1866073183; ++regionY) {
					this.regionGrid[regionX][regionY].drawMatchingIcons(labelled, labelCycle, labelFlags, 1479071202);
				}
			}
		}
	}

	/**
	 * Same two passes as renderOverlay; only the byte passed to updateRegion differs.
	 */
	public final void paintOverlay(int x, int y, int right, int bottom, int drawX, int drawY, int drawRight, int drawBottom, HashSet visible, HashSet labelled, int labelCycle, int labelFlags, boolean tick) {
		SessionHelper area = this.computeViewArea(x, y, right, bottom, -115325263);
		int tileSize = (int)(this.getZoom(drawRight - drawX, right - x, (byte)0) * 64.0F);
		int baseX = this.originX * -1493741963 + x;
		int baseY = this.originY * -1264926639 + y;

		for (int regionX = area.startX * -461915513; regionX < area.width * -2126470515 + area.startX * -461915513; ++regionX) {
			for (int regionY = area.startY * -1761956193; regionY < area.startY * -1761956193 + area.height * 1866073183; ++regionY) {
				if (tick) {
					this.regionGrid[regionX][regionY].tickIcons(-81542274);
				}

				MapRegion region = this.regionGrid[regionX][regionY];
				region.updateRegion((region.regionX * -2010321600 - baseX) * tileSize / 64 + drawX, drawBottom - (region.regionY * -476800064 - baseY + 64) * tileSize / 64, tileSize, visible, (byte)-98);
			}
		}

		if (labelled != null && labelCycle > 0) {
			for (int regionX = area.startX * -461915513; regionX < area.width * -2126470515 + area.startX * -461915513; ++regionX) {
				for (int regionY = area.startY * -1761956193; regionY < area.startY * -1761956193 + area.height * 1866073183; ++regionY) {
					this.regionGrid[regionX][regionY].drawMatchingIcons(labelled, labelCycle, labelFlags, 1479071202);
				}
			}
		}
	}

	/**
	 * Same two passes as renderOverlay; only the byte passed to updateRegion differs.
	 */
	public final void drawOverlayScaled(int x, int y, int right, int bottom, int drawX, int drawY, int drawRight, int drawBottom, HashSet visible, HashSet labelled, int labelCycle, int labelFlags, boolean tick) {
		SessionHelper area = this.computeViewArea(x, y, right, bottom, -115325263);
		int tileSize = (int)(this.getZoom(drawRight - drawX, right - x, (byte)0) * 64.0F);
		int baseX = this.originX * -1493741963 + x;
		int baseY = this.originY * -1264926639 + y;

		for (int regionX = area.startX * -461915513; regionX < area.width * -2126470515 + area.startX * -461915513; ++regionX) {
			for (int regionY = area.startY * -1761956193; regionY < area.startY * -1761956193 + area.height * 1866073183; ++regionY) {
				if (tick) {
					this.regionGrid[regionX][regionY].tickIcons(-81542274);
				}

				MapRegion region = this.regionGrid[regionX][regionY];
				region.updateRegion((region.regionX * -2010321600 - baseX) * tileSize / 64 + drawX, drawBottom - (region.regionY * -476800064 - baseY + 64) * tileSize / 64, tileSize, visible, (byte)-45);
			}
		}

		if (labelled != null && labelCycle > 0) {
			for (int regionX = area.startX * -461915513; regionX < area.width * -2126470515 + area.startX * -461915513; ++regionX) {
				for (int regionY = area.startY * -1761956193; regionY < area.startY * -1761956193 + area.height * 1866073183; ++regionY) {
					this.regionGrid[regionX][regionY].drawMatchingIcons(labelled, labelCycle, labelFlags, 1479071202);
				}
			}
		}
	}

	/**
	 * Setting the map to null makes the next drawIcons or drawLabels with markers rebuild it.
	 */
	public final void clearIconMap(byte check) {
		try {
			this.iconsByRegion = null;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lk.aj()");
		}
	}

	/**
	 * Same as clearIconMap without the check argument.
	 */
	public final void resetIconMap() {
		this.iconsByRegion = null;
	}

	/**
	 * Loads the map named name from archive and builds regionGrid. Steps: read the main and
	 * fallback data into two streams, parse them with readSets, derive the bounds, place a region
	 * for each primary entry, fill every remaining cell from the secondary entries, decode the
	 * optional overlay image, close the archive, then set loaded.
	 */
	public void loadWithSettings(Archive archive, String name, boolean flag, byte check) {
		try {
			// A second call after loading has started does nothing, even if the first one ended
			// early.
			if (!this.loading) {
				this.loaded = false;
				this.loading = true;
				System.nanoTime();
				SettingsL settings = SettingsL.mainSettings;
				// fileId is looked up in the main settings group and passed to readSets along with
				// both streams.
				int fileId = archive.findFileId(archive.getGroupId(settings.name, (byte)-2), name, -1807263869);
				ByteStream primary = new ByteStream(archive.getFileData(settings.name, name, -841497815));
				ByteStream fallback = new ByteStream(archive.getFileData(SettingsL.fallbackSettings.name, name, -841497815));
				System.nanoTime();
				System.nanoTime();
				this.regionData = new UrlLauncherUtil();

				// A parse failure ends the load here with loaded still false and loading still
				// true, and regionGrid is left as it was.
				try {
					UrlLauncherUtil.readSets(this.regionData, primary, fallback, fileId, flag, 783985453);
				} catch (IllegalStateException e) {
					return;
				}

				EntityPosition.prepareRegions(this.regionData, -1278014505);
				this.regionData.initialize((short)-18876);
				this.regionData.setDepth((byte)2);
				// The minimum region coordinates become the origin, so grid index 0 corresponds to
				// the lowest region on each axis.
				this.originX = 728004416 * EntityPosition.minXOf(this.regionData, 881712588);
				this.originY = EntityPosition.minYOf(this.regionData, -639715506) * 2107780160;
				this.gridWidth = ch.qos.logback.core.joran.action.RunLength.times(this.regionData.getMaxXB(-1788370831), EntityPosition.minXOf(this.regionData, -448106679), 1, 2064565696);
				this.gridHeight = ch.qos.logback.core.joran.action.RunLength.times(this.regionData.getMaxY((byte)109), EntityPosition.minYOf(this.regionData, -791098278), 1, 57580608);
				// Inclusive count: minimum X 40 and maximum X 45 give 6 columns.
				int columns = this.regionData.getMaxXB(-2021991968) - EntityPosition.minXOf(this.regionData, 379639612) + 1;
				int rows = this.regionData.getMaxY((byte)77) - EntityPosition.minYOf(this.regionData, -1172687867) + 1;
				System.nanoTime();
				System.nanoTime();
				SessionMode.flushLog((byte)30);
				// A fresh array replaces any earlier grid; every cell starts null.
				this.regionGrid = new MapRegion[columns][rows];
				Iterator iterator = this.regionData.primaryEntries.iterator();

				while (iterator.hasNext()) {
					// Any check of 1 or more ends the build partway, leaving loaded false and some
					// cells null.
					if (check >= 1) {
						return;
					}

					GridTile tile = (GridTile)iterator.next();
					// The region X is derived from tile.plane and the region Y from tile.baseX;
					// subtracting the minimums gives the grid index.
					int tileX = -2064708809 * tile.plane;
					int tileY = tile.baseX * 1038960535;
					int column = tileX - EntityPosition.minXOf(this.regionData, -666490909);
					int row = tileY - EntityPosition.minYOf(this.regionData, -1735100004);
					// A later primary entry with the same coordinates replaces the earlier cell.
					this.regionGrid[column][row] = new MapRegion(tileX, tileY, this.regionData.getRevision(-1023999147), this.tileSourceA);
					this.regionGrid[column][row].setMapWithIcons(tile, this.regionData.entries, (byte)72);
				}

				// Second pass over every cell: only those no primary entry filled get a region at
				// minimum plus index, built by reloadRegion from the secondary entries.
				for (int column = 0; column < columns; ++column) {
					if (check >= 1) {
						throw new IllegalStateException();
					}

					for (int row = 0; row < rows; ++row) {
						if (check >= 1) {
							throw new IllegalStateException();
						}

						if (this.regionGrid[column][row] == null) {
							if (check >= 1) {
								throw new IllegalStateException();
							}

							this.regionGrid[column][row] = new MapRegion(EntityPosition.minXOf(this.regionData, 173081566) + column, EntityPosition.minYOf(this.regionData, -1720731949) + row, this.regionData.getRevision(-1023999147), this.tileSourceA);
							this.regionGrid[column][row].reloadRegion(this.regionData.secondaryEntries, this.regionData.entries, -482254632);
						}
					}
				}

				System.nanoTime();
				System.nanoTime();
				SettingsL overlay = SettingsL.overlaySettings;
				// The overlay image is optional; without it mapLayer keeps whatever it held
				// before.
				if (archive.hasFile(overlay.name, name, 190203443)) {
					if (check >= 1) {
						return;
					}

					this.mapLayer = SceneTile.decodeImage(archive.getFileData(overlay.name, name, -841497815), -585043663);
				}

				System.nanoTime();
				// The archive is reset and closed before loaded is set, so a completed load always
				// leaves it closed.
				archive.resetLoader(-331710576);
				archive.closeArchive(-1236680760);
				this.loaded = true;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lk.ap()");
		}
	}

	/**
	 * Same build as loadWithSettings without the check argument; gridWidth and gridHeight are
	 * computed here by direct multiplication of the inclusive counts.
	 */
	public void load(Archive archive, String name, boolean flag) {
		if (!this.loading) {
			this.loaded = false;
			this.loading = true;
			System.nanoTime();
			SettingsL settings = SettingsL.mainSettings;
			int fileId = archive.findFileId(archive.getGroupId(settings.name, (byte)0), name, -1168789943);
			ByteStream primary = new ByteStream(archive.getFileData(settings.name, name, -841497815));
			ByteStream fallback = new ByteStream(archive.getFileData(SettingsL.fallbackSettings.name, name, -841497815));
			System.nanoTime();
			System.nanoTime();
			this.regionData = new UrlLauncherUtil();

			// As in loadWithSettings, a parse failure returns with loading true and loaded false.
			try {
				UrlLauncherUtil.readSets(this.regionData, primary, fallback, fileId, flag, 1487408967);
			} catch (IllegalStateException e) {
				return;
			}

			EntityPosition.prepareRegions(this.regionData, -1500310933);
			this.regionData.initialize((short)-5061);
			this.regionData.setDepth((byte)2);
			this.originX = 728004416 * EntityPosition.minXOf(this.regionData, 1901914009);
			this.originY = EntityPosition.minYOf(this.regionData, -1388098371) * 2107780160;
			this.gridWidth = 2064565696 * (this.regionData.getMaxXB(-1974822385) - EntityPosition.minXOf(this.regionData, -2032422688) + 1);
			this.gridHeight = 57580608 * (this.regionData.getMaxY((byte)67) - EntityPosition.minYOf(this.regionData, -956094341) + 1);
			int columns = this.regionData.getMaxXB(-1722263505) - EntityPosition.minXOf(this.regionData, -1213127992) + 1;
			int rows = this.regionData.getMaxY((byte)79) - EntityPosition.minYOf(this.regionData, -1414160450) + 1;
			System.nanoTime();
			System.nanoTime();
			SessionMode.flushLog((byte)90);
			this.regionGrid = new MapRegion[columns][rows];
			Iterator iterator = this.regionData.primaryEntries.iterator();

			while (iterator.hasNext()) {
				GridTile tile = (GridTile)iterator.next();
				int tileX = -2064708809 * tile.plane;
				int tileY = tile.baseX * 1038960535;
				int column = tileX - EntityPosition.minXOf(this.regionData, -1342313671);
				int row = tileY - EntityPosition.minYOf(this.regionData, -1496473066);
				this.regionGrid[column][row] = new MapRegion(tileX, tileY, this.regionData.getRevision(-1023999147), this.tileSourceA);
				this.regionGrid[column][row].setMapWithIcons(tile, this.regionData.entries, (byte)65);
			}

			for (int column = 0; column < columns; ++column) {
				for (int row = 0; row < rows; ++row) {
					if (this.regionGrid[column][row] == null) {
						this.regionGrid[column][row] = new MapRegion(EntityPosition.minXOf(this.regionData, 2101618755) + column, EntityPosition.minYOf(this.regionData, -623390493) + row, this.regionData.getRevision(-1023999147), this.tileSourceA);
						this.regionGrid[column][row].reloadRegion(this.regionData.secondaryEntries, this.regionData.entries, -1402771954);
					}
				}
			}

			System.nanoTime();
			System.nanoTime();
			SettingsL overlay = SettingsL.overlaySettings;
			if (archive.hasFile(overlay.name, name, 111263953)) {
				this.mapLayer = SceneTile.decodeImage(archive.getFileData(overlay.name, name, -841497815), -1484050129);
			}

			System.nanoTime();
			archive.resetLoader(-525421020);
			archive.closeArchive(-1102670529);
			this.loaded = true;
		}
	}

	public final void drawTiles(int x, int y, int right, int bottom, int drawX, int drawY, int drawRight, int drawBottom) {
		int[] pixels = Rasterizer2.pixels;
		int width = Rasterizer2.width;
		int height = Rasterizer2.height;
		float[] weights = Rasterizer2.depth;
		int[] clip = new int[4];
		Rasterizer2.saveClip(clip);
		SessionHelper area = this.computeViewArea(x, y, right, bottom, -115325263);
		float zoom = this.getZoom(drawRight - drawX, right - x, (byte)0);
		int scale = (int)Math.ceil((double)zoom);
		this.viewportOffsetY = scale * -550186553;
		if (!this.scaledTiles.containsKey(scale)) {
			MaskSet masks = new MaskSet(scale);
			masks.initMasks(1899428840);
			this.scaledTiles.put(scale, masks);
		}

		int startX = area.startX;
		int lastX = RangeMath.lastIndex(startX, -461915513, area.width * -2126470515, 1);
		int lastY = RangeMath.lastIndex(area.startY, -1761956193, area.height * 1866073183, 1);

		for (int regionX = startX * -461915513; regionX <= lastX; ++regionX) {
			for (int regionY = area.startY * -1761956193; regionY <= lastY; ++regionY) {
				MapRegion region = this.regionGrid[regionX][regionY];
				region.renderView(scale, (MaskSet)this.scaledTiles.get(scale), this.regionSources, this.tileSourceB, this.tileSourceC, 0.725D);
			}
		}

		Renderer.fillPixels(pixels, width, height, weights);
		Rasterizer2.restoreClip(clip);
		int tileSize = (int)(zoom * 64.0F);
		int baseX = this.originX * -1493741963 + x;
		int baseY = this.originY * -1264926639 + y;

		for (int regionX = area.startX * -461915513; regionX < area.width * -2126470515 + area.startX * -461915513; ++regionX) {
			for (int regionY = area.startY * -1761956193; regionY < area.height * 1866073183 + area.startY * -1761956193; ++regionY) {
				MapRegion region = this.regionGrid[regionX][regionY];
				region.drawCursorIcon((region.regionX * -2010321600 - baseX) * tileSize / 64 + drawX, drawBottom - (region.regionY * -476800064 - baseY + 64) * tileSize / 64, tileSize, 1163730974);
			}
		}

	}

	public List getIconsInArea(int x, int y, int right, int bottom, int drawX, int drawY, int zoomWidth, int drawBottom, int mouseX, int mouseY, int check) {
		try {
			LinkedList icons = new LinkedList();
			if (!this.loaded) {
				if (check == -142438823) {
					throw new IllegalStateException();
				}

				return icons;
			} else {
				SessionHelper area = this.computeViewArea(x, y, right, bottom, -115325263);
				int tileSize = (int)(this.getZoom(zoomWidth, right - x, (byte)0) * 64.0F);
				int baseX = this.originX * -1493741963 + x;
				int baseY = this.originY * -1264926639 + y;

				for (int regionX = area.startX * -461915513; regionX < area.startX * -461915513 + area.width * -2126470515; ++regionX) {
					if (check == -142438823) {
						throw new IllegalStateException();
					}

					for (int regionY = area.startY * -1761956193; regionY < area.startY * -1761956193 + area.height * 1866073183; ++regionY) {
						if (check == -142438823) {
							throw new IllegalStateException();
						}

						MapRegion region = this.regionGrid[regionX][regionY];
						List found = MapRegion.findIconsInRect(region, drawX + ScreenMath.project(region.regionX, -2010321600, baseX, tileSize, 64), drawBottom + drawY - (region.regionY * -476800064 - baseY + 64) * tileSize / 64, tileSize, mouseX, mouseY, 2092358045);
						if (!found.isEmpty()) {
							if (check == -142438823) {
								throw new IllegalStateException();
							}

							icons.addAll(found);
						}
					}
				}

				return icons;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lk.ac()");
		}
	}

	public SessionHelper computeViewArea(int x, int y, int right, int bottom, int check) {
		try {
			SessionHelper area = new SessionHelper(this);
			int encodedX = this.originX;
			int encodedY = this.originY;
			int left = (encodedX * -1493741963 + x) / 64;
			int top = (encodedY * -1264926639 + y) / 64;
			int rightTile = (encodedX * -1493741963 + right) / 64;
			int bottomTile = (encodedY * -1264926639 + bottom) / 64;
			area.width = ch.qos.logback.core.joran.action.RunLength.times(rightTile, left, 1, 569438277);
			area.height = ch.qos.logback.core.joran.action.RunLength.times(bottomTile, top, 1, -966436961);
			area.startX = (left - EntityPosition.minXOf(this.regionData, 1430663035)) * 1607199543;
			int startY = top - EntityPosition.minYOf(this.regionData, -1321050795);
			area.startY = 682683743 * startY;
			int startX = area.startX;
			if (startX * -461915513 < 0) {
				if (check != -115325263) {
					throw new IllegalStateException();
				}

				area.width = startX * 414439011 + area.width;
				area.startX = 0;
			}

			int clampedX = area.startX;
			MapRegion[][] grid = this.regionGrid;
			if (clampedX * -461915513 > grid.length - area.width * -2126470515) {
				if (check != -115325263) {
					throw new IllegalStateException();
				}

				area.width = MathHelper.scaledDifference(clampedX, -461915513, grid.length, 569438277);
			}

			if (startY < 0) {
				if (check != -115325263) {
					throw new IllegalStateException();
				}

				area.height = startY * -966436961 + area.height;
				area.startY = 0;
			}

			int clampedY = area.startY;
			MapRegion[] column = grid[0];
			if (clampedY * -1761956193 > column.length - area.height * 1866073183) {
				if (check != -115325263) {
					throw new IllegalStateException();
				}

				area.height = MathHelper.scaledDifference(clampedY, -1761956193, column.length, -966436961);
			}

			area.width = Math.min(area.width * -2126470515, grid.length) * 569438277;
			area.height = Math.min(area.height * 1866073183, this.regionGrid[0].length) * -966436961;
			return area;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lk.aa()");
		}
	}

	public SessionHelper computeViewArea2(int x, int y, int right, int bottom) {
		SessionHelper area = new SessionHelper(this);
		int encodedX = this.originX;
		int encodedY = this.originY;
		int left = (encodedX * -1493741963 + x) / 64;
		int top = (encodedY * -1264926639 + y) / 64;
		int rightTile = (encodedX * -1493741963 + right) / 64;
		int bottomTile = (encodedY * -1264926639 + bottom) / 64;
		area.width = ch.qos.logback.core.joran.action.RunLength.times(rightTile, left, 1, 569438277);
		area.height = ch.qos.logback.core.joran.action.RunLength.times(bottomTile, top, 1, -966436961);
		area.startX = (left - EntityPosition.minXOf(this.regionData, 507384804)) * 1607199543;
		int startY = top - EntityPosition.minYOf(this.regionData, -1208588981);
		area.startY = 682683743 * startY;
		int startX = area.startX;
		if (startX * -461915513 < 0) {
			area.width = startX * 414439011 + area.width;
			area.startX = 0;
		}

		int clampedX = area.startX;
		MapRegion[][] grid = this.regionGrid;
		if (clampedX * -461915513 > grid.length - area.width * -2126470515) {
			area.width = MathHelper.scaledDifference(clampedX, -461915513, grid.length, 569438277);
		}

		if (startY < 0) {
			area.height = startY * -966436961 + area.height;
			area.startY = 0;
		}

		int clampedY = area.startY;
		MapRegion[] column = grid[0];
		if (clampedY * -1761956193 > column.length - area.height * 1866073183) {
			area.height = MathHelper.scaledDifference(clampedY, -1761956193, column.length, -966436961);
		}

		area.width = Math.min(area.width * -2126470515, grid.length) * 569438277;
		area.height = Math.min(area.height * 1866073183, this.regionGrid[0].length) * -966436961;
		return area;
	}

	/**
	 * Same build as load. Because loading is never cleared in this class, calling this after any
	 * earlier load body has started does nothing.
	 */
	public void reload(Archive archive, String name, boolean flag) {
		if (!this.loading) {
			this.loaded = false;
			this.loading = true;
			System.nanoTime();
			SettingsL settings = SettingsL.mainSettings;
			int fileId = archive.findFileId(archive.getGroupId(settings.name, (byte)-99), name, -2069687868);
			ByteStream primary = new ByteStream(archive.getFileData(settings.name, name, -841497815));
			ByteStream fallback = new ByteStream(archive.getFileData(SettingsL.fallbackSettings.name, name, -841497815));
			System.nanoTime();
			System.nanoTime();
			this.regionData = new UrlLauncherUtil();

			try {
				UrlLauncherUtil.readSets(this.regionData, primary, fallback, fileId, flag, 1822578592);
			} catch (IllegalStateException e) {
				return;
			}

			EntityPosition.prepareRegions(this.regionData, -2037733847);
			this.regionData.initialize((short)24925);
			this.regionData.setDepth((byte)2);
			this.originX = 728004416 * EntityPosition.minXOf(this.regionData, 1917091481);
			this.originY = EntityPosition.minYOf(this.regionData, -2085220762) * 2107780160;
			this.gridWidth = 2064565696 * (this.regionData.getMaxXB(-1874516242) - EntityPosition.minXOf(this.regionData, -1594014602) + 1);
			this.gridHeight = 57580608 * (this.regionData.getMaxY((byte)70) - EntityPosition.minYOf(this.regionData, -1952058287) + 1);
			int columns = this.regionData.getMaxXB(-1959040522) - EntityPosition.minXOf(this.regionData, 854585734) + 1;
			int rows = this.regionData.getMaxY((byte)93) - EntityPosition.minYOf(this.regionData, -1392287499) + 1;
			System.nanoTime();
			System.nanoTime();
			SessionMode.flushLog((byte)74);
			this.regionGrid = new MapRegion[columns][rows];
			Iterator iterator = this.regionData.primaryEntries.iterator();

			while (iterator.hasNext()) {
				GridTile tile = (GridTile)iterator.next();
				int tileX = -2064708809 * tile.plane;
				int tileY = tile.baseX * 1038960535;
				int column = tileX - EntityPosition.minXOf(this.regionData, 1550517613);
				int row = tileY - EntityPosition.minYOf(this.regionData, -1320058793);
				this.regionGrid[column][row] = new MapRegion(tileX, tileY, this.regionData.getRevision(-1023999147), this.tileSourceA);
				this.regionGrid[column][row].setMapWithIcons(tile, this.regionData.entries, (byte)7);
			}

			for (int column = 0; column < columns; ++column) {
				for (int row = 0; row < rows; ++row) {
					if (this.regionGrid[column][row] == null) {
						this.regionGrid[column][row] = new MapRegion(EntityPosition.minXOf(this.regionData, -557121643) + column, EntityPosition.minYOf(this.regionData, -1618976429) + row, this.regionData.getRevision(-1023999147), this.tileSourceA);
						this.regionGrid[column][row].reloadRegion(this.regionData.secondaryEntries, this.regionData.entries, -340297337);
					}
				}
			}

			System.nanoTime();
			System.nanoTime();
			SettingsL overlay = SettingsL.overlaySettings;
			if (archive.hasFile(overlay.name, name, -2060725047)) {
				this.mapLayer = SceneTile.decodeImage(archive.getFileData(overlay.name, name, -841497815), -1629748761);
			}

			System.nanoTime();
			archive.resetLoader(56781082);
			archive.closeArchive(-820965369);
			this.loaded = true;
		}
	}

	/**
	 * Reports the loaded flag, the same value as isLoaded, hasLoadedState, isReady and hasLoaded.
	 */
	public boolean hasData() {
		return this.loaded;
	}

	// Clamps the ratio to [1, 8] and snaps it to a whole number when within 0.05.
	public float clampZoom(int width, int span) {
		float ratio = (float)width / (float)span;
		if (ratio > 8.0F) {
			return 8.0F;
		} else if (ratio < 1.0F) {
			return 1.0F;
		} else {
			float rounded = (float)Math.round(ratio);
			// 2.97 rounds to 3 and lies within 0.05, so 3.0 is returned; 2.9 is returned as is.
			// With a span of 0, a positive width gives Infinity and returns 8, while a width of 0
			// gives NaN, which fails both bounds and the snap test and comes back as NaN. getZoom
			// does not apply this clamping.
			return Math.abs(rounded - ratio) < 0.05F ? rounded : ratio;
		}
	}

	/**
	 * Same regrouping as rebuildIconMap with a different hasTypeFlag constant and no check
	 * argument: clear the existing map, then append each passing element to the list under its
	 * getFlags key.
	 */
	public void rebuildIconMapAll() {
		if (this.iconsByRegion == null) {
			this.iconsByRegion = new HashMap();
		}

		this.iconsByRegion.clear();

		for (int column = 0; column < this.regionGrid.length; ++column) {
			for (int row = 0; row < this.regionGrid[column].length; ++row) {
				Iterator iterator = this.regionGrid[column][row].getAllIcons((byte)1).iterator();

				while (iterator.hasNext()) {
					WorldMapElementBase area = (WorldMapElementBase)iterator.next();
					// Elements are appended in cell order, column by column and row by row, so
					// each list keeps that order.
					if (area.hasTypeFlag(152770739)) {
						int flags = area.getFlags(-2089581082);
						if (!this.iconsByRegion.containsKey(flags)) {
							LinkedList list = new LinkedList();
							list.add(area);
							this.iconsByRegion.put(flags, list);
						} else {
							((List)this.iconsByRegion.get(flags)).add(area);
						}
					}
				}
			}
		}

	}

	/**
	 * Rebuilds the grouping and returns the live field, not a new map.
	 */
	public HashMap getIconMap() {
		this.rebuildIconMap(283378593);
		return this.iconsByRegion;
	}

	/**
	 * Clears iconsByRegion in place, creating it only when null, and refills it from every cell's
	 * icons; each key is a getFlags value and maps to a LinkedList of elements in grid order. It
	 * visits every cell, so regionGrid has to be fully built.
	 */
	public void rebuildIconMap(int check) {
		try {
			if (this.iconsByRegion == null) {
				this.iconsByRegion = new HashMap();
			}

			// Clearing instead of replacing keeps the same HashMap instance, so references
			// returned earlier by getIconMap or getRegionIcons see the new contents.
			this.iconsByRegion.clear();

			for (int column = 0; column < this.regionGrid.length; ++column) {
				if (check <= -1023999147) {
					throw new IllegalStateException();
				}

				for (int row = 0; row < this.regionGrid[column].length; ++row) {
					if (check <= -1023999147) {
						throw new IllegalStateException();
					}

					Iterator iterator = this.regionGrid[column][row].getAllIcons((byte)1).iterator();

					while (iterator.hasNext()) {
						if (check <= -1023999147) {
							throw new IllegalStateException();
						}

						WorldMapElementBase area = (WorldMapElementBase)iterator.next();
						// Only elements passing hasTypeFlag are kept; a check at or below
						// -1023999147 ends the rebuild at the first rejected element.
						if (area.hasTypeFlag(1974498735)) {
							int flags = area.getFlags(-2010775758);
							// The first element with a given flags value creates its list; each
							// later one is appended, so a duplicate element is stored twice.
							if (!this.iconsByRegion.containsKey(flags)) {
								if (check <= -1023999147) {
									throw new IllegalStateException();
								}

								LinkedList list = new LinkedList();
								list.add(area);
								this.iconsByRegion.put(flags, list);
							} else {
								((List)this.iconsByRegion.get(flags)).add(area);
							}
						} else if (check <= -1023999147) {
							return;
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lk.au()");
		}

	}

	/**
	 * Same regrouping as rebuildIconMapAll with another hasTypeFlag constant.
	 */
	public void rebuildIconMapSecond() {
		if (this.iconsByRegion == null) {
			this.iconsByRegion = new HashMap();
		}

		this.iconsByRegion.clear();

		for (int column = 0; column < this.regionGrid.length; ++column) {
			for (int row = 0; row < this.regionGrid[column].length; ++row) {
				Iterator iterator = this.regionGrid[column][row].getAllIcons((byte)1).iterator();

				while (iterator.hasNext()) {
					WorldMapElementBase area = (WorldMapElementBase)iterator.next();
					if (area.hasTypeFlag(-213946519)) {
						int flags = area.getFlags(-2046844001);
						if (!this.iconsByRegion.containsKey(flags)) {
							LinkedList list = new LinkedList();
							list.add(area);
							this.iconsByRegion.put(flags, list);
						} else {
							((List)this.iconsByRegion.get(flags)).add(area);
						}
					}
				}
			}
		}

	}

	/**
	 * Same regrouping as rebuildIconMapAll with another hasTypeFlag constant.
	 */
	public void rebuildIconMapThird() {
		if (this.iconsByRegion == null) {
			this.iconsByRegion = new HashMap();
		}

		this.iconsByRegion.clear();

		for (int column = 0; column < this.regionGrid.length; ++column) {
			for (int row = 0; row < this.regionGrid[column].length; ++row) {
				Iterator iterator = this.regionGrid[column][row].getAllIcons((byte)1).iterator();

				while (iterator.hasNext()) {
					WorldMapElementBase area = (WorldMapElementBase)iterator.next();
					if (area.hasTypeFlag(1730566082)) {
						int flags = area.getFlags(-1994939549);
						if (!this.iconsByRegion.containsKey(flags)) {
							LinkedList list = new LinkedList();
							list.add(area);
							this.iconsByRegion.put(flags, list);
						} else {
							((List)this.iconsByRegion.get(flags)).add(area);
						}
					}
				}
			}
		}

	}

	/**
	 * Despite returning after a rebuild, it hands back the live field, not a separate copy.
	 */
	public HashMap getIconMapCopy() {
		this.rebuildIconMap(-225052697);
		return this.iconsByRegion;
	}

	/**
	 * Same regrouping as rebuildIconMapAll with another hasTypeFlag constant.
	 */
	public void rebuildIconMapFourth() {
		if (this.iconsByRegion == null) {
			this.iconsByRegion = new HashMap();
		}

		this.iconsByRegion.clear();

		for (int column = 0; column < this.regionGrid.length; ++column) {
			for (int row = 0; row < this.regionGrid[column].length; ++row) {
				Iterator iterator = this.regionGrid[column][row].getAllIcons((byte)1).iterator();

				while (iterator.hasNext()) {
					WorldMapElementBase area = (WorldMapElementBase)iterator.next();
					if (area.hasTypeFlag(1830581650)) {
						int flags = area.getFlags(-2013993160);
						if (!this.iconsByRegion.containsKey(flags)) {
							LinkedList list = new LinkedList();
							list.add(area);
							this.iconsByRegion.put(flags, list);
						} else {
							((List)this.iconsByRegion.get(flags)).add(area);
						}
					}
				}
			}
		}

	}

	/**
	 * Same clamp to [1, 8] with snapping to the nearest whole number within 0.05 as clampZoom.
	 */
	public float clampZoomRound(int width, int span) {
		float ratio = (float)width / (float)span;
		if (ratio > 8.0F) {
			return 8.0F;
		} else if (ratio < 1.0F) {
			return 1.0F;
		} else {
			float rounded = (float)Math.round(ratio);
			return Math.abs(rounded - ratio) < 0.05F ? rounded : ratio;
		}
	}

	/**
	 * Same clamp to [1, 8] with snapping to the nearest whole number within 0.05 as clampZoom.
	 */
	public float clampZoomSnap(int width, int span) {
		float ratio = (float)width / (float)span;
		if (ratio > 8.0F) {
			return 8.0F;
		} else if (ratio < 1.0F) {
			return 1.0F;
		} else {
			float rounded = (float)Math.round(ratio);
			return Math.abs(rounded - ratio) < 0.05F ? rounded : ratio;
		}
	}

	/**
	 * Returns the loaded flag.
	 */
	public boolean hasLoadedState() {
		return this.loaded;
	}

	/**
	 * Decodes the stored origin; the result plus a view X, divided by 64, is a region index.
	 */
	public int getOriginX() {
		return this.originX * -1493741963;
	}

	/**
	 * Decodes the stored origin; the result plus a view Y, divided by 64, is a region index.
	 */
	public int getOriginY() {
		return this.originY * -1264926639;
	}

	/**
	 * Returns the live grid; callers can change its cells. Because Java arrays are covariant,
	 * storing a WorldMapRegion that is not a MapRegion into it throws ArrayStoreException. It is
	 * null before the first completed load.
	 */
	@Override
	public WorldMapRegion[][] getMapRegions() {
		return this.regionGrid;
	}

	/**
	 * WorldMapRenderer view of the loaded flag.
	 */
	@Override
	public boolean isLoaded() {
		return this.loaded;
	}

	/**
	 * Same as getZoom; the arguments do not affect the result.
	 */
	public float getZoomAt(int width, int span) {
		return this.getZoom(width, span, (byte)0);
	}

	/**
	 * Ignores its arguments and returns the zoom of the active client's world map, so every draw
	 * and hit test follows that zoom.
	 */
	public float getZoom(int width, int span, byte check) {
		return ReflectLinker.activeClient.getWorldMap().getWorldMapZoom();
	}

	/**
	 * Same hit test as getIconsInArea without the check argument: an empty list before load,
	 * otherwise every icon findIconsInRect reports for the mouse point across the visible cells.
	 */
	public List getIconsInAreaScaled(int x, int y, int right, int bottom, int drawX, int drawY, int zoomWidth, int drawBottom, int mouseX, int mouseY) {
		LinkedList icons = new LinkedList();
		if (!this.loaded) {
			return icons;
		}

		SessionHelper area = this.computeViewArea(x, y, right, bottom, -115325263);
		int tileSize = (int)(this.getZoom(zoomWidth, right - x, (byte)0) * 64.0F);
		int baseX = this.originX * -1493741963 + x;
		int baseY = this.originY * -1264926639 + y;

		for (int regionX = area.startX * -461915513; regionX < area.startX * -461915513 + area.width * -2126470515; ++regionX) {
			for (int regionY = area.startY * -1761956193; regionY < area.startY * -1761956193 + area.height * 1866073183; ++regionY) {
				MapRegion region = this.regionGrid[regionX][regionY];
				List found = MapRegion.findIconsInRect(region, (region.regionX * -2010321600 - baseX) * tileSize / 64 + drawX, drawBottom + drawY - (region.regionY * -476800064 - baseY + 64) * tileSize / 64, tileSize, mouseX, mouseY, 1973439945);
				if (!found.isEmpty()) {
					icons.addAll(found);
				}
			}
		}

		return icons;
	}

	/**
	 * Same hit test as getIconsInAreaScaled; the two differ only in the constant passed to
	 * findIconsInRect.
	 */
	public List getIconsInRect(int x, int y, int right, int bottom, int drawX, int drawY, int zoomWidth, int drawBottom, int mouseX, int mouseY) {
		LinkedList icons = new LinkedList();
		if (!this.loaded) {
			return icons;
		}

		SessionHelper area = this.computeViewArea(x, y, right, bottom, -115325263);
		int tileSize = (int)(this.getZoom(zoomWidth, right - x, (byte)0) * 64.0F);
		int baseX = this.originX * -1493741963 + x;
		int baseY = this.originY * -1264926639 + y;

		for (int regionX = area.startX * -461915513; regionX < area.startX * -461915513 + area.width * -2126470515; ++regionX) {
			for (int regionY = area.startY * -1761956193; regionY < area.startY * -1761956193 + area.height * 1866073183; ++regionY) {
				MapRegion region = this.regionGrid[regionX][regionY];
				List found = MapRegion.findIconsInRect(region, (region.regionX * -2010321600 - baseX) * tileSize / 64 + drawX, drawBottom + drawY - (region.regionY * -476800064 - baseY + 64) * tileSize / 64, tileSize, mouseX, mouseY, 1903306335);
				if (!found.isEmpty()) {
					icons.addAll(found);
				}
			}
		}

		return icons;
	}

	/**
	 * Renders the visible regions at the current zoom into the rasterizer, then draws each
	 * region's cursor icon on top. Clip is saved before rendering and restored after fillPixels,
	 * so icons use the caller's clip.
	 */
	public final void drawZoomed(int x, int y, int right, int bottom, int drawX, int drawY, int drawRight, int drawBottom, int check) {
		try {
			int[] pixels = Rasterizer2.pixels;
			int bufWidth = Rasterizer2.width;
			int bufHeight = Rasterizer2.height;
			float[] weights = Rasterizer2.depth;
			int[] clip = new int[4];
			Rasterizer2.saveClip(clip);
			SessionHelper area = this.computeViewArea(x, y, right, bottom, -115325263);
			float zoom = this.getZoom(drawRight - drawX, right - x, (byte)0);
			// Rounding up picks the cached MaskSet: zoom 2.3 uses scale 3.
			int scale = (int)Math.ceil((double)zoom);
			this.viewportOffsetY = scale * -550186553;
			if (!this.scaledTiles.containsKey(scale)) {
				if (check <= -706562264) {
					throw new IllegalStateException();
				}

				MaskSet masks = new MaskSet(scale);
				masks.initMasks(1899428840);
				this.scaledTiles.put(scale, masks);
			}

			// startY is read once and reused as the start of the render loop below.
			int startY = area.startY;
			int lastX = RangeMath.lastIndex(area.startX, -461915513, area.width * -2126470515, 1);
			int lastY = RangeMath.lastIndex(startY, -1761956193, area.height * 1866073183, 1);

			for (int regionX = area.startX * -461915513; regionX <= lastX; ++regionX) {
				if (check <= -706562264) {
					return;
				}

				for (int regionY = startY * -1761956193; regionY <= lastY; ++regionY) {
					if (check <= -706562264) {
						throw new IllegalStateException();
					}

					MapRegion region = this.regionGrid[regionX][regionY];
					MaskSet masks = (MaskSet)this.scaledTiles.get(scale);
					region.renderView(scale, masks, this.regionSources, this.tileSourceB, this.tileSourceC, 0.725D);
				}
			}

			// Composites what renderView produced into the pixel and depth arrays captured at
			// entry; this must happen before restoreClip.
			Renderer.fillPixels(pixels, bufWidth, bufHeight, weights);
			Rasterizer2.restoreClip(clip);
			int tileSize = (int)(zoom * 64.0F);
			int gridSpan = this.gridWidth;
			int baseX = -1493741963 * this.originX + x;
			int baseY = this.originY * -1264926639 + y;

			// Icon pass over the same visible cells, running from start to just before start plus
			// width.
			for (int regionX = area.startX * -461915513; regionX < area.width * -2126470515 + area.startX * -461915513; ++regionX) {
				if (check <= -706562264) {
					throw new IllegalStateException();
				}

				for (int regionY = area.startY * -1761956193; regionY < area.height * 1866073183 + area.startY * -1761956193; ++regionY) {
					if (check <= -706562264) {
						throw new IllegalStateException();
					}

					MapRegion region = this.regionGrid[regionX][regionY];
					int tileRow = region.regionY;
					region.drawCursorIcon(ScreenMath.project(region.regionX, -2010321600, baseX, tileSize, 64) + drawX, drawBottom - (tileRow * -476800064 - baseY + 64) * tileSize / 64, tileSize, 1597190833);
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lk.an()");
		}
	}

	/**
	 * Draws the overlay image scaled into the rectangle and, when cycle is positive and in the
	 * first half of its period, a small filled circle for every element whose flags key is in
	 * regionIds. Those elements come from iconsByRegion, built on first use.
	 */
	public void drawIcons(int x, int y, int width, int height, HashSet regionIds, int cycle, int period, int check) {
		try {
			Sprite layer = this.mapLayer;
			if (layer == null) {
				return;
			}

			layer.drawScaled(x, y, width, height);
			if (cycle > 0) {
				if (check == -1908194828) {
					throw new IllegalStateException();
				}

				// With period 10, markers show when cycle % 10 is 0 to 4 and are hidden from 5 to
				// 9, which makes them blink.
				if (cycle % period < period / 2) {
					if (this.iconsByRegion == null) {
						if (check == -1908194828) {
							throw new IllegalStateException();
						}

						// Only built when null; an existing map is reused as is, even if the grid
						// changed since it was built.
						this.rebuildIconMap(1307961963);
					}

					Iterator iterator = regionIds.iterator();

					while (iterator.hasNext()) {
						if (check == -1908194828) {
							break;
						}

						Integer regionId = (Integer)iterator.next();
						regionId.intValue();
						// Keys are getFlags values, so an id with no matching elements returns
						// null and is skipped.
						List areas = (List)this.iconsByRegion.get(regionId);
						if (areas == null) {
							if (check == -1908194828) {
								throw new IllegalStateException();
							}
						} else {
							Iterator areaIterator = areas.iterator();

							while (areaIterator.hasNext()) {
								if (check == -1908194828) {
									throw new IllegalStateException();
								}

								WorldMapElementBase area = (WorldMapElementBase)areaIterator.next();
								int tileX = area.tile.x * 1137350719;
								int encodedY = this.originY;
								// Horizontal placement is MathHelper.scaledDifference of origin,
								// tile x and width, divided by the decoded grid width, which
								// spreads markers across the image in proportion to their grid
								// position.
								int offsetX = MathHelper.scaledDifference(this.originX, -1493741963, tileX, width) / (this.gridWidth * 1772006567);
								int tileY = area.tile.y * -1165521101;
								int offsetY = MathHelper.scaledDifference(encodedY, -1264926639, tileY, height);
								// The vertical offset is subtracted from height, so markers for
								// larger tile y draw higher in the rectangle.
								Rasterizer2.fillCircleAlpha(offsetX + x, height - offsetY / (this.gridHeight * -1452882287) + y, 2, 16776960, 256);
							}
						}
					}
				} else if (check == -1908194828) {
					throw new IllegalStateException();
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lk.al()");
		}

	}

	/**
	 * Returns the loaded flag; the check argument does not change the result.
	 */
	public boolean isReady(byte check) {
		try {
			return this.loaded;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lk.am()");
		}
	}

	/**
	 * Returns the loaded flag.
	 */
	public boolean hasLoaded() {
		return this.loaded;
	}
}
