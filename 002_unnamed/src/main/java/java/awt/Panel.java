/*
 * Container that can take its layout manager directly at construction.
 */
package java.awt;

public class Panel extends Container
{
	private static final long serialVersionUID = -2728009084054400034L;

	public Panel()
	{
	}

	public Panel(LayoutManager layout)
	{
		this.setLayout(layout);
	}
}
