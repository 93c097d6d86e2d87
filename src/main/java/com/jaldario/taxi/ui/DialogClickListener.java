/*
 * Callback for a button press or a list item pick; each call carries the DialogInterface and its
 * DialogOptions.
 */
package com.jaldario.taxi.ui;

import android.content.DialogInterface;

public interface DialogClickListener {
    void onButtonClick(int button, DialogInterface dialog, DialogOptions options);
    void onListItemClick(int listType, DialogInterface dialog, DialogOptions options, int position);
}
