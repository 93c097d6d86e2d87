/*
 * Shows a one-message confirmation dialog whose text is either passed in directly or looked up
 * from the bridge service by info type and locale. While that lookup returns null, a progress bar
 * is shown instead of the text. The fragment registers itself as a bridge callback while attached,
 * and each strings-loaded event triggers the lookup again. OK reports the tag and data bundle to
 * the host, plus the check box state when the box is enabled, and then dismisses. Cancel only
 * dismisses.
 */
package com.jaldario.taxi.bridge.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jalnevik.sent.soft.strategy.activity.DialogStrategyCallback;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.constants.BridgeDriverActionType;
import com.jaldario.taxi.bridge.constants.BridgeInfoType;
import com.jaldario.taxi.bridge.data.BridgeMessage;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.bridge.data.DesiredCity;
import com.jaldario.taxi.bridge.data.HomeCity;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.utils.TextViewUtils;

import java.util.Map;

import androidx.annotation.NonNull;

import app.taxi.bridge.BridgeCallbacks;
import app.taxi.bridge.BridgeServiceHolder;
import app.taxi.bridge.TaxiBridgeListener;

public class BridgeInfoDialogFragment extends DialogFragment implements BridgeCallbacks, View.OnClickListener {
    private final static String ARG_TAG = "tag";
    private final static String ARG_TEXT = "text";
    private final static String ARG_BRIDGE_INFO_TYPE = "bridge_info_type";
    private final static String ARG_LOCALE = "locale";
    private final static String ARG_DATA = "data";
    private final static String ARG_SHOW_CHECK_BOX = "show_check_box";

    /**
     * The host activity must implement this for confirmations and translated text to work.
     * registerCallbacks and unregisterCallbacks bracket the time the fragment is attached.
     */
    public interface InfoDialogListener extends TaxiBridgeListener, DialogStrategyCallback {
        void onInfoConfirmed(String tag, Bundle data);

        void onInfoConfirmedWithCheckBox(String tag, Bundle data, boolean hideNextTime);

        void registerCallbacks(BridgeCallbacks callbacks);

        void unregisterCallbacks(BridgeCallbacks callbacks);
    }

    /**
     * Null when the host does not implement InfoDialogListener. In that case OK just dismisses,
     * and translated text never appears, so the progress bar stays visible.
     */
    private InfoDialogListener listener;

    private ProgressBar progressBar;
    private TextView textView;
    private CheckBox checkBox;
    private String tag;
    private String text;
    private BridgeInfoType infoType;
    private String locale;
    private Bundle data;
    private boolean showCheckBox;

