/*
 * Holds the bounds, midpoints, plane, depth and edge values of one occluder as package-visible
 * fields. It also carries two static helpers: one sets the camera status message, and one records
 * the applet and its name in AppletHolder.
 */
package unnamed;

import java.applet.Applet;

import net.runelite.rs.api.RSOccluder;

public final class OccluderData implements RSOccluder {

	static int threshold;
	int minX;
	int minY;
	int maxY;
	int maxX;
	int midX;
	int midY;
	int startX;
	int startY;
	int endX;
	int endY;
	int planeA;
	int planeB;
	int depthA;
	int depthB;
	int edgeA;
	int edgeB;
	int edgeC;
	int edgeD;

	OccluderData() {
	}

	static void setStatusMessage(String message, byte check) {
		try {
			if (message != null && !message.isEmpty()) {
				if (check >= 0) {
					return;
				}

				// A message whose first character is '#' is blanked, as are null and empty
				// messages.
				if (message.charAt(0) == 35) {
					message = "";
				}
			} else {
				message = "";
			}

			Camera.statusMessage = message;
		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "hx.af(" + ')');
		}
	}

	public static void initAppletContext(Applet applet, String name, int check) {
		try {
			AppletHolder.applet = applet;
			if (name != null) {
				if (check == 830758527) {
					throw new IllegalStateException();
				}

				AppletHolder.appletName = name;
			}

		} catch (RuntimeException exception) {
			throw Errors.wrap(exception, "hx.f(" + ')');
		}
	}
}
