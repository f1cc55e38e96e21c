/*
 * Defines three fixed alignment constants, each holding an id and a value that are stored
 * multiplied by constants. ordinal and getOrdinal both return the stored value times 589122881, so
 * they always agree; getOrdinal also wraps any RuntimeException.
 */
package unnamed;

import net.runelite.rs.api.RSVerticalAlignment;

public class VerticalAlignment implements IndexedValue, RSVerticalAlignment {
	static final int DEFAULT_PADDING = 41;
	static final int DEFAULT_SPACING = 8;
	static final int DEFAULT_HEIGHT = 69;
	static String label;
	static int counter;
	static final VerticalAlignment TOP = new VerticalAlignment(1, 0);
	static final VerticalAlignment CENTER = new VerticalAlignment(2, 1);
	static final VerticalAlignment BOTTOM = new VerticalAlignment(0, 2);
	public final int id;
	final int value;

	/**
	 * Both arguments are scaled before they are stored, so read id and value through their
	 * multipliers, not directly.
	 */
	VerticalAlignment(int id, int value) {
		this.id = id * 473137415;
		this.value = value * 863912641;
	}
    
    @Override
    public int getOrdinal(byte dummy) {
        int value;
        try {
            value = this.value;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, new StringBuilder().append("gd.f(").append(')').toString());
        }
        return value * 589122881;
    }
    
    @Override
	public int ordinal() {
		return this.value * 589122881;
	}
}
