/*
 * Renders ChooserItem entries as one TextView row each, showing the label with the icon on its
 * left.
 */
package com.jaldario.taxi.utils.intents;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jaldario.taptaxi.R;

import androidx.annotation.NonNull;

public class ChooserAdapter extends ArrayAdapter<ChooserItem> {
    public ChooserAdapter(Context context, ChooserItem[] objects) {
        super(context, R.layout.custom_chooser_item, objects);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ChooserItem item = getItem(position);
        // The cast requires custom_chooser_item to have a TextView as its root view; super.getView
        // has already inflated or reused the row.
        TextView textView = (TextView) view;
        textView.setText(item.getLabel());
        textView.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
        return view;
    }
}
