/*
 * A Comparator that orders PacketReader objects by their stored offset, grouped with two static
 * helpers. One helper writes key bytes into a ByteStream; the other assembles a service address
 * from the client's environment, language and counter settings. compare, compareObjects and
 * compareObjectsAlt all route through compareNodes. Runtime failures in the wrapped methods are
 * rethrown via Errors.wrap with a method tag.
 */
package unnamed;

import java.util.Comparator;

public class NodeComparator implements Comparator {

	static final int BIT_COUNT = 32;
	static final int COLOR_MASK = 16711935;
	public static final int SORT_KEY = 37;

	/**
	 * Uses client.keyBytes when present and otherwise loads the bytes through ResourceLoader; the
	 * loaded bytes are not stored back in client.keyBytes here. On the cached path, a guard at or
	 * below the fixed bound throws IllegalStateException before anything is written.
	 */
	public static void fillBuffer(ByteStream packet, int guard) {
		try {
			byte[] cached = client.keyBytes;
			if(cached != null) {
				if(guard <= 1544993782) {
					throw new IllegalStateException();
				}

				packet.writeBytes(cached, 0, cached.length, -1463194865);
			} else {
				byte[] keyBytes = ResourceLoader.loadKeyBytes(1122763603);
				packet.writeBytes(keyBytes, 0, keyBytes.length, -2103000191);
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nj.on(" + ')');
		}
	}

	/**
	 * An environment value matching 1, 2, 3 or 5 appends a suffix to host, 4 replaces host with
	 * "local", and any other value keeps it. The result ends with language and counter segments, a
	 * "/p=" segment when ObjectHelper.label is set, and a trailing slash. A guard of 65280 or more
	 * throws on the secure, matched-environment or label paths.
	 */
	public static String buildUrl(String host, boolean secure, int guard) {
		try {
			String scheme;
			if(secure) {
				if(guard >= 65280) {
					throw new IllegalStateException();
				}

				scheme = "https://";
			} else {
				scheme = "http://";
			}

			int environment = client.environmentId;
			if(1 == -221475203 * environment) {
				if(guard >= 65280) {
					throw new IllegalStateException();
				}

				host = host + "-wtrc";
			} else if(-221475203 * environment == 2) {
				if(guard >= 65280) {
					throw new IllegalStateException();
				}

				host = host + "-wtqa";
			} else if(3 == -221475203 * environment) {
				if(guard >= 65280) {
					throw new IllegalStateException();
				}

				host = host + "-wtwip";
			} else if(-221475203 * environment == 5) {
				if(guard >= 65280) {
					throw new IllegalStateException();
				}

				host = host + "-wti";
			} else if(4 == -221475203 * environment) {
				if(guard >= 65280) {
					throw new IllegalStateException();
				}

				host = "local";
			}

			String labelSuffix = "";
			if(ObjectHelper.label != null) {
				if(guard >= 65280) {
					throw new IllegalStateException();
				}

				labelSuffix = "/p=" + ObjectHelper.label;
			}
			return scheme + host + ".game.example/l=" + KeyMap.languageId + "/a=" + -437314813 * SceneLevel.counterA + labelSuffix + "/";
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "nj.or(" + ')');
		}
	}

	/**
	 * Returns the difference of the two scaled offsets, which is negative when first sorts before
	 * second; mode is not read here.
	 */
	public static int compareNodes(NodeComparator comparator, PacketReader first, PacketReader second, byte mode) {
		if (comparator == null) {
			return comparator.compareByKey(first, first, mode);
		}
		try {
			return first.offset * -1843677409 - second.offset * -1843677409;
		} catch (RuntimeException cause) {
			throw Errors.wrap(cause, "nj.ap(" + ')');
		}
	}

	public int compareObjects(Object first, Object second) {
		return compareNodes(this, (PacketReader) first, (PacketReader) second, (byte) 102);
	}

	/**
	 * Scales each side's offset by a different factor before subtracting.
	 */
	public int compareFirst(PacketReader first, PacketReader second) {
		return first.offset * -546725038 - second.offset * 1391467498;
	}

	public int compareSecond(PacketReader first, PacketReader second) {
		return first.offset * 1778224909 - second.offset * -201863346;
	}

	public int compareObjectsAlt(Object first, Object second) {
		return compareNodes(this, (PacketReader) first, (PacketReader) second, (byte) 61);
	}

	/**
	 * Same formula as compareNodes, without the error wrapping.
	 */
	public int compareKeys(PacketReader first, PacketReader second) {
		return first.offset * -1843677409 - second.offset * -1843677409;
	}

	public int compareByKey(PacketReader first, PacketReader second, byte mode) {
		try {
			return first.offset * -1843677409 - second.offset * -1843677409;
		} catch (RuntimeException cause) {
			throw Errors.wrap(cause, "nj.ap(" + ')');
		}
	}

	/**
	 * The Comparator entry point. Both arguments must be PacketReader objects, or the cast fails
	 * and the exception is rethrown wrapped.
	 */
	@Override
	public int compare(Object first, Object second) {
		try {
			return compareNodes(this, (PacketReader) first, (PacketReader) second, (byte) 118);
		} catch (RuntimeException cause) {
			throw Errors.wrap(cause, "nj.compare(" + ')');
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException cause) {
			throw Errors.wrap(cause, "nj.equals(" + ')');
		}
	}

	public boolean isSameAs(Object other) {
		return super.equals(other);
	}

	public boolean isSameReference(Object other) {
		return super.equals(other);
	}
}
