package com.jaldario.taxi.utils;

import android.content.Context;

import app.callback.Message;

/**
 * Texts shared by the taxi (MessagePacket) and bridge (BridgeMessage) messages.
 */
public final class MessageUtils {

    private MessageUtils() {
    }

    /** The sender line: the name of the message's source. */
    public static String formatSenderLine(Context context, Message message) {
        return SenderNames.senderName(context, message.getSrc());
    }

    /** The whole message for a dialog, as the notification ticker shows it: "sender: text". */
    public static String formatMessage(Context context, Message message) {
        return formatSenderLine(context, message) + ": " + message.getText();
    }

    /**
     * Messages the driver sends are addressed to the operator (destination 0) or the server (-1);
     * received ones carry the driver's own id as destination.
     */
    public static boolean isIncoming(Message message) {
        return message.getDst() > 0;
    }
}
