/*
 * Shows a dialog that lists ChooserItem entries, with an optional remember-choice check box, and
 * launches the tapped item's intent. createArguments packs the arguments and readArguments unpacks
 * them before any view is built. The host activity receives the choice through MapSelectedListener
 * when it implements that interface. When launching fails, intents whose data uses the market
 * scheme get another attempt or a toast.
 */
package com.jaldario.taxi.utils.intents.map;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.utils.TextViewUtils;
import com.jaldario.taxi.utils.intents.ChooserAdapter;
import com.jaldario.taxi.utils.intents.ChooserDialogFragment;
import com.jaldario.taxi.utils.intents.ChooserItem;

import androidx.annotation.NonNull;

public class MapChooserDialog extends ChooserDialogFragment implements AdapterView.OnItemClickListener {
    /**
     * The host activity implements this; rememberChoice is the check box state, read even while
     * the box is hidden.
     */
    public interface MapSelectedListener {
        void onMapChosen(ChooserItem chooserItem, boolean rememberChoice);
    }

    private ChooserAdapter adapter;
    private AppCompatCheckBox checkBox;
    private boolean showCheckBox;

    private MapSelectedListener listener;

    /**
     * Adds the showCheckBox flag to the base bundle; the key must match the one read back in
     * readArguments.
     */
    public static Bundle createArguments(ChooserItem[] intents, final String title, final int requestCode,
                                         final boolean showCheckBox, final int appIconResourceId) {
        Bundle arguments = ChooserDialogFragment.createArguments(intents, title, requestCode, appIconResourceId);
        arguments.putBoolean("showCheckBox", showCheckBox);
        return arguments;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must run first, because intents, title and showCheckBox come from the arguments and are
        // used below.
        readArguments();

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.fragment_maps_list, null);

        adapter = new ChooserAdapter(getActivity(), intents);

        ListView listView = view.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        checkBox = view.findViewById(R.id.checkBox);
        checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);


        TextView textView = view.findViewById(com.appboy.ui.R.id.title);
        textView.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getActivity()));
        textView.setText(title);

        Button button = view.findViewById(R.id.cancelButton);
        button.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getActivity()));
        // Cancel only dismisses the dialog; the listener is not called.
        button.setOnClickListener((v) -> onCancelClick(dialog, v));
        dialog.setContentView(view);

        return dialog;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The listener is set only when the attached context implements the interface. Without it,
        // choices are never reported and a tap leaves the dialog open.
        if (activity instanceof MapSelectedListener) {
            listener = (MapSelectedListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Starting through the activity routes the result back to it under requestCode. If that
        // throws, a market-scheme intent for the package matched below is retried from the
        // fragment, then through a system chooser. Other market intents and non-market intents
        // show a toast instead.
        ChooserItem chooserItem = (ChooserItem) adapter.getItem(position);
        try {
            getActivity().startActivityForResult(chooserItem.getIntent(), requestCode);
        } catch (Exception ex) {
            LogWriter.errorDefaultTagWithThrowable("Can't choose map activity", ex);
            Uri data = chooserItem.getIntent().getData();
            String scheme = data == null ? null : data.getScheme();
            if ("market".equals(scheme)) {
                String packageName = data.getSchemeSpecificPart();
                if (packageName.contains("ru.dublgis.dgismobile")) {
                    try {
                        startActivity(chooserItem.getIntent());
                    } catch (Exception ex2) {
                        Intent intent = Intent.createChooser(chooserItem.getIntent(), "Выберите приложение");
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.market_app_not_available, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), "Application isn't available", Toast.LENGTH_LONG).show();
            }
        }
        // The listener is notified even when launching failed, after the dialog is dismissed; with
        // no listener the dialog stays open.
        if (listener != null) {
            getDialog().dismiss();
            listener.onMapChosen(chooserItem, checkBox.isChecked());
        }
    }

    static private void onCancelClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        // Bundle.getBoolean returns false for a missing key, which hides the check box.
        showCheckBox = getArguments().getBoolean("showCheckBox");
    }
}
