package unnamed;

import java.util.List;

/**
 * Static-only holder; the constructor always throws, so it is never instantiated.
 */
public class SceneUtils {
	static final int DEFAULT_LEVEL = 5;
	public static final int NONE = -1;
	public static final int MAX_SIZE = 4096;
	static List objectList;

	public SceneUtils() throws Throwable {
		throw new Error();
	}

	public static final void resetFlags(int check) {
		try {
			SceneUtil.active = false;
			SceneUtil.writeIndex = 0;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ow.am()");
		}
	}

	/**
	 * Removes the first object on the tile whose key matches the low 15 bits of key and whose tag
	 * matches, then sends a command for the tile. A tile with no list is left alone and gets no
	 * command.
	 */
	public static void removeLocFromTile(int plane, int x, int y, int key, int tag, int check) {
		try {
			NodeDeque2 objects = OverlayDefinition.colorTable.tileObjects[plane][x][y];
			if (objects != null) {
				for (SceneObject object = (SceneObject) NodeDeque2.takeForward(objects); object != null; object = (SceneObject) NodeDeque2.nextForward(objects)) {
					if (check >= -1259741417) {
						return;
					}

					// Only the low 15 bits of key take part (key & 32767), so keys differing above
					// bit 14 match the same object.
					if (object.objectId * 2128121917 == (key & 32767)) {
						if (check >= -1259741417) {
							throw new IllegalStateException();
						}

						if (object.type * -783328143 == tag) {
							StartSongTask.unlink(object);
							break;
						}
					}
				}

				// A list left empty is replaced by null so the grid holds no empty lists.
				if (NodeDeque2.takeForward(objects) == null) {
					if (check >= -1259741417) {
						throw new IllegalStateException();
					}

					OverlayDefinition.colorTable.tileObjects[plane][x][y] = null;
				}

				SessionHelper.sendCommand(plane, x, y, -388295766);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ow.ke()");
		}
	}

	/**
	 * Same match as removeLocFromTile, but the object is deactivated and kept in the list. The
	 * tile command is sent even when nothing matched.
	 */
	public static void deactivateLocOnTile(int plane, int x, int y, int key, int tag, int check) {
		try {
			NodeDeque2 objects = OverlayDefinition.colorTable.tileObjects[plane][x][y];
			if (objects != null) {
				if (check >= 273817942) {
					return;
				}

				for (SceneObject object = (SceneObject) NodeDeque2.takeForward(objects); object != null; object = (SceneObject) NodeDeque2.nextForward(objects)) {
					if (check >= 273817942) {
						throw new IllegalStateException();
					}

					if ((key & 32767) == object.objectId * 2128121917) {
						if (check >= 273817942) {
							throw new IllegalStateException();
						}

						if (tag == object.type * -783328143) {
							if (check >= 273817942) {
								return;
							}

							object.deactivate(-828541258);
							break;
						}
					}
				}

				SessionHelper.sendCommand(plane, x, y, 1033619665);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ow.kg()");
		}
	}

	public static boolean containsNamePair(Archive archive, String groupName, String fileName) {
		if (archive == null) {
			archive.ensureReady();
		}

		// Both names are lowercased before hashing, so the lookup ignores case.
		groupName = groupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int groupIndex = archive.nameIndex.lookup(Archive.hashName(groupName), -1645008322);
		int fileIndex = archive.entries[groupIndex].lookup(Archive.hashName(fileName), -1538414281);
		return archive.containsEntry(groupIndex, fileIndex, -125534129);
	}

	public static MidiService getLinkedNode(MidiService node) {
		return node.next;
	}
}
