/*
 * Menu entry that carries a second string, label, which is what getDescription, getTooltip and
 * getLabel return; its fixed getters all report 1. The static drawTooltip draws text in a black
 * box with a white outline at (6, 6) and marks that area dirty. It then either plots a point on a
 * shared cache or draws a backdrop behind the text.
 */
package unnamed;

public class TooltipOption extends GroupEntry {

	static final int WIDTH_DEFAULT;
	static final int HEIGHT_DEFAULT;
	static DefinitionLoader2 labelCache;

	final ViewGroup viewGroup;

	String label;

	TooltipOption(ViewGroup viewGroup, String name, String label) {
		super(viewGroup, name);

		this.viewGroup = viewGroup;
		this.label = label;
	}

	static final void drawTooltip(String text, boolean showPanel, int guard) {
		try {
			// Nothing is drawn while tooltips are disabled.
			if (!client.tooltipEnabled) {
				if (guard == 1488096226) {
					throw new IllegalStateException();
				}

			} else {
				int paddingX = 4;
				int paddingY = 4;
				int spacingX = 10;
				int spacingY = 10;
				// Text wraps at 250 pixels. The box adds 4 pixels of padding on each side and 13
				// pixels per line, so two lines at most 100 pixels wide give a 108 by 34 box.
				int maxWidth = FontHolder.font.textWidth(text, -251 + 501);
				int lineCount = FontHolder.font.lineCount(text, 250);
				int width = maxWidth + paddingX + paddingX;
				int height = 13 * lineCount + paddingY + paddingY;

				int x = 6;
				int y = 6;
				SoftwareRasterizer2D.fillRect(x, y, width, height, 0);
				SoftwareRasterizer2D.drawRectOutline(x, y, width, height, 16777215);
				// Text starts at (10, 10), the box origin of 6 plus the 4-pixel padding.
				FontHolder.font.drawLines(text, spacingX, spacingY, maxWidth, 13 * lineCount, 16777215, -1, 1, 1, 0);
				Layout.markDirty(x, y, width, height, -1722162852);

				// The panel branch plots at the origin; otherwise a backdrop is drawn over the
				// same text area.
				if (showPanel) {
					if (guard == 1488096226) {
						throw new IllegalStateException();
					}

					RequestWorker.cache.plotPoint(0, 0);
				} else {
					MenuWidthHolder.drawBackdrop(spacingX, spacingY, maxWidth, 13 * lineCount, (byte) -70);
				}

			}
		} catch (RuntimeException runtimeException) {
			throw Errors.wrap(runtimeException, "fd.gl(" + ')');
		}
	}

	@Override
	public int getIndex(short guard) {
		return 1;
	}

	@Override
	public String getDescription() {
		return this.label;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public String getTooltip() {
		return this.label;
	}

	@Override
	public int getLevel() {
		return 1;
	}

	@Override
	public int getType() {
		return 1;
	}

	@Override
	public String getLabel(int guard) {
		try {
			return this.label;
		} catch (RuntimeException runtimeException) {
			throw Errors.wrap(runtimeException, "fd.w(" + ')');
		}
	}

	@Override
	public int getFlags() {
		return 1;
	}

	static {
		WIDTH_DEFAULT = 36 - 8;
		HEIGHT_DEFAULT = 38 + 7;
	}
}
