/*
 * Radio-list adapter over CredentialsRecord entries; each row is labelled with the record's name,
 * or with an empty string when the item is null.
 */
package com.jaldario.taxi.ui;

import android.content.Context;

import com.jaldario.taxi.data.CredentialsRecord;

public class RadioParkingItemAdapter extends RadioListAdapter {

    public RadioParkingItemAdapter(Context context, CredentialsRecord[] objects, boolean nightMode, Float scaleFactor) {
        super(context, objects, nightMode, scaleFactor);
    }

    @Override
    protected String getItemText(int position) {
        CredentialsRecord item = (CredentialsRecord) getItem(position);
        if (item != null) {
            return item.name;
        }
        return "";
    }
}
