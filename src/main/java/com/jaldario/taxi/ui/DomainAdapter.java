/*
 * Shows a list of domain strings, one row per string from the list_item_domain layout, and sets
 * the row's text view to Roboto Regular on every bind.
 */
package com.jaldario.taxi.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.utils.TextViewUtils;

import java.util.List;

import androidx.annotation.NonNull;

public class DomainAdapter extends ArrayAdapter<String> {

    /**
     * Final, so subclasses cannot change row binding; the base adapter inflates or reuses the row
     * and fills R.id.textView, and this method sets the font and text again.
     */
    public @NonNull
    final View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", view.getContext()));
        textView.setText(getItemText(position));
        return view;
    }

    public DomainAdapter(Context context, List<String> domains) {
        // The layout and text view id are passed to the base adapter, which uses them to create
        // rows and place each string.
        super(context, R.layout.list_item_domain, R.id.textView, domains);
    }

    private String getItemText(int position) {
        return this.getItem(position);
    }
}
