/*
 * Animates a value along one of 28 easing curves over a fixed number of frames. The constructor
 * clamps the easing type to 0..27, stores duration and type in scaled form and sets the starting
 * value through Easing.ease at elapsed 0. Each advance, step or stepOnce call moves the elapsed
 * counter on and recomputes the value, but only while elapsed is still below duration, so the
 * value stays put once the tween ends. The getters return the last computed value. The static ease
 * and easeCurve hold identical curve math for callers that have raw elapsed and duration.
 */
package unnamed;

public abstract class Tween2 {
	// Highest valid easing type.
	static final int EASE_COUNT = 0b11011;

	// Fields are stored scaled by constants and unscaled by their inverses on read.
	int duration;
	int easing;
	double value;
	int elapsed;

	/**
	 * An easing type outside 0..27 falls back to 0; for example, 30 or -1 both become 0.
	 */
	public Tween2(int frames, int easingType) {
		this.value = 0.0;
		this.easing = 0;
		this.duration = frames * 1633745391;
		this.elapsed = 0;
		if (easingType < 0 || easingType > 0b11011) {
			easingType = 0;
		}

		this.easing = easingType * 1349270789;
		this.value = Easing.ease(0, frames, easingType, (byte) -8);
	}

	/**
	 * Converts elapsed/duration into a progress d clamped to [0,1], where a duration of 0 or less
	 * counts as finished (d = 1), and maps d through the curve chosen by type. Progress at or past
	 * either end returns exactly 0.0 or 1.0 for every type, so curves that overshoot midway still
	 * start and finish on the endpoints. Types 1-3 are sine, 4-6 quadratic, 7-9 cubic, 10-12
	 * quartic, 13-15 quintic, 16-18 exponential, 19-21 circular, 22-24 back and 25-27 elastic,
	 * each in the order in, out, in-out; any other type is linear.
	 */
	public static double ease(int elapsed, int duration, int type) {
		double d;
		// The ratio is computed in float before clamping; elapsed 5 over duration 10 gives d =
		// 0.5.
		if (duration > 0) d = Math.max(0.0F, Math.min(1.0F, (float) elapsed / duration));
		else d = 1.0;

		if (!(d <= 0.0) && !(d >= 1.0)) {
			switch (type) {
				case 1 -> {
					return 1.0 - Math.cos(d * Math.PI / 2.0);
				}
				case 2 -> {
					return Math.sin(d * Math.PI / 2.0);
				}
				case 3 -> {
					return -(Math.cos(d * Math.PI) - 1.0) / 2.0;
				}
				case 4 -> {
					return d * d;
				}
				case 5 -> {
					return 1.0 - (1.0 - d) * (1.0 - d);
				}
				// The in-out forms split at d = 0.5: at d = 0.25 this gives 2 * 0.0625 = 0.125,
				// and the second half mirrors it.
				case 6 -> {
					return d < 0.5 ? 2.0 * d * d : 1.0 - Math.pow(-2.0 * d + 2.0, 2.0) / 2.0;
				}
				case 7 -> {
					return d * d * d;
				}
				case 8 -> {
					return 1.0 - Math.pow(1.0 - d, 3.0);
				}
				case 9 -> {
					return d < 0.5 ? 4.0 * d * d * d : 1.0 - Math.pow(-2.0 * d + 2.0, 3.0) / 2.0;
				}
				case 10 -> {
					return d * d * d * d;
				}
				case 11 -> {
					return 1.0 - Math.pow(1.0 - d, 4.0);
				}
				case 12 -> {
					return d < 0.5 ? 8.0 * d * d * d * d : 1.0 - Math.pow(-2.0 * d + 2.0, 4.0) / 2.0;
				}
				case 13 -> {
					return d * d * d * d * d;
				}
				case 14 -> {
					return 1.0 - Math.pow(1.0 - d, 5.0);
				}
				case 15 -> {
					return d < 0.5 ? 16.0 * d * d * d * d * d : 1.0 - Math.pow(-2.0 * d + 2.0, 5.0) / 2.0;
				}
				case 16 -> {
					return Math.pow(2.0, 10.0 * d - 10.0);
				}
				case 17 -> {
					return 1.0 - Math.pow(2.0, -10.0 * d);
				}
				case 18 -> {
					return d < 0.5 ? Math.pow(2.0, 20.0 * d - 10.0) / 2.0 : (2.0 - Math.pow(2.0, -20.0 * d + 10.0)) / 2.0;
				}
				case 19 -> {
					return 1.0 - Math.sqrt(1.0 - Math.pow(d, 2.0));
				}
				case 20 -> {
					return Math.sqrt(1.0 - Math.pow(d - 1.0, 2.0));
				}
				case 21 -> {
					return d < 0.5 ? (1.0 - Math.sqrt(1.0 - Math.pow(2.0 * d, 2.0))) / 2.0 : (Math.sqrt(1.0 - Math.pow(-2.0 * d + 2.0, 2.0)) + 1.0) / 2.0;
				}
				// Back-in dips below zero before rising: at d = 0.5 it gives 0.3377 - 0.4254 =
				// -0.0877.
				case 22 -> {
					return 2.70158 * d * d * d - 1.70158 * d * d;
				}
				case 23 -> {
					double shifted = d - 1.0;
					return 1.70158 * Math.pow(shifted, 2.0) + (2.70158 * Math.pow(shifted, 3.0) + 1.0);
				}
				case 24 -> {
					double scaled;
					if (d < 0.5) {
						scaled = Math.pow(2.0 * d, 2.0) * (7.189819 * d - 2.5949095);
					} else {
						double shifted = 2.0 * d - 2.0;
						scaled = 2.0 + Math.pow(shifted, 2.0) * (3.5949095 * shifted + 2.5949095);
					}

					return scaled / 2.0;
				}
				// The elastic cases oscillate with an amplitude that grows (in) or decays (out) by
				// powers of two, so values can leave [0,1] between the endpoints.
				case 25 -> {
					double amplitude = -Math.pow(2.0, 10.0 * d - 10.0);
					return amplitude * Math.sin((10.0 * d - 10.75) * 2.0943951023931953);
				}
				case 26 -> {
					return Math.pow(2.0, -10.0 * d) * Math.sin((10.0 * d - 0.75) * 2.0943951023931953) + 1.0;
				}
				case 27 -> {
					double sin = Math.sin((20.0 * d - 11.125) * 1.3962634015954636);
					return d < 0.5 ? -(Math.pow(2.0, 20.0 * d - 10.0) * sin) / 2.0 : Math.pow(2.0, -20.0 * d + 10.0) * sin / 2.0 + 1.0;
				}
				// Type 0 and any unlisted type return the progress unchanged.
				default -> {
					return d;
				}
			}

		} else return d <= 0.0 ? 0.0 : 1.0;
	}

