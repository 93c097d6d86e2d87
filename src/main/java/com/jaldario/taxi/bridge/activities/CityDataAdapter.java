/*
 * Backs a single-choice city list. The constructor can measure each city's distance from a given
 * point and sort by it. getView draws each row with a radio button that is greyed out beyond a
 * distance limit, and selectPosition moves the check only to those enabled rows. The checked city
 * is tracked by id rather than by position, so the sort does not disturb it, and getCheckedCity
 * and getCheckedCityId report it back to the owning dialog.
 */
package com.jaldario.taxi.bridge.activities;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.jaldario.data.CityData;
import com.jaldario.location.GeoPoint;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.utils.TextViewUtils;

import java.util.Arrays;

import androidx.annotation.NonNull;

class CityDataAdapter extends ArrayAdapter<CityData> {

    // cities farther than this cannot be selected
    private static final int ENABLED_DISTANCE_METERS = 1000;

    private final CityData[] cities;
    /**
     * Id of the checked city; it may match no entry, in which case no row is checked and
     * getCheckedCity returns null.
     */
    private int checkedCityId;

    CityDataAdapter(Context context, CityData[] cities, int checkedCityId, GeoPoint nearestPos) {

        super(context, R.layout.revert_list_item_with_radio_button);
        this.cities = cities;
        this.checkedCityId = checkedCityId;

        if (nearestPos != null) {

            for (CityData c : cities)
                c.setDistance(nearestPos.getDistanceTo(c.getPos()));

            // Sorts the caller's array in place, since the reference is kept; without a point the
            // order is left as given and distances are left as they were.
            Arrays.sort(this.cities, new CityData.DistanceComparator());
        }
    }

    private boolean isChecked(int pos) {

        return cities[pos].getId() == checkedCityId;
    }

    CityData getCheckedCity() {

        for (CityData c : cities)
            if (c.getId() == checkedCityId)
                return c;

        return null;
    }

    @Override
    @NonNull
    public View getView(int pos, View convertView, @NonNull ViewGroup parent) {

        // Reuses a recycled row when one is given; every view property below is set on each call
        // so nothing is left over from the row's previous city.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.revert_list_item_with_radio_button, parent, false);
        }

        final CityData item = cities[pos];

        final boolean enabled = item.getDistance() <= ENABLED_DISTANCE_METERS;

        boolean isChecked = isChecked(pos);

        TextView text = convertView.findViewById(R.id.textView);
        text.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getContext()));
        text.setTextColor(getContext().getResources().getColor(R.color.mostly_black));
        text.setText(item.getName());
        text.setEnabled(enabled);

        AppCompatRadioButton button = convertView.findViewById(R.id.radioButton);
        button.setEnabled(enabled);
        button.setChecked(isChecked);

        return convertView;
    }

    void selectPosition(int pos) {

        Log.d("PPP", "dialog " + pos);

        final CityData item = cities[pos];

        final boolean enabled = item.getDistance() <= ENABLED_DISTANCE_METERS;

        Log.d("PPP", "distance " + item.getDistance());

        // Taps on disabled rows leave the selection unchanged; a change calls notifyDataSetChanged
        // so each visible radio button is redrawn against the new id.
        if (enabled) {

            checkedCityId = item.getId();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {

        return cities.length;
    }

    @Override
    public long getItemId(int pos) {

        return cities[pos].getId();
    }

    @Override
    public boolean hasStableIds() {

        return true;
    }

    @Override
    public CityData getItem(int pos) {

        return cities[pos];
    }

    int getCheckedCityId() {

        return checkedCityId;
    }
}
