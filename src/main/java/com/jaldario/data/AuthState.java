package com.jaldario.data;

import com.jaldario.data.utils.LoadState;

/**
 * State of the token login for the auth screen: LOADING, SUCCESS with the data the view model
 * passes ("resign" when the driver's phone changed, "recity" when the city changed, "" otherwise),
 * or ERROR with the error message as its data.
 */
public class AuthState extends LoadState<String> {

    private AuthState(String status, String data) {
        super(status, data, 0);
    }

    public static AuthState loading() {
        return new AuthState(LOADING, null);
    }

    public static AuthState success(String data) {
        return new AuthState(SUCCESS, data);
    }

    public static AuthState error(String message) {
        return new AuthState(ERROR, message);
    }
}
