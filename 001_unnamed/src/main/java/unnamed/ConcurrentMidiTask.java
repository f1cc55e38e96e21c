/*
 * Runs a list of MidiService sub-tasks side by side: each call polls every pending sub-task once,
 * and the group counts as finished when the list is empty. A finished sub-task is removed, and its
 * result is copied into this task's result. Any follow-up task it returns is appended so it is
 * polled later. The first finished sub-task that reports an error hands that error to this task,
 * drops all remaining sub-tasks and ends the group at once. All four polling methods follow this
 * scheme, and processTasksChecked also wraps runtime errors and throws IllegalStateException
 * unless given 1822823713.
 */
package unnamed;

import java.util.ArrayList;

public class ConcurrentMidiTask extends MidiService {

	static int instanceCount;
	static final byte SENTINEL_BYTE = 126;
	/**
	 * Pending sub-tasks in polling order; null slots may appear and are dropped on the next pass.
	 */
	ArrayList tasks;

	/**
	 * Clears three static fields held by other classes; any RuntimeException is rethrown wrapped
	 * with the "sv.an()" tag.
	 */
	public static void resetState(byte b) {
		try {
			ByteSink.archive = null;
			ClientHelper2.sceneGraph = null;
			ObjectDefinition2.sharedCounter = 0;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "sv.an()");
		}
	}

	/**
	 * The list is kept by reference, not copied, so the caller's list shrinks and grows as
	 * sub-tasks finish or add follow-ups.
	 */
	public ConcurrentMidiTask(MidiService midiFile, ArrayList taskList) {
		super(midiFile);
		tasks = taskList;
		name = "ConcurrentMidiTask";
	}

	// Finished sub-tasks are replaced by their follow-up task, if any; an error in one ends the whole group.
	@Override
	public boolean processTasks() {
		for (int i = 0; i < tasks.size(); i++) {
			MidiService taskData = (MidiService) tasks.get(i);
			if (taskData == null) {
				tasks.remove(i);
				// Stepping back after remove keeps i on the element that shifted into slot i;
				// without it that element would be skipped this pass.
				i--;
			} else if (taskData.processTasksChecked(1822823713)) {
				if (taskData.hasError((byte) -37)) {
					setError(taskData.getError(-1005394200), (byte) -61);
					tasks.clear();
					return true;
				}
				if (taskData.getNextTask(484176886) != null) {
					// The follow-up goes to the end and size() is re-read each iteration, so it is
					// polled in the same pass: with [A] where A finishes with follow-up B, the
					// list becomes [A,B], then [B] after removing A, and i returns to 0 for B.
					tasks.add(taskData.getNextTask(-1570648714));
				}
				// When several sub-tasks finish in one pass, the result of the last one handled is
				// the one kept.
				super.result = taskData.result;
				tasks.remove(i);
				i--;
			}
		}
		// Also true for a group built with an empty list, so such a group completes on its first
		// poll.
		if (tasks.isEmpty()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean processTasksChecked(int checkValue) {
		try {
			for (int i = 0; i < tasks.size(); i++) {
				if (checkValue != 1822823713)
					throw new IllegalStateException();
				MidiService taskData = (MidiService) tasks.get(i);
				if (taskData == null) {
					if (checkValue != 1822823713)
						throw new IllegalStateException();
					tasks.remove(i);
				} else {
					if (!taskData.processTasksChecked(1822823713))
						continue;
					if (taskData.hasError((byte) -25)) {
						if (checkValue != 1822823713)
							throw new IllegalStateException();
						setError(taskData.getError(-1589719457), (byte) -113);
						tasks.clear();
						return true;
					}
					if (taskData.getNextTask(-688349081) != null) {
						if (checkValue != 1822823713)
							throw new IllegalStateException();
						tasks.add(taskData.getNextTask(244377448));
					}
					super.result = taskData.result;
					tasks.remove(i);
				}
				// Runs for both removal branches (null slot and finished sub-task) so the shifted
				// element is not skipped.
				i--;
			}
			if (tasks.isEmpty()) {
				return true;
			}
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "sv.ap()");
		}
		return false;
	}

	@Override
	public boolean processTasksLoop() {
		for (int i = 0; i < tasks.size(); i++) {
			MidiService taskData = (MidiService) tasks.get(i);
			if (taskData == null) {
				tasks.remove(i);
				i--;
			} else if (taskData.processTasksChecked(1822823713)) {
				if (taskData.hasError((byte) -114)) {
					setError(taskData.getError(-793611013), (byte) -12);
					tasks.clear();
					return true;
				}
				if (taskData.getNextTask(-472859861) != null) {
					tasks.add(taskData.getNextTask(-8982425));
				}
				super.result = taskData.result;
				tasks.remove(i);
				i--;
			}
		}
		if (tasks.isEmpty()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean processTasksOnce() {
		for (int i = 0; i < tasks.size(); i++) {
			MidiService taskData = (MidiService) tasks.get(i);
			if (taskData == null) {
				tasks.remove(i);
				i--;
			} else if (taskData.processTasksChecked(1822823713)) {
				if (taskData.hasError((byte) -108)) {
					setError(taskData.getError(398385746), (byte) -2);
					tasks.clear();
					return true;
				}
				if (taskData.getNextTask(1046391345) != null) {
					tasks.add(taskData.getNextTask(-281414860));
				}
				super.result = taskData.result;
				tasks.remove(i);
				i--;
			}
		}
		if (tasks.isEmpty()) {
			return true;
		}
		return false;
	}
}
