package unnamed;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders HeaderBuilder's accept entries (content type to quality) by quality, highest first, as
 * an Accept header lists them.
 */
public class QualityComparator implements Comparator<Map.Entry>
{
	/** Tested by a script opcode (AnimatedDynamicObject): set or not. */
	static Object qualityFlag;

	final HeaderBuilder builder;

	QualityComparator(HeaderBuilder builder)
	{
		this.builder = builder;
	}

	@Override
	public int compare(Map.Entry first, Map.Entry second)
	{
		return Float.compare((Float) second.getValue(), (Float) first.getValue());
	}
}
