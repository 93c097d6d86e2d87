/*
 * Shows an array of items as checkbox rows and keeps each row's checked flag in a boolean array
 * indexed by position, sized once from the item array. getView draws every row from that array.
 * Callers change the flags through setChecked2 or setCheckedStates and read them through isChecked
 * or getCheckedStates. Subclasses can only change the label text, through getItemText, because
 * getView is final.
 */
package com.jaldario.taxi.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.utils.TextScaleUtils;
import com.jaldario.taxi.utils.TextViewUtils;

import java.util.Arrays;

import androidx.annotation.NonNull;

public class CheckBoxAdapter extends ArrayAdapter<Object> {
    /**
     * One flag per item. Its length is fixed at construction, so any position past the original
     * item count throws ArrayIndexOutOfBoundsException.
     */
    private boolean[] checkedStates;
    private boolean nightMode;
    private Float scaleFactor;

    CheckBoxAdapter(Context context, Object[] objects, boolean night, Float factor) {
        super(context, R.layout.list_item_checkbox, R.id.textView, objects);
        checkedStates = new boolean[objects.length];
        nightMode = night;
        scaleFactor = factor;
    }

    /**
     * Gives the label for a row; a null item gives an empty string.
     */
    protected String getItemText(int pos) {
        Object obj = getItem(pos);
        return obj != null ? obj.toString() : "";
    }

    @Override
    @NonNull
    public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View rowView = super.getView(position, convertView, parent);
        AppCompatCheckBox checkBox = (AppCompatCheckBox) rowView.findViewById(R.id.checkBox);
        checkBox.setChecked(checkedStates[position]);
        TextView text = (TextView) rowView.findViewById(R.id.textView);
        text.setTextColor(getContext().getResources().getColor(nightMode ? R.color.white : R.color.inactive_btn_text));
        text.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", rowView.getContext()));
        // Replaces the toString text that ArrayAdapter already set, so an overridden getItemText
        // takes effect.
        text.setText(getItemText(position));
        // A Boolean true tag marks a view whose text size is already scaled. A missing tag, or one
        // that fails the cast, counts as unscaled, so a recycled row is scaled only once.
        Object obj = text.getTag();
        boolean hasTag = false;
        if (obj != null) {
            try {
                hasTag = (boolean) obj;
            } catch (Exception ex) {
                hasTag = false;
            }
        }
        if (!hasTag) TextScaleUtils.setScaledTextSize(text, scaleFactor);
        text.setTag(true);
        return rowView;
    }

    public void setChecked2(int position, boolean value) {
        checkedStates[position] = value;
        notifyDataSetChanged();
    }

    public void setCheckedStates(boolean[] value) {
        // Example with three items: {true} gives {true,false,false}, a five-element array copies
        // only its first three, and null clears all. Unlike setChecked2, it does not call
        // notifyDataSetChanged.
        Arrays.fill(checkedStates, false);
        if (value != null) {
            for (int i = 0; i < checkedStates.length && i < value.length; i++)
                checkedStates[i] = value[i];
        }
    }

    public boolean isChecked(int position) {
        return checkedStates[position];
    }

    public boolean[] getCheckedStates() {
        // Returns the adapter's own array rather than a copy, so writes to it change what later
        // getView calls show.
        return checkedStates;
    }
}
