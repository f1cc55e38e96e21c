package unnamed;

import java.util.ArrayList;

/**
 * fromUrgent records whether the update response being read matched a request in the urgent
 * table (true) or the prefetch table (false), so completion lowers the right in-flight count.
 * flagListeners are notified when the friend and ignore lists change.
 */
public class SessionFlags {

	static boolean fromUrgent;

	static ArrayList flagListeners = new ArrayList();
}
