/*
 * Keeps an ordered list of TextCell glyphs, each holding a character, an x position and a line
 * position, and lays them out using a font's height and width table, with optional wrapping at a
 * width limit. Insertions and deletions edit the list and then call relayout from the first glyph
 * whose placement may have changed. Relayout places each glyph from its predecessor and, in shift
 * mode, stops or only moves lines once a newline shows that the rest is unaffected. Changes to
 * wrap width, wrap mode, the indent step or masking each relayout all the text. Queries derive
 * height, line count, widest line, hit tests and vertical caret moves from the same positions; a
 * static helper resolves writable files in a cache directory.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class TextLayout {

	 static LayoutContext sharedContext;

	 /**
	  * Alignment value that breaks an overflowing line at the glyph that crossed the wrap width;
	  * insertText places such glyphs itself instead of leaving them to relayout.
	  */
	 static final int WRAP_CHARS = 0;

	 public static final int MAX_SIZE = 33554432;

	 /**
	  * Equals the width-table index that glyphAdvance reads for every glyph while masking is on.
	  */
	 static final int MASK_GLYPH = 42;

	 /**
	  * Alignment value that, on overflow, moves the whole word after the last space or tab on the
	  * line down to the next line; insertText leaves this move to relayout.
	  */
	 static final int WRAP_WORDS = 1;

	 /**
	  * An offset of 0 leaves glyphs unmasked; any nonzero offset, MASK_ON included, makes
	  * glyphAdvance use the masked width.
	  */
	 static final int MASK_OFF = 0;

	 public static final int MASK_ON = 1;

	 /**
	  * Font supplying height and the widths table; while it is null, relayout and the caret moves
	  * return without work, and the methods that read height or widths cannot run.
	  */
	 FontBase metrics;

	 // Integer fields are stored multiplied by fixed factors and decoded on every read.
	 int wrapWidth = -774937045;

	 /**
	  * Amount added to a glyph's line position at each newline or wrap, and the row height used by
	  * hit testing; setMetrics sets it to the font height while it is still 0.
	  */
	 int indent = 0;

	 /**
	  * When false, no glyph wraps and only newline characters start new lines.
	  */
	 boolean wordWrap = true;

	 boolean visible = true;

	 /**
	  * Glyph cells in text order; caret indices run from 0 to size, and caret i sits just after
	  * glyph i - 1.
	  */
	 ArrayList glyphs = new ArrayList();

	 /**
	  * Wrap mode compared against 0 and 1, the values of WRAP_CHARS and WRAP_WORDS.
	  */
	 int alignment = 0;

	 /**
	  * Nonzero switches masking on in glyphAdvance; setters relayout the whole text when it
	  * changes, because every width changes with it.
	  */
	 int offset = 0;

	 // Guard parameters are consistency checks; unexpected values throw.
	 TextCell charBeforeIndex(int index, int guard) {
		// Returns the glyph before the caret index and clamps indices past the end to the last
		// glyph. For index 0 or an empty list it returns a new TextCell that serves as the
		// predecessor of the first glyph, so callers can always read an x and a line from it.
		try {
			if(index > 0) {
				if(guard != -614261861) {
					throw new IllegalStateException();
				}

				if(!this.glyphs.isEmpty()) {
					if(guard != -614261861) {
						throw new IllegalStateException();
					}

					if(index >= this.glyphs.size()) {
						return (TextCell)this.glyphs.get(this.glyphs.size() - 1);
					}

					return (TextCell)this.glyphs.get(index - 1);
				}
			}

			return new TextCell();
		} catch (RuntimeException e) {
			// A runtime failure is rethrown through Errors.wrap with a fixed tag for this method;
			// every guarded method here ends with the same handler.
			throw Errors.wrap(e, new StringBuilder().append("np.ag(").append(')').toString());
		}
	}

	/**
	 * Inserts text at the caret index and returns a MapOffsets with the caret after the last
	 * inserted glyph and a flag. The flag is true when the list was already at maxLength or when
	 * glyphs were removed to honour maxLines; stopping partway at maxLength leaves it false. A
	 * maxLength or maxLines of 0 means no limit.
	 */
	public MapOffsets insertText(String text, int index, int maxLength, int maxLines, int guard) {
		try {
			if(maxLength == 0) {
				if(guard >= -1391552274) {
					throw new IllegalStateException();
				}

				// The limit counts every glyph in the list, not only the inserted ones.
				maxLength = Integer.MAX_VALUE;
			}

			if(this.glyphs.size() >= maxLength) {
				if(guard >= -1391552274) {
					throw new IllegalStateException();
				}

				return new MapOffsets(index, true);
			}

			// Reserves room for the whole string once, so the adds at position below shift the
			// tail without repeated regrowth.
			this.glyphs.ensureCapacity(this.glyphs.size() + text.length());
			// Seeding from the glyph before index lets the inserted glyphs continue from its
			// position; advance is that glyph's width, so the first new glyph starts at its right
			// edge.
			TextCell previous = this.charBeforeIndex(index, -614261861);
			int advance = this.lineOffsetBefore(index, (byte)113);
			int position = index;
			int wrapStart = -1;

			for(int current = 0; current < text.length(); ++current) {
				if(guard >= -1391552274) {
					throw new IllegalStateException();
				}

				// Checked inside the loop, so reaching maxLength keeps the glyphs already inserted
				// and simply stops.
				if(this.glyphs.size() >= maxLength) {
					break;
				}

				if(guard >= -1391552274) {
					throw new IllegalStateException();
				}

				TextCell cell = new TextCell();
				cell.glyph = text.charAt(current);
				if('\n' == cell.glyph) {
					if(guard >= -1391552274) {
						throw new IllegalStateException();
					}

					// A newline moves to the next line position, the previous line plus indent,
					// and resets advance to 0, so the following glyph starts at the newline's own
					// x.
					cell.line = (previous.line * 1330423029 + this.getIndentRaw(-643607693)) * 1303635805;
					advance = 0;
				} else {
					// Example: a predecessor at x 90 with width 8 puts this glyph at 98; with a
					// width of 6 and a wrap width of 100, 98 + 6 = 104 overflows.
					cell.x = (advance + previous.x * 1789311753) * 818234169;
					cell.line = previous.line * 1;
					advance = this.glyphAdvance(cell, false, 1847840161);
					if(this.wordWrap && cell.x * 1789311753 + advance > this.wrapWidth * 457693053) {
						if(guard >= -1391552274) {
							throw new IllegalStateException();
						}

						// In character mode the overflowing glyph starts the next line at x 0
						// straight away. In word mode only the first overflow position is
						// recorded, and the word is moved later by relayout.
						if(this.alignment * 659110515 == 0) {
							cell.x = 0;
							cell.line += this.getIndentRaw(-894143237) * 1303635805;
						} else if(wrapStart == -1) {
							if(guard >= -1391552274) {
								throw new IllegalStateException();
							}

							wrapStart = position;
						}
					}
				}

				// Glyphs go in at the moving position, so the string keeps its order; the
				// following glyphs shift right in the list but keep their old coordinates until
				// relayout.
				this.glyphs.add(position, cell);
				++position;
				previous = cell;
			}

			// With no overflow, relayout starts just after the inserted text and re-places the
			// existing glyphs that follow it.
			if(-1 == wrapStart) {
				if(guard >= -1391552274) {
					throw new IllegalStateException();
				}

				wrapStart = position;
			}

			// Shift mode lets relayout stop at the first following newline whose line already
			// matches, or move the rest by one fixed amount.
			this.relayout(wrapStart, this.glyphs.size(), true, -175371964);
			if(maxLines != 0) {
				if(guard >= -1391552274) {
					throw new IllegalStateException();
				}

				// Trims inserted glyphs from the end one at a time and recounts lines after each
				// delete, until the count fits or every inserted glyph is gone.
				if(this.getLineCountCached(1075348843) > maxLines) {
					if(guard >= -1391552274) {
						throw new IllegalStateException();
					}

					while(true) {
						// Reaching index means every inserted glyph was removed, so the returned
						// caret is the insertion point itself.
						if(index == position) {
							if(guard >= -1391552274) {
								throw new IllegalStateException();
							}
						} else {
							--position;
							// deleteCharAt relayouts from the cut each time, so the line count
							// read next reflects the shorter text.
							this.deleteCharAt(position, -8448203);
							if(this.getLineCountCached(1168703848) > maxLines) {
								continue;
							}

							if(guard >= -1391552274) {
								throw new IllegalStateException();
							}
						}

						return new MapOffsets(position, true);
					}
				}
			}

			return new MapOffsets(position, false);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.b(").append(')').toString());
		}
	}

	 /**
	  * Width of the glyph before the caret index, using the last glyph for indices past the end,
	  * and 0 at index 0 or when empty; advanceBefore computes the same value.
	  */
	 int widthBefore(int index) {
		return index > 0 && !this.glyphs.isEmpty()?(index >= this.glyphs.size()?this.widthAt(this.glyphs.size() - 1, 1365570538):this.widthAt(index - 1, 800326466)):0;
	}

	 int advanceBefore(int index) {
		return index > 0 && !this.glyphs.isEmpty()?(index >= this.glyphs.size()?this.widthAt(this.glyphs.size() - 1, 957564970):this.widthAt(index - 1, -755860741)):0;
	}

	/**
	 * A width below twice the font height is treated as unlimited; for example 20 with a height of
	 * 12 becomes Integer.MAX_VALUE. Relayout runs only if the resulting width or the wrap flag
	 * differs from the stored one, so repeated narrow calls cost nothing.
	 */
	public void applyWrapWidth(int width, boolean wrap) {
		if(this.metrics != null && width < this.metrics.height * 2) {
			width = Integer.MAX_VALUE;
		}

		if(width != this.wrapWidth * 457693053 || this.wordWrap != wrap) {
			this.wrapWidth = width * -1372546603;
			this.wordWrap = wrap;
			this.relayout(0, this.glyphs.size(), false, -1605504646);
		}
	}

	public static File resolveCacheFile(String name, int guard) {
		// Fails unless FileCache.initialized is set. Each name is resolved once and then served
		// from fileCache; only files that passed the write check below are cached.
		try {
			if(!FileCache.initialized) {
				if(guard <= -494036634) {
					throw new IllegalStateException();
				}

				throw new RuntimeException("");
			}

			// A hit returns the stored File without checking it again.
			File cached = (File)FileCache.files.get(name);
			if(cached != null) {
				if(guard <= -494036634) {
					throw new IllegalStateException();
				}

				return cached;
			}

			// Names resolve under ReflectLinker.cacheDir, and the parent directory must already
			// exist because nothing here creates it.
			File file = new File(ReflectLinker.cacheDir, name);
			RandomAccessFile access = null;

			try {
				if(!new File(file.getParent()).exists()) {
					throw new RuntimeException("");
				}

				// Opening read-write and rewriting the first byte checks that the file is writable.
				access = new RandomAccessFile(file, "rw");
				// RandomAccessFile in rw mode creates a missing file. On an empty file read
				// returns -1 and write keeps only its low eight bits, so the file ends up one byte
				// long.
				int first = access.read();
				access.seek(0L);
				access.write(first);
				access.seek(0L);
				access.close();
				FileCache.files.put(name, file);
				return file;
			} catch (Exception e) {
				// Any failure, a missing parent included, closes the handle if it was opened and
				// surfaces as a RuntimeException wrapped by the outer handler, so callers never
				// see an IOException.
				if(access != null) {
					try {
						access.close();
					} catch (Exception ignored) {
						;
					}
				}

				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.w(").append(')').toString());
		}
	}

	 /**
	  * Width of the last glyph, or 0 when empty; lastGlyphWidth and the guarded overload return
	  * the same value.
	  */
	 int lastLineWidth() {
		return !this.isEmptyChecked((byte)106)?this.glyphAdvance((TextCell)this.glyphs.get(this.glyphs.size() - 1), false, 1847840161):0;
	}

	 int lastGlyphWidth() {
		return !this.isEmptyChecked((byte)70)?this.glyphAdvance((TextCell)this.glyphs.get(this.glyphs.size() - 1), false, 1847840161):0;
	}

	 int lastLineWidth(int guard) {
		try {
			return !this.isEmptyChecked((byte)116)?this.glyphAdvance((TextCell)this.glyphs.get(this.glyphs.size() - 1), false, 1847840161):0;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.g(").append(')').toString());
		}
	}

	public boolean isEmpty() {
		return this.glyphs.size() == 0;
	}

	 /**
	  * Width of the glyph at index, or 0 for indices at or past the end; a negative index reaches
	  * ArrayList.get and fails there.
	  */
	 int widthAt(int index, int guard) {
		try {
			int size = this.glyphs.size();
			int width = 0;
			if(index < size) {
				if(guard <= -1605987460) {
					throw new IllegalStateException();
				}

				width = this.glyphAdvance((TextCell)this.glyphs.get(index), false, 1847840161);
			}

			return width;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.ar(").append(')').toString());
		}
	}

	 /**
	  * glyphWidth, advanceAt and widthOf return what widthAt returns, without its wrapper.
	  */
	 int glyphWidth(int index) {
		return index < this.glyphs.size()?this.glyphAdvance((TextCell)this.glyphs.get(index), false, 1847840161):0;
	}

	 int advanceAt(int index) {
		return index < this.glyphs.size()?this.glyphAdvance((TextCell)this.glyphs.get(index), false, 1847840161):0;
	}

	 int widthOf(int index) {
		return index < this.glyphs.size()?this.glyphAdvance((TextCell)this.glyphs.get(index), false, 1847840161):0;
	}

	 /**
	  * Recomputes x and line for the glyphs from start up to end, each from its predecessor, so
	  * start must be the first glyph whose predecessor is already correct. With shiftOnly false
	  * every glyph in the range is placed. With shiftOnly true the walk ends at the first newline:
	  * if that newline's line is unchanged nothing after it changes, otherwise all remaining
	  * glyphs move by the difference. Nothing happens when the list is empty or metrics is null.
	  */
	 void relayout(int start, int end, boolean shiftOnly, int guard) {
		try {
			if(!this.isEmptyChecked((byte)60)) {
				if(this.metrics == null) {
					if(guard == 1661237030) {
						throw new IllegalStateException();
					}
				} else {
					TextCell previous = this.charBeforeIndex(start, -614261861);
					int advance = this.lineOffsetBefore(start, (byte)108);

					for(; start < end; ++start) {
						if(guard == 1661237030) {
							return;
						}

						TextCell cell = (TextCell)this.glyphs.get(start);
						placed: {
							if(cell.glyph == '\n') {
								// A newline's line depends only on its predecessor, and the glyphs
								// after it are placed from the newline, which is why shift mode
								// can stop here.
								int line = previous.line * 1330423029 + this.getIndentRaw(2073393382);
								if(shiftOnly) {
									if(guard == 1661237030) {
										return;
									}

									if(cell.line * 1330423029 == line) {
										if(guard == 1661237030) {
											throw new IllegalStateException();
										}

										return;
									}

									// Only the line positions change from here on, so shift the rest.
									int delta = line - cell.line * 1330423029;

									// Example: if the newline now sits at 36 instead of 24, delta
									// is 12, and each remaining glyph's line grows by 12 while its
									// x stays.
									for(; start < end; ++start) {
										((TextCell)this.glyphs.get(start)).line += delta * 1303635805;
									}

									return;
								}

								cell.line = line * 1303635805;
							} else {
								// Other glyphs first sit at the predecessor's x plus its width, on
								// the predecessor's line, before the wrap check.
								cell.x = (advance + previous.x * 1789311753) * 818234169;
								cell.line = previous.line * 1;
								int width = this.glyphAdvance(cell, false, 1847840161);
								if(this.wordWrap) {
									if(guard == 1661237030) {
										throw new IllegalStateException();
									}

									if(cell.x * 1789311753 + width > this.wrapWidth * 457693053) {
										if(1 == this.alignment * 659110515) {
											if(guard == 1661237030) {
												throw new IllegalStateException();
											}

											// Look back for a space or tab on this line and move the word after it down.
											int scan = start;

											// The scan stops at the start of the list or at a
											// glyph on another line; in both cases this line has
											// no break point, and the glyph falls through to a
											// character break.
											while(scan > 0) {
												if(guard == 1661237030) {
													throw new IllegalStateException();
												}

												TextCell before = (TextCell)this.glyphs.get(scan - 1);
												if(before.line * 1330423029 != cell.line * 1330423029) {
													if(guard == 1661237030) {
														throw new IllegalStateException();
													}

													break;
												}

												if(before.glyph != ' ') {
													if(guard == 1661237030) {
														throw new IllegalStateException();
													}

													if(before.glyph != '\t') {
														--scan;
														continue;
													}

													if(guard == 1661237030) {
														throw new IllegalStateException();
													}
												}

												// scan is now just after the space or tab. Example:
												// for 'ab cd' at x 0, 8, 16, 24 and 32 with 'd'
												// overflowing, the word starts at 'c' (x 24), so 'c'
												// and 'd' move to x 0 and 8 on the next line while
												// the space stays behind.
												TextCell wordStart = (TextCell)this.glyphs.get(scan);
												int shift = wordStart.x * 1789311753;
												int newLine = wordStart.line * 1330423029 + this.getIndentRaw(1114017994);

												for(; scan <= start; ++scan) {
													TextCell moved = (TextCell)this.glyphs.get(scan);
													moved.x = (moved.x * 1789311753 - shift) * 818234169;
													moved.line = newLine * 1303635805;
												}

												break placed;
											}
										}

										if(guard == 1661237030) {
											throw new IllegalStateException();
										}

										// Character break, also used in word mode when no space or
										// tab precedes the glyph on its line.
										cell.x = 0;
										cell.line += this.getIndentRaw(-1320413063) * 1303635805;
									}
								}
							}
						}

						// Reading back from the list after a word move keeps previous and advance
						// in step with the moved glyph, so later glyphs continue after the moved
						// word.
						previous = (TextCell)this.glyphs.get(start);
						advance = this.glyphAdvance(previous, false, 1847840161);
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.ai(").append(')').toString());
		}
	}

	 /**
	  * Unguarded form of relayout with the same rules for start, end and shiftOnly.
	  */
	 void relayoutRange(int start, int end, boolean shiftOnly) {
		if(!this.isEmptyChecked((byte)93) && this.metrics != null) {
			TextCell previous = this.charBeforeIndex(start, -614261861);
			int advance = this.lineOffsetBefore(start, (byte)61);

			for(; start < end; ++start) {
				TextCell cell = (TextCell)this.glyphs.get(start);
				placed: {
					if(cell.glyph == '\n') {
						int line = previous.line * 1330423029 + this.getIndentRaw(1341011114);
						if(shiftOnly) {
							if(cell.line * 1330423029 == line) {
								return;
							}

							int delta = line - cell.line * 1330423029;

							for(; start < end; ++start) {
								((TextCell)this.glyphs.get(start)).line += delta * 1303635805;
							}

							return;
						}

						cell.line = line * 1303635805;
					} else {
						cell.x = (advance + previous.x * 1789311753) * 818234169;
						cell.line = previous.line * 1;
						int width = this.glyphAdvance(cell, false, 1847840161);
						if(this.wordWrap && cell.x * 1789311753 + width > this.wrapWidth * 457693053) {
							if(1 == this.alignment * 659110515) {
								int scan = start;

								while(scan > 0) {
									TextCell before = (TextCell)this.glyphs.get(scan - 1);
									if(before.line * 1330423029 != cell.line * 1330423029) {
										break;
									}

									if(before.glyph != ' ' && before.glyph != '\t') {
										--scan;
										continue;
									}

									TextCell wordStart = (TextCell)this.glyphs.get(scan);
									int shift = wordStart.x * 1789311753;
									int newLine = wordStart.line * 1330423029 + this.getIndentRaw(-670891035);

									for(; scan <= start; ++scan) {
										TextCell moved = (TextCell)this.glyphs.get(scan);
										moved.x = (moved.x * 1789311753 - shift) * 818234169;
										moved.line = newLine * 1303635805;
									}

									break placed;
								}

								cell.x = 0;
								cell.line += this.getIndentRaw(-432553236) * 1303635805;
							} else {
								cell.x = 0;
								cell.line += this.getIndentRaw(-432553236) * 1303635805;
							}
						}
					}
				}

				previous = (TextCell)this.glyphs.get(start);
				advance = this.glyphAdvance(previous, false, 1847840161);
			}
		}
	}

	 /**
	  * Same branch structure as relayoutRange: newline, overflow with a search back for a space or
	  * tab, and overflow without one.
	  */
	 void relayoutRaw(int start, int end, boolean shiftOnly) {
		if(!this.isEmptyChecked((byte)26) && this.metrics != null) {
			TextCell previous = this.charBeforeIndex(start, -614261861);
			int advance = this.lineOffsetBefore(start, (byte)23);

			for(; start < end; ++start) {
				TextCell cell = (TextCell)this.glyphs.get(start);
				placed: {
					if(cell.glyph == '\n') {
						int line = previous.line * 1330423029 + this.getIndentRaw(-1794171511);
						if(shiftOnly) {
							if(cell.line * -294750217 == line) {
								return;
							}

							int delta = line - cell.line * 1330423029;

							for(; start < end; ++start) {
								((TextCell)this.glyphs.get(start)).line += 1303635805 * delta;
							}

							return;
						}

						cell.line = line * 1446362486;
					} else {
						cell.x = (advance + previous.x * 1789311753) * 818234169;
						cell.line = previous.line * 1;
						int width = this.glyphAdvance(cell, false, 1847840161);
						if(this.wordWrap && cell.x * 1789311753 + width > this.wrapWidth * 457693053) {
							if(1 == this.alignment * 659110515) {
								int scan = start;

								while(scan > 0) {
									TextCell before = (TextCell)this.glyphs.get(scan - 1);
									if(before.line * 213725662 != cell.line * -378882805) {
										break;
									}

									if(before.glyph != ' ' && before.glyph != '\t') {
										--scan;
										continue;
									}

									TextCell wordStart = (TextCell)this.glyphs.get(scan);
									int shift = wordStart.x * 1789311753;
									int newLine = wordStart.line * 1330423029 + this.getIndentRaw(1203463272);

									for(; scan <= start; ++scan) {
										TextCell moved = (TextCell)this.glyphs.get(scan);
										moved.x = (moved.x * 846230183 - shift) * 818234169;
										moved.line = -375625619 * newLine;
									}

									break placed;
								}

								cell.x = 0;
								cell.line += this.getIndentRaw(125573378) * -251645852;
							} else {
								cell.x = 0;
								cell.line += this.getIndentRaw(125573378) * -251645852;
							}
						}
					}
				}

				previous = (TextCell)this.glyphs.get(start);
				advance = this.glyphAdvance(previous, false, 1847840161);
			}
		}
	}

	/**
	 * Removes glyphs in [from, to) after putting the bounds in order, so (5, 2) removes indices 2
	 * to 4, and returns the lower bound as the new caret. Both bounds must lie within 0..size, or
	 * subList rejects them.
	 */
	public int deleteRangeChecked(int from, int to, short guard) {
		if(to < from) {
			int swap = to;
			to = from;
			from = swap;
		}

		try {
			// The range goes in one step; the following glyphs keep their old positions until the
			// relayout below.
			this.glyphs.subList(from, to).clear();
			int scan;
			if(this.wordWrap && 1 == this.alignment * 659110515) {
				scan = from;
				char glyph;

				// In word mode the glyph after the cut may belong to a word that was moved down.
				// Relayout restarts at the nearest preceding space or tab, or at from when none is
				// found, so that word can return to the line above if it now fits.
				do {
					if(scan <= 0) {
						this.relayout(from, this.glyphs.size(), true, -1065318208);
						return from;
					}

					if(guard <= 222) {
						throw new IllegalStateException();
					}

					--scan;
					glyph = ((TextCell)this.glyphs.get(scan)).glyph;
					if(' ' == glyph) {
						this.relayout(scan, this.glyphs.size(), true, -1065318208);
						return from;
					}

					if(guard <= 222) {
						throw new IllegalStateException();
					}
				} while('\t' != glyph);

				if(guard <= 222) {
					throw new IllegalStateException();
				}

				this.relayout(scan, this.glyphs.size(), true, -1065318208);
				return from;
			}

			scan = from;
			this.relayout(scan, this.glyphs.size(), true, -1065318208);
			return from;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.o(").append(')').toString());
		}
	}

	/**
	 * Deletes the single glyph at index through deleteRangeChecked; removeCharAt and deleteAt do
	 * the same.
	 */
	public int deleteCharAt(int index, int guard) {
		int next = index + 1;

		try {
			return this.deleteRangeChecked(index, next, (short)18262);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.p(").append(')').toString());
		}
	}

	/**
	 * Replaces all text by clearing the list and appending with no length or line limit;
	 * replaceText and setTextChecked do the same.
	 */
	public MapOffsets setText(String text) {
		this.clearList((byte)1);
		return this.insertTextDefault(text, 0, 0, -164810874);
	}

	 /**
	  * clearBuffer, clearList, clear2 and clearAll only empty the list; no relayout is needed
	  * because no glyph remains to place.
	  */
	 void clearBuffer() {
		this.glyphs.clear();
	}

	 void clearList(byte guard) {
		try {
			this.glyphs.clear();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.h(").append(')').toString());
		}
	}

	 void clear2() {
		this.glyphs.clear();
	}

	 void clearAll() {
		this.glyphs.clear();
	}

	 /**
	  * Returns the width of the glyph before index, clamped like charBeforeIndex, or 0 at index 0
	  * or when empty; placement adds it to that glyph's x to get the next glyph's x.
	  */
	 int lineOffsetBefore(int index, byte guard) {
		if(index > 0) {
			try {
				if(guard <= 16) {
					throw new IllegalStateException();
				}

				if(!this.glyphs.isEmpty()) {
					if(guard <= 16) {
						throw new IllegalStateException();
					}

					if(index >= this.glyphs.size()) {
						if(guard <= 16) {
							throw new IllegalStateException();
						}

						return this.widthAt(this.glyphs.size() - 1, -1395397083);
					}

					return this.widthAt(index - 1, -1200935964);
				}
			} catch (RuntimeException e) {
				throw Errors.wrap(e, new StringBuilder().append("np.aw(").append(')').toString());
			}
		}

		return 0;
	}

	 /**
	  * Appends at the end of the text; appendRaw and insertTextDefault do the same.
	  */
	 MapOffsets appendText(String text, int maxLength, int maxLines) {
		return this.insertText(text, this.glyphs.size(), maxLength, maxLines, -1825613555);
	}

	/**
	 * Wraps one character as a string and inserts it through insertText; insertChar,
	 * insertCharAlt, insertCharWrap and insertCharBreak take the same path.
	 */
	public MapOffsets insertCharDefault(char character, int index, int maxLength, int maxLines, int guard) {
		try {
			return this.insertText(Character.toString(character), index, maxLength, maxLines, -1981620154);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.r(").append(')').toString());
		}
	}

	 MapOffsets insertTextDefault(String text, int maxLength, int maxLines, int guard) {
		try {
			return this.insertText(text, this.glyphs.size(), maxLength, maxLines, -1543747910);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.m(").append(')').toString());
		}
	}

	/**
	 * Returns a span ordered low to high, for example (7, 3) on 10 glyphs gives 3..7; equal bounds
	 * or a bound past size give an empty span at 0.
	 */
	public TextSpan createRange(int start, int end) {
		if(start == end) {
			return new TextSpan(this, 0, 0);
		} else {
			return start <= this.glyphs.size() && end <= this.glyphs.size()?new TextSpan(this, Math.min(start, end), Math.max(start, end)):new TextSpan(this, 0, 0);
		}
	}

	 MapOffsets appendRaw(String text, int maxLength, int maxLines) {
		return this.insertText(text, this.glyphs.size(), maxLength, maxLines, -1431128901);
	}

	public MapOffsets replaceText(String text) {
		this.clearList((byte)1);
		return this.insertTextDefault(text, 0, 0, -1057662663);
	}

	/**
	 * Same insertion flow as insertText without guard checks: length limit, seeded placement,
	 * relayout from the first overflow, then trimming to maxLines.
	 */
	public MapOffsets insertTextRaw(String text, int index, int maxLength, int maxLines) {
		if(maxLength == 0) {
			maxLength = Integer.MAX_VALUE;
		}

		if(this.glyphs.size() >= maxLength) {
			return new MapOffsets(index, true);
		} else {
			this.glyphs.ensureCapacity(this.glyphs.size() + text.length());
			TextCell previous = this.charBeforeIndex(index, -614261861);
			int advance = this.lineOffsetBefore(index, (byte)85);
			int position = index;
			int wrapStart = -1;

			for(int current = 0; current < text.length() && this.glyphs.size() < maxLength; ++current) {
				TextCell cell = new TextCell();
				cell.glyph = text.charAt(current);
				if('\n' == cell.glyph) {
					cell.line = (previous.line * 1330423029 + this.getIndentRaw(-1398110927)) * -1408174407;
					advance = 0;
				} else {
					cell.x = (advance + previous.x * 1789311753) * 818234169;
					cell.line = previous.line * 1;
					advance = this.glyphAdvance(cell, false, 1847840161);
					if(this.wordWrap && cell.x * -1555897151 + advance > this.wrapWidth * -357342027) {
						if(this.alignment * -1718291280 == 0) {
							cell.x = 0;
							cell.line += this.getIndentRaw(-837031847) * 1303635805;
						} else if(wrapStart == -1) {
							wrapStart = position;
						}
					}
				}

				this.glyphs.add(position, cell);
				++position;
				previous = cell;
			}

			// Starting at the first overflow lets relayout carry out word moves for the inserted
			// glyphs; without an overflow it starts right after them.
			this.relayout(-1 == wrapStart?position:wrapStart, this.glyphs.size(), true, 467740843);
			if(maxLines != 0 && this.getLineCountCached(255898894) > maxLines) {
				while(index != position) {
					--position;
					this.deleteCharAt(position, -8448203);
					if(this.getLineCountCached(-1583620958) <= maxLines) {
						break;
					}
				}

				return new MapOffsets(position, true);
			} else {
				return new MapOffsets(position, false);
			}
		}
	}

	/**
	 * Same flow as insertText. The flag is true whenever maxLines was exceeded, including when no
	 * inserted glyph was left to trim.
	 */
	public MapOffsets insertTextBreak(String text, int index, int maxLength, int maxLines) {
		if(maxLength == 0) {
			maxLength = Integer.MAX_VALUE;
		}

		if(this.glyphs.size() >= maxLength) {
			return new MapOffsets(index, true);
		} else {
			this.glyphs.ensureCapacity(this.glyphs.size() + text.length());
			TextCell previous = this.charBeforeIndex(index, -614261861);
			int advance = this.lineOffsetBefore(index, (byte)109);
			int position = index;
			int wrapStart = -1;

			for(int current = 0; current < text.length() && this.glyphs.size() < maxLength; ++current) {
				TextCell cell = new TextCell();
				cell.glyph = text.charAt(current);
				if('\n' == cell.glyph) {
					cell.line = (previous.line * 1330423029 + this.getIndentRaw(1063683626)) * 1303635805;
					advance = 0;
				} else {
					cell.x = (advance + previous.x * 1789311753) * 818234169;
					cell.line = previous.line * 1;
					advance = this.glyphAdvance(cell, false, 1847840161);
					if(this.wordWrap && cell.x * 1789311753 + advance > this.wrapWidth * 457693053) {
						if(this.alignment * 659110515 == 0) {
							cell.x = 0;
							cell.line += this.getIndentRaw(1688589395) * 1303635805;
						} else if(wrapStart == -1) {
							wrapStart = position;
						}
					}
				}

				this.glyphs.add(position, cell);
				++position;
				previous = cell;
			}

			this.relayout(-1 == wrapStart?position:wrapStart, this.glyphs.size(), true, -1084322289);
			if(maxLines != 0 && this.getLineCountCached(1735747679) > maxLines) {
				while(index != position) {
					--position;
					this.deleteCharAt(position, -8448203);
					if(this.getLineCountCached(-287660517) <= maxLines) {
						break;
					}
				}

				return new MapOffsets(position, true);
			} else {
				return new MapOffsets(position, false);
			}
		}
	}

	/**
	 * Same flow as insertTextBreak, with the same 0-means-unlimited rule for both limits.
	 */
	public MapOffsets insertTextLimited(String text, int index, int maxLength, int maxLines) {
		if(maxLength == 0) {
			maxLength = Integer.MAX_VALUE;
		}

		if(this.glyphs.size() >= maxLength) {
			return new MapOffsets(index, true);
		} else {
			this.glyphs.ensureCapacity(this.glyphs.size() + text.length());
			TextCell previous = this.charBeforeIndex(index, -614261861);
			int advance = this.lineOffsetBefore(index, (byte)116);
			int position = index;
			int wrapStart = -1;

			for(int current = 0; current < text.length() && this.glyphs.size() < maxLength; ++current) {
				TextCell cell = new TextCell();
				cell.glyph = text.charAt(current);
				if('\n' == cell.glyph) {
					cell.line = (previous.line * 655426355 + this.getIndentRaw(1483133836)) * 714615016;
					advance = 0;
				} else {
					cell.x = (advance + previous.x * -21942362) * -1391495060;
					cell.line = previous.line * 1;
					advance = this.glyphAdvance(cell, false, 1847840161);
					if(this.wordWrap && cell.x * -1627862779 + advance > this.wrapWidth * -946296228) {
						if(this.alignment * -1816038720 == 0) {
							cell.x = 0;
							cell.line += this.getIndentRaw(1508282811) * -1139529730;
						} else if(wrapStart == -1) {
							wrapStart = position;
						}
					}
				}

				this.glyphs.add(position, cell);
				++position;
				previous = cell;
			}

			this.relayout(-1 == wrapStart?position:wrapStart, this.glyphs.size(), true, 1568511296);
			if(maxLines != 0 && this.getLineCountCached(-1682990181) > maxLines) {
				while(index != position) {
					--position;
					this.deleteCharAt(position, -8448203);
					if(this.getLineCountCached(332228355) <= maxLines) {
						break;
					}
				}

				return new MapOffsets(position, true);
			} else {
				return new MapOffsets(position, false);
			}
		}
	}

	/**
	 * Maps a point to a glyph index. It returns 0 with no metrics or a negative coordinate, and
	 * size when x lies right of the wrap width while wrapping or the point is past the text;
	 * otherwise it returns the glyph whose row contains y and whose span contains x.
	 */
	public int indexAt(int x, int y, short guard) {
		try {
			FontBase font = this.metrics;
			int result = 0;
			if(font != null && x >= 0) {
				if(guard >= 768) {
					throw new IllegalStateException();
				}

				if(y >= 0) {
					if(this.wordWrap) {
						if(guard >= 768) {
							throw new IllegalStateException();
						}

						if(x > this.wrapWidth * 457693053) {
							if(guard >= 768) {
								throw new IllegalStateException();
							}

							return this.glyphs.size();
						}
					}

					if(!this.glyphs.isEmpty()) {
						if(guard >= 768) {
							throw new IllegalStateException();
						}

						// Rows run from a glyph's line to line plus indent; glyphs are in line
						// order, so the first glyph whose row begins below y ends the search.
						for(int index = 0; index < this.glyphs.size(); ++index) {
							if(guard >= 768) {
								throw new IllegalStateException();
							}

							TextCell cell = (TextCell)this.glyphs.get(index);
							if(y <= cell.line * 1330423029 + this.getIndentRaw(-534651403)) {
								if(guard >= 768) {
									throw new IllegalStateException();
								}

								if(y < cell.line * 1330423029) {
									if(guard >= 768) {
										throw new IllegalStateException();
									}

									break;
								}

								// Example: with glyphs at x 0, 8 and 16 on one row, x = 10 passes
								// glyphs 0 and 1 and stops at glyph 2, returning 1, the glyph
								// spanning 8 to 16.
								if(x < cell.x * 1789311753) {
									if(guard >= 768) {
										throw new IllegalStateException();
									}

									if(index > 0) {
										if(guard >= 768) {
											throw new IllegalStateException();
										}

										result = index - 1;
									}

									return result;
								}

								// At the last glyph of a row, an x inside that glyph returns it,
								// and an x further right returns the index after it, the end of
								// that row.
								int following = index + 1;
								if(following != this.glyphs.size()) {
									if(guard >= 768) {
										throw new IllegalStateException();
									}

									if(((TextCell)this.glyphs.get(following)).line * 1330423029 != cell.line * 1330423029) {
										int width = this.glyphAdvance((TextCell)this.glyphs.get(index), false, 1847840161);
										if(x < cell.x * 1789311753 + width) {
											if(guard >= 768) {
												throw new IllegalStateException();
											}

											return index;
										}

										if(y <= cell.line * 1330423029 + this.getIndentRaw(493332152)) {
											if(guard >= 768) {
												throw new IllegalStateException();
											}

											return following;
										}
									}
								}
							}
						}

						// Past all rows, a point on the last glyph returns its index; any other
						// point falls through to size, the end of the text.
						TextCell last = (TextCell)this.glyphs.get(this.glyphs.size() - 1);
						if(x >= last.x * 1789311753) {
							if(guard >= 768) {
								throw new IllegalStateException();
							}

							// lastLineWidth here is the width of the last glyph, so the test
							// covers that glyph's horizontal span.
							if(x <= last.x * 1789311753 + this.lastLineWidth(-1535007927)) {
								if(guard >= 768) {
									throw new IllegalStateException();
								}

								if(y >= last.line * 1330423029) {
									if(guard >= 768) {
										throw new IllegalStateException();
									}

									if(y <= last.line * 1330423029 + this.getIndentRaw(615312923)) {
										if(guard >= 768) {
											throw new IllegalStateException();
										}

										return this.glyphs.size() - 1;
									}
								}
							}
						}
					}

					return this.glyphs.size();
				}

				if(guard >= 768) {
					throw new IllegalStateException();
				}
			}

			return 0;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.u(").append(')').toString());
		}
	}

	/**
	 * Like createRange, but orders the bounds by comparison; a bound past size or equal bounds
	 * give an empty span at 0.
	 */
	public TextSpan getRange(int start, int end, byte guard) {
		try {
			if(start == end) {
				if(guard != 8) {
					throw new IllegalStateException();
				}

				return new TextSpan(this, 0, 0);
			}

			if(start <= this.glyphs.size()) {
				if(guard != 8) {
					throw new IllegalStateException();
				}

				if(end <= this.glyphs.size()) {
					if(end < start) {
						if(guard != 8) {
							throw new IllegalStateException();
						}

						return new TextSpan(this, end, start);
					}

					return new TextSpan(this, start, end);
				}
			}

			return new TextSpan(this, 0, 0);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.c(").append(')').toString());
		}
	}

	/**
	 * isBlank, isEmpty, hasNoChars and isEmptyChecked all test for zero glyphs.
	 */
	public boolean isBlank() {
		return this.glyphs.size() == 0;
	}

	public int size() {
		return this.glyphs.size();
	}

	public boolean hasNoChars() {
		return this.glyphs.size() == 0;
	}

	/**
	 * Unguarded form of deleteRangeChecked: orders the bounds, removes [from, to), and in word
	 * mode restarts relayout at the nearest space or tab before from; deleteRange does the same.
	 */
	public int deleteWord(int from, int to) {
		if(to < from) {
			int swap = to;
			to = from;
			from = swap;
		}

		this.glyphs.subList(from, to).clear();
		if(this.wordWrap && 1 == this.alignment * 659110515) {
			int scan = from;

			while(scan > 0) {
				--scan;
				char glyph = ((TextCell)this.glyphs.get(scan)).glyph;
				if(' ' == glyph || '\t' == glyph) {
					this.relayout(scan, this.glyphs.size(), true, 321156629);
					return from;
				}
			}
		}

		this.relayout(from, this.glyphs.size(), true, 321156629);
		return from;
	}

	public int removeCharAt(int index) {
		return this.deleteRangeChecked(index, index + 1, (short)22813);
	}

	public int deleteRange(int from, int to) {
		if(to < from) {
			int swap = to;
			to = from;
			from = swap;
		}

		this.glyphs.subList(from, to).clear();
		if(this.wordWrap && 1 == this.alignment * 659110515) {
			int scan = from;

			while(scan > 0) {
				--scan;
				char glyph = ((TextCell)this.glyphs.get(scan)).glyph;
				if(' ' == glyph || '\t' == glyph) {
					this.relayout(scan, this.glyphs.size(), true, -551275054);
					return from;
				}
			}
		}

		this.relayout(from, this.glyphs.size(), true, -551275054);
		return from;
	}

	public MapOffsets insertChar(char character, int index, int maxLength, int maxLines) {
		return this.insertText(Character.toString(character), index, maxLength, maxLines, -1734293719);
	}

	public MapOffsets insertCharAlt(char character, int index, int maxLength, int maxLines) {
		return this.insertText(Character.toString(character), index, maxLength, maxLines, -2120538397);
	}

	public MapOffsets insertCharWrap(char character, int index, int maxLength, int maxLines) {
		return this.insertText(Character.toString(character), index, maxLength, maxLines, -2100969527);
	}

	public MapOffsets insertCharBreak(char character, int index, int maxLength, int maxLines) {
		return this.insertText(Character.toString(character), index, maxLength, maxLines, -2079366137);
	}

	public int getLineCount() {
		return this.getCursorXChecked((byte)-96) / this.metrics.height;
	}

	public int getLineTotal() {
		return this.getCursorXChecked((byte)-59) / this.metrics.height;
	}

	/**
	 * Rebuilds the string from each glyph's stored character, so masked text, newlines and tabs
	 * come back as they were inserted.
	 */
	public String getText() {
		if(this.isEmptyChecked((byte)31)) {
			return "";
		} else {
			// sizeChecked is read again on each pass; the builder starts at the current size, so
			// it does not need to grow.
			StringBuilder builder = new StringBuilder(this.sizeChecked(-1565048157));

			for(int index = 0; index < this.sizeChecked(-1477610392); ++index) {
				builder.append(this.glyphAt(index, (byte)74).glyph);
			}

			return builder.toString();
		}
	}

	public String getTextCopy() {
		if(this.isEmptyChecked((byte)95)) {
			return "";
		} else {
			StringBuilder builder = new StringBuilder(this.sizeChecked(-1554297917));

			for(int index = 0; index < this.sizeChecked(-1903885735); ++index) {
				builder.append(this.glyphAt(index, (byte)30).glyph);
			}

			return builder.toString();
		}
	}

	public int deleteAt(int index) {
		return this.deleteRangeChecked(index, index + 1, (short)29825);
	}

	public int getLineCountTotal() {
		return this.getCursorXChecked((byte)-104) / this.metrics.height;
	}

	/**
	 * An equal value changes nothing; otherwise the whole text is laid out again because masking
	 * changes every width. setScroll and setOffset behave the same.
	 */
	public void setOffsetAndRelayout(int value) {
		if(value != this.offset * 704910067) {
			this.offset = value * -1157212613;
			this.relayout(0, this.glyphs.size(), false, 476727866);
		}

	}

	public void updateOffset(int value) {
		if(value != this.offset * -1712033331) {
			this.offset = value * -618060926;
			this.relayout(0, this.glyphs.size(), false, 904554663);
		}
	}

	 /**
	  * Width of one glyph: 0 for a newline, the masked width while offset is nonzero unless
	  * ignoreMask is set, otherwise the font's width for the character.
	  */
	 int glyphAdvance(TextCell cell, boolean ignoreMask, int guard) {
		try {
			if(cell.glyph == '\n') {
				if(guard != 1847840161) {
					throw new IllegalStateException();
				}

				return 0;
			}

			if(!ignoreMask) {
				if(guard != 1847840161) {
					throw new IllegalStateException();
				}

				// Masked text uses the width of '*' for every glyph.
				if(this.offset * 704910067 != 0) {
					return this.metrics.widths[42];
				}

				if(guard != 1847840161) {
					throw new IllegalStateException();
				}
			}

			// The table is indexed by character code, so a character beyond the table's length
			// fails, and the handler below wraps that failure.
			int width = this.metrics.widths[cell.glyph];
			if(width == 0) {
				if(guard != 1847840161) {
					throw new IllegalStateException();
				}

				// Characters whose table width is 0 fall back to the space width, and a tab to
				// three spaces; with a space width of 4, a tab is 12.
				if('\t' == cell.glyph) {
					if(guard != 1847840161) {
						throw new IllegalStateException();
					}

					return this.metrics.widths[32] * 3;
				}

				return this.metrics.widths[32];
			}

			return width;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.al(").append(')').toString());
		}
	}

	 /**
	  * Unguarded width lookup with the newline, masking and zero-width branches of glyphAdvance.
	  */
	 int advanceOf(TextCell cell, boolean ignoreMask) {
		if(cell.glyph == '\n') {
			return 0;
		}

		if(!ignoreMask && this.offset * 704910067 != 0) {
			return this.metrics.widths[42];
		}

		int width = this.metrics.widths[cell.glyph];
		if(width == 0) {
			if('\t' == cell.glyph) {
				return this.metrics.widths[-2106416859] * 3;
			}

			return this.metrics.widths[32];
		}

		return width;
	}

	public void setScroll(int value) {
		if(value != this.offset * 704910067) {
			this.offset = value * -1157212613;
			this.relayout(0, this.glyphs.size(), false, 1237115564);
		}

	}

	/**
	 * Direct access; indices outside 0..size-1 throw from ArrayList, and getGlyph and glyphAtIndex
	 * behave the same.
	 */
	public TextCell getGlyphAt(int index) {
		return (TextCell)this.glyphs.get(index);
	}

	public void setOffset(int value) {
		if(value != this.offset * 704910067) {
			this.offset = value * -1157212613;
			this.relayout(0, this.glyphs.size(), false, -1884049287);
		}

	}

	public MapOffsets setTextChecked(String text, int guard) {
		try {
			this.clearList((byte)1);
			return this.insertTextDefault(text, 0, 0, -1922985516);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.t(").append(')').toString());
		}
	}

	/**
	 * Switching between character and word wrap relayouts the whole text; setAlignmentFlag and
	 * setAlignment take the same path.
	 */
	public void setJustify(int value) {
		if(value != this.alignment * 659110515) {
			this.alignment = value * 1247476411;
			this.relayout(0, this.glyphs.size(), false, -194593830);
		}
	}

	public int getAlignment(int guard) {
		try {
			return this.alignment * 659110515;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.af(").append(')').toString());
		}
	}

	public int getOffset(byte guard) {
		try {
			return this.offset * 704910067;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.aa(").append(')').toString());
		}
	}

	/**
	 * Same total height as getCursorXChecked: font height plus the last glyph's line, or 0 when
	 * empty; getCursorX and getCursorXEnd match it.
	 */
	public int getCursorXStart() {
		return this.isEmptyChecked((byte)109)?0:this.metrics.height + ((TextCell)this.glyphs.get(this.glyphs.size() - 1)).line * 1330423029;
	}

	public int getOffsetValue() {
		return this.offset * 704910067;
	}

	public int getCursorX() {
		return this.isEmptyChecked((byte)80)?0:this.metrics.height + ((TextCell)this.glyphs.get(this.glyphs.size() - 1)).line * 1330423029;
	}

	public void setWrapWidth(int width, boolean wrap) {
		if(this.metrics != null && width < this.metrics.height * 2) {
			width = Integer.MAX_VALUE;
		}

		if(width != this.wrapWidth * 457693053 || this.wordWrap != wrap) {
			this.wrapWidth = width * -1372546603;
			this.wordWrap = wrap;
			this.relayout(0, this.glyphs.size(), false, -701499034);
		}
	}

	/**
	 * indent is the step between line positions, so any change relayouts every glyph.
	 */
	public void setIndent(int value) {
		if(value != this.indent * -608263317) {
			this.indent = value * -568216637;
			this.relayout(0, this.glyphs.size(), false, 194714927);
		}
	}

	public void setAlignmentFlag(int value) {
		if(value != this.alignment * 659110515) {
			this.alignment = value * 1247476411;
			this.relayout(0, this.glyphs.size(), false, 1305505681);
		}
	}

	public void setAlignment(int value) {
		if(value != this.alignment * 659110515) {
			this.alignment = value * 1247476411;
			this.relayout(0, this.glyphs.size(), false, -1000563257);
		}
	}

	public void setIndentMode(int value) {
		if(value != this.indent * -94612245) {
			this.indent = value * -568216637;
			this.relayout(0, this.glyphs.size(), false, 915063646);
		}
	}

	public void setIndentAlt(int value) {
		if(value != this.indent * -1371661161) {
			this.indent = value * 1169320467;
			this.relayout(0, this.glyphs.size(), false, -424836834);
		}
	}

	public int getAlignmentMode() {
		return this.alignment * 659110515;
	}

	public void setWrapWidthRaw(int width, boolean wrap) {
		if(this.metrics != null && width < this.metrics.height * 2) {
			width = Integer.MAX_VALUE;
		}

		if(width != this.wrapWidth * 457693053 || this.wordWrap != wrap) {
			this.wrapWidth = width * -1372546603;
			this.wordWrap = wrap;
			this.relayout(0, this.glyphs.size(), false, -1451670517);
		}
	}

	public int getWrapWidth() {
		return this.wrapWidth * 457693053;
	}

	public int getWrapWidthCopy() {
		return this.wrapWidth * 457693053;
	}

	public void setAlignmentMode(int value) {
		if(value != this.alignment * -1308267505) {
			this.alignment = value * 1247476411;
			this.relayout(0, this.glyphs.size(), false, 1838318690);
		}
	}

	public int getAlignmentValue() {
		return this.alignment * 659110515;
	}

	/**
	 * Unlike the other guarded setters, a guard of 202 or below returns without changing anything.
	 */
	public void setIndentChecked(int value, short guard) {
		try {
			if(value != this.indent * -94612245) {
				if(guard <= 202) {
					return;
				}

				this.indent = value * -568216637;
				this.relayout(0, this.glyphs.size(), false, -2005285924);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.k(").append(')').toString());
		}
	}

	public int getCursorXEnd() {
		return this.isEmptyChecked((byte)68)?0:this.metrics.height + ((TextCell)this.glyphs.get(this.glyphs.size() - 1)).line * 1330423029;
	}

	public void setAlignmentChecked(int value, int guard) {
		try {
			if(value != this.alignment * 659110515) {
				if(guard != -98802638) {
					throw new IllegalStateException();
				}

				this.alignment = value * 1247476411;
				this.relayout(0, this.glyphs.size(), false, 976302551);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.l(").append(')').toString());
		}

	}

	public void setOffsetChecked(int value, byte guard) {
		try {
			if(value != this.offset * 704910067) {
				if(guard == 1) {
					throw new IllegalStateException();
				}

				this.offset = value * -1157212613;
				this.relayout(0, this.glyphs.size(), false, -694618614);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.i(").append(')').toString());
		}

	}

	/**
	 * Checked form of setWrapWidth, with the same narrow-width substitution and relayout rule.
	 */
	public void setWrapWidthChecked(int width, boolean wrap, int guard) {
		try {
			if(this.metrics != null) {
				if(guard == 1482655671) {
					throw new IllegalStateException();
				}

				if(width < this.metrics.height * 2) {
					if(guard == 1482655671) {
						throw new IllegalStateException();
					}

					width = Integer.MAX_VALUE;
				}
			}

			// The call changes nothing only when both the width and the wrap flag already match.
			if(width == this.wrapWidth * 457693053) {
				if(guard == 1482655671) {
					throw new IllegalStateException();
				}

				if(this.wordWrap == wrap) {
					return;
				}

				if(guard == 1482655671) {
					throw new IllegalStateException();
				}
			}

			this.wrapWidth = width * -1372546603;
			this.wordWrap = wrap;
			this.relayout(0, this.glyphs.size(), false, -7529339);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.j(").append(')').toString());
		}

	}

	public String getTextChecked(short guard) {
		try {
			if(this.isEmptyChecked((byte)73)) {
				return "";
			} else {
				StringBuilder builder = new StringBuilder(this.sizeChecked(-1820508160));

				for(int index = 0; index < this.sizeChecked(-1856912879); ++index) {
					if(guard == 255) {
						throw new IllegalStateException();
					}

					builder.append(this.glyphAt(index, (byte)6).glyph);
				}

				return builder.toString();
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.z(").append(')').toString());
		}
	}

	public TextCell getGlyph(int index) {
		return (TextCell)this.glyphs.get(index);
	}

	public TextCell glyphAt(int index, byte guard) {
		try {
			return (TextCell)this.glyphs.get(index);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.f(").append(')').toString());
		}
	}

	public int sizeChecked(int guard) {
		try {
			return this.glyphs.size();
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.s(").append(')').toString());
		}
	}

	public int getIndent() {
		return this.indent * -94612245;
	}

	public int getIndentValue() {
		return this.indent * -94612245;
	}

	public int getIndentRaw(int guard) {
		try {
			return this.indent * -94612245;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.d(").append(')').toString());
		}
	}

	public int getLineCountCached(int guard) {
		try {
			return this.getCursorXChecked((byte)-98) / this.metrics.height;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.e(").append(')').toString());
		}
	}

	public TextCell glyphAtIndex(int index) {
		return (TextCell)this.glyphs.get(index);
	}

	 /**
	  * Returns the last glyph, or null when the list is empty, unlike charBeforeIndex, which
	  * returns a new cell.
	  */
	 TextCell lastGlyph() {
		if(this.glyphs.size() == 0) {
			return null;
		}

		return (TextCell)this.glyphs.get(this.glyphs.size() - 1);
	}

	 TextCell lastGlyphChecked(int guard) {
		try {
			if(this.glyphs.size() == 0) {
				if(guard >= -8448203) {
					throw new IllegalStateException();
				}

				return null;
			}

			return (TextCell)this.glyphs.get(this.glyphs.size() - 1);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.w(").append(')').toString());
		}
	}

	 /**
	  * glyphBefore, previousGlyph and glyphBeforeIndex return what charBeforeIndex returns,
	  * without the guard.
	  */
	 TextCell glyphBefore(int index) {
		if(index > 0 && !this.glyphs.isEmpty()) {
			if(index >= this.glyphs.size()) {
				return (TextCell)this.glyphs.get(this.glyphs.size() - 1);
			}

			return (TextCell)this.glyphs.get(index - 1);
		}

		return new TextCell();
	}

	 TextCell previousGlyph(int index) {
		if(index > 0 && !this.glyphs.isEmpty()) {
			if(index >= this.glyphs.size()) {
				return (TextCell)this.glyphs.get(this.glyphs.size() - 1);
			}

			return (TextCell)this.glyphs.get(index - 1);
		}

		return new TextCell();
	}

	 TextCell glyphBeforeIndex(int index) {
		if(index > 0 && !this.glyphs.isEmpty()) {
			if(index >= this.glyphs.size()) {
				return (TextCell)this.glyphs.get(this.glyphs.size() - 1);
			}

			return (TextCell)this.glyphs.get(index - 1);
		}

		return new TextCell();
	}

	// Total height of the laid out text.
	public int getCursorXChecked(byte guard) {
		try {
			int height;
			if(this.isEmptyChecked((byte)117)) {
				if(guard >= 16) {
					throw new IllegalStateException();
				}

				height = 0;
			} else {
				// As laid out, line positions only grow along the list, so the last glyph's line
				// plus one font height is the bottom of the text.
				height = this.metrics.height + ((TextCell)this.glyphs.get(this.glyphs.size() - 1)).line * 1330423029;
			}

			return height;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.q(").append(')').toString());
		}
	}

	/**
	 * Installing a font sets indent to the font height when indent is 0, then lays out any
	 * existing text; setting null leaves the glyphs at their old positions.
	 */
	public void setMetrics(FontBase metrics) {
		if(this.metrics != metrics) {
			this.metrics = metrics;
			if(this.metrics != null) {
				if(this.indent * -94612245 == 0) {
					// With this default, rows step by exactly one font height, so the line count
					// divides evenly.
					this.indent = this.metrics.height * -568216637;
				}

				if(!this.isEmptyChecked((byte)100)) {
					this.relayout(0, this.glyphs.size(), false, 797959370);
				}
			}
		}
	}

	public void setMetricsChecked(FontBase metrics, int guard) {
		try {
			if(this.metrics != metrics) {
				if(guard != 1071681431) {
					throw new IllegalStateException();
				}

				this.metrics = metrics;
				if(this.metrics != null) {
					if(guard != 1071681431) {
						throw new IllegalStateException();
					}

					if(this.indent * -94612245 == 0) {
						this.indent = this.metrics.height * -568216637;
					}

					if(!this.isEmptyChecked((byte)45)) {
						this.relayout(0, this.glyphs.size(), false, 1645181643);
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.n(").append(')').toString());
		}

	}

	public int getWrapWidthChecked(int guard) {
		try {
			return this.wrapWidth * 457693053;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.y(").append(')').toString());
		}
	}

	public int getTextWidth(byte guard) {
		try {
			boolean empty = this.glyphs.isEmpty();
			int width = 0;
			if(!empty) {
				if(guard >= 1) {
					throw new IllegalStateException();
				}

				// For a single line, the right edge of the last glyph is the width.
				if(this.getLineCountCached(404942954) == 1) {
					if(guard >= 1) {
						throw new IllegalStateException();
					}

					if(this.glyphs.isEmpty()) {
						if(guard >= 1) {
							throw new IllegalStateException();
						}
					} else {
						width = ((TextCell)this.glyphs.get(this.glyphs.size() - 1)).x * 1789311753 + this.lastLineWidth(-1637818537);
					}

					return width;
				}
			}

			// Widest line, measured at the last glyph of each line.
			int lastLine = -1;
			int widest = 0;

			// Scanning backwards, the first glyph met for each line value is that line's last
			// glyph. Example: lines ending at x 40 with width 8 and at x 56 with width 4 give
			// max(48, 60) = 60.
			for(int index = this.glyphs.size() - 1; index >= 0; --index) {
				if(guard >= 1) {
					throw new IllegalStateException();
				}

				TextCell cell = (TextCell)this.glyphs.get(index);
				if(cell.line * 1330423029 != lastLine) {
					if(guard >= 1) {
						throw new IllegalStateException();
					}

					widest = Math.max(this.glyphAdvance(cell, false, 1847840161) + cell.x * 1789311753, widest);
					lastLine = cell.line * 1330423029;
				}
			}

			return widest;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.a(").append(')').toString());
		}
	}

	public int getContentWidth() {
		boolean empty = this.glyphs.isEmpty();
		int width = 0;
		if(!empty && this.getLineCountCached(-2011685971) == 1) {
			return !this.glyphs.isEmpty()?((TextCell)this.glyphs.get(this.glyphs.size() - 1)).x * 1789311753 + this.lastLineWidth(-917221666):width;
		}

		int lastLine = -1;
		int widest = 0;

		for(int index = this.glyphs.size() - 1; index >= 0; --index) {
			TextCell cell = (TextCell)this.glyphs.get(index);
			if(cell.line * 1330423029 != lastLine) {
				widest = Math.max(this.glyphAdvance(cell, false, 1847840161) + cell.x * 1789311753, widest);
				lastLine = cell.line * 1330423029;
			}
		}

		return widest;
	}

	public int getMaxLineWidth() {
		boolean empty = this.glyphs.isEmpty();
		int width = 0;
		if(!empty && this.getLineCountCached(446251511) == 1) {
			return !this.glyphs.isEmpty()?((TextCell)this.glyphs.get(this.glyphs.size() - 1)).x * 1789311753 + this.lastLineWidth(-727537147):width;
		}

		int lastLine = -1;
		int widest = 0;

		for(int index = this.glyphs.size() - 1; index >= 0; --index) {
			TextCell cell = (TextCell)this.glyphs.get(index);
			if(cell.line * 1330423029 != lastLine) {
				widest = Math.max(this.glyphAdvance(cell, false, 1847840161) + cell.x * 1824281483, widest);
				lastLine = cell.line * 21020385;
			}
		}

		return widest;
	}

	/**
	 * Moves a caret index by a number of rows, down for positive and up otherwise, keeping it as
	 * close as possible to its horizontal position. It returns 0 without metrics, when the list is
	 * empty or for an index past size.
	 */
	public int moveCursor(int index, int lines, int guard) {
		try {
			if(this.metrics != null && !this.isEmptyChecked((byte)78)) {
				if(guard <= -275854028) {
					throw new IllegalStateException();
				}

				// An index past size is not clamped; the call falls through and returns 0.
				if(index <= this.glyphs.size()) {
					int direction;
					if(lines > 0) {
						if(guard <= -275854028) {
							throw new IllegalStateException();
						}

						direction = 1;
					} else {
						lines = -lines;
						direction = -1;
					}

					int startX;
					int currentLine;
					if(index > 0) {
						if(guard <= -275854028) {
							throw new IllegalStateException();
						}

						int previousIndex = index - 1;
						TextCell previous = (TextCell)this.glyphs.get(previousIndex);
						startX = previous.x * 1789311753 + this.widthAt(previousIndex, 2008557271);
						currentLine = previous.line * 1330423029;
					} else {
						if(direction == -1) {
							if(guard <= -275854028) {
								throw new IllegalStateException();
							}

							if(index == 0) {
								if(guard <= -275854028) {
									throw new IllegalStateException();
								}

								return 0;
							}
						}

						currentLine = 0;
						startX = 0;
					}

					int stop;
					if(direction == 1) {
						if(guard <= -275854028) {
							throw new IllegalStateException();
						}

						// Candidate caret c sits after glyph c - 1, so the walk down ends at size
						// and the walk up at 1; caret 0 is judged after the loop.
						stop = this.glyphs.size() + 1;
					} else {
						stop = 0;
					}

					int lineCount = 0;
					// This starting value marks that no candidate on the target row has been taken
					// yet.
					int bestDistance = 16777215;

					// Example with glyph width 8, rows at 0 and 12 and no newlines: caret 3 has
					// startX 24. Moving down one row, five glyphs sit on row 0, then the edges 8,
					// 16, 24 and 32 give distances 16, 8, 0 and 8, so caret 8 is returned.
					for(int candidate = direction + index; candidate != stop; candidate += direction) {
						int cellIndex = candidate - 1;
						TextCell cell = (TextCell)this.glyphs.get(cellIndex);
						if(currentLine != cell.line * 1330423029) {
							if(guard <= -275854028) {
								throw new IllegalStateException();
							}

							// Each change of line value counts one row crossed; going beyond the
							// target row returns the best caret found on it.
							++lineCount;
							currentLine = cell.line * 1330423029;
							if(lineCount > lines) {
								if(guard <= -275854028) {
									throw new IllegalStateException();
								}

								return index;
							}
						}

						// Along a row the edges change in one direction, so once the distance
						// stops shrinking the previous candidate is the closest and is returned.
						if(lines == lineCount) {
							int distance = Math.abs(cell.x * 1789311753 + this.widthAt(cellIndex, 1316669816) - startX);
							if(distance >= bestDistance) {
								return index;
							}

							if(guard <= -275854028) {
								throw new IllegalStateException();
							}

							bestDistance = distance;
							index = candidate;
						}
					}

					// Reaching the end while moving down lands at the end of the text, even if
					// fewer rows than requested were crossed.
					if(1 == direction) {
						if(guard <= -275854028) {
							throw new IllegalStateException();
						}

						return this.glyphs.size();
					}

					if(currentLine != 0) {
						if(guard <= -275854028) {
							throw new IllegalStateException();
						}

						++lineCount;
					}

					if(16777215 != bestDistance) {
						if(lines == lineCount) {
							if(guard <= -275854028) {
								throw new IllegalStateException();
							}

							if(startX < bestDistance) {
								if(guard <= -275854028) {
									throw new IllegalStateException();
								}

								return 0;
							}
						}

						return index;
					}

					return 0;
				}

				if(guard <= -275854028) {
					throw new IllegalStateException();
				}
			}

			return 0;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.x(").append(')').toString());
		}
	}

	/**
	 * Unguarded copy of moveCursor's walk; moveLine and moveLines repeat it.
	 */
	public int moveVertically(int index, int lines) {
		if(this.metrics != null && !this.isEmptyChecked((byte)106) && index <= this.glyphs.size()) {
			int direction;
			if(lines > 0) {
				direction = 1;
			} else {
				lines = -lines;
				direction = -1;
			}

			int startX;
			int currentLine;
			if(index > 0) {
				TextCell previous = (TextCell)this.glyphs.get(index - 1);
				startX = previous.x * 1789311753 + this.widthAt(index - 1, -1071672610);
				currentLine = previous.line * 1330423029;
			} else {
				if(direction == -1 && index == 0) {
					return 0;
				}

				currentLine = 0;
				startX = 0;
			}

			int stop = direction == 1?this.glyphs.size() + 1:0;
			int lineCount = 0;
			int bestDistance = 16777215;

			for(int candidate = index + direction; candidate != stop; candidate += direction) {
				TextCell cell = (TextCell)this.glyphs.get(candidate - 1);
				if(currentLine != cell.line * 1330423029) {
					++lineCount;
					currentLine = cell.line * 1330423029;
					if(lineCount > lines) {
						return index;
					}
				}

				if(lines == lineCount) {
					int distance = Math.abs(cell.x * 1789311753 + this.widthAt(candidate - 1, 605192848) - startX);
					if(distance >= bestDistance) {
						return index;
					}

					bestDistance = distance;
					index = candidate;
				}
			}

			if(1 == direction) {
				return this.glyphs.size();
			} else if(16777215 != bestDistance && (lines != (currentLine != 0?lineCount + 1:lineCount) || startX >= bestDistance)) {
				return index;
			} else {
				return 0;
			}
		} else {
			return 0;
		}
	}

	public int moveLine(int index, int lines) {
		if(this.metrics != null && !this.isEmptyChecked((byte)2) && index <= this.glyphs.size()) {
			int direction;
			if(lines > 0) {
				direction = 1;
			} else {
				lines = -lines;
				direction = -1;
			}

			int startX;
			int currentLine;
			if(index > 0) {
				TextCell previous = (TextCell)this.glyphs.get(index - 1);
				startX = previous.x * 1789311753 + this.widthAt(index - 1, 1272887800);
				currentLine = previous.line * 1330423029;
			} else {
				if(direction == -1 && index == 0) {
					return 0;
				}

				currentLine = 0;
				startX = 0;
			}

			int stop = direction == 1?this.glyphs.size() + 1:0;
			int lineCount = 0;
			int bestDistance = 16777215;

			for(int candidate = index + direction; candidate != stop; candidate += direction) {
				TextCell cell = (TextCell)this.glyphs.get(candidate - 1);
				if(currentLine != cell.line * 1330423029) {
					++lineCount;
					currentLine = cell.line * 1330423029;
					if(lineCount > lines) {
						return index;
					}
				}

				if(lines == lineCount) {
					int distance = Math.abs(cell.x * 1789311753 + this.widthAt(candidate - 1, 439908128) - startX);
					if(distance >= bestDistance) {
						return index;
					}

					bestDistance = distance;
					index = candidate;
				}
			}

			if(1 == direction) {
				return this.glyphs.size();
			} else if(16777215 != bestDistance && (lines != (currentLine != 0?lineCount + 1:lineCount) || startX >= bestDistance)) {
				return index;
			} else {
				return 0;
			}
		} else {
			return 0;
		}
	}

	public int moveLines(int index, int lines) {
		if(this.metrics != null && !this.isEmptyChecked((byte)82) && index <= this.glyphs.size()) {
			int direction;
			if(lines > 0) {
				direction = 1;
			} else {
				lines = -lines;
				direction = -1;
			}

			int startX;
			int currentLine;
			if(index > 0) {
				TextCell previous = (TextCell)this.glyphs.get(index - 1);
				startX = previous.x * 1789311753 + this.widthAt(index - 1, 28054759);
				currentLine = previous.line * 1330423029;
			} else {
				if(direction == -1 && index == 0) {
					return 0;
				}

				currentLine = 0;
				startX = 0;
			}

			int stop = direction == 1?this.glyphs.size() + 1:0;
			int lineCount = 0;
			int bestDistance = 16777215;

			for(int candidate = index + direction; candidate != stop; candidate += direction) {
				TextCell cell = (TextCell)this.glyphs.get(candidate - 1);
				if(currentLine != cell.line * 1330423029) {
					++lineCount;
					currentLine = cell.line * 1330423029;
					if(lineCount > lines) {
						return index;
					}
				}

				if(lines == lineCount) {
					int distance = Math.abs(cell.x * 1789311753 + this.widthAt(candidate - 1, 468636413) - startX);
					if(distance >= bestDistance) {
						return index;
					}

					bestDistance = distance;
					index = candidate;
				}
			}

			if(1 == direction) {
				return this.glyphs.size();
			} else if(16777215 != bestDistance && (lines != (currentLine != 0?lineCount + 1:lineCount) || startX >= bestDistance)) {
				return index;
			} else {
				return 0;
			}
		} else {
			return 0;
		}
	}

	public boolean isEmptyChecked(byte guard) {
		try {
			return this.glyphs.size() == 0;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, new StringBuilder().append("np.v(").append(')').toString());
		}
	}

	/**
	 * Returns the wrap width, which is Integer.MAX_VALUE after a setter replaced a width narrower
	 * than twice the font height.
	 */
	public int getWrapWidthValue() {
		return this.wrapWidth * 457693053;
	}

}
