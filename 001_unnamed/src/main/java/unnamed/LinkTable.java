package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * One reflection-check request, as TileProjector.loadReflectionTable reads it: per entry the kind
 * of lookup, the resolved field or method, an int argument, the serialized method arguments, and a
 * status that stays 0 on success or holds the negative failure code. Queued on
 * ReflectLinker.pendingQueue until its reply is sent.
 */
public class LinkTable
{
	/** Number of entries; written * 1544709131, read * 963250083. */
	int size;
	/** Request id echoed in the reply; written * -159673163, read * 1193523613. */
	int id;
	int[] kinds;
	int[] statuses;
	Field[] fields;
	int[] intArgs;
	Method[] methods;
	byte[][][] argBlobs;
}
