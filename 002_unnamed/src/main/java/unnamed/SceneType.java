/*
 * Defines five fixed SceneType constants and gathers several static routines that work on shared
 * client state. One routine fills HeightMap.elements with MapElementDef entries read from group 35
 * of an archive, and another empties MapElementDef.spriteCache. The largest routine walks a widget
 * array for one parent id and computes each widget's absolute position and clip rectangle. It
 * turns mouse, key and change-counter state into SpawnRequest entries on client.scriptEvents,
 * client.lateScriptEvents and client.timerEvents, and recurses into container widgets. The rest
 * read per-player skip and update bits from an IsaacBitBuffer to rebuild PlayerManager's local and
 * outside index lists, look up an AnimSequence, and return the constants in fixed order. The
 * widget walk changes per-widget click, hover, repeat-timer and last-seen state as it goes, and
 * some events such as onTimer are queued on every pass, so calling it twice in one cycle queues
 * those twice.
 */
package unnamed;

/**
 * Each instance keeps a hash and an index, both stored after scaling by a constant. getIndex and
 * getIndexValue read the index back through the multiplier 131803117, so a change to the scaling
 * in the constructor has to be matched in both readers.
 */
public class SceneType implements IndexedValue {

    /**
     * Plain int codes kept apart from the SceneType instances below; TYPE_ZERO is the only one
     * visible outside the package.
     */
    public static final int TYPE_ZERO = 0;
    static final int TYPE_TWO = 2;
    static final int TYPE_THREE = 3;
    /**
     * The five instances take hash arguments 0 to 4 in declaration order and index arguments -1,
     * 1, 7, 8 and 9. NONE is the only one with a negative index argument.
     */
    static final SceneType NONE = new SceneType(0, -1);
    static final SceneType FIRST = new SceneType(1, 1);
    static final SceneType SEVENTH = new SceneType(2, 7);
    static final SceneType EIGHTH = new SceneType(3, 8);
    static final SceneType NINTH = new SceneType(4, 9);
    static Widget current = null;
    final int hash;
    final int index;

    /**
     * Both arguments are multiplied with int wraparound before they are stored, so the raw fields
     * are not the plain arguments. Any reader must apply the matching multiplier, as getIndex
     * does.
     */
    SceneType(int hash, int index) {
        this.hash = hash * 714727229;
        this.index = index * -1856025115;
    }

