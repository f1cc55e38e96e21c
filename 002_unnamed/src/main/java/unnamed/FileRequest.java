/*
 * Walks the packed object-placement data of one map region in two ways: decodeLandscape adds each
 * placed object to the scene and to the collision map of its plane, and isRegionReady reports
 * whether the models of the objects placed inside the scene are loaded. Both read the same layout:
 * object ids come as large-smart deltas from a start of -1, each followed by a list of position
 * deltas that each carry one attribute byte, and a zero delta ends each list. A FileRequest
 * instance itself only holds an owning archive, a type byte and a count.
 */
package unnamed;

import net.runelite.rs.api.RSNetFileRequest;

public class FileRequest extends BaseDefinition implements RSNetFileRequest {
	final static int CONST_22 = 22;
	Archive owner;
	byte typeByte;
	int count;

	FileRequest() {
	}

	/**
	 * Callers pass check below 1; otherwise the method throws or stops decoding. A position packs
	 * plane, local x and local y as plane << 12 | x << 6 | y, so 4161 gives plane 1 and local tile
	 * (1, 1).
	 */
	final static void decodeLandscape(byte[] data, int baseX, int baseY, RegionGrid scene, CollisionMap[] collisionMaps, byte check) {
		try {
			Buffer2 buffer = new Buffer2(data);
			int objectId = -1;

			decode: while (true) {
				// A zero id delta ends the whole stream.
				int idDelta = buffer.readLargeSmart(1585949147);
				if (idDelta == 0) {
					if (check >= 1) {
						throw new IllegalStateException();
					}
					break;
				}

				// Starting from -1 makes a first delta of 1 give object id 0.
				objectId += idDelta;
				// Positions restart at 0 for each object.
				int position = 0;

				while (true) {
					int positionDelta = buffer.readSmart(339649515);
					if (positionDelta == 0) {
						if (check >= 1) {
							throw new IllegalStateException();
						}
						break;
					}

					// Zero ends the list, so a delta is stored plus one: deltas 4162 then 2 give
					// positions 4161 then 4162.
					position += positionDelta - 1;
					int plane = position >> 12;
					int attributes = buffer.readUnsignedByte(953878016);
					// The top six bits are the shape and the low two the rotation; 89 gives shape
					// 22, rotation 1.
					int shape = attributes >> 2;
					int rotation = attributes & 3;
					int x = (position >> 6 & 63) + baseX;
					int y = (position & 63) + baseY;
					// Only tiles with x and y from 1 to 102 are placed; placements on the edge
					// rows are read and dropped.
					if (x > 0 && y > 0) {
						if (check >= 1) {
							throw new IllegalStateException();
						}

						if (x >= 103 || y >= 103) {
							continue;
						}

						if (check >= 1) {
							break decode;
						}

						int collisionPlane = plane;
						// Bridge tiles place their collision one plane lower.
						if (2 == (SceneTiles.tileFlags[1][x][y] & 2)) {
							if (check >= 1) {
								break decode;
							}

							collisionPlane = plane - 1;
						}

						CollisionMap collisionMap;
						// On plane 0 a bridge flag gives plane -1, so the object is still added to
						// the scene but with no collision map.
						if (collisionPlane >= 0) {
							if (check >= 1) {
								throw new IllegalStateException();
							}

							collisionMap = collisionMaps[collisionPlane];
						} else {
							collisionMap = null;
						}

						NameableRegistry.addTileObjects(plane, x, y, objectId, rotation, shape, scene, collisionMap, -2041787633);
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ld.l(" + ')');
		}
	}

	/**
	 * Returns false if any checked object lacks its models, adding a fixed step to
	 * client.missingObjects for each such object. Callers pass check below -2014827871. Only the
	 * first in-bounds placement of an object is checked; the rest are read and skipped.
	 */
	final static boolean isRegionReady(byte[] data, int baseX, int baseY, int check) {
		try {
			Buffer2 buffer = new Buffer2(data);
			int objectId = -1;
			boolean ready = true;

			while (true) {
				int idDelta = buffer.readLargeSmart(1585949147);
				if (idDelta == 0) {
					if (check >= -2014827871) {
						throw new IllegalStateException();
					}

					// The result comes only after the whole buffer is read, so every object is
					// counted before returning.
					return ready;
				}

				objectId += idDelta;
				boolean checkedObject = false;
				int position = 0;

				while (true) {
					if (checkedObject) {
						if (check >= -2014827871) {
							throw new IllegalStateException();
						}

						// Skip the remaining placements of an object that was already checked.
						if (buffer.readSmart(129394286) == 0) {
							break;
						}

						buffer.readUnsignedByte(953878016);
					} else {
						int positionDelta = buffer.readSmart(1078338799);
						if (positionDelta == 0) {
							if (check >= -2014827871) {
								throw new IllegalStateException();
							}
							break;
						}

						position += positionDelta - 1;
						int attributes = buffer.readUnsignedByte(953878016);
						int shape = attributes >> 2;
						int x = (position >> 6 & 63) + baseX;
						int y = (position & 63) + baseY;
						if (x > 0) {
							if (check >= -2014827871) {
								throw new IllegalStateException();
							}

							if (y > 0 && x < 103) {
								if (check >= -2014827871) {
									throw new IllegalStateException();
								}

								if (y < 103) {
									if (check >= -2014827871) {
										throw new IllegalStateException();
									}

									ModelData definition = ValueType.loadObject(objectId, (short) -12880);
									// In low detail, shape 22 objects with interactType 0,
									// clipType other than 1 and not alwaysLoaded are passed over
									// without setting checkedObject, so the object's next
									// placement is tried.
									if (22 == shape) {
										if (check >= -2014827871) {
											throw new IllegalStateException();
										}

										if (client.lowDetail && definition.interactType * 411172975 == 0) {
											if (check >= -2014827871) {
												throw new IllegalStateException();
											}

											if (1 != definition.clipType * 298527335 && !definition.alwaysLoaded) {
												if (check >= -2014827871) {
													throw new IllegalStateException();
												}
												continue;
											}
										}
									}

									if (!definition.modelsReady(484018991)) {
										if (check >= -2014827871) {
											throw new IllegalStateException();
										}

										client.missingObjects += 1713403921;
										ready = false;
									}

									checkedObject = true;
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ld.n(" + ')');
		}
	}
}
