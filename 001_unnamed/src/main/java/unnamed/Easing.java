/*
 * Declares what transition classes such as Tween implement: starting, resetting or restarting a
 * transition from a Location and a StringLongSorter, shifting its endpoints, and writing the state
 * for a tick into a caller's Location. The static ease turns a tick count into a clamped linear
 * fraction, then reshapes it with one of 28 curve codes, falling back to linear for any other
 * code.
 */
package unnamed;

public abstract class Easing {

	public abstract boolean isUpdatedForward(Location currentState, int ticks, int cycle);
	public abstract boolean isUpdatedBackward(Location currentState, int ticks, int cycle);
	public abstract boolean advance(Location currentState, int tick, int ticks, int cycle);
	public abstract void setBounds(int dx, int dy);
    public abstract void start(Location animatable, StringLongSorter set, int ticks);
    public abstract void reset(Location animatable, StringLongSorter set, int ticks);
    public abstract void setTarget(int i, int j);
    public abstract void apply(int dx, int dy, byte ignored);
    public abstract void restart(Location animatable, StringLongSorter set, int ticks, byte flag);
    
	public static final int EASING_SCALE = 4096;
	
	public Easing() {
		
	}

	/**
	 * Any byte argument of 1 or more ends in IllegalStateException on every path, and the catch
	 * then wraps it via Errors.wrap, so callers must pass 0 or less.
	 */
	public static double ease(int currentTick, int totalTicks, int type, byte ignored) {
		try {
			double progress;
			if (totalTicks > 0) {
				if (ignored >= 1) {
					throw new IllegalStateException();
				}
				// The division is done in float and clamped to [0,1]: tick 5 of 20 gives 0.25,
				// tick 25 of 20 gives 1.0, and tick -3 gives 0.
				progress = (double)Math.max(0.0F, Math.min(1.0F, (float)currentTick / (float)totalTicks));
			} else {
				// A zero or negative total means the transition has no length, so it counts as
				// finished and no division by zero occurs.
				progress = 1.0D;
			}
			
			// Both endpoints return before the switch, so every curve yields exactly 0 and 1 there
			// even where its formula would not; case 16 at progress 0 would otherwise give 2^-10.
			if (progress <= 0.0D) {
				if (ignored >= 1) {
					throw new IllegalStateException();
				}
				return 0.0D;
			} else if (ignored >= 1) {
				throw new IllegalStateException();
			} else if (progress >= 1.0D) {
				return 1.0D;
			} else {
				double result;
				
				// After case 0 (linear), the codes come in threes of in, out and in-out variants:
				// sine 1-3, quadratic 4-6, cubic 7-9, quartic 10-12, quintic 13-15, exponential
				// 16-18, circular 19-21, then two overshooting families, 22-24 and 25-27.
				switch(type) {
					case 0:
						return progress;
						
					case 1:
						return 1.0D - Math.cos(progress * 3.141592653589793D / 2.0D);
						
					case 2:
						return Math.sin(progress * 3.141592653589793D / 2.0D);
						
					case 3:
						return -(Math.cos(progress * 3.141592653589793D) - 1.0D) / 2.0D;
						
					case 4:
						return progress * progress;
						
					case 5:
						return 1.0D - (1.0D - progress) * (1.0D - progress);
						
					case 6:
						// In-out curves switch formulas at half progress and mirror the in-curve:
						// quadratic at 0.25 gives 2*0.0625 = 0.125, and at 0.75 gives 1 - 0.5^2/2
						// = 0.875.
						if (progress < 0.5D) {
							if (ignored >= 1) {
								throw new IllegalStateException();
							}
							result = 2.0D * progress * progress;
						} else {
							result = 1.0D - Math.pow(-2.0D * progress + 2.0D, 2.0D) / 2.0D;
						}
						
						return result;
						
					case 7:
						return progress * progress * progress;
						
					case 8:
						return 1.0D - Math.pow(1.0D - progress, 3.0D);
						
					case 9:
						if (progress < 0.5D) {
							if (ignored >= 1) {
								throw new IllegalStateException();
							}
							result = 4.0D * progress * progress * progress;
						} else {
							result = 1.0D - Math.pow(-2.0D * progress + 2.0D, 3.0D) / 2.0D;
						}
						
						return result;
						
					case 10:
						return progress * progress * progress * progress;
						
					case 11:
						return 1.0D - Math.pow(1.0D - progress, 4.0D);
						
					case 12:
						return progress < 0.5D ? 8.0D * progress * progress * progress * progress : 1.0D - Math.pow(-2.0D * progress + 2.0D, 4.0D) / 2.0D;
						
					case 13:
						return progress * progress * progress * progress * progress;
						
					case 14:
						return 1.0D - Math.pow(1.0D - progress, 5.0D);
						
					case 15:
						if (progress < 0.5D) {
							if (ignored >= 1) {
								throw new IllegalStateException();
							}
							result = 16.0D * progress * progress * progress * progress * progress;
						} else {
							result = 1.0D - Math.pow(-2.0D * progress + 2.0D, 5.0D) / 2.0D;
						}
						
						return result;
						
					case 16:
						return Math.pow(2.0D, 10.0D * progress - 10.0D);
						
					case 17:
						return 1.0D - Math.pow(2.0D, -10.0D * progress);
						
					case 18:
						if (progress < 0.5D) {
							if (ignored >= 1) {
								throw new IllegalStateException();
							}
							return Math.pow(2.0D, 20.0D * progress - 10.0D) / 2.0D;
						} else {
							return (2.0D - Math.pow(2.0D, -20.0D * progress + 10.0D)) / 2.0D;
						}
						
					case 19:
						return 1.0D - Math.sqrt(1.0D - Math.pow(progress, 2.0D));
						
					case 20:
						return Math.sqrt(1.0D - Math.pow(progress - 1.0D, 2.0D));
						
					case 21:
						return progress < 0.5D ? (1.0D - Math.sqrt(1.0D - Math.pow(2.0D * progress, 2.0D))) / 2.0D : (Math.sqrt(1.0D - Math.pow(-2.0D * progress + 2.0D, 2.0D)) + 1.0D) / 2.0D;
						
					case 22:
						// This family leaves [0,1]: at 0.2 the result is 2.70158*0.008 -
						// 1.70158*0.04, about -0.046, and case 23 at 0.8 gives about 1.046.
						return 2.70158D * progress * progress * progress - 1.70158D * progress * progress;
						
					case 23:
						return (2.70158D * Math.pow(progress - 1.0D, 3.0D) + 1.0D) + 1.70158D * Math.pow(progress - 1.0D, 2.0D);
						
					case 24:
						if (progress < 0.5D) {
							if (ignored >= 1) {
								throw new IllegalStateException();
							}
							result = (7.189819D * progress - 2.5949095D) * Math.pow(2.0D * progress, 2.0D) / 2.0D;
						} else {
							result = (Math.pow(2.0D * progress - 2.0D, 2.0D) * (3.5949095D * (2.0D * progress - 2.0D) + 2.5949095D) + 2.0D) / 2.0D;
						}
						
						return result;
						
					case 25:
						return -Math.pow(2.0D, 10.0D * progress - 10.0D) * Math.sin((10.0D * progress - 10.75D) * 2.0943951023931953D);
						
					case 26:
						return Math.pow(2.0D, -10.0D * progress) * Math.sin((10.0D * progress - 0.75D) * 2.0943951023931953D) + 1.0D;
						
					case 27:
						// Both halves share this oscillation; the first half scales it by a power
						// of two rising toward the middle, and the second half scales it by one
						// decaying after the middle.
						double sin = Math.sin((20.0D * progress - 11.125D) * 1.3962634015954636D);
						
						return progress < 0.5D ? -(Math.pow(2.0D, 20.0D * progress - 10.0D) * sin) / 2.0D
								: Math.pow(2.0D, -20.0D * progress + 10.0D) * sin / 2.0D + 1.0D;
						
					default:
						return progress;
				}
				
			}
			
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tu.ar()");
		}
	}
}
