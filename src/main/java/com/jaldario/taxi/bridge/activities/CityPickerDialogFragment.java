/*
 * Lets the user pick a city, either from a default list or from address search results, and hands
 * the checked city to the host activity. The default list is the host's cities with the host's
 * home city put first. Typing three or more characters starts an asynchronous search through the
 * host, and a generation counter makes sure only the newest result replaces the list. The adapter,
 * the checked city id and that counter are shared by the touch, search and restore paths, and
 * updateListState decides whether the list, a message or the progress bar is visible.
 */
package com.jaldario.taxi.bridge.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.jaldario.data.compatibility.CityWrapper;
import com.jaldario.location.GeoPoint;
import com.jaldario.network.responses.BridgeAddressResponse;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.data.BridgeCity;
import com.jaldario.taxi.bridge.data.HomeCity;
import com.jaldario.taxi.bridge.viewmodel.BridgeCityViewModel;
import com.jaldario.taxi.utils.TextViewUtils;

import app.messaging.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

public class CityPickerDialogFragment extends DialogFragment implements View.OnClickListener,AdapterView.OnItemClickListener {
    private final static String GEO_POINT_ARG = "geo_point";
    private ProgressBar progressBar;
    private TextView messageView;
    private ListView cityList;
    private EditText searchInput;
    private CityListAdapter adapter;
    /**
     * Copied out of each adapter before it is replaced, so the checked city carries over into
     * newly built lists and across saved state.
     */
    private int checkedCityId;
    private GeoPoint geoPoint;
    private CityPickerListener listener;
    /**
     * Raised on every text change. A search callback only acts if its captured value still equals
     * this.
     */
    private int searchGeneration;

