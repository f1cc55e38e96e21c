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

	/**
	 * Part 002's layout pass (twin of part 001's SceneUtil.updateEntries, with the multipliers of
	 * part 002's Widget). Every non-null widget whose parent is parentId gets its size and then its
	 * position worked out against parentWidth x parentHeight; then both scroll offsets are clamped
	 * to 0..(content size minus view size), the upper clamp first, so content smaller than the view
	 * gives 0. Type 0 widgets then have their own children laid out (WorldMapData.addLocation).
	 * revalidate lets the size step queue the resize listener. This build has no child-index
	 * argument: widgets are matched on parentId alone.
	 */
	public static void resizeWidgets(Widget[] widgets, int parentId, int parentWidth, int parentHeight, boolean revalidate, int guard) {
		for (int index = 0; index < widgets.length; index++) {
			Widget widget = widgets[index];
			if (widget != null && widget.parentId * -406687343 == parentId) {
				resizeWidget(widget, parentWidth, parentHeight, revalidate, guard);
				// The position step, as part 001's SceneUtil.updateEntries runs it.
				SpriteData.updateLayout(widget, parentWidth, parentHeight, guard);
				if (widget.scrollX * 1373308277 > widget.scrollWidth * 1727370963 - widget.width * -1115677773) {
					widget.scrollX = widget.scrollWidth * -800687577 - widget.width * 1346957191;
				}

				if (widget.scrollX * 1373308277 < 0) {
					widget.scrollX = 0;
				}

				if (widget.scrollY * 1772436737 > widget.scrollHeight * -2014827871 - widget.height * 2038548197) {
					widget.scrollY = widget.scrollHeight * 1847840161 - widget.height * -1240386075;
				}

				if (widget.scrollY * 1772436737 < 0) {
					widget.scrollY = 0;
				}

				// Children are laid out only after this widget's own scroll has settled.
				if (widget.type * 1180161427 == 0) {
					WorldMapData.addLocation(widgets, widget, revalidate, (byte) -1);
				}
			}
		}
	}

	/**
	 * Size step of the layout pass (twin of part 001's ResourceUtils.updateWidgetPosition). Width
	 * mode 0 keeps baseWidth, 1 is the parent width less baseWidth, 2 takes baseWidth as a share of
	 * 16384 of the parent width; height modes alike. Mode 4 derives one side from the other through
	 * the aspect ratio. The contentType 1337 widget becomes client.viewportWidget, a type 12
	 * widget's input field gets the new view size, and with fireEvent the resize listener is queued
	 * when the width or height differs from its value on entry.
	 */
	public static void resizeWidget(Widget widget, int parentWidth, int parentHeight, boolean fireEvent, int guard) {
		int oldWidth = widget.width * -1115677773;
		int oldHeight = widget.height * 2038548197;
		int widthMode = widget.widthMode;
		if (widthMode * -620602289 == 0) {
			widget.width = widget.baseWidth * -600906027;
		} else if (widthMode * -620602289 == 1) {
			widget.width = MathHelper.scaledDifference(widget.baseWidth, -1834754577, parentWidth, -1145697413);
		} else if (widthMode * -620602289 == 2) {
			widget.width = (widget.baseWidth * -1834754577 * parentWidth >> 14) * -1145697413;
		}

		int heightMode = widget.heightMode;
		if (heightMode * -637700839 == 0) {
			widget.height = widget.baseHeight * 2021042307;
		} else if (heightMode * -637700839 == 1) {
			widget.height = MathHelper.scaledDifference(widget.baseHeight, 1568476975, parentHeight, -1361869075);
		} else if (heightMode * -637700839 == 2) {
			widget.height = (widget.baseHeight * 1568476975 * parentHeight >> 14) * -1361869075;
		}

		// Width derived from the height through the aspect ratio
		if (widthMode * -620602289 == 4) {
			widget.width = widget.height * 2038548197 * widget.aspectNum / widget.aspectDen * -1145697413;
		}

		// Height derived from the width through the aspect ratio
		if (heightMode * -637700839 == 4) {
			widget.height = widget.width * -1115677773 * widget.aspectDen / widget.aspectNum * -1361869075;
		}

		if (widget.contentType * 175857361 == 1337) {
			client.viewportWidget = widget;
		}

		if (widget.type * 1180161427 == 12) {
			widget.getInputField(guard).setViewSize(widget.width * -1115677773, widget.height * 2038548197);
		}

		if (fireEvent && widget.pendingArgs != null) {
			if (widget.width * -1115677773 == oldWidth && widget.height * 2038548197 == oldHeight) {
				return;
			}

			SpawnRequest event = new SpawnRequest();
			event.source = widget;
			event.arguments = widget.pendingArgs;
			client.scriptEvents.append(event);
		}
	}
}
