package com.jaldario.data;

/**
 * An error delivered to subscribeResult's error callback: a message and a code (the HTTP status,
 * the server's error code, or 998 for an unknown host).
 */
public class ExceptionWrapper extends Exception {
    private final int code;

    public ExceptionWrapper() {
        this("ErrorUnknown", 0);
    }

    public ExceptionWrapper(String message) {
        this(message, 0);
    }

    public ExceptionWrapper(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
