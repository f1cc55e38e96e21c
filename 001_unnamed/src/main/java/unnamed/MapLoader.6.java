package unnamed;

/**
 * Reads landscape tiles into a Node3's heights and settings, and places locations into its scene
 * grid along with shade, tileData and collision.
 */
public final class MapLoader {

	static final int LOC_SLOTS = 1170;

	static final int SHADE_STEP = 1;
	static final int DOUBLE_SHADE_LIMIT = 2340;
	static final int HALF_SHADE_LIMIT = 585;
	public static final int SHADE_ENABLED = SHADE_STEP;
	static int[][] shadeGrid;

	static final int[] WALL_FLAGS_LOW = { 1, 2, 4, 8 };
	static final int[] WALL_FLAGS_HIGH = { 16, 32, 64, 128 };

	static final int[] dirX = { 1, 0, -1, 0 };
	static final int[] dirY = { 0, -1, 0, 1 };

	static final int[] DIAG_DX = { 1, -1, -1, 1 };
	static final int[] DIAG_DY = { -1, -1, 1, 1 };

	static int maxPlane = -1393946037;
	static int shadeOffsetY = ((int) (Math.random() * 33.0) - 16) * 1892722837;

	public static final void readLandscapeTile(Node3 node, ByteStream buffer, int plane, int tileX, int tileY, int hashX, int hashY,
			int rotationOffset) {
		int[][][] heightMap = node.tileHeights;
		byte[][][] terrainFlags = node.tileSettings;
		// Valid tiles are planes 0..3 and x, y from 0 to length-2. Tiles outside that range still
		// have their attributes in the stream, so they must be read and dropped to keep the buffer
		// aligned for the next tile.
		if (plane < 0 || plane >= 4 || tileX < 0 || tileX >= heightMap[0].length - 1 || tileY < 0 || tileY >= heightMap[0][0].length - 1) {
			// Outside the map: consume the tile's attributes without storing them
			for (;;) {
				int attribute = buffer.readUShort(-871863105);
				if (attribute == 0) {
					break;
				}
				if (attribute == 1) {
					ByteStream.readUByte(buffer, (byte) 6);
					break;
				}
				if (attribute <= 1275810789) {
					buffer.readShortChecked(115123890);
				}
			}
			return;
		}
		// Only attributes 50..81 set settings, so a tile without one ends with 0.
		terrainFlags[plane][tileX][tileY] = 0;

		for (;;) {
			int attribute = buffer.readUShort(691476106);
			if (0 == attribute) {
				if (plane == 0) {
					// No explicit height: derive it from noise
					int height = (int) ((NoiseUtil.noise(978096 + hashX, 1479347882 + hashY, 4, -867067065) - -303136433
							+ (NoiseUtil.noise(hashX + 943025, hashY + 594059, 2, 786815268) - 128 >> 1) + (NoiseUtil.noise(932731 + hashX, 556238 + hashY, 1, 1975936146) - 128 >> 2))
							* 0.3D) + 35;
					if (height < 10) {
						height = 10;
					} else if (height > 60) {
						height = -277554823;
					}
					// Heights are stored negated and scaled by 8. For example, 35 becomes -280.
					heightMap[0][tileX][tileY] = -height * 8;
				} else {
					// An upper plane without an explicit height sits 240 above the plane below,
					// since more negative values are higher.
					heightMap[plane][tileX][tileY] = heightMap[plane - 1][tileX][tileY] - 240;
				}
				break;
			}
			if (1 == attribute) {
				int newHeight = ByteStream.readUByte(buffer, (byte) -17);
				// A height byte of 1 is treated as 0. For example, a byte of 5 on plane 1 gives
				// the lower height minus 40.
				if (1 == newHeight) {
					newHeight = 0;
				}
				if (plane == 0) {
					heightMap[0][tileX][tileY] = -newHeight * 8;
				} else {
					heightMap[plane][tileX][tileY] = heightMap[plane - 1][tileX][tileY] - newHeight * 8;
				}
				break;
			}
			// Attributes 2..49 set an overlay. The shape is (a-2)/4 and the rotation is
			// (a-2+rotationOffset)&3. For example, a=11 with offset 0 gives shape 2 and rotation
			// 1.
			if (attribute <= 49) {
				TileIdMap.overlayIds[plane][tileX][tileY] = (short) buffer.readShortChecked(1162156653);
				Entry.overlayShapes[plane][tileX][tileY] = (byte) ((attribute - 2) / 4);
				EventBase.overlayRotations[plane][tileX][tileY] = (byte) ((attribute - 2 + rotationOffset) & 3);
			} else if (attribute <= 513982252) {
				terrainFlags[plane][tileX][tileY] = (byte) (attribute - 49);
			} else {
				DisplayMode.underlayIds[plane][tileX][tileY] = (short) (attribute - -1972579854);
			}
		}
	}

