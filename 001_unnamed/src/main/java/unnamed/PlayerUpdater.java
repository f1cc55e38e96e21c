/*
 * Places a pathing entity into its world view's grid each update and, when that placement succeeds
 * for a moving entity, advances the view's other entities and its graphics objects. The class is
 * never instantiated; everything is static. playerCache is the same cache that
 * ObjectDefinition3.clearObjectCache empties.
 */
package unnamed;

public class PlayerUpdater extends Definition {

	public static final int playerLimit = 15;
	static final int moveSpeed = 34;
	static final int maxYaw = 7680;
	static final int defaultScale = 128;
	/**
	 * Shared, 64-entry capacity; cleared by clearPlayerCache, clearPlayerCacheAll and
	 * ObjectDefinition3.clearObjectCache.
	 */
	static LruCache playerCache = new LruCache(64); // static playerCache


	// constructor that always throws
	public PlayerUpdater() throws Throwable {
		throw new Error();
	}

	public static void clearPlayerCache() { playerCache.clear(); }

	public static void reserve(Archive arch) {
	}

	public static void clearPlayerCacheAll() {
		playerCache.clear();
	}

	public static void updatePlayer(Node3 view, PathingEntity entity, boolean stationary, byte guard) {
		try {
			// True only when the entity's animation set is enabled and the entity is moving.
			boolean flagged = false;
			if (entity.animationSet.enabled) {
				if(guard >= 14) {
					throw new IllegalStateException();
				}
				if (!stationary) {
					if(guard >= 14) {
						throw new IllegalStateException();
					}
					flagged = true;
				}
			}

			// Plane and path delta are shifted right by 7 before packing; for example, 640 becomes
			// 5.
			long hash = DistanceGrid.packFlags(entity.getViewSizeX(1380827961), entity.getPlane(-2083366624) >> 7, entity.getPathDelta((byte)-66) >> 7, 4, flagged, -638841979 * entity.worldIndex, view.id * -139155621, -1077612941);
			// The height is recomputed before grid insertion so the entity is placed at the
			// current terrain level.
			entity.position.setY(OpcodeHandlers.getInterpolatedHeight(view, entity.getPlane(-2040900040), entity.getPathDelta((byte)64), view.plane * 792933123, (short)206), -1858390628);
			entity.worldView.grid.cycle = client.cycle * -195102339;
			entity.setStationary(stationary, (byte)29);
			// If insertion fails, or the entity is stationary, nothing further runs this update.
			if (view.grid.addEntity(view.plane * 792933123, entity.getPlane(-2040068540), entity.getPathDelta((byte)-61), entity.getPathX(-2129373747), 60, entity.worldView.grid, entity.getPathY((short)29186), hash, false)) {
				if(guard >= 14) {
					return;
				}

				if (!stationary) {
					if(guard >= 14) {
						throw new IllegalStateException();
					}

					LoginHelper.refreshIfEnabled(entity.worldView, -193316470);
					Node3 worldView = entity.worldView;
					// A negative primary index skips the primary entity's movement step.
					if (client.primaryIndex * -1617175157 >= 0) {
						if (worldView.worldEntities.get(-1617175157 * client.primaryIndex) != null) {
							Location.processMovement(worldView, -1617175157 * client.primaryIndex, false, 250024176);
						}
					}

					ClientCounterB.updateEntities(entity.worldView, true, (byte)5);
					worldView = entity.worldView;
					EntityManager manager = client.entityManager;
					int count = manager.activeCount * -2126448481;
					int[] ids = manager.slotIds;

					// Every active slot is processed except the primary and secondary indices,
					// which are handled separately or skipped.
					for (int i = 0; i < count; ++i) {
						if(guard >= 14) {
							throw new IllegalStateException();
						}

						int id = ids[i];
						if(id != client.primaryIndex * -1617175157) {
							if(guard >= 14) {
								throw new IllegalStateException();
							}

							if(client.secondaryIndex * 1658742543 != id) {
								Location.processMovement(worldView, id, true, 250024176);
							}
						}
					}

					ClientCounterB.updateEntities(entity.worldView, false, (byte)5);
					worldView = entity.worldView;

					// Graphics objects on the view's plane that have reached their start cycle are
					// advanced and re-added to the grid. Those not yet started are kept. Others
					// are unlinked.
					for (GraphicsObjectImpl graphic = (GraphicsObjectImpl) NodeDeque2.takeForward(worldView.graphicsObjects); graphic != null; graphic = (GraphicsObjectImpl) NodeDeque2.nextForward(worldView.graphicsObjects)) {
						if(guard >= 14) {
							return;
						}

						if (graphic.level * -1342436349 == worldView.plane * 792933123) {
							if(guard >= 14) {
								throw new IllegalStateException();
							}

							if (!graphic.finished) {
								if (client.cycle * -195102339 >= graphic.startCycle * 1242994835) {
									if(guard >= 14) {
										throw new IllegalStateException();
									}

									graphic.advance(client.elapsedCycles * 1608579381, 65536);
									// A graphic that finishes during this advance is unlinked
									// immediately instead of being added to the grid.
									if (graphic.finished) {
										StartSongTask.unlink(graphic);
										continue;
									}

									worldView.grid.addEntity(graphic.level * -1342436349, graphic.x * 970777365, graphic.y * -164806355, graphic.z * -1188767781, 60, graphic, 0, -1L, false);
								}
								continue;
							}

							if(guard >= 14) {
								return;
							}
						}

						// Reached for graphics on another plane, or ones that were already
						// finished before this pass.
						StartSongTask.unlink(graphic);
					}
				}
			}
		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown as whatever Errors.wrap returns for it.
			throw Errors.wrap(e, "hq.jy()");
		}
	}

}
