/*
 * Lets the user pick a home city from search results loaded through the registration view model.
 * Every edit of the search field shows a loading state and calls loadAddress. Results replace the
 * list adapter and keep the previously checked id, while errors clear the list. When no result
 * list exists, updateEmptyState falls back to a home city stored in preferences, shown as a
 * one-item list. canProceed demands a checked city and saves it to preferences, prepareNextIntent
 * passes it on, and the checked id and city list survive recreation through the instance-state
 * bundle.
 */
package com.jaldario.taxi.bridge.activities.registration;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldario.data.compatibility.CityWrapper;
import com.jaldario.log.LogWriter;
import com.jaldario.network.responses.BridgeAddressResponse;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.activities.registration.utils.CityRadioAdapter;
import com.jaldario.taxi.bridge.data.HomeCity;
import com.jaldario.taxi.bridge.viewmodel.BridgeDataViewModel;

import app.messaging.KeyboardUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RegistrationBridgeHomeCityActivity extends RegistrationBridgeHomeCityKtActivity
        implements AdapterView.OnItemClickListener {
    private ProgressBar progressIndicator;
    private EditText searchInput;
    private TextView emptyMessage;
    private ListView cityListView;
    private CityRadioAdapter cityAdapter;
    /**
     * Carried from one adapter to the next, so a new result list is built with the same checked
     * id.
     */
    private int checkedCityId;

    /**
     * Touching the list hides the keyboard on press and performs the click on release. Other
     * actions return false, so the list's own touch handling still runs.
     */
    private boolean onListTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboard(this, searchInput);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            return v.performClick();
        }
        return false;
    }

    /**
     * Without a bundle the checked id is 0 and there is no adapter. A saved list exists only if
     * onSaveInstanceState had an adapter, so an empty restore falls through to the stored home
     * city.
     */
    private void restoreCities(Bundle savedInstanceState) {
        checkedCityId = (savedInstanceState == null) ? 0 : savedInstanceState.getInt("checkedCityId");

        ArrayList<CityWrapper> cities = (savedInstanceState == null) ? null : (ArrayList<CityWrapper>) savedInstanceState.getSerializable("cities");
        cityAdapter = cities == null ? null : new CityRadioAdapter(this, cities, checkedCityId, false);
        cityListView.setAdapter(cityAdapter);

        updateEmptyState(true);
    }

    private void showLoading() {
        cityListView.setVisibility(View.GONE);
        emptyMessage.setVisibility(View.VISIBLE);
        progressIndicator.setVisibility(View.VISIBLE);
        emptyMessage.setText(R.string.please_wait);
    }

    /**
     * isDefaultState is true before any search or after a non-network error, and false after
     * results or a network error. In the default state with no adapter, a city stored in
     * preferences is shown as a single checked candidate.
     */
    private void updateEmptyState(boolean isDefaultState) {
        if( isDefaultState) {
            if( cityAdapter == null) {
                HomeCity city = loadHomeCity(getPrefs(this));
                if( city != null) {
                    List cities = Collections.singletonList(city);
                    // cityAdapter is always null inside this branch, so checkedCityId keeps its
                    // current value.
                    checkedCityId = cityAdapter == null ? checkedCityId : cityAdapter.getCheckedCityId();
                    cityAdapter = new CityRadioAdapter(this, cities, checkedCityId, false);
                    cityListView.setAdapter(cityAdapter);
                }
                Log.d("AAA", "22");
            }
        }
        if( cityAdapter == null) {
            cityListView.setVisibility(View.GONE);
            emptyMessage.setVisibility(View.VISIBLE);
            progressIndicator.setVisibility(View.GONE);
            // With no adapter, the message is the initial prompt in the default state and a
            // connection error otherwise.
            emptyMessage.setText(isDefaultState ? R.string.Desired_city_init : R.string.errorConnectionError);
            Log.d("AAA", "33");
        } else {
            final boolean isEmpty = cityAdapter.getCount() == 0;
            cityListView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            emptyMessage.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            progressIndicator.setVisibility(View.GONE);
            // An empty adapter shows the initial prompt in the default state and "not found" after
            // a search; a non-empty one clears the message.
            emptyMessage.setText(isEmpty ? isDefaultState ? getString(R.string.Desired_city_init) : getString(R.string.Not_found) : null);
            Log.d("AAA", "44");
        }
    }

    @Override
    protected boolean canProceed() {
        // With no checked city, the toast depends on the list. No adapter or an empty list asks
        // the user to enter a city, while a non-empty list with nothing checked asks them to
        // select one.
        final CityWrapper city = cityAdapter == null ? null : cityAdapter.getCheckedCity();
        if (city == null) {
            final boolean isDefaultState = cityAdapter == null || cityAdapter.getCount() == 0;
            Toast.makeText(this, isDefaultState ? R.string.Enter_the_home_city
                    : R.string.Need_to_select_the_home_city, Toast.LENGTH_SHORT).show();
        } else {
            // The chosen city is written to preferences before returning true, so it becomes the
            // fallback shown by updateEmptyState later.
            final SharedPreferences.Editor editor = getPrefs(this).edit();
            saveHomeCity(editor, new HomeCity(city));
            editor.apply();
            return true;
        }
        return false;
    }

    @Override
    protected void prepareNextIntent(Intent intent) {
        // Re-reads the checked city instead of trusting canProceed, and only logs if it is
        // missing.
        final CityWrapper city = cityAdapter == null ? null : cityAdapter.getCheckedCity();
        if (city == null) {
            LogWriter.errorDefaultTag("checked city is null");
        } else {
            intent.putExtra("registration_home_city", new HomeCity(city));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cityListView = (ListView) findViewById(R.id.list_view);
        searchInput = (EditText) findViewById(R.id.edit_text_search);
        emptyMessage = (TextView) findViewById(com.appboy.ui.R.id.text);
        progressIndicator = (ProgressBar) findViewById(R.id.progress);
        cityListView.setOnItemClickListener(this);
        cityListView.setOnTouchListener((v, event) -> onListTouch(v, event));
        searchInput.setTransformationMethod(new SingleLineTransformationMethod());
        searchInput.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Each change, including clearing the field, shows the loading state and sends a
                // new request with the full current text.
                showLoading();

                getRegistrationViewModel().loadAddress(s.toString(), new BridgeDataViewModel.ResultCallback<BridgeAddressResponse>() {
                    @Override
                    public void onResult(BridgeAddressResponse data) {
                        // The old adapter's checked id is read before the adapter is replaced, so
                        // the selection carries into the new result list.
                        checkedCityId = cityAdapter == null ? checkedCityId : cityAdapter.getCheckedCityId();
                        cityAdapter = new CityRadioAdapter(RegistrationBridgeHomeCityActivity.this, data.getCities(), checkedCityId, false);
                        cityListView.setAdapter(cityAdapter);
                        updateEmptyState(false);
                    }

                    @Override
                    public void onError(boolean net) {
                        // onError receives whether the failure was a network error. Passing !net
                        // means a network error shows the connection message, and any other error
                        // shows the default state with the stored city.
                        cityAdapter = null;
                        cityListView.setAdapter(null);
                        updateEmptyState(!net);
                    }
                });
            }
        });

        restoreCities(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored while no list is loaded. Otherwise the field is synced with the
        // adapter's new checked id so it survives the next search or recreation.
        if (cityAdapter != null) {
            cityAdapter.setCheckedPosition(position);
            checkedCityId = cityAdapter.getCheckedCityId();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs restoreCities again with the same bundle onCreate already used, so the adapter is
        // rebuilt from the saved list a second time.
        restoreCities(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved without an adapter, so a recreated screen then starts with id 0 and
        // falls back to the stored home city.
        if (cityAdapter != null) {
            outState.putInt("checkedCityId", checkedCityId);
            outState.putSerializable("cities", new ArrayList<>(cityAdapter.getCities()));
        }
    }

    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        // Returns false in every case, so the editor's default action handling still runs after
        // the keyboard is hidden.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideKeyboard(this, searchInput);
        }
        return false;
    }

    /**
     * Home city persistence happens in canProceed and the instance-state bundle, so these hooks
     * have nothing to do.
     */
    @Override
    protected void loadState() {

    }

    @Override
    protected void saveState() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bridge_registration_home_city;
    }

    @Override
    protected int getTitleRes() {
        return R.string.Registration_home_city_title;
    }

    @Override
    public void checkLocationProvider() {
        checkProvider("GPS");
    }
}
