/*
 * Loads the map and location files for every region slot, then rebuilds the scene from them once
 * all are present and ready. loadMapRegions asks Game.mapsArchive for any buffer not yet held. If
 * a file is missing or not ready, it records a load state and returns, so it must be called again
 * later. When all are ready it resets collision maps and tile flags, decodes terrain and
 * locations, builds the scene, queues packets, prefetches the surrounding regions and moves the
 * game to state 30. The other methods set the login field from pending text, draw a minimap
 * marker, and turn a CharSequence into one byte per char.
 */
package unnamed;

public final class MapRegionLoader {
	public static int sharedFlags;
	static long lastLoadTime;
	public static final int MAX_DEPTH = 9;

	MapRegionLoader() throws Throwable {
		throw new Error();
	}

	/**
	 * guard must be negative: any non-negative value makes a checkpoint throw
	 * IllegalStateException or return early, which can leave the rebuild half done. Every
	 * RuntimeException is wrapped by Errors.wrap.
	 */
	static final void loadMapRegions(byte guard) {
		try {
			SlotTable.pollSession(false, 266942547);
			// The counter starts at zero and each buffer still missing subtracts one fixed step,
			// so it stays zero only when nothing is missing.
			client.missingRegions = 0;
			boolean allLoaded = true;

			// Request every region file that is not loaded yet
			for (int index = 0; index < RestClient.regionBuffers.length; ++index) {
				if (guard >= 0) {
					throw new IllegalStateException();
				}

				// A group id of -1 means the slot has no map file. A buffer already held is kept,
				// so only absent files are requested again.
				if (SettingsC.mapGroupIds[index] != -1) {
					if (guard >= 0) {
						throw new IllegalStateException();
					}

					if (RestClient.regionBuffers[index] == null) {
						if (guard >= 0) {
							throw new IllegalStateException();
						}

						RestClient.regionBuffers[index] = Game.mapsArchive.getFile(SettingsC.mapGroupIds[index], 0, (byte)1);
						if (RestClient.regionBuffers[index] == null) {
							if (guard >= 0) {
								throw new IllegalStateException();
							}

							client.missingRegions -= 763878069;
							allLoaded = false;
						}
					}
				}

				// Location files are fetched through requestRegionVersioned, with
				// AsyncLoader.pixels[index] passed for the same slot.
				if (-1 != BitFlags.locGroupIds[index]) {
					if (guard >= 0) {
						throw new IllegalStateException();
					}

					if (SettingsL.extraBuffers[index] == null) {
						if (guard >= 0) {
							throw new IllegalStateException();
						}

						SettingsL.extraBuffers[index] = Game.mapsArchive.requestRegionVersioned(BitFlags.locGroupIds[index], 0, AsyncLoader.pixels[index], (byte)27);
						if (SettingsL.extraBuffers[index] == null) {
							if (guard >= 0) {
								throw new IllegalStateException();
							}

							client.missingRegions -= 763878069;
							allLoaded = false;
						}
					}
				}
			}

			// If any file is still absent, the method stops here after setting mapLoadState and
			// does not check readiness or build anything.
			if (!allLoaded) {
				if (guard >= 0) {
					throw new IllegalStateException();
				}

				client.mapLoadState = 745700605;
			} else {
				client.loadedRegions = 0;

				// This pass runs only when every requested buffer exists. It ANDs isRegionReady
				// over each location buffer, so one region that is not ready leaves allLoaded
				// false.
				for (int index = 0; index < RestClient.regionBuffers.length; ++index) {
					if (guard >= 0) {
						throw new IllegalStateException();
					}

					byte[] landscape = SettingsL.extraBuffers[index];
					if (landscape != null) {
						if (guard >= 0) {
							throw new IllegalStateException();
						}

						// tempIndices packs region x above bit 8 and region y in the low 8 bits,
						// and each region spans 64 tiles. For example, 12850 (0x3232) gives x = y
						// = 50, so 3200 tiles each before the scene base is subtracted.
						int regionX = (CurveKey.tempIndices[index] >> 8) * 64 - GameWorld.regionBaseX * -1984383565;
						int regionY = (CurveKey.tempIndices[index] & 255) * 64 - client.baseY * -1421375125;
						// In instance mode the readiness check uses the fixed position 10,10
						// instead of the region's offset.
						if (client.instanceMode) {
							if (guard >= 0) {
								throw new IllegalStateException();
							}

							regionX = 10;
							regionY = 10;
						}

						allLoaded &= FileRequest.isRegionReady(landscape, regionX, regionY, -2058830969);
					}
				}

				if (!allLoaded) {
					if (guard >= 0) {
						throw new IllegalStateException();
					}

					client.mapLoadState = 1491401210;
				} else {
					// The 100% loading text is drawn only when the load state product is nonzero.
					if (-724139947 * client.mapLoadState != 0) {
						if (guard >= 0) {
							return;
						}

						TooltipOption.drawTooltip(TextFormat.prefix + LoadingText.label + LoadingText.separator + "100%" + LoadingText.suffix, true, 1535604670);
					}

					HorizontalAlign.flushListeners((short)381);
					Drawer.scene.release();

					for (int plane = 0; plane < 4; ++plane) {
						if (guard >= 0) {
							throw new IllegalStateException();
						}

						client.collisionMaps[plane].initBorderFlags(-965310063);
					}

					// Tile flags for all 4 planes of the 104 by 104 scene are zeroed before any
					// region writes into them.
					for (int plane = 0; plane < 4; ++plane) {
						if (guard >= 0) {
							throw new IllegalStateException();
						}

						for (int x = 0; x < 104; ++x) {
							if (guard >= 0) {
								throw new IllegalStateException();
							}

							for (int y = 0; y < 104; ++y) {
								SceneTiles.tileFlags[plane][x][y] = 0;
							}
						}
					}

					HorizontalAlign.flushListeners((short)381);
					HorizontalAlign.initSceneArrays(-1953251596);
					int regionCount = RestClient.regionBuffers.length;
					IndexComparator.releaseSounds(-1187900253);
					SlotTable.pollSession(true, 266942547);
					// For a normal map, three passes run in order: terrain with collision, filling
					// of regions that have no map file, then locations into the scene.
					if (!client.instanceMode) {
						if (guard >= 0) {
							throw new IllegalStateException();
						}

						for (int index = 0; index < regionCount; ++index) {
							if (guard >= 0) {
								return;
							}

							int regionX = (CurveKey.tempIndices[index] >> 8) * 64 - GameWorld.regionBaseX * -1984383565;
							int regionY = (CurveKey.tempIndices[index] & 255) * 64 - client.baseY * -1421375125;
							byte[] mapData = RestClient.regionBuffers[index];
							if (mapData != null) {
								if (guard >= 0) {
									return;
								}

								HorizontalAlign.flushListeners((short)381);
								// Each map buffer is decoded at its region offset into
								// client.collisionMaps, with the Rotation.cursor and centerChunkY
								// values passed along.
								SplineMath.clearTileFlags(mapData, regionX, regionY, Rotation.cursor * 1984963320 - 48, Loader.centerChunkY * 1310472536 - 48, client.collisionMaps, -1428016323);
							}
						}

						for (int index = 0; index < regionCount; ++index) {
							if (guard >= 0) {
								throw new IllegalStateException();
							}

							int regionX = (CurveKey.tempIndices[index] >> 8) * 64 - GameWorld.regionBaseX * -1984383565;
							int regionY = (CurveKey.tempIndices[index] & 255) * 64 - client.baseY * -1421375125;
							if (RestClient.regionBuffers[index] == null) {
								if (guard >= 0) {
									throw new IllegalStateException();
								}

								// A region without a map file gets its whole 64 by 64 area marked,
								// but only while the centerChunkY product is below 800.
								if (Loader.centerChunkY * -909932757 < 800) {
									if (guard >= 0) {
										return;
									}

									HorizontalAlign.flushListeners((short)381);
									SceneTiles.markArea(regionX, regionY, 64, 64);
								}
							}
						}

						SlotTable.pollSession(true, 266942547);

						for (int index = 0; index < regionCount; ++index) {
							if (guard >= 0) {
								return;
							}

							byte[] landscape = SettingsL.extraBuffers[index];
							if (landscape != null) {
								if (guard >= 0) {
									throw new IllegalStateException();
								}

								int regionX = (CurveKey.tempIndices[index] >> 8) * 64 - GameWorld.regionBaseX * -1984383565;
								int regionY = (CurveKey.tempIndices[index] & 255) * 64 - client.baseY * -1421375125;
								HorizontalAlign.flushListeners((short)381);
								// Locations are decoded after every terrain pass has finished,
								// into Drawer.scene and the same collisionMaps.
								FileRequest.decodeLandscape(landscape, regionX, regionY, Drawer.scene, client.collisionMaps, (byte)-47);
							}
						}
					}

					// An instance is built from a 13 by 13 grid of 8-tile chunks (104 tiles) per
					// plane, each naming a template chunk in regionChunks.
					if (client.instanceMode) {
						if (guard >= 0) {
							throw new IllegalStateException();
						}

						for (int plane = 0; plane < 4; ++plane) {
							if (guard >= 0) {
								return;
							}

							HorizontalAlign.flushListeners((short)381);

							for (int chunkX = 0; chunkX < 13; ++chunkX) {
								chunkLoop:
								for (int chunkY = 0; chunkY < 13; ++chunkY) {
									if (guard >= 0) {
										return;
									}

									int template = client.regionChunks[plane][chunkX][chunkY];
									if (template != -1) {
										if (guard >= 0) {
											throw new IllegalStateException();
										}

										// Unpack the template chunk: plane, rotation and chunk coordinates
										int templatePlane = (template >> 24) & 3;
										int rotation = (template >> 1) & 3;
										int templateX = (template >> 14) & 1023;
										int templateY = (template >> 3) & 2047;
										// templatePlane is bits 24-25, rotation bits 1-2,
										// templateX bits 14-23 and templateY bits 3-13. For
										// example, templateX 400 and templateY 408 give region (50
										// << 8) + 51 = 12851, and offsets (400 & 7) * 8 = 0 and
										// (408 & 7) * 8 = 0 inside it.
										int templateRegion = templateY / 8 + (templateX / 8 << 8);

										for (int index = 0; index < CurveKey.tempIndices.length; ++index) {
											if (guard >= 0) {
												throw new IllegalStateException();
											}

											// The first slot whose region matches and whose map
											// buffer is loaded is used. continue chunkLoop then
											// skips the neighbour fill below.
											if (CurveKey.tempIndices[index] == templateRegion && RestClient.regionBuffers[index] != null) {
												if (guard >= 0) {
													throw new IllegalStateException();
												}

												MapRegion.applyCollisionFlags(RestClient.regionBuffers[index], plane, chunkX * 8, chunkY * 8, templatePlane, (templateX & 7) * 8, (templateY & 7) * 8, rotation, (templateX - chunkX) * 8, (templateY - chunkY) * 8, client.collisionMaps, 1595690184);
												continue chunkLoop;
											}
										}
									}

									if (guard >= 0) {
										throw new IllegalStateException();
									}

									// Reached when the chunk has no template or no loaded region
									// matched it.
									MapRegionUtil.fillTileFromNeighbors(plane, chunkX * 8, chunkY * 8, -792441440);
								}
							}
						}

						for (int chunkX = 0; chunkX < 13; ++chunkX) {
							if (guard >= 0) {
								throw new IllegalStateException();
							}

							for (int chunkY = 0; chunkY < 13; ++chunkY) {
								if (guard >= 0) {
									return;
								}

								// Only plane 0 templates decide which chunks get markArea.
								if (-1 == client.regionChunks[0][chunkX][chunkY]) {
									if (guard >= 0) {
										throw new IllegalStateException();
									}

									SceneTiles.markArea(chunkX * 8, chunkY * 8, 8, 8);
								}
							}
						}

						SlotTable.pollSession(true, 266942547);

						// The location pass walks the same grid. break stops at the first matching
						// slot, so each chunk copies locations from one region at most.
						for (int plane = 0; plane < 4; ++plane) {
							if (guard >= 0) {
								throw new IllegalStateException();
							}

							HorizontalAlign.flushListeners((short)381);

							for (int chunkX = 0; chunkX < 13; ++chunkX) {
								if (guard >= 0) {
									throw new IllegalStateException();
								}

								for (int chunkY = 0; chunkY < 13; ++chunkY) {
									if (guard >= 0) {
										throw new IllegalStateException();
									}

									int template = client.regionChunks[plane][chunkX][chunkY];
									if (template != -1) {
										if (guard >= 0) {
											return;
										}

										int templatePlane = (template >> 24) & 3;
										int rotation = (template >> 1) & 3;
										int templateX = (template >> 14) & 1023;
										int templateY = (template >> 3) & 2047;
										int templateRegion = (templateX / 8 << 8) + templateY / 8;

										for (int index = 0; index < CurveKey.tempIndices.length; ++index) {
											if (CurveKey.tempIndices[index] == templateRegion && null != SettingsL.extraBuffers[index]) {
												if (guard >= 0) {
													throw new IllegalStateException();
												}

												SceneTiles.loadLocations(SettingsL.extraBuffers[index], plane, chunkX * 8, chunkY * 8, templatePlane, (templateX & 7) * 8, (templateY & 7) * 8, rotation, Drawer.scene, client.collisionMaps);
												break;
											}
										}
									}
								}
							}
						}
					}

					SlotTable.pollSession(true, 266942547);
					HorizontalAlign.flushListeners((short)381);
					// The scene is built only after all terrain and location data has been written
					// for both paths.
					SceneTiles.buildScene(Drawer.scene, client.collisionMaps);
					SlotTable.pollSession(true, 266942547);
					// level is capped so it never exceeds the current plane.
					int level = SceneTiles.minPlane * 2029245625;
					if (level > MenuActionType.currentPlane * 1817318801) {
						if (guard >= 0) {
							throw new IllegalStateException();
						}

						level = MenuActionType.currentPlane * 1817318801;
					}

					if (level < MenuActionType.currentPlane * 1817318801 - 1) {
						if (guard >= 0) {
							return;
						}

						int currentPlane = MenuActionType.currentPlane;
					}

					// Low detail keeps the scene's minimum plane at SceneTiles.minPlane; otherwise
					// every plane from 0 is used.
					if (client.isLowDetail) {
						if (guard >= 0) {
							throw new IllegalStateException();
						}

						Drawer.scene.minPlane = SceneTiles.minPlane * 2029245625;
					} else {
						Drawer.scene.minPlane = 0;
					}

					for (int x = 0; x < 104; ++x) {
						if (guard >= 0) {
							throw new IllegalStateException();
						}

						for (int y = 0; y < 104; ++y) {
							// Tile objects are refreshed once for each of the 104 by 104 tiles.
							ClientPacket.updateTileObjects(x, y, -1519615884);
						}
					}

					HorizontalAlign.flushListeners((short)381);
					Layout.refresh(-319090450);
					ModelData.modelCache.clearAll();
					if (SincDecimator.gameClient.isLoggedIn(-192910334)) {
						if (guard >= 0) {
							throw new IllegalStateException();
						}

						// Only while logged in, a detectModifiedClient packet carrying one fixed
						// little-endian int is queued.
						PacketHolder packet = PacketFactory.createPacket(ClientPacket.detectModifiedClient, client.packetWriter.sessionKeys, -1315935044);
						packet.buffer.writeIntLE(1057001181, 1657532580);
						client.packetWriter.queuePacket(packet, (byte)35);
					}

					if (!client.instanceMode) {
						if (guard >= 0) {
							throw new IllegalStateException();
						}

						// The view window in region units is the center ±6 divided by 8. For
						// example, a center of 400 gives 394 / 8 = 49 and 406 / 8 = 50.
						int minX = (Rotation.cursor * 1858733151 - 6) / 8;
						int maxX = (Rotation.cursor * 1858733151 + 6) / 8;
						int minY = (Loader.centerChunkY * -909932757 - 6) / 8;
						int maxY = (Loader.centerChunkY * -909932757 + 6) / 8;

						// Request the region files in the border ring around the visible area
						for (int x = minX - 1; x <= maxX + 1; ++x) {
							for (int y = minY - 1; y <= maxY + 1; ++y) {
								// The loop runs one region past each edge. Cells inside the window
								// hit continue, so only the surrounding ring is requested: for
								// 49..50 that is the ring from 48 to 51.
								if (x >= minX) {
									if (guard >= 0) {
										throw new IllegalStateException();
									}

									if (x <= maxX && y >= minY) {
										if (guard >= 0) {
											throw new IllegalStateException();
										}

										if (y <= maxY) {
											if (guard >= 0) {
												throw new IllegalStateException();
											}

											continue;
										}
									}
								}

								// Each ring region is requested by name twice, once with the "m"
								// prefix and once with "l", both as x_y.
								Game.mapsArchive.requestByName("m" + x + "_" + y, (byte)1);
								Game.mapsArchive.requestByName("l" + x + "_" + y, (byte)1);
							}
						}
					}

					// Game state 30 is set only after the whole rebuild, followed by cache
					// clearing, a packet84 packet and a collision table reset.
					ClientStateUtil.updateGameState(30, 1458369695);
					HorizontalAlign.flushListeners((short)381);
					ClientTimer.clearCaches((byte)-96);
					PacketHolder packet = PacketFactory.createPacket(ClientPacket.packet84, client.packetWriter.sessionKeys, -1516330551);
					client.packetWriter.queuePacket(packet, (byte)35);
					MoveTask.resetCollisionTables(839470379);
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "mz.ht(" + ')');
		}
	}

	/**
	 * mode must equal -2129750678, or the method returns at the first check without touching the
	 * field. currentLoginField gets the fixed value only when text is pending and non-empty; in
	 * every other case it is 0.
	 */
	static void refreshPendingText(int mode) {
		try {
			if (client.hasPendingText) {
				if (mode != -2129750678) {
					return;
				}

				if (Camera.pendingText != null) {
					if (mode != -2129750678) {
						return;
					}

					if (Camera.pendingText.length() > 0) {
						if (mode != -2129750678) {
							throw new IllegalStateException();
						}

						Camera.currentLoginField = 1245316179;
						return;
					}
				}
			}

			Camera.currentLoginField = 0;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "mz.j(" + ')');
		}
	}

