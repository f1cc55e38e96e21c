package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings that the update spans (BaseSpan subclasses) write into. Each span decodes its values
 * and hands them over already decoded, so every field here holds its plain value. The flag bytes
 * and text are set by the spans directly; the other values go through the writers below.
 */
public class ByteSink
{
	/**
	 * The config archive ObjectDefinition2 reads its group-3 files from; null until set, and
	 * cleared again with ClientHelper2.sceneGraph.
	 */
	public static Archive archive;

	public boolean hidden;

	public byte saturation;

	public byte brightness;

	public byte hueIndex;

	public byte lightness;

	public String text;

	/**
	 * Records from writeRecord, putEntry and writeEntry(long, ...), in the order they were written.
	 */
	public final List<Entry> entries = new ArrayList<>();

	/**
	 * Names by id, from writeEntry(int, ...). A later name for the same id replaces the earlier one.
	 */
	public final Map<Integer, String> names = new HashMap<>();

	/**
	 * Longs by index, from writeIndexedLong.
	 */
	public final Map<Integer, Long> longs = new HashMap<>();

	public int intValue;

	public int version;

	public int field;

	public int headerVersion;

	public byte flags;

	public int value;

	public boolean enabled;

	public int x;

	public int y;

	/**
	 * One record: a key (or account id), a name and an int that is 0 where the writer has none.
	 */
	public static class Entry
	{
		public final long key;

		public final String name;

		public final int value;

		Entry(long key, String name, int value)
		{
			this.key = key;
			this.name = name;
			this.value = value;
		}
	}

	public static void writeIndexedLong(ByteSink sink, int index, long value)
	{
		sink.longs.put(index, value);
	}

	public void writeRecord(long id, String name, int guard)
	{
		this.entries.add(new Entry(id, name, 0));
	}

	public void putEntry(long key, String text, int value, int guard)
	{
		this.entries.add(new Entry(key, text, value));
	}

	public void writeEntry(long key, String name, int version, int guard)
	{
		this.entries.add(new Entry(key, name, version));
	}

	public void writeEntry(int id, String name, byte guard)
	{
		this.names.put(id, name);
	}

	public void writeInt(int value, byte guard)
	{
		this.intValue = value;
	}

	public void writeInt(int version, int guard)
	{
		this.version = version;
	}

	public void writeField(int value, int guard)
	{
		this.field = value;
	}

	public void writeHeader(int version, byte flags, int guard)
	{
		this.headerVersion = version;
		this.flags = flags;
	}

	public void writeValue(int value, boolean enabled, int guard)
	{
		this.value = value;
		this.enabled = enabled;
	}

	public void writePair(int x, int y, short guard)
	{
		this.x = x;
		this.y = y;
	}

	/**
	 * Lays out the children of parent against its scroll size, or against its own size where that
	 * scroll size is 0 (width and height fall back separately): first the static children in
	 * entries (matched on parent's id and childIndex), then its dynamic children (child id -1),
	 * then the sub-interface open on it, when that group is loaded.
	 */
	public static void revalidateChildren(CacheStore[] entries, CacheStore parent, boolean force, byte guard)
	{
		int width = parent.scrollWidth * -870665995 != 0 ? parent.scrollWidth * -870665995 : parent.width * -1805166981;
		int height = parent.scrollHeight * 944072121 != 0 ? parent.scrollHeight * 944072121 : parent.height * -2133353239;
		SceneUtil.updateEntries(entries, 0, entries.length - 1, parent.id * 171818037, parent.childIndex * -744024149, width, height, force, (byte) 24);
		if (parent.children != null)
		{
			SceneUtil.updateEntries(parent.children, 0, parent.children.length - 1, parent.id * 171818037, -1, width, height, force, (byte) 24);
		}

		ActorNode node = (ActorNode) ChainedHashTable.findByKeyOf(client.openInterfaces, parent.id * 171818037);
		if (node != null)
		{
			int group = node.groupId * -450283911;
			if (ModelCache2.loadModelStaticChecked(Cache.modelCache, group, (byte) 28))
			{
				CacheStore[] models = Cache.modelCache.models[group];
				SceneUtil.updateEntries(models, 0, models.length - 1, -1, -1, width, height, force, (byte) 24);
			}
		}
	}
}
