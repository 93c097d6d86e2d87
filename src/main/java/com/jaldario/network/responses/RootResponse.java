package com.jaldario.network.responses;

import java.io.Serializable;

/**
 * Envelope of the ts and cities hosts: {success, message, code, data}. subscribeResult turns a
 * reply with success == false into an error with its message and code.
 */
public class RootResponse<T> implements Serializable {

    private Boolean success;
    private String message;
    private Integer code;
    private T data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Integer getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
