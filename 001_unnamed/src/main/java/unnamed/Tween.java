/*
 * Implements Easing as a timed move of a Location from startState to endState. start, reset and
 * restart copy the caller's Location and the sorter's entries into the two states, take startTime
 * from ticks - 1, and take endTime from the sorter's count plus DURATION_TICKS. advance and the
 * two isUpdated methods then write the interpolated x, z and plane rotation back into the caller's
 * Location. startTime and endTime are only written and read through multiplication by int
 * constants.
 */
package unnamed;

public class Tween extends Easing {

	public static final int EIGHT = 8;

	static final int ONE = 1;

	public static final int FIFTY_ONE = 51;

	static final int SINGLE = 1;

	/**
	 * Encoded offset added to the target's time to form the end time.
	 */
	final static int DURATION_TICKS = (client.transitionTicks * -1250041409) - 629482143;

	/**
	 * The start state of an easing transition.
	 */
	final Location startState = new Location();
	
	/**
	 * The end state of an easing transition.
	 */
	final Location endState = new Location();

	/**
	 * The start time of the current easing transition.
	 */
	int startTime = 0;

	/**
	 * The end time of the current easing transition.
	 * <p>
	 * 
	 * If this is not after the {@link #startTime}, the end state is applied directly.
	 */
	int endTime = 0;

	/**
	 * An end not after the start means the transition has no length, and copying endState outright
	 * also keeps progress from dividing by zero.
	 */
	@Override
	public boolean advance(Location currentState, int ticks, int cycle, int ytdHd) {
		if (startTime * -795039625 >= 1909085059 * endTime) {
			currentState.copyFromState(endState);
			return true;
		}
		
		// Adds PreciseTimer.lastRatio to the whole tick: tick 10 with ratio 0.5 and times 8 to 12
		// gives (10.5 - 8) / 4 = 0.625.
		float tick = (float) ticks + (float) PreciseTimer.lastRatio;
		float progress = progress(tick, -795039625 * startTime, 1909085059 * endTime);
		interpolateState(startState, endState, progress, currentState);
		// interpolateState clamps the written state, but this flag tests the unclamped value, so
		// it turns true at the first tick at or past the end.
		return progress >= 1F;
	}

	@Override
	public void setBounds(int dx, int dy) {
		Location.translate(startState, dx, dy, -403939663);
		Location.translate(endState, dx, dy, -1577881779);
	}

	@Override
	public boolean isUpdatedForward(Location currentState, int ticks, int cycle) {
		if (startTime * -795039625 >= 1909085059 * endTime) {
			currentState.copyFromWith(endState, 430585827);
			return true;
		}
		
		int start = -1952902582 * startTime;
		// Uses the whole tick without lastRatio; the difference is cast to float before dividing
		// so the fraction is not truncated to 0.
		float progress = (float) (ticks - start) / (287005132 * endTime - start);
		interpolateState(startState, endState, progress, currentState);
		return progress >= 1F;
	}

	@Override
	public boolean isUpdatedBackward(Location currentState, int ticks, int cycle) {
		if (startTime * -795039625 >= 1909085059 * endTime) {
			
			currentState.copyFromWith(endState, 121642475);
			return true;
			
		}
		
		int start = -795039625 * startTime;
		float progress = (float) (ticks - start) / (1909085059 * endTime - start);
		interpolateState(startState, endState, progress, currentState);
		return progress >= 1F;
	}

	@Override
	public void restart(Location currentState, StringLongSorter set, int ticks, byte ytdHd) {
		try {
			startState.copyFromWith(currentState, 1821526418);
			endState.copyFromWith(set.entries, -1024464866);
			
			startTime = (ticks - 1) * -196759225;
			endTime = (set.count * -612487155) + (1196486689 * DURATION_TICKS);
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tq.ap()");
		}
	}

