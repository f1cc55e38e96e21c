package unnamed;

/**
 * Serializable record of an owner node, an account id and a display name, plus static helpers for
 * loading sprite tables, timer setup, curve-key parsing and a recursive interface renderer. Each
 * read method (readValue, readVersion, decode) expects the same layout: a one-byte marker, an
 * optional long id and a string. Each write method emits the id and name as one record through
 * ByteSink.writeRecord.
 */
public class AccountRecord extends BaseSpan
{

	static int[] scratchBuffer;

	/**
	 * Set once by the constructor and never reassigned.
	 */
	final OwnerNode owner;

	public static final int DEFAULT_LAYER = 7;

	/**
	 * Never used raw. Every writer multiplies it by one fixed long before passing it on, and every
	 * reader stores the read long multiplied by another fixed long. Readers and writers must
	 * therefore change together, or the written id will not match what is read back.
	 */
	long accountId = -8995644085000574391L;

	/**
	 * Stays null until one of the read methods stores the string that follows the optional id.
	 */
	String displayName;

	public AccountRecord(OwnerNode owner)
	{
		displayName = null;
		this.owner = owner;
	}

	/**
	 * Returns null only when the named file is missing and sample has the expected value. A
	 * missing file with any other sample throws IllegalStateException. When the file exists, the
	 * name is resolved to a group id and then to a file id within that group, and both are handed
	 * to ExpiringCache.loadTables to build the array.
	 */
	public static Sprite[] loadModelArray(Archive archive, String groupName, String fileName, int sample) {
		try {
			if (!archive.fileExists(groupName, fileName, 985168282)) {
				if (sample != 1789615666) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				int group = archive.getGroupId(groupName, (byte) -47);
				int fileCount = archive.getFileId(group, fileName, -2027215945);
				return ExpiringCache.loadTables(archive, group, fileCount, -281002067);
			}
		} catch (RuntimeException e) {
			// Runtime failures are rethrown wrapped with a fixed tag, so the caller sees which
			// helper failed.
			throw Errors.wrap(e, "gv.am()");
		}
	}

	public static void initSpriteState(FrameTimer timer, int count) {
		if (timer == null) {
			timer.stopAtTick();
		}

		// The start stamp comes from a fresh timestamp, so calling this again restarts timing from
		// now. The sample count is replaced by count, not added to it.
		timer.startStamp = TimeUtil.nextTimestamp((byte) -67) * 8953840013857754099L;
		timer.sampleCount = count * -1563654571;
	}

	/**
	 * Field order is fixed by the stream layout: an unsigned short tick count, then five floats
	 * for value, in slope, out slope, weight and delta. Reordering these reads would shift every
	 * later field.
	 */
	public static void readConfig(CurveKey curveKey, ByteStream packet, int value) {
		if (curveKey == null) {
			curveKey.decode(packet, value, value);
		}

		curveKey.ticks = packet.readUnsignedShort(129500496) * 1971117003;
		curveKey.value = packet.readFloat((byte) -9);
		curveKey.inSlope = packet.readFloat((byte) -35);
		curveKey.outSlope = packet.readFloat((byte) 3);
		curveKey.weight = packet.readFloat((byte) -26);
		curveKey.delta = packet.readFloat((byte) 30);
	}

