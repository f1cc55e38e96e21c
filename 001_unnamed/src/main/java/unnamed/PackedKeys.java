/*
 * Packs coordinates into int keys with a high part shifted left 8 bits, loads ObjectDefinition3
 * records through an LRU cache backed by an archive, removes scene actors, and sorts an
 * EntryCache's filled prefix.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;

public class PackedKeys {

	public static final int	SIZE_ELEVEN = 11;
	public static final int SHIFT_EIGHT = 8;
	public static final int KEY_MINUS_TWO = -2;
	public static final int SEVEN = 7;
	public static final int SIXTEEN = 16;
	static final int KEY_MINUS_THREE = -3;

	public static int packKeyA(int a, int x) {
		// Shift binds looser than subtraction, so this is ((1124824980 - a) << 8) + x; an x of 256
		// or more carries into the shifted part.
		return x + (1124824980 - a << 8);
	}

	public static int packKeyB(int y, int layer) {
		// y = 2 and layer = 1 give 513; a layer of 256 or more overlaps the next y.
		return (y << 8) + layer;
	}
	public static int packKeyC(int a, int x) {
		// a = 0 and x = 5 give (-3 << 8) + 5 = -763.
		return x + (-3 - a << 8);
	}

	public static int packKeyD(int y, int layer) {
		return (y << 8) + layer;
	}

	public static ObjectDefinition3 loadRecord(int key, byte guard) {
		try {
			ObjectDefinition3 cached = (ObjectDefinition3)LruCache.get(ObjectDefinition3.objectCache, (long)key);
			if(cached != null) {
				if(guard >= 0) {
					throw new IllegalStateException();
				}

				return cached;
			} else {
				// On a miss, a fresh definition is read from group 13 and cached even when the
				// file is absent, so later lookups of that key hit the blank record while it stays
				// cached.
				byte[] data = Archive.getFile(ObjectDefinition3.objectArchive, 13, key, -138984167);
				cached = new ObjectDefinition3();
				cached.objectId = key * -2136873263;
				if(data != null) {
					if(guard >= 0) {
						throw new IllegalStateException();
					}

					ObjectDefinition3.decodeInto(cached, new ByteStream(data), 124018297);
				}

				ObjectDefinition3.objectCache.put(cached, (long)key);
				return cached;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ol.ap()");
		}
	}

	public static final void clearSceneState(int guard) {
		try {
			PacketWriter writer = client.packetWriter;
			writer.queuePacket(PacketFactory.createPacket(ClientPacketKind.Kind54, writer.sessionKeys, (byte) -38), (byte) -128);
			// clearing is set before the loop and reset at the end; actors whose type reads as 0
			// or 3 are removed, and others are left in place.
			ScriptStack.clearing = true;
			LinkedNode node = client.actorNodes.nextFirst();

			while(node != null) {
				ActorNode actor = (ActorNode)node;
				if(guard >= 642285296) {
					throw new IllegalStateException();
				}

				if(actor.type * -2106237637 != 0) {
					if(guard >= 642285296) {
						throw new IllegalStateException();
					}

					if(actor.type * -2106237637 == 3) {
						if(guard >= 642285296) {
							throw new IllegalStateException();
						}

						ObjectHelper.removeActor(actor, true, (byte) 0);
					}
				} else {
					ObjectHelper.removeActor(actor, true, (byte) 0);
				}

				node = client.actorNodes.nextCursor();
			}

			if(client.currentStore != null) {
				if(guard >= 642285296) {
					throw new IllegalStateException();
				}

				StateHelper.markUpdated(client.currentStore, 2044936738);
				client.currentStore = null;
			}

			ScriptStack.clearing = false;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "ol.nb()");
		}
	}

	public static void sortBuffer(EntryCache buffer) {
		Comparator comparator = buffer.comparator;
		if(comparator == null) {
			// Sorts only elements[0, size); with no comparator the elements must be Comparable.
			Arrays.sort(buffer.elements, 0, buffer.size * 1334426563);
		} else {
			Arrays.sort(buffer.elements, 0, buffer.size * 1334426563, comparator);
		}
	}
	public PackedKeys() throws Throwable {
		throw new Error();
	}
}
