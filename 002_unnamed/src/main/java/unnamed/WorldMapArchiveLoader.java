/*
 * Tracks the loading of one named world map from an archive as a polled progress value. When
 * setName or setArchiveName picks a new name, progress is reset. After that, each call to an
 * advance method checks the archive in stages: first the primary file for the name, then the
 * secondary one if the archive has it, then the tertiary file inside the name's own group.
 * Progress moves on only when the current stage's file is ready, it is returned on every call, and
 * finished is set once the last stage completes.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapArchiveLoader;

public class WorldMapArchiveLoader implements RSWorldMapArchiveLoader {

	static final int STATE_INIT = 3;
	static final int STATE_IDLE = 0;
	static final int MAX_STATE = 100;
	static final int STATE_LOOKUP = 66;
	static final int STATE_SCAN = 33;
	String name;
	// Progress is stored multiplied by a constant; multiplying by -1472132627 recovers it
	int state = 0;
	boolean finished = false;
	Archive provider;

	void setArchiveName(String name, byte guard) {
		try {
			if (name != null && !name.isEmpty()) {
				// Names are compared by reference, so an equal string held in a different object
				// counts as new and restarts loading.
				if (name == this.name) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}

					return;
				}

				this.name = name;
				this.state = 0;
				this.finished = false;
				this.advanceChecked(-1124488261);
			}

		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qz.f(" + ')');
		}
	}

	int updateState() {
		// Stages fall through within one call. If the primary and tertiary files are ready and the
		// secondary is absent, a single call advances through every stage.
		if (this.state * -1472132627 < 33) {
			if (!this.provider.isFileReady(SettingsL.PRIMARY.name, this.name, (byte) -9)) {
				return this.state * -1472132627;
			}

			this.state = -1561184123;
		}

		if (this.state * -1472132627 == 33) {
			// When the archive does not contain the secondary entry, this stage advances without
			// waiting.
			if (this.provider.contains(SettingsL.SECONDARY.name, this.name, -580857019)
					&& !this.provider.isFileReady(SettingsL.SECONDARY.name, this.name, (byte) -50)) {
				return this.state * -1472132627;
			}

			this.state = 1172599050;
		}

		// Here the loader's name is the group and the tertiary name is the file, the reverse of
		// the earlier stages.
		if (66 == this.state * -1472132627
				&& this.provider.isFileReady(this.name, SettingsL.TERTIARY.name, (byte) -38)) {
			this.state = -1737398924;
			this.finished = true;
		}

		return this.state * -1472132627;
	}

	int advanceState() {
		if (this.state * -1472132627 < 33) {
			if (!this.provider.isFileReady(SettingsL.PRIMARY.name, this.name, (byte) -125)) {
				return this.state * -1472132627;
			}

			this.state = -1561184123;
		}

		if (this.state * -1472132627 == 33) {
			if (this.provider.contains(SettingsL.SECONDARY.name, this.name, -580857019)
					&& !this.provider.isFileReady(SettingsL.SECONDARY.name, this.name, (byte) -27)) {
				return this.state * -1472132627;
			}

			this.state = 1172599050;
		}

		if (66 == this.state * -1472132627
				&& this.provider.isFileReady(this.name, SettingsL.TERTIARY.name, (byte) -28)) {
			this.state = -1737398924;
			this.finished = true;
		}

		return this.state * -1472132627;
	}

	int getState() {
		return this.state * -1472132627;
	}

	int getStateCode() {
		return this.state * -1472132627;
	}

	int getStateRaw(byte guard) {
		try {
			return this.state * -1472132627;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qz.s(" + ')');
		}
	}

	boolean isFinished() {
		return this.finished;
	}

	boolean hasFinished(int guard) {
		try {
			return this.finished;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qz.v(" + ')');
		}
	}

	/**
	 * Each guard check throws only when guard is at least -42324623. setName and setArchiveName
	 * pass -1049958086 and -1124488261, so from those calls it runs like advanceState.
	 */
	int advanceChecked(int guard) {
		try {
			if (this.state * -1472132627 < 33) {
				if (guard >= -42324623) {
					throw new IllegalStateException();
				}

				if (!this.provider.isFileReady(SettingsL.PRIMARY.name, this.name, (byte) -7)) {
					if (guard >= -42324623) {
						throw new IllegalStateException();
					}

					return this.state * -1472132627;
				}

				this.state = -1561184123;
			}

			if (this.state * -1472132627 == 33) {
				if (guard >= -42324623) {
					throw new IllegalStateException();
				}

				if (this.provider.contains(SettingsL.SECONDARY.name, this.name, -580857019)) {
					if (guard >= -42324623) {
						throw new IllegalStateException();
					}

					if (!this.provider.isFileReady(SettingsL.SECONDARY.name, this.name, (byte) -78)) {
						if (guard >= -42324623) {
							throw new IllegalStateException();
						}

						return this.state * -1472132627;
					}
				}

				this.state = 1172599050;
			}

			if (66 == this.state * -1472132627) {
				if (guard >= -42324623) {
					throw new IllegalStateException();
				}

				if (!this.provider.isFileReady(this.name, SettingsL.TERTIARY.name, (byte) -29)) {
					return this.state * -1472132627;
				}

				this.state = -1737398924;
				this.finished = true;
			}

			return this.state * -1472132627;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "qz.w(" + ')');
		}
	}

	void setName(String name) {
		// A null or empty name is ignored and leaves the current loading state in place.
		if (name != null && !name.isEmpty()) {
			if (name == this.name) {
				return;
			}

			this.name = name;
			this.state = 0;
			this.finished = false;
			this.advanceChecked(-1049958086);
		}

	}

	WorldMapArchiveLoader(Archive provider) {
		this.provider = provider;
	}
}
