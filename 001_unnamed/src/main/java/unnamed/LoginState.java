/*
 * Tracks a staged readiness check for one user name against an Archive host and reports whether it
 * has finished. Setting a new name resets the stored state and the logged-in flag, then runs
 * updateState once. Later calls to advanceState, advanceStateAlt or updateState move further as
 * the host reports each item ready. The state field is kept scaled, and every read except
 * getStateHash decodes it with the same multiplier, so comparisons and return values use the
 * decoded form. A null user name skips the checks and goes straight to the final state with
 * loggedIn set.
 */
package unnamed;

public class LoginState {
	/**
	 * These are the decoded values the stages are tested against: a state below STATE_PENDING runs
	 * the PRIMARY check, STATE_PENDING runs the SECONDARY check, and STATE_INITIAL runs the last,
	 * TERTIARY check before completion.
	 */
	static final int STATE_INITIAL = 66;
	static final int STATE_EMPTY = 0;
	static final int STATE_PENDING = 33;
	static final int STATE_DONE = 100;
	// Stored scaled; the value is read as state * -1680953715
	int state = 0;
	Archive host;
	String userName;
	/**
	 * Set true only when the final stage is reached or the user name is null, and cleared by each
	 * accepted name change.
	 */
	boolean loggedIn = false;

	public LoginState(Archive host) {
		this.host = host;
	}

	/**
	 * Runs the stages in order within one call. Each block writes a raw value and the next block
	 * tests the decoded state, so one call can pass through several stages while the host keeps
	 * answering ready. It returns at the first not-ready check, leaving that stage's state
	 * unchanged.
	 */
	public int advanceState() {
		// With no user name there is nothing to check, so the state jumps straight to completion.
		if (this.userName == null) {
			this.state = 1635298036;
			this.loggedIn = true;
		} else {
			if (this.state * -1680953715 < STATE_PENDING) {
				if (!this.host.isReady(SettingsL.PRIMARY.name, this.userName, -1568147802)) {
					return this.state * -1680953715;
				}

				this.state = -1736684315;
			}

			int token;
			if (STATE_PENDING == this.state * -1680953715) {
				token = -1809026660;
				// The SECONDARY item is waited on only when the host contains it for this user; if
				// it is absent, the stage is passed.
				if (this.host.contains(SettingsL.SECONDARY.name, this.userName, token)
						&& !this.host.isReady(SettingsL.SECONDARY.name, this.userName, -1092296962)) {
					return this.state * -1680953715;
				}

				this.state = 821598666;
			}

			if (STATE_INITIAL == this.state * -1680953715) {
				token = -1781041491;
				// The user name goes first and the TERTIARY name second here, the reverse of the
				// PRIMARY and SECONDARY checks.
				if (!this.host.isReady(this.userName, SettingsL.TERTIARY.name, token)) {
					return this.state * -1680953715;
				}

				this.state = 1635298036;
				this.loggedIn = true;
			}
		}

		return this.state * -1680953715;
	}

	public void setUserName(String userName) {
		if (userName == null || userName.isEmpty()) {
			return;
		}

		// Names are compared by reference, so a different String object with the same text still
		// resets the state and reruns the stages.
		if (this.userName == userName) {
			return;
		}
		this.userName = userName;
		// Resetting before updateState makes the new name start at the first stage instead of
		// continuing the previous name's progress.
		this.state = STATE_EMPTY;
		this.loggedIn = false;
		this.updateState(1806706892);
	}

	public int getStateCode() {
		return this.state * -1680953715;
	}

	public int getStateHash() {
		// Uses a different multiplier from the decoded reads, so its result is not the state code.
		return this.state * 1694131549;
	}

	public boolean isLoggedIn() {
		return this.loggedIn;
	}

	public static int getLinkedId(TileData tileData) {
		if (tileData == null)
			tileData.clearData();
		return tileData.baseX * 1038960535;
	}

