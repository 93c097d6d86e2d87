package com.jaldario.taxi.utils;

import android.content.Context;

/**
 * Message texts for the custom-message screen.
 */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    /** The recipient's name, as {@link SenderNames#senderName(Context, int)} gives it. */
    public static String senderName(Context context, int id) {
        return SenderNames.senderName(context, id);
    }
}
