/*
 * Backs a single-choice city list over a List of CityWrapper, which can be sorted by distance from
 * a given point. Each row shows the city's long name with a radio button; when showHomeCity is
 * set, HomeCity entries get a home-city label built from their short name instead. The checked
 * entry is kept as an id, is changed by selectPosition, and is read back through getCheckedCity
 * and getCheckedCityId. getCities returns the same list, re-sorted if a point was given.
 */
package com.jaldario.taxi.bridge.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jaldario.data.compatibility.AddressWrapper;
import com.jaldario.data.compatibility.CityWrapper;
import com.jaldario.location.GeoPoint;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.data.HomeCity;
import com.jaldario.taxi.utils.TextViewUtils;

import java.util.Collections;
import java.util.List;

import androidx.annotation.NonNull;

public class CityListAdapter extends ArrayAdapter<CityWrapper> {

    /**
     * Held by reference, so the constructor's sort reorders the caller's list itself.
     */
    private final List<? extends CityWrapper> cities;
    private int checkedCityId;

    private boolean showHomeCity;

    CityListAdapter(Context context, List<? extends CityWrapper> cities,
                    int checkedCityId, GeoPoint nearestPos, boolean showHomeCity) {

        super(context, R.layout.revert_list_item_with_radio_button);
        this.cities = cities;
        this.checkedCityId = checkedCityId;
        this.showHomeCity = showHomeCity;

        // Each distance is stored on the wrapper before sorting so that
        // AddressWrapper.DistanceComparator can order by it; with no point the list order is left
        // as given.
        if (nearestPos != null) {

            for (CityWrapper c : cities)
                c.setDistance(nearestPos.getDistanceTo(c.getGeoPoint()));

            Collections.sort(this.cities, new AddressWrapper.DistanceComparator());
        }
    }

    private boolean isChecked(int pos) {

        return cities.get(pos).getId() == checkedCityId;
    }

    public CityWrapper getCheckedCity() {

        for (CityWrapper c : cities)
            if (c.getId() == checkedCityId)
                return c;

        return null;
    }

    @Override
    @NonNull
    public View getView(int pos, View convertView, @NonNull ViewGroup parent) {

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.revert_list_item_with_radio_button, parent, false);
        }

        final CityWrapper item = cities.get(pos);

        String label = item.getLongCity();

        // Both conditions are needed: a HomeCity in a list built with showHomeCity false is
        // labelled like any other city.
        if (showHomeCity && item instanceof HomeCity) {

            Context c = getContext();
            label = c.getString(R.string.The_home_city, item.getShortCity());
        }

        TextView text = convertView.findViewById(R.id.textView);
        text.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getContext()));
        text.setTextColor(getContext().getResources().getColor(R.color.mostly_black));
        text.setText(label);

        RadioButton btn = convertView.findViewById(R.id.radioButton);

        // Set on every call, checked or not, because a recycled row would otherwise keep the
        // previous row's state.
        btn.setChecked(isChecked(pos));

        return convertView;
    }

    /**
     * Unlike CityDataAdapter, every position can be selected here; the refresh redraws the radio
     * buttons so only the row with the new id stays checked.
     */
    public void selectPosition(int pos) {

        checkedCityId = cities.get(pos).getId();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return cities.size();
    }

    @Override
    public long getItemId(int pos) {

        return cities.get(pos).getId();
    }

    @Override
    public boolean hasStableIds() {

        return true;
    }

    @Override
    public CityWrapper getItem(int pos) {

        return cities.get(pos);
    }

    public int getCheckedCityId() {

        return checkedCityId;
    }

    public List<? extends CityWrapper> getCities() {

        return cities;
    }
}
