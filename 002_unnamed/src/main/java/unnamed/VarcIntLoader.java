/*
 * Decodes definition records from a Buffer2 as a stream of single-byte opcodes ending at 0, where
 * opcode 2 sets the done flag and every other opcode is skipped without reading further bytes. The
 * class also holds a shared static Archive and a static EvictingNodeHashTable built with 64, and
 * provides a static helper that builds a SpriteImage from sprite data prepared by SpriteLoader.
 */
package unnamed;

import net.runelite.rs.api.RSVarcInt;

public class VarcIntLoader extends BaseDefinition implements RSVarcInt {

	static final int CHANNEL_COUNT = 11;
	static final int SHIFT_BITS = 8;
	public static Archive sink;
	public static EvictingNodeHashTable cache = new EvictingNodeHashTable(64);
	static final int MAX_VALUE = 500;

	static String fileName;
	/**
	 * Stays false unless opcode 2 appears in the decoded stream.
	 */
	public boolean done = false;

	public static void setSink(Archive archive) {
		sink = archive;
	}

	public static void setSinkS(Archive archive) {
		sink = archive;
	}

	/**
	 * Reading stops at the first 0 byte; readLoop and readAllN follow the same loop, with readLoop
	 * also requiring guard 865098803 when it ends.
	 */
	public void readAll(Buffer2 buffer) {
		while(true) {
			int opcode = buffer.readUnsignedByte(953878016);
			if(opcode == 0) {
				return;
			}

			this.onFlagV(buffer, opcode, (byte)4);
		}
	}

	void onFlagC(Buffer2 buffer, int opcode) {
		if(2 == opcode) {
			this.done = true;
		}

	}

	void onFlagK(Buffer2 buffer, int opcode) {
		if(2 == opcode) {
			this.done = true;
		}

	}

	/**
	 * Only opcode 2 reaches the guard check; callers in this class always pass 4.
	 */
	void onFlagV(Buffer2 buffer, int opcode, byte guard) {
		try {
			if(2 != opcode) {
				return;
			}

			if(guard != 4) {
				throw new IllegalStateException();
			}

			this.done = true;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ga.v(" + ')');
		}
	}

	public void readLoop(Buffer2 buffer, int guard) {
		try {
			while(true) {
				int opcode = buffer.readUnsignedByte(953878016);
				if(opcode == 0) {
					if(guard != 865098803) {
						throw new IllegalStateException();
					}

					return;
				}

				this.onFlagV(buffer, opcode, (byte)4);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ga.w(" + ')');
		}
	}

	void onFlagL(Buffer2 buffer, int opcode) {
		if(2 == opcode) {
			this.done = true;
		}

	}

	public void readAllN(Buffer2 buffer) {
		while(true) {
			int opcode = buffer.readUnsignedByte(953878016);
			if(opcode == 0) {
				return;
			}

			this.onFlagV(buffer, opcode, (byte)4);
		}
	}

	/**
	 * Returns null when SpriteLoader.prepareFileByIds fails, after checking that guard is
	 * 749635841.
	 */
	public static SpriteImage lookup(Archive archive, String groupName, String fileName, int guard) {
		try {
			SpriteImage sprite = null;
			int group = archive.getGroupId(groupName, (byte)1);
			int file = archive.getFileId(group, fileName, -1958104909);
			if(!SpriteLoader.prepareFileByIds(archive, group, file)) {
				if(guard != 749635841) {
					throw new IllegalStateException();
				}
				return sprite;
			} else {
				// The values are copied from SpriteLoader's static fields and first array entries,
				// so they must be read before clearSpriteData resets them.
				sprite = new SpriteImage();
				sprite.originalWidth = SpriteLoader.offsetX * -274714745;
				sprite.originalHeight = -1370648099 * SpriteLoader.offsetY;
				sprite.offsetX = SpriteLoader.spriteIds[0];
				sprite.offsetY = SpriteOffsets.yOffsets[0];
				sprite.width2 = FriendsList.indexes[0];
				sprite.height2 = SpriteSizes.heights[0];
				sprite.palette = SpriteLoader.spritePalette;
				sprite.pixels2 = SpriteLoader.spritePixels[0];
				SpriteLoader.clearSpriteData();
				return sprite;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ga.z(" + ')');
		}
	}

	/**
	 * setSink, setSinkS and setSinkZ all assign the same static sink.
	 */
	public static void setSinkZ(Archive archive) {
		sink = archive;
	}
}
