package unnamed;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.worldmap.WorldMapIcon;

/**
 * Map element (001's WorldMapArea) anchored at baseX/baseY. Hit tests size and align a box using
 * the label alignment of the element type's prototype.
 */
public abstract class WorldMapElementBase implements WorldMapIcon {
	public final TilePosition bounds;
	public final TilePosition tile;
	int baseY;
	int baseX;
	/** 002's icons: the tile of the data that supplied the element, and its tile on this map. */
	final WorldCoordinate position;
	final WorldCoordinate coordinate;
	/**
	 * 002's icons: where the element was last drawn, read as screenX * 2126070551 and
	 * screenY * -1014530325.
	 */
	int screenX;
	int screenY;

	/**
	 * Builds only the opening colour tag. Integer.toHexString gives lowercase digits with no
	 * leading zeros, so 0xFF0000 gives "<col=ff0000>" and 0x00FF00 gives "<col=ff00>".
	 */
	public static String colorTag(int color, int guard) {
		try {
			return "<col=" + Integer.toHexString(color) + ">";
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lr.aj()");
		}
	}

	public TilePosition getCoordinates() {
		return this.tile;
	}

	/**
	 * A negative type never matches. Horizontal alignment 0 is centred and inclusive on both
	 * sides; 1 extends left, excluding the far edge; 2 extends right, excluding the far edge. With
	 * anchor 100 and width 10 these accept 95..105, 91..100 and 100..109. Vertically, 0 extends
	 * toward larger y, 1 toward smaller y, and 2 is centred. An alignment value outside 0..2
	 * accepts every coordinate on that axis.
	 */
	public boolean containsPoint(int x, int y) {
		if (!this.hasTypeFlag(1297508660)) {
			return false;
		} else {
			MapElementDef prototype = ObjectDefinition.getPrototype(this.getFlags(-2044750650), 758801522);
			int width = this.getSizeX(-963913416);
			int height = this.getSizeZ(1555995091);
			switch(prototype.getFrameOffset().mode * -420179143) {
			case 0:
				if (x < this.baseX * 1324198157 - width / 2 || x > this.baseX * 1324198157 + width / 2) {
					return false;
				}
				break;
			case 1:
				if (x <= this.baseX * 1324198157 - width || x > this.baseX * 1324198157) {
					return false;
				}
				break;
			case 2:
				if (x < this.baseX * 1324198157 || x >= this.baseX * 1324198157 + width) {
					return false;
				}
			}

			switch(prototype.getLayerType().plane * -1202097001) {
			case 0:
				if (y < this.baseY * 1918705007 || y >= this.baseY * 1918705007 + height) {
					return false;
				}
				break;
			case 1:
				if (y <= this.baseY * 1918705007 - height || y > this.baseY * 1918705007) {
					return false;
				}
				break;
			case 2:
				if (y < this.baseY * 1918705007 - height / 2 || y > this.baseY * 1918705007 + height / 2) {
					return false;
				}
			}

			return true;
		}
	}

	public WorldMapElementBase(TilePosition bounds, TilePosition tile) {
		this.bounds = bounds;
		this.tile = tile;
		this.position = null;
		this.coordinate = null;
	}

	WorldMapElementBase(WorldCoordinate source, WorldCoordinate coordinate) {
		this.bounds = null;
		this.tile = null;
		this.position = source;
		this.coordinate = coordinate;
	}

	// Unlinks the node if needed, then links it in just before the sentinel head.
	public static void insertAfter(NodeDeque2 deque, ListNode node) {
		if (deque == null) {
			deque.nextBackwardCursor();
		}

		// A non-null previous means the node is still in some list. Relinking it without unlinking
		// first would leave that list pointing at it.
		if (node.previous != null) {
			StartSongTask.unlink(node);
		}

		// head.prev must be read before the last line overwrites it. Otherwise the node would
		// end up linked to itself.
		node.previous = deque.head.previous;
		node.next = deque.head;
		node.previous.next = node;
		node.next.previous = node;
	}

	public static boolean isHitAt(WorldMapElementBase area, int x, int y) {
		if (area == null) {
			area.hasSecondaryType();
		}

		SpriteDefinition icon = area.getIconArea(1530084803);
		if (icon == null) {
			return false;
		} else {
			return x >= MathUtil.subtractScaled(icon.id, -254153767, 2, area.baseX * 1324198157) && x <= androidx.datastore.preferences.protobuf.UpperBound.addScaled(icon.id, -254153767, 2, area.baseX * 1324198157) && y >= 1918705007 * area.baseY && y <= icon.size * 1793098319 + area.baseY * 1918705007;
		}
	}

