/*
 * Lists NamedFlagEntry items in a checkbox list labelled by name. getItems writes each row's
 * checked state back into the entry array given to the constructor.
 */
package com.jaldario.taxi.ui;

import android.content.Context;

import com.jaldario.taxi.data.NamedFlagEntry;

public class ParkingItemAdapter extends CheckBoxAdapter {
    private NamedFlagEntry[] items;

    public ParkingItemAdapter(Context context, NamedFlagEntry[] objects, boolean nightMode, Float scaleFactor) {
        super(context, objects, nightMode, scaleFactor);
        this.items = objects;
    }

    public NamedFlagEntry[] getItems() {
        // Overwrites flag on the caller's own entries and returns that same array.
        for (int i = 0; i < this.items.length; i++)
            this.items[i].flag = this.isChecked(i);
        return this.items;
    }

    @Override
    protected String getItemText(int position) {
        NamedFlagEntry item = (NamedFlagEntry) this.getItem(position);
        if (item != null) {
            return item.name;
        }
        // A null item shows as an empty label.
        return "";
    }
}
