package net.runelite.mp;

import android.view.WindowManager;

/**
 * Cutout mode helper — modifies layoutInDisplayCutoutMode on WindowManager.LayoutParams.
 */
public final class CutoutModeAlways {
    /**
     * Changes only the given params; the constant needs API 30 or later.
     */
    public static void applyCutoutAlways(WindowManager.LayoutParams p) {
        p.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
