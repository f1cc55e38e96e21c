package unnamed;

import java.lang.ref.SoftReference;

/**
 * Cache node that holds its value through a SoftReference, so the collector may clear it under
 * memory pressure. ResourceCache turns aged strong entries into these and drops them once
 * getValue returns null.
 */
public class SoftValue extends WrapperBase
{
	SoftReference reference;

	SoftValue(Object value, int size)
	{
		super(size);
		this.reference = new SoftReference(value);
	}

	@Override
	Object getValue()
	{
		return this.reference.get();
	}

	@Override
	Object getStoredValue()
	{
		return this.reference.get();
	}

	@Override
	Object getCurrentValue()
	{
		return this.reference.get();
	}

	@Override
	boolean isSoft()
	{
		return true;
	}

	@Override
	boolean isEmpty()
	{
		return this.reference.get() == null;
	}

	@Override
	boolean isDirty()
	{
		return false;
	}

	@Override
	boolean isCached()
	{
		return false;
	}

	@Override
	boolean isLocked()
	{
		return false;
	}
}