    /**
     * Builds HeightMap.elements with one MapElementDef per file in group 35 of archive. It
     * returns false, and leaves the table untouched, while the archive is not loaded;
     * MapElementDef.spriteArchive is set even then. checkKey must equal -473707369 whenever the
     * group has files.
     */
    public static boolean loadSequences(Archive archive, Archive spriteArchive, int checkKey) {
        // Any RuntimeException raised while checking, reading or decoding is rethrown through
        // Errors.wrap with a short location tag. A false return is not an error, so callers have
        // to check the result as well as catch.
        try {
            MapElementDef.spriteArchive = spriteArchive;
            // Nothing is built on this path, so the element table keeps whatever an earlier call
            // left in it. Only a later call made after the archive has loaded can fill it.
            if (!archive.isLoaded((byte) -84))
                return false;
            else {
                // The file count of group 35 is kept in the shared MapRegionLoader.sharedFlags in
                // scaled form. The array length and the loop bound below both read it back with
                // -457211441, and they must stay in step with the 502785327 used here.
                MapRegionLoader.sharedFlags = archive.getFileCount(35, -765092687) * 502785327;
                // Replaces the previous table wholesale, so entries from an earlier call are
                // dropped. Every slot is then filled below, including slots whose file is missing.
                HeightMap.elements = new MapElementDef[MapRegionLoader.sharedFlags * -457211441];
                for (int i = 0; i < MapRegionLoader.sharedFlags * -457211441; ++i) {
                    // The key is checked at the top of each pass, before the slot is assigned. A
                    // wrong key therefore throws on index 0 after the table has already been
                    // replaced, leaving HeightMap.elements as an array of nulls. With an empty
                    // group the loop body never runs and the key is never checked.
                    if (-473707369 != checkKey)
                        throw new IllegalStateException();
                    // getFile's result is tested for null below; a null result still leaves the
                    // slot with a definition.
                    byte[] data = archive.getFile(35, i, (byte) 1);
                    // Created before the data check so every index has a definition carrying its
                    // own id, even when the file is absent.
                    HeightMap.elements[i] = new MapElementDef(i);
                    if (data != null) {
                        if (-473707369 != checkKey)
                            throw new IllegalStateException();
                        // Parsing runs before computeBoundsChecked. Both steps are skipped for a
                        // missing file, so such a slot keeps whatever the MapElementDef
                        // constructor set.
                        HeightMap.elements[i].readAttributesVerified(new Buffer2(data), -1209033784);
                        HeightMap.elements[i].computeBoundsChecked(-142199298);
                    }
                }
                // True only after every index in the group has been given a definition.
                return true;
            }
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "ch.f(" + ')');
        }
    }

    /**
     * Returns a new array on each call, so callers can reorder or overwrite it without affecting
     * anyone else. The order is SEVENTH, NONE, FIRST, NINTH, EIGHTH, not declaration order, so a
     * position in this array does not match the constant's index argument.
     */
    static SceneType[] values() {
        return new SceneType[]{SEVENTH, NONE, FIRST, NINTH, EIGHTH};
    }

    /**
     * Same five constants in the same order as values(), again in a freshly allocated array. Code
     * that depends on a position gets identical results from either method.
     */
    static SceneType[] allTypes() {
        return new SceneType[]{SEVENTH, NONE, FIRST, NINTH, EIGHTH};
    }

    /**
     * Walks the widgets whose parent is {@code parentId}, clips each one against the given bounds
     * and dispatches its mouse, key and transmit listeners. Any token other than 1937534206 aborts.
     */
    static final void renderLocations(Widget[] widgets, int parentId, int clipLeft, int clipTop,
                                      int clipRight, int clipBottom, int baseX, int baseY, int token) {
        // Each recursion level has its own catch. An exception thrown several containers deep is
        // therefore wrapped by Errors.wrap once per level on its way out.
        try {
            // Every entry of the array is scanned at each level, and a widget is handled only when
            // its parentId, read back through its multiplier, equals parentId. Type-0 widgets
            // recurse with their own id, so a tree is walked by repeated full scans of the same
            // array.
            for (int idx = 0; idx < widgets.length; ++idx) {
                if (1937534206 != token) {
                    return;
                }

                Widget widget = widgets[idx];
                // Null slots and widgets of other parents are skipped before any state is touched,
                // so their hover, click and timer state stays exactly as it was.
                if (widget == null || widget.parentId * -406687343 != parentId) {
                    continue;
                }

                // An inactive widget is still handled when its click mask is non-zero, or when it
                // is client.clickedWidget. Only an inactive widget that has a zero mask and is not
                // the clicked widget is skipped.
                if (!widget.isActive(-525383204)) {
                    if (1937534206 != token) {
                        throw new IllegalStateException();
                    }

                    if (WidgetEntry.getWidgetClickMask(widget, 1142330968) == 0) {
                        if (1937534206 != token) {
                            throw new IllegalStateException();
                        }

                        if (client.clickedWidget != widget) {
                            continue;
                        }
                    }
                }

                // Hidden If3 widgets are skipped outright. This also skips the recursion into
                // their children at the end of the loop body, so a hidden container hides its
                // whole subtree from input.
                if (widget.isIf3) {
                    if (widget.isHidden) {
                        if (1937534206 != token) {
                            return;
                        }

                        continue;
                    }
                } else if (widget.type * 1180161427 == 0) {
                    if (1937534206 != token) {
                        throw new IllegalStateException();
                    }

                    if (GameState.focusEntry != widget) {
                        if (1937534206 != token) {
                            throw new IllegalStateException();
                        }

                        if (widget.isHidden) {
                            if (1937534206 != token) {
                                throw new IllegalStateException();
                            }

                            continue;
                        }
                    }
                }

                // Type 11 does nothing here unless prepareContent succeeds with MapArea.mapStore.
                // A reload marks the widget visible and rebuilds its children through
                // WorldMapData.addLocation, which happens before those children are walked at the
                // end of this pass.
                if (11 == widget.type * 1180161427) {
                    if (widget.prepareContent(MapArea.mapStore, -2033209000)) {
                        if (widget.needsReload((byte) -12)) {
                            if (1937534206 != token) {
                                throw new IllegalStateException();
                            }

                            LoginScreenFire.markVisibleWidget(widget, -827118769);
                            WorldMapData.addLocation(widget.children, widget, true, (byte) -1);
                        }

                        // onLoad is queued every time this branch is reached with a non-null
                        // handler, not only after a reload.
                        if (widget.onLoad != null) {
                            if (1937534206 != token) {
                                throw new IllegalStateException();
                            }

                            SpawnRequest spawn = new SpawnRequest();
                            spawn.source = widget;
                            spawn.arguments = widget.onLoad;
                            client.scriptEvents.append(spawn);
                        }
                    }
                } else if (widget.type * 1180161427 == 12) {
                    if (1937534206 != token) {
                        return;
                    }

                    if (widget.hasUpdate(-474027156)) {
                        if (1937534206 != token) {
                            return;
                        }

                        LoginScreenFire.markVisibleWidget(widget, -1598784279);
                    }
                }

                // The absolute position is the base passed in plus the widget's own offset.
                // Example: baseX 100 and a widget x of 20 give absoluteX 120. For children of a
                // scrolled container, the base already has the scroll subtracted.
                int absoluteX = baseX + widget.x * -142785695;
                int absoluteY = baseY + widget.y * 628751527;
                // Each clip edge starts as the parent's, and the branches below narrow it. Every
                // later hit test uses these four values, with left and top inclusive and right and
                // bottom exclusive.
                int effectiveClipLeft = clipLeft;
                int effectiveClipTop = clipTop;
                int effectiveClipRight = clipRight;
                int effectiveClipBottom = clipBottom;

                // Type 2 keeps the parent's clip untouched, so its hit area is the whole parent
                // clip rather than its own width and height.
                if (widget.type * 1180161427 == 2) {
                    if (1937534206 != token) {
                        return;
                    }

                    effectiveClipLeft = clipLeft;
                    effectiveClipTop = clipTop;
                    effectiveClipRight = clipRight;
                    effectiveClipBottom = clipBottom;
                } else if (9 == widget.type * 1180161427) {
                    if (1937534206 != token) {
                        throw new IllegalStateException();
                    }

                    // a line may have a negative size, so order its end points first
                    effectiveClipLeft = absoluteX + widget.width * -1115677773;
                    effectiveClipBottom = absoluteY + widget.height * 2038548197;
                    // right temporarily holds the larger x. Example: absoluteX 50 and width -10
                    // give an end of 40, so left becomes 40 and right 50. A width of 10 gives left
                    // 50 and right 60.
                    int right;
                    if (effectiveClipLeft < absoluteX) {
                        if (1937534206 != token) {
                            throw new IllegalStateException();
                        }

                        right = absoluteX;
                    } else {
                        right = effectiveClipLeft;
                        effectiveClipLeft = absoluteX;
                    }

                    // The same ordering applies to y: a negative height moves the end point into
                    // the top edge and the start point into the bottom.
                    if (effectiveClipBottom < absoluteY) {
                        if (1937534206 != token) {
                            return;
                        }

                        effectiveClipTop = effectiveClipBottom;
                        effectiveClipBottom = absoluteY;
                    } else {
                        effectiveClipTop = absoluteY;
                    }

                    // Adding one makes the far end point inclusive. A line with zero width or
                    // height therefore gets a one-pixel clip instead of an empty one.
                    effectiveClipRight = right + 1;
                    ++effectiveClipBottom;
                    // The line's box is then intersected with the parent clip edge by edge. If
                    // left ends at or past right, the clip counts as empty in the tests below.
                    if (effectiveClipLeft > clipLeft) {
                        if (1937534206 != token) {
                            throw new IllegalStateException();
                        }
                    } else {
                        effectiveClipLeft = clipLeft;
                    }

                    if (effectiveClipTop <= clipTop) {
                        effectiveClipTop = clipTop;
                    }

                    if (effectiveClipRight >= clipRight) {
                        effectiveClipRight = clipRight;
                    }

                    if (effectiveClipBottom >= clipBottom) {
                        effectiveClipBottom = clipBottom;
                    }
                } else {
                    // Other types use the rectangle that starts at the absolute position and spans
                    // width and height, intersected with the parent clip. Example: a parent clip
                    // of 0 to 500, absoluteX 480 and width 40 give left 480 and right 520, and
                    // right is clamped to 500.
                    effectiveClipRight = absoluteX + widget.width * -1115677773;
                    effectiveClipBottom = absoluteY + widget.height * 2038548197;
                    if (absoluteX > clipLeft) {
                        if (1937534206 != token) {
                            throw new IllegalStateException();
                        }

                        effectiveClipLeft = absoluteX;
                    } else {
                        effectiveClipLeft = clipLeft;
                    }

                    // Top is the larger of the widget's top and the parent's top.
                    effectiveClipTop = absoluteY > clipTop ? absoluteY : clipTop;

                    if (effectiveClipRight < clipRight) {
                        if (1937534206 != token) {
                            throw new IllegalStateException();
                        }
                    } else {
                        effectiveClipRight = clipRight;
                    }

                    if (effectiveClipBottom < clipBottom) {
                        if (1937534206 != token) {
                            throw new IllegalStateException();
                        }
                    } else {
                        effectiveClipBottom = clipBottom;
                    }
                }

                // The dragged widget's absolute position is stored in scaled form before the
                // empty-clip check below. A dragged widget that is clipped out still has its
                // position recorded.
                if (client.draggedWidget == widget) {
                    if (1937534206 != token) {
                        throw new IllegalStateException();
                    }

                    client.draggedWidgetVisible = true;
                    client.draggedWidgetX = -833760977 * absoluteX;
                    client.draggedWidgetY = -560390043 * absoluteY;
                }

                // scriptHit decides whether key bindings run for this widget. It stays false
                // unless hasKeyBindings is set and client.selectionMode allows it. Mode 0 allows
                // every such widget, mode 2 compares selectionId with the upper 16 bits of the
                // widget id, mode 3 compares it with the whole id, and any other mode allows none.
                boolean scriptHit = false;
                if (widget.hasKeyBindings) {
                    if (1937534206 != token) {
                        throw new IllegalStateException();
                    }

                    switch (1180321257 * client.selectionMode) {
                        case 0:
                            scriptHit = true;
                            break;
                        case 2:
                            // The shift binds tighter than ==, so selectionId is compared with the
                            // id shifted right by 16. Example: a read-back id of 0x00050003
                            // matches a selectionId of 5.
                            if (client.selectionId * -190615213 == widget.id * -62043185 >>> 16) {
                                if (1937534206 != token) {
                                    return;
                                }

                                scriptHit = true;
                            }
                            break;
                        case 3:
                            if (widget.id * -62043185 == -190615213 * client.selectionId) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                scriptHit = true;
                            }
                    }
                }

                // An If3 widget with no key-binding hit and an empty clip is skipped here. A
                // widget with a hit is kept even when clipped out, so its key bindings still fire.
                // Non-If3 widgets are never skipped for an empty clip.
                if (!scriptHit) {
                    if (1937534206 != token) {
                        throw new IllegalStateException();
                    }

                    if (widget.isIf3) {
                        if (1937534206 != token) {
                            throw new IllegalStateException();
                        }

                        if (effectiveClipLeft >= effectiveClipRight) {
                            continue;
                        }

                        if (1937534206 != token) {
                            return;
                        }

                        if (effectiveClipTop >= effectiveClipBottom) {
                            continue;
                        }
                    }
                }

                if (widget.isIf3) {
                    if (1937534206 != token) {
                        throw new IllegalStateException();
                    }

                    // With noClickThrough, when the mouse is inside this widget's clip, pending
                    // mouse events queued earlier in this walk are removed, so widgets handled
                    // before this one lose them. The method then resets input, clears the dragged
                    // and clicked widget while TextWidgetHandler.dragState reads zero, and resets
                    // the menu state when no menu is open.
                    if (widget.noClickThrough) {
                        if (1937534206 != token) {
                            throw new IllegalStateException();
                        }

                        if (-1498866663 * Cursor.mouseX >= effectiveClipLeft) {
                            if (1937534206 != token) {
                                throw new IllegalStateException();
                            }

                            if (-278205531 * Cursor.mouseY >= effectiveClipTop) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                if (-1498866663 * Cursor.mouseX < effectiveClipRight) {
                                    if (1937534206 != token) {
                                        throw new IllegalStateException();
                                    }

                                    if (-278205531 * Cursor.mouseY < effectiveClipBottom) {
                                        if (1937534206 != token) {
                                            throw new IllegalStateException();
                                        }

                                        // Every queued SpawnRequest is visited, but only those
                                        // flagged isMouseEvent are unlinked and have their
                                        // source's containsMouse cleared. Load and transmit events
                                        // queued on the same list survive.
                                        for (SpawnRequest spawn = (SpawnRequest) NodeDeque2.takeForward(client.scriptEvents); spawn != null;
                                             spawn = (SpawnRequest) client.scriptEvents.nextForwardAlt()) {
                                            if (1937534206 != token) {
                                                throw new IllegalStateException();
                                            }

                                            if (spawn.isMouseEvent) {
                                                if (1937534206 != token) {
                                                    throw new IllegalStateException();
                                                }

                                                spawn.unlink();
                                                spawn.source.containsMouse = false;
                                            }
                                        }

                                        WidgetPointHelper.resetInput((byte) 0);
                                        if (0 == TextWidgetHandler.dragState * 1959084887) {
                                            if (1937534206 != token) {
                                                throw new IllegalStateException();
                                            }

                                            client.draggedWidget = null;
                                            client.clickedWidget = null;
                                        }

                                        if (!client.menuOpen) {
                                            if (1937534206 != token) {
                                                throw new IllegalStateException();
                                            }

                                            MenuOption.resetMenuState(-2031248870);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (widget.noScrollThrough) {
                        if (1937534206 != token) {
                            throw new IllegalStateException();
                        }

                        if (-1498866663 * Cursor.mouseX >= effectiveClipLeft) {
                            if (1937534206 != token) {
                                throw new IllegalStateException();
                            }

                            if (-278205531 * Cursor.mouseY >= effectiveClipTop
                                    && -1498866663 * Cursor.mouseX < effectiveClipRight) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                if (-278205531 * Cursor.mouseY < effectiveClipBottom) {
                                    if (1937534206 != token) {
                                        throw new IllegalStateException();
                                    }

                                    for (SpawnRequest spawn = (SpawnRequest) NodeDeque2.takeForward(client.scriptEvents); spawn != null;
                                         spawn = (SpawnRequest) client.scriptEvents.nextForwardAlt()) {
                                        if (1937534206 != token) {
                                            throw new IllegalStateException();
                                        }

                                        if (spawn.isMouseEvent) {
                                            if (1937534206 != token) {
                                                throw new IllegalStateException();
                                            }

                                            if (spawn.source.onScroll == spawn.arguments) {
                                                if (1937534206 != token) {
                                                    throw new IllegalStateException();
                                                }

                                                spawn.unlink();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The hit point is the current mouse position, replaced by the last press position
                // while Cursor.lastButton is non-zero. A press is then tested where it happened,
                // not where the mouse is now.
                int localX = -1498866663 * Cursor.mouseX;
                int localY = -278205531 * Cursor.mouseY;
                if (0 != 743788703 * Cursor.lastButton) {
                    localX = Cursor.lastPressedX * 1894371577;
                    localY = 464680597 * Cursor.lastPressedY;
                }

                // inside follows the same half-open rule as the clip, so a point on the right or
                // bottom edge is outside. Example: with a clip from 10 to 20 in x, x 19 is inside
                // and x 20 is not.
                boolean inside;
                if (localX >= effectiveClipLeft) {
                    if (1937534206 != token) {
                        throw new IllegalStateException();
                    }

                    if (localY >= effectiveClipTop && localX < effectiveClipRight) {
                        if (1937534206 != token) {
                            return;
                        }

                        if (localY < effectiveClipBottom) {
                            if (1937534206 != token) {
                                throw new IllegalStateException();
                            }

                            inside = true;
                        } else {
                            inside = false;
                        }
                    } else {
                        inside = false;
                    }
                } else {
                    inside = false;
                }

                // Content types 1337 and 1338 take over the whole widget. Their branches handle
                // the click and nothing else, so key bindings, If3 listeners, hover updates and
                // recursion into children are all skipped for them.
                if (175857361 * widget.contentType == 1337) {
                    if (1937534206 != token) {
                        throw new IllegalStateException();
                    }

                    // Scene click targets are processed only when the scene is shown, no menu is
                    // open and the hit point is inside. The clip's top-left corner is passed along
                    // with the point.
                    if (!client.sceneHidden) {
                        if (1937534206 != token) {
                            return;
                        }

                        if (!client.menuOpen) {
                            if (1937534206 != token) {
                                return;
                            }

                            if (inside) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                MouseRecorder.processClickTargets(localX, localY, effectiveClipLeft, effectiveClipTop,
                                        -795941365);
                            }
                        }
                    }
                } else if (1338 == 175857361 * widget.contentType) {
                    if (1937534206 != token) {
                        throw new IllegalStateException();
                    }

                    // The minimap handler gets the absolute position and is called whether or not
                    // the hit point is inside.
                    AnimationFrameSet.handleMinimapClick(widget, absoluteX, absoluteY, 1584997198);
                } else {
                    // Content type 1400 passes raw mouse state and the inside flag to the wave
                    // system on every pass, before the menu step below.
                    if (175857361 * widget.contentType == 1400) {
                        if (1937534206 != token) {
                            throw new IllegalStateException();
                        }

                        WavThreadFactory.waveSystem.handleMouse(-1498866663 * Cursor.mouseX,
                                -278205531 * Cursor.mouseY, inside, absoluteX, absoluteY, widget.width * -1115677773,
                                widget.height * 2038548197, (byte) 25);
                    }

                    // Menu entries are added only while no menu is open and the hit point is
                    // inside. Type 1400 builds its menu from absolute bounds and the raw point.
                    // Every other widget gets the point relative to its own top-left; for example,
                    // point 130 with absoluteX 120 gives 10.
                    if (!client.menuOpen) {
                        if (1937534206 != token) {
                            throw new IllegalStateException();
                        }

                        if (inside) {
                            if (1937534206 != token) {
                                throw new IllegalStateException();
                            }

                            if (widget.contentType * 175857361 == 1400) {
                                Session.buildMenu(WavThreadFactory.waveSystem, absoluteX, absoluteY,
                                        widget.width * -1115677773, widget.height * 2038548197, localX, localY, (byte) 29);
                            } else {
                                WidgetActionType.addMenuEntries(widget, localX - absoluteX, localY - absoluteY, (byte) 123);
                            }
                        }
                    }

                    if (scriptHit) {
                        if (1937534206 != token) {
                            return;
                        }

                        // There is one pass per binding slot i. Each slot lists alternative key
                        // codes in keyCodes[i] with matching modifier masks in keyModifiers[i].
                        // The first alternative that is pressed or held and passes its timer and
                        // modifier checks fires the slot.
                        for (int i = 0; i < widget.keyCodes.length; ++i) {
                            if (1937534206 != token) {
                                throw new IllegalStateException();
                            }

                            if (1937534206 != token) {
                                throw new IllegalStateException();
                            }

                            // tooltipActive ends true when any alternative of this slot was
                            // pressed or held, whether it fired or not. actionSatisfied ends true
                            // only when one alternative passed every check. A null slot sets both
                            // to false.
                            boolean tooltipActive;
                            boolean actionSatisfied;
                            keyCheck: {
                                if (widget.keyCodes[i] != null) {
                                    if (1937534206 != token) {
                                        throw new IllegalStateException();
                                    }

                                    tooltipActive = false;
                                    for (int actionIdx = 0; actionIdx < widget.keyCodes[i].length; ++actionIdx) {
                                        if (1937534206 != token) {
                                            throw new IllegalStateException();
                                        }

                                        boolean itemVarActive;
                                        // A held key counts only once keyRepeatTimes exists, and
                                        // that array is created on the first firing below. Before
                                        // then, only a fresh press reported by
                                        // KeyPresses.wasPressed can fire the slot.
                                        if (widget.keyRepeatTimes != null) {
                                            if (1937534206 != token) {
                                                throw new IllegalStateException();
                                            }

                                            itemVarActive = client.keyboard.isKeyDown(widget.keyCodes[i][actionIdx], (byte) -93);
                                        } else {
                                            itemVarActive = false;
                                        }

                                        // An alternative that is neither newly pressed nor held is
                                        // ignored, and the next one is tried.
                                        if (!KeyPresses.wasPressed(widget.keyCodes[i][actionIdx], 1234070189)) {
                                            if (1937534206 != token) {
                                                return;
                                            }

                                            if (!itemVarActive) {
                                                continue;
                                            }

                                            if (1937534206 != token) {
                                                throw new IllegalStateException();
                                            }
                                        }

                                        // While the slot's repeat time is later than
                                        // client.cycleCount, the slot stays engaged but does not
                                        // fire, and the remaining alternatives are not tried.
                                        if (widget.keyRepeatTimes != null) {
                                            if (widget.keyRepeatTimes[i] > -2058959797 * client.cycleCount) {
                                                tooltipActive = true;
                                                break;
                                            }

                                            if (1937534206 != token) {
                                                throw new IllegalStateException();
                                            }
                                        }

                                        // Modifier mask bits are checked in the order 8, 2, 1, 4.
                                        // Bit 8 requires none of keys 86, 82 and 81 to be down.
                                        // Bits 2, 1 and 4 each require key 86, 82 or 81
                                        // respectively to be down. A failed check still marks the
                                        // slot engaged and moves on to the next alternative.
                                        byte itemType = widget.keyModifiers[i][actionIdx];
                                        if (itemType != 0) {
                                            if (1937534206 != token) {
                                                return;
                                            }

                                            if ((itemType & 8) != 0) {
                                                if (1937534206 != token) {
                                                    throw new IllegalStateException();
                                                }

                                                if (client.keyboard.isKeyDown(86, (byte) -16)) {
                                                    tooltipActive = true;
                                                    continue;
                                                }

                                                if (1937534206 != token) {
                                                    throw new IllegalStateException();
                                                }

                                                if (client.keyboard.isKeyDown(82, (byte) 35)) {
                                                    tooltipActive = true;
                                                    continue;
                                                }

                                                if (client.keyboard.isKeyDown(81, (byte) 62)) {
                                                    if (1937534206 != token) {
                                                        throw new IllegalStateException();
                                                    }

                                                    tooltipActive = true;
                                                    continue;
                                                }
                                            }

                                            // Example: mask 3 needs both 86 and 82 down. With only
                                            // 86 down, the bit-2 test passes, the bit-1 test
                                            // fails, and the alternative is skipped.
                                            if ((itemType & 2) != 0) {
                                                if (1937534206 != token) {
                                                    throw new IllegalStateException();
                                                }

                                                if (!client.keyboard.isKeyDown(86, (byte) 47)) {
                                                    if (1937534206 != token) {
                                                        return;
                                                    }

                                                    tooltipActive = true;
                                                    continue;
                                                }
                                            }

                                            if ((itemType & 1) != 0) {
                                                if (1937534206 != token) {
                                                    throw new IllegalStateException();
                                                }

                                                if (!client.keyboard.isKeyDown(82, (byte) 29)) {
                                                    if (1937534206 != token) {
                                                        return;
                                                    }

                                                    tooltipActive = true;
                                                    continue;
                                                }
                                            }

                                            if ((itemType & 4) != 0) {
                                                if (1937534206 != token) {
                                                    throw new IllegalStateException();
                                                }

                                                if (!client.keyboard.isKeyDown(81, (byte) -31)) {
                                                    tooltipActive = true;
                                                    continue;
                                                }
                                            }
                                        }

                                        // All checks passed: the slot fires, and the search over
                                        // the remaining alternatives stops.
                                        actionSatisfied = true;
                                        tooltipActive = true;
                                        break keyCheck;
                                    }

                                    actionSatisfied = false;
                                } else {
                                    actionSatisfied = false;
                                    tooltipActive = false;
                                }
                            }

                            // Slots 0 to 9 invoke options 1 to 10 on the widget through
                            // SettingsF.invokeOption. Slot 10 instead selects the widget for a
                            // targeted action. Higher slots only update their timers.
                            if (actionSatisfied) {
                                if (i < 10) {
                                    if (1937534206 != token) {
                                        throw new IllegalStateException();
                                    }

                                    SettingsF.invokeOption(i + 1, -62043185 * widget.id, 1171460333 * widget.childIndex,
                                            widget.itemId * 1673450875, "", -1439250814);
                                } else if (10 == i) {
                                    if (1937534206 != token) {
                                        return;
                                    }

                                    // Slot 10 stores the selected action name from
                                    // ActionTextBuilder, falling back to
                                    // MessageChannels.defaultText when that is null. It also
                                    // stores the target name with a colour tag appended.
                                    Mode4.loadOverlay((byte) 5);
                                    StringCodec.applyState(-62043185 * widget.id, 1171460333 * widget.childIndex,
                                            Flags.getField11(WidgetEntry.getWidgetClickMask(widget, -953348903)),
                                            widget.itemId * 1673450875, -1878851311);
                                    client.selectedActionName = ActionTextBuilder.build(widget, (byte) -20);
                                    if (client.selectedActionName == null) {
                                        if (1937534206 != token) {
                                            return;
                                        }

                                        client.selectedActionName = MessageChannels.defaultText;
                                    }

                                    client.selectedTargetName = widget.targetName + WorldMapElementBase.colorTag(16777215, 1768978340);
                                }

                                // keyRepeatDelays[i] is read on every firing, so a widget with key
                                // bindings must carry a delay entry for each slot that can fire.
                                int delay = widget.keyRepeatDelays[i];
                                // Both timer arrays are created lazily on the first firing, sized
                                // to the number of slots and starting at zero. A null
                                // keyInitialDelays therefore means an initial delay of zero.
                                if (widget.keyRepeatTimes == null) {
                                    if (1937534206 != token) {
                                        return;
                                    }

                                    widget.keyRepeatTimes = new int[widget.keyCodes.length];
                                }

                                if (widget.keyInitialDelays == null) {
                                    widget.keyInitialDelays = new int[widget.keyCodes.length];
                                }

                                // A non-zero delay schedules the next firing. When the timer was
                                // zero this is the first press, so the initial delay is added as
                                // well. Example: cycle 100, delay 5 and initial delay 20 give 125,
                                // and a later firing at 125 schedules 130.
                                if (delay != 0) {
                                    if (1937534206 != token) {
                                        throw new IllegalStateException();
                                    }

                                    if (widget.keyRepeatTimes[i] == 0) {
                                        if (1937534206 != token) {
                                            throw new IllegalStateException();
                                        }

                                        widget.keyRepeatTimes[i] = client.cycleCount * -2058959797 + delay + widget.keyInitialDelays[i];
                                    } else {
                                        widget.keyRepeatTimes[i] = client.cycleCount * -2058959797 + delay;
                                    }
                                } else {
                                    // A zero delay parks the timer at Integer.MAX_VALUE. Holding
                                    // the key then never fires again until the slot is released
                                    // and reset to zero.
                                    widget.keyRepeatTimes[i] = Integer.MAX_VALUE;
                                }
                            }

                            // When no alternative was pressed or held, the timer goes back to
                            // zero. The next press then fires at once and applies the initial
                            // delay again.
                            if (!tooltipActive) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                if (widget.keyRepeatTimes != null) {
                                    if (1937534206 != token) {
                                        return;
                                    }

                                    widget.keyRepeatTimes[i] = 0;
                                }
                            }
                        }
                    }

                    // In the If3 mouse section, hovered tests the current mouse position against
                    // the clip, without the press-position substitution used for inside above.
                    if (widget.isIf3) {
                        boolean hovered = false;
                        if (-1498866663 * Cursor.mouseX >= effectiveClipLeft) {
                            if (1937534206 != token) {
                                throw new IllegalStateException();
                            }

                            if (-278205531 * Cursor.mouseY >= effectiveClipTop) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                if (-1498866663 * Cursor.mouseX < effectiveClipRight) {
                                    if (1937534206 != token) {
                                        throw new IllegalStateException();
                                    }

                                    if (-278205531 * Cursor.mouseY < effectiveClipBottom) {
                                        if (1937534206 != token) {
                                            throw new IllegalStateException();
                                        }

                                        hovered = true;
                                    }
                                }
                            }
                        }

                        // primaryPressed is set only while the current button is 1, or 4 when
                        // ClanMate.debugFlag is false; it then takes the value of hovered. Any
                        // other button gives false.
                        boolean primaryPressed;
                        heldCheck: {
                            if (-384176359 * Cursor.currentButton != 1) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                if (ClanMate.debugFlag) {
                                    primaryPressed = false;
                                    break heldCheck;
                                }

                                if (1937534206 != token) {
                                    return;
                                }

                                if (4 != -384176359 * Cursor.currentButton) {
                                    primaryPressed = false;
                                    break heldCheck;
                                }

                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }
                            }

                            primaryPressed = hovered;
                        }

                        // dragging is true when the last press was with button 1, or with 4 when
                        // ClanMate.debugFlag is false, and the press point lies inside the clip.
                        // It reflects where the press landed, not mouse movement.
                        boolean dragging;
                        clickCheck: {
                            if (1 != 743788703 * Cursor.lastButton) {
                                if (1937534206 != token) {
                                    return;
                                }

                                if (ClanMate.debugFlag) {
                                    dragging = false;
                                    break clickCheck;
                                }

                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                if (4 != Cursor.lastButton * 743788703) {
                                    dragging = false;
                                    break clickCheck;
                                }
                            }

                            dragging = false;
                            if (Cursor.lastPressedX * 1894371577 >= effectiveClipLeft) {
                                if (1937534206 != token) {
                                    return;
                                }

                                if (Cursor.lastPressedY * 464680597 >= effectiveClipTop) {
                                    if (1937534206 != token) {
                                        throw new IllegalStateException();
                                    }

                                    if (Cursor.lastPressedX * 1894371577 < effectiveClipRight) {
                                        if (1937534206 != token) {
                                            throw new IllegalStateException();
                                        }

                                        if (Cursor.lastPressedY * 464680597 < effectiveClipBottom) {
                                            if (1937534206 != token) {
                                                throw new IllegalStateException();
                                            }

                                            dragging = true;
                                        }
                                    }
                                }
                            }
                        }

                        if (dragging) {
                            if (1937534206 != token) {
                                throw new IllegalStateException();
                            }

                            // AltComparator.beginWidgetDrag receives the press offset from the widget's
                            // top-left corner.
                            AltComparator.beginWidgetDrag(widget, Cursor.lastPressedX * 1894371577 - absoluteX,
                                    Cursor.lastPressedY * 464680597 - absoluteY, 1549726934);
                        }

                        // Interactive widgets get MoveTask entries: kind 0 for a press inside and
                        // kind 1 while pressed and hovered. Both carry the current mouse position
                        // relative to the widget.
                        if (widget.isInteractive((byte) 72)) {
                            if (1937534206 != token) {
                                throw new IllegalStateException();
                            }

                            if (dragging) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                client.moveTasks.add(new MoveTask(0, Cursor.mouseX * -1498866663 - absoluteX,
                                        Cursor.mouseY * -278205531 - absoluteY, widget));
                            }

                            if (primaryPressed) {
                                if (1937534206 != token) {
                                    return;
                                }

                                client.moveTasks.add(new MoveTask(1, Cursor.mouseX * -1498866663 - absoluteX,
                                        Cursor.mouseY * -278205531 - absoluteY, widget));
                            }
                        }

                        // Type 1400 receives the hovered-and-pressed and hovered-and-press-inside
                        // states. The & operator evaluates both operands, which here are plain
                        // booleans with no side effects.
                        if (1400 == widget.contentType * 175857361) {
                            if (1937534206 != token) {
                                return;
                            }

                            Session.handleMouseState(WavThreadFactory.waveSystem, localX, localY, hovered & primaryPressed,
                                    hovered & dragging, (byte) -126);
                        }

                        // While another widget is dragged, a hovered widget whose click mask has
                        // bit 20 becomes client.dropTarget. A later widget in the walk that also
                        // qualifies replaces it.
                        if (client.draggedWidget != null) {
                            if (1937534206 != token) {
                                return;
                            }

                            if (widget != client.draggedWidget) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                if (hovered
                                        && BitFlags.isBit20Set(WidgetEntry.getWidgetClickMask(widget, 1133294923))) {
                                    if (1937534206 != token) {
                                        return;
                                    }

                                    client.dropTarget = widget;
                                }
                            }
                        }

                        // The clicked widget's absolute position is stored in scaled form, as for
                        // the dragged widget above.
                        if (client.clickedWidget == widget) {
                            if (1937534206 != token) {
                                throw new IllegalStateException();
                            }

                            client.clickedWidgetVisible = true;
                            client.clickedWidgetX = absoluteX * 1761010713;
                            client.clickedWidgetY = absoluteY * -877100707;
                        }

                        // Scroll is queued before the suppression step below. A hovered widget
                        // therefore still receives its scroll event while something is dragged, an
                        // overlay is active or a menu is open.
                        if (widget.hasListeners) {
                            if (1937534206 != token) {
                                throw new IllegalStateException();
                            }

                            if (hovered) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                // The scroll amount is carried in the event's mouseY field, scaled
                                // like the other stored values.
                                if (client.scrollDelta * 273082057 != 0) {
                                    if (1937534206 != token) {
                                        return;
                                    }

                                    if (widget.onScroll != null) {
                                        if (1937534206 != token) {
                                            throw new IllegalStateException();
                                        }

                                        SpawnRequest spawn = new SpawnRequest();
                                        spawn.isMouseEvent = true;
                                        spawn.source = widget;
                                        spawn.mouseY = -2022160905 * client.scrollDelta;
                                        spawn.arguments = widget.onScroll;
                                        client.scriptEvents.append(spawn);
                                    }
                                }
                            }

                            // If a widget is dragged, an overlay is active or a menu is open,
                            // hovered, pressed and press-inside are all forced false. No click,
                            // hold or hover-enter event then fires, and a widget that had the
                            // mouse gets its mouse-leave.
                            if (client.draggedWidget == null) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                if (PlayerInfo.activeOverlay == null) {
                                    if (1937534206 != token) {
                                        return;
                                    }

                                    if (client.menuOpen) {
                                        if (1937534206 != token) {
                                            return;
                                        }

                                        dragging = false;
                                        hovered = false;
                                        primaryPressed = false;
                                    }
                                } else {
                                    dragging = false;
                                    hovered = false;
                                    primaryPressed = false;
                                }
                            } else {
                                dragging = false;
                                hovered = false;
                                primaryPressed = false;
                            }

                            // Click edge: a press inside on a widget not yet clicked sets
                            // isClicked and queues onClick with the press point relative to the
                            // widget. isClicked stays set until a pass in which primaryPressed is
                            // false.
                            if (!widget.isClicked) {
                                if (1937534206 != token) {
                                    return;
                                }

                                if (dragging) {
                                    if (1937534206 != token) {
                                        throw new IllegalStateException();
                                    }

                                    widget.isClicked = true;
                                    if (widget.onClick != null) {
                                        if (1937534206 != token) {
                                            throw new IllegalStateException();
                                        }

                                        SpawnRequest spawn = new SpawnRequest();
                                        spawn.isMouseEvent = true;
                                        spawn.source = widget;
                                        spawn.mouseX = (Cursor.lastPressedX * 1894371577 - absoluteX) * 253967059;
                                        spawn.mouseY = (Cursor.lastPressedY * 464680597 - absoluteY) * 380528319;
                                        spawn.arguments = widget.onClick;
                                        client.scriptEvents.append(spawn);
                                    }
                                }
                            }

                            // This check runs in the same pass as the click when the button is
                            // still held, so onClick and onClickRepeat can both be queued at once.
                            if (widget.isClicked && primaryPressed) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                if (widget.onClickRepeat != null) {
                                    SpawnRequest spawn = new SpawnRequest();
                                    spawn.isMouseEvent = true;
                                    spawn.source = widget;
                                    spawn.mouseX = (-1498866663 * Cursor.mouseX - absoluteX) * 253967059;
                                    spawn.mouseY = (-278205531 * Cursor.mouseY - absoluteY) * 380528319;
                                    spawn.arguments = widget.onClickRepeat;
                                    client.scriptEvents.append(spawn);
                                }
                            }

                            // Release: the first pass without primaryPressed clears isClicked and
                            // queues onRelease on lateScriptEvents rather than scriptEvents. The
                            // suppression step also clears primaryPressed, so opening a menu
                            // mid-click triggers this release too.
                            if (widget.isClicked && !primaryPressed) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                widget.isClicked = false;
                                if (widget.onRelease != null) {
                                    if (1937534206 != token) {
                                        throw new IllegalStateException();
                                    }

                                    SpawnRequest spawn = new SpawnRequest();
                                    spawn.isMouseEvent = true;
                                    spawn.source = widget;
                                    spawn.mouseX = (-1498866663 * Cursor.mouseX - absoluteX) * 253967059;
                                    spawn.mouseY = (-278205531 * Cursor.mouseY - absoluteY) * 380528319;
                                    spawn.arguments = widget.onRelease;
                                    client.lateScriptEvents.append(spawn);
                                }
                            }

                            // onHold is queued on every pass with primaryPressed, whether or not
                            // isClicked is set.
                            if (primaryPressed) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                if (widget.onHold != null) {
                                    if (1937534206 != token) {
                                        return;
                                    }

                                    SpawnRequest spawn = new SpawnRequest();
                                    spawn.isMouseEvent = true;
                                    spawn.source = widget;
                                    spawn.mouseX = (-1498866663 * Cursor.mouseX - absoluteX) * 253967059;
                                    spawn.mouseY = (-278205531 * Cursor.mouseY - absoluteY) * 380528319;
                                    spawn.arguments = widget.onHold;
                                    client.scriptEvents.append(spawn);
                                }
                            }

                            // Hover enter: containsMouse is set before the repeat check below, so
                            // onMouseOver and onMouseRepeat are both queued on the entering pass.
                            if (!widget.containsMouse) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                if (hovered) {
                                    if (1937534206 != token) {
                                        return;
                                    }

                                    widget.containsMouse = true;
                                    if (widget.onMouseOver != null) {
                                        if (1937534206 != token) {
                                            return;
                                        }

                                        SpawnRequest spawn = new SpawnRequest();
                                        spawn.isMouseEvent = true;
                                        spawn.source = widget;
                                        spawn.mouseX = (-1498866663 * Cursor.mouseX - absoluteX) * 253967059;
                                        spawn.mouseY = (-278205531 * Cursor.mouseY - absoluteY) * 380528319;
                                        spawn.arguments = widget.onMouseOver;
                                        client.scriptEvents.append(spawn);
                                    }
                                }
                            }

                            if (widget.containsMouse) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                if (hovered) {
                                    if (1937534206 != token) {
                                        throw new IllegalStateException();
                                    }

                                    if (widget.onMouseRepeat != null) {
                                        if (1937534206 != token) {
                                            throw new IllegalStateException();
                                        }

                                        SpawnRequest spawn = new SpawnRequest();
                                        spawn.isMouseEvent = true;
                                        spawn.source = widget;
                                        spawn.mouseX = (-1498866663 * Cursor.mouseX - absoluteX) * 253967059;
                                        spawn.mouseY = (-278205531 * Cursor.mouseY - absoluteY) * 380528319;
                                        spawn.arguments = widget.onMouseRepeat;
                                        client.scriptEvents.append(spawn);
                                    }
                                }
                            }

                            // Hover leave goes to lateScriptEvents, like the release event.
                            // Mouse-event removal by noClickThrough also clears containsMouse, so
                            // a widget affected that way gets a fresh onMouseOver the next time it
                            // is hovered.
                            if (widget.containsMouse) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                if (!hovered) {
                                    if (1937534206 != token) {
                                        return;
                                    }

                                    widget.containsMouse = false;
                                    if (widget.onMouseLeave != null) {
                                        if (1937534206 != token) {
                                            throw new IllegalStateException();
                                        }

                                        SpawnRequest spawn = new SpawnRequest();
                                        spawn.isMouseEvent = true;
                                        spawn.source = widget;
                                        spawn.mouseX = (-1498866663 * Cursor.mouseX - absoluteX) * 253967059;
                                        spawn.mouseY = (-278205531 * Cursor.mouseY - absoluteY) * 380528319;
                                        spawn.arguments = widget.onMouseLeave;
                                        client.lateScriptEvents.append(spawn);
                                    }
                                }
                            }

                            // onTimer is queued on timerEvents, a separate list, on every pass
                            // that reaches this point.
                            if (widget.onTimer != null) {
                                if (1937534206 != token) {
                                    return;
                                }

                                SpawnRequest spawn = new SpawnRequest();
                                spawn.source = widget;
                                spawn.arguments = widget.onTimer;
                                client.timerEvents.append(spawn);
                            }

                            // only the last 32 changes are kept in the ring buffer; older gaps fire unconditionally
                            if (widget.onVarTransmit != null) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                // This block fires only when the global var change counter has
                                // moved past the widget's last seen value.
                                if (client.varChangeCount * -2069158649 > widget.lastVarTransmit * 358069129) {
                                    if (1937534206 != token) {
                                        return;
                                    }

                                    varCheck: {
                                        SpawnRequest spawn;
                                        varMatch: {
                                            // With triggers present and at most 32 new changes,
                                            // each change since the last seen count is looked up
                                            // in changedVars at changeIdx & 31. The event fires
                                            // once on the first match, and no match queues
                                            // nothing. Null triggers or a larger gap fire
                                            // unconditionally. Example: last seen 40 and count 45
                                            // scan positions 8 to 12.
                                            if (widget.varTransmitTriggers != null) {
                                                if (1937534206 != token) {
                                                    throw new IllegalStateException();
                                                }

                                                if (client.varChangeCount * -2069158649 - widget.lastVarTransmit * 358069129 <= 32) {
                                                    for (int changeIdx = widget.lastVarTransmit * 358069129;
                                                         changeIdx < client.varChangeCount * -2069158649; ++changeIdx) {
                                                        int changed = client.changedVars[changeIdx & 31];

                                                        for (int j = 0; j < widget.varTransmitTriggers.length; ++j) {
                                                            if (1937534206 != token) {
                                                                throw new IllegalStateException();
                                                            }

                                                            if (changed == widget.varTransmitTriggers[j]) {
                                                                if (1937534206 != token) {
                                                                    throw new IllegalStateException();
                                                                }

                                                                spawn = new SpawnRequest();
                                                                spawn.source = widget;
                                                                spawn.arguments = widget.onVarTransmit;
                                                                break varMatch;
                                                            }
                                                        }
                                                    }

                                                    break varCheck;
                                                }
                                            }

                                            spawn = new SpawnRequest();
                                            spawn.source = widget;
                                            spawn.arguments = widget.onVarTransmit;
                                        }

                                        client.scriptEvents.append(spawn);
                                    }

                                    // The last seen count is updated whether or not an event
                                    // fired, so the same changes are not scanned again on a later
                                    // pass.
                                    widget.lastVarTransmit = client.varChangeCount * 323133455;
                                }
                            }

                            // Inventory changes use the same scheme as vars, with
                            // changedInventories and lastInvTransmit.
                            if (widget.onInvTransmit != null) {
                                if (1937534206 != token) {
                                    return;
                                }

                                if (client.inventoryChangeCount * 1232857917 > widget.lastInvTransmit * -929627225) {
                                    if (1937534206 != token) {
                                        throw new IllegalStateException();
                                    }

                                    invCheck: {
                                        SpawnRequest spawn;
                                        invMatch: {
                                            if (widget.invTransmitTriggers != null) {
                                                if (1937534206 != token) {
                                                    return;
                                                }

                                                if (client.inventoryChangeCount * 1232857917 - widget.lastInvTransmit * -929627225 <= 32) {
                                                    for (int changeIdx = widget.lastInvTransmit * -929627225;
                                                         changeIdx < client.inventoryChangeCount * 1232857917; ++changeIdx) {
                                                        if (1937534206 != token) {
                                                            throw new IllegalStateException();
                                                        }

                                                        int changed = client.changedInventories[changeIdx & 31];

                                                        for (int j = 0; j < widget.invTransmitTriggers.length; ++j) {
                                                            if (1937534206 != token) {
                                                                throw new IllegalStateException();
                                                            }

                                                            if (widget.invTransmitTriggers[j] == changed) {
                                                                if (1937534206 != token) {
                                                                    return;
                                                                }

                                                                spawn = new SpawnRequest();
                                                                spawn.source = widget;
                                                                spawn.arguments = widget.onInvTransmit;
                                                                break invMatch;
                                                            }
                                                        }
                                                    }

                                                    break invCheck;
                                                }

                                                if (1937534206 != token) {
                                                    throw new IllegalStateException();
                                                }
                                            }

                                            spawn = new SpawnRequest();
                                            spawn.source = widget;
                                            spawn.arguments = widget.onInvTransmit;
                                        }

                                        client.scriptEvents.append(spawn);
                                    }

                                    widget.lastInvTransmit = client.inventoryChangeCount * 1314309755;
                                }
                            }

                            // Stat changes follow the same scheme, with changedStats and
                            // lastStatTransmit.
                            if (widget.onStatTransmit != null) {
                                if (1937534206 != token) {
                                    return;
                                }

                                if (client.statChangeCount * -1953987119 > widget.lastStatTransmit * -1167515137) {
                                    if (1937534206 != token) {
                                        throw new IllegalStateException();
                                    }

                                    statCheck: {
                                        SpawnRequest spawn;
                                        statMatch: {
                                            if (widget.statTransmitTriggers != null) {
                                                if (1937534206 != token) {
                                                    throw new IllegalStateException();
                                                }

                                                if (client.statChangeCount * -1953987119 - widget.lastStatTransmit * -1167515137 <= 32) {
                                                    for (int changeIdx = widget.lastStatTransmit * -1167515137;
                                                         changeIdx < client.statChangeCount * -1953987119; ++changeIdx) {
                                                        if (1937534206 != token) {
                                                            return;
                                                        }

                                                        int changed = client.changedStats[changeIdx & 31];

                                                        for (int j = 0; j < widget.statTransmitTriggers.length; ++j) {
                                                            if (1937534206 != token) {
                                                                throw new IllegalStateException();
                                                            }

                                                            if (widget.statTransmitTriggers[j] == changed) {
                                                                if (1937534206 != token) {
                                                                    throw new IllegalStateException();
                                                                }

                                                                spawn = new SpawnRequest();
                                                                spawn.source = widget;
                                                                spawn.arguments = widget.onStatTransmit;
                                                                break statMatch;
                                                            }
                                                        }
                                                    }

                                                    break statCheck;
                                                }

                                                if (1937534206 != token) {
                                                    return;
                                                }
                                            }

                                            spawn = new SpawnRequest();
                                            spawn.source = widget;
                                            spawn.arguments = widget.onStatTransmit;
                                        }

                                        client.scriptEvents.append(spawn);
                                    }

                                    widget.lastStatTransmit = client.statChangeCount * 640989231;
                                }
                            }

                            // The eight cycle-based transmits compare their own global cycle
                            // against one shared lastTransmitCycle. All of them must be checked
                            // before that value is overwritten below.
                            if (client.chatTransmitCycle * -455061253 > widget.lastTransmitCycle * 1124101761) {
                                if (1937534206 != token) {
                                    return;
                                }

                                if (widget.onChatTransmit != null) {
                                    if (1937534206 != token) {
                                        throw new IllegalStateException();
                                    }

                                    SpawnRequest spawn = new SpawnRequest();
                                    spawn.source = widget;
                                    spawn.arguments = widget.onChatTransmit;
                                    client.scriptEvents.append(spawn);
                                }
                            }

                            if (-2026923785 * client.friendTransmitCycle > widget.lastTransmitCycle * 1124101761) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                if (widget.onFriendTransmit != null) {
                                    if (1937534206 != token) {
                                        throw new IllegalStateException();
                                    }

                                    SpawnRequest spawn = new SpawnRequest();
                                    spawn.source = widget;
                                    spawn.arguments = widget.onFriendTransmit;
                                    client.scriptEvents.append(spawn);
                                }
                            }

                            if (-1014085359 * client.clanTransmitCycle > widget.lastTransmitCycle * 1124101761
                                    && widget.onClanTransmit != null) {
                                SpawnRequest spawn = new SpawnRequest();
                                spawn.source = widget;
                                spawn.arguments = widget.onClanTransmit;
                                client.scriptEvents.append(spawn);
                            }

                            if (-325839815 * client.stockTransmitCycle > widget.lastTransmitCycle * 1124101761) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                if (widget.onStockTransmit != null) {
                                    if (1937534206 != token) {
                                        throw new IllegalStateException();
                                    }

                                    SpawnRequest spawn = new SpawnRequest();
                                    spawn.source = widget;
                                    spawn.arguments = widget.onStockTransmit;
                                    client.scriptEvents.append(spawn);
                                }
                            }

                            if (-85968625 * client.miscTransmitCycle > widget.lastTransmitCycle * 1124101761
                                    && widget.onMiscTransmit != null) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                SpawnRequest spawn = new SpawnRequest();
                                spawn.source = widget;
                                spawn.arguments = widget.onMiscTransmit;
                                client.scriptEvents.append(spawn);
                            }

                            if (-217901753 * client.tradeTransmitCycle > widget.lastTransmitCycle * 1124101761) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                if (widget.onTradeTransmit != null) {
                                    if (1937534206 != token) {
                                        throw new IllegalStateException();
                                    }

                                    SpawnRequest spawn = new SpawnRequest();
                                    spawn.source = widget;
                                    spawn.arguments = widget.onTradeTransmit;
                                    client.scriptEvents.append(spawn);
                                }
                            }

                            if (-81166965 * client.clanSettingsTransmitCycle > widget.lastTransmitCycle * 1124101761) {
                                if (1937534206 != token) {
                                    return;
                                }

                                if (widget.onClanSettingsTransmit != null) {
                                    if (1937534206 != token) {
                                        throw new IllegalStateException();
                                    }

                                    SpawnRequest spawn = new SpawnRequest();
                                    spawn.source = widget;
                                    spawn.arguments = widget.onClanSettingsTransmit;
                                    client.scriptEvents.append(spawn);
                                }
                            }

                            if (752041097 * client.clanChannelTransmitCycle > widget.lastTransmitCycle * 1124101761) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                if (widget.onClanChannelTransmit != null) {
                                    if (1937534206 != token) {
                                        throw new IllegalStateException();
                                    }

                                    SpawnRequest spawn = new SpawnRequest();
                                    spawn.source = widget;
                                    spawn.arguments = widget.onClanChannelTransmit;
                                    client.scriptEvents.append(spawn);
                                }
                            }

                            // The shared value is overwritten with client.transmitCycle, not with
                            // any of the compared cycles. Each handler fires again only once its
                            // own cycle moves past this value.
                            widget.lastTransmitCycle = -1322813639 * client.transmitCycle;
                            // One onKeyTyped event is queued per key typed this cycle, in typed
                            // order, each carrying its key code and character.
                            if (widget.onKeyTyped != null) {
                                if (1937534206 != token) {
                                    return;
                                }

                                for (int k = 0; k < client.typedKeyCount * 836261777; ++k) {
                                    if (1937534206 != token) {
                                        return;
                                    }

                                    SpawnRequest spawn = new SpawnRequest();
                                    spawn.source = widget;
                                    spawn.keyCode = client.typedKeyCodes[k] * -1129867165;
                                    spawn.keyChar = client.typedKeyChars[k] * 1638800467;
                                    spawn.arguments = widget.onKeyTyped;
                                    client.scriptEvents.append(spawn);
                                }
                            }

                            // onKeyPressed and onKeyReleased each queue one event per key code
                            // returned by the keyboard, carrying only the key code.
                            if (widget.onKeyPressed != null) {
                                int[] keys = client.keyboard.getPressedKeys((byte) -100);

                                for (int k = 0; k < keys.length; ++k) {
                                    SpawnRequest spawn = new SpawnRequest();
                                    spawn.source = widget;
                                    spawn.keyCode = keys[k] * -1129867165;
                                    spawn.arguments = widget.onKeyPressed;
                                    client.scriptEvents.append(spawn);
                                }
                            }

                            if (widget.onKeyReleased != null) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                int[] keys = client.keyboard.getReleasedKeys(848909243);

                                for (int k = 0; k < keys.length; ++k) {
                                    SpawnRequest spawn = new SpawnRequest();
                                    spawn.source = widget;
                                    spawn.keyCode = keys[k] * -1129867165;
                                    spawn.arguments = widget.onKeyReleased;
                                    client.scriptEvents.append(spawn);
                                }
                            }
                        }
                    }

                    // The non-If3 section is skipped while a widget is dragged, an overlay is
                    // active or a menu is open. Because of the continue, such widgets also skip
                    // recursion into their children in that state.
                    if (!widget.isIf3) {
                        if (client.draggedWidget != null) {
                            continue;
                        }

                        if (1937534206 != token) {
                            throw new IllegalStateException();
                        }

                        if (PlayerInfo.activeOverlay != null) {
                            continue;
                        }

                        if (1937534206 != token) {
                            throw new IllegalStateException();
                        }

                        if (client.menuOpen) {
                            if (1937534206 != token) {
                                throw new IllegalStateException();
                            }

                            continue;
                        }

                        // Hover focus: a widget with no redirect and no hover effect is not
                        // considered. Otherwise, a mouse inside the clip sets GameState.focusEntry
                        // to the widget, or to widgets[hoverRedirect] in this same array when the
                        // redirect is non-negative. Later widgets in the walk overwrite earlier
                        // ones.
                        hoverCheck: {
                            if (widget.hoverRedirect * -185658995 < 0) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                if (0 == widget.hoverEffect * 1207136197) {
                                    break hoverCheck;
                                }

                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }
                            }

                            if (-1498866663 * Cursor.mouseX >= effectiveClipLeft) {
                                if (1937534206 != token) {
                                    throw new IllegalStateException();
                                }

                                if (-278205531 * Cursor.mouseY >= effectiveClipTop
                                        && -1498866663 * Cursor.mouseX < effectiveClipRight) {
                                    if (1937534206 != token) {
                                        throw new IllegalStateException();
                                    }

                                    if (-278205531 * Cursor.mouseY < effectiveClipBottom) {
                                        if (1937534206 != token) {
                                            throw new IllegalStateException();
                                        }

                                        if (widget.hoverRedirect * -185658995 >= 0) {
                                            GameState.focusEntry = widgets[-185658995 * widget.hoverRedirect];
                                        } else {
                                            GameState.focusEntry = widget;
                                        }
                                    }
                                }
                            }
                        }

                        // A type 8 widget under the mouse is recorded in RestRequest.cacheEntry.
                        // As with focus, the last such widget in walk order wins.
                        if (8 == widget.type * 1180161427) {
                            if (1937534206 != token) {
                                return;
                            }

                            if (Cursor.mouseX * -1498866663 >= effectiveClipLeft) {
                                if (1937534206 != token) {
                                    return;
                                }

                                if (Cursor.mouseY * -278205531 >= effectiveClipTop) {
                                    if (1937534206 != token) {
                                        throw new IllegalStateException();
                                    }

                                    if (Cursor.mouseX * -1498866663 < effectiveClipRight) {
                                        if (1937534206 != token) {
                                            return;
                                        }

                                        if (Cursor.mouseY * -278205531 < effectiveClipBottom) {
                                            if (1937534206 != token) {
                                                throw new IllegalStateException();
                                            }

                                            RestRequest.cacheEntry = widget;
                                        }
                                    }
                                }
                            }
                        }

                        // A scrollbar is updated only when the content is taller than the widget.
                        // It is placed at the right edge, absoluteX plus width, and spans the
                        // widget's height.
                        if (widget.scrollHeight * -2014827871 > widget.height * 2038548197) {
                            if (1937534206 != token) {
                                throw new IllegalStateException();
                            }

                            GraphicsUtil.updateScrollbar(widget, absoluteX + widget.width * -1115677773,
                                    absoluteY, widget.height * 2038548197, widget.scrollHeight * -2014827871,
                                    -1498866663 * Cursor.mouseX, Cursor.mouseY * -278205531, -1837996894);
                        }
                    }

                    // Containers recurse twice with their own clip and a base shifted by the
                    // scroll offset: first over the same array for static children, then over
                    // widget.children. Example: absoluteX 100 and scrollX 30 give the children a
                    // base of 70. Children run after the container's own handlers, so a child with
                    // noClickThrough can remove the container's queued mouse events.
                    if (0 == widget.type * 1180161427) {
                        if (1937534206 != token) {
                            throw new IllegalStateException();
                        }

                        renderLocations(widgets, widget.id * -62043185, effectiveClipLeft, effectiveClipTop, effectiveClipRight,
                                effectiveClipBottom, absoluteX - widget.scrollX * 1373308277,
                                absoluteY - widget.scrollY * 1772436737, 1937534206);

                        if (widget.children != null) {
                            if (1937534206 != token) {
                                return;
                            }

                            renderLocations(widget.children, widget.id * -62043185, effectiveClipLeft, effectiveClipTop,
                                    effectiveClipRight, effectiveClipBottom,
                                    absoluteX - widget.scrollX * 1373308277,
                                    absoluteY - widget.scrollY * 1772436737, 1937534206);
                        }

                        // This is the sub-interface attached to the container's id. Mode 0 blocks
                        // the mouse like noClickThrough when the mouse is inside and no menu is
                        // open. Every mode is then passed to DecorSection.updateSubInterface with
                        // the container's clip and position.
                        LocationDef subInterface = (LocationDef) client.subInterfaces.get(-62043185 * widget.id);
                        if (subInterface != null) {
                            if (1937534206 != token) {
                                throw new IllegalStateException();
                            }

                            if (0 == subInterface.mode * -1208870165 && -1498866663 * Cursor.mouseX >= effectiveClipLeft) {
                                if (1937534206 != token) {
                                    return;
                                }

                                if (-278205531 * Cursor.mouseY >= effectiveClipTop) {
                                    if (1937534206 != token) {
                                        return;
                                    }

                                    if (-1498866663 * Cursor.mouseX < effectiveClipRight) {
                                        if (1937534206 != token) {
                                            throw new IllegalStateException();
                                        }

                                        if (-278205531 * Cursor.mouseY < effectiveClipBottom) {
                                            if (1937534206 != token) {
                                                return;
                                            }

                                            if (!client.menuOpen) {
                                                if (1937534206 != token) {
                                                    return;
                                                }

                                                for (SpawnRequest spawn = (SpawnRequest) NodeDeque2.takeForward(client.scriptEvents); spawn != null;
                                                     spawn = (SpawnRequest) client.scriptEvents.nextForwardAlt()) {
                                                    if (1937534206 != token) {
                                                        throw new IllegalStateException();
                                                    }

                                                    if (spawn.isMouseEvent) {
                                                        spawn.unlink();
                                                        spawn.source.containsMouse = false;
                                                    }
                                                }

                                                if (0 == TextWidgetHandler.dragState * 1959084887) {
                                                    if (1937534206 != token) {
                                                        throw new IllegalStateException();
                                                    }

                                                    client.draggedWidget = null;
                                                    client.clickedWidget = null;
                                                }

                                                if (!client.menuOpen) {
                                                    if (1937534206 != token) {
                                                        throw new IllegalStateException();
                                                    }

                                                    MenuOption.resetMenuState(-1921419050);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            DecorSection.updateSubInterface(1937938003 * subInterface.groupId, effectiveClipLeft, effectiveClipTop,
                                    effectiveClipRight, effectiveClipBottom, absoluteX, absoluteY, -1878113201);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ch.kj(" + ')');
        }
    }

    /**
     * Empties MapElementDef.spriteCache only; HeightMap.elements is left as it is.
     */
    public static void clearCache(int i) {
        try {
            MapElementDef.spriteCache.clearAll();
        } catch (RuntimeException runtimeexception) {
            throw Errors.wrap(runtimeexception, "ch.l(" + ')');
        }
    }

    /**
     * Another fresh copy of the same five constants, in the same order as values().
     */
    static SceneType[] typeList() {
        return new SceneType[]{SEVENTH, NONE, FIRST, NINTH, EIGHTH};
    }

    /**
     * Identical in content and order to values(), returned in a new array on each call.
     */
    static SceneType[] knownTypes() {
        return new SceneType[]{SEVENTH, NONE, FIRST, NINTH, EIGHTH};
    }

    /**
     * Reads the bit-packed skip and update flags for local players, then for outside players,
     * and rebuilds both index lists afterwards.
     */
    static final void decodeFlags(IsaacBitBuffer packetReader, int i) {
        try {
            // Each of the four passes is bracketed by syncBitPos before it and seekByte after it.
            // The leftover-skip checks sit between one pass and the next.
            packetReader.syncBitPos(1835167516);
            // skipCount carries a run of players to skip without reading any bits. It is shared
            // across the players of a pass and must reach zero before that pass ends.
            int skipCount = 0;

            // First pass: local players whose flag bit 0 is clear.
            for (int slot = 0; slot < PlayerManager.localPlayerCount * -1794629455; ++slot) {
                if (i <= 1973142341) {
                    throw new IllegalStateException();
                }

                int playerIndex = PlayerManager.localPlayerIndices[slot];
                if ((PlayerManager.playerFlags[playerIndex] & 1) == 0) {
                    if (i <= 1973142341) {
                        throw new IllegalStateException();
                    }

                    // Inside a skip run, one is taken from the count and the player is marked with
                    // value 2 without reading any bits.
                    if (skipCount > 0) {
                        if (i <= 1973142341) {
                            throw new IllegalStateException();
                        }

                        --skipCount;
                        PlayerManager.playerFlags[playerIndex] |= 2;
                    } else if (packetReader.readBits(1, -548002832) == 0) {
                        if (i <= 1973142341) {
                            throw new IllegalStateException();
                        }

                        skipCount = PlayerManager.readSkipCount(packetReader);
                        PlayerManager.playerFlags[playerIndex] |= 2;
                    } else {
                        // A 1 bit means the player has an update, which readPlayerMovement reads.
                        // This code does not mark such a player with value 2.
                        PlayerManager.readPlayerMovement(packetReader, playerIndex);
                    }
                }
            }

            packetReader.seekByte((byte) 63);
            // A skip run may not spill into the next pass; a leftover count aborts decoding with
            // an exception.
            if (skipCount != 0) {
                if (i <= 1973142341) {
                    throw new IllegalStateException();
                }

                throw new RuntimeException();
            }

            packetReader.syncBitPos(-891397941);

            // Second pass: local players with bit 0 set. Together with the first pass, this covers
            // each local player exactly once.
            for (int slot = 0; slot < PlayerManager.localPlayerCount * -1794629455; ++slot) {
                if (i <= 1973142341) {
                    throw new IllegalStateException();
                }

                int playerIndex = PlayerManager.localPlayerIndices[slot];
                if ((PlayerManager.playerFlags[playerIndex] & 1) != 0) {
                    if (i <= 1973142341) {
                        throw new IllegalStateException();
                    }

                    if (skipCount > 0) {
                        --skipCount;
                        PlayerManager.playerFlags[playerIndex] |= 2;
                    } else if (packetReader.readBits(1, -322202244) == 0) {
                        if (i <= 1973142341) {
                            throw new IllegalStateException();
                        }

                        skipCount = PlayerManager.readSkipCount(packetReader);
                        PlayerManager.playerFlags[playerIndex] |= 2;
                    } else {
                        PlayerManager.readPlayerMovement(packetReader, playerIndex);
                    }
                }
            }

            packetReader.seekByte((byte) -36);
            // A leftover count also ends decoding here, by exception or by return. Either way, the
            // counts and index lists below are not rebuilt.
            if (skipCount != 0) {
                if (i > 1973142341) {
                    throw new RuntimeException();
                }

                return;
            }

            packetReader.syncBitPos(40722627);

            // Third pass: outside players with bit 0 set. A true result from updateExternalPlayer
            // marks the player with value 2; false leaves it unmarked.
            for (int slot = 0; slot < PlayerManager.outsidePlayerCount * 417558415; ++slot) {
                if (i <= 1973142341) {
                    throw new IllegalStateException();
                }

                int playerIndex = PlayerManager.outsidePlayerIndices[slot];
                if ((PlayerManager.playerFlags[playerIndex] & 1) != 0) {
                    if (i <= 1973142341) {
                        throw new IllegalStateException();
                    }

                    if (skipCount > 0) {
                        if (i <= 1973142341) {
                            return;
                        }

                        --skipCount;
                        PlayerManager.playerFlags[playerIndex] |= 2;
                    } else if (packetReader.readBits(1, -201149844) == 0) {
                        if (i <= 1973142341) {
                            throw new IllegalStateException();
                        }

                        skipCount = PlayerManager.readSkipCount(packetReader);
                        PlayerManager.playerFlags[playerIndex] |= 2;
                    } else if (CodecUtils.updateExternalPlayer(packetReader, playerIndex, -1054314314)) {
                        PlayerManager.playerFlags[playerIndex] |= 2;
                    }
                }
            }

            packetReader.seekByte((byte) -83);
            if (skipCount != 0) {
                if (i <= 1973142341) {
                    throw new IllegalStateException();
                }

                throw new RuntimeException();
            }

            packetReader.syncBitPos(-1685846457);

            // Fourth pass: outside players with bit 0 clear, decoded the same way as the third.
            for (int slot = 0; slot < PlayerManager.outsidePlayerCount * 417558415; ++slot) {
                if (i <= 1973142341) {
                    throw new IllegalStateException();
                }

                int playerIndex = PlayerManager.outsidePlayerIndices[slot];
                if ((PlayerManager.playerFlags[playerIndex] & 1) == 0) {
                    if (skipCount > 0) {
                        if (i <= 1973142341) {
                            throw new IllegalStateException();
                        }

                        --skipCount;
                        PlayerManager.playerFlags[playerIndex] |= 2;
                    } else if (packetReader.readBits(1, -1916026266) == 0) {
                        skipCount = PlayerManager.readSkipCount(packetReader);
                        PlayerManager.playerFlags[playerIndex] |= 2;
                    } else if (CodecUtils.updateExternalPlayer(packetReader, playerIndex, 1624683506)) {
                        if (i <= 1973142341) {
                            return;
                        }

                        PlayerManager.playerFlags[playerIndex] |= 2;
                    }
                }
            }

            packetReader.seekByte((byte) -49);
            if (skipCount != 0) {
                if (i <= 1973142341) {
                    throw new IllegalStateException();
                }

                throw new RuntimeException();
            }

            // The counts are reset only after all four passes have read their bits, because those
            // passes iterate the old lists. Clearing them earlier would leave every pass empty.
            PlayerManager.localPlayerCount = 0;
            PlayerManager.outsidePlayerCount = 0;

            // Slot 0 is never visited, so it is never listed as local or outside. Slots run up to
            // 2047.
            for (int slot = 1; slot < 2048; ++slot) {
                if (i <= 1973142341) {
                    return;
                }

                // Shifting right moves the value-2 mark into bit 0 and drops the old bit 0, so a
                // player marked this time falls into the bit-set passes next time. Example: flag 3
                // becomes 1, flag 2 becomes 1, and flag 1 becomes 0.
                PlayerManager.playerFlags[slot] >>= 1;
                // A slot with a client.players entry goes to the local list, and any other slot to
                // the outside list. Each list is appended in ascending slot order.
                if (client.players[slot] != null) {
                    if (i <= 1973142341) {
                        return;
                    }

                    // The stored counter is updated first, and the write position is derived from
                    // the updated value, so each new slot lands after the ones already listed.
                    PlayerManager.localPlayerIndices[(PlayerManager.localPlayerCount += 1827809361) * -1794629455 - 1] = slot;
                } else {
                    PlayerManager.outsidePlayerIndices[(PlayerManager.outsidePlayerCount += 401788783) * 417558415 - 1] = slot;
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ch.v(" + ')');
        }
    }

    /**
     * Returns null when the definition for i has neither frames nor a maya animation id.
     * Otherwise it sets the definition's id to i before returning it.
     */
    public static AnimSequence getSequenceDefinition(int i, int i1) {
        AnimSequence def = AnimSequence.loadSequence(i);
        if (def.frames == null) {
            if (!def.hasMayaId()) {
                return null;
            }
        }
        // The id is written on each call that returns a definition, after both null checks have
        // passed.
        def.animId = i;
        return def;
    }

    /**
     * A fifth method returning the same five constants in the same order, in a new array each
     * time.
     */
    static SceneType[] orderedTypes() {
        return new SceneType[]{SEVENTH, NONE, FIRST, NINTH, EIGHTH};
    }

    /**
     * Returns the same value as getIndexValue: the stored index multiplied by 131803117 with int
     * wraparound.
     */
    @Override
    public int getIndex(byte check) {
        int index;
        try {
            index = this.index;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "ch.f(" + ')');
        }
        return index * 131803117;
    }

    /**
     * Same result as getIndex, without its byte argument or exception wrapping. Both methods must
     * keep the same multiplier.
     */
    public int getIndexValue() {
        return 131803117 * this.index;
    }
}
