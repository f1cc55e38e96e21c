/*
 * Sends chat text packets, shuts down MIDI playback slots, reads item ids out of item containers,
 * splices list nodes, and paints the title and login screen. The four task hooks (drainTasks,
 * completeTasks, processTasks, flushTasks) make the same pass over the shared MidiManager.slots
 * list. Each pass stops, silences and restarts the sound in every live slot, then marks the slot
 * finished so later passes skip it. drawStatusScreen reads most of its inputs from global client
 * and ClientSettings fields, and first rewrites the panel and center coordinates that the rest of
 * the drawing uses. Several static methods take a guard argument that, at set values, either
 * throws IllegalStateException or returns early.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A MidiService subtask whose task hooks all run the slot shutdown pass; each hook sets the
 * inherited finished flag only when the pass gets through every slot without an exception.
 */
public class StartSongTask extends MidiService {

	static String sharedText;

	/**
	 * Queues a TEXT_MESSAGE packet on client.packetWriter, but only while SessionState.current is
	 * non-null. The payload holds the value from lengthWithTerminator written as a byte, then the
	 * text written by writeJagStr, in that order.
	 */
	public static final void sendMessage(String message, int guard) {
		try {
			if (SessionState.current == null) {
				// With no session, the guard decides the outcome: values at or above the threshold
				// throw, and smaller ones return without sending anything.
				if (guard >= 1302364483) {
					throw new IllegalStateException();
				}
				return;
			}
			ClientPacket packet = ClientPacket.TEXT_MESSAGE;
			// The packet buffer is built from the packet type and the writer's sessionKeys, so the
			// writer must already exist when a session is present.
			ByteStream buffer = TaskLock.getBytePacket(packet, client.packetWriter.sessionKeys, (byte) -3);
			buffer.payload.writeByteValue(FriendsChatList.lengthWithTerminator(message, -557013825), (byte) 15);
			StringCodec.writeJagStr(buffer.payload, message, -1559098139);
			client.packetWriter.queuePacket(buffer, (byte) -128);
		} catch (RuntimeException ex) {
			// Runtime failures are rethrown through Errors.wrap with a fixed method tag, so the
			// caller sees a wrapped exception and not the raw one.
			throw Errors.wrap(ex, "ra.ox()");
		}
	}

	@Override
	public boolean drainTasks() {
		Iterator iterator = MidiManager.slots.iterator();

		while (true) {
			while (true) {
				MenuEntry slot;
				// The three nested do-while loops act as a filter: they skip null slots, slots
				// already finished and slots with no player, and return only when the iterator
				// runs out.
				do {
					do {
						do {
							if (!iterator.hasNext()) {
								// Reaching the end of the list is the only path that marks this
								// task finished.
								this.finished = true;
								return true;
							}

							slot = (MenuEntry) iterator.next();
						} while (slot == null);
					} while (slot.finished);
				} while (slot.player == null);

				try {
					// Sounds are stopped and the volume is zeroed before startSequenceAlt, so the
					// restarted track begins at master volume 0.
					MidiPlayer.stopAllSounds(slot.player, (byte) -105);
					slot.player.updateMasterVolume(0, 697979225);
					if (slot.track != null) {
						// Only slots that still hold a track are restarted, and they use their own
						// looping flag; slots without a track are just cleared.
						MidiPlayer.startSequenceAlt(slot.player, slot.track, slot.looping, 1396955417);
					}

					// Clearing track, trackBuffer and pendingData and then setting finished makes
					// the filter above skip this slot on any later pass.
					slot.track = null;
					slot.trackBuffer = null;
					slot.pendingData = null;
					slot.finished = true;
				} catch (Exception ex) {
					// The error goes both to BitUtils2.reportError and, by its message, to this
					// task's recordError. Returning true here still reports the hook as handled
					// even though the pass stopped early.
					BitUtils2.reportError(null, ex, (byte) 74);
					this.recordError(ex.getMessage(), (byte) -56);
					return true;
				}
			}
		}
	}

	@Override
	public boolean completeTasks() {
		Iterator iterator = MidiManager.slots.iterator();

		while (true) {
			while (true) {
				MenuEntry slot;
				do {
					do {
						do {
							if (!iterator.hasNext()) {
								this.finished = true;
								return true;
							}

							slot = (MenuEntry) iterator.next();
						} while (slot == null);
					} while (slot.finished);
				} while (slot.player == null);

				try {
					MidiPlayer.stopAllSounds(slot.player, (byte) -122);
					slot.player.updateMasterVolume(0, 1076061054);
					if (slot.track != null) {
						MidiPlayer.startSequenceAlt(slot.player, slot.track, slot.looping, 1396955417);
					}

					slot.track = null;
					slot.trackBuffer = null;
					slot.pendingData = null;
					slot.finished = true;
				} catch (Exception ex) {
					BitUtils2.reportError(null, ex, (byte) 74);
					this.recordError(ex.getMessage(), (byte) -60);
					return true;
				}
			}
		}
	}

