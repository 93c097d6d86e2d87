/*
 * Shows a small dialog that cannot be dismissed by the user and explains one permission. The
 * string from RideType.getType() chooses its text, its icon and, for settings-based permissions,
 * the button label. Pressing OK dismisses the dialog and passes the id and the same RideType to
 * PermissionListener.onAccept. onCancelled is reached only through cancellation. The Parcelable
 * form carries the RideType alone.
 */
package com.jaldario.taxi.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.utils.TextViewUtils;

public class PermissionDialog2 implements Parcelable, DialogInterface.OnCancelListener {

    protected int dialogId;
    /**
     * Its type string drives the layout, and it is handed back unchanged in onAccept. It is also
     * the only parcelled field.
     */
    private RideType builder;
    /**
     * Null until show().
     */
    private Dialog dialog;
    private PermissionListener listener;

    public PermissionDialog2(int id, RideType builder) {
        this.dialogId = id;
        this.builder = builder;
    }

    /**
     * Dismisses first and then reports, so the listener sees the dialog already closed.
     */
    private void onOkClick(PermissionListener listener, View view) {
        dialog.dismiss();

        if (listener == null) {
            LogWriter.errorDefaultTag(getClass().getSimpleName() + ".onClick: listener is null");
        } else {
            listener.onAccept(this.dialogId, builder);
        }
    }

    public void show(Context context, PermissionListener listener) {
        this.listener = listener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();

        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.setContentView(R.layout.dialog_permission_small);

        Button btnOk = dialog.findViewById(R.id.btn_ok);
        TextView textView = dialog.findViewById(R.id.text);

        // Matches the exact type strings. An unmatched string keeps the layout's default text and
        // label, and a null type throws NullPointerException from the string switch.
        switch (builder.getType()) {
            case "STORAGE":
                textView.setText(R.string.permission_dialog_memory_small);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_folder_perm, 0, 0, 0);
                break;
            case "CAMERA":
                textView.setText(R.string.permission_dialog_camera_small);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_photo_perm, 0, 0, 0);
                break;
            case "CAMERA_STORAGE":
                textView.setText(R.string.permission_dialog_camera_memory_small);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_photo_perm, 0, 0, 0);
                break;
            case "GPS":
                textView.setText(R.string.permission_dialog_location_small);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gps_perm, 0, 0, 0);
                break;
            case "STATE":
                textView.setText(R.string.permission_dialog_state_small);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_phone_perm, 0, 0, 0);
                break;
            // OVERLAY and ALARM_POLICY are the cases that also relabel the button to the settings
            // text.
            case "OVERLAY":
                textView.setText(R.string.permission_dialog_overlay_small);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning_24_px, 0, 0, 0);
                btnOk.setText(R.string.permission_ok_setting);
                break;
            case "ALARM_POLICY":
                textView.setText(R.string.permission_dialog_alarm_small);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning_24_px, 0, 0, 0);
                btnOk.setText(R.string.permission_ok_setting);
                break;
        }

        btnOk.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", context));

            // The OK button always gets a handler and stays visible, whatever the type.
            btnOk.setOnClickListener(v -> onOkClick(listener, v));
            btnOk.setVisibility(View.VISIBLE);

        // Back presses and outside touches no longer cancel, so the user has to press OK.
        dialog.setCancelable(false);
        dialog.setOnCancelListener(this);
        dialog.show();
    }

    /**
     * Dialog.dismiss() does not fire the cancel listener, so this never triggers onCancelled.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else {
            LogWriter.errorDefaultTag(getClass().getSimpleName() + ".dismiss: alarm dialog with id " + dialogId + " is null");
        }
    }

    /**
     * With the dialog non-cancelable, this runs only if the Dialog is cancelled in code.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener == null) {
            LogWriter.errorDefaultTag(getClass().getSimpleName() + ".onCancel: listener is null");
        } else {
            listener.onCancelled();
        }
    }

    /**
     * Outcome callbacks: acceptance carries the dialog id and the RideType, while cancellation
     * carries nothing.
     */
    public interface PermissionListener {
        void onAccept(int dialogId, RideType builder);
        void onCancelled();
    }

    /**
     * Restores only the RideType. dialogId stays 0 and dialog and listener stay null until show().
     */
    public PermissionDialog2(Parcel parcel) {
        builder = parcel.readParcelable(RideType.class.getClassLoader());
    }

    public static final Creator<PermissionDialog2> CREATOR = new Creator<PermissionDialog2>() {

        @Override
        public PermissionDialog2 createFromParcel(Parcel parcel) {
            return new PermissionDialog2(parcel);
        }

        @Override
        public PermissionDialog2[] newArray(int i) {
            return new PermissionDialog2[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public int getDialogId() {
        return dialogId;
    }

    /**
     * Writes only the RideType, mirroring the parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(builder, 0);
    }
}
