/*
 * Static helpers for hex color strings and for asserting the main thread.
 */
package util;

import android.os.Looper;

public final class CommonUtils {

    /**
     * "#RRGGBB" to {r, g, b}.
     */
    public static int[] hexToRgb(String hex) {
        // Skips the first character, so "#00FF7F" parses to 0x00FF7F and gives {0, 255, 127}.
        int rgb = Integer.parseInt(hex.substring(1), 16);
        return new int[]{(rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF};
    }

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main UI thread.");
        }
    }
}
