package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * C11: a component's size follows its base value and size mode against the parent, as the
 * script opcodes set them (ModelCache2's setsize: base times -676756989, mode times 1383657693).
 */
public class WidgetSizeModeTest
{
	@Test
	public void sizeFollowsModeAgainstParent()
	{
		CacheStore widget = new CacheStore();
		widget.rawWidth = 100 * -676756989;
		widget.widthAlignment = 0;
		widget.rawHeight = 40 * -223339757;
		widget.heightAlignment = 1 * -462080729;

		ResourceUtils.updateWidgetPosition(widget, 500, 300, false, 0);

		assertEquals(100, widget.width * -1805166981);
		assertEquals(260, widget.height * -2133353239);

		// Mode 2: the base is a share of 16384 of the parent.
		widget.rawWidth = 8192 * -676756989;
		widget.widthAlignment = 2 * 1383657693;
		ResourceUtils.updateWidgetPosition(widget, 500, 300, false, 0);

		assertEquals(250, widget.width * -1805166981);
	}
}
