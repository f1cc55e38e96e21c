/*
 * Switches the given layout params so the window draws into display cutouts on the short screen
 * edges.
 */
package net.runelite.mp;

import android.view.WindowManager;

public final class CutoutModeShortEdges {
    public static void applyCutoutShortEdges(WindowManager.LayoutParams p) {
        p.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
