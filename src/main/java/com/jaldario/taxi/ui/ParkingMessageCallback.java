/*
 * Single-method callback that receives a non-null Message.
 */
package com.jaldario.taxi.ui;

import app.callback.Message;
import androidx.annotation.NonNull;

public interface ParkingMessageCallback {
    void onMessage(@NonNull Message msg);
}