	@Override
	public void reset(Location currentState, StringLongSorter set, int ticks) {
		startState.copyFromWith(currentState, 133843578);
		endState.copyFromWith(set.entries, 61175016);

		startTime = (ticks - 1) * -196759225;
		endTime = (set.count * -612487155) + (940321554 * DURATION_TICKS);
	}

	@Override
	public void setTarget(int localScenesPoolSize, int entityCount) {
		Location.translate(startState, localScenesPoolSize, entityCount, -1991184792);
		Location.translate(endState, localScenesPoolSize, entityCount, -1517812985);
	}

	@Override
	public void start(Location src, StringLongSorter time, int set) {
		startState.copyFromWith(src, -1239407469);
		endState.copyFromWith(time.entries, -1287910868);
		
		startTime = (set - 1) * 2059237882;
		endTime = (time.count * 1997987131) + (1196486689 * DURATION_TICKS);
	}

	public Tween() {
		
	}

	@Override
	public void apply(int dx, int dy, byte ignored) {
		try {
			
			Location.translate(startState, dx, dy, -657047389);
			Location.translate(endState, dx, dy, -1496749398);
			
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "tq.an()");
		}
	}

	/**
	 * Interpolates position and rotation between two states according to the
	 * clamped progress, taking the shorter way around for the rotation.
	 */
	 static void interpolateState(Location startState, Location endState, float progress, Location currentState) {
		if (progress < 0.0F) {
			progress = 0.0F;
		}

		if (progress > 1.0F) {
			progress = 1.0F;
		}

		// Deltas are taken between multiplied coordinates, and the scaled share goes to
		// IntMath.multiplyAddScale with the raw start and the same multiplier.
		int dx = (732307795 * endState.x) - (732307795 * startState.x);
		int dz = (-1276273555 * endState.z) - (-1276273555 * startState.z);

		currentState.x = IntMath.multiplyAddScale(startState.x, 732307795, (int) ((float) dx * progress), -1034761509);
		currentState.z = IntMath.multiplyAddScale(startState.z, -1276273555, (int) ((float) dz * progress), -164180635);

		// Rotation wraps at 2048, and the delta is brought into -1023..1024 so the turn takes the
		// short way: start 2000 and end 100 give (100 - 2000) & 2047 = 148, a forward turn through
		// 0 instead of 1900 back.
		int startRotation = startState.plane * 1903007061;
		int deltaRotation = (endState.plane * 1903007061) - startRotation & 2047;
		if (deltaRotation > 1024) {
			deltaRotation -= 2048;
		}

		// The sum is masked back into 0..2047 before being multiplied for storage, so a turn past
		// 2047 wraps to a small value.
		currentState.plane = (((startRotation + (int) ((float) deltaRotation * progress)) & 2047) * 1394982909);
	}

	/**
	 * No clamping here: a tick before startTime gives a negative fraction, one after endTime gives
	 * more than 1, and equal times give float infinity or NaN.
	 */
	public static float progress(float tick, int startTime, int endTime) {
		return (tick - (float) startTime) / (float) (endTime - startTime);
	}

	/**
	 * Same interpolation as interpolateState, but it goes through the Location getters and
	 * setters, with Math.max and Math.min doing the clamping.
	 */
	public static void interpolatePosition(Location startState, Location endState, float progress, Location target) {
		float clamp = Math.max(0.0F, Math.min(progress, 1.0F));
		int dx = endState.getXAlt(1429241870) - startState.getXAlt(1093409487);
		int dz = endState.getZAlt((byte)-25) - startState.getZAlt((byte)-99);
		
		target.setXz(startState.getXAlt(1129123027) + (int)((float)dx * clamp), startState.getZAlt((byte)-85) + (int)((float)dz * clamp), (byte)6);
		int startRotation = startState.getPlane((byte)-48);
		int delta = endState.getPlane((byte)86) - startRotation & 2047;
		if (delta > 1024) {
			delta -= 2048;
		}

		int newRotation = (int)((float)delta * clamp);
		target.setPlane(startState.getPlane((byte)-48) + newRotation, (byte)65);
	}
}
