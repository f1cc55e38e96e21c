/*
 * Holds a definition whose only decoded value is type, read from file id of archive group 16 and
 * kept in a shared cache keyed by id. loadVarbit takes the same cache, then fetch, then decode
 * path for group 14. Decoding reads opcode bytes until a zero, and opcode 5 carries an unsigned
 * short. The static renderScene places the camera from a focus point, pitch, yaw and zoom, chooses
 * a plane, adds per-axis shake, draws the scene and overlays, and then writes the unshaken camera
 * back into the shared statics.
 */
package unnamed;

import net.runelite.rs.api.RSVarpDefinition;

public class LocationLookup extends BaseDefinition implements RSVarpDefinition {
	public static final int MAX_TYPE_ID = 33;		
	/**
	 * Source of the group 16 files fetched on a cache miss; it must be set through setArchive or
	 * setArchiveAlt before the first miss.
	 */
	static Archive archive;
	static SpriteImage[] mapSceneSprites;
	public static final String EMPTY_NAME = "";	
	static final int FIELD_COUNT = 11;		
	public static int indexId;	
	/**
	 * Shared by load, loadAlt and loadSafe with the id as a long key, and emptied by every
	 * clearCache method; an emptied entry is fetched and decoded again on its next load.
	 */
	static EvictingNodeHashTable cache = new EvictingNodeHashTable(64);		public int type; 			
	/**
	 * A definition that gets no data keeps type 0, which is what load returns for an id whose file
	 * is absent.
	 */
	LocationLookup() {
		type = 0;
	}