	/**
	 * With a category, returns 20 when its unscaled rank equals 8 and 12 otherwise. With no
	 * category, only i equal to the constant below yields 12; any other i throws
	 * IllegalStateException, which is rethrown through Errors.wrap.
	 */
	public static final int resolveState(Category2 category, int i) {
		if (category != null) {
			try {
				if (category.rank * 1825474443 != 8) return 12;
				return 20;
			} catch (RuntimeException runtimeexception) {
				throw Errors.wrap(runtimeexception, "uu.ap()");
			}
		} else {
			if (i == -786310958) return 12;
			try {
				throw new IllegalStateException();
			} catch (RuntimeException runtimeexception) {
				throw Errors.wrap(runtimeexception, "uu.ap()");
			}
		}
	}

	/**
	 * Same clamping and curve table as ease, so both return the same result for the same
	 * arguments.
	 */
	public static double easeCurve(int elapsed, int duration, int type) {
		double d;
		if (duration > 0) d = Math.max(0.0F, Math.min(1.0F, (float) elapsed / duration));
		else d = 1.0;

		if (!(d <= 0.0) && !(d >= 1.0)) {
			switch (type) {
				case 1 -> {
					return 1.0 - Math.cos(d * Math.PI / 2.0);
				}
				case 2 -> {
					return Math.sin(d * Math.PI / 2.0);
				}
				case 3 -> {
					return -(Math.cos(d * Math.PI) - 1.0) / 2.0;
				}
				case 4 -> {
					return d * d;
				}
				case 5 -> {
					return 1.0 - (1.0 - d) * (1.0 - d);
				}
				case 6 -> {
					return d < 0.5 ? 2.0 * d * d : 1.0 - Math.pow(-2.0 * d + 2.0, 2.0) / 2.0;
				}
				case 7 -> {
					return d * d * d;
				}
				case 8 -> {
					return 1.0 - Math.pow(1.0 - d, 3.0);
				}
				case 9 -> {
					return d < 0.5 ? 4.0 * d * d * d : 1.0 - Math.pow(-2.0 * d + 2.0, 3.0) / 2.0;
				}
				case 10 -> {
					return d * d * d * d;
				}
				case 11 -> {
					return 1.0 - Math.pow(1.0 - d, 4.0);
				}
				case 12 -> {
					return d < 0.5 ? 8.0 * d * d * d * d : 1.0 - Math.pow(-2.0 * d + 2.0, 4.0) / 2.0;
				}
				case 13 -> {
					return d * d * d * d * d;
				}
				case 14 -> {
					return 1.0 - Math.pow(1.0 - d, 5.0);
				}
				case 15 -> {
					return d < 0.5 ? 16.0 * d * d * d * d * d : 1.0 - Math.pow(-2.0 * d + 2.0, 5.0) / 2.0;
				}
				case 16 -> {
					return Math.pow(2.0, 10.0 * d - 10.0);
				}
				case 17 -> {
					return 1.0 - Math.pow(2.0, -10.0 * d);
				}
				case 18 -> {
					return d < 0.5 ? Math.pow(2.0, 20.0 * d - 10.0) / 2.0 : (2.0 - Math.pow(2.0, -20.0 * d + 10.0)) / 2.0;
				}
				case 19 -> {
					return 1.0 - Math.sqrt(1.0 - Math.pow(d, 2.0));
				}
				case 20 -> {
					return Math.sqrt(1.0 - Math.pow(d - 1.0, 2.0));
				}
				case 21 -> {
					return d < 0.5 ? (1.0 - Math.sqrt(1.0 - Math.pow(2.0 * d, 2.0))) / 2.0 : (Math.sqrt(1.0 - Math.pow(-2.0 * d + 2.0, 2.0)) + 1.0) / 2.0;
				}
				case 22 -> {
					return 2.70158 * d * d * d - 1.70158 * d * d;
				}
				case 23 -> {
					double shifted = d - 1.0;
					return 1.70158 * Math.pow(shifted, 2.0) + (2.70158 * Math.pow(shifted, 3.0) + 1.0);
				}
				case 24 -> {
					double scaled;
					if (d < 0.5) {
						scaled = Math.pow(2.0 * d, 2.0) * (7.189819 * d - 2.5949095);
					} else {
						double shifted = 2.0 * d - 2.0;
						scaled = 2.0 + Math.pow(shifted, 2.0) * (3.5949095 * shifted + 2.5949095);
					}

					return scaled / 2.0;
				}
				case 25 -> {
					double amplitude = -Math.pow(2.0, 10.0 * d - 10.0);
					return amplitude * Math.sin((10.0 * d - 10.75) * 2.0943951023931953);
				}
				case 26 -> {
					return Math.pow(2.0, -10.0 * d) * Math.sin((10.0 * d - 0.75) * 2.0943951023931953) + 1.0;
				}
				case 27 -> {
					double sin = Math.sin((20.0 * d - 11.125) * 1.3962634015954636);
					return d < 0.5 ? -(Math.pow(2.0, 20.0 * d - 10.0) * sin) / 2.0 : Math.pow(2.0, -20.0 * d + 10.0) * sin / 2.0 + 1.0;
				}
				default -> {
					return d;
				}
			}

		} else return d <= 0.0 ? 0.0 : 1.0;
	}

