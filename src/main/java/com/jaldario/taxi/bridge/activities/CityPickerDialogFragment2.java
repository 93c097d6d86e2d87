/*
 * Shows a dialog with no title that lists CityData entries through a CityDataAdapter and reports
 * the chosen city to the hosting activity. newInstance packs the arguments into a Bundle, and
 * onCreateDialog reads them back, restores the checked id from saved state when there is one, and
 * builds the list and buttons. Row taps go to the adapter. OK hands the checked city to the
 * CityPickListener found in onAttach and then dismisses. onSaveInstanceState stores the adapter's
 * checked id so that a recreated dialog keeps the choice.
 */
package com.jaldario.taxi.bridge.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.jalnevik.sent.soft.strategy.activity.DialogStrategyCallback;
import com.jaldario.data.CityData;
import com.jaldario.location.GeoPoint;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.utils.TextViewUtils;

import androidx.annotation.NonNull;
import app.taxi.bridge.TaxiBridgeListener;

public class CityPickerDialogFragment2 extends DialogFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String ARG_CITIES = "cities";
    private static final String ARG_DESIRED_CITY_ID = "desired_city_id";
    private static final String ARG_GEO_POINT = "geo_point";

    /**
     * Created in onCreateDialog, which must run before onItemClick and onSaveInstanceState use it.
     */
    private CityDataAdapter adapter;
    /**
     * Set only when the host context implements CityPickListener, and cleared in onDetach.
     */
    private CityPickListener listener;

    private CityData[] cities;
    private int desiredCityId;
    private GeoPoint geoPoint;

    /**
     * Returns arguments rather than a fragment; the result must become the fragment's arguments
     * before onCreateDialog, which reads them through getArguments.
     */
    public static Bundle newInstance(CityData[] cities, int desiredCityId, GeoPoint geoPoint) {

        Bundle args = new Bundle();
        args.putSerializable(ARG_CITIES, cities);
        args.putSerializable(ARG_DESIRED_CITY_ID, desiredCityId);
        args.putSerializable(ARG_GEO_POINT, geoPoint);
        return args;
    }

    private void readArguments() {

        Bundle args = getArguments();

        // Reset first so that a missing array leaves cities null rather than holding a value from
        // an earlier read.
        cities = null;

        // copy element-wise into a typed array
        Object[] data = (Object[]) args.getSerializable(ARG_CITIES);

        if (data != null) {

            cities = new CityData[data.length];
            System.arraycopy(data, 0, cities, 0, data.length);

        }

        desiredCityId = args.getInt(ARG_DESIRED_CITY_ID);
        geoPoint = (GeoPoint) args.getSerializable(ARG_GEO_POINT);
    }

    @NonNull
    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        readArguments();

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();

        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_cities_list, null);

        TextView text = view.findViewById(com.appboy.ui.R.id.title);
        text.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getActivity()));

        ListView listView = view.findViewById(R.id.listView);
        listView.setOnItemClickListener(this);

        // A recreated dialog takes the id saved in onSaveInstanceState, so a choice made before
        // recreation wins over the original argument.
        int desiredCityId = savedInstanceState == null
                ? this.desiredCityId
                : savedInstanceState.getInt(ARG_DESIRED_CITY_ID);

        listView.setAdapter(adapter = new CityDataAdapter(getActivity(),
                this.cities, desiredCityId, geoPoint));

        Button okButton = view.findViewById(R.id.okButton);
        okButton.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getActivity()));
        okButton.setOnClickListener(this);

        Button cancelButton = view.findViewById(R.id.cancelButton);
        cancelButton.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getActivity()));
        cancelButton.setOnClickListener(this);

        dialog.setContentView(view);

        return dialog;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        if (context instanceof CityPickListener) {

            listener = (CityPickListener) context;
            listener.onFragmentAttached(this);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.cancelButton: {

                dismiss();
                break;
            }

            case R.id.okButton: {

                // Without a listener, OK does nothing, not even dismiss. With one, an empty
                // selection shows a hint and keeps the dialog open; otherwise the city is passed
                // on before the dialog closes.
                if (listener != null) {

                    CityData selected = adapter == null ? null : adapter.getCheckedCity();

                    if (selected == null) {

                        // Any failure while showing the hint is swallowed, so the click still
                        // returns normally and the dialog stays open.
                        try {

                            Toast.makeText(getActivity(), R.string.Select_the_desired_city,
                                    Toast.LENGTH_SHORT).show();

                        } catch (Exception e) {
                            // ignored
                        }

                        return;
                    }

                    listener.onCityPicked(selected);
                    dismiss();
                }

                break;
            }
        }
    }

    @Override
    public void onDetach() {

        super.onDetach();

        // The host is told of the detachment and the reference is dropped, so no later callback
        // reaches a detached host.
        if (listener != null) {

            listener.onFragmentDetached(this);
            listener = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        outState.putInt(ARG_DESIRED_CITY_ID, adapter.getCheckedCityId());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

        // The adapter ignores taps on rows beyond its distance limit, so the check only moves to
        // selectable cities.
        adapter.selectPosition(pos);
    }

    public interface CityPickListener extends TaxiBridgeListener, DialogStrategyCallback {

        void onCityPicked(CityData cityData);
    }
}
