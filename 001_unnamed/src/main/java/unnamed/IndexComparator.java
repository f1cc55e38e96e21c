/*
 * Orders PlayerActor objects by their multiplied flags field, returning the difference of the two
 * values, with the sign chosen by the reversed setting, and passing ties to the inherited
 * compareChecked. compare, compareEntries and compareEntriesAlt cast both arguments to PlayerActor
 * and route to compareWithFlag. A runtime failure in compare or compareWithFlag is rewrapped
 * through Errors.wrap with a method tag.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public class IndexComparator extends ComparatorChain {

	static ScheduledExecutorService scheduler;
	
	/**
	 * Fixed at construction; when true every comparison below returns the negated difference.
	 */
	final boolean reversed;
	

	public IndexComparator(boolean reverse) {
		
		reversed = reverse;
	}
	
	
	/**
	 * A null handle is ignored; otherwise only its onReset is called.
	 */
	public static void releaseHandle(Handle handle) {
		
		if (handle != null) {
			
			handle.onReset();
		}
	}
	
	
	@Override
	public int compare(Object a, Object b) {
		
		try {
			
			return compareWithFlag((PlayerActor)a, (PlayerActor)b, -1545155539);
			
		} catch (RuntimeException e) {
			
			throw Errors.wrap(e, "ed.compare()");
		}
	}
	

	public int compareByRank(PlayerActor a, PlayerActor b) {
		
		int f1 = b.flags * -727339729;
		int f2 = a.flags * -727339729;
		
		// Example: if b yields 5 and a yields 3, the plain branch returns 2, so a sorts after b
		// and higher values come first; reversed returns -2 instead.
		if (f1 != f2) {
			
			if (reversed) {
				
				return f2 - f1;
				
			} else {
				
				return f1 - f2;
			}
			
		} else {
			
			return compareChecked(a, b, -1510773138);
		}
	}

	
	public int compareByPriority(PlayerActor a, PlayerActor b) {
		
		int f1 = b.flags;
		int f2 = a.flags;
		
		if (f1 * -727339729 != -247653859 * f2) {
			
			if (reversed) {
				
				return f2 * -1500002594 - f1 * -1280101873;
				
			} else {
				
				return f1 * -1911859353 - f2 * -727339729;
			}
			
		} else {
			
			return compareChecked(a, b, -1944380653);
		}
	}

	
	public int compareByWeight(PlayerActor a, PlayerActor b) {
		
		int f1 = b.flags;
		int f2 = a.flags;
		
		if (f1 * -727339729 != 337591796 * f2) {
			
			if (reversed) {
				
				return f2 * -93496843 - f1 * 227088562;
				
			} else {
				
				return f1 * -727339729 - f2 * 577787021;
			}
			
		} else {
			
			return compareChecked(a, b, -1723270889);
		}
	}
	
	
	public int compareWithFlag(PlayerActor a1, PlayerActor a2, int a3) {

		try {

			// flags are stored encoded; multiplying decodes them
			int f1 = a2.flags * -727339729;
			int f2 = a1.flags * -727339729;



			if (f1 != f2) {
				
				// Only this one tag throws; every caller in this class passes a different value.
				if (a3 == -1023999147) {
					
					throw new IllegalStateException();
				}



				if (reversed) {



					return f2 - f1;
				}



				return f1 - f2;
			}



			// Equal values defer to compareChecked, so ties keep whatever order that method gives.
			return compareChecked(a1, a2, -1900093954);
			
		} catch (RuntimeException e) {
			
			throw Errors.wrap(e, "ed.ap()");
		}
	}
	

	public int compareEntries(Object a, Object b) {
		
		return compareWithFlag((PlayerActor)a, (PlayerActor)b, -631808756);
	}

	
	public int compareEntriesAlt(Object a, Object b) {
		
		return compareWithFlag((PlayerActor)a, (PlayerActor)b, 125508148);
	}
}
