/*
 * Represents one cell of a scene as a RuneLite Tile: it holds the objects on the cell, a ground
 * object, wall and decorative objects, paint and model data, and an optional bridge tile. Plane,
 * render level and scene coordinates are stored multiplied by constants, and getPlane and
 * getRenderLevel multiply them back. Several Tile methods throw IllegalStateException instead of
 * answering. Two static helpers are also here. decodeImage turns encoded image bytes into a
 * Sprite. computeTileLink checks each player's tile bounds against actors, NPCs and other players,
 * and passes the result to PlayerUpdater.updatePlayer.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.GroundObject;
import net.runelite.api.Point;
import net.runelite.api.Tile;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public final class SceneTile extends ListNode implements Tile {
	static FontRef fontRef;
	SceneTile bridge;
	DecorTile groundObject;
	boolean hasFlag;
	ItemLayer itemLayer;
	Blender paintTile;
	int overlayId;
	ModelUtil modelTile;
	int shape;
	Bisection decorativeObject;
	int rotation;
	boolean walkable;
	UiBuilder wallObject;
	int layerIndex;
	boolean drawable;
	int minX;
	int minY;
	CellEntry[] gameObjects;
	int[] heights;
	int gameObjectCount;
	int plane;
	int renderLevel;
	int sceneX;
	int sceneY;

	@Override
	public DecorTile getGroundObject() {
		return groundObject;
	}

	@Override
	public UiBuilder getWallObject() {
		return wallObject;
	}

	public SceneTile(int level, int x, int y) {
		// Objects and heights both get a fixed capacity of five slots, and gameObjectCount tracks
		// how many object slots are in use.
		gameObjects = new CellEntry[5];
		heights = new int[5];
		gameObjectCount = 0;
		plane = 61870795 * level;
		renderLevel = -487037255 * level;
		sceneX = x * -952150457;
		sceneY = y * 779673491;
	}

	public final static Sprite decodeImage(byte[] bytes, int part) {
		try {
			try {
				BufferedImage image;
				// Holding the ImageIO class lock means only one decode through this method runs at
				// a time.
				synchronized (ImageIO.class) {
					image = ImageIO.read(new ByteArrayInputStream(bytes));
				}
				// ImageIO.read returns null when no reader recognises the bytes; that case falls
				// through to the empty sprite below.
				if (image != null) {
					if (part >= 1748274981) {
						throw new IllegalStateException();
					}
					int width = image.getWidth();
					int height = image.getHeight();
					// The pixels are laid out row by row, with the scan width equal to the image
					// width. For a 3x2 image that gives 6 ints, and pixel (x, y) lands at y*3+x.
					int[] pixels = new int[height * width];
					(new PixelGrabber(image, 0, 0, width, height, pixels, 0, width)).grabPixels();
					return new Sprite(pixels, width, height);
				}
			} catch (IOException exception) {
			} catch (InterruptedException exception) {

			}
			// Both failure cases and an unreadable image return a 0x0 sprite rather than null.
			return new Sprite(0, 0);
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "jy.ap()");
		}
	}

	public static void computeTileLink(Node3 view, SyncMode mode, byte check) {
		// synced counts players whose link was tested in this call and is capped by the decoded
		// client.storedScriptValue. Each player that is processed adds one.
		int playerIndex = 0;
		int synced = 0;
		try {
			for(; playerIndex < view.playerIndexes.size((short)29821); ++playerIndex) {
				// With check equal to 0, the first player examined ends the method through an
				// exception or return. The same guard repeats throughout.
				if (check == 0) {
					throw new IllegalStateException();
				}

				PathingEntity player = (PathingEntity)view.players.get(view.playerIndexes.valueAt(playerIndex, (byte)-39));
				if (player == null) {
					continue;
				}

				// Players in the client's current world view are skipped. The comparison is made
				// on both ids after decoding.
				if (player.worldView.id * -139155621 == 1992130453 * client.worldViewId) {
					if (check == 0) {
						throw new IllegalStateException();
					}
				} else if (player.getRenderMode((short)-32377) == mode && synced < 1605014271 * client.storedScriptValue) {
					++synced;
					boolean linked;
					// leaving this block early means a link was found
					search: {
						// Only SyncMode.FIRST runs the overlap search. Any other matching mode
						// goes straight to linked = false.
						if (SyncMode.FIRST == mode) {
							// The bounds object must be released on every path out of the search.
							// Each break releases it first, and the fall-through releases it at
							// the end.
							IntRect bounds = HslColor.computeTileBounds(player.position, player.animationSet.getSize(1612936678), -985509085);

							// First test: any active actor, found by slot id, whose decoded
							// position lies inside the bounds.
							for(int i = 0; i < client.activeActors.activeCount * -2126448481; ++i) {
								CodecState actor = (CodecState)view.npcs.get(client.activeActors.slotIds[i]);
								if (actor != null) {
									if (check == 0) {
										throw new IllegalStateException();
									}

									if (bounds.contains(1601824715 * actor.x, actor.y * -1516248195, (byte)-23)) {
										if (check == 0) {
											throw new IllegalStateException();
										}

										bounds.release(-1121377499);
										linked = true;
										break search;
									}
								}
							}

							for(int i = 0; i < view.npcIndexes.size((short)26790); ++i) {
								if (check == 0) {
									throw new IllegalStateException();
								}

								NpcActor npc = (NpcActor)view.npcs.get(view.npcIndexes.valueAt(i, (byte)-125));
								if (npc != null) {
									if (check == 0) {
										return;
									}

									if (bounds.contains(npc.x * 1601824715, npc.y * -1516248195, (byte)-106)) {
										if (check == 0) {
											return;
										}

										int option = 0;

										// An NPC inside the bounds counts only if its definition
										// has at least one non-null option name. NPCs with
										// all-null options are passed over.
										while(option < npc.definition.optionNames.length) {
											if (check == 0) {
												throw new IllegalStateException();
											}

											if (npc.definition.optionNames[option] != null) {
												if (check == 0) {
													throw new IllegalStateException();
												}

												bounds.release(-1121377499);
												linked = true;
												break search;
											}

											++option;
										}
									}
								}
							}

							for(int i = 0; i < view.playerIndexes.size((short)13437); ++i) {
								if (check == 0) {
									throw new IllegalStateException();
								}

								PathingEntity other = (PathingEntity)view.players.get(view.playerIndexes.valueAt(i, (byte)-112));
								if (other != null) {
									if (check == 0) {
										throw new IllegalStateException();
									}

									// The player is never tested against itself. Another player
									// counts only when its world view's grid cycle equals the
									// current decoded client cycle.
									if (other != player) {
										if (check == 0) {
											return;
										}

										if (other.worldView.grid.cycle == client.cycle * -195102339) {
											if (check == 0) {
												throw new IllegalStateException();
											}

											IntRect otherBounds = HslColor.computeTileBounds(other.position, other.animationSet.getSize(1612936678), -985509085);
											if (bounds.intersects(otherBounds, -1346696694)) {
												bounds.release(-1121377499);
												otherBounds.release(-1121377499);
												linked = true;
												break search;
											}

											// The other player's bounds are released whether or
											// not they intersect, so none are left held.
											otherBounds.release(-1121377499);
										}
									}
								}
							}

							bounds.release(-1121377499);
						}

						// Reached only when no break fired, so linked is false whenever no actor,
						// NPC or player overlapped.
						linked = false;
					}

					PlayerUpdater.updatePlayer(view, player, linked, (byte)-1);
				}
			}

		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "jy.ju()");
		}
	}

	@Override
	public CellEntry[] getGameObjects() {
		return gameObjects;
	}

	@Override
	public List getGroundItems() {
		// These Tile methods throw unconditionally, so callers cannot use them on this type.
		throw new IllegalStateException();
	}

	@Override
	public LocalPoint getLocalLocation() {
		throw new IllegalStateException();
	}

	@Override
	public int getPlane() {
		return 372589283 * plane;
	}

	@Override
	public int getRenderLevel() {
		return 1633009545 * renderLevel;
	}

	@Override
	public Point getSceneLocation() {
		throw new IllegalStateException();
	}

	@Override
	public WorldPoint getWorldLocation() {
		throw new IllegalStateException();
	}

	@Override
	public Bisection getDecorativeObject() {
		return decorativeObject;
	}

	@Override
	public ItemLayer getItemLayer() {
		return itemLayer;
	}

	@Override
	public ModelUtil getSceneTileModel() {
		return modelTile;
	}

	@Override
	public Blender getSceneTilePaint() {
		return paintTile;
	}

	@Override
	public void setGroundObject(GroundObject object) {
		// A GroundObject that is not a DecorTile fails here with a ClassCastException.
		groundObject = (DecorTile)object;
	}

	@Override
	public SceneTile getBridge() {
		return bridge;
	}
}
