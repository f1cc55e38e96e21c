package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * A skeletal animation of a sequence with a mayaAnimId (AnimSequence.mayaCache holds them). Its
 * file is read when the handle is made and decoded on the shared executor through a
 * VersionedTask, so a new handle may not be ready yet (hasFlag).
 *
 * The class also holds the Grand Exchange event list that the script opcodes sort and read.
 *
 * The animation file format is not described anywhere in this program, so loadVersion decodes
 * nothing: a handle has no base table and moves no bones.
 */
public class ModelHandle
{
	static ThreadPoolExecutor executor;

	/**
	 * Processor count, kept encoded (written times 1902432927, read times 1097451871).
	 */
	static int threadCount;

	static PfList list;

	final int id;
	PackedTable packedTable;
	boolean hasAlpha;
	Future task;

	public ModelHandle(Archive animArchive, Archive baseArchive, int id)
	{
		this.id = id;
		byte[] data = animArchive.takeFileFlat(id);
		this.task = executor.submit(new VersionedTask(this, new ByteStream(data), 0));
	}

	/**
	 * Whether the animation's file can be read now (requesting it otherwise). Where its base table
	 * lies is part of the file format, which this program does not have, so baseArchive is not
	 * checked.
	 */
	public static boolean isLoaded(Archive animArchive, Archive baseArchive, int id, int guard)
	{
		return animArchive.tryLoadFlat(id);
	}

	/**
	 * Nothing is read from the animation data.
	 */
	void loadVersion(ByteStream stream, int version, int guard)
	{
	}

	/**
	 * Whether the decode task has finished.
	 */
	public boolean hasFlag(short guard)
	{
		return this.task.isDone();
	}

	/**
	 * Whether the animation changes face transparency, so a model it moves needs its own alphas.
	 */
	public boolean isReadyFor(byte guard)
	{
		return this.hasAlpha;
	}

	public static int getKey(ModelHandle handle, byte guard)
	{
		return handle.id;
	}

	/**
	 * Poses one bone of the skeleton for frame; without decoded curves the bone keeps its pose.
	 */
	public void sendSlot(int frame, ModelBuffer bone, int index, int key, short guard)
	{
	}
}
