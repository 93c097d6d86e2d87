/*
 * Builds and shows the permission status dialog. show creates a new Dialog, marks four rows from
 * PermissionUtils checks, and wires the OK button to dismiss and then call onConfirmed. The
 * listener passed to show is also kept for onCancel, which calls onCancelled. dismiss and
 * isShowing act on the dialog from the latest show, so show must come first; dismiss before any
 * show only logs an error.
 */
package com.jaldario.taxi.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.utils.PermissionUtils;
import com.jaldario.taxi.utils.TextViewUtils;

/**
 * Dialog showing the status of the camera, storage, location and phone permissions
 */

public class PermissionDialog implements DialogInterface.OnCancelListener {
    /**
     * Callbacks for the two ways the dialog can close: OK pressed, or the dialog cancelled.
     */
    public interface PermissionListener {
        void onConfirmed();

        void onCancelled();
    }

    private Dialog dialog;
    private PermissionListener listener;

    /**
     * Dismisses first, then notifies; a null listener is logged instead of called.
     */
    private void onOkClicked(PermissionListener listener, View v) {
        dialog.dismiss();
        if (listener == null) {
            LogWriter.errorDefaultTag(getClass().getSimpleName() + ".onClick: listener is null");
        } else listener.onConfirmed();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
        else
            LogWriter.errorDefaultTag(getClass().getSimpleName() + ".dismiss: permission dialog is null");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener == null) {
            LogWriter.errorDefaultTag(getClass().getSimpleName() + ".onCancel: listener is null");
        } else listener.onCancelled();
    }

    public void show(Context context, PermissionListener listener) {
        this.listener = listener;
        // A fresh Dialog is made on each call, so a dialog from an earlier show is no longer
        // reachable through dismiss or isShowing.
        dialog = new Dialog(context);
        // Window features must be requested before setContentView, so this order is required.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // A transparent window background lets only the layout's own background show.
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_permission);
        PermissionRow camera = (PermissionRow) dialog.findViewById(R.id.camera);
        PermissionRow storage = (PermissionRow) dialog.findViewById(R.id.memory);
        PermissionRow location = (PermissionRow) dialog.findViewById(R.id.location);
        PermissionRow phone = (PermissionRow) dialog.findViewById(R.id.state);
        // Statuses are read once here and are not refreshed while the dialog stays open.
        camera.setStatus(PermissionUtils.hasCameraPermission(context));
        storage.setStatus(PermissionUtils.hasStoragePermission(context));
        location.setStatus(PermissionUtils.hasLocationPermission(context));
        phone.setStatus(PermissionUtils.hasPhonePermission(context));
        Button buttonOk = (Button) dialog.findViewById(R.id.btn_ok);
        buttonOk.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", context));
        // The lambda uses the listener argument, which is the same object just stored in the
        // field.
        buttonOk.setOnClickListener(btn -> onOkClicked(listener, btn));
        buttonOk.setVisibility(View.VISIBLE);
        // The back key cannot cancel, so the OK button is the normal way to close the dialog.
        dialog.setCancelable(false);
        dialog.setOnCancelListener(this);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
