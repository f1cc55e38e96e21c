package unnamed;

/**
 * One step of the music work MidiManager runs in order: a task is polled until its step reports
 * it done, then its follow-up task (next) is queued. A task that fails records a message and ends.
 * The subclasses implement the step under one of the names below; every name runs the same step.
 */
public abstract class MidiService
{
	/**
	 * Task queued after this one completes, or null.
	 */
	MidiService next;
	boolean finished;
	boolean failed;
	boolean result;
	String error;
	String name;

	public MidiService(MidiService next)
	{
		this.next = next;
	}

	public boolean processTasks()
	{
		return drainTasks();
	}

	public boolean drainTasks()
	{
		return processTasks();
	}

	public boolean completeTasks()
	{
		return processTasks();
	}

	public boolean processTasks(int guard)
	{
		return processTasks();
	}

	public boolean flushTasks()
	{
		return processTasks();
	}

	public boolean processTasksLoop()
	{
		return processTasks();
	}

	public boolean processTasksOnce()
	{
		return processTasks();
	}

	/**
	 * Runs the step once; true when the task has completed, with or without an error.
	 */
	public boolean processTasksChecked(int guard)
	{
		return processTasks();
	}

	public boolean isFinished(int guard)
	{
		return processTasksChecked(guard);
	}

	public boolean isActive(int guard)
	{
		return processTasksChecked(guard);
	}

	/**
	 * The task's result, read once it has completed.
	 */
	public boolean getResult(int guard)
	{
		return this.result;
	}

	public boolean hasFailed(byte guard)
	{
		return this.failed;
	}

	public boolean hasError(byte guard)
	{
		return this.failed;
	}

	public String getErrorMessage(int guard)
	{
		return this.error;
	}

	public String getError(int guard)
	{
		return this.error;
	}

	public MidiService getNext(int guard)
	{
		return this.next;
	}

	public MidiService getNextTask(int guard)
	{
		return this.next;
	}

	/**
	 * Ends the task with an error message.
	 */
	void setError(String message, byte guard)
	{
		this.error = message;
		this.failed = true;
		this.finished = true;
	}

	void recordError(String message, byte guard)
	{
		setError(message, guard);
	}
}