    public interface CityPickerListener {
        List<BridgeCity> getCities();
        HomeCity getHomeCity();
        void searchAddress(String query, BridgeCityViewModel.Callback<BridgeAddressResponse> callback);
        void onCitySelected(CityWrapper city);
    }

    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        readArguments();

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_bridge_list, null);
        messageView = view.findViewById(R.id.textView);
        progressBar = view.findViewById(R.id.progressBar);
        cityList = view.findViewById(R.id.listView);
        cityList.setOnItemClickListener(this);
        // Routes list touches through onListTouch so that touching the list hides the keyboard.
        cityList.setOnTouchListener((v, event) -> CityPickerDialogFragment.this.onListTouch(v, event));
        searchInput = view.findViewById(R.id.editText);
        searchInput.setTransformationMethod(new SingleLineTransformationMethod());
        searchInput.setOnEditorActionListener((v, actionId, event) -> CityPickerDialogFragment.this.onEditorAction(v, actionId, event));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                CityPickerDialogFragment.this.onSearchTextChanged();
            }
        });
        Button okButton = view.findViewById(R.id.okButton);
        okButton.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf",
                getActivity()));
        okButton.setOnClickListener(this);
        Button cancelButton = view.findViewById(R.id.cancelButton);
        cancelButton.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf",
                getActivity()));
        cancelButton.setOnClickListener(this);
        Button selectHomeCityButton = view.findViewById(R.id.buttonSelectHomeCity);
        selectHomeCityButton.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf",
                getActivity()));
        selectHomeCityButton.setOnClickListener(this);
        selectHomeCityButton.setVisibility(View.GONE);

        dialog.setContentView(view);
        // Rebuilds the adapter from saved state, or builds the default list on first creation.
        // onActivityCreated repeats this with the same bundle.
        restoreState(savedInstanceState);

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        restoreState(savedInstanceState);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if(activity instanceof CityPickerListener) {
            listener = (CityPickerListener)activity;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.okButton: {
                if(listener != null) {
                    // With no checked city, the toast depends on the list: a missing or empty
                    // adapter asks the user to enter a city, while a non-empty one asks them to
                    // select one.
                    CityWrapper city = adapter == null ? null : adapter.getCheckedCity();
                    if(city == null) {
                        boolean empty = adapter == null || adapter.getCount() == 0;
                        Toast.makeText(getActivity(), empty ?
                                R.string.Enter_the_desired_city : R.string.Select_the_desired_city, Toast.LENGTH_SHORT).show();
                    } else {
                        listener.onCitySelected(city);
                        requireDialog().dismiss();
                    }
                }
                break;
            }
            case R.id.buttonSelectHomeCity: {
                if (listener != null) {
                    // A null city is what this button reports to the host.
                    listener.onCitySelected(null);
                    requireDialog().dismiss();
                }
                break;
            }
            case R.id.cancelButton: {
                requireDialog().dismiss();
                break;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(listener != null) {
            listener = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Stores the checked id right away, so saved state and later adapter replacements keep the
        // selection.
        if(adapter != null) {
            adapter.selectPosition(i);
            checkedCityId = adapter.getCheckedCityId();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(adapter != null) {
            // The city list is only saved when an adapter exists, and restoreState rebuilds the
            // adapter from it.
            outState.putInt("checkedCityId", checkedCityId);
            outState.putSerializable("cities", new ArrayList<>(adapter.getCities()));
        }
    }

    /**
     * The flag marks the default-list mode: true for initial or short queries, false after a
     * search. In default mode with no adapter, it builds the list from the host. For example, 2
     * cities plus a home city give 3 rows with the home city at index 0. If that list is empty,
     * the adapter stays null and the "desired city" hint is shown. After a search, a null adapter
     * shows the connection error and an empty one shows "not found".
     */
    private void updateListState(boolean expectation) {
        if(expectation && adapter == null) {
            if (listener != null) {
                List<CityWrapper> list = new ArrayList<>(listener.getCities());
                HomeCity homeCity = listener.getHomeCity();
                if (homeCity != null)
                    list.add(0, homeCity);
                if (list.size() > 0) {
                    checkedCityId = adapter == null ? checkedCityId : adapter.getCheckedCityId();
                    adapter = new CityListAdapter(getActivity(), list, checkedCityId, geoPoint, true);
                    cityList.setAdapter(adapter);
                }
            }
        }
        if(adapter == null) {
            cityList.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            messageView.setText(expectation ? R.string.Desired_city_init : R.string.errorConnectionError);
        } else {
            boolean isEmpty = adapter.getCount() == 0;
            cityList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            messageView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            progressBar.setVisibility(View.GONE);
            messageView.setText(isEmpty ? (expectation ? getString(R.string.Desired_city_init) : getString(R.string.Not_found)) : null);
        }
    }

    /**
     * ACTION_DOWN only hides the keyboard and returns false. ACTION_UP is passed to performClick,
     * and its result decides whether the event counts as consumed.
     */
    private boolean onListTouch(View view, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            hideKeyboard();
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
            return view.performClick();
        }
        return false;
    }

    private void onSearchTextChanged() {
        String query = searchInput.getText().toString();
        // Shorter queries raise the counter too. Typing "Ber" starts search 1 and "Berl" starts
        // search 2, so a late reply for 1 is dropped. Deleting back to "Be" also makes any reply
        // still pending stale.
        final int generation = ++searchGeneration;
        if(query.length() >= 3) {
            if(listener != null) {
                showLoading();
                // Every edit from the third character on starts a new search. Only the callback
                // for the latest edit replaces the adapter.
                listener.searchAddress(query, new BridgeCityViewModel.Callback<BridgeAddressResponse>() {
                    @Override
                    public void onResult(BridgeAddressResponse response) {
                        // Stale replies, and replies that arrive after the fragment has left its
                        // activity, change nothing.
                        if (generation != searchGeneration || getActivity() == null) return;
                        checkedCityId = adapter == null ? checkedCityId : adapter.getCheckedCityId();
                        adapter = new CityListAdapter(getActivity(), response.getCities(), checkedCityId, geoPoint, true);
                        cityList.setAdapter(adapter);
                        updateListState(false);
                    }

                    @Override
                    public void onError(boolean error) {
                        if (generation != searchGeneration || getActivity() == null) return;
                        checkedCityId = adapter == null ? checkedCityId : adapter.getCheckedCityId();
                        // Clearing the adapter makes updateListState(false) show the connection
                        // error message.
                        adapter = null;
                        cityList.setAdapter(null);
                        updateListState(false);
                    }
                });
            }
        } else {
            // Queries under three characters drop the search results, and updateListState(true)
            // rebuilds the default list from the host.
            adapter = null;
            cityList.setAdapter(null);
            updateListState(true);
        }
    }

    /**
     * Returns the arguments bundle to set on the fragment, not the fragment itself.
     */
    public static Bundle newInstance(GeoPoint geoPoint) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(GEO_POINT_ARG, geoPoint);
        return bundle;
    }

    private void showLoading() {
        cityList.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        messageView.setText(R.string.please_wait);
    }

    /**
     * Returns false so that the editor's own handling of the action still runs after the keyboard
     * is hidden.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard();
        }
        return false;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            geoPoint = (GeoPoint) bundle.getSerializable(GEO_POINT_ARG);
        }
    }

    private void hideKeyboard() {
        if (getActivity() != null) {
            KeyboardUtils.hideKeyboard(getActivity(), searchInput);
        }
    }

    /**
     * With no saved state, the checked id becomes 0 and the adapter is null, so
     * updateListState(true) falls back to the host's default list. With saved state, the list is
     * rebuilt from the saved cities with the saved checked id.
     */
    private void restoreState(Bundle savedInstanceState) {
        checkedCityId = savedInstanceState == null ? 0 : savedInstanceState.getInt("checkedCityId");
        List<CityWrapper> list = savedInstanceState == null ? null : (ArrayList<CityWrapper>) savedInstanceState.getSerializable("cities");
        adapter = list == null ? null : new CityListAdapter(getActivity(), list, checkedCityId, geoPoint, true);
        cityList.setAdapter(adapter);
        updateListState(true);
    }
}