	public static void setOptionFlag(boolean optionFlag, int guard) {
		try {

			client.optionFlag = optionFlag;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "us.pp()");
		}
	}

	/**
	 * Loads index i before testing it. Returns 0 when col is null or does not contain i, otherwise
	 * the stored value.
	 */
	public static int getIndexedValue(ClientOffset col, int i) {
		if (col != null)
			col.load(i);
		return col != null && col.contains(i, 435860704) ? col.values[i] : 0;
	}

	public int getStateSafe(int guard) {
		try {
			return this.state * -1680953715;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "us.ai()");
		}
	}

	/**
	 * Runs the same stage sequence as advanceState, and any RuntimeException is rethrown through
	 * Errors.wrap with this method's tag. The guard matters only when it equals 39972309, which
	 * raises IllegalStateException at the checks.
	 */
	public int updateState(int guard) {
		try {
			if (this.userName == null) {
				if (guard == 39972309) {
					throw new IllegalStateException();
				}

				this.state = 1635298036;
				this.loggedIn = true;
			} else {
				if (this.state * -1680953715 < STATE_PENDING) {
					if (guard == 39972309) {
						throw new IllegalStateException();
					}

					if (!this.host.isReady(SettingsL.PRIMARY.name, this.userName, -2146255152)) {
						if (guard == 39972309) {
							throw new IllegalStateException();
						}

						return this.state * -1680953715;
					}

					this.state = -1736684315;
				}

				int token;
				if (STATE_PENDING == this.state * -1680953715) {
					if (guard == 39972309) {
						throw new IllegalStateException();
					}

					token = -826454159;
					if (this.host.contains(SettingsL.SECONDARY.name, this.userName, token)) {
						if (guard == 39972309) {
							throw new IllegalStateException();
						}

						if (!this.host.isReady(SettingsL.SECONDARY.name, this.userName, -1795069068)) {
							return this.state * -1680953715;
						}
					}

					this.state = 821598666;
				}

				if (STATE_INITIAL == this.state * -1680953715) {
					token = -1730718971;
					if (!this.host.isReady(this.userName, SettingsL.TERTIARY.name, token)) {
						if (guard == 39972309) {
							throw new IllegalStateException();
						}

						return this.state * -1680953715;
					}

					this.state = 1635298036;
					this.loggedIn = true;
				}
			}

			return this.state * -1680953715;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "us.aj()");
		}
	}

	public void setUserNameAlt(String userName) {
		if (userName == null || userName.isEmpty()) {
			return;
		}

		if (this.userName == userName) {
			return;
		}
		this.userName = userName;
		this.state = STATE_EMPTY;
		this.loggedIn = false;
		this.updateState(1091763514);
	}

	public int advanceStateAlt() {
		if (this.userName == null) {
			this.state = 1635298036;
			this.loggedIn = true;
		} else {
			if (this.state * -1680953715 < STATE_PENDING) {
				if (!this.host.isReady(SettingsL.PRIMARY.name, this.userName, -1417088616)) {
					return this.state * -1680953715;
				}

				this.state = -1736684315;
			}

			int token;
			if (STATE_PENDING == this.state * -1680953715) {
				token = -1169887615;
				if (this.host.contains(SettingsL.SECONDARY.name, this.userName, token)
						&& !this.host.isReady(SettingsL.SECONDARY.name, this.userName, -1728225597)) {
					return this.state * -1680953715;
				}

				this.state = 821598666;
			}

			if (STATE_INITIAL == this.state * -1680953715) {
				token = -1527054920;
				if (!this.host.isReady(this.userName, SettingsL.TERTIARY.name, token)) {
					return this.state * -1680953715;
				}

				this.state = 1635298036;
				this.loggedIn = true;
			}
		}

		return this.state * -1680953715;
	}

	public boolean isLoggedInSafe(int guard) {
		try {
			return this.loggedIn;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "us.an()");
		}
	}

	/**
	 * Ignores the call when the guard is 63 or less. Otherwise it acts like setUserName, including
	 * the reference comparison and the reset followed by updateState.
	 */
	public void setUserNameChecked(String userName, byte guard) {
		if (userName == null || guard <= 63) {
			return;
		}

		try {
			if (userName.isEmpty()) {
				if (guard <= 63) {
					throw new IllegalStateException();
				}
				return;
			}

			if (this.userName == userName) {
				if (guard <= 63) {
					throw new IllegalStateException();
				}
				return;
			}
			this.userName = userName;
			this.state = STATE_EMPTY;
			this.loggedIn = false;
			this.updateState(-1971002174);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "us.ap()");
		}
	}

	public int getStateRaw() {
		return this.state * -1680953715;
	}

	public boolean isLoggedInRaw() {
		return this.loggedIn;
	}
}