	public static boolean isHitBounds(WorldMapElementBase area, int x, int y) {
		if (area == null) {
			return area.hasTertiaryType();
		}

		SpriteDefinition icon = area.getIconArea(2067735930);
		if (icon == null) {
			return false;
		} else {
			return x >= MathUtil.subtractScaled(icon.id, -254153767, 2, area.baseX * 1324198157) && x <= androidx.datastore.preferences.protobuf.UpperBound.addScaled(icon.id, -254153767, 2, area.baseX * 1324198157) && y >= area.baseY * 1918705007 && y <= icon.size * 1793098319 + area.baseY * 1918705007;
		}
	}

	public boolean hasValidType() {
		return this.getFlags(-2035138079) >= 0;
	}

	public abstract int getSizeZ(int guard);

	/**
	 * Same box rules as containsPoint.
	 */
	public boolean isHit(int x, int y, byte guard) {
		try {
			if (!this.hasTypeFlag(-669353859)) {
				return false;
			} else {
				MapElementDef prototype = ObjectDefinition.getPrototype(this.getFlags(-2013157755), -1525848455);
				int width = this.getSizeX(-963913416);
				int height = this.getSizeZ(-341446402);
				switch(prototype.getFrameOffset().mode * -420179143) {
				case 0:
					if (x < this.baseX * 1324198157 - width / 2) {
						return false;
					}

					if (guard == 3) {
						throw new IllegalStateException();
					}

					if (x > this.baseX * 1324198157 + width / 2) {
						return false;
					}
					break;
				case 1:
					if (x <= this.baseX * 1324198157 - width) {
						return false;
					}

					if (guard == 3) {
						throw new IllegalStateException();
					}

					if (x > this.baseX * 1324198157) {
						if (guard == 3) {
							throw new IllegalStateException();
						}

						return false;
					}
					break;
				case 2:
					if (x < this.baseX * 1324198157) {
						return false;
					}

					if (x >= this.baseX * 1324198157 + width) {
						if (guard == 3) {
							throw new IllegalStateException();
						}

						return false;
					}
				}

				switch(prototype.getLayerType().plane * -1202097001) {
				case 0:
					if (y < this.baseY * 1918705007) {
						return false;
					}

					if (guard == 3) {
						throw new IllegalStateException();
					}

					if (y >= this.baseY * 1918705007 + height) {
						if (guard == 3) {
							throw new IllegalStateException();
						}

						return false;
					}
					break;
				case 1:
					if (y <= this.baseY * 1918705007 - height) {
						return false;
					}

					if (y > this.baseY * 1918705007) {
						if (guard == 3) {
							throw new IllegalStateException();
						}

						return false;
					}
					break;
				case 2:
					if (y < this.baseY * 1918705007 - height / 2) {
						return false;
					}

					if (guard == 3) {
						throw new IllegalStateException();
					}

					if (y > this.baseY * 1918705007 + height / 2) {
						return false;
					}
				}

				return true;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lr.ae()");
		}
	}

	/**
	 * The label box is tested first and the icon area second; a hit in either counts.
	 */
	public boolean containsTileOrArea(int x, int y) {
		if (this.isHit(x, y, (byte) 24)) {
			return true;
		} else {
			return this.containsPointInArea(x, y, -102006893) ? true : false;
		}
	}

	public boolean hasType() {
		return this.getFlags(-2139196372) >= 0;
	}

	public boolean containsArea(int x, int y) {
		if (this.isHit(x, y, (byte) 76)) {
			return true;
		} else {
			return this.containsPointInArea(x, y, -102006893) ? true : false;
		}
	}

	/**
	 * A negative type means no element, so nothing can be hit.
	 */
	public boolean hasTypeFlag(int guard) {
		try {
			if (this.getFlags(-2018657569) >= 0) {
				if (guard <= -1101685500) {
					throw new IllegalStateException();
				}

				return true;
			}

			return false;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lr.at()");
		}
	}

	/**
	 * A null sprite never matches. The icon box is centred on baseX and runs from baseY to baseY
	 * plus the sprite's size, inclusive on all sides. For example, a width of 16 at x 200 spans
	 * 192..208.
	 */
	public boolean containsPointInArea(int x, int y, int guard) {
		try {
			SpriteDefinition icon = this.getIconArea(111016802);
			if (icon == null) {
				if (guard != -102006893) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else if (x >= this.baseX * 1324198157 - icon.id * -254153767 / 2) {
				if (guard != -102006893) {
					throw new IllegalStateException();
				} else if (x <= this.baseX * 1324198157 + icon.id * -254153767 / 2 && y >= this.baseY * 1918705007) {
					if (guard != -102006893) {
						throw new IllegalStateException();
					} else if (y <= this.baseY * 1918705007 + icon.size * 1793098319) {
						return true;
					} else if (guard != -102006893) {
						throw new IllegalStateException();
					} else {
						return false;
					}
				} else if (guard != -102006893) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lr.av()");
		}
	}

	public boolean isHitOrArea(int x, int y, int guard) {
		try {
			if (this.isHit(x, y, (byte) 80)) {
				if (guard >= -262086675) {
					throw new IllegalStateException();
				}

				return true;
			} else {
				return this.containsPointInArea(x, y, -102006893) ? true : false;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "lr.aw()");
		}
	}

	/** The label of 001's icons; 002's icons hold theirs as getLabel. */
	public SpriteDefinition getIconArea(int guard) {
		return null;
	}

	public boolean hasSecondaryType() {
		return this.getFlags(-2122248869) >= 0;
	}

	public boolean hasTertiaryType() {
		return this.getFlags(-2070233667) >= 0;
	}

	@Override
	public int getType() {
		return this.getFlags(-2005636344);
	}

	@Override
	public WorldPoint getCoordinate() {
		// Converts the stored tile position to a WorldPoint of x, y and plane.
		TilePosition tilePosition = this.getCoordinates();
		return new WorldPoint(tilePosition.x * 1137350719, tilePosition.y * -1165521101, tilePosition.plane * 719968039);
	}

	public boolean containsOnMap(int x, int y) {
		if (!this.hasTypeFlag(1191098778)) {
			return false;
		} else {
			MapElementDef prototype = ObjectDefinition.getPrototype(this.getFlags(-2107594272), -1228146178);
			int width = this.getSizeX(-963913416);
			int height = this.getSizeZ(881141434);
			switch(prototype.getFrameOffset().mode * -420179143) {
			case 0:
				if (x < this.baseX * 1324198157 - width / 2 || x > this.baseX * 1324198157 + width / 2) {
					return false;
				}
				break;
			case 1:
				if (x <= this.baseX * 1324198157 - width || x > this.baseX * 1324198157) {
					return false;
				}
				break;
			case 2:
				if (x < this.baseX * 1324198157 || x >= this.baseX * 1324198157 + width) {
					return false;
				}
			}

			switch(prototype.getLayerType().plane * -1202097001) {
			case 0:
				if (y < this.baseY * 1918705007 || y >= this.baseY * 1918705007 + height) {
					return false;
				}
				break;
			case 1:
				if (y <= this.baseY * 1918705007 - height || y > this.baseY * 1918705007) {
					return false;
				}
				break;
			case 2:
				if (y < this.baseY * 1918705007 - height / 2 || y > this.baseY * 1918705007 + height / 2) {
					return false;
				}
			}

			return true;
		}
	}

	public abstract int getSizeX(int guard);

	public abstract int getFlags(int guard);


	/** The label of 002's icons; 001's icons hold theirs as getIconArea. */
	ModelTable getLabel(int guard) {
		return null;
	}

	/** Whether the element has a map element to show (002's name for hasValidType). */
	boolean isShown(byte guard) {
		return this.getFlags(0) >= 0;
	}

	boolean isVisible(byte guard) {
		return this.isShown(guard);
	}

	/** Whether the screen point lies on the element's sprite, centred where 002's map last drew it. */
	boolean containsPoint(int x, int y, int guard) {
		int halfWidth = this.getSizeX(0) / 2;
		int halfHeight = this.getSizeZ(0) / 2;
		int centreX = this.screenX * 2126070551;
		int centreY = this.screenY * -1014530325;
		return x >= centreX - halfWidth && x <= centreX + halfWidth && y >= centreY - halfHeight && y <= centreY + halfHeight;
	}
}
