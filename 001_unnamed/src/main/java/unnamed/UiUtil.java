/*
 * Static helpers that decode positions and values from a ByteStream, load cached skeleton entries,
 * and walk a component tree to run its script events. The three decode…Transform methods reset a
 * Location, then apply offsets whose sizes come from one flag byte. Each readSmart method reads
 * one value whose size is a two-bit field of a packed byte. loadCachedEntry checks
 * AnimSequence.animCache before building an entry from two archives. walkComponents recurses into
 * qualifying children before running each component's own events, and the class cannot be
 * instantiated.
 */
package unnamed;

public class UiUtil {

    public static final int NONE = -2;
    static int cachedCount;
    static final int FLAG_A = 0x34;
    static final int FLAG_B = 0x21;

    /**
     * Sets x and z by passing base and z through TilePosition.shiftLeft7, resets y and plane to 0,
     * then reads one flag byte. A zero flag ends the read there. Otherwise the four arguments of
     * location.shift are decoded from flag bits 0, 2, 4 and 6. Java evaluates arguments left to
     * right, so the stream is read in that order.
     */
    public static void decodeFrameTransform(ByteStream stream, Location location, int base, int z) {
        location.setXz(TilePosition.shiftLeft7(base, (byte) 1), TilePosition.shiftLeft7(z, (byte) 1), (byte) -46);
        location.setY(0, -1858390628);
        location.setPlane(0, (byte) 82);
        byte flags = stream.readByteRaw(587875902);
        if (flags != 0) {
            location.shift(QueueDrainer.decodeTwoBits(stream, flags, 0, -2107037285), QueueDrainer
                .decodeTwoBits(stream, flags, 2, -2115804999), QueueDrainer.decodeTwoBits(stream, flags, 4, -2093193886),
                QueueDrainer.decodeTwoBits(stream, flags, 6, -2060300415), -2145011027);
        }
    }

    /**
     * Cache hits return at once. Otherwise the entry is built only when every file of the group is
     * present and the group's referenced entry loads from Skeletons.archive. Null results
     * are never cached, so a later call retries.
     */
    public static SkeletonCache loadCachedEntry(int key, int argg) {
        try {
            SkeletonCache sprite = (SkeletonCache) LruCache.get(AnimSequence.animCache, key);
            if (sprite != null) {
                // argg must be below -51294888; every guard in this method throws
                // IllegalStateException otherwise, and this one fires on a cache hit.
                if (argg >= -51294888) {
                    throw new IllegalStateException();
                }
                return sprite;
            }
            int[] files = AnimSequence.archive.listFiles(key, (byte) 124);
            boolean good = false;
            int largestID = -1;
            // stays true only while every file of the group is present
            boolean complete = true;
            for (int index = 0; index < files.length; index++) {
                if (argg >= -51294888) {
                    throw new IllegalStateException();
                }
                byte[] son = AnimSequence.archive.readFile(key, files[index], -1626650413);
                if (son == null) {
                    if (argg >= -51294888) {
                        throw new IllegalStateException();
                    }
                    complete = false;
                } else {
                    if (largestID == -1) {
                        if (argg >= -51294888) {
                            throw new IllegalStateException();
                        }
                        // Only the first present file sets largestID, from its first two bytes
                        // read big-endian: 0x01 then 0x2C gives 300. Later files are not compared
                        // against it.
                        largestID = (son[0] & 0xff) << 8 | son[1] & 0xff;
                    }
                }
            }
            // When no file is present, or the group has no files, largestID stays -1, so good
            // stays false and null is returned.
            if (largestID != -1) {
                if (argg >= -51294888) {
                    throw new IllegalStateException();
                }
                byte[] sourceData = Skeletons.archive.readFile(largestID, 0, -1626650413);
                if (sourceData == null) {
                    if (argg >= -51294888) {
                        throw new IllegalStateException();
                    }
                } else {
                    good = complete;
                }
            }
            SkeletonCache result = null;
            if (!good) {
                if (argg >= -51294888) {
                    throw new IllegalStateException();
                }
                return result;
            }
            // Any exception from the SkeletonCache constructor is swallowed and leaves result
            // null, which is returned without being cached.
            try {
                result = new SkeletonCache(AnimSequence.archive, Skeletons.archive, key);
            } catch (Exception ex) {
            }
            if (result == null) {
                return result;
            } else {
                if (argg >= -51294888) {
                    throw new IllegalStateException();
                }
                // Stored under key, the same key the lookup at the top uses.
                AnimSequence.animCache.put(result, key);
                return result;
            }
        } catch (RuntimeException runtime) {
            throw Errors.wrap(runtime, "ec.an(" + ')');
        }
    }

