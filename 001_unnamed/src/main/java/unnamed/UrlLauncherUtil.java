/*
 * Reads record sets from byte streams into three collections held on the instance, decodes UTF-8
 * text, loads a Layout from an archive file and opens a URL in a browser. The set readers share
 * one order: readIntoChecked is handed the primary stream first, then the secondary stream
 * supplies a counted set of GridTile headers, a counted set of MapRegion2 states, and last a
 * counted list of SizedLocation entries read as readEntries does. Each read builds a new
 * collection and assigns it over the old one, so earlier contents are dropped. Most static methods
 * catch RuntimeException and rethrow it through Errors.wrap with a short label.
 */
package unnamed;

import java.awt.Desktop;
import java.net.URI;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class UrlLauncherUtil extends EntityPosition {
    public static final int BUFFER_SIZE = 32;

    static boolean initialized = false;

    /**
     * List of SizedLocation objects, replaced with a fresh LinkedList by every entry reader before
     * it loads the entries.
     */
    List entries;
    /**
     * Set of GridTile objects whose decodeHeader call did not throw IllegalStateException;
     * replaced by each set reader.
     */
    HashSet primaryEntries;
    /**
     * Set of MapRegion2 objects whose readStateChecked call did not throw IllegalStateException;
     * replaced by each set reader.
     */
    HashSet secondaryEntries;

    /**
     * Calls getFriendsChatManager on the given client and discards the result; a null client is
     * skipped, so nothing happens.
     */
    public static void checkFriendsChat(client target) {
        if (target != null) {
            target.getFriendsChatManager();
        }
    }

    // Decodes UTF-8 bytes; malformed sequences and four-byte characters become U+FFFD.
    public static String decodeUtf8(byte[] source, int offset, int length, int seed) {
        // The char array is sized to the byte count, which is enough because every branch consumes
        // at least one byte and emits exactly one char. Callers must pass a seed above 1246775550,
        // or the first byte that reaches a check throws IllegalStateException; empty input never
        // reaches a check.
        try {
            char[] copy = new char[length];
            int copyLength = 0;
            int limit = offset + length;
            while (offset < limit) {
                int node = source[offset++] & 255;
                if (node < 128) {
                    if (seed <= 1246775550) {
                        throw new IllegalStateException();
                    }

                    // A zero byte is not passed through as a NUL char and comes out as U+FFFD
                    // instead.
                    if (0 == node) {
                        node = 65533;
                    }
                } else if (node < 192) {
                    if (seed <= 1246775550) {
                        throw new IllegalStateException();
                    }

                    node = 65533;
                } else if (node < 224) {
                    // If the lead byte is the last byte in range, or the next byte is not a
                    // continuation byte, only the lead is consumed, so the following byte is
                    // decoded again as the start of a new character.
                    if (offset < limit) {
                        if (seed <= 1246775550) {
                            throw new IllegalStateException();
                        }

                        int branch = source[offset];
                        if (128 == (branch & 192)) {
                            if (seed <= 1246775550) {
                                throw new IllegalStateException();
                            }

                            offset++;
                            // Five payload bits from the lead and six from the continuation byte.
                            // Example: 0xC3 0xA9 gives (3 << 6) | 41 = 233, the char 'é'.
                            node = (node & 31) << 6 | branch & 63;
                            // A value below 128 is an overlong two-byte form of an ASCII char and
                            // is replaced.
                            if (node < 128) {
                                if (seed <= 1246775550) {
                                    throw new IllegalStateException();
                                }

                                node = 65533;
                            }
                        } else {
                            node = 65533;
                        }
                    } else {
                        node = 65533;
                    }
                } else if (node < 240) {
                    if (seed <= 1246775550) {
                        throw new IllegalStateException();
                    }

                    // Both continuation bytes must lie inside offset + length; otherwise only the
                    // lead byte is consumed.
                    if (offset + 1 < limit) {
                        int branch = source[offset];
                        if (128 == (branch & 192)) {
                            if (seed <= 1246775550) {
                                throw new IllegalStateException();
                            }

                            int cursor = source[offset + 1];
                            if (128 == (cursor & 192)) {
                                if (seed <= 1246775550) {
                                    throw new IllegalStateException();
                                }

                                offset += 2;
                                // Four bits from the lead and six from each continuation byte.
                                // Example: 0xE2 0x82 0xAC gives (2 << 12) | (2 << 6) | 44 = 8364,
                                // the euro sign.
                                node = (node & 15) << 12 | (branch & 63) << 6 | cursor & 63;
                                // Values below 2048 fit in two bytes, so this three-byte form is
                                // overlong and is replaced.
                                if (node < 2048) {
                                    if (seed <= 1246775550) {
                                        throw new IllegalStateException();
                                    }

                                    node = 65533;
                                }
                            } else {
                                node = 65533;
                            }
                        } else {
                            node = 65533;
                        }
                    } else {
                        node = 65533;
                    }
                } else if (node < 248) {
                    if (offset + 2 < limit) {
                        if (seed <= 1246775550) {
                            throw new IllegalStateException();
                        }

                        int branch = source[offset];
                        if ((branch & 192) == 128) {
                            if (seed <= 1246775550) {
                                throw new IllegalStateException();
                            }

                            int cursor = source[offset + 1];
                            if (128 == (cursor & 192)) {
                                if (seed <= 1246775550) {
                                    throw new IllegalStateException();
                                }

                                if ((source[offset + 2] & 192) == 128) {
                                    // A complete four-byte sequence consumes all four bytes;
                                    // whatever value it forms, the assignment below turns it into
                                    // U+FFFD because a single char cannot hold a code point above
                                    // 65535.
                                    node = (node & 7) << 18 | (branch & 63) << 12 | (cursor & 63) << 6 | source[offset + 2] & 63;
                                    offset += 3;
                                    if (node >= 65536) {
                                        if (seed <= 1246775550) {
                                            throw new IllegalStateException();
                                        }

                                        if (node > 1114111) {
                                            if (seed <= 1246775550) {
                                                throw new IllegalStateException();
                                            }
                                        }
                                    }

                                    node = 65533;
                                } else {
                                    node = 65533;
                                }
                            } else {
                                node = 65533;
                            }
                        } else {
                            node = 65533;
                        }
                    } else {
                        node = 65533;
                    }
                } else {
                    // Lead bytes 248 to 255 are never valid UTF-8 leads and consume only
                    // themselves.
                    node = 65533;
                }

                copy[copyLength++] = (char) node;

            }

            // Only the filled part of the array becomes the string, so replaced or multi-byte
            // input gives a result shorter than length.
            return new String(copy, 0, copyLength);
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "ls.an()");
        }
    }

    /**
     * Loads target.entries from the stream: an unsigned-short count, then per entry a height read
     * with readSmartOrNeg, an int packed into a TilePosition and a one-byte flag. Entries whose
     * flag is 1 are dropped when enabled is false. Every field is still read for a dropped entry,
     * so the stream stays aligned for whatever follows.
     */
    public static void readEntries(UrlLauncherUtil target, ByteStream stream, boolean enabled, int seed) {
        if (target == null) {
            target.readEntriesChecked(stream, enabled, seed);
        }

        try {
            target.entries = new LinkedList<>();
            int entryCount = stream.readUShort(-580790751);
            for (int index = 0; index < entryCount; index++) {
                int height = stream.readSmartOrNeg(428808784);
                TilePosition tilePosition = new TilePosition(ByteStream.readInt(stream, 1687107415));
                int condition = ByteStream.readUByte(stream, (byte) -16);
                boolean valid = false;
                if (condition == 1) {
                    valid = true;
                    // The seed must be 213471121 whenever an entry has flag 1 or enabled is false,
                    // or the call throws; readSets passes that value itself.
                    if (seed != 213471121) {
                        throw new IllegalStateException();
                    }
                }

                if (!enabled) {
                    if (seed != 213471121) {
                        throw new IllegalStateException();
                    }

                    if (valid) {
                        continue;
                    }

                    if (seed != 213471121) {
                        throw new IllegalStateException();
                    }
                }

                target.entries.add(new SizedLocation(null, tilePosition, height, null));
            }
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "ls.cv()");
        }

    }


    /**
     * Fills target from two streams in the order given in the overview. A seed at or below
     * -1540998577 throws as soon as either counted loop runs one iteration; zero counts let it
     * through.
     */
    public static void readSets(UrlLauncherUtil target, ByteStream primaryStream, ByteStream secondaryStream, int flag, boolean enabled, int seed) {
        if (target == null) {
            target.readSetsChecked(primaryStream, primaryStream, flag, enabled, flag);
            return;
        }
        try {
            readIntoChecked(target, primaryStream, flag, 336452102);
            int entryCount = secondaryStream.readUShort(1345658382);
            // The count read from the stream becomes the initial capacity of the set, so a count
            // of 0 gives an empty set and skips the loop.
            target.primaryEntries = new HashSet(entryCount);
            for (int index = 0; index < entryCount; index++) {
                if (seed <= -1540998577) {
                    throw new IllegalStateException();
                }
                GridTile item = new GridTile();

                try {
                    // A GridTile whose header decode throws IllegalStateException is left out of
                    // the set; any other RuntimeException reaches the outer catch and aborts the
                    // whole read.
                    item.decodeHeader(secondaryStream, (byte) 0);

                } catch (IllegalStateException ex) {
                    continue;
                }

                // Being a HashSet, entries that are equal under GridTile's equals and hashCode are
                // kept once.
                target.primaryEntries.add(item);
            }

            int additionalCount = secondaryStream.readUShort(-35803319);
            target.secondaryEntries = new HashSet(additionalCount);
            for (int index = 0; index < additionalCount; index++) {
                if (seed <= -1540998577) {
                    throw new IllegalStateException();
                }
                MapRegion2 item = new MapRegion2();
                try {
                    item.readStateChecked(secondaryStream, (byte) -103);

                } catch (IllegalStateException ex) {
                    continue;
                }

                target.secondaryEntries.add(item);
            }

            // The entry list is read last from the same secondary stream, with the fixed seed that
            // satisfies readEntries' checks.
            readEntries(target, secondaryStream, enabled, 213471121);
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "ls.cn()");
        }

    }

    /**
     * Returns null when Archive.readFile yields no bytes for the given seed; with flag -1807423427
     * that case throws instead of returning null.
     */
    public static Layout loadWidget(Archive data, int seed, int flag) {
        try {
            byte[] resource = Archive.readFile(data, seed, -1058312743);
            if (resource == null) {
                if (flag == -1807423427) {
                    throw new IllegalStateException();
                }

                if (flag == -1807423427) {
                    throw new IllegalStateException();
                }

                return null;
            } else {
                // The bytes are decoded first because buildFirstInfo takes no data argument and works
                // from what decode stored.
                SpriteArchive.decode(resource);

                return SpriteArchive.buildFirstInfo();
            }
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "ls.ah()");
        }
    }

    // Tries the desktop browser first, then falls back to a platform-specific launch mode.
    public static void openUrl(String address, boolean background, String fallbackId, boolean macOnly, int seed) {
        try {
            // When background is false the desktop browser is not tried at all and the method
            // returns right after handing off mode 3.
            if (!background) {
                ThreadUtil.launch(address, 3, "openjs", (byte) -1);
                return;
            }

            if (seed == -121408475) {
                throw new IllegalStateException();
            }

            // macOnly skips the desktop API and also the Windows branch, so on Windows a true
            // macOnly falls through to mode 2.
            if (!macOnly && Desktop.isDesktopSupported()) {
                if (seed == -121408475) {
                    return;
                }

                if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                    if (seed == -121408475) {
                        throw new IllegalStateException();
                    }

                    try {
                        Desktop.getDesktop().browse(new URI(address));
                        return;
                    } catch (Exception ignored) {

                    }
                }
            }
            // Platform.osName is matched only by prefix; names starting with neither "win" nor
            // "mac" reach the final mode.
            if (Platform.osName.startsWith("win")) {
                if (seed == -121408475) {
                    throw new IllegalStateException();
                }

                if (!macOnly) {
                    if (seed == -121408475) {
                        throw new IllegalStateException();
                    } else {
                        ThreadUtil.launch(address, 0, "openjs", (byte) -1);
                        return;
                    }
                }
            }

            if (Platform.osName.startsWith("mac")) {
                ThreadUtil.launch(address, 1, fallbackId, (byte) -1);
                return;
            }

            ThreadUtil.launch(address, 2, "openjs", (byte) -1);
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "ls.aj()");
        }
    }

    /**
     * Instance form of readEntries with the same record layout, filter and seed rule, except that
     * the height comes from readSmartChecked instead of readSmartOrNeg.
     */
    public void readEntriesChecked(ByteStream source, boolean enabled, int seed) {
        try {
            entries = new LinkedList<>();
            int entryCount = source.readUShort(-580790751);
            for (int index = 0; index < entryCount; index++) {
                int height = source.readSmartChecked(428808784);
                TilePosition tilePosition = new TilePosition(ByteStream.readInt(source, 1687107415));
                int condition = ByteStream.readUByte(source, (byte) -16);
                boolean valid = false;
                if (condition == 1) {
                    valid = true;
                    if (seed != 213471121) {
                        throw new IllegalStateException();
                    }
                }

                if (!enabled) {
                    if (seed != 213471121) {
                        throw new IllegalStateException();
                    }

                    if (valid) {
                        continue;
                    }

                    if (seed != 213471121) {
                        throw new IllegalStateException();
                    }
                }

                entries.add(new SizedLocation(null, tilePosition, height, null));
            }
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "ls.cv()");
        }
    }

    /**
     * Same record layout as readEntries without any seed checks. An entry is kept when enabled is
     * true or its flag is not 1; for example flag 1 with enabled false is skipped, flag 0 is
     * always kept.
     */
    public void readEntriesSimple(ByteStream source, boolean enabled) {
        entries = new LinkedList<>();
        int entryCount = source.readUShort(163465347);
        for (int index = 0; index < entryCount; index++) {
            int height = source.readSmartOrNeg(-547803505);
            TilePosition tilePosition = new TilePosition(ByteStream.readInt(source, 1687107415));
            int condition = ByteStream.readUByte(source, (byte) 11);
            boolean valid = false;
            if (condition == 1) {
                valid = true;
            }

            if (enabled || !valid)
                entries.add(new SizedLocation(null, tilePosition, height, null));

        }
    }

    /**
     * Instance form of readSets: it passes this to readIntoChecked and then fills the three
     * collections from secondaryStream, with the same seed threshold on both counted loops.
     */
    public void readSetsChecked(ByteStream primaryStream, ByteStream secondaryStream, int flag, boolean enabled, int seed) {
        try {
            readIntoChecked(this, primaryStream, flag, 336452102);
            int entryCount = secondaryStream.readUShort(1345658382);
            primaryEntries = new HashSet(entryCount);
            for (int index = 0; index < entryCount; index++) {
                if (seed <= -1540998577) {
                    throw new IllegalStateException();
                }
                GridTile item = new GridTile();

                try {
                    item.decodeHeader(secondaryStream, (byte) 0);

                } catch (IllegalStateException ex) {
                    continue;
                }

                primaryEntries.add(item);
            }

            int additionalCount = secondaryStream.readUShort(-35803319);
            secondaryEntries = new HashSet(additionalCount);
            for (int index = 0; index < additionalCount; index++) {
                if (seed <= -1540998577) {
                    throw new IllegalStateException();
                }
                MapRegion2 item = new MapRegion2();

                try {
                    item.readStateChecked(secondaryStream, (byte) -103);
                } catch (IllegalStateException ex) {
                    continue;
                }

                secondaryEntries.add(item);
            }

            readEntries(this, secondaryStream, enabled, 213471121);
        } catch (RuntimeException ex) {
            throw Errors.wrap(ex, "ls.cn()");
        }
    }

    /**
     * Same read order as readSetsChecked with no seed checks; only the values passed to
     * readIntoChecked and the stream readers differ from readSetsSecondary.
     */
    public void readSetsPrimary(ByteStream primaryStream, ByteStream secondaryStream, int flag, boolean enabled) {
        readIntoChecked(this, primaryStream, flag, 547729197);
        int entryCount = secondaryStream.readUShort(947687648);
        primaryEntries = new HashSet<>(entryCount);
        for (int index = 0; index < entryCount; index++) {
            GridTile item = new GridTile();
            try {
                item.decodeHeader(secondaryStream, (byte) 0);

            } catch (IllegalStateException ex) {
                continue;
            }

            primaryEntries.add(item);
        }

        int additionalCount = secondaryStream.readUShort(-1662390646);
        secondaryEntries = new HashSet<>(additionalCount);
        for (int index = 0; index < additionalCount; index++) {
            MapRegion2 item = new MapRegion2();

            try {
                item.readStateChecked(secondaryStream, (byte) -117);

            } catch (IllegalStateException ex) {
                continue;
            }

            secondaryEntries.add(item);
        }

        // readEntries is given 213471121 so its seed checks pass for every entry.
        readEntries(this, secondaryStream, enabled, 213471121);
    }

    /**
     * Same steps and failure handling as readSetsPrimary: decode failures from
     * IllegalStateException drop only that item, other runtime exceptions propagate unwrapped.
     */
    public void readSetsSecondary(ByteStream primaryStream, ByteStream secondaryStream, int flag, boolean enabled) {
        readIntoChecked(this, primaryStream, flag, 1763303172);
        int entryCount = secondaryStream.readUShort(-802906172);
        primaryEntries = new HashSet<>(entryCount);
        for (int index = 0; index < entryCount; index++) {
            GridTile item = new GridTile();
            try {
                item.decodeHeader(secondaryStream, (byte) 0);

            } catch (IllegalStateException ex) {
                continue;
            }

            primaryEntries.add(item);
        }

        int additionalCount = secondaryStream.readUShort(-2043416858);
        secondaryEntries = new HashSet<>(additionalCount);
        for (int index = 0; index < additionalCount; index++) {
            MapRegion2 item = new MapRegion2();

            try {
                item.readStateChecked(secondaryStream, (byte) -88);

            } catch (IllegalStateException ex) {
                continue;
            }

            secondaryEntries.add(item);
        }

        // The entry list again comes last, so secondaryStream must hold the two sets before the
        // entry records.
        readEntries(this, secondaryStream, enabled, 213471121);
    }
}
