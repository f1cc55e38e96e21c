/*
 * Holds a sequence number, a parent link and five floats read from a Buffer2, alongside two static
 * helpers driven by client state. The three read methods fill sequence, startX, startY, endX, endY
 * and scale in that fixed order, so the buffer must hold one int followed by five floats. Until
 * then, startY, endX, endY and scale stay at Float.MAX_VALUE while startX is 0.
 * computeProgressPercent reports loading progress in hundredths of a percent, and
 * tickOverheadTimers counts down overhead text timers for players and npcs.
 */
package unnamed;

public class SpriteBounds {
    static final int DEFAULT_FLAG = 4;
    static final int OFFSET_BIAS = -117;
    static final int MAX_SPRITE = 128;
    int sequence;
    SpriteBounds parent;
    float startX;
    float startY = Float.MAX_VALUE;
    float endX = Float.MAX_VALUE;
    float endY = Float.MAX_VALUE;
    float scale = Float.MAX_VALUE;

    SpriteBounds() {
    }

    static int computeProgressPercent(byte check) {
        try {
            if (client.progressEntries != null) {
                if (check == 16) {
                    throw new IllegalStateException();
                }

                // Sums the visible counts of entries 0 through progressIndex inclusive and scales
                // them by 10000 over progressTotal. Example: counts 30 and 20 at index 1 with a
                // total of 200 give 50 * 10000 / 200 = 2500, which is 25%. A zero total throws
                // ArithmeticException, which is wrapped below.
                if (client.progressIndex * -245177751 < client.progressEntries.size()) {
                    int total = 0;

                    for (int index = 0; index <= client.progressIndex * -245177751; index++) {
                        RecordCursor entry = (RecordCursor) client.progressEntries.get(index);
                        total += entry.visibleCount * 1823567525;
                    }

                    return total * 10000 / (client.progressTotal * 1093744453);
                }
            }

            // A null entry list, or an index that has run past the list, reports 10000, meaning
            // complete.
            return 10000;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "dp.fq(" + ')');
        }
    }

    static final void tickOverheadTimers(int check) {
        try {
            int[] indices = PlayerManager.localPlayerIndices;

            int index;
            Actor2 player;
            // Only players listed in localPlayerIndices are visited, and empty slots in
            // client.players are skipped.
            for (index = 0; index < PlayerManager.localPlayerCount * -1794629455; index++) {
                player = client.players[indices[index]];
                if (player != null) {
                    if (check == -1407037675) {
                        throw new IllegalStateException();
                    }

                    if (player.overheadTimer * 243955711 > 0) {
                        if (check == -1407037675) {
                            throw new IllegalStateException();
                        }

                        // Each call counts the timer down once. When it reaches zero the text is
                        // cleared and overheadTextChanged is notified so listeners see the
                        // removal.
                        player.overheadTimer -= 1496680447;
                        if (player.overheadTimer * 243955711 == 0) {
                            if (check == -1407037675) {
                                return;
                            }

                            player.overheadText = null;
                            player.overheadTextChanged(-1);
                        }
                    }
                }
            }

            // Npcs are handled the same way, reached through npcIndices rather than scanning the
            // whole npcs array.
            for (index = 0; index < client.npcCount * 1949198273; index++) {
                if (check == -1407037675) {
                    return;
                }

                int npcIndex = client.npcIndices[index];
                NpcActor npc = client.npcs[npcIndex];
                if (npc != null && npc.overheadTimer * 243955711 > 0) {
                    if (check == -1407037675) {
                        throw new IllegalStateException();
                    }

                    npc.overheadTimer -= 1496680447;
                    if (npc.overheadTimer * 243955711 == 0) {
                        if (check == -1407037675) {
                            return;
                        }

                        npc.overheadText = null;
                        npc.overheadTextChanged(-1);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "dp.gg(" + ')');
        }
    }

    void readBounds(Buffer2 data, int opcode, byte dummy) {
        try {
            this.sequence = data.readInt((byte) 80) * -75561843;
            this.startX = data.readFloat(1171371205);
            this.startY = data.readFloat(1171371205);
            this.endX = data.readFloat(1171371205);
            this.endY = data.readFloat(1171371205);
            this.scale = data.readFloat(1171371205);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "dp.f(" + ')');
        }
    }

    /**
     * Same read order as readBounds, without wrapping buffer errors; the int argument plays no
     * part.
     */
    void readBoundsFast(Buffer2 input, int field) {
        this.sequence = input.readInt((byte) 80) * -75561843;
        this.startX = input.readFloat(1171371205);
        this.startY = input.readFloat(1171371205);
        this.endX = input.readFloat(1171371205);
        this.endY = input.readFloat(1171371205);
        this.scale = input.readFloat(1171371205);
    }

    /**
     * Identical sequence again, so all three readers consume the same 24 bytes' worth of fields,
     * assuming 4-byte ints and floats.
     */
    void readBoundsSafe(Buffer2 data, int dummy) {
        this.sequence = data.readInt((byte) 80) * -75561843;
        this.startX = data.readFloat(1171371205);
        this.startY = data.readFloat(1171371205);
        this.endX = data.readFloat(1171371205);
        this.endY = data.readFloat(1171371205);
        this.scale = data.readFloat(1171371205);
    }
}
