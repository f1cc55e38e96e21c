/*
 * Places map objects into a Landscape and a CollisionMap, and also carries a few small static
 * loaders and checks. addLocation loads an object definition and swaps its footprint for
 * quarter-turn orientations. It then averages four corner heights from SceneTiles.tileHeights to
 * get the base height and works out the footprint centre in world units. After packing a key and a
 * flags word, it dispatches on the placement type to addSimple, addDecor, addWallPiece or
 * addMultiTile, and marks collision for some types. Each piece is either a static model built now
 * from the heights or an AnimatedDynamicObject. The class itself is an abstract LinkedNode whose
 * subclasses supply six buffer- and store-driven hooks.
 */
package unnamed;

public abstract class LocationRenderer extends LinkedNode {
	public static final int SIZE_A = 61;
	static final int SIZE_B = 91;
	static final int MAX_LOCAL_SIZE = 2048;

	LocationRenderer() {
	}

	/**
	 * Returns null when the archive has no file for the group; otherwise it wraps the bytes in a
	 * new MusicPatch.
	 */
	static MusicPatch loadArchive(Archive archive, int group, int check) {
		MusicPatch patch;
		try {
			byte[] data = archive.getFile(group, 1639233301);
			if (data == null) {
				if(check == -121741020) throw new IllegalStateException();
				return null;
			}

			patch = new MusicPatch(data);
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "ek.f(" + ')');
		}

