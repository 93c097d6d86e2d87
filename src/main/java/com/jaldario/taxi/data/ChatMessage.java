/*
 * Plain holder for one chat line: who wrote it, its text, a date string and an id, with the author
 * defaulting to the driver.
 */
package com.jaldario.taxi.data;

import androidx.annotation.NonNull;

public class ChatMessage {

    public static final byte AUTHOR_DRIVER = (byte) 0;
    public static final byte AUTHOR_CLIENT = (byte) 1;

    public byte author = AUTHOR_DRIVER;
    public String text = "";
    public String date = "";
    public int id;


    public ChatMessage() {
    }

    public ChatMessage(byte author, String text, String date) {
        this.author = author;
        this.text = text;
        this.date = date;
    }

    @Override
    public
    @NonNull
    String toString() {
        // Appends every field to the default identity string, for logging.
        return super.toString() + " author = " + author + ", message = " + text + ", date = " + date + ", id = " + id;
    }
}