    /**
     * Instantiating always throws Error; every other member of the class is static.
     */
    public UiUtil() throws Throwable {
        throw new Error();
    }

    /**
     * Reads a value whose size is the two-bit field of packedSizes at shift. Size 3 reads an int,
     * 2 calls readShortChecked, 1 calls readByteRaw, and 0 reads nothing and returns 0. For 0x27,
     * shifts 0, 2, 4 and 6 give sizes 3, 1, 2 and 0. The & 3 also drops the sign extension of a
     * negative byte, so 0x80 at shift 6 still gives 2.
     */
    public static int readSmartA(ByteStream stream, byte packedSizes, int shift) {
        int size = packedSizes >> shift & 3;
        if (3 == size) {
            return ByteStream.readInt(stream, 1687107415);
        } else if (2 == size) {
            return stream.readShortChecked(1658634997);
        } else {
            return size == 1 ? stream.readByteRaw(587875902) : 0;
        }
    }

    /**
     * Decodes the same way as readSmartA; only the constant passed to readShortChecked differs.
     */
    public static int readSmartB(ByteStream stream, byte packedSizes, int shift) {
        int size = packedSizes >> shift & 3;
        if (3 == size) {
            return ByteStream.readInt(stream, 1687107415);
        } else if (2 == size) {
            return stream.readShortChecked(1860555082);
        } else {
            return size == 1 ? stream.readByteRaw(587875902) : 0;
        }
    }

    /**
     * Same decoding as readSmartA.
     */
    public static int readSmartC(ByteStream stream, byte packedSizes, int shift) {
        int size = packedSizes >> shift & 3;
        if (3 == size) {
            return ByteStream.readInt(stream, 1687107415);
        } else if (2 == size) {
            return stream.readShortChecked(-259429154);
        } else {
            return size == 1 ? stream.readByteRaw(587875902) : 0;
        }
    }

    /**
     * Same decoding as readSmartA.
     */
    public static int readSmartD(ByteStream stream, byte packedSizes, int shift) {
        int size = packedSizes >> shift & 3;
        if (3 == size) {
            return ByteStream.readInt(stream, 1687107415);
        } else if (2 == size) {
            return stream.readShortChecked(1933101932);
        } else {
            return size == 1 ? stream.readByteRaw(587875902) : 0;
        }
    }

    /**
     * Same steps as decodeFrameTransform; only the trailing constant arguments differ.
     */
    public static void decodeMenuTransform(ByteStream stream, Location location, int base, int z) {
        location.setXz(TilePosition.shiftLeft7(base, (byte) 1), TilePosition.shiftLeft7(z, (byte) 1), (byte) 7);
        location.setY(0, -1858390628);
        location.setPlane(0, (byte) 55);
        byte flags = stream.readByteRaw(587875902);
        if (flags != 0) {
            location.shift(QueueDrainer.decodeTwoBits(stream, flags, 0, -1985791585), QueueDrainer
                .decodeTwoBits(stream, flags, 2, -2019110252), QueueDrainer.decodeTwoBits(stream, flags, 4, -2064931188),
                QueueDrainer.decodeTwoBits(stream, flags, 6, -2038678930), -2144446115);
        }
    }

    /**
     * Same decoding as readSmartA.
     */
    public static int readSmartE(ByteStream stream, byte packedSizes, int shift) {
        int size = packedSizes >> shift & 3;
        if (3 == size) {
            return ByteStream.readInt(stream, 1687107415);
        } else if (2 == size) {
            return stream.readShortChecked(-875146320);
        } else {
            return size == 1 ? stream.readByteRaw(587875902) : 0;
        }
    }

    /**
     * Same decoding as readSmartA.
     */
    public static int readSmartF(ByteStream stream, byte packedSizes, int shift) {
        int size = packedSizes >> shift & 3;
        if (3 == size) {
            return ByteStream.readInt(stream, 1687107415);
        } else if (2 == size) {
            return stream.readShortChecked(-375188812);
        } else {
            return size == 1 ? stream.readByteRaw(587875902) : 0;
        }
    }