	/**
	 * Draws children[startIndex..endIndex] inclusive, recursing into containers with a narrowed
	 * clip rectangle. It brackets the work with client.onRenderStart and client.onRenderEnd. At
	 * many checkpoints a pass at or below a fixed threshold makes it call onRenderEnd and return
	 * early. Each of the three recursive calls below passes a value above that threshold, so
	 * nested levels never take those exits.
	 */
	public static final void renderEntities(CacheStore[] children, int startIndex, int endIndex, int parentId, int childId, int originX, int originY, int clipX, int clipY, int baseX, int baseY, int layer, int pass) {
		// Copies of the incoming clip edges. Right and bottom edges that reach the clip are
		// clamped to these copies.
		int savedClipX = clipX;
		int savedClipY = clipY;

		client.onRenderStart(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
		try {
			// The clip is set before any child is drawn, and many branches below restore this same
			// rectangle after drawing that changes the clip.
			Rasterizer2.setClip(originX, originY, clipX, clipY);
			Renderer.resetClipRect();

			// The end index is inclusive. For example, startIndex 0 and endIndex length-1 visit
			// every element once.
			for (int i = startIndex; i <= endIndex; ++i) {
				CacheStore child = children[i];
				if (child == null) {
					continue;
				}

				if (child.parentId * -795816131 == parentId) {
					// a pass value at or below the threshold ends the render early
					if (pass <= 1312662178) {
						client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
						return;
					}
				}

				// A child is drawn only if both its parentId and its targetId match the arguments.
				// The exception is when parentId has one fixed value and the child is the
				// component being dragged. That exception lets the dragged component be drawn at
				// that level, away from its own parent.
				if ((child.parentId * -795816131 != parentId || childId != child.targetId * -1883874225) && (-1412584499 != parentId || child != client.draggedComponent)) {
					continue;
				}

				int layerIndex;
				// A layer of -1 marks a top-level pass. The child's screen rectangle is stored in
				// the root arrays at the current rootCount, rootCount is advanced, and one less
				// than the new count becomes this child's layer index.
				if (-1 == layer) {
					if (pass <= 1312662178) {
						client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
						return;
					}

					client.rootX[client.rootCount * 697083101] = baseX + child.relativeX * 1720170959;
					client.rootY[client.rootCount * 697083101] = baseY + child.relativeY * -314541625;
					client.rootWidth[client.rootCount * 697083101] = child.width * -1805166981;
					client.rootHeight[client.rootCount * 697083101] = child.height * -2133353239;
					layerIndex = (client.rootCount += 2072597365) * 697083101 - 1;
				} else {
					layerIndex = layer;
				}

				// The root index and last draw cycle are recorded before the hidden check, so they
				// are updated even for children that are then skipped.
				child.rootIndex = layerIndex * -1058398199;
				child.lastDrawCycle = client.cycle * -1481033209;
				// Only new-format hidden children are skipped here. Old-format hidden containers
				// are handled in the type 0 branch, where the hovered one is still processed.
				if (child.newFormat && isHidden(child, (byte) 0)) {
					continue;
				}

				// Components with a positive content type run a camera operation before their
				// position is computed.
				if (child.contentType * 1644965835 > 0) {
					TileDecoder.handleCameraOp(child, -2131091133);
				}

				// Screen position is the base passed by the parent, which the parent has already
				// shifted by its scroll offset, plus the child's relative offset.
				int x = baseX + child.relativeX * 1720170959;
				int y = baseY + child.relativeY * -314541625;
				int transparency = child.transparencyTop * 505347959;
				if (client.draggedComponent == child) {
					// the dragged component is drawn later, on top of its siblings
					if (-1412584499 != parentId && !child.opaqueWhileDragged) {
						if (pass <= 1312662178) {
							client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
							return;
						}

						RenderableEntity.renderCache = children;
						CharSequenceUtil.timeDelta = baseX * 819126593;
						ScriptOpcodes3.tickCounter = -1299324237 * baseY;
						continue;
					}

					// While a drag is in progress and has moved, the position follows the saved
					// mouse point minus the grab offset, clamped inside the drag parent. For
					// example, with dragParentX 100, parent width 200 and child width 50, an x of
					// 280 becomes 250 and an x of 80 becomes 100.
					if (client.dragging && client.dragMoved) {
						int dragX = MouseInputHandler.savedX * -41687009;
						int dragY = MouseInputHandler.savedY * -1952176513;
						x = dragX - client.dragOffsetX * 797543925;
						if (x < client.dragParentX * -1978424081) {
							x = client.dragParentX * -1978424081;
						}

						if (x + child.width * -1805166981 > client.dragParentX * -1978424081 + client.dragParent.width * -1805166981) {
							if (pass <= 1312662178) {
								client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
								return;
							}

							x = client.dragParent.width * -1805166981 + client.dragParentX * -1978424081 - child.width * -1805166981;
						}

						y = dragY - client.dragOffsetY * 922603103;
						if (y < client.dragParentY * -1086179825) {
							y = client.dragParentY * -1086179825;
						}

						if (y + child.height * -2133353239 > client.dragParentY * -1086179825 + client.dragParent.height * -2133353239) {
							y = client.dragParent.height * -2133353239 + client.dragParentY * -1086179825 - child.height * -2133353239;
						}
					}

					// A transparency of 128 becomes alpha 256 - 128 = 128 in the blended draws
					// below.
					if (!child.opaqueWhileDragged) {
						transparency = 128;
					}
				}

				int top;
				int left;
				int right;
				int bottom;
				// Type 9 lines may have negative width or height, so the two corners are sorted
				// into left/right and top/bottom. Each far edge is then widened by one pixel and
				// the box is clamped to the clip. For example, x 10 and width -4 give left 6 and
				// right 10, then 11 after the increment.
				if (child.type * -985509085 == 9) {
					left = x + child.width * -1805166981;
					bottom = y + child.height * -2133353239;
					if (left < x) {
						right = x;
					} else {
						right = left;
						left = x;
					}

					top = bottom;
					if (bottom < y) {
						if (pass <= 1312662178) {
							client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
							return;
						}

						bottom = y;
					} else {
						top = y;
					}

					++right;
					++bottom;
					if (left <= originX) {
						left = originX;
					}

					if (top <= originY) {
						top = originY;
					}

					if (right >= clipX) {
						right = savedClipX;
					}

					if (bottom >= clipY) {
						bottom = savedClipY;
					}
				} else {
					// For all other types, left and top are pulled in to the clip origin and right
					// and bottom are clamped to the clip edges. The width and height are taken as
					// non-negative.
					right = x + child.width * -1805166981;
					bottom = y + child.height * -2133353239;
					left = x > originX ? x : originX;
					top = y > originY ? y : originY;
					if (right >= clipX) {
						right = savedClipX;
					}

					if (bottom >= clipY) {
						bottom = savedClipY;
					}
				}

				// For new-format children, an empty clipped area skips all drawing, including the
				// child's descendants.
				if (child.newFormat) {
					if (left >= right) {
						continue;
					}

					if (pass <= 1312662178) {
						client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
						return;
					}

					if (top >= bottom) {
						continue;
					}
				}

				// Special content types draw their own content. Types 1336 to 1339 finish the
				// child here. Types 1400 to 1402 fall through to the normal type-based drawing
				// below.
				if (child.contentType * 1644965835 != 0) {
					if (child.contentType * 1644965835 == 1336) {
						if (pass <= 1312662178) {
							client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
							return;
						}

						if (Cache.isDebugEnabled(client.preferences, -169090307)) {
							SceneTile.fontRef.drawRight("Fps:" + GameShell.frameTime * 156472989, child.width * -1805166981 + x, y + 15, 16776960, -1);
							int memory = y + 30;
							Runtime runtime = Runtime.getRuntime();
							// Used heap is total minus free memory, in kilobytes. Above 327680 KB
							// (320 MB), the memory line takes a different colour unless highMemory
							// is set.
							int usedKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
							int usageCol = 16776960;
							if (usedKb > 327680) {
								if (pass <= 1312662178) {
									client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
									return;
								}

								if (!client.highMemory) {
									usageCol = 16711680;
								} else {
									usageCol = 16776960;
								}
							}

							SceneTile.fontRef.drawRight("Mem:" + usedKb + 'k', child.width * -1805166981 + x, memory, usageCol, -1);
						}
						continue;
					}

					if (1337 == child.contentType * 1644965835) {
						// The scene is drawn into this component's rectangle, and its layer entry
						// in widgetDirty is set.
						client.viewportX = x * 1824436187;
						client.viewportY = y * 1654247987;
						PlayerList.renderScene(x, y, child.width * -1805166981, child.height * -2133353239, -1458021708);
						client.widgetDirty[child.rootIndex * 33779257] = true;
						Rasterizer2.setClip(originX, originY, clipX, clipY);
						continue;
					}

					if (child.contentType * 1644965835 == 1338) {
						MenuEntry.renderContent(child, x, y, layerIndex, 47282756);
						Rasterizer2.setClip(originX, originY, clipX, clipY);
						continue;
					}

					if (1339 == child.contentType * 1644965835) {
						Mode4.drawOverlayIcon(child, x, y, layerIndex, -413433980);
						Rasterizer2.setClip(originX, originY, clipX, clipY);
						continue;
					}

					if (1400 == child.contentType * 1644965835) {
						if (pass <= 1312662178) {
							client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
							return;
						}

						// Renders the wave system into the component box, using the client cycle
						// and the display mode from preferences.
						Session.render(WavThreadFactory.waveSystem, x, y, child.width * -1805166981, child.height * -2133353239, client.cycle * -195102339, Cache.getDisplayMode(client.preferences, (byte) 37));
					}

					if (child.contentType * 1644965835 == 1401) {
						WavThreadFactory.waveSystem.renderFrame(x, y, child.width * -1805166981, child.height * -2133353239, (byte) 72);
					}

					if (child.contentType * 1644965835 == 1402) {
						Mode6.sharedCache.draw(x, client.cycle * -195102339, -189679424);
					}
				}

				// Type 0 is a container. Its children are drawn through recursion before the
				// container's own scrollbar.
				if (child.type * -985509085 == 0) {
					if (pass <= 1312662178) {
						client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
						return;
					}

					if (!child.newFormat) {
						if (pass <= 1312662178) {
							client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
							return;
						}

						if (isHidden(child, (byte) 0)) {
							if (pass <= 1312662178) {
								client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
								return;
							}

							if (ComponentHolder.hoveredComponent != child) {
								continue;
							}
						}
					}

					// For old-format containers, scrollY is kept within 0 to scrollHeight -
					// height. For example, scrollHeight 300, height 100 and scrollY 250 give 200.
					if (!child.newFormat) {
						if (child.scrollY * 178093445 > child.scrollHeight * 944072121 - child.height * -2133353239) {
							child.scrollY = child.scrollHeight * 1616524197 - 284646677 * child.height;
						}

						if (child.scrollY * 178093445 < 0) {
							if (pass <= 1312662178) {
								client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
								return;
							}

							child.scrollY = 0;
						}
					}

					// Static children are drawn inside this container's clipped box, with the base
					// moved by the scroll offsets so scrolled content shifts up and left.
					renderEntities(children, child.childStart * -1093557263, child.childEnd * -603567659, child.id * 171818037, -744024149 * child.childIndex, left, top, right, bottom, x - child.scrollX * 127427793, y - child.scrollY * 178093445, layerIndex, 1450742287);
					CacheStore[] scrollBarChild = child.dynamicChildren;
					// Dynamic children are drawn after the static ones with childId -1, so they
					// appear above them.
					if (scrollBarChild != null) {
						renderEntities(scrollBarChild, 0, scrollBarChild.length - 1, child.id * 171818037, -1, left, top, right, bottom, x - child.scrollX * 127427793, y - child.scrollY * 178093445, layerIndex, 1698184837);
					}

					// A container with childIndex -1 may host a sub-interface keyed by its id. If
					// one is found, its group is queued with the same clip box, origin and layer.
					if (-1 == child.childIndex * -744024149) {
						ActorNode linkableNode = (ActorNode) ChainedHashTable.findByKeyOf(client.subInterfaces, child.id * 171818037);
						if (linkableNode != null) {
							EntryList.queueUpdate(linkableNode.groupId * -450283911, left, top, right, bottom, x, y, layerIndex, 1720191634);
						}
					}

					// Recursion changes the clip, so the parent rectangle is restored before the
					// next sibling.
					Rasterizer2.setClip(originX, originY, clipX, clipY);
					Renderer.resetClipRect();
				} else if (11 == child.type * -985509085) {
					if (isHidden(child, (byte) 0) && ComponentHolder.hoveredComponent != child) {
						continue;
					}

					CacheStore[] scrollBarChild = child.dynamicChildren;
					if (scrollBarChild != null) {
						renderEntities(scrollBarChild, 0, scrollBarChild.length - 1, child.id * 171818037, -1, left, top, right, bottom, x - child.scrollX * 127427793, y - child.scrollY * 178093445, layerIndex, 1484440875);
					}

					Rasterizer2.setClip(originX, originY, clipX, clipY);
					Renderer.resetClipRect();
				}

				// Children have already been handled by this point. The component's own drawing is
				// skipped unless everything is being redrawn, its layer is dirty, or renderMode is
				// above 1.
				if (!client.redrawAll && !client.widgetDirty[layerIndex] && client.renderMode * -1356226489 <= 1) {
					continue;
				}

				// Old-format containers whose content is taller than their box get a scrollbar
				// along their right edge.
				if (child.type * -985509085 == 0 && !child.newFormat && 944072121 * child.scrollHeight > child.height * -2133353239) {
					ScrollbarRenderer.drawScrollbar(x + child.width * -1805166981, y, child.scrollY * 178093445, child.height * -2133353239, child.scrollHeight * 944072121, -1339562175);
				}

				int col;
				if (child.type * -985509085 == 1) {
					if (pass <= 1312662178) {
						client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
						return;
					}
				} else if (3 == child.type * -985509085) {
					if (SoundSystem.meetsRequirements(child, -336178722)) {
						col = child.activeColor * -685908593;
						if (child == ComponentHolder.hoveredComponent && -2072893333 * child.activeHoverColor != 0) {
							col = -2072893333 * child.activeHoverColor;
						}
					} else {
						col = child.color * -669158221;
						if (ComponentHolder.hoveredComponent == child && child.hoverColor * -824756439 != 0) {
							col = -824756439 * child.hoverColor;
						}
					}

					if (child.filled) {
						// Fill mode 1 draws a plain vertical gradient between color and
						// activeColor. Mode 2 adds per-edge alpha, where transparency 0 gives
						// alpha 255. Other modes fill solid or blended with the chosen colour.
						int fillMode = child.fillMode.id * 1960515693;
						if (fillMode == 1) {
							Rasterizer2.fillGradientRect(x, y, child.width * -1805166981, child.height * -2133353239, child.color * -669158221, child.activeColor * -685908593);
						} else if (fillMode == 2) {
							Rasterizer2.drawGradientRectAlpha(x, y, child.width * -1805166981, child.height * -2133353239, child.color * -669158221, child.activeColor * -685908593, 255 - (child.transparencyTop * 505347959 & 255), 255 - (child.transparencyBottom * -1269649303 & 255));
						} else if (transparency == 0) {
							Rasterizer2.fillRect(x, y, child.width * -1805166981, child.height * -2133353239, col);
						} else {
							Rasterizer2.blendRectAlpha(x, y, child.width * -1805166981, child.height * -2133353239, col, 256 - (transparency & 255));
						}
					} else if (transparency == 0) {
						Rasterizer2.drawRectOutline(x, y, child.width * -1805166981, child.height * -2133353239, col);
					} else {
						Rasterizer2.drawRectOutlineAlpha(x, y, child.width * -1805166981, child.height * -2133353239, col, 256 - (transparency & 255));
					}
				} else if (4 == child.type * -985509085) {
					// Type 4 is text. If the font is not loaded, the component is marked for an
					// update (when reportMissing is set) and skipped.
					FontRef font = child.getFont(Cache.modelCache, (byte) 34);
					if (font == null) {
						if (CacheStore.reportMissing) {
							StateHelper.markUpdated(child, 1317092966);
						}
						continue;
					}

					String text = child.text;
					if (SoundSystem.meetsRequirements(child, -336178722)) {
						col = child.activeColor * -685908593;
						if (child == ComponentHolder.hoveredComponent) {
							if (pass <= 1312662178) {
								client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
								return;
							}

							if (-2072893333 * child.activeHoverColor != 0) {
								col = -2072893333 * child.activeHoverColor;
							}
						}

						// A non-empty active text replaces the normal text while requirements are
						// met.
						if (!child.activeText.isEmpty()) {
							if (pass <= 1312662178) {
								client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
								return;
							}

							text = child.activeText;
						}
					} else {
						col = child.color * -669158221;
						if (ComponentHolder.hoveredComponent == child && child.hoverColor * -824756439 != 0) {
							col = -824756439 * child.hoverColor;
						}
					}

					// New-format item text uses the item name. A quantity suffix is added when the
					// item stacks or the quantity is not 1, unless the quantity is -1. For
					// example, 5 of a non-stackable item shows "name x5", and 1 of it shows only
					// the name.
					if (child.newFormat) {
						int itemId = child.itemId * -876976075;
						if (itemId != -1) {
							ObjectDefinition objectComposition = Blender.getDefinition(itemId, -2125611447);
							text = objectComposition.name;
							if (text == null) {
								text = Constants.nullItemName;
							}

							if ((objectComposition.stackable * -309978589 == 1 || 1 != child.itemQuantity * -756517917) && child.itemQuantity * -756517917 != -1) {
								text = TextFormat.colorTag(16748608) + text + TextFormat.COLOR_END + " x" + PendingFriendLogin.formatCount(child.itemQuantity * -756517917, -2029744147);
							}
						}
					}

					// The pending component shows the loading text in its base colour, overriding
					// item and active text.
					if (client.pendingComponent == child) {
						text = Constants.loadingText;
						col = child.color * -669158221;
					}

					if (!child.newFormat) {
						if (pass <= 1312662178) {
							client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
							return;
						}

						text = NpcComposition.formatText(text, child, 894103927);
					}

					// A shadow argument of 0 draws a shadow and -1 draws none. The alpha argument
					// is derived from transparencyTop.
					ColorLookup.drawTextBox(font, text, x, y, child.width * -1805166981, child.height * -2133353239, col, child.textShadowed ? 0 : -1, ColorTables.invertChannelC(child.transparencyTop * 505347959, 1422661709), child.xTextAlignment * 1177108201, child.yTextAlignment * -1537574259, child.lineHeight * -415606593);
				} else if (5 == child.type * -985509085) {
					// Type 5 is a sprite. Old-format components pick the active or normal sprite
					// according to requirements and draw it unscaled at the position.
					if (!child.newFormat) {
						if (pass <= 1312662178) {
							client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
							return;
						}

						Sprite sprite = child.getSprite(Cache.modelCache, SoundSystem.meetsRequirements(child, -336178722), PositionSync.sharedCache, (byte) -50);
						if (sprite != null) {
							sprite.draw(x, y);
						} else {
							if (CacheStore.reportMissing) {
								StateHelper.markUpdated(child, -1801629278);
							}
						}
					} else {
						int itemId = child.itemId * -876976075;
						Sprite sprite;
						if (itemId != -1) {
							// Item sprites are built from the item id, quantity, outline, shadow
							// colour and quantity mode. Other sprites come from the component's
							// own sprite reference.
							sprite = SpriteMode.buildSprite(itemId, child.itemQuantity * -756517917, child.outline * -505904553, child.shadowColor * 1189051695, child.quantityMode * -1033802861, false, -1467311986);
						} else {
							sprite = child.getSprite(Cache.modelCache, false, PositionSync.sharedCache, (byte) -119);
						}

						if (sprite != null) {
							int spriteWidth = sprite.width;
							int spriteHeight = sprite.height;
							int columns;
							int rows;
							// Tiling clips to the component box and repeats the sprite every
							// spriteWidth by spriteHeight pixels. Tiles past the box edge are cut
							// by that clip, which is reset to the parent rectangle afterwards.
							if (child.tiled) {
								Rasterizer2.intersectClip(x, y, x + child.width * -1805166981, y + child.height * -2133353239);
								columns = IntMath2.scaledQuotient(spriteWidth, 1, child.width * -1805166981, spriteWidth);
								rows = IntMath2.scaledQuotient(spriteHeight, 1, child.height * -2133353239, spriteHeight);

								for (int j = 0; j < columns; ++j) {
									for (int k = 0; k < rows; ++k) {
										if (child.spriteAngle * 1279746735 == 0) {
											if (transparency != 0) {
												Sprite.drawAlpha(sprite, x + j * spriteWidth, y + k * spriteHeight, 256 - (transparency & 255));
											} else {
												sprite.draw(x + j * spriteWidth, y + k * spriteHeight);
											}
										} else {
											// Rotated tiles are drawn around each tile's centre,
											// half a sprite in from its corner.
											int tileX = MathOps.MulAdd.apply(spriteWidth, j, x, spriteWidth / 2);
											int tileY = MathOps.MulAdd.apply(k, spriteHeight, y, spriteHeight / 2);
											sprite.drawRotated(tileX, tileY, child.spriteAngle * 1279746735, 4096);
										}
									}
								}

								Rasterizer2.setClip(originX, originY, clipX, clipY);
							} else {
								// Untiled sprites reuse columns as the scale argument for a
								// rotated draw, derived from the component width over the sprite
								// width.
								columns = 1969729536 * child.width / spriteWidth;
								if (0 != child.spriteAngle * 1279746735) {
									sprite.drawRotated(x + child.width * -1805166981 / 2, y + child.height * -2133353239 / 2, child.spriteAngle * 1279746735, columns);
								} else if (transparency != 0) {
									sprite.drawScaledAlpha(x, y, child.width * -1805166981, child.height * -2133353239, 256 - (transparency & 255));
								} else if (-1805166981 * child.width == spriteWidth && child.height * -2133353239 == spriteHeight) {
									sprite.draw(x, y);
								} else {
									sprite.drawScaled(x, y, child.width * -1805166981, child.height * -2133353239);
								}
							}
						} else if (CacheStore.reportMissing) {
							StateHelper.markUpdated(child, 655867149);
						}
					}
				} else if (child.type * -985509085 == 6) {
					if (pass <= 1312662178) {
						client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
						return;
					}

					boolean active = SoundSystem.meetsRequirements(child, -336178722);
					int sequenceId;
					if (active) {
						if (pass <= 1312662178) {
							client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
							return;
						}

						sequenceId = child.activeAnimationId * -372687561;
					} else {
						sequenceId = child.animationId * 1530023549;
					}

					Model2 model;
					int modelOffset;
					// Item models are lifted by half their height so they sit centred. A missing
					// item model marks the component for an update.
					if (child.itemId * -876976075 != -1) {
						if (pass <= 1312662178) {
							client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
							return;
						}

						ObjectDefinition objectComposition = Blender.getDefinition(child.itemId * -876976075, -2079467481);
						if (objectComposition != null) {
							model = ObjectDefinition.forQuantity(objectComposition, child.itemQuantity * -756517917, (byte) 51).getModel(1, 606248190);
							if (model != null) {
								model.calculateBounds();
								modelOffset = model.modelHeight * -1985311067 / 2;
							} else {
								StateHelper.markUpdated(child, -809966010);
								modelOffset = 0;
							}
						} else {
							model = null;
							modelOffset = 0;
						}
					} else if (5 == child.modelType * 1013029805) {
						if (child.modelId * 1537543699 == 0) {
							model = ModelFactory.create(client.playerAppearance, null, -1, null, -1, 1778786143);
						} else {
							model = OwnerNode.localPlayer.getModel((byte) 27);
						}
						modelOffset = 0;
					} else if (child.modelType * 1013029805 == 7) {
						if (pass <= 1312662178) {
							client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
							return;
						}

						model = ModelFactory.create(child.slot, null, -1, ParamDefinition.loadAnimation(OwnerNode.localPlayer.idleSequence * -2042472113, 83575189), OwnerNode.localPlayer.movementFrame * 1378985189, 2044849377);
						modelOffset = 0;
					} else {
						ComponentHolder composition = null;
						ModelOverrides overrides = null;
						// Model type 6 looks up an NPC by index. A definition with transforms is
						// replaced by its transformed form, and the NPC's overrides are applied.
						if (6 == child.modelType * 1013029805) {
							int npcIndex = child.modelId * 1537543699;
							if (npcIndex >= 0) {
								if (pass <= 1312662178) {
									client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
									return;
								}

								NpcActor npc = (NpcActor) OverlayDefinition.colorTable.npcs.get(npcIndex);
								if (npc != null) {
									ComponentHolder npcComposition = npc.definition;
									if (npcComposition != null) {
										if (npcComposition.transforms != null) {
											npcComposition = npcComposition.transform(-1690194571);
										}

										composition = npcComposition;
										overrides = NpcActor.getOverrides(npc, (byte) 0);
									}
								}
							}
						} else if (child.modelType * 1013029805 == 2) {
							composition = SortComparator.loadCachedEntry(child.modelId * 1537543699, (byte) 97);
							if (composition.transforms != null) {
								composition = composition.transform(-1641175501);
							}
						}

						AnimSequence sequence;
						int frame;
						// Without an animation (sequenceId -1), the frame is -1 and no sequence is
						// passed.
						if (sequenceId != -1) {
							sequence = ParamDefinition.loadAnimation(sequenceId, 1807942348);
							frame = child.frameIndex * 1852857817;
						} else {
							sequence = null;
							frame = -1;
						}

						model = child.getModel(Cache.modelCache, sequence, frame, active, OwnerNode.localPlayer.composition, composition, overrides, (byte) -13);
						if (model == null && CacheStore.reportMissing) {
							if (pass <= 1312662178) {
								client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
								return;
							}

							StateHelper.markUpdated(child, 1643471853);
						}
						modelOffset = 0;
					}

					// The projection centre is placed at the middle of the component box.
					Renderer.plotSpanRow(x + child.width * -1805166981 / 2, child.height * -2133353239 / 2 + y);
					// Height and depth come from zoom times the sine or cosine entry, shifted
					// right by 16. For example, zoom 1000 and a table entry of 32768 give 500.
					int modelY = child.modelZoom * 1140657255 * Renderer.sinTable[child.rotationX * 633337365] >> 16;
					int modelZ = child.modelZoom * 1140657255 * Renderer.cosTable[child.rotationX * 633337365] >> 16;
					if (model != null) {
						Renderer.setHardwareAccel(false);
						if (!child.newFormat) {
							model.render(0, child.rotationY * 1024831575, 0, child.rotationX * 633337365, 0, modelY, modelZ);
						} else {
							model.calculateBounds();
							// Orthographic components use Draw2 with the zoom. Others render with
							// a perspective offset built from modelOffsetY plus the derived height
							// and depth.
							if (child.orthographic) {
								Draw2.drawModel(model, 0, child.rotationY * 1024831575, child.rotationZ * -334271589, child.rotationX * 633337365, child.modelOffsetX * 2046893045, -61880125 * child.modelOffsetY + (modelOffset + modelY), child.modelOffsetY * -61880125 + modelZ, child.modelZoom * 1140657255);
							} else {
								model.render(0, child.rotationY * 1024831575, child.rotationZ * -334271589, child.rotationX * 633337365, child.modelOffsetX * 2046893045, modelY + modelOffset + -61880125 * child.modelOffsetY, child.modelOffsetY * -61880125 + modelZ);
							}
						}
					}

					// The renderer state is reset after every type 6 component, whether or not a
					// model was drawn.
					Renderer.resetState();
				} else if (child.type * -985509085 == 8) {
					// tooltip box sized to the widest line
					if (child == Constants.tooltipComponent && client.tooltipCycles * 1897664563 == client.tooltipDelay * -1268625889) {
						ColorLookup font = SceneTile.fontRef;
						String remaining = NpcComposition.formatText(child.text, child, 1088774262);
						int boxWidth = 0;
						int boxHeight = 0;

						while (!remaining.isEmpty()) {
							String rest;
							int lineBreak = remaining.indexOf(TextFormat.LINE_BREAK);
							if (-1 != lineBreak) {
								String line = remaining.substring(0, lineBreak);
								// The remainder starts four characters past the start of the break
								// marker.
								lineBreak += 4;
								rest = remaining.substring(lineBreak);
								remaining = line;
							} else {
								rest = "";
							}

							int lineWidth = font.stringWidth(remaining);
							if (lineWidth > boxWidth) {
								if (pass <= 1312662178) {
									client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
									return;
								}

								boxWidth = lineWidth;
							}

							// Each line adds the font ascent plus one pixel to the box height.
							boxHeight += font.ascent + 1;
							remaining = rest;
						}

						// Padding adds 6 pixels to the width and 7 to the height. The box is
						// right-aligned 5 pixels inside the component, then kept right of x + 5
						// and inside the clip. For example, x 0, width 100 and box width 50 give
						// boxX 45.
						boxWidth += 6;
						boxHeight += 7;
						int boxX = x + child.width * -1805166981 - 5 - boxWidth;
						int boxY = MathOps.MulAdd.apply(child.height, -2133353239, y, 5);
						x += 5;
						if (boxX < x) {
							boxX = x;
						}

						if (boxX + boxWidth > clipX) {
							boxX = clipX - boxWidth;
						}

						if (boxY + boxHeight > clipY) {
							boxY = clipY - boxHeight;
						}

						Rasterizer2.fillRect(boxX, boxY, boxWidth, boxHeight, 16777120);
						Rasterizer2.drawRectOutline(boxX, boxY, boxWidth, boxHeight, 0);
						// Text starts 3 pixels inside the box, with the first baseline one ascent
						// plus 2 below the top.
						int yPos = boxY + font.ascent + 2;

						for (remaining = NpcComposition.formatText(child.text, child, -479973315); !remaining.isEmpty(); yPos += font.ascent + 1) {
							String line;
							int lineBreak = remaining.indexOf(TextFormat.LINE_BREAK);
							if (-1 != lineBreak) {
								line = remaining.substring(0, lineBreak);
								lineBreak += 4;
								remaining = remaining.substring(lineBreak);
							} else {
								line = remaining;
								remaining = "";
							}

							font.drawString(line, boxX + 3, yPos, 0, -1);
						}
					}
				} else if (9 == child.type * -985509085) {
					int endX;
					int endY;
					// When lineDirection is set, the line runs from the bottom-left corner to the
					// top-right one, so start y becomes the bottom edge.
					if (child.lineDirection) {
						int startY = y + child.height * -2133353239;
						endX = x + child.width * -1805166981;
						endY = y;
						y = startY;
					} else {
						endX = x + child.width * -1805166981;
						endY = y + child.height * -2133353239;
					}

					col = child.lineWidth;
					// A width of 1 uses the plain line routine, and wider lines use
					// Direction.drawLine.
					if (1 == 1814753599 * col) {
						Rasterizer2.drawLine(x, y, endX, endY, child.color * -669158221);
					} else {
						Direction.drawLine(x, y, endX, endY, child.color * -669158221, col * 1814753599, -71363725);
					}
				} else if (12 == child.type * -985509085) {
					TextEditor editor = CacheStore.getEditor(child, -212956636);
					ResourceCache2 style = child.getCacheEntry(719150045);
					// Type 12 is a text input. It draws only while its editor is composing and
					// both the style entry and the font are loaded.
					if (editor != null && style != null && editor.isComposing((byte) 0)) {
						FontRef font = child.getFont(Cache.modelCache, (byte) 106);
						if (font != null) {
							if (pass <= 1312662178) {
								client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
								return;
							}

							client.textRenderer.setLayout(x, y, child.width * -1805166981, child.height * -2133353239, TextEditor.getScrollXValue(editor, -1541480169), TextEditor.getScrollYValue(editor, (byte) -88), editor.getCaretPosition(2146645496), TextEditor.getSelectionAnchor(editor, (short) 22090), TextEditor.isCaretVisible(editor, (byte) -50), (byte) 103);
							int textColor = child.textShadowed ? child.shadowColor * 1189051695 : -1;
							// An active editor or non-empty text is drawn in the component colour.
							// Otherwise the placeholder is drawn in the style's originZ colour.
							if (editor.isActive(-1611595274) || !TextLayout.isEmpty(editor.getText(-1949710914), 1778849672)) {
								client.textRenderer.setMargins(child.color * -669158221, textColor, style.originX * 168218257, style.originY * -1420984831, -128998646);
								ListLayout.drawListBox(client.textRenderer, editor.getText(1974438575), font, (byte) -38);
							} else {
								if (pass <= 1312662178) {
									client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
									return;
								}

								client.textRenderer.setMargins(style.originZ * -2064503183, textColor, style.originX * 168218257, style.originY * -1420984831, 1809611574);
								ListLayout.drawListBox(client.textRenderer, editor.getPlaceholder(-679100358), font, (byte) 11);
							}

							Rasterizer2.setClip(originX, originY, clipX, clipY);
						}
					}
				}
			}

			// Normal completion after every index in the range has been visited.
			client.onRenderEnd(children, startIndex, endIndex, parentId, childId, originX, originY, clipX, clipY, baseX, baseY, layer);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gv.mr()");
		}
	}

	/**
	 * Reads the component's hidden flag directly. The byte argument has no effect on the result.
	 */
	public static boolean isHidden(CacheStore component, byte marker) {
		try {
			return component.isHidden;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "gv.oc()");
		}
	}

