/*
 * Supplies list rows for a fixed array of strings, each drawn in a typeface loaded from a bundled
 * font asset. The array is handed to ArrayAdapter, so the item count is the array length and
 * getItem(position) returns the string at that index. getView reuses the row the list offers when
 * there is one. A new row is inflated from view_sura_name, its text size is enlarged once, and a
 * holder is stored as the row's tag, so later reuse skips the lookup and keeps that size.
 */
package com.taldador.almushaf.toc;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.taldador.almushaf.R;

public class TocAdapter extends ArrayAdapter<String> {

    /**
     * Caches the row's text view; it is attached to the row with setTag and read back on reuse.
     */
    private class ViewHolder {
        TextView _tvText1;
    }

    /**
     * Applied only when a row is inflated; a 20px layout size becomes 28px.
     */
    private static final float FONT_SIZE_SCALE = 1.4f;

    private static final String TOC_FONT_FILE="fonts/QCF_BSML.ttf";
    /**
     * Rows appear in this array's order, one row per entry.
     */
    private static final String[] TOC_ITEMS = new String[] { "\uFB8D", "\uFB8E", "\uFB8F", "\uFB90", "\uFB91", "\uFB92",
            "\uFB93", "\uFB94", "\uFB95", "\uFB96", "\uFB97", "\uFB98", "\uFB99", "\uFB9A", "\uFB9B", "\uFB9C",
            "\uFB9D", "\uFB9E", "\uFB9F", "\uFBA0", "\uFBA1", "\uFBA2", "\uFBA3", "\uFBA4", "\uFBA5", "\uFBA6",
            "\uFBA7", "\uFBA8", "\uFBA9", "\uFBAA", "\uFBAB", "\uFBAC", "\uFBAD", "\uFBAE", "\uFBAF", "\uFBB0",
            "\uFBB1", "\uFBD3", "\uFBD4", "\uFBD5", "\uFBD6", "\uFBD7", "\uFBD8", "\uFBD9", "\uFBDA", "\uFBDB",
            "\uFBDC", "\uFBDD", "\uFBDE", "\uFBDF", "\uFBE0", "\uFBE1", "\uFBE2", "\uFBE3", "\uFBE4", "\uFBE5",
            "\uFBE6", "\uFBE7", "\uFBE8", "\uFBE9", "\uFBEA", "\uFBEB", "\uFBEC", "\uFBED", "\uFBEE", "\uFBEF",
            "\uFBF0", "\uFBF1", "\uFBF2", "\uFBF3", "\uFBF4", "\uFBF5", "\uFBF6", "\uFBF7", "\uFBF8", "\uFBF9",
            "\uFBFA", "\uFBFB", "\uFBFC", "\uFBFD", "\uFBFE", "\uFBFF", "\uFC00", "\uFC01", "\uFC02", "\uFC03",
            "\uFC04", "\uFC05", "\uFC06", "\uFC07", "\uFC08", "\uFC09", "\uFC0A", "\uFC0B", "\uFC0C", "\uFC0D",
            "\uFC0E", "\uFC0F", "\uFC10", "\uFC11", "\uFC12", "\uFC13", "\uFC14", "\uFC15", "\uFC16", "\uFC17",
            "\uFC18", "\uFC19", "\uFC1A", "\uFC1B", "\uFC1C", "\uFC1D", "\uFC1E", "\uFC1F" };

    /**
     * Created once in the constructor and shared by every row.
     */
    private Typeface _typeFace = null ;
    
    public TocAdapter(Context context) {
        super(context, R.layout.view_sura_name, TOC_ITEMS);
        _typeFace = Typeface.createFromAsset(getContext().getAssets(), TOC_FONT_FILE) ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // Scaling only here matters, because scaling a reused row again would grow its text on
        // each reuse (20px, 28px, 39.2px...).
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.view_sura_name, parent, false);
            holder._tvText1 = (TextView) convertView.findViewById(android.R.id.text1);
            // getTextSize() is in pixels, so the scaled size is set in pixels too
            holder._tvText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder._tvText1.getTextSize() * FONT_SIZE_SCALE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Typeface and text are set on every call because a reused row still shows the item it
        // last held.
        holder._tvText1.setTypeface(_typeFace);
        holder._tvText1.setText(getItem(position));

        return convertView;
    }

}