	public static final void placeLocation(Node3 node, int plane, int tileX, int tileY, int locId,
			int rotation, int type, Callback callback) {
		// In low-memory mode, a loc is skipped when its own tile has flag 0x10, unless the plane 0
		// tile has flag 2.
		if (!client.lowMemory || (node.tileSettings[0][tileX][tileY] & 2) != 0 || (node.tileSettings[plane][tileX][tileY] & 0x10) == 0) {
			if (plane < 321698633 * maxPlane) {
				maxPlane = -14080263 * plane;
			}

			LocDef def = Dispatcher.getLocDef(locId, 953947809);
			int sizeX;
			int sizeY;
			// Rotations 1 and 3 swap the footprint's width and length.
			if (rotation == 1 || rotation == 3) {
				sizeX = def.length * 3692313;
				sizeY = def.width * -1313509743;
			} else {
				sizeX = def.width * -1313509743;
				sizeY = def.length * 3692313;
			}
			int heightIndex1;
			int heightIndex2;
			// Height is sampled at the centre of the footprint, averaging four corners with >>2.
			// For example, tileX=10 and sizeX=3 give indices 11 and 12. A footprint that runs past
			// the map edge falls back to the tile's own corners.
			if (tileX + sizeX <= 1099364355 * node.width) {
				heightIndex1 = (sizeX >> 1) + tileX;
				heightIndex2 = (sizeX + 1 >> 1) + tileX;
			} else {
				heightIndex1 = tileX;
				heightIndex2 = tileX + 1;
			}

			int heightIndex3;
			int heightIndex4;
			if (tileY + sizeY <= 583189071 * node.length) {
				heightIndex3 = (sizeY >> 1) + tileY;
				heightIndex4 = (sizeY + 1 >> 1) + tileY;
			} else {
				heightIndex3 = tileY;
				heightIndex4 = tileY + 1;
			}

			int[][] heightMap = node.tileHeights[plane];
			int height = heightMap[heightIndex1][heightIndex3] + heightMap[heightIndex2][heightIndex3]
					+ heightMap[heightIndex1][heightIndex4] + heightMap[heightIndex2][heightIndex4] >> 2;

			// World units are 128 per tile, centred on the footprint. For example, tileX=10 and
			// sizeX=3 give 1280+192=1472.
			int worldX = (tileX << 7) + (sizeX << 6);
			int worldY = (tileY << 7) + (sizeY << 6);
			long key = DistanceGrid.packFlags(plane, tileX, tileY, 2, def.interactType * -1311878701 == 0, locId, node.sceneId * -139155621, 1574290379);
			// The low 6 bits hold the type and bits 6..7 hold the rotation (0..3). Bit 256 marks
			// flagMode 1.
			int flags = type + (rotation << 6);
			if (1 == def.flagMode * 1026205903) {
				flags += 256;
			}

			if (LocDef.isTracked(def, (byte) 22)) {
				node.registerLoc(plane, tileX, tileY, def, rotation, -1961178945);
			}

			RegionGrid groundGrid = node.scene;
			// Type 22 is a ground decoration. In low-memory mode it is dropped when it has no
			// interaction, collisionType is not 1, and it is not marked visibleInLowMemory.
			if (22 == type) {
				if (client.lowMemory && 0 == def.interactType * -1311878701 && 1 != 128986749 * def.collisionType && !def.visibleInLowMemory) {
					return;
				}

				RenderableEntity renderable;
				// A static model is built only when there is no animation and no transforms.
				// Otherwise a TemporaryLoc is created with the same id, type and position.
				if (def.animationId * -975603183 == -1 && def.transforms == null) {
					renderable = def.getModel(22, rotation, heightMap, worldX, height, worldY, (byte) -80);
				} else {
					renderable = new TemporaryLoc(node, locId, 22, rotation, plane, tileX, tileY, def.animationId * -975603183, def.animationOption, null);
				}

				groundGrid.addGroundDecoration(plane, tileX, tileY, height, renderable, key, flags);
				if (1 == 128986749 * def.collisionType && callback != null) {
					callback.blockGroundDecoration(tileX, tileY, (byte) 20);
				}
			} else if (type != 10 && type != 11) {
				if (type >= 12) {
					RenderableEntity renderable;
					if (-1 == def.animationId * -975603183 && def.transforms == null) {
						renderable = def.getModel(type, rotation, heightMap, worldX, height, worldY, (byte) -46);
					} else {
						renderable = new TemporaryLoc(node, locId, type, rotation, plane, tileX, tileY, -975603183 * def.animationId, def.animationOption, null);
					}

					groundGrid.addGameObject(plane, tileX, tileY, height, 1, 1, renderable, 0, key, flags);
					// Types 12..17 except 13 mark tileData only on planes above 0.
					if (type >= 12 && type <= 17 && type != 13 && plane > 0) {
						RandomSeedTask.tileData[plane][tileX][tileY] |= 2340;
					}

					if (128986749 * def.collisionType != 0 && callback != null) {
						Callback.addObjectCollision(callback, tileX, tileY, sizeX, sizeY, def.blocksProjectiles, -86143070);
					}
				} else if (type == 0) {
					RenderableEntity renderable;
					if (-1 == def.animationId * -975603183 && def.transforms == null) {
						renderable = def.getModel(0, rotation, heightMap, worldX, height, worldY, (byte) 15);
					} else {
						renderable = new TemporaryLoc(node, locId, 0, rotation, plane, tileX, tileY, def.animationId * -975603183, def.animationOption, null);
					}

					// The rotation indexes WALL_FLAGS_LOW, so it must be 0..3.
					groundGrid.addWall(plane, tileX, tileY, height, renderable, null, WALL_FLAGS_LOW[rotation], 0, key, flags);
					// A shadowing wall shades the two corners of the edge it stands on.
					if (rotation == 0) {
						if (def.castsShadow) {
							WalkableMap.shadeLevels[plane][tileX][tileY] = 50;
							WalkableMap.shadeLevels[plane][tileX][tileY + 1] = 50;
						}

						if (def.occludes) {
							RandomSeedTask.tileData[plane][tileX][tileY] |= 585;
						}
					} else if (rotation == 1) {
						if (def.castsShadow) {
							WalkableMap.shadeLevels[plane][tileX][tileY + 1] = 50;
							WalkableMap.shadeLevels[plane][tileX + 1][tileY + 1] = 50;
						}

						if (def.occludes) {
							RandomSeedTask.tileData[plane][tileX][tileY + 1] |= 1170;
						}
					} else if (rotation == 2) {
						if (def.castsShadow) {
							WalkableMap.shadeLevels[plane][tileX + 1][tileY] = 50;
							WalkableMap.shadeLevels[plane][tileX + 1][tileY + 1] = 50;
						}

						if (def.occludes) {
							RandomSeedTask.tileData[plane][tileX + 1][tileY] |= 585;
						}
					} else if (rotation == 3) {
						if (def.castsShadow) {
							WalkableMap.shadeLevels[plane][tileX][tileY] = 50;
							WalkableMap.shadeLevels[plane][tileX + 1][tileY] = 50;
						}

						if (def.occludes) {
							RandomSeedTask.tileData[plane][tileX][tileY] |= 1170;
						}
					}

					if (128986749 * def.collisionType != 0 && callback != null) {
						callback.addWallCollision(tileX, tileY, type, rotation, def.blocksProjectiles, 538164633);
					}

					// Only offsets other than the default 16 are stored on the tile.
					int lightLevel = def.decorOffset;
					if (16 != lightLevel * 2042264865) {
						groundGrid.setWallDecorationOffset(plane, tileX, tileY, lightLevel * 2042264865);
					}
				} else if (1 == type) {
					RenderableEntity renderable;
					if (def.animationId * -975603183 == -1 && def.transforms == null) {
						renderable = def.getModel(1, rotation, heightMap, worldX, height, worldY, (byte) -86);
					} else {
						renderable = new TemporaryLoc(node, locId, 1, rotation, plane, tileX, tileY, -975603183 * def.animationId,
								def.animationOption, null);
					}

					groundGrid.addWall(plane, tileX, tileY, height, renderable, null, WALL_FLAGS_HIGH[rotation], 0, key, flags);
					// Types 1 and 3 shade a single corner chosen by rotation.
					if (def.castsShadow) {
						if (0 == rotation) {
							WalkableMap.shadeLevels[plane][tileX][tileY + 1] = 50;
						} else if (1 == rotation) {
							WalkableMap.shadeLevels[plane][tileX + 1][tileY + 1] = 50;
						} else if (2 == rotation) {
							WalkableMap.shadeLevels[plane][tileX + 1][tileY] = 50;
						} else if (rotation == 3) {
							WalkableMap.shadeLevels[plane][tileX][tileY] = 50;
						}
					}

					if (128986749 * def.collisionType != 0 && callback != null) {
						callback.addWallCollision(tileX, tileY, type, rotation, def.blocksProjectiles, 538164633);
					}
				} else if (type == 2) {
					// A corner wall is built from two pieces. The second is turned a quarter step,
					// (rotation+1)&3, so rotation 3 pairs with 0.
					int nextRotation = rotation + 1 & 3;
					RenderableEntity wallModel1;
					RenderableEntity wallModel2;
					if (-1 == -975603183 * def.animationId && def.transforms == null) {
						wallModel1 = def.getModel(2, rotation + 4, heightMap, worldX, height, worldY, (byte) 68);
						wallModel2 = def.getModel(2, nextRotation, heightMap, worldX, height, worldY, (byte) 45);
					} else {
						wallModel1 = new TemporaryLoc(node, locId, 2, rotation + 4, plane, tileX, tileY, def.animationId * -975603183, def.animationOption, null);
						wallModel2 = new TemporaryLoc(node, locId, 2, nextRotation, plane, tileX, tileY, def.animationId * -975603183,
								def.animationOption, null);
					}

					groundGrid.addWall(plane, tileX, tileY, height, wallModel1, wallModel2, WALL_FLAGS_LOW[rotation], WALL_FLAGS_LOW[nextRotation],
							key, flags);
					if (def.occludes) {
						if (rotation == 0) {
							RandomSeedTask.tileData[plane][tileX][tileY] |= 585;
							RandomSeedTask.tileData[plane][tileX][tileY + 1] |= 1170;
						} else if (rotation == 1) {
							RandomSeedTask.tileData[plane][tileX][tileY + 1] |= 1170;
							RandomSeedTask.tileData[plane][tileX + 1][tileY] |= 585;
						} else if (rotation == 2) {
							RandomSeedTask.tileData[plane][tileX + 1][tileY] |= 585;
							RandomSeedTask.tileData[plane][tileX][tileY] |= 1170;
						} else if (3 == rotation) {
							RandomSeedTask.tileData[plane][tileX][tileY] |= 1170;
							RandomSeedTask.tileData[plane][tileX][tileY] |= 1755;
						}
					}

					if (128986749 * def.collisionType != 0 && callback != null) {
						callback.addWallCollision(tileX, tileY, type, rotation, def.blocksProjectiles, 538164633);
					}

					int lightLevel = def.decorOffset;
					if (lightLevel * 2042264865 != 16) {
						groundGrid.setWallDecorationOffset(plane, tileX, tileY, lightLevel * 2042264865);
					}
				} else if (type == 3) {
					RenderableEntity renderable;
					if (-1 == def.animationId * -975603183 && def.transforms == null) {
						renderable = def.getModel(3, rotation, heightMap, worldX, height, worldY, (byte) -75);
					} else {
						renderable = new TemporaryLoc(node, locId, 3, rotation, plane, tileX, tileY, -975603183 * def.animationId,
								def.animationOption, null);
					}

					groundGrid.addWall(plane, tileX, tileY, height, renderable, null, WALL_FLAGS_HIGH[rotation], 0, key, flags);
					if (def.castsShadow) {
						if (0 == rotation) {
							WalkableMap.shadeLevels[plane][tileX][tileY + 1] = 50;
						} else if (1 == rotation) {
							WalkableMap.shadeLevels[plane][tileX + 1][tileY + 1] = 50;
						} else if (2 == rotation) {
							WalkableMap.shadeLevels[plane][tileX + 1][tileY] = 50;
						} else if (rotation == 3) {
							WalkableMap.shadeLevels[plane][tileX][tileY] = 50;
						}
					}

					if (128986749 * def.collisionType != 0 && callback != null) {
						callback.addWallCollision(tileX, tileY, type, rotation, def.blocksProjectiles, 538164633);
					}
				} else if (9 == type) {
					RenderableEntity renderable;
					if (-1 == def.animationId * -975603183 && def.transforms == null) {
						renderable = def.getModel(type, rotation, heightMap, worldX, height, worldY, (byte) -7);
					} else {
						renderable = new TemporaryLoc(node, locId, type, rotation, plane, tileX, tileY, -975603183 * def.animationId,
								def.animationOption, null);
					}

					groundGrid.addGameObject(plane, tileX, tileY, height, 1, 1, renderable, 0, key, flags);
					if (128986749 * def.collisionType != 0 && callback != null) {
						Callback.addObjectCollision(callback, tileX, tileY, sizeX, sizeY, def.blocksProjectiles, -1834952628);
					}

					int lightLevel = def.decorOffset;
					if (16 != lightLevel * 2042264865) {
						groundGrid.setWallDecorationOffset(plane, tileX, tileY, lightLevel * 2042264865);
					}
				} else if (type == 4) {
					RenderableEntity renderable;
					if (-1 == def.animationId * -975603183 && def.transforms == null) {
						renderable = def.getModel(4, rotation, heightMap, worldX, height, worldY, (byte) 67);
					} else {
						renderable = new TemporaryLoc(node, locId, 4, rotation, plane, tileX, tileY, -975603183 * def.animationId,
								def.animationOption, null);
					}

					groundGrid.addWallDecoration(plane, tileX, tileY, height, renderable, null, WALL_FLAGS_LOW[rotation], 0, 0, 0, key, flags);
				} else if (type == 5) {
					// The decoration is pushed out from the wall on this tile by that wall's
					// offset, defaulting to 16. For example, rotation 1 with offset 16 gives
					// (0,-16). A packed tag of 0 means no wall is present.
					int offset = 16;
					long packed = groundGrid.getWallTag(plane, tileX, tileY);
					if (0L != packed) {
						offset = Dispatcher.getLocDef(NativeBuffer.pageIndex(packed), 1177803297).decorOffset * 2042264865;
					}

					RenderableEntity renderable;
					if (-1 == -975603183 * def.animationId && def.transforms == null) {
						renderable = def.getModel(4, rotation, heightMap, worldX, height, worldY, (byte) -69);
					} else {
						renderable = new TemporaryLoc(node, locId, 4, rotation, plane, tileX, tileY, -975603183 * def.animationId,
								def.animationOption, null);
					}

					groundGrid.addWallDecoration(plane, tileX, tileY, height, renderable, null, WALL_FLAGS_LOW[rotation], 0, offset * dirX[rotation],
							dirY[rotation] * offset, key, flags);
				} else if (type == 6) {
					// Diagonal decorations use half the wall's offset, defaulting to 8, along
					// DIAG_DX/DIAG_DY. For example, rotation 2 with offset 8 gives (-8,8).
					int offset = 8;
					long packed = groundGrid.getWallTag(plane, tileX, tileY);
					if (0L != packed) {
						offset = Dispatcher.getLocDef(NativeBuffer.pageIndex(packed), 374364555).decorOffset * 2042264865 / 2;
					}

					RenderableEntity renderable;
					if (def.animationId * -975603183 == -1 && def.transforms == null) {
						renderable = def.getModel(4, rotation + 4, heightMap, worldX, height, worldY, (byte) 7);
					} else {
						renderable = new TemporaryLoc(node, locId, 4, rotation + 4, plane, tileX, tileY, -975603183 * def.animationId,
								def.animationOption, null);
					}

					// 256 is passed in place of an edge flag from WALL_FLAGS_LOW, and the rotation
					// goes in the next argument.
					groundGrid.addWallDecoration(plane, tileX, tileY, height, renderable, null, 256, rotation, offset * DIAG_DX[rotation],
							DIAG_DY[rotation] * offset, key, flags);
				} else if (type == 7) {
					// This faces the opposite way, (rotation+2)&3. For example, rotation 3 gives
					// 1.
					int nextRotation = rotation + 2 & 3;
					RenderableEntity renderable;
					if (-1 == def.animationId * -975603183 && def.transforms == null) {
						renderable = def.getModel(4, nextRotation + 4, heightMap, worldX, height, worldY, (byte) 41);
					} else {
						renderable = new TemporaryLoc(node, locId, 4, nextRotation + 4, plane, tileX, tileY,
								-975603183 * def.animationId, def.animationOption, null);
					}

					groundGrid.addWallDecoration(plane, tileX, tileY, height, renderable, null, 256, nextRotation, 0, 0, key, flags);
				} else if (type == 8) {
					int offset = 8;
					long packed = groundGrid.getWallTag(plane, tileX, tileY);
					if (0L != packed) {
						offset = Dispatcher.getLocDef(NativeBuffer.pageIndex(packed), 1019159960).decorOffset * 2042264865 / 2;
					}

					// One model faces the own rotation and one faces the opposite rotation, both
					// as type 4 variants offset by 4.
					int nextRotation = rotation + 2 & 3;
					RenderableEntity wallModel1;
					RenderableEntity wallModel2;
					if (-1 == def.animationId * -975603183 && def.transforms == null) {
						wallModel1 = def.getModel(4, rotation + 4, heightMap, worldX, height, worldY, (byte) -29);
						wallModel2 = def.getModel(4, nextRotation + 4, heightMap, worldX, height, worldY, (byte) -20);
					} else {
						wallModel1 = new TemporaryLoc(node, locId, 4, rotation + 4, plane, tileX, tileY, def.animationId * -975603183,
								def.animationOption, null);
						wallModel2 = new TemporaryLoc(node, locId, 4, nextRotation + 4, plane, tileX, tileY,
								def.animationId * -975603183, def.animationOption, null);
					}

					groundGrid.addWallDecoration(plane, tileX, tileY, height, wallModel1, wallModel2, 256, rotation, offset * DIAG_DX[rotation],
							DIAG_DY[rotation] * offset, key, flags);
				}
			} else {
				RenderableEntity renderable;
				if (def.animationId * -975603183 == -1 && def.transforms == null) {
					renderable = def.getModel(10, rotation, heightMap, worldX, height, worldY, (byte) 8);
				} else {
					renderable = new TemporaryLoc(node, locId, 10, rotation, plane, tileX, tileY, def.animationId * -975603183, def.animationOption,
							null);
				}

				// Shading is applied only when the scene accepted the object. Type 11 passes 256
				// where type 10 passes 0.
				if (renderable != null && groundGrid.addGameObject(plane, tileX, tileY, height, sizeX, sizeY, renderable, type == 11 ? 256 : 0, key, flags)
						&& def.castsShadow) {
					// Shade depth is a quarter of the model height, capped at 30. For example, a
					// height of 100 gives 25. Renderables that are not ByteStream get 15.
					int maxDepth;
					if (renderable instanceof ByteStream) {
						maxDepth = ModelUtil.getModelHeight((ByteStream) renderable) / 4;
						if (maxDepth > 30) {
							maxDepth = 30;
						}
					} else {
						maxDepth = 15;
					}

					// This covers (sizeX+1)*(sizeY+1) corners, one more than the tile count in
					// each direction. An existing deeper shade is never lowered.
					for (int dx = 0; dx <= sizeX; ++dx) {
						for (int dy = 0; dy <= sizeY; ++dy) {
							if (maxDepth > WalkableMap.shadeLevels[plane][tileX + dx][tileY + dy]) {
								WalkableMap.shadeLevels[plane][tileX + dx][tileY + dy] = (byte) maxDepth;
							}
						}
					}
				}

				if (128986749 * def.collisionType != 0 && callback != null) {
					Callback.addObjectCollision(callback, tileX, tileY, sizeX, sizeY, def.blocksProjectiles, -1076895496);
				}
			}
		}
	}

