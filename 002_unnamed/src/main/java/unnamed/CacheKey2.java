/*
 * Key object that pairs a scaled int with an optional object, so that equality and hashing agree.
 * The constructor stores the int times -1782441691, and every comparison and hashCode read it back
 * times -307864915. Two keys built from the same int and equal objects therefore compare equal and
 * hash alike.
 */
package unnamed;

public class CacheKey2 {
	/**
	 * The guest clan channel (clan opcode 3850, ByteArrayCopy.sendComponentAction with a negative slot).
	 */
	static ClanChannelImpl store;
	public final int hash;
	public Object key;


	public CacheKey2(int i)
	{
		this.hash = -1782441691 * i;
	}

	public CacheKey2(int i, Object obj)
	{
		this.hash = i * -1782441691;
		this.key = obj;

	}

	/**
	 * Returns Object's identity hash and ignores both the stored int and the key.
	 */
	public int identityHash()
	{
		return super.hashCode();
	}

	/**
	 * Keys match only when both keys are null or both are non-null, the scaled hashes agree, and
	 * the keys are equal; e.g. (5, null) against (5, "x") is false. sameKey and equalsKey run the
	 * same test.
	 */
	public boolean matchesKey(Object obj)
	{
		if (!(obj instanceof CacheKey2))
		{
			return false;

		}
		else
		{
			CacheKey2 soObj = (CacheKey2)obj;
			if (soObj.key == null && this.key != null)
			{
				return false;

			}
			else if (this.key == null && soObj.key != null)
			{
				return false;

			}
			else
			{
				return this.hash * -307864915 == soObj.hash * -307864915 && (soObj.key == null || soObj.key.equals(this.key));

			}
		}
	}

	public boolean sameKey(Object obj)
	{
		if (!(obj instanceof CacheKey2))
		{
			return false;

		}
		else
		{
			CacheKey2 soObj = (CacheKey2)obj;
			if (soObj.key == null && this.key != null)
			{
				return false;

			}
			else if (this.key == null && soObj.key != null)
			{
				return false;

			}
			else
			{
				return this.hash * -307864915 == soObj.hash * -307864915 && (soObj.key == null || soObj.key.equals(this.key));

			}
		}
	}

	/**
	 * Same rule as matchesKey, except that any RuntimeException from a key's equals is wrapped
	 * with the tag rm.equals.
	 */
	public boolean equals(Object obj)
	{
		try
		{
			if (!(obj instanceof CacheKey2))
			{
				return false;

			}
			else
			{
				CacheKey2 soObj = (CacheKey2)obj;
				if (soObj.key == null && this.key != null)
				{
					return false;

				}
				else if (this.key == null && soObj.key != null)
				{
					return false;

				}
				else
				{
					return this.hash * -307864915 != soObj.hash * -307864915 ? false : (soObj.key == null || soObj.key.equals(this.key));

				}
			}
		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "rm.equals(" + ')');
		}
	}

	public boolean equalsKey(Object obj)
	{
		if (!(obj instanceof CacheKey2))
		{
			return false;

		}
		else
		{
			CacheKey2 soObj = (CacheKey2)obj;
			if (soObj.key == null && this.key != null)
			{
				return false;

			}
			else if (this.key == null && soObj.key != null)
			{
				return false;

			}
			else
			{
				return this.hash * -307864915 == soObj.hash * -307864915 && (soObj.key == null || soObj.key.equals(this.key));

			}
		}
	}


	/**
	 * Returns the same product that equals compares, so keys that are equal always give equal hash
	 * codes.
	 */
	public int hashCode()
	{
		try
		{
			return this.hash * -307864915;

		}
		catch (RuntimeException e)
		{
			throw Errors.wrap(e, "rm.hashCode(" + ')');
		}
	}

}
