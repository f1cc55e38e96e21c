/*
 * Decodes a region record into ScriptHandler sections kept in a NodeDeque3, and writes them back
 * out. The record is a long revision, a short section count, then typed sections that end at a 0
 * type byte. For each type byte the decoder builds the matching section class, lets that section
 * read its own payload through drawLayer and appends it. Type bytes 1 to 15 are all handled;
 * anything above 15 throws. Writing first checks that the buffer's revision and offset match the
 * stored revision and count, then calls updateSprite on each section.
 */
package unnamed;

public class MapRegion {

	static final int SECTION_TYPE_FORTY_NINE = 0x31;
	public static final int SECTION_TYPE_EIGHT = 0x8;
	static final int SECTION_TYPE_TWELVE = 0xc;
	static final int SECTION_TYPE_ONE_SEVENTY_ONE = 0xab;
	static final int SECTION_TYPE_ONE = 0x1;
	static final int SECTION_TYPE_TEN = 0xa;

	/**
	 * Filled from the long at the start of the record; the write methods compare it against the
	 * buffer's revision.
	 */
	long revision;
	int sectionCount = 1246574165;
	/**
	 * Sections in the order they were decoded.
	 */
	NodeDeque3 sections = new NodeDeque3();

	/**
	 * Decodes at once, so the buffer must sit on the leading revision long.
	 */
	public MapRegion(Buffer2 buffer) {
		this.decodeSections(buffer, (byte) -63);
	}