	/**
	 * Finds the container whose key is containerId in ItemContainerImpl.containers and returns
	 * itemIds[slot]. A missing container, a negative slot or a slot at or past the array length
	 * all give -1. For example, with 28 item ids, slot 27 returns itemIds[27], while slots 28 and
	 * -1 return -1.
	 */
	public static int lookupValue(int containerId, int slot, int guard) {
		try {
			ItemContainerImpl container = (ItemContainerImpl) ChainedHashTable.findByKeyOf(ItemContainerImpl.containers, containerId);
			if (container == null) {
				// On each path that would return -1 or read the array, a guard at or above the
				// threshold throws IllegalStateException instead.
				if (guard >= 1163248669) {
					throw new IllegalStateException();
				}
				return -1;
			}
			if (slot >= 0) {
				if (guard >= 1163248669) {
					throw new IllegalStateException();
				}
				int[] itemIds = container.itemIds;
				if (slot < itemIds.length) {
					return itemIds[slot];
				}
				if (guard >= 1163248669) {
					throw new IllegalStateException();
				}
			}
			return -1;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "ra.ap()");
		}
	}

	@Override
	public boolean processTasks(int guard) {
		try {
			// Assumes MidiManager.slots is an ArrayList of MenuEntry; any other element type fails
			// the cast.
			for (MenuEntry slot : (ArrayList<MenuEntry>) MidiManager.slots) {
				if (slot == null) {
					continue;
				}
				// The guard is tested again before each branch, so a wrong guard throws at the
				// first non-null slot even if that slot would be skipped.
				if (guard != 1822823713) {
					throw new IllegalStateException();
				}
				if (slot.finished) {
					continue;
				}
				if (guard != 1822823713) {
					throw new IllegalStateException();
				}
				if (slot.player == null) {
					if (guard != 1822823713) {
						throw new IllegalStateException();
					}
					continue;
				}

				try {
					MidiPlayer.stopAllSounds(slot.player, (byte) 28);
					slot.player.updateMasterVolume(0, 581295381);
					if (slot.track != null) {
						if (guard != 1822823713) {
							throw new IllegalStateException();
						}
						MidiPlayer.startSequenceAlt(slot.player, slot.track, slot.looping, 1396955417);
					}

					slot.track = null;
					slot.trackBuffer = null;
					slot.pendingData = null;
					slot.finished = true;
				} catch (Exception ex) {
					BitUtils2.reportError(null, ex, (byte) 74);
					this.recordError(ex.getMessage(), (byte) -44);
					// Here too an exception ends the pass early, leaves this.finished unset and
					// still returns true.
					return true;
				}
			}

			// Set only after the loop finishes without an exception.
			this.finished = true;
			return true;
		} catch (RuntimeException ex) {
			// Any RuntimeException is wrapped with the same tag that lookupValue uses.
			throw Errors.wrap(ex, "ra.ap()");
		}
	}

	/**
	 * The parent service is handed to MidiService; the name field is set to the class name string
	 * after the super call.
	 */
	public StartSongTask(MidiService parent) {
		super(parent);
		this.name = "StartSongTask";
	}

	public static void unlink(ListNode node) {
		if (node == null) {
			node.onNull();
		} else {
			// detach runs first, and the splice below runs only when node.next is still non-null
			// afterwards.
			node.detach();
			// A non-null next counts as linked, and previous is then dereferenced without a check,
			// so a linked node must have both neighbours. After the splice the neighbours point at
			// each other and the node's own links are cleared.
			if (node.next != null) {
				node.next.previous = node.previous;
				node.previous.next = node.next;
				node.next = null;
				node.previous = null;
			}
		}
	}

	/**
	 * Paints one frame of the title and login screen. It rewrites the panel and center
	 * coordinates, then draws title art, a loading bar for states 0 and 5, the text fields for
	 * state 20, the mode-dependent login box for states 10, 11 and 50, and finally the animated
	 * side pieces, an option sprite and the world button. A guard equal to its set value makes the
	 * method return partway at several branches, leaving the frame partly drawn.
	 */
	public static void drawStatusScreen(FontRef font, FontRef fontLarge, FontRef fontSmall, int guard) {
		try {
			// Centers a 765-pixel panel in the game width. For example, if gameWidth times its
			// multiplier is 1000, offset is (1000 - 765) / 2 = 117.
			int offset = (GameShell.gameWidth * -250679513 - 765) / 2;
			// panelX, centerX and loginBoxCenterX are written through multipliers and read back
			// through other multipliers at every use below; keep both sides in step when changing
			// either one.
			ClientSettings.panelX = 1958836289 * offset;
			CreatedCountHolder.loginBoxCenterX = (ClientSettings.centerX = offset * 836127527 + 1394035910) * 800611273 + 2078836684;

			// The legacy layout draws only the side panel and skips everything that follows.
			if (ClientSettings.useLegacyLayout) {
				ZoneBounds.drawSidePanel(font, fontLarge, 1701118053);
				return;
			}

			// Two title images sit side by side, the second 382 px to the right, and the shared
			// sprite is centered on that same seam by subtracting half its width.
			LinkedNode.titleImage.draw(ClientSettings.panelX * -558458943, 0);
			MayaStore.titleAltImage.draw(ClientSettings.panelX * -558458943 + 382, 0);
			Layout.drawClipped(StringSplitter.shared, ClientSettings.panelX * -558458943 + 382 - StringSplitter.shared.width / 2, 18);

			int state = client.gameState;
			// gameState times its multiplier is compared in place; states 0 and 5 get the loading
			// bar.
			if (state * 2062449695 == 0 || 5 == state * 2062449695) {
				// loading label and progress bar
				font.drawCentered(LoginText.TEXT_LOADING, ClientSettings.centerX * 1117025431 + 180, 225, 16777215, -1);
				// The bar is a 304x34 colored outline with a 302x32 black outline inside it, and
				// its fill area starts at centerX + 30.
				Rasterizer2.drawRectOutline(ClientSettings.centerX * 1117025431 + 28, 233, 304, 34, 9179409);
				Rasterizer2.drawRectOutline(ClientSettings.centerX * 1117025431 + 29, 234, 302, 32, 0);
				// The filled part is loadPercent (times its multiplier) pixels wide, and the black
				// part fills the rest of 300 px. For example, a value of 120 fills 120 px and
				// blacks out the remaining 180.
				Rasterizer2.fillRect(ClientSettings.centerX * 1117025431 + 30, 235, ClientSettings.loadPercent * 1066384097, 30, 9179409);
				int barX = ClientSettings.centerX * 1117025431 + 30;
				int loadPercent = ClientSettings.loadPercent;
				Rasterizer2.fillRect(1066384097 * loadPercent + barX, 235, 300 - loadPercent * 1066384097, 30, 0);
				font.drawCentered(ClientSettings.bottomText, ClientSettings.centerX * 1117025431 + 180, 256, 16777215, -1);
			}

			int enabled;
			// State 20 draws the three message lines, plus the username and password fields unless
			// mode is 4, 10 or 1.
			if (client.gameState * 2062449695 == 20) {
				Layout.drawClipped(LocationSync.sharedState, ClientSettings.centerX * 1117025431 + 180 - LocationSync.sharedState.width / 2, 271 - LocationSync.sharedState.height / 2);
				enabled = 1;
				font.drawCentered(ClientSettings.headerText, ClientSettings.centerX * 1117025431 + 180, 201, 16776960, 0);
				font.drawCentered(ClientSettings.secondLine, ClientSettings.centerX * 1117025431 + 180, 216, 16776960, 0);
				font.drawCentered(ClientSettings.thirdLine, ClientSettings.centerX * 1117025431 + 180, 231, 16776960, 0);

				int mode = ClientSettings.mode;
				if (mode * -63164875 != 4 && 10 != mode * -63164875 && 1 != mode * -63164875) {
					font.drawLeft(LoginText.TEXT_USERNAME, ClientSettings.centerX * 1117025431 + 70, 253, 16777215, 0);

					String username;
					// When the option flag is set, the shown text is one '*' per character of
					// ClientSettings.loginUsername, so its length is shown but not its content.
					if (Cache.hasFlag(client.preferences, (byte) 106)) {
						// In this branch the guard check comes before masking, so a matching guard
						// leaves the username unmasked and undrawn.
						if (guard == -1179148562) {
							return;
						}
						int length = ClientSettings.loginUsername.length();
						char[] masked = new char[length];

						for (int index = 0; index < length; index++) {
							masked[index] = '*';
						}

						username = new String(masked);
					} else {
						username = ClientSettings.loginUsername;
					}

					// Drops characters from the end until the text is at most 200 px wide, so the
					// start of a long username stays visible.
					for (; font.measureWidth(username) > 200; username = username.substring(0, username.length() - 1)) {
					}

					font.drawLeft(FontBase.escapeTags(username), ClientSettings.centerX * 1117025431 + 110, 253, 16777215, 0);

					// The password is always masked, one '*' per character.
					int passwordLength = ClientSettings.loginPassword.length();
					char[] maskedPassword = new char[passwordLength];

					for (int index = 0; index < passwordLength; index++) {
						maskedPassword[index] = '*';
					}

					String password;
					// Unlike the username above, the password is trimmed from the front, keeping
					// its last characters.
					for (password = new String(maskedPassword); font.measureWidth(password) > 200; password = password.substring(1)) {
					}

					font.drawLeft(LoginText.TEXT_PASSWORD + password, ClientSettings.centerX * 1117025431 + 72, 268, 16777215, 0);
				}
			} else {
				enabled = 1;
			}

			int currentState = client.gameState;
			// The labelled block lets states 10 and 11 fall through to the login box. State 50
			// also falls through unless the guard matches, and every other state breaks out to the
			// common drawing after the block.
			loginBox: {
				if (10 != currentState * 2062449695 && 11 != currentState * 2062449695) {
					if (50 != currentState * 2062449695) {
						break loginBox;
					}
					if (guard == -1179148562) {
						return;
					}
				}

				// The login box background is drawn at centerX, y 171, before the mode-specific
				// contents.
				Layout.drawClipped(LocationSync.sharedState, ClientSettings.centerX * 1117025431, 171);

				int mode = ClientSettings.mode;
				// Mode 0 shows a welcome line and two buttons at +27 and +187, each with text
				// wrapped into a 144x40 area.
				if (mode * -63164875 == 0) {
					font.drawCentered(LoginText.TEXT_WELCOME, ClientSettings.centerX * 1117025431 + 180, 251, 16776960, 0);

					int newUserX = ClientSettings.centerX * 1117025431 + 27;
					Layout.drawClipped(CurveKey.cache, newUserX, 271);
					font.drawLines(LoginText.TEXT_NEW_USER, newUserX, 271, 144, 40, 16777215, 0, 1, 1, 0);

					int existingUserX = ClientSettings.centerX * 1117025431 + 187;
					Layout.drawClipped(CurveKey.cache, existingUserX, 271);
					font.drawLines(LoginText.TEXT_EXISTING_USER, existingUserX, 271, 144, 40, 16777215, 0, 1, 1, 0);
				} else if (mode * -63164875 == 1) {
					font.drawCentered(ClientSettings.titleText, ClientSettings.centerX * 1117025431 + 180, 201, 16776960, 0);
					font.drawCentered(ClientSettings.headerText, ClientSettings.centerX * 1117025431 + 180, 236, 16777215, 0);
					font.drawCentered(ClientSettings.secondLine, ClientSettings.centerX * 1117025431 + 180, 251, 16777215, 0);
					font.drawCentered(ClientSettings.thirdLine, ClientSettings.centerX * 1117025431 + 180, 266, 16777215, 0);

					int left = ClientSettings.centerX * 1117025431;
					Layout.drawClipped(CurveKey.cache, left + 27, 301);
					font.drawCentered(LoginText.TEXT_CONTINUE, left + 100, 326, 16777215, 0);

					int right = ClientSettings.centerX * 1117025431;
					Layout.drawClipped(CurveKey.cache, right + 187, 301);
					font.drawCentered(LoginText.TEXT_CANCEL, right + 260, 326, 16777215, 0);
				} else if (2 == mode * -63164875) {
					font.drawCentered(ClientSettings.headerText, CreatedCountHolder.loginBoxCenterX * -1682981537, 201, 16776960, 0);
					font.drawCentered(ClientSettings.secondLine, CreatedCountHolder.loginBoxCenterX * -1682981537, 216, 16776960, 0);
					font.drawCentered(ClientSettings.thirdLine, CreatedCountHolder.loginBoxCenterX * -1682981537, 231, 16776960, 0);
					font.drawLeft(LoginText.TEXT_USERNAME, CreatedCountHolder.loginBoxCenterX * -1682981537 - 110, 253, 16777215, 0);

					String username;
					if (Cache.hasFlag(client.preferences, (byte) 35)) {
						if (guard == -1179148562) {
							return;
						}
						int length = ClientSettings.loginUsername.length();
						char[] masked = new char[length];

						for (int index = 0; index < length; index++) {
							masked[index] = '*';
						}

						username = new String(masked);
					} else {
						username = ClientSettings.loginUsername;
					}

					// The username is trimmed from the front here, keeping the end near the cursor
					// in view. The next line adds the cursor when client.cycle (times its
					// multiplier) mod 40 is below 20 and debugFlag (times its multiplier) is 0.
					// For example, a cycle of 45 gives 5 and shows the cursor, while 65 gives 25
					// and hides it.
					for (; font.measureWidth(username) > 200; username = username.substring(1)) {
					}

					// blinking cursor on the focused field
					font.drawLeft(FontBase.escapeTags(username) + (((client.cycle * -195102339 % 40 < 20) & ClientSettings.debugFlag * -1097018047 == 0) ? WorldMapElementBase.colorTag(16776960, 128598371) + TextFormat.PIPE : ""), CreatedCountHolder.loginBoxCenterX * -1682981537 - 70, 253, 16777215, 0);

					int passwordLength = ClientSettings.loginPassword.length();
					char[] maskedPassword = new char[passwordLength];

					for (int index = 0; index < passwordLength; index++) {
						maskedPassword[index] = '*';
					}

					String password;
					for (password = new String(maskedPassword); font.measureWidth(password) > 200; password = password.substring(1)) {
					}

					// The password cursor needs debugFlag (the focused field) to be 1 and the on half of the
					// 40-frame blink cycle. Since enabled is 1 on every path, it never suppresses
					// the cursor.
					int passwordFocused;
					if (1 == ClientSettings.debugFlag * -1097018047) {
						if (guard == -1179148562) {
							return;
						}
						passwordFocused = 1;
					} else {
						passwordFocused = 0;
					}

					font.drawLeft(LoginText.TEXT_PASSWORD + password + ((passwordFocused & (client.cycle * -195102339 % 40 >= 20 ? 0 : enabled)) != 0 ? WorldMapElementBase.colorTag(16776960, 128598371) + TextFormat.PIPE : ""), CreatedCountHolder.loginBoxCenterX * -1682981537 - 108, 268, 16777215, 0);

					int firstCheckboxX = CreatedCountHolder.loginBoxCenterX * -1682981537 - 117;
					// Each checkbox label starts 5 px right of its sprite. For example, a 13 px
					// sprite at x puts the label at x + 18.
					Layout firstCheckbox = GameConstants.loadSprite(client.spriteArchive, ClientSettings.spriteIndex, (byte) -18);
					Layout.drawClipped(firstCheckbox, firstCheckboxX, 277);
					int firstLabelX = firstCheckbox.width + 5 + firstCheckboxX;
					fontLarge.drawLeft(LoginText.TEXT_REMEMBER, firstLabelX, 290, 16776960, 0);

					int secondCheckboxX = CreatedCountHolder.loginBoxCenterX * -1682981537 + 24;
					// The second checkbox sprite is picked from the preference flag returned by
					// hasFlag and from selectedName.
					Layout secondCheckbox = GameConstants.loadSprite(Cache.hasFlag(client.preferences, (byte) 33), ClientSettings.selectedName, (byte) -80);
					Layout.drawClipped(secondCheckbox, secondCheckboxX, 277);
					int secondLabelX = secondCheckboxX + (secondCheckbox.width + 5);
					fontLarge.drawLeft(LoginText.TEXT_HIDE, secondLabelX, 290, 16776960, 0);

					int left = CreatedCountHolder.loginBoxCenterX * -1682981537;
					Layout.drawClipped(CurveKey.cache, left - 153, 301);
					font.drawCentered(LoginText.TEXT_LOGIN, left - 80, 326, 16777215, 0);

					int right = CreatedCountHolder.loginBoxCenterX * -1682981537;
					Layout.drawClipped(CurveKey.cache, right + 7, 301);
					font.drawCentered(LoginText.TEXT_CANCEL, right + 80, 326, 16777215, 0);

					// linkState picks which help-link text is stored in MapRegion.regionName and
					// drawn below the buttons.
					if (ClientSettings.linkState * -45553965 != 2) {
						MapRegion.regionName = LoginText.TEXT_HELP_LINK;
					} else {
						MapRegion.regionName = LoginText.TEXT_HELP_LINK_ALT;
					}

					// Two 11 px high rectangles are stored at loginBoxCenterX, y 357; their widths
					// are those of the help link and the second link measured in fontLarge.
					TaskQueue.connectionPool = new IntRect(CreatedCountHolder.loginBoxCenterX * -1682981537, 357, fontLarge.measureWidth(MapRegion.regionName), 11);
					StateConstants.renderer = new IntRect(CreatedCountHolder.loginBoxCenterX * -1682981537, 357, fontLarge.measureWidth(LoginText.TEXT_SECOND_LINK), 11);
					fontLarge.drawCentered(MapRegion.regionName, CreatedCountHolder.loginBoxCenterX * -1682981537, 357, 16777215, 0);
				} else if (3 == mode * -63164875) {
					font.drawCentered(LoginText.TEXT_NOTICE_TITLE, ClientSettings.centerX * 1117025431 + 180, 201, 16776960, 0);
					fontLarge.drawCentered(LoginText.TEXT_NOTICE_LINE1, ClientSettings.centerX * 1117025431 + 180, 221, 16776960, 0);
					fontLarge.drawCentered(LoginText.TEXT_NOTICE_LINE2, ClientSettings.centerX * 1117025431 + 180, 241, 16776960, 0);

					int upper = ClientSettings.centerX * 1117025431;
					Layout.drawClipped(CurveKey.cache, upper + 107, 256);
					fontSmall.drawCentered(LoginText.TEXT_OK, upper + 180, 281, 16777215, 0);

					int lower = ClientSettings.centerX * 1117025431;
					Layout.drawClipped(CurveKey.cache, lower + 107, 306);
					fontSmall.drawCentered(LoginText.TEXT_ALT_OPTION, lower + 180, 331, 16777215, 0);
				} else if (mode * -63164875 == 4) {
					// A matching guard returns before any of mode 4 is drawn.
					if (guard == -1179148562) {
						return;
					}
					font.drawCentered(LoginText.TEXT_CODE_TITLE, ClientSettings.centerX * 1117025431 + 180, 201, 16776960, 0);
					font.drawCentered(ClientSettings.headerText, ClientSettings.centerX * 1117025431 + 180, 236, 16777215, 0);
					font.drawCentered(ClientSettings.secondLine, ClientSettings.centerX * 1117025431 + 180, 251, 16777215, 0);
					font.drawCentered(ClientSettings.thirdLine, ClientSettings.centerX * 1117025431 + 180, 266, 16777215, 0);

					String label = LoginText.TEXT_CODE_LABEL;
					// The masked code text has one '*' per character of Bounds.label, followed by
					// a cursor that blinks without any focus check.
					int length = Bounds.label.length();
					char[] masked = new char[length];

					for (int index = 0; index < length; index++) {
						masked[index] = '*';
					}

					String code = new String(masked);
					font.drawLeft(label + code + (client.cycle * -195102339 % 40 < 20 ? WorldMapElementBase.colorTag(16776960, 128598371) + TextFormat.PIPE : ""), ClientSettings.centerX * 1117025431 + 72, 281, 16777215, 0);

					font.drawLeft(LoginText.TEXT_OPTION_LINE1, ClientSettings.centerX * 1117025431 + 171, 273, 16776960, 0);
					font.drawLeft(LoginText.TEXT_OPTION_LINE2, ClientSettings.centerX * 1117025431 + 171, 288, 16776960, 0);

					// The toggle sprite goes 15 px past the end of the second option line. Its y
					// is 288 minus the font ascent, so the sprite's top lines up with the top of
					// the text drawn at baseline 288.
					int toggleX = ClientSettings.centerX * 1117025431 + 171 + font.measureWidth(LoginText.TEXT_OPTION_LINE2) + 15;
					int toggleY = 288 - font.ascent;
					Layout.drawClipped(ClientSettings.useAltSprite ? Bounds.sharedBuffer : ModelKeyDefinition.storageProvider, toggleX, toggleY);

					int left = ClientSettings.centerX * 1117025431;
					Layout.drawClipped(CurveKey.cache, left + 27, 301);
					font.drawCentered(LoginText.TEXT_CONTINUE, left + 100, 326, 16777215, 0);

					int right = ClientSettings.centerX * 1117025431;
					Layout.drawClipped(CurveKey.cache, right + 187, 301);
					font.drawCentered(LoginText.TEXT_CANCEL, right + 260, 326, 16777215, 0);

					fontLarge.drawCentered(LoginText.TEXT_HELP_LINK, ClientSettings.centerX * 1117025431 + 180, 357, 16777215, 0);
				} else if (mode * -63164875 == 5) {
					font.drawCentered(LoginText.TEXT_ENTRY_TITLE, ClientSettings.centerX * 1117025431 + 180, 201, 16776960, 0);
					fontSmall.drawCentered(ClientSettings.headerText, ClientSettings.centerX * 1117025431 + 180, 221, 16776960, 0);
					fontSmall.drawCentered(ClientSettings.secondLine, ClientSettings.centerX * 1117025431 + 180, 236, 16776960, 0);
					fontSmall.drawCentered(ClientSettings.thirdLine, ClientSettings.centerX * 1117025431 + 180, 251, 16776960, 0);

					font.drawLeft(LoginText.TEXT_ENTRY_LABEL, ClientSettings.centerX * 1117025431 + 35, 280, 16777215, 0);

					String username;
					if (Cache.hasFlag(client.preferences, (byte) 76)) {
						if (guard == -1179148562) {
							return;
						}
						int length = ClientSettings.loginUsername.length();
						char[] masked = new char[length];

						for (int index = 0; index < length; index++) {
							masked[index] = '*';
						}

						username = new String(masked);
					} else {
						username = ClientSettings.loginUsername;
					}

					for (; font.measureWidth(username) > 174; username = username.substring(1)) {
					}

					font.drawLeft(FontBase.escapeTags(username) + (client.cycle * -195102339 % 40 < 20 ? WorldMapElementBase.colorTag(16776960, 128598371) + TextFormat.PIPE : ""), ClientSettings.centerX * 1117025431 + 146, 280, 16777215, 0);

					int left = ClientSettings.centerX * 1117025431;
					Layout.drawClipped(CurveKey.cache, left + 27, 301);
					font.drawCentered(LoginText.TEXT_ENTRY_CONFIRM, left + 100, 326, 16777215, 0);

					int right = ClientSettings.centerX * 1117025431;
					Layout.drawClipped(CurveKey.cache, right + 187, 301);
					font.drawCentered(LoginText.TEXT_BACK, right + 260, 326, 16777215, 0);

					fontLarge.drawCentered(LoginText.TEXT_SECOND_LINK, CreatedCountHolder.loginBoxCenterX * -1682981537, 356, 268435455, 0);
				} else if (6 == mode * -63164875) {
					font.drawCentered(ClientSettings.headerText, ClientSettings.centerX * 1117025431 + 180, 201, 16776960, 0);
					font.drawCentered(ClientSettings.secondLine, ClientSettings.centerX * 1117025431 + 180, 216, 16776960, 0);
					font.drawCentered(ClientSettings.thirdLine, ClientSettings.centerX * 1117025431 + 180, 231, 16776960, 0);

					int left = ClientSettings.centerX * 1117025431;
					Layout.drawClipped(CurveKey.cache, left + 107, 301);
					font.drawCentered(LoginText.TEXT_BACK, left + 180, 326, 16777215, 0);
				} else if (7 == mode * -63164875) {
					if (SoundManager.codeEntryEnabled && !client.codeEntryLocked) {
						font.drawCentered(ClientSettings.headerText, CreatedCountHolder.loginBoxCenterX * -1682981537, 201, 16776960, 0);
						font.drawCentered(ClientSettings.secondLine, CreatedCountHolder.loginBoxCenterX * -1682981537, 216, 16776960, 0);
						font.drawCentered(ClientSettings.thirdLine, CreatedCountHolder.loginBoxCenterX * -1682981537, 231, 16776960, 0);

						int x = CreatedCountHolder.loginBoxCenterX * -1682981537 - 150;
						// Each box is 30x40 and the next box starts 35 px further right, or 50 px
						// after slots 1 and 3. Counting from loginBoxCenterX, the boxes land at
						// -150, -115, -65, -30, 20, 55, 90 and 125, with '/' drawn at -78 and 7.
						for (int slot = 0; slot < 8; slot++) {
							if (guard == -1179148562) {
								return;
							}
							Layout.drawScaledClipped(CurveKey.cache, x, 241, 30, 40);

							int selected;
							if (ClientSettings.selectedSlot * -691955639 == slot) {
								if (guard == -1179148562) {
									return;
								}
								selected = 1;
							} else {
								selected = 0;
							}

							// Only the slot matching selectedSlot can show the cursor, and only
							// during the first 20 of every 40 cycles.
							int showCursor = (client.cycle * -195102339 % 40 < 20 ? 1 : 0) & selected;
							String text = ClientSettings.slotTexts[slot];
							// An unset slot text draws as empty, so the cursor alone can still
							// appear.
							if (text == null) {
								text = "";
							}

							String cursor;
							if (showCursor != 0) {
								if (guard == -1179148562) {
									return;
								}
								cursor = WorldMapElementBase.colorTag(16776960, 128598371) + TextFormat.PIPE;
							} else {
								cursor = "";
							}

							font.drawLeft(text + cursor, x + 10, 268, 16777215, 0);

							// a separator follows the second and fourth slots
							if (slot != 1) {
								// Slot 3 can return here on a matching guard before its separator
								// is drawn.
								if (3 != slot) {
									x += 35;
									continue;
								}
								if (guard == -1179148562) {
									return;
								}
							}

							int nextX = x + 50;
							font.drawLeft(FontBase.escapeTags("/"), x + 37, 268, 16777215, 0);
							x = nextX;
						}

						int left = CreatedCountHolder.loginBoxCenterX * -1682981537;
						Layout.drawClipped(CurveKey.cache, left - 153, 301);
						font.drawCentered("Submit", left - 80, 326, 16777215, 0);

						int right = CreatedCountHolder.loginBoxCenterX * -1682981537;
						Layout.drawClipped(CurveKey.cache, right + 7, 301);
						font.drawCentered(LoginText.TEXT_CANCEL, right + 80, 326, 16777215, 0);
					} else {
						font.drawCentered(LoginText.TEXT_WARNING_LINE1, ClientSettings.centerX * 1117025431 + 180, 216, 16776960, 0);
						fontSmall.drawCentered(LoginText.TEXT_WARNING_LINE2, ClientSettings.centerX * 1117025431 + 180, 231, 16776960, 0);
						fontSmall.drawCentered(LoginText.TEXT_WARNING_LINE3, ClientSettings.centerX * 1117025431 + 180, 246, 16776960, 0);

						int left = ClientSettings.centerX * 1117025431;
						Layout.drawClipped(CurveKey.cache, left + 27, 301);
						font.drawCentered(LoginText.TEXT_WARNING_CONFIRM, left + 100, 326, 16777215, 0);

						int right = ClientSettings.centerX * 1117025431;
						Layout.drawClipped(CurveKey.cache, right + 187, 301);
						font.drawCentered(LoginText.TEXT_BACK, right + 260, 326, 16777215, 0);
					}
				} else if (mode * -63164875 == 8) {
					font.drawCentered(LoginText.TEXT_ALERT_LINE1, ClientSettings.centerX * 1117025431 + 180, 216, 16776960, 0);
					fontSmall.drawCentered(LoginText.TEXT_ALERT_LINE2, ClientSettings.centerX * 1117025431 + 180, 231, 16776960, 0);
					fontSmall.drawCentered(LoginText.TEXT_ALERT_LINE3, ClientSettings.centerX * 1117025431 + 180, 246, 16776960, 0);

					int left = ClientSettings.centerX * 1117025431;
					Layout.drawClipped(CurveKey.cache, left + 27, 301);
					font.drawCentered(LoginText.TEXT_ALERT_CONFIRM, left + 100, 326, 16777215, 0);

					int right = ClientSettings.centerX * 1117025431;
					Layout.drawClipped(CurveKey.cache, right + 187, 301);
					font.drawCentered(LoginText.TEXT_BACK, right + 260, 326, 16777215, 0);
				} else if (9 == mode * -63164875) {
					font.drawCentered(ClientSettings.headerText, ClientSettings.centerX * 1117025431 + 180, 221, 16776960, 0);
					font.drawCentered(ClientSettings.secondLine, ClientSettings.centerX * 1117025431 + 180, 246, 16776960, 0);
					font.drawCentered(ClientSettings.thirdLine, ClientSettings.centerX * 1117025431 + 180, 271, 16776960, 0);

					int left = ClientSettings.centerX * 1117025431;
					Layout.drawClipped(CurveKey.cache, left + 107, 291);
					font.drawCentered(LoginText.TEXT_OK, left + 180, 316, 16777215, 0);
				} else if (mode * -63164875 == 10) {
					int left = ClientSettings.centerX * 1117025431;
					int center = left + 180;
					font.drawCentered(LoginText.TEXT_WELCOME, ClientSettings.centerX * 1117025431 + 180, 209, 16776960, 0);
					Layout.drawClipped(ClientSettings.bannerSprite, left + 71, 229);
					if (ClientSettings.statusMessage.isEmpty()) {
						Layout.drawClipped(LoadingIcons.icon, left + 132, 247);
					} else {
						Layout.drawClipped(LoadingIcons.icon, left + 132, 234);
						font.drawCentered(ClientSettings.statusMessage, center, 282, 16776960, 0);
					}
				} else if (12 == mode * -63164875) {
					int center = CreatedCountHolder.loginBoxCenterX * -1682981537;
					fontSmall.drawCentered(LoginText.TEXT_INFO_LINE1, center, 216, 16777215, 0);
					fontSmall.drawCentered(LoginText.TEXT_INFO_LINE2, center, 233, 16777215, 0);
					fontSmall.drawCentered(LoginText.TEXT_INFO_LINE3, center, 250, 16777215, 0);
					fontSmall.drawCentered(LoginText.TEXT_INFO_LINE4, center, 267, 16777215, 0);

					int left = CreatedCountHolder.loginBoxCenterX * -1682981537;
					Layout.drawClipped(CurveKey.cache, left - 153, 291);
					font.drawCentered(LoginText.TEXT_INFO_ACCEPT, left - 80, 316, 16777215, 0);

					int right = CreatedCountHolder.loginBoxCenterX * -1682981537;
					Layout.drawClipped(CurveKey.cache, right + 7, 291);
					font.drawCentered(LoginText.TEXT_INFO_DECLINE, right + 80, 316, 16777215, 0);
				} else if (mode * -63164875 == 13) {
					fontSmall.drawCentered(LoginText.TEXT_MESSAGE_LINE1, ClientSettings.centerX * 1117025431 + 180, 231, 16777215, 0);
					fontSmall.drawCentered(LoginText.TEXT_MESSAGE_LINE2, ClientSettings.centerX * 1117025431 + 180, 251, 16777215, 0);

					int left = ClientSettings.centerX * 1117025431;
					Layout.drawClipped(CurveKey.cache, left + 107, 291);
					font.drawCentered(LoginText.TEXT_BACK, left + 180, 316, 16777215, 0);
				} else if (mode * -63164875 == 14) {
					String line1;
					String line2;
					String line3;
					// noticeType values 0 to 2 choose the three text lines. Any other value calls
					// MenuEntry.setExpanded(false) and draws empty lines.
					switch (ClientSettings.noticeType * 1788265615) {
						case 0:
							line1 = LoginText.TEXT_NOTICE_A_LINE1;
							line2 = LoginText.TEXT_NOTICE_A_LINE2;
							line3 = LoginText.TEXT_NOTICE_A_LINE3;
							break;
						case 1:
							line1 = LoginText.TEXT_NOTICE_B_LINE1;
							line2 = LoginText.TEXT_NOTICE_B_LINE2;
							line3 = LoginText.TEXT_NOTICE_B_LINE3;
							break;
						case 2:
							line1 = LoginText.TEXT_NOTICE_C_LINE1;
							line2 = LoginText.TEXT_NOTICE_C_LINE2;
							line3 = LoginText.TEXT_NOTICE_C_LINE3;
							break;
						default:
							MenuEntry.setExpanded(false, 1760833524);
							line1 = "";
							line2 = "";
							line3 = "";
					}

					font.drawCentered(line1, ClientSettings.centerX * 1117025431 + 180, 201, 16776960, 0);
					font.drawCentered(line2, ClientSettings.centerX * 1117025431 + 180, 221, 16776960, 0);
					font.drawCentered(line3, ClientSettings.centerX * 1117025431 + 180, 241, 16776960, 0);

					int upper = ClientSettings.centerX * 1117025431;
					int center = upper + 180;
					Layout.drawClipped(CurveKey.cache, upper + 107, 256);
					// Only noticeType 1 gets its own label on the upper button.
					if (ClientSettings.noticeType * 1788265615 == 1) {
						font.drawCentered(LoginText.TEXT_NOTICE_B_BUTTON, center, 281, 16777215, 0);
					} else {
						font.drawCentered(LoginText.TEXT_NOTICE_BUTTON, center, 281, 16777215, 0);
					}

					int lower = ClientSettings.centerX * 1117025431;
					Layout.drawClipped(CurveKey.cache, lower + 107, 306);
					font.drawCentered(LoginText.TEXT_BACK, lower + 180, 331, 16777215, 0);
				} else if (mode * -63164875 == 24) {
					font.drawCentered(ClientSettings.headerText, ClientSettings.centerX * 1117025431 + 180, 221, 16777215, 0);
					font.drawCentered(ClientSettings.secondLine, ClientSettings.centerX * 1117025431 + 180, 236, 16777215, 0);
					font.drawCentered(ClientSettings.thirdLine, ClientSettings.centerX * 1117025431 + 180, 251, 16777215, 0);

					int left = ClientSettings.centerX * 1117025431;
					Layout.drawClipped(CurveKey.cache, left + 107, 281);
					font.drawCentered(LoginText.TEXT_RETRY, left + 180, 306, 16777215, 0);
				} else if (32 == mode * -63164875) {
					// Mode 32 draws the same warning screen as mode 7's fallback, unless the guard
					// matches.
					if (guard == -1179148562) {
						return;
					}
					font.drawCentered(LoginText.TEXT_WARNING_LINE1, ClientSettings.centerX * 1117025431 + 180, 216, 16776960, 0);
					fontSmall.drawCentered(LoginText.TEXT_WARNING_LINE2, ClientSettings.centerX * 1117025431 + 180, 231, 16776960, 0);
					fontSmall.drawCentered(LoginText.TEXT_WARNING_LINE3, ClientSettings.centerX * 1117025431 + 180, 246, 16776960, 0);

					int left = ClientSettings.centerX * 1117025431;
					Layout.drawClipped(CurveKey.cache, left + 27, 301);
					font.drawCentered(LoginText.TEXT_WARNING_CONFIRM, left + 100, 326, 16777215, 0);

					int right = ClientSettings.centerX * 1117025431;
					Layout.drawClipped(CurveKey.cache, right + 187, 301);
					font.drawCentered(LoginText.TEXT_BACK, right + 260, 326, 16777215, 0);
				} else if (mode * -63164875 == 33) {
					font.drawCentered(ClientSettings.headerText, ClientSettings.centerX * 1117025431 + 180, 201, 16776960, 0);
					fontLarge.drawCentered(ClientSettings.secondLine, ClientSettings.centerX * 1117025431 + 180, 221, 16776960, 0);
					fontLarge.drawCentered(ClientSettings.thirdLine, ClientSettings.centerX * 1117025431 + 180, 241, 16776960, 0);

					int upper = ClientSettings.centerX * 1117025431;
					Layout.drawClipped(CurveKey.cache, upper + 107, 256);
					fontSmall.drawCentered(LoginText.TEXT_PROCEED, upper + 180, 281, 16777215, 0);

					int lower = ClientSettings.centerX * 1117025431;
					Layout.drawClipped(CurveKey.cache, lower + 107, 306);
					fontSmall.drawCentered(LoginText.TEXT_BACK, lower + 180, 331, 16777215, 0);
				} else if (mode * -63164875 == 34) {
					font.drawCentered(ClientSettings.headerText, ClientSettings.centerX * 1117025431 + 180, 201, 16776960, 0);
					fontLarge.drawCentered(ClientSettings.secondLine, ClientSettings.centerX * 1117025431 + 180, 221, 16776960, 0);
					fontLarge.drawCentered(ClientSettings.thirdLine, ClientSettings.centerX * 1117025431 + 180, 241, 16776960, 0);

					int upper = ClientSettings.centerX * 1117025431;
					int center = upper + 180;
					Layout.drawClipped(CurveKey.cache, upper + 107, 256);

					String status;
					// Mode 34's upper button label depends on whether CharFolder.cachedState is
					// set; with the guard matching, a set state returns before drawing it.
					if (CharFolder.cachedState != null) {
						if (guard == -1179148562) {
							return;
						}
						status = LoginText.TEXT_STATUS_SET;
					} else {
						status = LoginText.TEXT_STATUS_UNSET;
					}

					fontSmall.drawCentered(status, center, 281, 16777215, 0);

					int lower = ClientSettings.centerX * 1117025431;
					Layout.drawClipped(CurveKey.cache, lower + 107, 306);
					fontSmall.drawCentered(LoginText.TEXT_BACK, lower + 180, 331, 16777215, 0);
				}
			}

			// For states 10 and above, the clip is saved, narrowed to the 765 px panel, used for
			// two animated pieces at -22 and +659 driven by client.cycle, and then restored so
			// later drawing is not clipped.
			if (client.gameState * 2062449695 >= 10) {
				int[] clip = new int[4];
				Rasterizer2.saveClip(clip);
				int originX = ClientSettings.panelX;
				Rasterizer2.setClip(originX * -558458943, 0, originX * -558458943 + 765, GameShell.gameHeight * -1725306701);
				Mode6.sharedCache.draw(ClientSettings.panelX * -558458943 - 22, client.cycle * -195102339, -1859968506);
				Mode6.sharedCache.draw(ClientSettings.panelX * -558458943 + 659, client.cycle * -195102339, 157004944);
				Rasterizer2.restoreClip(clip);
			}

			// The corner sprite at panelX + 725 is ChunkRegion.slots[1] when the preference option
			// is set, and slots[0] otherwise.
			Layout.drawClipped(ChunkRegion.slots[Cache.hasOption(client.preferences, (byte) 109) ? 1 : 0], ClientSettings.panelX * -558458943 + 725, 463);

			// For states above 5 in the default key map, the world button is drawn with the world
			// number and a status line.
			if (client.gameState * 2062449695 > 5 && KeyMap.current == CollationMode.DEFAULT_MODE) {
				if (RequestMethod.cachedHandler != null) {
					int left = ClientSettings.panelX * -558458943;
					Layout.drawClipped(RequestMethod.cachedHandler, left + 5, 463);
					font.drawCentered(LoginText.TEXT_WORLD + " " + client.worldNumber * -71837669, left + 55, 478, 16777215, 0);

					if (CharFolder.cachedState != null) {
						fontLarge.drawCentered(LoginText.TEXT_STATUS_SET, left + 55, 492, 16777215, 0);
					} else {
						fontLarge.drawCentered(LoginText.TEXT_STATUS_NONE, left + 55, 492, 16777215, 0);
					}
				} else {
					// On the first frame with no cached sprite, this resolves "sl_button" and
					// stores it, so the button first appears on the next frame.
					RequestMethod.cachedHandler = ClientUtils.resolveEntry(PfComparator.scriptCache, "sl_button", "", -1867353056);
				}
			}
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "ra.aw()");
		}
	}

	@Override
	public boolean flushTasks() {
		Iterator iterator = MidiManager.slots.iterator();

		while (true) {
			while (true) {
				MenuEntry slot;
				do {
					do {
						do {
							if (!iterator.hasNext()) {
								this.finished = true;
								return true;
							}

							slot = (MenuEntry) iterator.next();
						} while (slot == null);
					} while (slot.finished);
				} while (slot.player == null);

				try {
					MidiPlayer.stopAllSounds(slot.player, (byte) -50);
					slot.player.updateMasterVolume(0, 97217937);
					if (slot.track != null) {
						MidiPlayer.startSequenceAlt(slot.player, slot.track, slot.looping, 1396955417);
					}

					slot.track = null;
					slot.trackBuffer = null;
					slot.pendingData = null;
					slot.finished = true;
				} catch (Exception ex) {
					BitUtils2.reportError(null, ex, (byte) 74);
					this.recordError(ex.getMessage(), (byte) -86);
					return true;
				}
			}
		}
	}
}
