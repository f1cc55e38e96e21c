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
	public static String colorTag(int var0, int var1) {
		try {
			return "<col=" + Integer.toHexString(var0) + ">";
		} catch (RuntimeException var3) {
			throw Errors.wrap(var3, "lr.aj()");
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
	public boolean containsPoint(int var1, int var2) {
		if (!this.hasTypeFlag(1297508660)) {
			return false;
		} else {
			MapElementDef var3 = ObjectDefinition.getPrototype(this.getFlags(-2044750650), 758801522);
			int var4 = this.getSizeX(-963913416);
			int var5 = this.getSizeZ(1555995091);
			switch(var3.getFrameOffset().mode * -420179143) {
			case 0:
				if (var1 < this.baseX * 1324198157 - var4 / 2 || var1 > this.baseX * 1324198157 + var4 / 2) {
					return false;
				}
				break;
			case 1:
				if (var1 <= this.baseX * 1324198157 - var4 || var1 > this.baseX * 1324198157) {
					return false;
				}
				break;
			case 2:
				if (var1 < this.baseX * 1324198157 || var1 >= this.baseX * 1324198157 + var4) {
					return false;
				}
			}

			switch(var3.getLayerType().plane * -1202097001) {
			case 0:
				if (var2 < this.baseY * 1918705007 || var2 >= this.baseY * 1918705007 + var5) {
					return false;
				}
				break;
			case 1:
				if (var2 <= this.baseY * 1918705007 - var5 || var2 > this.baseY * 1918705007) {
					return false;
				}
				break;
			case 2:
				if (var2 < this.baseY * 1918705007 - var5 / 2 || var2 > this.baseY * 1918705007 + var5 / 2) {
					return false;
				}
			}

			return true;
		}
	}

	public WorldMapElementBase(TilePosition var1, TilePosition var2) {
		this.bounds = var1;
		this.tile = var2;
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
	public static void insertAfter(NodeDeque2 var0, ListNode var1) {
		if (var0 == null) {
			var0.nextBackwardCursor();
		}

		// A non-null previous means the node is still in some list. Relinking it without unlinking
		// first would leave that list pointing at it.
		if (var1.previous != null) {
			StartSongTask.unlink(var1);
		}

		// head.prev must be read before the last line overwrites it. Otherwise the node would
		// end up linked to itself.
		var1.previous = var0.head.previous;
		var1.next = var0.head;
		var1.previous.next = var1;
		var1.next.previous = var1;
	}

	public static boolean isHitAt(WorldMapElementBase var0, int var1, int var2) {
		if (var0 == null) {
			var0.hasSecondaryType();
		}

		SpriteDefinition var3 = var0.getIconArea(1530084803);
		if (var3 == null) {
			return false;
		} else {
			return var1 >= MathUtil.subtractScaled(var3.id, -254153767, 2, var0.baseX * 1324198157) && var1 <= androidx.datastore.preferences.protobuf.e_2.a(var3.id, -254153767, 2, var0.baseX * 1324198157) && var2 >= 1918705007 * var0.baseY && var2 <= var3.size * 1793098319 + var0.baseY * 1918705007;
		}
	}

	public static boolean isHitBounds(WorldMapElementBase var0, int var1, int var2) {
		if (var0 == null) {
			return var0.hasTertiaryType();
		}

		SpriteDefinition var3 = var0.getIconArea(2067735930);
		if (var3 == null) {
			return false;
		} else {
			return var1 >= MathUtil.subtractScaled(var3.id, -254153767, 2, var0.baseX * 1324198157) && var1 <= androidx.datastore.preferences.protobuf.e_2.a(var3.id, -254153767, 2, var0.baseX * 1324198157) && var2 >= var0.baseY * 1918705007 && var2 <= var3.size * 1793098319 + var0.baseY * 1918705007;
		}
	}

	public boolean hasValidType() {
		return this.getFlags(-2035138079) >= 0;
	}

	public abstract int getSizeZ(int var1);

	/**
	 * Same box rules as containsPoint.
	 */
	public boolean isHit(int var1, int var2, byte var3) {
		try {
			if (!this.hasTypeFlag(-669353859)) {
				return false;
			} else {
				MapElementDef var4 = ObjectDefinition.getPrototype(this.getFlags(-2013157755), -1525848455);
				int var5 = this.getSizeX(-963913416);
				int var6 = this.getSizeZ(-341446402);
				switch(var4.getFrameOffset().mode * -420179143) {
				case 0:
					if (var1 < this.baseX * 1324198157 - var5 / 2) {
						return false;
					}

					if (var3 == 3) {
						throw new IllegalStateException();
					}

					if (var1 > this.baseX * 1324198157 + var5 / 2) {
						return false;
					}
					break;
				case 1:
					if (var1 <= this.baseX * 1324198157 - var5) {
						return false;
					}

					if (var3 == 3) {
						throw new IllegalStateException();
					}

					if (var1 > this.baseX * 1324198157) {
						if (var3 == 3) {
							throw new IllegalStateException();
						}

						return false;
					}
					break;
				case 2:
					if (var1 < this.baseX * 1324198157) {
						return false;
					}

					if (var1 >= this.baseX * 1324198157 + var5) {
						if (var3 == 3) {
							throw new IllegalStateException();
						}

						return false;
					}
				}

				switch(var4.getLayerType().plane * -1202097001) {
				case 0:
					if (var2 < this.baseY * 1918705007) {
						return false;
					}

					if (var3 == 3) {
						throw new IllegalStateException();
					}

					if (var2 >= this.baseY * 1918705007 + var6) {
						if (var3 == 3) {
							throw new IllegalStateException();
						}

						return false;
					}
					break;
				case 1:
					if (var2 <= this.baseY * 1918705007 - var6) {
						return false;
					}

					if (var2 > this.baseY * 1918705007) {
						if (var3 == 3) {
							throw new IllegalStateException();
						}

						return false;
					}
					break;
				case 2:
					if (var2 < this.baseY * 1918705007 - var6 / 2) {
						return false;
					}

					if (var3 == 3) {
						throw new IllegalStateException();
					}

					if (var2 > this.baseY * 1918705007 + var6 / 2) {
						return false;
					}
				}

				return true;
			}
		} catch (RuntimeException var7) {
			throw Errors.wrap(var7, "lr.ae()");
		}
	}

	/**
	 * The label box is tested first and the icon area second; a hit in either counts.
	 */
	public boolean containsTileOrArea(int var1, int var2) {
		if (this.isHit(var1, var2, (byte) 24)) {
			return true;
		} else {
			return this.containsPointInArea(var1, var2, -102006893) ? true : false;
		}
	}

	public boolean hasType() {
		return this.getFlags(-2139196372) >= 0;
	}

	public boolean containsArea(int var1, int var2) {
		if (this.isHit(var1, var2, (byte) 76)) {
			return true;
		} else {
			return this.containsPointInArea(var1, var2, -102006893) ? true : false;
		}
	}

	/**
	 * A negative type means no element, so nothing can be hit.
	 */
	public boolean hasTypeFlag(int var1) {
		try {
			if (this.getFlags(-2018657569) >= 0) {
				if (var1 <= -1101685500) {
					throw new IllegalStateException();
				}

				return true;
			}

			return false;
		} catch (RuntimeException var3) {
			throw Errors.wrap(var3, "lr.at()");
		}
	}

	/**
	 * A null sprite never matches. The icon box is centred on baseX and runs from baseY to baseY
	 * plus the sprite's size, inclusive on all sides. For example, a width of 16 at x 200 spans
	 * 192..208.
	 */
	public boolean containsPointInArea(int var1, int var2, int var3) {
		try {
			SpriteDefinition var4 = this.getIconArea(111016802);
			if (var4 == null) {
				if (var3 != -102006893) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else if (var1 >= this.baseX * 1324198157 - var4.id * -254153767 / 2) {
				if (var3 != -102006893) {
					throw new IllegalStateException();
				} else if (var1 <= this.baseX * 1324198157 + var4.id * -254153767 / 2 && var2 >= this.baseY * 1918705007) {
					if (var3 != -102006893) {
						throw new IllegalStateException();
					} else if (var2 <= this.baseY * 1918705007 + var4.size * 1793098319) {
						return true;
					} else if (var3 != -102006893) {
						throw new IllegalStateException();
					} else {
						return false;
					}
				} else if (var3 != -102006893) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else {
				return false;
			}
		} catch (RuntimeException var5) {
			throw Errors.wrap(var5, "lr.av()");
		}
	}

	public boolean isHitOrArea(int var1, int var2, int var3) {
		try {
			if (this.isHit(var1, var2, (byte) 80)) {
				if (var3 >= -262086675) {
					throw new IllegalStateException();
				}

				return true;
			} else {
				return this.containsPointInArea(var1, var2, -102006893) ? true : false;
			}
		} catch (RuntimeException var4) {
			throw Errors.wrap(var4, "lr.aw()");
		}
	}

	/** The label of 001's icons; 002's icons hold theirs as getLabel. */
	public SpriteDefinition getIconArea(int var1) {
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
		TilePosition var1 = this.getCoordinates();
		return new WorldPoint(var1.x * 1137350719, var1.y * -1165521101, var1.plane * 719968039);
	}

	public boolean containsOnMap(int var1, int var2) {
		if (!this.hasTypeFlag(1191098778)) {
			return false;
		} else {
			MapElementDef var3 = ObjectDefinition.getPrototype(this.getFlags(-2107594272), -1228146178);
			int var4 = this.getSizeX(-963913416);
			int var5 = this.getSizeZ(881141434);
			switch(var3.getFrameOffset().mode * -420179143) {
			case 0:
				if (var1 < this.baseX * 1324198157 - var4 / 2 || var1 > this.baseX * 1324198157 + var4 / 2) {
					return false;
				}
				break;
			case 1:
				if (var1 <= this.baseX * 1324198157 - var4 || var1 > this.baseX * 1324198157) {
					return false;
				}
				break;
			case 2:
				if (var1 < this.baseX * 1324198157 || var1 >= this.baseX * 1324198157 + var4) {
					return false;
				}
			}

			switch(var3.getLayerType().plane * -1202097001) {
			case 0:
				if (var2 < this.baseY * 1918705007 || var2 >= this.baseY * 1918705007 + var5) {
					return false;
				}
				break;
			case 1:
				if (var2 <= this.baseY * 1918705007 - var5 || var2 > this.baseY * 1918705007) {
					return false;
				}
				break;
			case 2:
				if (var2 < this.baseY * 1918705007 - var5 / 2 || var2 > this.baseY * 1918705007 + var5 / 2) {
					return false;
				}
			}

			return true;
		}
	}

	public abstract int getSizeX(int var1);

	public abstract int getFlags(int var1);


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
