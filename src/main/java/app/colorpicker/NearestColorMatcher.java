/*
 * Handles a picked color for PicTint. It writes the color's hex form and swatch, then finds the
 * colorMap entry whose hex value is nearest in RGB space. It highlights and scrolls to that entry
 * in PicTint's list and shows the R, G and B values as the list title. The adapter must hold the
 * same names as colorMap, because the match is looked up in it by key, ignoring case.
 */
package app.colorpicker;

import com.valrolio.pictint.PicTint;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import util.CommonUtils;

public final class NearestColorMatcher implements ColorPickListener {

    public final PicTint tint;
    public final HashMap colorMap;

    public NearestColorMatcher(PicTint tint, HashMap colorMap) {
        this.tint = tint;
        this.colorMap = colorMap;
    }

    public final void showColor(int color) {
        // 1. Update UI with selected color
        tint.defaultColorHex = String.format("#%06X", 0xFFFFFF & color);
        tint.hexValueText.setText(tint.defaultColorHex);
        tint.colorLayout.setBackgroundColor(color);

        int[] userRgb = CommonUtils.hexToRgb(tint.defaultColorHex);
        String closestColorName = null;
        double minDistance = Double.MAX_VALUE;

        // 2. Find the nearest color
        for (Map.Entry entry : (Set<Map.Entry>) this.colorMap.entrySet()) {
            String entryHex = (String) entry.getValue();
            int[] entryRgb = CommonUtils.hexToRgb(entryHex);
            int rDiff = userRgb[0] - entryRgb[0];
            int gDiff = userRgb[1] - entryRgb[1];
            int bDiff = userRgb[2] - entryRgb[2];
            // This is Euclidean distance on 0 to 255 channels: #FF0000 against #FE0101 gives
            // sqrt(3) ≈ 1.73. The strict < keeps the first entry met on a tie. An empty map leaves
            // closestColorName null, so no row matches.
            double distance = Math.sqrt(Math.pow(rDiff, 2) + Math.pow(gDiff, 2) + Math.pow(bDiff, 2));
            if (distance < minDistance) {
                minDistance = distance;
                closestColorName = (String) entry.getKey();
            }
        }

        // 3. Programmatically scroll to and highlight the nearest color in the list
        int matchedPosition = -1;
        for (int i = 0; i < tint.colorAdapter.getCount(); i++) {
            Map.Entry item = (Map.Entry) tint.colorAdapter.getItem(i);
            if (((String) item.getKey()).equalsIgnoreCase(closestColorName)) {
                matchedPosition = i;
                break;
            }
        }

        if (matchedPosition != -1) {
            tint.colorAdapter.selectedPosition = matchedPosition;
            tint.colorAdapter.notifyDataSetChanged();
            tint.colorList.smoothScrollToPosition(matchedPosition);
        }

        // 4. Update RGB title
        String hexString = tint.defaultColorHex.startsWith("#") ? tint.defaultColorHex.substring(1) : tint.defaultColorHex;
        // The components are parsed back from the formatted hex, so #FF8000 gives R: 255 G: 128 B:
        // 0.
        int r = Integer.parseInt(hexString.substring(0, 2), 16);
        int g = Integer.parseInt(hexString.substring(2, 4), 16);
        int b = Integer.parseInt(hexString.substring(4, 6), 16);
        tint.listTitleText.setText("R: " + r + " G: " + g + " B: " + b);
    }
}