    @SuppressLint("InflateParams")
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must run before the views are built, because the check box visibility and the choice
        // between plain and translated text both read the fields it fills.
        readArguments();

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_bridge_ask, null);
        Button okButton = view.findViewById(R.id.okButton);
        okButton.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf",
                getActivity()));
        okButton.setOnClickListener(this);
        Button cancelButton = view.findViewById(R.id.cancelButton);
        cancelButton.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf",
                getActivity()));
        cancelButton.setOnClickListener(this);
        textView = view.findViewById(R.id.textView);
        textView.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf",
                getActivity()));
        textView.setMovementMethod(new ScrollingMovementMethod());
        progressBar = view.findViewById(R.id.progressBar);
        checkBox = view.findViewById(R.id.checkBox);
        checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        // Translation mode needs an info type and a non-empty locale. For example, locale "en"
        // with a type asks the service, while a null or "" locale shows the passed-in text as is.
        if(infoType != null && locale != null && locale.length() > 0) {
            showTranslatedText();
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        dialog.setContentView(view);

        return dialog;
    }

    /**
     * Ignores the locale, the map and the success flag, and asks the service again with the
     * dialog's own type and locale. A still-null answer keeps the progress bar showing.
     */
    @Override
    public void onStringsLoaded(String locale, Map<String, String> strings, boolean isSuccess) {
        if(this.infoType != null && this.locale != null && this.locale.length() > 0) {
            showTranslatedText();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Registering here means the listener is already set when onCreateDialog calls
        // showTranslatedText.
        if(context instanceof InfoDialogListener) {
            listener = (InfoDialogListener)context;
            listener.registerCallbacks(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelButton:
                requireDialog().dismiss();
                break;
            case R.id.okButton: {
                if (listener != null) {
                    // The check box state is only reported when the box was enabled by the
                    // arguments, so hosts that ask for no box get the shorter callback.
                    if(showCheckBox) {
                        listener.onInfoConfirmedWithCheckBox(tag, data, checkBox.isChecked());
                    } else {
                        listener.onInfoConfirmed(tag, data);
                    }
                }
                requireDialog().dismiss();
                break;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering stops strings-loaded events from reaching a fragment that is no longer
        // attached.
        if(listener != null) {
            listener.unregisterCallbacks(this);
            listener = null;
        }
    }

    /**
     * The remaining bridge callbacks do nothing here, because the dialog only reacts to strings
     * being loaded.
     */
    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onOnlineChanged(boolean online) {

    }

    @Override
    public void onRouteUpdated(DesiredCity city, HomeCity home, boolean success) {

    }

    @Override
    public void onRoutePlanned(DesiredCity city, HomeCity home, boolean success) {

    }

    @Override
    public void onMessagesReceived(BridgeMessage[] messages) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onOrdersLoaded(BridgeOrder[] orders, DetailedOrder.OrderType orderType) {

    }

    @Override
    public void onDriverActionFailed(BridgeDriverActionType driverActionType, String reason) {

    }

    /**
     * The listener is also used as the holder of the bridge service. A null result means the text
     * is not loaded yet, so the text and check box are hidden and the progress bar is shown until
     * a later onStringsLoaded brings text.
     */
    private void showTranslatedText() {
        String text = null;
        BridgeServiceHolder holder = listener;
        if(holder != null) {
            if(showCheckBox) {
                text = holder.getBridgeService().getInfo(infoType, locale);
            } else {
                text = holder.getBridgeService().getInfo(infoType, locale);
            }
        }
        textView.setText(text);
        if(text == null) {
            textView.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the arguments bundle, not the fragment; the caller sets it as the fragment's
     * arguments. The check box is always off.
     */
    public static Bundle newInstance(String tag, String localizedText, BridgeInfoType infoType, String locale, Bundle data) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TAG, tag);
        bundle.putString(ARG_TEXT, localizedText);
        bundle.putSerializable(ARG_BRIDGE_INFO_TYPE, infoType);
        bundle.putString(ARG_LOCALE, locale);
        bundle.putBundle(ARG_DATA, data);
        bundle.putBoolean(ARG_SHOW_CHECK_BOX, false);
        return bundle;
    }

    /**
     * Same as newInstance, except that the check box flag comes from the caller.
     */
    public static Bundle newInstanceWithCheckBox(String tag, String localizedText, BridgeInfoType infoType, String locale, Bundle data, boolean showCheckBox) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TAG, tag);
        bundle.putString(ARG_TEXT, localizedText);
        bundle.putSerializable(ARG_BRIDGE_INFO_TYPE, infoType);
        bundle.putString(ARG_LOCALE, locale);
        bundle.putBundle(ARG_DATA, data);
        bundle.putBoolean(ARG_SHOW_CHECK_BOX, showCheckBox);
        return bundle;
    }

    /**
     * With no arguments every field stays at its default, null or false, so the dialog shows empty
     * plain text with no check box.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            tag = bundle.getString(ARG_TAG);
            text = bundle.getString(ARG_TEXT);
            infoType = (BridgeInfoType) bundle.getSerializable(ARG_BRIDGE_INFO_TYPE);
            locale = bundle.getString(ARG_LOCALE);
            data = bundle.getBundle(ARG_DATA);
            showCheckBox = bundle.getBoolean(ARG_SHOW_CHECK_BOX);
        }
    }
}
