/*
 * An alert dialog that reports a cancel to its listener as a dismissal followed by a positive
 * answer, with -1 as the last argument. With no listener set, a cancel only logs an error.
 */
package com.jaldario.taxi.ui;

import android.content.DialogInterface;

import com.jaldario.log.LW;

public class RequestDialog extends AlertDialogWrapper {

    public RequestDialog(int id, DialogParams params) {
        super(id, params, null);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if(listener == null){
            LW.errorDefaultTag(getClass().getSimpleName() + ".onCancel: listener is null");
            return;
        }
        listener.onDismissed(dialogId, dialog, builder);
        listener.onPositive(dialogId, dialog, builder, -1);
    }
}
