/*
 * Read access to minimum and maximum x and y, and an extent chosen by a mode byte.
 */
package unnamed;

public interface Bounds {

	public int getMinX();

	public int getMinY();

	public int getMaxX();

	public int getMaxY();

	public int getExtent(byte mode);

}
