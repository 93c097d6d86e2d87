/*
 * Receives the outcomes of a dialog as separate callbacks, each tagged with the request code the
 * caller supplied, so the receiver can tell dialogs apart.
 */
package com.jaldario.taxi.ui;

import android.content.DialogInterface;

import app.callback.Message;

public interface AlarmActionListener {

    void onItemAction(int requestCode, DialogInterface dialog, DialogParams params, int which, Message extras);

    void onItemSelected(int requestCode, DialogInterface dialog, DialogParams params, Message extras);

    void onPositive(int requestCode, DialogInterface dialog, DialogParams params, int checkedResId);

    void onDismissed(int requestCode, DialogInterface dialog, DialogParams params);
}