	/**
	 * Turns ViewportMouseData off and resets its write index to 0.
	 */
	public static final void resetFlags(int guard) {
		try {
			ViewportMouseData.active = false;
			ViewportMouseData.writeIndex = 0;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ex.c(" + ')');
		}
	}

	// True only if the whole sequence is a decimal int with an optional leading sign that does not overflow.
	public static boolean parseInt(CharSequence sequence, int guard) {
		try {
			int length = sequence.length();
			boolean valid = false;
			boolean hasDigits = false;
			boolean negative = false;
			int value = 0;
			for (int index = 0; index < length; index++) {
				if (guard >= -1996658571) {
					throw new IllegalStateException();
				}
				int digit = sequence.charAt(index);
				// Only the first character may be a sign: '-' sets negative and '+' is skipped. So
				// a lone "-" or "+" has no digits and returns false.
				if (index == 0) {
					if (guard >= -1996658571) {
						throw new IllegalStateException();
					}
					if (45 == digit) {
						if (guard >= -1996658571) {
							throw new IllegalStateException();
						}
						negative = true;
						continue;
					}
					if (43 == digit) {
						if (guard >= -1996658571) {
							throw new IllegalStateException();
						}
						continue;
					}
				}
				// Letters map to 10 to 35 only so that the digit >= 10 check rejects them; any
				// other non-digit returns false at once.
				convert: {
					if (digit >= 48) {
						if (guard >= -1996658571) {
							throw new IllegalStateException();
						}
						if (digit <= 57) {
							digit -= 48;
							break convert;
						}
					}
					if (digit >= 65) {
						if (guard >= -1996658571) {
							throw new IllegalStateException();
						}
						if (digit <= 90) {
							if (guard >= -1996658571) {
								throw new IllegalStateException();
							}
							digit -= 55;
							break convert;
						}
					}
					if (digit < 97) {
						return valid;
					}
					if (guard >= -1996658571) {
						throw new IllegalStateException();
					}
					if (digit > 122) {
						return valid;
					}
					if (guard >= -1996658571) {
						throw new IllegalStateException();
					}
					digit -= 87;
				}
				if (digit >= 10) {
					return valid;
				}
				// Negative values are built as negatives, so -2147483648 fits while 2147483648
				// does not.
				if (negative) {
					digit = -digit;
				}
				// Catches overflow by undoing the step. E.g. 214748364 with digit 8 wraps to
				// -2147483648, and dividing by 10 gives -214748364, not 214748364, so the result
				// is false.
				int next = 10 * value + digit;
				if (value != next / 10) {
					if (guard >= -1996658571) {
						throw new IllegalStateException();
					}
					return valid;
				}
				value = next;
				hasDigits = true;
			}
			// An empty sequence never sets hasDigits, so it returns false.
			valid = hasDigits;
			return valid;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ex.w(" + ')');
		}
	}

	// Clears one flag bit in the 8x8 area, then decodes the tiles, placing only the selected rotated chunk.
	static final void applyCollisionFlags(byte[] data, int plane, int baseX, int baseY, int sourcePlane, int chunkX, int chunkY, int rotation, int offsetX, int offsetY, CollisionMap[] maps, int guard) {
		try {
			// Clears bit 0x01000000 in the target plane's flags for the 8x8 block at baseX, baseY.
			// Only coordinates 1 to 102 are touched, so the outer border is skipped.
			for (int dx = 0; dx < 8; ++dx) {
				if (guard <= 1371625392) {
					return;
				}
				for (int dy = 0; dy < 8; ++dy) {
					if (baseX + dx > 0 && baseX + dx < 103) {
						if (guard <= 1371625392) {
							throw new IllegalStateException();
						}
						if (baseY + dy > 0) {
							if (guard <= 1371625392) {
								throw new IllegalStateException();
							}
							if (baseY + dy < 103) {
								if (guard <= 1371625392) {
									throw new IllegalStateException();
								}
								maps[plane].flags[baseX + dx][baseY + dy] &= 0xfeffffff;
							}
						}
					}
				}
			}
			// Every tile of all four 64x64 levels is decoded, so the buffer stays aligned
			// whichever chunk is chosen.
			Buffer2 buffer = new Buffer2(data);
			for (int level = 0; level < 4; ++level) {
				for (int tileX = 0; tileX < 64; ++tileX) {
					if (guard <= 1371625392) {
						throw new IllegalStateException();
					}
					for (int tileY = 0; tileY < 64; ++tileY) {
						if (guard <= 1371625392) {
							throw new IllegalStateException();
						}
						if (sourcePlane == level) {
							if (guard <= 1371625392) {
								throw new IllegalStateException();
							}
							if (tileX >= chunkX) {
								if (guard <= 1371625392) {
									throw new IllegalStateException();
								}
								if (tileX < chunkX + 8 && tileY >= chunkY) {
									if (guard <= 1371625392) {
										throw new IllegalStateException();
									}
									if (tileY < chunkY + 8) {
										if (guard <= 1371625392) {
											throw new IllegalStateException();
										}
										// Local offsets run 0 to 7 (e.g. tileX 21 gives localX 5).
										// They are rotated to find the scene tile, while the last
										// coordinates use the unrotated offsets.
										int localX = tileX & 0x7;
										int localY = tileY & 0x7;
										SceneTiles.decodeTile(buffer, plane, baseX + Hash.rotateTileX(localX, localY, rotation, -186134787), baseY + Hash.rotateY(localX, localY, rotation, -564700818), offsetX + baseX + localX, localY + (baseY + offsetY), rotation);
										continue;
									}
								}
							}
						}
						// A tile outside the chosen level and chunk is still read, with plane 0
						// and coordinates -1.
						SceneTiles.decodeTile(buffer, 0, -1, -1, 0, 0, 0);
					}
				}
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ex.z(" + ')');
		}
	}

	void decodeSections(Buffer2 buffer, byte guard) {
		try {
			// The revision and count are read before the first type byte.
			this.revision = buffer.readLong(420350857) * -5461714723760100241L;
			this.sectionCount = buffer.readShort(-353043483) * -1246574165;
			for (int type = buffer.readUnsignedByte(953878016); type != 0; type = buffer.readUnsignedByte(953878016)) {
				if (guard == 1) {
					throw new IllegalStateException();
				}
				ScriptHandler section;
				if (type == 3) {
					if (guard == 1) {
						throw new IllegalStateException();
					}
					section = new VersionedString(this);
				} else if (1 == type) {
					section = new MouseSpanX(this);
				} else if (type == 13) {
					section = new SkySection(this);
				} else if (type == 4) {
					if (guard == 1) {
						throw new IllegalStateException();
					}
					section = new ColorSection(this);
				} else if (type == 6) {
					if (guard == 1) {
						return;
					}
					section = new VarpEntry(this);
				} else if (type == 5) {
					if (guard == 1) {
						return;
					}
					section = new IntegerSection(this);
				} else if (type == 2) {
					if (guard == 1) {
						return;
					}
					section = new LabelSection(this);
				} else if (type == 7) {
					if (guard == 1) {
						return;
					}
					section = new AmbientSection(this);
				} else if (type == 14) {
					if (guard == 1) {
						return;
					}
					section = new HashUtils(this);
				} else if (type == 8) {
					if (guard == 1) {
						throw new IllegalStateException();
					}
					section = new AudioSystem2(this);
				} else if (type == 9) {
					if (guard == 1) {
						throw new IllegalStateException();
					}
					section = new IntLongEntry(this);
				} else if (type == 10) {
					if (guard == 1) {
						throw new IllegalStateException();
					}
					section = new ColorText(this);
				} else if (type == 11) {
					section = new DecorSection(this);
				} else if (12 == type) {
					section = new CameraSection(this);
				} else {
					if (15 != type) {
						throw new RuntimeException("");
					}
					if (guard == 1) {
						throw new IllegalStateException();
					}
					section = new EffectSection(this);
				}
				// Each section reads its own payload, so it must consume exactly its bytes for the
				// next type byte to line up.
				section.drawLayer(buffer, (short) -5782);
				this.sections.addLastNode(section);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ex.f(" + ')');
		}
	}

	/**
	 * Throws if the buffer's revision or offset does not match this region's revision and section
	 * count.
	 */
	public void encodeSections(OutputBuffer buffer) {
		if (this.revision * -4010537834730704241L != buffer.revision * 6884574486836599899L || buffer.offset * -630136301 != this.sectionCount * 1125247235) {
			throw new RuntimeException("");
		}
		ScriptHandler section = (ScriptHandler) sections.lastNode();
		while (section != null) {
			section.updateSprite(buffer, (byte) -85);
			section = (ScriptHandler) this.sections.advanceCursor();
		}
		// Moves the buffer offset forward once every section has been written.
		buffer.offset += 491534363;
	}

	/**
	 * Reads the same format as decodeSections, without the error wrapping.
	 */
	void readSections(Buffer2 buffer) {
		this.revision = buffer.readLong(1940424738) * -5461714723760100241L;
		this.sectionCount = buffer.readShort(-353043483) * -1246574165;
		int type;
		while ((type = buffer.readUnsignedByte(953878016)) != 0) {
			ScriptHandler section;
			if (type == 3) {
				section = new VersionedString(this);
			} else if (1 == type) {
				section = new MouseSpanX(this);
			} else if (type == 13) {
				section = new SkySection(this);
			} else if (type == 4) {
				section = new ColorSection(this);
			} else if (type == 6) {
				section = new VarpEntry(this);
			} else if (type == 5) {
				section = new IntegerSection(this);
			} else if (type == 2) {
				section = new LabelSection(this);
			} else if (type == 7) {
				section = new AmbientSection(this);
			} else if (type == 14) {
				section = new HashUtils(this);
			} else if (type == 8) {
				section = new AudioSystem2(this);
			} else if (type == 9) {
				section = new IntLongEntry(this);
			} else if (type == 10) {
				section = new ColorText(this);
			} else if (type == 11) {
				section = new DecorSection(this);
			} else if (12 == type) {
				section = new CameraSection(this);
			} else {
				if (15 != type) {
					throw new RuntimeException("");
				}
				section = new EffectSection(this);
			}
			section.drawLayer(buffer, (short) -18077);
			this.sections.addLastNode(section);
		}
	}

	/**
	 * Does the same as encodeSections, but wraps any runtime error through Errors.wrap.
	 */
	public void writeSections(OutputBuffer buffer, byte guard) {
		try {
			if (this.revision * -4010537834730704241L != buffer.revision * 6884574486836599899L || buffer.offset * -630136301 != this.sectionCount * 1125247235) {
				throw new RuntimeException("");
			}
			ScriptHandler section = (ScriptHandler) sections.lastNode();
			while (section != null) {
				if (guard == 0) {
					throw new IllegalStateException();
				}
				section.updateSprite(buffer, (byte) -26);
				section = (ScriptHandler) this.sections.advanceCursor();
			}
			buffer.offset += 491534363;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ex.w(" + ')');
		}
	}
}
