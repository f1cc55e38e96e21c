/*
 * Defines fourteen action-type constants and builds right-click menu entries for one widget at a
 * pointer position. addMenuEntries works in three stages: a single action-type entry, then
 * per-slot item entries when the widget is an item grid, then the widget's own option list. Which
 * entries appear depends on shared client state: login and targeting mode, menuMode,
 * pendingAction, option flags and held keys. A context byte of 44 or less aborts: most stages
 * throw IllegalStateException, but action type 3 returns quietly.
 */
package unnamed;

public class WidgetActionType {

	static final WidgetActionType NONE;
	static final WidgetActionType WALK;
	static final WidgetActionType TALK;
	static final WidgetActionType SPELL;
	static final WidgetActionType USE;
	static final WidgetActionType EQUIP;
	static final WidgetActionType DROP;
	static final WidgetActionType EXAMINE;
	static final WidgetActionType TAKE;
	static final WidgetActionType CAST;
	static final WidgetActionType DROP_ALL;
	static final WidgetActionType SELECT;
	static final WidgetActionType CANCEL;
	static final WidgetActionType CLOSE;
	/**
	 * Holds the constructor's index multiplied by a fixed constant, with int overflow wrapping,
	 * rather than the plain index.
	 */
	int code;
	static final int MAX_ENTRIES = 500;
	static int frameCounter;
	static int sessionState = 0;
	static {
		// The constants take consecutive indices 0 to 13 in declaration order.
		NONE = new WidgetActionType(0);
		WALK = new WidgetActionType(1);
		TALK = new WidgetActionType(2);
		SPELL = new WidgetActionType(3);
		USE = new WidgetActionType(4);
		EQUIP = new WidgetActionType(5);
		DROP = new WidgetActionType(6);
		EXAMINE = new WidgetActionType(7);
		TAKE = new WidgetActionType(8);
		CAST = new WidgetActionType(9);
		DROP_ALL = new WidgetActionType(10);
		SELECT = new WidgetActionType(11);
		CANCEL = new WidgetActionType(12);
		CLOSE = new WidgetActionType(13);
	}

	WidgetActionType(int i) {
		this.code = i * 1293518187;
	}

