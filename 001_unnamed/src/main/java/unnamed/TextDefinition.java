/*
 * Loads definitions from group 11 of a static archive, decodes each into a symbol character, an
 * int value, a name and a visibility flag, and caches them in a 64-entry LruCache keyed by id.
 * decodeAll reads unsigned-byte opcodes until 0 and passes each to decodeFieldStep. Opcode 1 reads
 * one byte as a Windows-1252 character, 2 reads an int, 4 clears visible, and 5 reads a string.
 * Other opcodes read nothing. readField, readFieldAlt and applyField repeat that mapping without
 * param checks. isSeparator and its two copies test symbol against 's'.
 */
package unnamed;

public class TextDefinition extends Definition {

	static final int TAG_COUNT;
	
	static Archive archive;
	static final int MAX_LENGTH;
	
	public static LruCache cache;
	
	public int value;
	public String name;
	/**
	 * Holds 0 until opcode 1 sets it.
	 */
	char symbol;
	/**
	 * Set true by the constructor and cleared only by opcode 4.
	 */
	boolean visible;

	public void decodeBody(ByteStream buffer) {
		while (true) {
			int opcode = ByteStream.readUByte(buffer, (byte) -6);
			if (opcode == 0) {
				return;
			} 
			
			decodeFieldStep(this, buffer, opcode, -1518168237);
		}
	}

	public static void applyField(TextDefinition def, ByteStream buffer, int opcode) {
		if (def == null) {
			def.decodeBody(buffer);
		}

		if (1 == opcode) {
			// Byte 0 is rejected with IllegalArgumentException. Bytes 128 to 159 are looked up in
			// Cp1252Codec.HIGH_CHARS_TABLE at index symbol - 128, and a table entry of 0 becomes
			// 63. Any other byte is used directly, so 0x41 gives char 65.
			int symbol = buffer.readByteRaw(587875902) & 255;
			if (symbol == 0) {
				throw new IllegalArgumentException("" + Integer.toString(symbol, 16));
			}

			if (symbol >= 128 && symbol < 160) {
				char[] mapped = Cp1252Codec.HIGH_CHARS_TABLE;
				int idx = symbol - 128;
				symbol = mapped[idx];
				if (symbol == 0) {
					symbol = 63;
				}
			}

			def.symbol = (char) symbol;
		} else if (opcode == 2) {
			def.value = ByteStream.readInt(buffer, 1687107415) * -273074909;
		} else if (opcode == 4) {
			def.visible = false;
		} else if (opcode == 5) {
			def.name = buffer.readCStringAlt((byte) -88);
		}
	}

	public static void setArchive(Archive archive) {
		TextDefinition.archive = archive;
	}

	/**
	 * A miss with no file still produces a default definition. onEvent runs after decoding and
	 * before the definition is cached; in this class its body is empty.
	 */
	public static TextDefinition getItemDefinition(int id) {
		TextDefinition cached = (TextDefinition) LruCache.lookup(cache, (long) id);
		if (cached != null) {
			return cached;
		} 
		byte[] data = Archive.getFile(archive, 11, id, -138984167);
		TextDefinition definition = new TextDefinition();
		if (data != null) {
			// decodeAll checks this param value only at the 0 terminator.
			definition.decodeAll(new ByteStream(data), -522712173);
		}

		definition.onEvent(1438749269);
		cache.put(definition, (long) id);
		return definition;
	}

	public static void setArchiveSource(Archive archive) {
		TextDefinition.archive = archive;
	}

	public static void setArchiveBacking(Archive archive) {
		TextDefinition.archive = archive;
	}

