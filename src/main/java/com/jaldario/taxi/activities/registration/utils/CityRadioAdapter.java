/*
 * Feeds a list of city entries to a list view as rows holding a label and a radio button, and
 * checks the row whose id equals one stored city id. The selection is kept by id, not by position.
 * setCheckedPosition turns a tapped position into that id and redraws all rows, and getCheckedCity
 * walks the list to turn the id back into an entry. The list given to the constructor is held as
 * is and drives the count, the items and the ids.
 */
package com.jaldario.taxi.activities.registration.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.jaldario.data.compatibility.CityWrapper;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.data.HomeCity;

import java.util.List;

public class CityRadioAdapter extends ArrayAdapter<CityWrapper> {
    /**
     * Backing list for every count, item and id lookup. The superclass constructor receives no
     * objects, so getCount and getItem are overridden to read from this list.
     */
    private final List<? extends CityWrapper> cities;
    /**
     * Id of the selected city, not a row index. If no entry carries this id, no radio is checked
     * and getCheckedCity returns null.
     */
    private int checkedCityId;
    private boolean showHomeCity;

    public CityRadioAdapter(Context context, List<? extends CityWrapper> cities, int checkedCityId, boolean showHomeCity) {
        super(context, R.layout.simple_list_item_with_radio_button);
        this.cities = cities;
        this.checkedCityId = checkedCityId;
        this.showHomeCity = showHomeCity;
    }

    private boolean isCityChecked(int position) {
        return this.cities.get(position).getId() == this.checkedCityId;
    }

    public CityWrapper getCheckedCity() {
        for (CityWrapper city : cities) {
            if (city.getId() == this.checkedCityId) return city;
        }
        return null;
    }

    @Override
    public @NonNull View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row still shows the previous entry, so the label and checked state below are
        // set on every call.
        if (convertView == null) {
            convertView = ((LayoutInflater) this.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.simple_list_item_with_radio_button, parent, false);
        }

        CityWrapper city = this.cities.get(position);
        boolean checked = this.isCityChecked(position);
        // With showHomeCity on, a HomeCity entry shows its short name inside the The_home_city
        // string. Any other entry, or any entry when the flag is off, shows its long name.
        String label = this.showHomeCity && city instanceof HomeCity ?
                this.getContext().getString(R.string.The_home_city, city.getShortCity()) : city.getLongCity();

        ((TextView) convertView.findViewById(R.id.textView))
                .setText(label);

        ((AppCompatRadioButton) convertView.findViewById(R.id.radioButton))
                .setChecked(checked);

        return convertView;
    }

    public void setCheckedPosition(int position) {
        // Stores the city's id rather than the position. notifyDataSetChanged then redraws every
        // row so the previous radio is cleared.
        this.checkedCityId = cities.get(position).getId();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.cities.size();
    }

    @Override
    public long getItemId(int position) {
        return cities.get(position).getId();
    }

    /**
     * Returning true tells the list view that getItemId, which returns the city id, names the same
     * entry across redraws.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public CityWrapper getItem(int position) {
        return this.cities.get(position);
    }

    public int getCheckedCityId() {
        return this.checkedCityId;
    }

    public List<? extends CityWrapper> getCities() {
        return cities;
    }
}
