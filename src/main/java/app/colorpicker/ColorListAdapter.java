/*
 * Backs a list of named colors. The constructor copies the map's entries into a list, and the
 * HashMap's iteration order fixes each row's position. Each row shows the key as the name and the
 * value as hex text and swatch color. NearestColorMatcher sets selectedPosition and calls
 * notifyDataSetChanged to move the highlight.
 */
package app.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrolio.pictint.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ColorListAdapter extends BaseAdapter {
    public final ArrayList entries;
    public final LayoutInflater inflater;
    /**
     * -1 matches no row, so nothing is highlighted until a match is chosen.
     */
    public int selectedPosition = -1;

    public ColorListAdapter(Context context, HashMap colorMap) {
        this.entries = new ArrayList(colorMap.entrySet());
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return this.entries.size();
    }

    public final Object getItem(int i) {
        return this.entries.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.inflater.inflate(R.layout.list_item_color, viewGroup, false);
        }
        RelativeLayout colorPreview = view.findViewById(R.id.color_preview);
        TextView colorNameText = view.findViewById(R.id.text_color_name);
        TextView hexValueText = view.findViewById(R.id.text_hex_value);
        Map.Entry entry = (Map.Entry) this.entries.get(i);
        String key = (String) entry.getKey();
        String value = (String) entry.getValue();
        colorNameText.setText(key);
        hexValueText.setText(value);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // map value must be a color string such as #RRGGBB.
        colorPreview.setBackgroundColor(Color.parseColor(value));
        // Both branches set the background because row views are reused. Without the else branch,
        // a recycled row that had been highlighted would stay gray.
        if (i == this.selectedPosition) {
            view.setBackgroundColor(Color.LTGRAY);
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        return view;
    }
}
