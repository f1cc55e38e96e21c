package net.runelite.rs.api;

public interface RSDirectWrapper
{
	boolean isEmpty();

	boolean isDirty();

	Object getValue();

	Object getStoredValue();

	boolean isCached();

	Object getCurrentValue();

	boolean isLocked();
}
