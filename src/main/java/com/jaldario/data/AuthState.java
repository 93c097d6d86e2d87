package com.jaldario.data;

/**
 * State of the token login for the auth screen: LOADING, SUCCESS with the data the view model
 * passes ("resign" when the driver's phone changed, "recity" when the city changed, "" otherwise),
 * or ERROR with the error message.
 */
public class AuthState {
    public static final String LOADING = "LOADING";
    public static final String SUCCESS = "SUCCESS";
    public static final String ERROR = "ERROR";

    public final String status;
    public final String data;
    public final String message;

    private AuthState(String status, String data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static AuthState loading() {
        return new AuthState(LOADING, null, null);
    }

    public static AuthState success(String data) {
        return new AuthState(SUCCESS, data, null);
    }

    public static AuthState error(String message) {
        return new AuthState(ERROR, null, message);
    }
}
