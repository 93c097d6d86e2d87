package com.jaldario.taxi.utils;

import android.content.Context;

import com.jaldario.taptaxi.R;

/**
 * Names of message senders and recipients. Id 0 is the operator (dispatcher); a message from
 * source -1 is answered to 0 as well. Any other id is a call sign and is shown as the number.
 */
public final class SenderNames {

    private SenderNames() {
    }

    public static String senderName(Context context, int id) {
        if (id == 0 || id == -1) {
            return context.getString(R.string.sender_operator);
        }
        return String.valueOf(id);
    }
}
