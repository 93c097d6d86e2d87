/*
 * Reply holding new dispatcher messages, which getMessages converts into BridgeMessage objects.
 */
package com.jaldario.network.responses;

import com.jaldario.taxi.bridge.data.BridgeMessage;

import java.io.Serializable;
import java.util.List;

public class MessagesResponse extends BaseResponse {

    /* Поля */
    private List<Message> messages;

    /* Методы */
    private BridgeMessage toBridgeMessage(Message source, int callId) {
        // The caller's call id is stamped on every message, while type, id, text and time come
        // from the reply.
        BridgeMessage message = new BridgeMessage(source.getMessageType(), callId);
        message.setId(source.getId());
        message.setText(source.getText());
        message.setDateTime(source.getCreationDateTime());
        return message;
    }
    public BridgeMessage[] getMessages(int call) {
        // A null or empty list gives a zero-length array, never null. For example, two messages
        // and call 7 give an array of two BridgeMessages, both with call id 7, in reply order.
        if (messages != null && !messages.isEmpty()) {
            int size = messages.size();
            BridgeMessage[] arr = new BridgeMessage[size];
            for (int i = 0; i < size; i++) {
                arr[i] = toBridgeMessage(messages.get(i), call);
            }
            return arr;
        }
        return new BridgeMessage[0];
    }

    /**
     * Raw message as parsed, with the creation time kept as a long.
     */
    private static class Message implements Serializable {

        /* Поля */
        private long creationDatetime;
        private int id;
        private int messageType;
        private String text;

        /* Геттеры */
        long getCreationDateTime() {
            return creationDatetime;
        }
        int getId() {
            return id;
        }
        int getMessageType() {
            return messageType;
        }
        String getText() {
            return text;
        }
    }
}
