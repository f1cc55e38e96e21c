package net.runelite.rs.api;

public interface RSEvictingDualNodeHashTable
{
	RSDualNode get(long key);

	int getCapacity();

	RSIterableDualNodeQueue getDeque();

	RSDualNode getDualNode();

	int getRemainingCapacity();

	float getThreshold();

	int getTmpCapacity();

	void increaseCapacity(int newCapacity);

	boolean isTrashing();

	void put(RSDualNode node, long key);

	void reset();

	void resize(int newCapacity);

	void setCapacity(int capacity);

	void setHashTable(RSIterableNodeHashTable table);

	void setRemainingCapacity(int remaining);

	void setThreshold(float threshold);

	void setTmpCapacity(int tmpCapacity);
}
