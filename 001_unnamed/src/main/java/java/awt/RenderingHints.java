package java.awt;

import java.util.HashMap;
import java.util.Map;

public class RenderingHints extends HashMap<Object, Object>
{
	private static final long serialVersionUID = 1L;

	public abstract static class Key
	{
		private final int key;

		protected Key(int key)
		{
			this.key = key;
		}

		public abstract boolean isCompatibleValue(Object value);

		protected final int intKey()
		{
			return key;
		}
	}

	public RenderingHints(Map<Key, ?> init)
	{
		if (init != null)
			putAll(init);
	}

	public RenderingHints(Key key, Object value)
	{
		put(key, value);
	}
}
