/*
 * Orders OfferRecords by timestamp for use as a Comparator, and also dispatches script events. An
 * event runs either a JavaScriptCallback stored as its first argument or a script resolved from
 * its arguments. Several compare methods repeat the same timestamp comparison; only the paths
 * through compareWithCheck enforce the check value.
 */
package unnamed;

import java.util.Comparator;

import net.runelite.api.widgets.JavaScriptCallback;

final class PfComparator implements Comparator {
	static int scriptCounter;
	static final int MAX_DEPTH = 64;
	static final int PRIORITY_HIGH = 4;
	static Archive scriptCache;

	public PfComparator() {
	}

	public int compareKeysAsc(OfferRecord first, OfferRecord second) {
		long firstTime = first.timestamp;
		long secondTime = second.timestamp;
		// Both timestamps are multiplied by the same constant and the products are compared, so
		// the order follows the products; equal products give 0.
		return firstTime * -749291582553735905L < secondTime * -749291582553735905L ? -1 : (firstTime * -749291582553735905L == secondTime * -749291582553735905L ? 0 : 1);
	}

	public boolean identityEquals(Object other) {
		return super.equals(other);
	}

	/**
	 * Returns -1 or 0 only when check is 817586189 and throws otherwise; a later first timestamp
	 * gives 1 regardless of check. Every caller in this class passes that value.
	 */
	public int compareWithCheck(OfferRecord first, OfferRecord second, int check) {
		try {
			long firstTime = first.timestamp;
			long secondTime = second.timestamp;
			if (firstTime * -749291582553735905L < secondTime * -749291582553735905L) {
				if (check != 817586189) {
					throw new IllegalStateException();
				} else {
					return -1;
				}
			} else if (firstTime * -749291582553735905L == secondTime * -749291582553735905L) {
				if (check != 817586189) {
					throw new IllegalStateException();
				} else {
					return 0;
				}
			} else {
				return 1;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "pd.ap()");
		}
	}

	public static int compareStatic(PfComparator comparator, Object first, Object second) {
		if (comparator == null) {
			comparator.identityEquals(first);
		}

		return comparator.compareWithCheck((OfferRecord) first, (OfferRecord) second, 817586189);
	}

	public boolean sameIdentity(Object other) {
		return super.equals(other);
	}

	public int compareObjects(Object first, Object second) {
		return this.compareWithCheck((OfferRecord) first, (OfferRecord) second, 817586189);
	}

	/**
	 * Arguments that are not OfferRecords fail the cast. The ClassCastException is wrapped here,
	 * whereas compareObjects lets it through unwrapped.
	 */
	@Override
	public int compare(Object o1, Object o2) {
		try {
			return this.compareWithCheck((OfferRecord) o1, (OfferRecord) o2, 817586189);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "pd.compare()");
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "pd.equals()");
		}
	}

	public int compareKeys(OfferRecord first, OfferRecord second) {
		long firstTime = first.timestamp;
		long secondTime = second.timestamp;
		return firstTime * -749291582553735905L < secondTime * -749291582553735905L ? -1 : (firstTime * -749291582553735905L == secondTime * -749291582553735905L ? 0 : 1);
	}

	public int compareByKey(OfferRecord first, OfferRecord second) {
		long firstTime = first.timestamp;
		long secondTime = second.timestamp;
		return firstTime * -749291582553735905L < secondTime * -749291582553735905L ? -1 : (firstTime * -749291582553735905L == secondTime * -749291582553735905L ? 0 : 1);
	}

	/**
	 * A JavaScriptCallback in the first argument is run directly, and any exception it throws is
	 * only logged. That path returns without setting client.currentEvent.
	 */
	public static void runScriptCallback(ScriptEventImpl event, int x, int y, byte check) {
		Object[] arguments = event.getArguments();
		if (arguments != null && arguments.length > 0) {
			Object first = arguments[0];
			if (first instanceof JavaScriptCallback) {
				try {
					((JavaScriptCallback) first).run(event);
				} catch (Exception e) {
					client.logger.error("Error in JavaScriptCallback", e);
				}

				return;
			}
		}

		try {
			client.currentEvent = event;
			try {
				Object[] args = event.arguments;
				ScriptDefinition script;
				// When the event's ticks value passes isControlCode, args[0] must be a
				// MapElementRef, which is also left in BitFieldUtils.eventMapElement, and the
				// script comes from the element's id and category. Otherwise args[0] must be an
				// Integer script id. A null script means nothing runs.
				if (NormalDistribution.isControlCode(event.ticks * -2110735437, (byte) 122)) {
					BitFieldUtils.eventMapElement = (MapElementRef) args[0];
					MapElementDef element = ObjectDefinition.getPrototype(BitFieldUtils.eventMapElement.id * 1058527297, 2095563352);
					script = Mode3.resolve(event.ticks * -2110735437, element.getId(), element.getCategory(), -1036430378);
				} else {
					script = ScriptDefinition.loadScriptById((Integer) args[0]);
				}

				if (script != null) {
					ScriptDispatcher.run(event, script, x, y, (short) 31580);
				}
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "pd.aj()");
			}
		} finally {
			// currentEvent is cleared whether the script ran, was skipped or threw.
			client.currentEvent = null;
		}

	}

	/**
	 * Drops the appearance state a loc was given (TitleScreen.setLocAppearance); the loc's only
	 * reference it holds besides its list links.
	 */
	public static void clearLinkage(SceneObject object) {
		if (object == null) {
			object.setState(null, 0);
		}

		object.setState(null, 0);
	}
}
