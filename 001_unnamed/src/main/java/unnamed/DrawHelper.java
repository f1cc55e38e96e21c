/*
 * Static drawing helpers: one shuts down an AsyncLoader's executor and drops the reference, the
 * other places a sprite around a region's centre after rotating its offset by the camera yaw.
 */
package unnamed;

public class DrawHelper {

	public static final int FLAG_ONE	=	1;
	public static final int FLAG_ZERO	=	0;
	static final int FIFTY = 50;
	static final int SIX_HUNDRED = 600;

	public static void shutdownThread(AsyncLoader worker) {
		worker.executor.shutdown();
		worker.executor = null;
	}

	public static final void drawRotatedSprite(int originX, int originY, int centerX, int centerY, Sprite sprite, Region zoom, int guard) {
		if(sprite == null) return;
		try {
			try {
				int mapAngle = client.cameraYaw * -822079937 & 2047;
				int dx = centerX * centerX + centerY * centerY;
				// dx is the squared offset length, so offsets beyond 80 units (6400) are skipped;
				// for example, (70, 50) gives 7400.
				if(dx <= 6400) {
					int sinA = Renderer.sinTable[mapAngle];
					int cosA = Renderer.cosTable[mapAngle];
					// Rotates the offset by the sin and cos table entries, and >> 16 scales the
					// fixed-point product back down.
					int dstX = (centerY * sinA + centerX * cosA) >> 16;
					int dstY = (centerY * cosA - centerX * sinA) >> 16;
					// Between 50 and 80 units the sprite is drawn clipped to the region's starts
					// and spans; (30, 40) gives exactly 2500 and takes the plain draw.
					if(dx > 2500) { // far from the centre: draw clipped to the region's shape
						dstX += zoom.originX * 1125397623 / 2;
						dstX -= sprite.width / 2;
						dstY = zoom.originY * 2137417273 / 2 - dstY;
						dstY -= sprite.height / 2;
						sprite.drawClipped(dstX, dstY, originX, originY, 1125397623 * zoom.originX, 2137417273 * zoom.originY, zoom.starts, zoom.spans);
					} else {
						dstX += originX + (zoom.originX * 1125397623 / 2);
						dstX -= sprite.width / 2;

						dstY = zoom.originY * 2137417273 / 2 + originY - dstY;
						dstY -= sprite.height / 2;
						sprite.draw(dstX, dstY);
					}
				}
			} catch (RuntimeException e) {
				throw Errors.wrap(e, "ot.nc()");
			}
		} catch (Exception e) {
			// drawing errors are ignored
		}
	}
	public DrawHelper() throws Throwable {
		throw new Error();
	}
}