	/**
	 * Markers with a squared distance strictly between 4225 (65²) and 90000 (300²) get a rotated
	 * arrow. Nearer or farther ones, or a non-negative guard below 1420860489 check, go to the
	 * fallback. A guard at or above 1420860489 inside the range returns without drawing.
	 */
	static final void drawMinimapMarker(int x, int y, int offsetX, int offsetY, Sprite sprite, SpriteMask mask, int guard) {
		int distanceSq = offsetX * offsetX + offsetY * offsetY;
		if (distanceSq > 4225) {
			if (guard >= 1420860489) {
				return;
			}

			// Distant markers are drawn rotated toward their direction
			if (distanceSq < 90000) {
				if (guard >= 1420860489) {
					return;
				}

				try {
					// Masking to 0..2047 keeps the angle inside the sin and cos tables. The >> 16
					// rescales the fixed-point products, rotating the offset by the camera yaw.
					int angle = client.cameraYaw * -1153086063 & 2047;
					int sin = Renderer.sinTable[angle];
					int cos = Renderer.cosTable[angle];
					int rotatedX = offsetX * cos + offsetY * sin >> 16;
					int rotatedY = offsetY * cos - offsetX * sin >> 16;
					double theta = Math.atan2(rotatedX, rotatedY);
					// The arrow sits on a circle of half the mask width minus 25, at the angle of
					// the rotated offset.
					int radius = mask.originX * 484772747 / 2 - 25;
					int arrowX = (int)(Math.sin(theta) * (double)radius);
					int arrowY = (int)(Math.cos(theta) * (double)radius);
					PacketHolder.canvas.drawRotated(x + mask.originX * 484772747 / 2 - 10 + arrowX, y + mask.originY * 1166314117 / 2 - 10 - arrowY - 10, 20, 20, 15, 15, theta, 256);
					return;
				} catch (RuntimeException e) {
					throw Errors.wrap(e, "mz.ls(" + ')');
				}
			}
		}

		try {
			CharHashing.drawMinimapMarkerFallback(x, y, offsetX, offsetY, sprite, mask, (byte)126);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "mz.ls(" + ')');
		}
	}

	/**
	 * Output length equals input length. Chars above 255 become 63 ('?'), for example U+20AC gives
	 * 63, and every other char keeps its low byte.
	 */
	public static byte[] toLatin1Bytes(CharSequence sequence) {
		int length = sequence.length();
		byte[] bytes = new byte[length];

		for (int i = 0; i < length; ++i) {
			char c = sequence.charAt(i);
			if (c > 255) {
				bytes[i] = 63;
			} else {
				bytes[i] = (byte)c;
			}
		}

		return bytes;
	}

	/**
	 * Gives exactly the same result as toLatin1Bytes.
	 */
	public static byte[] toBytesChecked(CharSequence sequence) {
		int length = sequence.length();
		byte[] bytes = new byte[length];

		for (int i = 0; i < length; ++i) {
			char c = sequence.charAt(i);
			if (c > 255) {
				bytes[i] = 63;
			} else {
				bytes[i] = (byte)c;
			}
		}

		return bytes;
	}

	/**
	 * Only 0..127 pass through, so for example 'é' (233) becomes 63 although it fits in a byte.
	 */
	public static byte[] toAsciiBytes(CharSequence sequence) {
		int length = sequence.length();
		byte[] bytes = new byte[length];

		for (int i = 0; i < length; ++i) {
			char c = sequence.charAt(i);
			// Characters outside ASCII become '?'
			if (c > 127) {
				bytes[i] = 63;
			} else {
				bytes[i] = (byte)c;
			}
		}

		return bytes;
	}

	/**
	 * Gives exactly the same result as toAsciiBytes.
	 */
	public static byte[] toAsciiBytesAlt(CharSequence sequence) {
		int length = sequence.length();
		byte[] bytes = new byte[length];

		for (int i = 0; i < length; ++i) {
			char c = sequence.charAt(i);
			// Characters outside ASCII become '?'
			if (c > 127) {
				bytes[i] = 63;
			} else {
				bytes[i] = (byte)c;
			}
		}

		return bytes;
	}
}
