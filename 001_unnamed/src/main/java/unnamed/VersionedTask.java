/*
 * A Callable that, when run, has its owner ModelHandle load the given version from the stored
 * stream and returns null. Alongside it are static helpers for testing characters, reading
 * SceneUtil.active and reading a PackedTable's extra field.
 */
package unnamed;

import java.util.concurrent.Callable;

class VersionedTask implements Callable {
	public final static int MAX_VERSION_TAG = 33;
	final ModelHandle owner;
	final ByteStream stream;
	final int version;

	public VersionedTask(ModelHandle owner, ByteStream stream, int version) {
		this.owner = owner;
		this.stream = stream;
		this.version = version;
	}

	/**
	 * Accepts 32 to 126 and 160 to 255, plus the five code points 8364, 338, 8212, 339 and 376.
	 * For example, 65 gives true, 127 gives false and 200 gives true. Any guard other than
	 * -929572055 throws on most paths.
	 */
	public static boolean isPrintableChar(char ch, int guard) {
		try {
			if (ch >= 32) {
				if (guard != -929572055) {
					throw new IllegalStateException();
				}

				if (ch <= 126) {
					if (guard != -929572055) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			if (ch >= 160) {
				if (guard != -929572055) {
					throw new IllegalStateException();
				}

				if (ch <= 255) {
					if (guard != -929572055) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			if (ch != 8364) {
				if (guard != -929572055) {
					throw new IllegalStateException();
				}

				if (338 != ch) {
					if (guard != -929572055) {
						throw new IllegalStateException();
					}

					if (8212 != ch) {
						if (guard != -929572055) {
							throw new IllegalStateException();
						}

						if (ch != 339) {
							if (376 != ch) {
								return false;
							}

							if (guard != -929572055) {
								throw new IllegalStateException();
							}
						}
					}
				}
			}

			return true;
		} catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fl.ad()");
		}
	}

	public static final boolean isEnabled(int guard) {
		try {
			return SceneUtil.active;
		}
		catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fl.ag()");
		}
	}

	public static SlotTable getHandler(PackedTable packedTable) {
		return packedTable.extra;
	}

	public Object runTask() {
		this.owner.loadVersion(this.stream, this.version, 2135234395);
		return null;
	}

	@Override
	public Object call() {
		try {
			this.owner.loadVersion(this.stream, this.version, 2055032565);
			return null;
		}
		catch (RuntimeException ex) {
			throw Errors.wrap(ex, "fl.call()");
		}
	}
}