	/**
	 * mx and my are compared against slot positions that start at zero, so they are measured from
	 * the widget's own origin.
	 */
	static final void addMenuEntries(Widget w, int mx, int my, byte context) {
		try {
			int effectiveX = mx;
			int effectiveY = my;

			// These action-type checks are separate ifs, but only one actionType value is tested,
			// so at most one of them fires. The grid and option stages below can still add
			// entries.
			if (w.actionType * -990812675 == 1) {
				if (context <= 44) {
					throw new IllegalStateException();
				}
				CodecUtils.showMessage(w.targetName, "", 24, 0, 0, w.id * -62043185, w.itemId * 1673450875, (short) 20930);
			}

			if (w.actionType * -990812675 == 2) {
				if (context <= 44) {
					throw new IllegalStateException();
				}
				// Only shown when not in targeting mode and the builder returns text; the widget
				// name is coloured with 65280.
				if (!client.isLoggedIn) {
					String actionText = ActionTextBuilder.build(w, (byte) -54);
					if (actionText != null) {
						CodecUtils.showMessage(actionText, WorldMapElementBase.colorTag(65280, 1768978340) + w.displayName, 25, 0, -1, w.id * -62043185, w.itemId * 1673450875, (short) 3966);
					}
				}
			}

			if (w.actionType * -990812675 == 3) {
				// Unlike the other stages, this returns early and skips the grid and option stages
				// too.
				if (context <= 44) {
					return;
				}
				WorldMap.addMenuEntry(GameConstants.CHANNEL_MAIN, "", 26, 0, 0, w.id * -62043185, (short) -2694);
			}

			if (w.actionType * -990812675 == 4) {
				WorldMap.addMenuEntry(w.targetName, "", 28, 0, 0, w.id * -62043185, (short) -17045);
			}

			if (w.actionType * -990812675 == 5) {
				if (context <= 44) {
					throw new IllegalStateException();
				}
				WorldMap.addMenuEntry(w.targetName, "", 29, 0, 0, w.id * -62043185, (short) -21831);
			}

			if (6 == w.actionType * -990812675) {
				if (context <= 44) {
					throw new IllegalStateException();
				}
				// The entry is skipped while another action is pending.
				if (client.pendingAction == null) {
					WorldMap.addMenuEntry(w.targetName, "", 30, 0, -1, w.id * -62043185, (short) -983);
				}
			}

			// Slots are visited row by row, and entryIndex counts them linearly across rows. Each
			// slot is a 32-pixel square placed at col times (spacing + 32). For example, with a
			// spacing of 10, column 2 starts at 84 and covers 84 to 115.
			if (2 == w.type * 1180161427) {
				if (context <= 44) {
					throw new IllegalStateException();
				}
				int entryIndex = 0;

				for (int row = 0; row < w.height * 2038548197; row++) {
					for (int col = 0; col < w.width * -1115677773; col++) {
						int itemX = col * (w.cellWidth * 2097156317 + 32);
						int itemY = row * (w.cellHeight * -1339031143 + 32);

						// Only the first 20 slots get a per-slot offset.
						if (entryIndex < 20) {
							itemX += w.offsetX[entryIndex];
							itemY += w.offsetY[entryIndex];
						}

						// The left and top edges count as inside, the right and bottom edges do
						// not.
						if (effectiveX >= itemX && effectiveY >= itemY && effectiveX < itemX + 32 && effectiveY < itemY + 32) {
							// The hovered slot and widget are recorded even when the slot is
							// empty.
							client.lastIndex = entryIndex * 704334949;
							AudioSystem2.currentWidget = w;

							// itemIds are stored one higher, so 0 means an empty slot and the
							// definition is looked up with id minus 1.
							if (w.itemIds[entryIndex] > 0) {
								ItemDefinition item = ItemDefinitions.getDefinition(w.itemIds[entryIndex] - 1, (byte) 30);

								// There are three modes. With menuMode 1, an item-on-item entry is
								// offered. In targeting mode with option flag 16, a target entry
								// is offered. Otherwise the item's own option list is built.
								if (client.menuMode * -72118161 == 1 && (WidgetEntry.getWidgetClickMask(w, 802077198) >> 30 & 1) != 0) {
									// an item is not offered to be used on itself
									if (ModelTable.currentId * 1971001137 != w.id * -62043185 || entryIndex != WorldMapIcon.lastIconIndex * 1466718761) {
										CodecUtils.showMessage(GameConstants.CHANNEL_TRADE, client.selectedItemName + " " + MarkupText.arrowSymbol + " " + WorldMapElementBase.colorTag(16748608, 1768978340) + item.name, 31, 0, entryIndex, w.id * -62043185, item.id * -1337904835, (short) 15232);
									}
								} else if (client.isLoggedIn && (WidgetEntry.getWidgetClickMask(w, 1039290500) >> 30 & 1) != 0) {
									if (16 == (ColorText.optionFlags * 1194823683 & 16)) {
										CodecUtils.showMessage(client.actionTarget, client.actionPrefix + " " + MarkupText.arrowSymbol + " " + WorldMapElementBase.colorTag(16748608, 1768978340) + item.name, 32, 0, entryIndex, w.id * -62043185, item.id * -1337904835, (short) 692);
									}
								} else {
									String[] itemOptions = item.actions;
									int optionIndex = -1;

									// With use-item mode and either bank mode or key 81 held, one
									// option is chosen. It is skipped in both loops below and
									// inserted last with the true flag.
									if (client.useItemMode) {
										if (client.bankMode || client.keyboard.isKeyDown(81, (byte) 40)) {
											optionIndex = item.findOption((byte) 23);
										}
									}

									if ((WidgetEntry.getWidgetClickMask(w, -304181986) >> 30 & 1) != 0) {
										// Options are inserted 4 then 3, then type 38, then 2 down
										// to 0, then the chosen option, the widget's menuOptions,
										// and finally type 1005.
										for (int i = 4; i >= 3; i--) {
											if (i != optionIndex) {
												WorldMapRegion.insertItemMenuOption(w, item, entryIndex, i, false, 612286939);
											}
										}
									}

									if (ActionRules.check(WidgetEntry.getWidgetClickMask(w, 1641214486), -1985801344)) {
										CodecUtils.showMessage(GameConstants.CHANNEL_TRADE, WorldMapElementBase.colorTag(16748608, 1768978340) + item.name, 38, 0, entryIndex, w.id * -62043185, item.id * -1337904835, (short) -9759);
									}

									if ((WidgetEntry.getWidgetClickMask(w, 1740023732) >> 30 & 1) != 0) {
										for (int i = 2; i >= 0; i--) {
											if (i != optionIndex) {
												WorldMapRegion.insertItemMenuOption(w, item, entryIndex, i, false, 1896509603);
											}
										}

										if (optionIndex >= 0) {
											WorldMapRegion.insertItemMenuOption(w, item, entryIndex, optionIndex, true, 803767360);
										}
									}

									String[] menuOptions = w.menuOptions;
									if (menuOptions != null) {
										for (int i = 4; i >= 0; i--) {
											if (menuOptions[i] != null) {
												int menuType = 0;
												// Option index 0 to 4 maps to menu type 39 to 43;
												// for example, index 2 gives 41.
												if (i == 0) menuType = 39;
												if (1 == i) menuType = 40;
												if (i == 2) menuType = 41;
												if (3 == i) menuType = 42;
												if (4 == i) menuType = 43;
												CodecUtils.showMessage(menuOptions[i], WorldMapElementBase.colorTag(16748608, 1768978340) + item.name, menuType, 0, entryIndex, w.id * -62043185, item.id * -1337904835, (short) -22657);
											}
										}
									}

									CodecUtils.showMessage(GameConstants.CHANNEL_DEFAULT, WorldMapElementBase.colorTag(16748608, 1768978340) + item.name, 1005, 0, entryIndex, w.id * -62043185, item.id * -1337904835, (short) 3753);
								}
							}
						}

						entryIndex++;
					}
				}
			}

			// In targeting mode, only a type 58 target entry is possible, and only when click-mask
			// bit 21 and option flag 32 are both set.
			if (w.hasMenu) {
				if (context <= 44) {
					throw new IllegalStateException();
				}
				if (client.isLoggedIn) {
					if ((WidgetEntry.getWidgetClickMask(w, 336026089) >> 21 & 1) != 0 && (ColorText.optionFlags * 1194823683 & 32) == 32) {
						CodecUtils.showMessage(client.actionTarget, client.actionPrefix + " " + MarkupText.arrowSymbol + " " + w.widgetName, 58, 0, w.childIndex * 1171460333, w.id * -62043185, w.itemId * 1673450875, (short) -16271);
					}
				} else {
					for (int i = 9; i >= 5; i--) {
						String text = null;
						// An option is used when its click-mask bit passes or extraOptions is
						// non-null, and its text is non-blank. For example, with 7 options,
						// indices 9 down to 7 are skipped.
						if (Flags.testBitShiftedAlt(WidgetEntry.getWidgetClickMask(w, 120827972), i) || w.extraOptions != null) {
							if (w.options != null && w.options.length > i && w.options[i] != null && w.options[i].trim().length() != 0) {
								text = w.options[i];
							}
						}
						if (text != null) {
							CodecUtils.showMessage(text, w.widgetName, 1007, i + 1, w.childIndex * 1171460333, w.id * -62043185, w.itemId * 1673450875, (short) -5489);
						}
					}

					String actionText = ActionTextBuilder.build(w, (byte) -69);
					if (actionText != null) {
						CodecUtils.showMessage(actionText, w.widgetName, 25, 0, w.childIndex * 1171460333, w.id * -62043185, w.itemId * 1673450875, (short) -3409);
					}

					for (int i = 4; i >= 0; i--) {
						String text = null;
						if (Flags.testBitShiftedAlt(WidgetEntry.getWidgetClickMask(w, -1068351092), i) || w.extraOptions != null) {
							if (w.options != null && w.options.length > i && w.options[i] != null && w.options[i].trim().length() != 0) {
								text = w.options[i];
							}
						}
						if (text != null) {
							ClientHelper.addMenuOption(text, w.widgetName, 57, i + 1, w.childIndex * 1171460333, w.id * -62043185, w.itemId * 1673450875, w.selectable, (byte) 35);
						}
					}

					// Bit 0 of the click mask adds one more entry of type 30.
					if ((WidgetEntry.getWidgetClickMask(w, -95182359) & 1) != 0) {
						WorldMap.addMenuEntry(GameConstants.MESSAGE_SYSTEM, "", 30, 0, w.childIndex * 1171460333, w.id * -62043185, (short) -16077);
					}
				}
			}
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through Errors.wrap with a fixed label.
			throw Errors.wrap(e, "cw.kf(" + ')');
		}
	}
}
