package com.jaldario.data;

/**
 * The text shown for a map marker; attached to each symbol as its Gson data.
 */
public class MarkerInfo {
    private final String text;

    public MarkerInfo(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
