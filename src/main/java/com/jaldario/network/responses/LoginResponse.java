/*
 * Login reply that adds the car state to the base fields.
 */
package com.jaldario.network.responses;

import com.jaldario.taxi.bridge.services.ServerError;

public class LoginResponse extends BaseResponse {

    /* Поля */
    private String carState;

    /* Методы */
    public ServerError getBae() {
        // Wraps the error code and description, with their fallbacks, and the car state into a new
        // ServerError.
        return new ServerError(getErrorCode(), getErrorDescription(), getCarState());
    }

    public String getCarState(){
        return carState;
    }
}
