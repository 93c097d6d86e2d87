/*
 * Lets the user pick a home city from a radio list during registration. City lists arrive as
 * LoadState updates from the registration view model. Each update switches the progress view,
 * rebuilds the adapter from its data and shows a toast on error. The adapter is rebuilt on
 * restore, on new data and in a fallback, and each rebuild carries the checked city id across.
 * Without a list, the home city stored in registration preferences appears as a single entry. On
 * Next, validateInput requires a checked city and saves it, and prepareNextIntent passes it on as
 * "registration_home_city".
 */
package com.jaldario.taxi.activities.registration;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.jaldario.data.CityChannels;
import com.jaldario.data.compatibility.CityWrapper;
import com.jaldario.data.utils.LoadState;
import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.activities.registration.utils.CityRadioAdapter;
import com.jaldario.taxi.bridge.data.BridgeCity;
import com.jaldario.taxi.bridge.data.HomeCity;
import com.jaldario.taxi.common.AppConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RegistrationHomeCityActivity extends RegistrationHomeCityKtActivity implements AdapterView.OnItemClickListener {

    private CityRadioAdapter cityAdapter;
    private ListView cityListView;
    private View progressView;
    /**
     * Id of the checked city, used to reselect it after the adapter is rebuilt and saved with the
     * instance state; it is 0 when nothing was restored.
     */
    private int checkedCityId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registration_home_city;
    }

    @Override
    protected int getTitleResId() {
        return R.string.Registration_home_city_title;
    }

    @Override
    protected void restoreState() {

    }

    @Override
    protected void saveState() {

    }

    @Override
    protected boolean validateInput() {
        CityRadioAdapter adapter= cityAdapter;
        CityWrapper city = adapter == null ? null : adapter.getCheckedCity();

        if (city == null)
        {
            // A missing or empty adapter means no list has loaded yet, so the toast asks the user
            // to enter a city instead of asking them to select one.
            boolean isCitiesLoading = cityAdapter == null || cityAdapter.getCount() == 0;
            Toast.makeText(this, isCitiesLoading ?
                            R.string.Enter_the_home_city :
                            R.string.Need_to_select_the_home_city,
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        // The chosen city is written to registration preferences, where ensureAdapter can read it
        // back as a fallback entry.
        SharedPreferences.Editor editor = RegistrationBaseActivity.getRegistrationPreferences(this).edit();
        RegistrationBaseActivity.saveHomeCity(editor, new HomeCity(city));
        editor.apply();
        return true;
    }

    private void onCityStateChanged(LoadState state) {
        // The progress view is visible only while the status is "LOADING" and no cities are shown;
        // for example, "LOADING" with a restored list keeps it hidden.
        boolean isCitiesLoading = state != null && state.status.equals("LOADING");
        progressView.setVisibility(
                (!isCitiesLoading || (cityAdapter != null && cityAdapter.getCount() != 0))
                        ? View.GONE : View.VISIBLE);

        // Data is used whatever the status, so a LOADING state that already carries cities still
        // refreshes the list.
        if (state != null && state.data != null)
            setCities(CityChannels.getRegistrationCities((List) state.data));
        if (state != null && state.status.equals("ERROR"))
            Toast.makeText(this, state.messageResId, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void prepareNextIntent(Intent intent) {
        CityRadioAdapter adapter= cityAdapter;
        CityWrapper city = adapter == null ? null : adapter.getCheckedCity();

        // Without a checked city, the intent goes on without the home city extra and only an error
        // is logged.
        if (city == null)
        {
            LogWriter.errorDefaultTag("checked city is null");
            return;
        }
        intent.putExtra("registration_home_city", new HomeCity(city));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressView = findViewById(R.id.progress);
        cityListView = (ListView)findViewById(R.id.listView);
        cityListView.setOnItemClickListener(this);

        // Restoring first shows any saved list at once; on a first start the bundle is null, so
        // the stored home city fallback applies until the view model delivers cities.
        restoreCities(savedInstanceState);
        observeCities();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {
        if (cityAdapter != null) {
            cityAdapter.setCheckedPosition(position);
            // The id is read back on each click so that saving state and later rebuilds keep the
            // user's choice.
            checkedCityId = cityAdapter.getCheckedCityId();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);

        // With no adapter nothing is saved, so a later restore falls back to id 0 and no list.
        if (cityAdapter != null) {
            state.putInt(CITY_CHECKED_KEY, checkedCityId);
            state.putSerializable(CITIES_KEY, new ArrayList<>(cityAdapter.getCities()));
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);

        // Runs after onCreate has already restored from the same bundle, so the adapter is built a
        // second time with the same content.
        restoreCities(state);
    }

    private static final String CITIES_KEY = "cities";
    private static final String CITY_CHECKED_KEY = "checkedCityId";

    private void restoreCities(Bundle state) {
        // getInt returns 0 when the key is absent.
        checkedCityId = state == null ? 0 : state.getInt(CITY_CHECKED_KEY);
        List<BridgeCity> cities = state == null ? null : (ArrayList<BridgeCity>)state.getSerializable(CITIES_KEY);

        cityAdapter = cities == null ? null : new CityRadioAdapter(this, cities, checkedCityId, false);
        cityListView.setAdapter(cityAdapter);

        ensureAdapter();
    }

    private void setCities(ArrayList<BridgeCity> cities) {
        progressView.setVisibility(View.GONE);

        // A null list is replaced by the registration cities taken from
        // AppConstants.cityChannelList.
        if (cities == null)
            cities = CityChannels.getRegistrationCities(AppConstants.cityChannelList);

        // The adapter's current checked id is preferred over the field, so a selection made in the
        // old list survives the new adapter.
        checkedCityId = cityAdapter == null ? checkedCityId : cityAdapter.getCheckedCityId();
        cityAdapter = new CityRadioAdapter(this, cities , checkedCityId, false);
        cityListView.setAdapter(cityAdapter);

        ensureAdapter();
    }

    // falls back to the stored home city while no city list is available
    private void ensureAdapter() {
        if (cityAdapter == null) {
            HomeCity city = RegistrationBaseActivity.loadHomeCity(RegistrationBaseActivity.getRegistrationPreferences(this));

            if (city != null) {
                List cities = Collections.singletonList(city);
                // cityAdapter is always null inside this branch, so the field value of
                // checkedCityId is kept.
                checkedCityId = cityAdapter == null ? checkedCityId : cityAdapter.getCheckedCityId();
                cityAdapter = new CityRadioAdapter(this, cities, checkedCityId, false);
                cityListView.setAdapter(cityAdapter);
            }
        }
        // The list is made visible in every case, even when no adapter could be built.
        cityListView.setVisibility(View.VISIBLE);
    }

    private void observeCities() {

        getRegistrationViewModel().getCities().observe(this, this::onCityStateChanged);
    }

    @Override
    public void onLocationDisabled() {
        showEnableProviderDialog("GPS");
    }
}
