/*
 * Lists arbitrary objects as radio-button rows, with the day or night layout chosen at
 * construction. Each bind checks only the row at selectedPosition, and that row's check change
 * recolours its background. Text is scaled once per recycled view, tracked through the view's tag.
 * The selection changes only through setSelectedPosition, which triggers a rebind of every visible
 * row.
 */
package com.jaldario.taxi.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import androidx.annotation.NonNull;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.utils.TextScaleUtils;
import com.jaldario.taxi.utils.TextViewUtils;

public class RadioListAdapter extends ArrayAdapter<Object> {

    /**
     * -1 means no row is checked.
     */
    private int selectedPosition = -1;

    private boolean nightMode;

    private Float scaleFactor;

    RadioListAdapter(Context context, Object[] objects, boolean nightMode, Float scaleFactor) {

        // Passing R.id.textView lets ArrayAdapter inflate or recycle the row and fill that view
        // with the item's toString().
        super(context,
                nightMode ? R.layout.list_item_radiobutton : R.layout.list_item_radiobutton_day,
                R.id.textView,
                objects);

        this.nightMode = nightMode;
        this.scaleFactor = scaleFactor;
    }

    protected String getItemText(int position)
    {
        Object nameObject = getItem(position);
        // A null item shows as an empty string.
        return nameObject != null ? nameObject.toString() : "";
    }

    @Override
    @NonNull
    public final View getView(int position, View convertView, @NonNull ViewGroup parent) {

        View view = super.getView(position, convertView, parent);
        AppCompatRadioButton radio = view.findViewById(R.id.radioButton);
        // The listener is attached before setChecked, so this bind's checked state also updates
        // the row background.
        radio.setOnCheckedChangeListener((buttonView, isChecked) -> onItemCheckedChanged(view, buttonView, isChecked));
        radio.setChecked(position == selectedPosition);
        TextView textView = view.findViewById(R.id.textView);
        textView.setText(getItemText(position));
        textView.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", view.getContext()));
        boolean needScaleText = false;
        // A Boolean true tag marks a view that is already scaled. A missing or non-Boolean tag
        // counts as unscaled.
        Object tag = textView.getTag();
        if (tag != null) {
            try {
                needScaleText = (boolean) tag;
            } catch (Exception ignored) {
            }
        }

        // Recycled views keep their tag, so each view is scaled once rather than on every bind.
        if (!needScaleText) {
            TextScaleUtils.setScaledTextSize(textView, scaleFactor);
            textView.setTag(true);
        }
        return view;
    }

    /**
     * Stores the index and calls notifyDataSetChanged so the visible rows rebind with the new
     * check state.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    private void onItemCheckedChanged(View view, CompoundButton buttonView, boolean isChecked) {

        // Checked rows get the grey highlight for the current mode, and unchecked rows get the
        // plain background.
        view.setBackgroundResource(isChecked ?
                nightMode ? R.color.grey_adapter_bg : R.color.grey_day :
                nightMode ? R.color.main_background : R.color.white);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