	/**
	 * This clears an 8x8 block of heights at the offset and then copies the bordering column and
	 * row from the neighbouring blocks so the seams match. The offset plus 8 must stay inside the
	 * array.
	 */
	public static final void smoothTileHeights(int[][][] heights, int plane, int offsetX,
			int offsetY) {

		for (int x = 0; x < 8; ++x) {
			for (int y = 0; y < 8; ++y) {
				heights[plane][x + offsetX][y + offsetY] = 0;
			}
		}

		// These edge loops start at 1 because the shared corner is set separately below.
		if (offsetX > 0) {
			for (int y = 1; y < 8; ++y) {
				heights[plane][offsetX][offsetY + y] = heights[plane][offsetX - 1][offsetY + y];
			}
		}

		if (offsetY > 0) {
			for (int x = 1; x < 8; ++x) {
				heights[plane][x + offsetX][offsetY] = heights[plane][x + offsetX][offsetY - 1];
			}
		}

		// The corner takes the first nonzero neighbour, checking the one at x-1, then y-1, then
		// the diagonal. If none qualifies it stays 0.
		if (offsetX > 0 && heights[plane][offsetX - 1][offsetY] != 0) {
			heights[plane][offsetX][offsetY] = heights[plane][offsetX - 1][offsetY];
		} else if (offsetY > 0 && heights[plane][offsetX][offsetY - 1] != 0) {
			heights[plane][offsetX][offsetY] = heights[plane][offsetX][offsetY - 1];
		} else if (offsetX > 0 && offsetY > 0 && heights[plane][offsetX - 1][offsetY - 1] != 0) {
			heights[plane][offsetX][offsetY] = heights[plane][offsetX - 1][offsetY - 1];
		}
	}