	/**
	 * Moves the tween on one step and recomputes value through Easing.ease with the unscaled
	 * elapsed, duration and type; once elapsed reaches duration, further calls change nothing.
	 */
	public void advance(int i) {
		try {
			if (this.elapsed * 1382075685 < this.duration * -1510255345) {
				// This one guard value throws before any state changes; any other i advances the
				// tween.
				if (i == -43443157) throw new IllegalStateException();
				this.elapsed -= 1876654419;
				this.value = Easing.ease(this.elapsed * 1382075685, this.duration * -1510255345, this.easing * -1517811763, (byte) -40);
			}
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "uu.ad()");
		}
	}

	public double getValue() {
		return this.value;
	}

	/**
	 * Same result as getValue, reached through the error-wrapping path.
	 */
	public double readValue(int i) {
		try {
			return this.value;
		} catch (RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "uu.af()");
		}
	}

	public double peekValue() {
		return this.value;
	}

	/**
	 * Same update as advance, without a guard, and likewise only while elapsed is below duration.
	 */
	public void step() {
		if (this.elapsed * 1382075685 < this.duration * -1510255345) {
			this.elapsed -= 1876654419;
			this.value = Easing.ease(this.elapsed * 1382075685, this.duration * -1510255345, this.easing * -1517811763, (byte) -90);
		}
	}

	public double getCurrent() {
		return this.value;
	}

	/**
	 * step() called with the callers' trailing guard value.
	 */
	public void step(int guard) {
		this.step();
	}

	/**
	 * Identical to step; a finished tween is left unchanged.
	 */
	public void stepOnce() {
		if (this.elapsed * 1382075685 < this.duration * -1510255345) {
			this.elapsed -= 1876654419;
			this.value = Easing.ease(this.elapsed * 1382075685, this.duration * -1510255345, this.easing * -1517811763, (byte) -35);
		}
	}
}
