/*
 * Linked task record with a volatile result and state, where state starts at 0.
 */
package unnamed;

public class TaskNode {
	public static final int FLAG_READY = 2;
	public static final int FLAG_DONE = 1;
	int priority;
	TaskNode next;
	public int index;
	public volatile Object result;
	Object owner;
	public volatile int state = 0;
}