	@Override
	public void readValue(ByteStream packet) {
		// The peeked byte decides whether an id follows. With 255, accountId keeps its previous
		// value and the string starts right after the marker.
		int codec = ByteStream.readUnsignedByte(packet, (byte) 24);
		// 255 marks an absent id; otherwise the byte belongs to the id
		if (codec != 255) {
			packet.position -= 1396955417;
			this.accountId = packet.readLong(1547196033) * 8995644085000574391L;
		}

		// The name is read in both cases, so a record with no id still sets displayName.
		this.displayName = packet.readString((byte) -54);
	}

	@Override
	public void writeHeader(final ByteSink sink) {
		// Writes the id and name together. Each read method expects the marker-optional layout
		// that writeRecord must produce.
		sink.writeRecord(accountId * -4713865280900147193L, displayName, -1173351240);
	}

	@Override
	public void writeSettings(final ByteSink buffer, final int check) {
		try {
			buffer.writeRecord(this.accountId * -4713865280900147193L, this.displayName, 1756472906);
		} catch (final RuntimeException e) {
			throw Errors.wrap(e, "gv.aj()");
		}
	}

	@Override
	public void readVersion(final ByteStream packet) {
		// Same layout as readValue. All three readers must stay in step with one another and with
		// the writers.
		final int marker = ByteStream.readUnsignedByte(packet, (byte) 35);
		if (marker != 255) {
			packet.position -= 1396955417;
			this.accountId = packet.readLong(1836392698) * 8995644085000574391L;
		}
		this.displayName = packet.readString((byte) -98);
	}

	@Override
	public void writeVersion(final ByteSink sink) {
		sink.writeRecord(this.accountId * -4713865280900147193L, this.displayName, 1046125870);
	}

	@Override
	public void decode(final ByteStream packet, final int check) {
		try {
			final int marker = ByteStream.readUnsignedByte(packet, (byte) 2);
			if (marker != 255) {
				packet.position -= 1396955417;
				this.accountId = packet.readLong(1346346213) * 8995644085000574391L;
			}
			this.displayName = packet.readString((byte) 91);
		} catch (final RuntimeException e) {
			throw Errors.wrap(e, "gv.ap()");
		}
	}
}
