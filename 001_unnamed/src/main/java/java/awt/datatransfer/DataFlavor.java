package java.awt.datatransfer;

/**
 * The kind of data a transfer carries, by MIME type and Java class.
 */
public class DataFlavor
{
	public static final DataFlavor stringFlavor = new DataFlavor(String.class, "Unicode String");

	private final Class<?> representationClass;

	private final String humanPresentableName;

	public DataFlavor(Class<?> representationClass, String humanPresentableName)
	{
		this.representationClass = representationClass;
		this.humanPresentableName = humanPresentableName;
	}

	public String getHumanPresentableName()
	{
		return humanPresentableName;
	}

	public boolean equals(DataFlavor that)
	{
		return that != null && that.representationClass == representationClass;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof DataFlavor && equals((DataFlavor) o);
	}

	@Override
	public int hashCode()
	{
		return representationClass.hashCode();
	}
}
