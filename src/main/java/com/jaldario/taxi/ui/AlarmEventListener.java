/*
 * Single callback that hands a non-null chat message to its receiver.
 */
package com.jaldario.taxi.ui;

import com.jaldario.taxi.data.ChatMessage;

import androidx.annotation.NonNull;

public interface AlarmEventListener {
    void onMessage(@NonNull ChatMessage msg);
}
