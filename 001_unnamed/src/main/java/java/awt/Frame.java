package java.awt;

/**
 * A top-level window with a title.
 */
public class Frame extends Window
{
	private static final long serialVersionUID = 2673458971256075116L;

	private final String title;

	public Frame()
	{
		this("");
	}

	public Frame(String title)
	{
		this.title = title == null ? "" : title;
	}

	public String getTitle()
	{
		return title;
	}
}
