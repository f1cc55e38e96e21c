/*
 * Static helpers for the script interpreter and the file store. One group of opcode handlers reads
 * and writes ScriptStack.intStack and the client's camera and selection fields; other helpers
 * check URL syntax and flush the two SpriteDef caches. writeFileBlock stores a file as a chain of
 * 520-byte sectors in source.dataFile, then records the file's length and first sector in a 6-byte
 * entry in source.indexFile. handleScriptOp returns 1 for an opcode it handled and 2 otherwise.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class ScriptOpcodes2 {

    static final int BUFFER_LIMIT = 70;
    static final int MAX_SCRIPT_LENGTH = 1020;
    public static final int TYPE_PAIR = 2;
    static final int SMALL_LIMIT = 11;

    /**
     * Ignores key and returns a new one-element array holding CharFolder.EMPTY.
     */
    public static CharFolder[] getHandlers(int key) {
        try {
            return (new CharFolder[]{CharFolder.EMPTY});
        } catch (RuntimeException runtime) {
            throw Errors.wrap(runtime, "ku.ap(" + ')');
        }
    }

    /**
     * A non-null url is valid when the java.net.URL constructor accepts it; that constructor
     * checks syntax and a known protocol without connecting. A null url returns false only when
     * dummy is above -829510339; otherwise the IllegalStateException is wrapped by the outer
     * catch.
     */
    public static boolean isValidUrl(String url, int dummy) {
        try {
            if (url != null) {
                try {
                    new URL(url);
                    return true;
                } catch (MalformedURLException er) {
                    return false;
                }
            }
            if (dummy > -829510339) {
                return false;
            }
            throw new IllegalStateException();
        } catch (RuntimeException runtime) {
            throw Errors.wrap(runtime, "ku.ap(" + ')');
        }
    }

	/**
	 * Flushes SpriteDef.primary first and SpriteDef.secondary second; key is never read.
	 */
	public static void flushCaches(byte key) {
        try {
            SpriteDef.primary.flush();
            SpriteDef.secondary.flush();
        } catch (RuntimeException runtime) {
            throw Errors.wrap(runtime, "ku.an(" + ')');
        }
    }

	/**
	 * Dispatches on opcode. Every case except 5506 throws IllegalStateException when
	 * skipOpcodeCheck is 972521302 or more; 5506 has no such check.
	 */
	public static int handleScriptOp(int opcode, ScriptDefinition script, boolean secondary, int skipOpcodeCheck) {
        try {
            if (opcode == 5504) {
                if (skipOpcodeCheck >= 972521302) {
                    throw new IllegalStateException();
                }
                // Reads two adjacent entries at the adjusted stack size: the first becomes the
                // pitch and the second the yaw. The size is adjusted even while client.paused, so
                // the two entries are consumed either way.
                ScriptStack.intStackSize -= -2142649350;
                final int slot = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147];
                final int value = ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1];
                if (!client.paused) {
                    if (skipOpcodeCheck >= 972521302) {
                        throw new IllegalStateException();
                    }
                    // applySlot runs after the pitch is set but before the yaw is updated, so
                    // it sees the new pitch with the old yaw.
                    client.cameraPitch = slot * 1754674055;
                    client.applySlot(-1);
                    client.cameraYaw = value * -1047469633;
                }
                return 1;
            } else if (opcode == 5505) {
                if (skipOpcodeCheck >= 972521302) {
                    throw new IllegalStateException();
                }
                // Stores client.cameraPitch, through its multiplier, in the entry just below the
                // adjusted stack size. Cases 5506 and 5531 do the same for cameraYaw and
                // selectedIndex.
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.cameraPitch * 583344695;
                return 1;
            } else if (5506 == opcode) {
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.cameraYaw * -822079937;
                return 1;
            } else if (opcode == 5530) {
                if (skipOpcodeCheck >= 972521302) {
                    throw new IllegalStateException();
                }
                int index = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
                if (index < 0) {
                    if (skipOpcodeCheck >= 972521302) {
                        throw new IllegalStateException();
                    }
                    // Negative indices clamp to 0, so -5 stores 0; no upper bound is applied here.
                    index = 0;
                }
                client.selectedIndex = index * -1334822797;
                return 1;
            } else if (5531 == opcode) {
                if (skipOpcodeCheck >= 972521302) {
                    throw new IllegalStateException();
                }
                ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = client.selectedIndex * 1554066619;
                return 1;
            } else {
                // For an unrecognized opcode the stack is left untouched.
                return 2;
            }
        } catch (RuntimeException runtime) {
            throw Errors.wrap(runtime, "ku.bb(" + ')');
        }
    }

	public static int readCount(EntityPosition position) {
        return position.regionId * -1311042089;
    }

	/**
	 * Writes fileLen bytes of data for fileId and returns true. It returns false when the existing
	 * chain fails validation or any IOException occurs. With overwrite, it reuses the file's
	 * existing sectors in order and appends new ones once the old chain ends. Without overwrite,
	 * every sector is appended at the end of dataFile. The index entry is written last, so a
	 * validation failure returns before the index entry is changed.
	 */
	public static boolean writeFileBlock(PageSource source, int fileId, byte[] data, int fileLen, boolean overwrite) {
        // Holds the lock on source.dataFile for the whole write, so writers that lock the same
        // object do not interleave their seeks or their use of the static PageSource.buffer.
        synchronized (source.dataFile) {
            try {
                int sector;
                if (overwrite) {
                    long indexLen = SeekableBuffer.lengthOf(source.indexFile, (byte) 1);
                    // each index entry is 6 bytes: 3 for the length, 3 for the first sector
                    final int pos = fileId * 6;
                    // The whole entry must already exist: fileId 10 needs indexFile to be at least
                    // 66 bytes long.
                    if (indexLen < pos + 6) {
                        return false;
                    }
                    source.indexFile.seek(pos);
                    source.indexFile.read(PageSource.buffer, 0, 6, (short) 3181);
                    final int lowByte = PageSource.buffer[5] & 0xff;
                    // Bytes 3 to 5 hold the first sector, big-endian. A first sector of 0, or one
                    // above dataFile length / 520, makes the write fail.
                    final int blockInfo = ((PageSource.buffer[4] & 0xff) << 8) + ((PageSource.buffer[3] & 0xff) << 16) + lowByte;
                    if (blockInfo <= 0 || blockInfo > source.dataFile.length(-1518146265) / 520L) {
                        return false;
                    }
                    sector = blockInfo;
                } else {
                    // Appends at the first sector boundary at or after the end of dataFile. Length
                    // 1040 gives (1040 + 519) / 520 = 2, and length 1041 gives 3. Sector 0 is
                    // skipped because a next-sector value of 0 marks the end of a chain.
                    sector = (int) ((source.dataFile.length(-1151107035) + 519L) / 520L);
                    if (sector == 0) {
                        sector = 1;
                    }

                }
                final int firstSector = sector;

                int blockIdx;
                int part = 0;
                int dataIdx = 0;
                // Each pass writes one part: a header, then up to 512 payload bytes. When fileId
                // exceeds 65535 the header is 10 bytes and the payload 510, so each part fills one
                // 520-byte sector. A 1200-byte file with a small id becomes parts 0, 1 and 2
                // holding 512, 512 and 176 bytes.
                while (dataIdx < fileLen) {
                    int nextSector = 0;
                    if (overwrite) {
                        // sectors are 520 bytes long, starting with a header
                        source.dataFile.seek(sector * 520L);
                        int actFileId;
                        int actPartId;
                        int actSector;
                        int actDrvid;
                        // Large ids have a header of 4-byte file id, 2-byte part, 3-byte next
                        // sector and 1-byte store id. Small ids use a 2-byte file id and the same
                        // layout otherwise.
                        if (fileId > 65535) {
                            source.dataFile.readBytes(PageSource.buffer, 0, 10, -1952631544);
                            actFileId = ((PageSource.buffer[0] & 0xff) << 24) + ((PageSource.buffer[1] & 0xff) << 16) + ((PageSource.buffer[2] & 0xff) << 8) + (PageSource.buffer[3] & 0xff);
                            actPartId = (0xff & PageSource.buffer[5]) + ((PageSource.buffer[4] & 0xff) << 8);

                            actSector = ((PageSource.buffer[7] & 0xff) << 8) + ((PageSource.buffer[6] & 0xff) << 16) + (PageSource.buffer[8] & 0xff);
                            actDrvid = PageSource.buffer[9] & 0xff;
                        } else {
                            source.dataFile.readBytes(PageSource.buffer, 0, 8, -1646797957);
                            actFileId = ((PageSource.buffer[0] & 0xff) << 8) + (PageSource.buffer[1] & 0xff);

                            actPartId = ((PageSource.buffer[2] & 0xff) << 8) + (PageSource.buffer[3] & 0xff);
                            actSector = ((PageSource.buffer[4] & 0xff) << 16) + ((PageSource.buffer[5] & 0xff) << 8) + (PageSource.buffer[6] & 0xff);
                            actDrvid = PageSource.buffer[7] & 0xff;
                        }
                        // The sector must still carry this file id, part number and store id;
                        // otherwise the write stops with false.
                        if (actFileId != fileId || part != actPartId || source.id * 713124561 != actDrvid) {
                            return false;
                        }
                        if (actSector < 0 || actSector > source.dataFile.length(-1440131140) / 520L) {
                            return false;
                        }
                        nextSector = actSector;
                    }
                    // Reached when the old chain has ended or overwrite was off; appending is used
                    // for this part and every later one. The computed end sector is bumped when it
                    // equals the sector about to be written, because that write itself extends the
                    // file. Appending at length 1040 writes sector 2 and links it to sector 3.
                    if (nextSector == 0) {
                        overwrite = false;
                        nextSector = (int) ((source.dataFile.length(-2026010108) + 519L) / 520L);
                        if (nextSector == 0) {
                            nextSector++;
                        }
                        if (nextSector == sector) {
                            nextSector++;
                        }
                    }
                    if (fileId > 65535) {
                        blockIdx = fileLen - dataIdx;
                        // The last part, with 510 or fewer bytes left, gets next sector 0, which
                        // ends the chain.
                        if (blockIdx <= 510) {
                            nextSector = 0;
                        }
                        PageSource.buffer[0] = (byte) (fileId >> 24);
                        PageSource.buffer[1] = (byte) (fileId >> 16);
                        PageSource.buffer[2] = (byte) (fileId >> 8);
                        PageSource.buffer[3] = (byte) fileId;
                        PageSource.buffer[4] = (byte) (part >> 8);
                        PageSource.buffer[5] = (byte) part;
                        PageSource.buffer[6] = (byte) (nextSector >> 16);
                        PageSource.buffer[7] = (byte) (nextSector >> 8);
                        PageSource.buffer[8] = (byte) nextSector;
                        PageSource.buffer[9] = (byte) (source.id * 713124561);
                        source.dataFile.seek(sector * 520L);
                        source.dataFile.writeBytes(PageSource.buffer, 0, 10, -35342544);
                        if (blockIdx > 510) {
                            blockIdx = 510;
                        }
                        source.dataFile.writeBytes(data, dataIdx, blockIdx, 2117319965);
                        dataIdx += blockIdx;
                    } else {
                        blockIdx = fileLen - dataIdx;
                        // The same end-of-chain rule, using the 512-byte payload that goes with
                        // the 8-byte header.
                        if (blockIdx <= 512) {
                            nextSector = 0;
                        }
                        PageSource.buffer[0] = (byte) (fileId >> 8);
                        PageSource.buffer[1] = (byte) fileId;
                        PageSource.buffer[2] = (byte) (part >> 8);
                        PageSource.buffer[3] = (byte) part;
                        PageSource.buffer[4] = (byte) (nextSector >> 16);
                        PageSource.buffer[5] = (byte) (nextSector >> 8);
                        PageSource.buffer[6] = (byte) nextSector;
                        PageSource.buffer[7] = (byte) (source.id * 713124561);
                        source.dataFile.seek(sector * 520L);
                        source.dataFile.writeBytes(PageSource.buffer, 0, 8, 1023602564);
                        if (blockIdx > 512) {
                            blockIdx = 512;
                        }
                        source.dataFile.writeBytes(data, dataIdx, blockIdx, 1468646928);
                        dataIdx = dataIdx + blockIdx;
                    }
                    sector = nextSector;
                    part++;
                }
                // The index entry holds a 3-byte length and then a 3-byte first sector, so only
                // the low 24 bits of each are kept. With fileLen 0 the loop never runs and only
                // this entry is written.
                PageSource.buffer[0] = (byte) (fileLen >> 16);
                PageSource.buffer[1] = (byte) (fileLen >> 8);
                PageSource.buffer[2] = (byte) fileLen;
                PageSource.buffer[3] = (byte) (firstSector >> 16);
                PageSource.buffer[4] = (byte) (firstSector >> 8);
                PageSource.buffer[5] = (byte) firstSector;
                source.indexFile.seek(fileId * 6);
                source.indexFile.write(PageSource.buffer, 0, 6, (byte) 91);
                return true;
            } catch (IOException er) {
                return false;
            }
        }
    }
}