	/**
	 * param must be below -33287937. With a higher param, opcode 1 returns before reading its
	 * byte, and opcodes 2, 4 and 5 throw. decodeAll passes -1016018465, which is below the
	 * threshold, so every field is read.
	 */
	public static void decodeFieldStep(TextDefinition def, ByteStream buffer, int opcode, int param) {
		if (def == null) {
			def.decodeStep(buffer, opcode, opcode);
		}

		try {
			if (1 == opcode) {
				if (param >= -33287937) {
					return;
				}

				int symbol = buffer.readByteRaw(587875902) & 255;
				if (symbol == 0) {
					throw new IllegalArgumentException("" + Integer.toString(symbol, 16));
				}

				// With an accepted param, only bytes 128 to 159 go through the table, and bytes
				// 160 to 255 are kept as they are.
				if (symbol >= 128) {
					if (param >= -33287937) {
						return;
					}

					if (symbol < 160) {
						if (param >= -33287937) {
							throw new IllegalStateException();
						}

						char[] mapped = Cp1252Codec.HIGH_CHARS_TABLE;
						int idx = symbol - 128;
						symbol = mapped[idx];
						if (symbol == 0) {
							if (param >= -33287937) {
								throw new IllegalStateException();
							}

							symbol = 63;
						}
					}
				}

				def.symbol = (char) symbol;
			} else if (opcode == 2) {
				if (param >= -33287937) {
					throw new IllegalStateException();
				}

				def.value = ByteStream.readInt(buffer, 1687107415) * -273074909;
			} else if (opcode == 4) {
				if (param >= -33287937) {
					throw new IllegalStateException();
				}

				def.visible = false;
			} else if (opcode == 5) {
				if (param >= -33287937) {
					throw new IllegalStateException();
				}

				def.name = buffer.readCStringAlt((byte) 13);
			}
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "hl.al(" + ')');
		}
	}

	static {
		TAG_COUNT = 10;
		MAX_LENGTH = 25;
		cache = new LruCache(64);
	}

	public TextDefinition() {
		this.visible = true;
	}

	public void onEvent(int event) {
	}

	public void onReset() {
	}

	/**
	 * Passing guard -357871319 throws whenever symbol is 's'. Any other guard returns true exactly
	 * when symbol is 's'.
	 */
	public boolean checkSeparator(int guard) {
		try {
			if ('s' == this.symbol) {
				if (guard == -357871319) {
					throw new IllegalStateException();
				}

				return true;
			} else {
				return false;
			}
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "hl.ac(" + ')');
		}
	}

	public boolean isSeparator() {
		return 's' == this.symbol;
	}

	public void readField(ByteStream buffer, int opcode) {
		if (1 == opcode) {
			int symbol = buffer.readByteRaw(587875902) & 255;
			if (symbol == 0) {
				throw new IllegalArgumentException("" + Integer.toString(symbol, 16));
			}

			if (symbol >= 128 && symbol < 160) {
				char[] mapped = Cp1252Codec.HIGH_CHARS_TABLE;
				int idx = symbol - 128;
				symbol = mapped[idx];
				if (symbol == 0) {
					symbol = 63;
				}
			}

			this.symbol = (char) symbol;
		} else if (opcode == 2) {
			this.value = ByteStream.readInt(buffer, 1687107415) * -273074909;
		} else if (opcode == 4) {
			this.visible = false;
		} else if (opcode == 5) {
			this.name = buffer.readCStringAlt((byte) -3);
		}
	}

	/**
	 * Reads opcodes until a 0 byte; each field is applied as it is read, before the terminator
	 * check.
	 */
	public void decodeAll(ByteStream buffer, int param) {
		try {
			while (true) {
				int opcode = ByteStream.readUByte(buffer, (byte) -29);
				if (opcode == 0) {
					if (param != -522712173) {
						throw new IllegalStateException();
					}

					return;
				}

				decodeFieldStep(this, buffer, opcode, -1016018465);
			}
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "hl.ai(" + ')');
		}
	}

	public void readFieldAlt(ByteStream buffer, int opcode) {
		if (1 == opcode) {
			int symbol = buffer.readByteRaw(587875902) & 255;
			if (symbol == 0) {
				throw new IllegalArgumentException("" + Integer.toString(symbol, 16));
			}

			if (symbol >= 128 && symbol < 160) {
				char[] mapped = Cp1252Codec.HIGH_CHARS_TABLE;
				int idx = symbol - 128;
				symbol = mapped[idx];
				if (symbol == 0) {
					symbol = 63;
				}
			}

			this.symbol = (char) symbol;
		} else if (opcode == 2) {
			this.value = ByteStream.readInt(buffer, 1687107415) * -273074909;
		} else if (opcode == 4) {
			this.visible = false;
		} else if (opcode == 5) {
			this.name = buffer.readCStringAlt((byte) -77);
		}
	}

	/**
	 * Does the same as decodeFieldStep, applied to this instance and with the same param
	 * threshold.
	 */
	public void decodeStep(ByteStream buffer, int opcode, int param) {
		try {
			if (1 == opcode) {
				if (param >= -33287937) {
					return;
				}

				int symbol = buffer.readByteRaw(587875902) & 255;
				if (symbol == 0) {
					throw new IllegalArgumentException("" + Integer.toString(symbol, 16));
				}

				if (symbol >= 128) {
					if (param >= -33287937) {
						return;
					}

					if (symbol < 160) {
						if (param >= -33287937) {
							throw new IllegalStateException();
						}

						char[] mapped = Cp1252Codec.HIGH_CHARS_TABLE;
						int idx = symbol - 128;
						symbol = mapped[idx];
						if (symbol == 0) {
							if (param >= -33287937) {
								throw new IllegalStateException();
							}

							symbol = 63;
						}
					}
				}

				this.symbol = (char) symbol;
			} else if (opcode == 2) {
				if (param >= -33287937) {
					throw new IllegalStateException();
				}

				this.value = ByteStream.readInt(buffer, 1687107415) * -273074909;
			} else if (opcode == 4) {
				if (param >= -33287937) {
					throw new IllegalStateException();
				}

				this.visible = false;
			} else if (opcode == 5) {
				if (param >= -33287937) {
					throw new IllegalStateException();
				}

				this.name = buffer.readCStringAlt((byte) 13);
			}
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "hl.al(" + ')');
		}
	}

	public boolean isSeparatorAlt() {
		return 's' == this.symbol;
	}

	public boolean isSeparatorBackup() {
		return 's' == this.symbol;
	}

	public boolean isVisible() {
		// Returns true exactly when symbol is 's', because the guard passed here never triggers
		// the exception.
		return this.checkSeparator(-1089998298);
	}

	public int getSize() {
		// Returns value multiplied by a fixed factor, not the field as stored.
		return this.value * 116433547;
	}

	public String getName() {
		return this.name;
	}
}
