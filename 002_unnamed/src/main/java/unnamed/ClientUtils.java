/*
 * Static helpers that work on shared client state held in other classes, whose numbers are stored
 * scaled and read back through a constant multiplier. queueSoundEffect appends to the client's
 * parallel sound arrays. smoothCamera eases three coordinates toward a target on each call.
 * positionMenu sizes and clamps the menu box. resolveEntry loads a layout from an archive by group
 * and file name. All but resolveEntry rethrow any RuntimeException through Errors.wrap with a
 * short tag.
 */
package unnamed;

/**
 * Also the node of one cache-file request in ResourceRequester: filed under group + (archive << 16)
 * in its hash tables and, while non-urgent, in its lruQueue.
 */
public class ClientUtils extends Definition {

	/**
	 * The archive that receives the finished file.
	 */
	Archive cache;
	/**
	 * Expected CRC of the file body, written times -537288819 and read times 568113989.
	 */
	int index;
	/**
	 * Number of trailing bytes reserved after the body, left out of the CRC and the progress.
	 */
	byte flag;

	static Sprite sceneGraph;

	public static final int MAX_SOUND_ID = 8388607;

	static final int BUFFER_CAPACITY = 1024;

	/**
	 * A sound is added only when the sound-effect volume is non-zero and delay is non-zero, and
	 * mode must exceed 107 once the volume is non-zero or the call throws. The five parallel
	 * arrays take at most 50 entries, so when soundCount reads 50 the sound is dropped without
	 * error. Each new entry gets a null sound object and flag 0, and queuedSoundEffectCountChanged
	 * is told after the count changes.
	 */
	static void queueSoundEffect(int soundId, int delay, int volume, byte mode) {
		try {
			if (client.preferences.getSoundEffectVolume(2001573158) != 0) {
				if (mode <= 107) {
					throw new IllegalStateException();
				}
				if (delay != 0) {
					if (mode <= 107) {
						return;
					}
					if (client.soundCount * -309516689 < 50) {
						client.soundIds[client.soundCount * -309516689] = soundId;
						client.soundDelays[client.soundCount * -309516689] = delay;
						client.soundVolumes[client.soundCount * -309516689] = volume;
						client.soundObjects[client.soundCount * -309516689] = null;
						client.soundFlags[client.soundCount * -309516689] = 0;
						client.soundCount -= 1814759281;
						client.queuedSoundEffectCountChanged(-1);
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("jo.gq(").append(')').toString());
		}
	}

	/**
	 * Eases OutputBuffer.cameraX, JValueComparator.sortMode and Base37Codec.spareIntA toward
	 * targetX, targetY and targetZ in that order. Each step is speed plus cameraEaseRate times the
	 * remaining gap over 1000, so moves shrink near the target; e.g. 1000 toward 2000 with speed
	 * 10 and rate 100 steps 10 + 100*1000/1000 = 110, giving 1110. A targetW of 262350647 makes
	 * the method throw or return early.
	 */
	static final void smoothCamera(int targetX, int targetY, int targetZ, int targetW) {
		try {
			if (OutputBuffer.cameraX * -2050427863 < targetX) {
				if (262350647 == targetW) {
					throw new IllegalStateException();
				}
				OutputBuffer.cameraX += (Mode.speed * -1632213005 + TypeComparatorHolder.cameraEaseRate * -943480781 * (targetX - OutputBuffer.cameraX * -2050427863) / 1000) * -56367079;
				// If the step overshoots, the value snaps to the target so it cannot swing back
				// and forth across it.
				if (OutputBuffer.cameraX * -2050427863 > targetX) {
					if (262350647 == targetW) {
						throw new IllegalStateException();
					}
					OutputBuffer.cameraX = targetX * -56367079;
				}
			}
			// After a snap the value equals the target, so this downward branch is skipped in the
			// same call.
			if (OutputBuffer.cameraX * -2050427863 > targetX) {
				if (targetW == 262350647) {
					throw new IllegalStateException();
				}
				OutputBuffer.cameraX -= (Mode.speed * -1632213005 + TypeComparatorHolder.cameraEaseRate * -943480781 * (OutputBuffer.cameraX * -2050427863 - targetX) / 1000) * -56367079;
				if (OutputBuffer.cameraX * -2050427863 < targetX) {
					if (targetW == 262350647) {
						return;
					}
					OutputBuffer.cameraX = targetX * -56367079;
				}
			}
			if (JValueComparator.sortMode * 2114297915 < targetY) {
				if (targetW == 262350647) {
					return;
				}
				JValueComparator.sortMode += ((targetY - JValueComparator.sortMode * 2114297915) * (TypeComparatorHolder.cameraEaseRate * -943480781) / 1000 + Mode.speed * -1632213005) * -753649421;
				if (JValueComparator.sortMode * 2114297915 > targetY) {
					if (targetW == 262350647) {
						throw new IllegalStateException();
					}
					JValueComparator.sortMode = targetY * -753649421;
				}
			}
			if (JValueComparator.sortMode * 2114297915 > targetY) {
				if (262350647 == targetW) {
					throw new IllegalStateException();
				}
				JValueComparator.sortMode -= (TypeComparatorHolder.cameraEaseRate * -943480781 * (JValueComparator.sortMode * 2114297915 - targetY) / 1000 + Mode.speed * -1632213005) * -753649421;
				if (JValueComparator.sortMode * 2114297915 < targetY) {
					if (262350647 == targetW) {
						throw new IllegalStateException();
					}
					JValueComparator.sortMode = targetY * -753649421;
				}
			}
			if (Base37Codec.spareIntA * -689139107 < targetZ) {
				if (targetW == 262350647) {
					throw new IllegalStateException();
				}
				Base37Codec.spareIntA += (Mode.speed * -1632213005 + (targetZ - Base37Codec.spareIntA * -689139107) * (TypeComparatorHolder.cameraEaseRate * -943480781) / 1000) * 1860358645;
				if (Base37Codec.spareIntA * -689139107 > targetZ) {
					Base37Codec.spareIntA = targetZ * 1860358645;
				}
			}
			if (Base37Codec.spareIntA * -689139107 > targetZ) {
				if (262350647 == targetW) {
					return;
				}
				Base37Codec.spareIntA -= (Mode.speed * -1632213005 + TypeComparatorHolder.cameraEaseRate * -943480781 * (Base37Codec.spareIntA * -689139107 - targetZ) / 1000) * 1860358645;
				if (Base37Codec.spareIntA * -689139107 < targetZ) {
					if (262350647 == targetW) {
						throw new IllegalStateException();
					}
					Base37Codec.spareIntA = targetZ * 1860358645;
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("jo.gh(").append(')').toString());
		}
	}

	ClientUtils() {
	}

	/**
	 * Width is the widest of the title and every entry text plus 8, and the box is centered on
	 * centerX. guard must exceed 36, or the entry loop and most of the clamps throw.
	 */
	static void positionMenu(int centerX, int y, byte guard) {
		try {
			int width = Fonts.font.measureWidth(MessageChannels.menuTitle);
			for (int entry = 0; entry < client.menuOptionsCount * 2120822081; ++entry) {
				if (guard <= 36) {
					throw new IllegalStateException();
				}
				int entryWidth = Fonts.font.measureWidth(MenuEntry.getEntry(entry, (byte) 1));
				if (entryWidth > width) {
					width = entryWidth;
				}
			}
			width += 8;
			int height = client.menuOptionsCount * 1747560143 + 22;
			int menuX = centerX - width / 2;
			// Right and bottom edges are clamped before left and top, so a box larger than the
			// view is pinned at 0. E.g. view width 765, centerX 700, width 200 gives 600, then
			// 565; centerX 100 with width 300 gives -50, then 0.
			if (menuX + width > client.viewWidth * 949672115) {
				menuX = client.viewWidth * 949672115 - width;
			}
			if (menuX < 0) {
				if (guard <= 36) {
					throw new IllegalStateException();
				}
				menuX = 0;
			}
			if (y + height > Canvas.height * -1659069287) {
				if (guard <= 36) {
					throw new IllegalStateException();
				}
				y = Canvas.height * -1659069287 - height;
			}
			if (y < 0) {
				if (guard <= 36) {
					throw new IllegalStateException();
				}
				y = 0;
			}
			// x goes to AnimThreadFactory.threadCounter, y to Mode.menuY, width to
			// MenuWidthHolder.menuWidth, and a value derived from the option count to
			// PlayerType.typeCount.
			AnimThreadFactory.threadCounter = menuX * 348201379;
			Mode.menuY = y * 1076845233;
			MenuWidthHolder.menuWidth = width * -706126913;
			PlayerType.typeCount = client.menuOptionsCount * -1688383527 - 21609862;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("jo.in(").append(')').toString());
		}
	}

	/**
	 * The first indexed sprite of the named file, or null while it is not loaded.
	 */
	public static Layout resolveEntry(Archive archive, String groupName, String fileName, int guard) {
		// Nothing is resolved until the named file has loaded; until then callers get null.
		if (!archive.tryLoadFileByName(groupName, fileName)) {
			return null;
		}
		// The group id is found once and reused to look up the file id inside that group.
		int groupId = archive.groupId(groupName);
		return SpriteArchive.loadLayout(archive, groupId, archive.fileId(groupId, fileName));
	}

}