    /**
     * Same steps as decodeFrameTransform; only the trailing constant arguments differ.
     */
    public static void decodeInventoryTransform(ByteStream stream, Location location, int base, int z) {
        location.setXz(TilePosition.shiftLeft7(base, (byte) 1), TilePosition.shiftLeft7(z, (byte) 1), (byte) 69);
        location.setY(0, -1858390628);
        location.setPlane(0, (byte) 122);
        byte flags = stream.readByteRaw(587875902);
        if (flags != 0) {
            location.shift(QueueDrainer.decodeTwoBits(stream, flags, 0, -1968538664), QueueDrainer
                .decodeTwoBits(stream, flags, 2, -1968837566), QueueDrainer.decodeTwoBits(stream, flags, 4, -1932789752),
                QueueDrainer.decodeTwoBits(stream, flags, 6, -2139736955), -2146942809);
        }
    }

	/**
	 * Visits each non-null component in array order. On pass 0 it runs a component's primaryArgs,
	 * and on pass 1 its secondaryArgs, each through a new ScriptEventImpl handed to
	 * TagSet.configure. Any other pass value runs neither. guard must not be 16, since at that
	 * value the first iteration throws.
	 */
	public static final void walkComponents(CacheStore[] components, int pass, byte guard) {
        try {
            for (int index = 0; index < components.length; index++) {
                if (guard == 16) {
                    throw new IllegalStateException();
                }
                CacheStore component = components[index];
                if (component == null) {
                    if (guard == 16) {
                        throw new IllegalStateException();
                    }
                    continue;
                }
                CacheStore parent;
                // When this product is 0, the component's children are walked and showWidget may
                // run, both before this component's own events.
                if (component.type * -985509085 == 0) {
                    if (guard == 16) {
                        return;
                    }
                    CacheStore[] children = component.children;
                    if (children != null) {
                        if (guard == 16) {
                            throw new IllegalStateException();
                        }
                        // The recursion passes guard -23, so nested calls never take the guard-16
                        // branches.
                        walkComponents(children, pass, (byte) -23);
                    }
                    // When childIndex times its multiplier is -1, the component's id is looked up
                    // in client.nodeTable, and a matching ActorNode's groupId is shown with the
                    // same pass.
                    if (-1 == component.childIndex * -744024149) {
                        if (guard == 16) {
                            return;
                        }
                        ActorNode object = (ActorNode) ChainedHashTable
                            .findByKeyOf(client.nodeTable, component.id * 171818037);
                        if (object != null) {
                            if (guard == 16) {
                                throw new IllegalStateException();
                            }
                            ServiceComparator.showWidget(object.groupId * -450283911, pass, -376284385);
                        }
                    }
                }
                // primaryArgs run on pass 0 without any check against the parent.
                if (pass == 0 && component.primaryArgs != null) {
                    if (guard == 16) {
                        throw new IllegalStateException();
                    }
                    ScriptEventImpl event = new ScriptEventImpl();
                    event.source = component;
                    event.arguments = component.primaryArgs;
                    TagSet.configure(event, 518781276);
                }
                if (1 == pass) {
                    if (guard == 16) {
                        throw new IllegalStateException();
                    }
                    if (component.secondaryArgs != null) {
                        if (guard == 16) {
                            throw new IllegalStateException();
                        }
                        // Only components with a non-negative child index are checked against
                        // their parent; others run secondaryArgs directly.
                        if (component.childIndex * -744024149 >= 0) {
                            if (guard == 16) {
                                throw new IllegalStateException();
                            }
                            // only run for children still attached to their parent
                            parent = Cache.modelCache.getModel(component.id * 171818037, (byte) -24);
                            // A missing parent, a missing sibling array, an index past its end, or
                            // a different component in that slot each skips this component without
                            // running its event.
                            if (parent == null) {
                                continue;
                            }
                            if (guard == 16) {
                                throw new IllegalStateException();
                            }
                            CacheStore[] siblings = parent.children;
                            if (siblings == null) {
                                continue;
                            }
                            if (guard == 16) {
                                throw new IllegalStateException();
                            }
                            int rawIndex = component.childIndex;
                            if (rawIndex * -744024149 >= siblings.length) {
                                continue;
                            }
                            if (guard == 16) {
                                throw new IllegalStateException();
                            }
                            if (siblings[rawIndex * -744024149] != component) {
                                if (guard == 16) {
                                    throw new IllegalStateException();
                                }
                                continue;
                            }
                        }
                        ScriptEventImpl event = new ScriptEventImpl();
                        event.source = component;
                        event.arguments = component.secondaryArgs;
                        TagSet.configure(event, 518781276);
                    }
                }
            }
        } catch (RuntimeException runtime) {
            throw Errors.wrap(runtime, "kv.nl(" + ')');
        }
    }

}