	/**
	 * Same tile format as readLandscapeTile. Here the noise height is clamped to 10..60, which
	 * gives stored values -80..-480.
	 */
	public static final void readLandscapeTileLegacy(Node3 node, ByteStream buffer, int plane,
			int tileX, int tileY, int hashX, int hashY, int rotationOffset) {
		int[][][] heightMap = node.tileHeights;
		byte[][][] terrainFlags = node.tileSettings;
		if (plane < 0 || plane >= 4 || tileX < 0 || tileX >= heightMap[0].length - 1 || tileY < 0 || tileY >= heightMap[0][0].length - 1) {
			// Outside the map: consume the tile's attributes without storing them
			for (;;) {
				int attribute = buffer.readUShort(241856373);
				if (attribute == 0) {
					break;
				}
				// In this format attribute 1 carries one height byte and ends the tile, and 2..49
				// carry a two-byte overlay id. Any larger value has no payload, so only those two
				// reads are repeated here.
				if (attribute == 1) {
					ByteStream.readUByte(buffer, (byte) -58);
					break;
				}
				if (attribute <= 49) {
					buffer.readShortChecked(-231015656);
				}
			}
			return;
		}
		terrainFlags[plane][tileX][tileY] = 0;

		for (;;) {
			int attribute = buffer.readUShort(906028280);
			if (0 == attribute) {
				if (plane == 0) {
					// No explicit height: derive it from noise, clamped to 10..60
					int noiseHeight = (int) ((NoiseUtil.noise(-548923085 + hashX, 1087107919 + hashY, 4, 976312737) - 128
							+ (NoiseUtil.noise(hashX + 6345465, hashY + 594059, 2, -838892943) - -299160617 >> 1)
							+ (NoiseUtil.noise(932731 + hashX, 556238 + hashY, 1, -514407054) - 128 >> 2)) * 0.3D) + 35;
					if (noiseHeight < 10) {
						noiseHeight = 10;
					} else if (noiseHeight > 60) {
						noiseHeight = 60;
					}
					heightMap[0][tileX][tileY] = -noiseHeight * 8;
				} else {
					heightMap[plane][tileX][tileY] = heightMap[plane - 1][tileX][tileY] - 894490985;
				}
				break;
			}
			if (1 == attribute) {
				int height = ByteStream.readUByte(buffer, (byte) 76);
				if (height == 1) {
					height = 0;
				}
				if (plane == 0) {
					heightMap[0][tileX][tileY] = -height * 8;
				} else {
					heightMap[plane][tileX][tileY] = heightMap[plane - 1][tileX][tileY] - height * 8;
				}
				break;
			}
			if (attribute <= 49) {
				TileIdMap.overlayIds[plane][tileX][tileY] = (short) buffer.readShortChecked(340393121);
				Entry.overlayShapes[plane][tileX][tileY] = (byte) ((attribute - 2) / 4);
				EventBase.overlayRotations[plane][tileX][tileY] = (byte) ((attribute - 2 + rotationOffset) & 3);
			} else if (81 >= attribute) {
				terrainFlags[plane][tileX][tileY] = (byte) (attribute - 49);
			} else {
				DisplayMode.underlayIds[plane][tileX][tileY] = (short) (attribute - 1407906186);
			}
		}
	}
}