	/**
	 * The x, y, width and height arguments reach only resizeViewport; after that call the client's
	 * viewport values replace them for clipping, the pointer test and all drawing.
	 */
	static final void renderScene(int x, int y, int width, int height, int guard) {
		try {
			client.lastMarker -= 1423393881;
			MoveTask.clearPendingScroll(1982690713);
			LookupTables.initTables(1749639462);
			PcmPlayer.playCurrentTrack(-1696311323);
			client.setSceneLocked(true, -1554651935);
			// Movement is updated for every listed player except the entries equal to
			// localPlayerIndex or specialIndex, while the scene is locked from just before the
			// loop until just after it.
			int[] playerIndices = PlayerManager.localPlayerIndices;
			for (int playerCount = PlayerManager.localPlayerCount * -1794629455, index = 0; index < playerCount; ++index) {
				if (client.localPlayerIndex * -2109267551 != playerIndices[index]) {
					if (guard <= -814181313) {
						throw new IllegalStateException();
					} else if (playerIndices[index] == client.specialIndex * -1049273929) {
						if (guard <= -814181313) {
							throw new IllegalStateException();
						}
					} else {
						SincDecimator.updateActorMovement(client.actors[playerIndices[index]], true, -1568414212);
					}
				}
			}
			client.setSceneLocked(false, -1124775799);
			VersionedString.updateObjects(-1583789821);
			Interface.update((byte) 88);
			MusicPatchStream.resizeViewport(x, y, width, height, true, 1425861786);
			x = client.viewportOffsetX * -2007768733;
			y = client.viewportOffsetY * -1310780451;
			width = client.viewportWidth * -1052970327;
			height = client.viewportHeight * -1817754101;
			// right and bottom are exclusive edges, and the pointer test below uses the same
			// half-open box, so a pointer at x + width lies outside.
			int right = x + width;
			int bottom = y + height;
			SoftwareRasterizer2D.setClip(x, y, right, bottom);
			Renderer.resetClipRect();
			// Pitch starts from zoom and is only ever raised: to maxZoom / 256, then to 128 plus
			// the amplitude of shake axis 4 when that axis is active. A zoom of 150 with maxZoom /
			// 256 equal to 200 gives 200.
			int pitch = client.zoom * -1469577095;
			if ((906965081 * client.maxZoom) / 256 > pitch) {
				if (guard <= -814181313) {
					throw new IllegalStateException();
				}
				pitch = (906965081 * client.maxZoom) / 256;
			}
			if (client.shakeActive[4] && 128 + client.shakeAmplitude[4] > pitch) {
				if (guard <= -814181313) {
					throw new IllegalStateException();
				}
				pitch = client.shakeAmplitude[4] + 128;
			}
			// Angles run 0..2047 so they can index the sine and cosine tables directly, and & 2047
			// wraps yaw into that range.
			int yaw = client.cameraYaw * -1153086063 & 2047;
			int focusX = MapArea.mapCount * 1069157793;
			int focusY = ListNode.lastIndex * 149855437;
			int focusZ = JValueComparator.sortOrder * -846038315;
			int zoomScale = SocialManager.computeOffset(pitch, (byte) -106);
			// Each pixel of height above 334, up to 100, moves the distance linearly from zoomMin
			// toward zoomMax; shorter viewports clamp to 0.
			int viewportExtra = height - 334;
			if (viewportExtra < 0) {
				if (guard <= -814181313) {
					return;
				}
				viewportExtra = 0;
			} else if (viewportExtra > 100) {
				if (guard <= -814181313) {
					throw new IllegalStateException();
				}
				viewportExtra = 100;
			}
			// Height 384 gives 50, so with zoomMin 600, zoomMax 800 and zoomScale 256 the distance
			// is (600 + 50 * 200 / 100) * 256 / 256 = 700.
			int distance = (client.zoomMin + viewportExtra * (client.zoomMax - client.zoomMin) / 100) * zoomScale / 256;
			// This parses as (2048 - pitch) & 2047, the negated angle wrapped into range: pitch
			// 256 gives 1792, and pitch 0 stays 0.
			int pitchAngle = 2048 - pitch & 2047;
			int yawAngle = 2048 - yaw & 2047;
			// Rotate the camera offset by pitch, then by yaw
			int offsetY;
			// Rotates the vector (0, distance), and the zero terms are its missing component; >>
			// 16 removes the fixed-point scale of the table values. An angle of 0 skips the
			// rotation, which would leave the vector unchanged.
			if (pitchAngle != 0) {
				if (guard <= -814181313) {
					throw new IllegalStateException();
				}
				int sin = Renderer.sinTable[pitchAngle];
				int cos = Renderer.cosTable[pitchAngle];
				offsetY = cos * 0 - sin * distance >> 16;
				distance = distance * cos + sin * 0 >> 16;
			} else {
				offsetY = 0;
			}
			int offsetX;
			if (yawAngle != 0) {
				if (guard <= -814181313) {
					throw new IllegalStateException();
				}
				int sin = Renderer.sinTable[yawAngle];
				int cos = Renderer.cosTable[yawAngle];
				offsetX = sin * distance + 0 * cos >> 16;
				distance = cos * distance - sin * 0 >> 16;
			} else {
				offsetX = 0;
			}
			// The camera sits at the focus minus the rotated offsets. With smoothCamera set, the
			// results go to a separate group of statics, and the camera statics read later keep
			// their earlier values.
			if (client.smoothCamera) {
				if (guard <= -814181313) {
					throw new IllegalStateException();
				}
				WorldMapRegion.cachedVersion = -937658533 * (focusX - offsetX);
				PacketWriter.unusedCounter = (focusY - offsetY) * -1309852377;
				TileData.offsetZ = (focusZ - distance) * 432815015;
				ScreenMode.zoomLevel = pitch * -162599673;
				Ground.pitchBase = yaw * 272367087;
			} else {
				OutputBuffer.cameraX = (focusX - offsetX) * -56367079;
				JValueComparator.sortMode = (focusY - offsetY) * -753649421;
				Base37Codec.spareIntA = (focusZ - distance) * 1860358645;
				MenuActionType.cameraPitch = pitch * 1658415799;
				client.onCameraPitchChanged(-1);
				CodecUtils.syncCounter = yaw * 2130081559;
			}
			// In camera mode 1 with cameraLevel at least 2, on ticks divisible by 50, the focus
			// tile is sent only when it differs from the tile of sharedClient. It is sent as
			// region base plus tile: a focus x of 6500 is tile 50 (6500 >> 7).
			if (1 == client.cameraMode * -1391828463) {
				if (guard <= -814181313) {
					return;
				}
				if (client.cameraLevel * -404548639 >= 2) {
					if (guard <= -814181313) {
						throw new IllegalStateException();
					}
					if (client.tickCounter * -2058959797 % 50 == 0) {
						if (guard <= -814181313) {
							return;
						}
						if (MapArea.mapCount * 1069157793 >> 7 != HeaderBuilder.sharedClient.x * 447826103 >> 7 || JValueComparator.sortOrder * -846038315 >> 7 != HeaderBuilder.sharedClient.y * 577677539 >> 7) {
							if (guard <= -814181313) {
								return;
							}
							int plane = HeaderBuilder.sharedClient.plane * 1187195037;
							ClientPackets.sendLocation(GameWorld.regionBaseX * -1984383565 + (MapArea.mapCount * 1069157793 >> 7), (JValueComparator.sortOrder * -846038315 >> 7) + client.mapBaseY * -1421375125, plane, true, -671728449);
						}
					}
				}
			}
			// With smoothCamera, IntTable.resolvePlane picks the plane, and preference 180 forces
			// currentPlane. Otherwise the default 3 gives way to currentPlane when a tile flagged
			// 4 lies on the camera-to-target line, when the tile of sharedClient is flagged or
			// lies outside 0..13311, or, for pitch under 310, when a camera or target tile lies
			// outside 0..103.
			int scenePlane;
			choosePlane: {
				if (!client.smoothCamera) {
					if (guard <= -814181313) {
						return;
					}
					if (client.preferences.isActive((short) 180)) {
						if (guard <= -814181313) {
							throw new IllegalStateException();
						}
						scenePlane = MenuActionType.currentPlane * 1817318801;
					} else {
						int cameraPitch = MenuActionType.cameraPitch * 1869714183;
						scenePlane = 3;
						traceLine: {
							if (cameraPitch < 310) {
								int targetTileX;
								int targetZ;
								if (client.cameraMode * -1391828463 == 1) {
									if (guard <= -814181313) {
										throw new IllegalStateException();
									}
									targetTileX = MapArea.mapCount * 1069157793 >> 7;
									targetZ = JValueComparator.sortOrder * -846038315;
								} else {
									targetTileX = HeaderBuilder.sharedClient.x * 447826103 >> 7;
									targetZ = HeaderBuilder.sharedClient.y * 577677539;
								}
								int targetTileZ = targetZ >> 7;
								int cameraTileX = OutputBuffer.cameraX * -2050427863 >> 7;
								int cameraTileZ = Base37Codec.spareIntA * -689139107 >> 7;
								// Each failed bounds check leaves traceLine and also skips the
								// sharedClient check, so scenePlane becomes currentPlane at the
								// fallback below.
								if (cameraTileX < 0) {
									break traceLine;
								}
								if (guard <= -814181313) {
									throw new IllegalStateException();
								}
								if (cameraTileZ < 0 || cameraTileX >= 104) {
									break traceLine;
								}
								if (guard <= -814181313) {
									return;
								}
								if (cameraTileZ >= 104) {
									if (guard <= -814181313) {
										throw new IllegalStateException();
									}
									break traceLine;
								}
								if (targetTileX < 0) {
									break traceLine;
								}
								if (guard <= -814181313) {
									throw new IllegalStateException();
								}
								if (targetTileZ < 0) {
									break traceLine;
								}
								if (guard <= -814181313) {
									throw new IllegalStateException();
								}
								if (targetTileX >= 104) {
									break traceLine;
								}
								if (guard <= -814181313) {
									throw new IllegalStateException();
								}
								if (targetTileZ >= 104) {
									if (guard <= -814181313) {
										throw new IllegalStateException();
									}
									break traceLine;
								}
								// The camera's own tile counts as well. When camera and target
								// share a tile, both walks are skipped, so this is the only tile
								// tested.
								if ((SceneTiles.tileFlags[1817318801 * MenuActionType.currentPlane][cameraTileX][cameraTileZ] & 4) != 0) {
									scenePlane = MenuActionType.currentPlane * 1817318801;
								}
								int deltaX;
								if (targetTileX > cameraTileX) {
									deltaX = targetTileX - cameraTileX;
								} else {
									deltaX = cameraTileX - targetTileX;
								}
								int deltaZ;
								if (targetTileZ > cameraTileZ) {
									deltaZ = targetTileZ - cameraTileZ;
								} else {
									deltaZ = cameraTileZ - targetTileZ;
								}
								// Walk the tiles from the camera to the target; a tile flagged with 4 selects the session plane
								int step;
								int fraction;
								if (deltaX > deltaZ) {
									if (guard <= -814181313) {
										throw new IllegalStateException();
									}
									// deltaX > deltaZ >= 0 keeps the divisor nonzero. step is the
									// z gain per x step scaled by 65536, and fraction starts at
									// half, so deltaX 4 with deltaZ 2 gives step 32768 and z moves
									// on the first and third x steps.
									step = deltaZ * 65536 / deltaX;
									fraction = 32768;
									while (true) {
										if (targetTileX == cameraTileX) {
											break;
										}
										if (guard <= -814181313) {
											throw new IllegalStateException();
										}
										if (cameraTileX < targetTileX) {
											if (guard <= -814181313) {
												return;
											}
											++cameraTileX;
										} else if (cameraTileX > targetTileX) {
											if (guard <= -814181313) {
												throw new IllegalStateException();
											}
											--cameraTileX;
										}
										if ((SceneTiles.tileFlags[MenuActionType.currentPlane * 1817318801][cameraTileX][cameraTileZ] & 4) != 0) {
											if (guard <= -814181313) {
												throw new IllegalStateException();
											}
											scenePlane = 1817318801 * MenuActionType.currentPlane;
										}
										fraction += step;
										if (fraction >= 65536) {
											if (guard <= -814181313) {
												throw new IllegalStateException();
											}
											fraction -= 65536;
											if (cameraTileZ < targetTileZ) {
												if (guard <= -814181313) {
													throw new IllegalStateException();
												}
												++cameraTileZ;
											} else if (cameraTileZ > targetTileZ) {
												if (guard <= -814181313) {
													throw new IllegalStateException();
												}
												--cameraTileZ;
											}
											if ((SceneTiles.tileFlags[MenuActionType.currentPlane * 1817318801][cameraTileX][cameraTileZ] & 4) != 0) {
												if (guard <= -814181313) {
													throw new IllegalStateException();
												}
												scenePlane = 1817318801 * MenuActionType.currentPlane;
											}
										}
									}
								} else if (deltaZ > 0) {
									// Only reached with deltaZ >= deltaX and deltaZ > 0. Equal
									// deltas give step 65536, so x moves on every z step along a
									// pure diagonal.
									step = deltaX * 65536 / deltaZ;
									fraction = 32768;
									while (true) {
										if (cameraTileZ == targetTileZ) {
											break;
										}
										if (guard <= -814181313) {
											return;
										}
										if (cameraTileZ < targetTileZ) {
											if (guard <= -814181313) {
												throw new IllegalStateException();
											}
											++cameraTileZ;
										} else if (cameraTileZ > targetTileZ) {
											if (guard <= -814181313) {
												throw new IllegalStateException();
											}
											--cameraTileZ;
										}
										if ((SceneTiles.tileFlags[MenuActionType.currentPlane * 1817318801][cameraTileX][cameraTileZ] & 4) != 0) {
											if (guard <= -814181313) {
												throw new IllegalStateException();
											}
											scenePlane = 1817318801 * MenuActionType.currentPlane;
										}
										fraction += step;
										if (fraction >= 65536) {
											if (guard <= -814181313) {
												return;
											}
											fraction -= 65536;
											if (cameraTileX < targetTileX) {
												if (guard <= -814181313) {
													throw new IllegalStateException();
												}
												++cameraTileX;
											} else if (cameraTileX > targetTileX) {
												if (guard <= -814181313) {
													return;
												}
												--cameraTileX;
											}
											if ((SceneTiles.tileFlags[MenuActionType.currentPlane * 1817318801][cameraTileX][cameraTileZ] & 4) != 0) {
												if (guard <= -814181313) {
													throw new IllegalStateException();
												}
												scenePlane = 1817318801 * MenuActionType.currentPlane;
											}
										}
									}
								}
							}
							// 13312 is 104 tiles of 128 units. If sharedClient stands on an
							// in-range tile without flag 4, scenePlane keeps what the trace left,
							// 3 or currentPlane.
							if (HeaderBuilder.sharedClient.x * 447826103 >= 0 && HeaderBuilder.sharedClient.y * 577677539 >= 0 && HeaderBuilder.sharedClient.x * 447826103 < 13312 && HeaderBuilder.sharedClient.y * 577677539 < 13312 && (SceneTiles.tileFlags[MenuActionType.currentPlane * 1817318801][HeaderBuilder.sharedClient.x * 447826103 >> 7][HeaderBuilder.sharedClient.y * 577677539 >> 7] & 4) == 0) {
								break choosePlane;
							}
							if (guard <= -814181313) {
								throw new IllegalStateException();
							}
						}
						// Reached after any break out of traceLine, or when the sharedClient check
						// fails.
						scenePlane = MenuActionType.currentPlane * 1817318801;
					}
				} else {
					scenePlane = IntTable.resolvePlane(451958548);
				}
			}
			// The unshaken camera is saved here and written back after drawing, so shake from one
			// call never carries into the next.
			int savedCameraX = OutputBuffer.cameraX * -2050427863;
			int savedCameraY = JValueComparator.sortMode * 2114297915;
			int savedCameraZ = Base37Codec.spareIntA * -689139107;
			int savedPitch = MenuActionType.cameraPitch * 1869714183;
			int savedYaw = CodecUtils.syncCounter * -826527577;
			// Apply the camera shake of each axis
			for (int shakeIndex = 0; shakeIndex < 5; ++shakeIndex) {
				if (guard <= -814181313) {
					throw new IllegalStateException();
				}
				if (client.shakeActive[shakeIndex]) {
					if (guard <= -814181313) {
						throw new IllegalStateException();
					}
					// Each active axis gets a random part in -magnitude..magnitude+1 plus
					// sin(frequency / 100 * phase) * amplitude, and the cast truncates toward
					// zero: magnitude 2 with amplitude 0 yields -2..2. Axes 0 to 4 shift x, y, z,
					// yaw (rewrapped with & 2047) and pitch.
					int shake = (int) (Math.random() * (client.shakeMagnitude[shakeIndex] * 2 + 1) - client.shakeMagnitude[shakeIndex] + Math.sin(client.shakeFrequency[shakeIndex] / 100.0 * client.shakePhase[shakeIndex]) * client.shakeAmplitude[shakeIndex]);
					if (shakeIndex == 0) {
						if (guard <= -814181313) {
							throw new IllegalStateException();
						}
						OutputBuffer.cameraX += -56367079 * shake;
					}
					if (shakeIndex == 1) {
						if (guard <= -814181313) {
							return;
						}
						JValueComparator.sortMode += shake * -753649421;
					}
					if (shakeIndex == 2) {
						Base37Codec.spareIntA += 1860358645 * shake;
					}
					if (shakeIndex == 3) {
						if (guard <= -814181313) {
							throw new IllegalStateException();
						}
						CodecUtils.syncCounter = (2047 & shake + CodecUtils.syncCounter * -826527577) * 2130081559;
					}
					if (shakeIndex == 4) {
						if (guard <= -814181313) {
							return;
						}
						MenuActionType.cameraPitch += shake * 1658415799;
						client.onCameraPitchChanged(-1);
						// A shaken pitch under 128 or over 383 is replaced by a fixed stored
						// value, and each write is followed by onCameraPitchChanged, as all pitch
						// writes here are.
						if (MenuActionType.cameraPitch * 1869714183 < 128) {
							if (guard <= -814181313) {
								throw new IllegalStateException();
							}
							MenuActionType.cameraPitch = 1823824768;
							client.onCameraPitchChanged(-1);
						}
						if (MenuActionType.cameraPitch * 1869714183 > 383) {
							if (guard <= -814181313) {
								throw new IllegalStateException();
							}
							MenuActionType.cameraPitch = -481908791;
							client.onCameraPitchChanged(-1);
						}
					}
				}
			}
			int pointerX = Cursor.mouseX * -1498866663;
			int pointerY = Cursor.mouseY * -278205531;
			// A pending click (lastButton nonzero) takes the press point in place of the pointer.
			if (Cursor.lastButton * 743788703 != 0) {
				if (guard <= -814181313) {
					throw new IllegalStateException();
				}
				pointerX = 1894371577 * Cursor.lastPressedX;
				pointerY = 464680597 * Cursor.lastPressedY;
			}
			// Inside the half-open box the pointer goes to resetScene relative to the viewport: x
			// 4 with pointer x 10 gives 6.
			if (pointerX >= x && pointerX < right && pointerY >= y && pointerY < bottom) {
				if (guard <= -814181313) {
					return;
				}
				PriorityLevel.resetScene(pointerX - x, pointerY - y, -1543055552);
			} else {
				MapRegion.resetFlags(-354459934);
			}
			HorizontalAlign.flushListeners((short) 381);
			client.clearColorBuffer(x, y, width, height, 0);
			HorizontalAlign.flushListeners((short) 381);
			int previousRenderMode = ColorPalette.renderMode;
			// viewportZoom replaces renderMode only for the scene draw, and the previous value
			// is put back right after.
			ColorPalette.renderMode = client.viewportZoom * -1592045029;
			Drawer.scene.drawScene(OutputBuffer.cameraX * -2050427863, JValueComparator.sortMode * 2114297915, Base37Codec.spareIntA * -689139107, MenuActionType.cameraPitch * 1869714183, CodecUtils.syncCounter * -826527577, scenePlane);
			ColorPalette.renderMode = previousRenderMode;
			HorizontalAlign.flushListeners((short) 381);
			Drawer.scene.flush();
			Frame.draw(x, y, width, height, 1521078230);
			// In camera state 2, - binds tighter than <<, so the target tile minus the region base
			// is shifted first: 3 tiles become 384 units. The hint icon, shown when viewportTempX
			// is 0 or more, is visible 10 ticks out of every 20 and is drawn 12 left of and 28
			// above that point.
			if (client.cameraState * 1437214935 == 2) {
				MultiValueIndex.updateCameraOffset(client.cameraBaseX * -1848849191 + (client.cameraTargetX * 1639532511 - GameWorld.regionBaseX * -1984383565 << 7), client.cameraBaseY * -985763273 + (client.cameraTargetY * 657459307 - client.mapBaseY * -1421375125 << 7), client.cameraDistance * -581738750, (byte) 48);
				if (-546788933 * client.viewportTempX > -1 && client.tickCounter * -2058959797 % 20 < 10) {
					if (guard <= -814181313) {
						return;
					}
					MapSectionType.hintIcons[0].draw(client.viewportTempX * -546788933 + x - 12, client.viewportTempY * 1361406555 + y - 28);
				}
			}
			TextureManager.animateTextures(TextureState.textureProvider, client.interfaceId * -1316720395);
			Chat.draw(x, y, width, height, -1608051056);
			OutputBuffer.cameraX = savedCameraX * -56367079;
			JValueComparator.sortMode = savedCameraY * -753649421;
			Base37Codec.spareIntA = savedCameraZ * 1860358645;
			MenuActionType.cameraPitch = savedPitch * 1658415799;
			client.onCameraPitchChanged(-1);
			CodecUtils.syncCounter = 2130081559 * savedYaw;
			// needsRedraw is cleared only once the NetCache ready and urgent counts sum to zero.
			// While it stays set, the viewport just drawn is cleared again and the tooltip label
			// is drawn over it.
			if (client.needsRedraw) {
				if (guard <= -814181313) {
					throw new IllegalStateException();
				}
				if (NetCache.readyCount * 387570927 + 1605236251 * NetCache.urgentCount + 0 == 0) {
					if (guard <= -814181313) {
						throw new IllegalStateException();
					}
					client.needsRedraw = false;
				}
			}
			if (client.needsRedraw) {
				if (guard <= -814181313) {
					throw new IllegalStateException();
				}
				client.clearColorBuffer(x, y, width, height, 0);
				TooltipOption.drawTooltip(MessageChannels.tooltipLabel, false, 1511146921);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fp.gv(" + ')');
		}
	}

	/**
	 * Empties the shared definition cache, as clearCacheB, clearCacheC and clearCacheD also do.
	 */
	public static void clearCacheA() {
		cache.clearAll();
	}

	/**
	 * Replacing the archive leaves definitions already cached in place, and they keep being
	 * returned until a clearCache call.
	 */
	public static void setArchive(Archive archive) {
		LocationLookup.archive = archive;
		indexId = 1520062753 * LocationLookup.archive.getIndexVersion(16, -1339379418);
	}

	static void releaseEntry(int id, int extra) {
		try {
			ItemContainerImpl entry = (ItemContainerImpl) ItemContainerImpl.containers.findByKey(id);
			if (entry == null) {
				return;
			}
			entry.unlink();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fp.j(" + ')');
		}
	}

	public static void setArchiveAlt(Archive archive) {
		LocationLookup.archive = archive;
		indexId = LocationLookup.archive.getIndexVersion(16, -98370102) * 1520062753;
	}
	
	/**
	 * A miss fetches file id from group 16 and decodes it. A missing file still caches a type-0
	 * definition, so later lookups of that id skip the fetch. loadAlt and loadSafe differ only in
	 * the byte passed to decode.
	 */
	public static LocationLookup load(int id) {
		EvictingNodeHashTable cache = LocationLookup.cache;
		long key = id;
		LocationLookup cached = (LocationLookup) cache.getAndTouch(key);
		if (cached != null)
			return cached;

		byte[] data = archive.fetchFile(16, id, (byte) 1);
		LocationLookup definition = new LocationLookup();

		if (data != null)
			definition.decode(new Buffer2(data), (byte) -37);

		LocationLookup.cache.putNode(definition, key);
		return definition;
	}
	
	public static LocationLookup loadAlt(int id) {
		EvictingNodeHashTable cache = LocationLookup.cache;
		long key = id;
		LocationLookup cached = (LocationLookup) cache.getAndTouch(key);
		if (cached != null)
			return cached;

		byte[] data = archive.fetchFile(16, id, (byte) 1);
		LocationLookup definition = new LocationLookup();

		if (data != null)
			definition.decode(new Buffer2(data), (byte) 63);

		LocationLookup.cache.putNode(definition, key);
		return definition;
	}
	
	public static LocationLookup loadSafe(int id) {
		EvictingNodeHashTable cache = LocationLookup.cache;
		long key = id;
		LocationLookup cached = (LocationLookup) cache.getAndTouch(key);
		if (cached != null)
			return cached;

		byte[] data = archive.fetchFile(16, id, (byte) 1);
		LocationLookup definition = new LocationLookup();

		if (data != null)
			definition.decode(new Buffer2(data), (byte) -12);

		LocationLookup.cache.putNode(definition, key);
		return definition;
	}
	
	public static void clearCacheB() {
		cache.clearAll();
	}

	public static void clearCacheC() {
		cache.clearAll();
	}

	public static void clearCacheD() {
		cache.clearAll();
	}

	/**
	 * Takes the same cache-or-fetch path with VarbitComposition's own cache and file id of group
	 * 14 from PcmPlayerFactory.provider; a missing file caches a definition that was never
	 * decoded.
	 */
	public static VarbitComposition loadVarbit(int id, byte mode) {
		try {
			VarbitComposition cached = (VarbitComposition) VarbitComposition.cache.getAndTouch((long) id);
			if (cached != null) {
				if(mode <=1) throw new IllegalStateException();	
				return cached;
			} else {
				byte[] data = PcmPlayerFactory.provider.fetchFile(14, id, (byte) 1);
				VarbitComposition definition = new VarbitComposition();
				if (data != null) {
					if(mode <=1) throw new IllegalStateException();
					definition.decodeAll(new Buffer2(data),-2142044850);
				}

				VarbitComposition.cache.putNode(definition, (long) id);
				return definition;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fp.w(" + ')');
		}
	}

	/**
	 * readFieldB and readFieldC do the same: opcode 5 stores an unsigned short in type, as
	 * readField does, but a failure is not wrapped.
	 */
	void readFieldA(Buffer2 buffer, int opcode) {
		if (5 == opcode) {
			type = 631300975 * buffer.readUnsignedShort(1700485339);
		}
	}

	/**
	 * Any opcode other than 5 reads no payload, so the next byte is taken as the next opcode.
	 * readFieldsAlt repeats this loop.
	 */
	void readFields(Buffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(953878016);
			if (opcode == 0) {
				return;
			}
			this.readField(buffer, opcode, (byte) -7);
		}
	}

	@Override
	public int getType() {
		return type * -2080384113;
	}

	void readFieldB(Buffer2 buffer, int opcode) {
		if (5 == opcode) {
			type = buffer.readUnsignedShort(1754645853) * 631300975;
		}
	}

	void readFieldsAlt(Buffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(953878016);
			if (opcode == 0) {
				return;
			}
			this.readField(buffer, opcode, (byte) -4);
		}
	}

	/**
	 * type gets a value in 0..65535, and a later opcode 5 in the same stream overwrites an earlier
	 * one.
	 */
	void readField(Buffer2 buffer, int opcode, byte mode) {
		if (5 == opcode) {
			try {
				if(mode >=1) throw new IllegalStateException();
				type = buffer.readUnsignedShort(1621058499) * 631300975;
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "fp.s(" + ')');
			}
		}
	}

	void readFieldC(Buffer2 buffer, int opcode) {
		if (5 == opcode) {
			type = buffer.readUnsignedShort(1240671065) * 631300975;
		}
	}

	/**
	 * A RuntimeException raised while reading is rethrown through Errors.wrap with a location tag.
	 */
	void decode(Buffer2 buffer, byte mode) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte(953878016);
				if (opcode == 0) {
					if(mode == 12) throw new IllegalStateException();
					return;
				}

				this.readField(buffer, opcode, (byte) -79);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "fp.v(" + ')');
		}
	}
}