		return patch;
	}

	/**
	 * True only for 'A'-'Z' and 'a'-'z'. Characters between 'Z' and 'a', such as '_', fail the ch
	 * < 'a' test, and anything above 'z', including accented letters, gives false.
	 */
	public static boolean isAsciiLetter(char ch, int guard) {
		boolean letter;
		try {
			if (ch < 'A') {
				return false;
			}

			if(guard <= 175857361) throw new IllegalStateException();

			if (ch <= 'Z') {
				return true;
			}

			if(guard <= 175857361) throw new IllegalStateException();

			if (ch < 'a') {
				return false;
			}

			if(guard <= 175857361) throw new IllegalStateException();

			letter = ch <= 'z';
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "ek.k(" + ')');
		}

		return letter;
	}

	/**
	 * Does nothing when VarpEntry.loadDefinitions reports the group is not loaded. Otherwise it
	 * sets animFrame and animCycle to 0 on every non-null widget in widgetGroups[index], skipping
	 * null slots.
	 */
	static final void resetTileState(int index, byte flag) {
		try {
			if (!VarpEntry.loadDefinitions(index, -91961917)) {
				if(flag == 3) throw new IllegalStateException();

				return;
			}

			Widget[] widgets = ModelTable.widgetGroups[index];

			for (int j = 0; j < widgets.length; j++) {
				if(flag == 3) throw new IllegalStateException();

				Widget widget = widgets[j];
				if (widget == null) {
					if(flag == 3) throw new IllegalStateException();

					continue;
				}

				widget.animFrame = 0;
				widget.animCycle = 0;
			}
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "ek.kc(" + ')');
		}

	}

	/**
	 * The definition's size, interactType, renderFlag, clipType, animationId and transforms decide
	 * placement, while type chooses the scene method. A type below 0 matches no branch, so nothing
	 * is added.
	 */
	static final void addLocation( int level, int plane, int tileX, int tileY, int objectId, int orientation,
			int type, Landscape landscape, CollisionMap collision, int guard) {
		try {
			ModelData def = ValueType.loadObject(objectId, (short) -17385);
			int width;
			int depth;
			// Orientations 1 and 3 swap the footprint: a definition 2 wide and 3 deep gives width
			// 3, depth 2.
			if (1 != orientation) {
				if (3 != orientation) {
					width = def.sizeX * 1805279645;
					depth = def.sizeY * 1584887207;
				} else {
					if(guard >= 2024267945) throw new IllegalStateException();

					width = def.sizeY * 1584887207;
					depth = 1805279645 * def.sizeX;
				}
			} else {
				width = def.sizeY * 1584887207;
				depth = 1805279645 * def.sizeX;
			}

			int x0;
			int x1;
			// Picks the two tiles that bracket the footprint centre for height sampling. With
			// tileX 10 and width 3, x0 = 10 + 1 = 11 and x1 = 10 + 2 = 12; with width 2 both are
			// 11. A footprint running past 104 tiles falls back to tileX and tileX + 1.
			if (width + tileX <= 104) {
				if(guard >= 2024267945) throw new IllegalStateException();

				x0 = (width >> 1) + tileX;
				x1 = (width + 1 >> 1) + tileX;
			} else {
				x0 = tileX;
				x1 = tileX + 1;
			}

			int z0;
			int z1;
			if (tileY + depth <= 104) {
				if(guard >= 2024267945) throw new IllegalStateException();

				z0 = tileY + (depth >> 1);
				z1 = (depth + 1 >> 1) + tileY;
			} else {
				z0 = tileY;
				z1 = tileY + 1;
			}

			int[][] heights = SceneTiles.tileHeights[plane];
			// The four corner heights are summed and shifted right by 2, so heights 100, 104, 96
			// and 100 give 400 >> 2 = 100.
			int centerHeight = heights[x1][z1] + heights[x1][z0] + heights[x0][z0] + heights[x0][z1] >> 2;
			// One tile is 128 units, and half the footprint (size << 6) is added to reach its
			// centre. With tileX 10 and width 3, worldX = 1280 + 192 = 1472, the middle of the
			// 1280-1664 span.
			int worldX = (width << 6) + (tileX << 7);
			int worldZ = (tileY << 7) + (depth << 6);
			int wallValue = def.interactType * 411172975;
			int decorOffset = 0;
			boolean nonInteractive;
			// A zero interactType value marks the object as non-interactive, and that flag goes
			// into the packed key.
			if (wallValue == 0) {
				if(guard >= 2024267945) throw new IllegalStateException();

				nonInteractive = true;
			} else {
				nonInteractive = false;
			}

			long key = ViewportMouseData.packEntry(tileX, tileY, 2, nonInteractive, objectId);
			// Orientation sits from bit 6 up and type in the low bits; a renderFlag value of 1
			// adds 256. Orientation 2 with type 10 gives 128 + 10 = 138, or 394 with the flag.
			int flags = (orientation << 6) + type;
			if (def.renderFlag * 901950671 == 1) {
				if(guard >= 2024267945) throw new IllegalStateException();

				flags += 256;
			}

			// Type 22 is tested before the type >= 12 branch, so it never reaches that branch. It
			// is added through addSimple, and only a clipType value of exactly 1 blocks its single
			// tile.
			if (type == 22) {
				if(guard >= 2024267945) throw new IllegalStateException();

				Renderable renderable;
				// In every branch, an animationId or transforms means an AnimatedDynamicObject.
				// Otherwise a static model is built now from the sampled heights.
				if (-1 != def.animationId * 1963653347) {
					renderable = new AnimatedDynamicObject(objectId, 22, orientation, plane, tileX, tileY,
							def.animationId * 1963653347, def.animationFlag, null);
				} else {
					if(guard >= 2024267945) return;

					if (def.transforms == null) {
						if(guard >= 2024267945) throw new IllegalStateException();

						renderable = def.buildModel(22, orientation, heights, worldX, centerHeight, worldZ, -2106888688);
					} else {
						renderable = new AnimatedDynamicObject(objectId, 22, orientation, plane, tileX, tileY,
								def.animationId * 1963653347, def.animationFlag, null);
					}
				}

				landscape.addSimple(level, tileX, tileY, centerHeight, renderable, key, flags);
				if (1 == def.clipType * 298527335) {
					if(guard >= 2024267945) throw new IllegalStateException();

					collision.blockTile(tileX, tileY, -1845865380);
				}
			} else if (10 == type || type == 11) {
				if (type == 11) {
					if(guard >= 2024267945) return;
				}

				// types 10 and 11 both use the model of type 10; type 11 is placed with an offset of 256
				Renderable renderable;
				if (def.animationId * 1963653347 == -1) {
					if(guard >= 2024267945) throw new IllegalStateException();

					if (def.transforms == null) {
						if(guard >= 2024267945) throw new IllegalStateException();

						renderable = def.buildModel(10, orientation, heights, worldX, centerHeight, worldZ, -1992272337);
					} else {
						renderable = new AnimatedDynamicObject(objectId, 10, orientation, plane, tileX, tileY,
								def.animationId * 1963653347, def.animationFlag, null);
					}
				} else {
					renderable = new AnimatedDynamicObject(objectId, 10, orientation, plane, tileX, tileY,
							def.animationId * 1963653347, def.animationFlag, null);
				}

				if (renderable != null) {
					if(guard >= 2024267945) return;

					if (11 == type) {
						if(guard >= 2024267945) throw new IllegalStateException();

						decorOffset = 256;
					}

					landscape.addDecor(level, tileX, tileY, centerHeight, width, depth, renderable, decorOffset, key,
							flags);
				}

				// Any non-zero clipType value fills the whole width by depth rectangle with the
				// definition's blockFlag.
				if (def.clipType * 298527335 != 0) {
					if(guard >= 2024267945) throw new IllegalStateException();

					collision.fillRectCheck(tileX, tileY, width, depth, def.blockFlag, -525339514);
				}
			} else if (type >= 12) {
				if(guard >= 2024267945) return;

				Renderable renderable;
				if (def.animationId * 1963653347 == -1) {
					if(guard >= 2024267945) throw new IllegalStateException();

					if (def.transforms == null) {
						if(guard >= 2024267945) throw new IllegalStateException();

						renderable = def.buildModel(type, orientation, heights, worldX, centerHeight, worldZ, -2046010744);
					} else {
						renderable = new AnimatedDynamicObject(objectId, type, orientation, plane, tileX, tileY,
								def.animationId * 1963653347, def.animationFlag, null);
					}
				} else {
					renderable = new AnimatedDynamicObject(objectId, type, orientation, plane, tileX, tileY,
							def.animationId * 1963653347, def.animationFlag, null);
				}

				landscape.addDecor(level, tileX, tileY, centerHeight, 1, 1, renderable, 0, key, flags);
				if (def.clipType * 298527335 != 0) {
					collision.fillRectCheck(tileX, tileY, width, depth, def.blockFlag, 187462125);
				}
			} else if (type == 0) {
				if(guard >= 2024267945) return;

				Renderable renderable;
				if (def.animationId * 1963653347 != -1) {
					renderable = new AnimatedDynamicObject(objectId, 0, orientation, plane, tileX, tileY,
							def.animationId * 1963653347, def.animationFlag, null);
				} else {
					if(guard >= 2024267945) throw new IllegalStateException();

					if (def.transforms == null) {
						if(guard >= 2024267945) throw new IllegalStateException();

						renderable = def.buildModel(0, orientation, heights, worldX, centerHeight, worldZ, -1994114437);
					} else {
						renderable = new AnimatedDynamicObject(objectId, 0, orientation, plane, tileX, tileY,
								def.animationId * 1963653347, def.animationFlag, null);
					}
				}

				landscape.addWallPiece(level, tileX, tileY, centerHeight, renderable, null,
						SceneTiles.WALL_DIRECTION_MASKS[orientation], 0, key, flags);
				// Wall types 0 to 3 mark collision through addWallFull with type and orientation,
				// not through a rectangle fill.
				if (def.clipType * 298527335 != 0) {
					if(guard >= 2024267945) return;

					collision.addWallFull(tileX, tileY, type, orientation, def.blockFlag, -1323698352);
				}
			} else if (1 == type) {
				if(guard >= 2024267945) return;

				Renderable renderable;
				if (def.animationId * 1963653347 != -1) {
					renderable = new AnimatedDynamicObject(objectId, 1, orientation, plane, tileX, tileY,
							def.animationId * 1963653347, def.animationFlag, null);
				} else {
					if(guard >= 2024267945) throw new IllegalStateException();

					if (def.transforms == null) {
						if(guard >= 2024267945) throw new IllegalStateException();

						renderable = def.buildModel(1, orientation, heights, worldX, centerHeight, worldZ, -2074769987);
					} else {
						renderable = new AnimatedDynamicObject(objectId, 1, orientation, plane, tileX, tileY,
								def.animationId * 1963653347, def.animationFlag, null);
					}
				}

				landscape.addWallPiece(level, tileX, tileY, centerHeight, renderable, null,
						SceneTiles.WALL_FLAG_MASKS[orientation], 0, key, flags);
				if (def.clipType * 298527335 != 0) {
					if(guard >= 2024267945) throw new IllegalStateException();

					collision.addWallFull(tileX, tileY, type, orientation, def.blockFlag, -510579977);
				}
			} else if (type == 2) {
				if(guard >= 2024267945) return;

				int rotation = orientation + 1 & 3;
				Renderable renderable;
				Renderable secondRenderable;
				// The static path needs both no animation and no transforms; if either is present,
				// both pieces become AnimatedDynamicObject.
				if (-1 == def.animationId * 1963653347 && def.transforms == null) {
					if(guard >= 2024267945) throw new IllegalStateException();

					renderable = def.buildModel(2, orientation + 4, heights, worldX, centerHeight, worldZ, -2006500159);
					secondRenderable = def.buildModel(2, rotation, heights, worldX, centerHeight, worldZ, -2126263224);
				} else {
					renderable = new AnimatedDynamicObject(objectId, 2, orientation + 4, plane, tileX, tileY,
							def.animationId * 1963653347, def.animationFlag, null);
					secondRenderable = new AnimatedDynamicObject(objectId, 2, rotation, plane, tileX, tileY,
							def.animationId * 1963653347, def.animationFlag, null);
				}

				landscape.addWallPiece(level, tileX, tileY, centerHeight, renderable, secondRenderable,
						SceneTiles.WALL_DIRECTION_MASKS[orientation], SceneTiles.WALL_DIRECTION_MASKS[rotation], key,
						flags);
				if (def.clipType * 298527335 != 0) {
					if(guard >= 2024267945) throw new IllegalStateException();

					collision.addWallFull(tileX, tileY, type, orientation, def.blockFlag, -1524153648);
				}
			} else if (type == 3) {
				if(guard >= 2024267945) return;

				Renderable renderable;
				if (def.animationId * 1963653347 != -1 || def.transforms != null) {
					renderable = new AnimatedDynamicObject(objectId, 3, orientation, plane, tileX, tileY,
							def.animationId * 1963653347, def.animationFlag, null);
				} else {
					if(guard >= 2024267945) return;
					renderable = def.buildModel(3, orientation, heights, worldX, centerHeight, worldZ, -1972119761);
				}

				landscape.addWallPiece(level, tileX, tileY, centerHeight, renderable, null,
						SceneTiles.WALL_FLAG_MASKS[orientation], 0, key, flags);
				if (def.clipType * 298527335 != 0) {
					if(guard >= 2024267945) throw new IllegalStateException();

					collision.addWallFull(tileX, tileY, type, orientation, def.blockFlag, -1516379367);
				}
			} else if (type == 9) {
				if(guard >= 2024267945) return;

				Renderable renderable;
				if (def.animationId * 1963653347 != -1) {
					renderable = new AnimatedDynamicObject(objectId, type, orientation, plane, tileX, tileY,
							def.animationId * 1963653347, def.animationFlag, null);
				} else {
					if(guard >= 2024267945) throw new IllegalStateException();

					if (def.transforms == null) {
						if(guard >= 2024267945) throw new IllegalStateException();

						renderable = def.buildModel(type, orientation, heights, worldX, centerHeight, worldZ, -1968373353);
					} else {
						renderable = new AnimatedDynamicObject(objectId, type, orientation, plane, tileX, tileY,
								def.animationId * 1963653347, def.animationFlag, null);
					}
				}

				landscape.addDecor(level, tileX, tileY, centerHeight, 1, 1, renderable, 0, key, flags);
				if (def.clipType * 298527335 != 0) {
					if(guard >= 2024267945) return;

					collision.fillRectCheck(tileX, tileY, width, depth, def.blockFlag, 1997040974);
				}
			} else if (type == 4) {
				if(guard >= 2024267945) return;

				Renderable renderable;
				if (-1 == def.animationId * 1963653347 && def.transforms == null) {
					if(guard >= 2024267945) throw new IllegalStateException();

					renderable = def.buildModel(4, orientation, heights, worldX, centerHeight, worldZ, -1957931345);
					landscape.addMultiTile(level, tileX, tileY, centerHeight, renderable, null,
							SceneTiles.WALL_DIRECTION_MASKS[orientation], 0, 0, 0, key, flags);
				} else {
					renderable = new AnimatedDynamicObject(objectId, 4, orientation, plane, tileX, tileY,
							def.animationId * 1963653347, def.animationFlag, null);
					landscape.addMultiTile(level, tileX, tileY, centerHeight, renderable, null,
							SceneTiles.WALL_DIRECTION_MASKS[orientation], 0, 0, 0, key, flags);
				}
			} else if (type == 5) {
				if(guard >= 2024267945) return;

				Renderable renderable;
				// If the tile already holds a location, that object's decorationOffset sets the
				// shift; otherwise 16 is used. The offset is multiplied by DIR_DX and DIR_DY for
				// the orientation.
				long locationFlags = landscape.getLocationFlags(level, tileX, tileY);
				int offset;
				if (locationFlags != 0L) {
					if(guard >= 2024267945) throw new IllegalStateException();

					offset = ValueType.loadObject(ArrayAssignTask.extractIndexBits(locationFlags), (short) -1951).decorationOffset * 1705883895;
				} else {
					offset = 16;
				}

				if (-1 == def.animationId * 1963653347 && def.transforms == null) {
					if(guard >= 2024267945) throw new IllegalStateException();

					renderable = def.buildModel(4, orientation, heights, worldX, centerHeight, worldZ, -2147471327);
				} else {
					renderable = new AnimatedDynamicObject(objectId, 4, orientation, plane, tileX, tileY,
							def.animationId * 1963653347, def.animationFlag, null);
				}

				landscape.addMultiTile(level, tileX, tileY, centerHeight, renderable, null,
						SceneTiles.WALL_DIRECTION_MASKS[orientation], 0, offset * SceneTiles.DIR_DX[orientation],
						offset * SceneTiles.DIR_DY[orientation], key, flags);
			} else {
				// Type 6 uses half the existing location's decorationOffset, or 8 when the tile is
				// empty, scaled by the diagonal tables. It passes mask 256 with the orientation,
				// and the model comes from orientation + 4.
				if (6 == type) {
					if(guard >= 2024267945) return;

					long locationFlags = landscape.getLocationFlags(level, tileX, tileY);
					int offset;
					if (locationFlags != 0L) {
						offset = ValueType.loadObject(ArrayAssignTask.extractIndexBits(locationFlags), (short) 20992).decorationOffset
								* 1705883895 / 2;
					} else {
						offset = 8;
					}

					Renderable renderable;
					if (def.animationId * 1963653347 == -1) {
						if(guard >= 2024267945) throw new IllegalStateException();

						if (def.transforms == null) {
							renderable = def.buildModel(4, orientation + 4, heights, worldX, centerHeight, worldZ, -1968968377);
						} else {
							renderable = new AnimatedDynamicObject(objectId, 4, orientation + 4, plane, tileX, tileY,
									def.animationId * 1963653347, def.animationFlag, null);
						}

						landscape.addMultiTile(level, tileX, tileY, centerHeight, renderable, null, 256, orientation,
								offset * MapLoader.DIAG_DX[orientation],
								offset * MapLoader.DIAG_DY[orientation], key, flags);
					} else {
						renderable = new AnimatedDynamicObject(objectId, 4, orientation + 4, plane, tileX, tileY,
								def.animationId * 1963653347, def.animationFlag, null);
						landscape.addMultiTile(level, tileX, tileY, centerHeight, renderable, null, 256, orientation,
								offset * MapLoader.DIAG_DX[orientation],
								offset * MapLoader.DIAG_DY[orientation], key, flags);
					}
				} else if (7 == type) {
					if(guard >= 2024267945) return;

					// Type 7 turns the piece half a turn, (orientation + 2) & 3, so 3 becomes 1.
					// It uses rotation + 4 for the model and has no offset.
					int rotation = orientation + 2 & 3;
					Renderable renderable;
					if (def.animationId * 1963653347 == -1) {
						if(guard >= 2024267945) throw new IllegalStateException();

						if (def.transforms == null) {
							if(guard >= 2024267945) throw new IllegalStateException();

							renderable = def.buildModel(4, rotation + 4, heights, worldX, centerHeight, worldZ, -2040124397);
							landscape.addMultiTile(level, tileX, tileY, centerHeight, renderable, null, 256, rotation, 0, 0, key,
									flags);
							// Returns straight after adding the static model, so the
							// AnimatedDynamicObject below is built only when there is an animation
							// or transforms.
							return;
						}
					}

					renderable = new AnimatedDynamicObject(objectId, 4, rotation + 4, plane, tileX, tileY,
							def.animationId * 1963653347, def.animationFlag, null);
					landscape.addMultiTile(level, tileX, tileY, centerHeight, renderable, null, 256, rotation, 0, 0, key, flags);
				} else if (8 == type) {
					if(guard >= 2024267945) return;

					int offset = 8;
					long locationFlags = landscape.getLocationFlags(level, tileX, tileY);
					if (0L != locationFlags) {
						if(guard >= 2024267945) throw new IllegalStateException();

						offset = ValueType.loadObject(ArrayAssignTask.extractIndexBits(locationFlags), (short) -398).decorationOffset * 1705883895 / 2;
					}

					int rotation = orientation + 2 & 3;
					Renderable renderable;
					Renderable secondRenderable;
					if (def.animationId * 1963653347 != -1 || def.transforms != null) {
						renderable = new AnimatedDynamicObject(objectId, 4, orientation + 4, plane, tileX, tileY,
								def.animationId * 1963653347, def.animationFlag, null);
						secondRenderable = new AnimatedDynamicObject(objectId, 4, rotation + 4, plane, tileX, tileY,
								def.animationId * 1963653347, def.animationFlag, null);
					} else {
						renderable = def.buildModel(4, orientation + 4, heights, worldX, centerHeight, worldZ, -2096779864);
						secondRenderable = def.buildModel(4, rotation + 4, heights, worldX, centerHeight, worldZ, -2138100629);
					}

					landscape.addMultiTile(level, tileX, tileY, centerHeight, renderable, secondRenderable, 256, orientation,
							offset * MapLoader.DIAG_DX[orientation],
							offset * MapLoader.DIAG_DY[orientation], key, flags);
				}
			}
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "ek.x(" + ')');
		}

	}

	/**
	 * Subclasses supply these hooks. Some take a Buffer2 and others a ClanChannelImpl store, and
	 * none has a body in this class.
	 */
	abstract void drawTile( Buffer2 buffer, byte mode);

	abstract void drawFrame( ClanChannelImpl store);

	abstract void update( Buffer2 buffer);

	abstract void flush( Buffer2 buffer);

	abstract void process( ClanChannelImpl store, int value);

	abstract void reset( Buffer2 buffer);
}
