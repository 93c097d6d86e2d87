/*
 * Reply listing city channels, with a plain success flag that has no extra checks.
 */
package com.jaldario.network.responses;

import com.jaldario.data.CityChannels;

import java.io.Serializable;
import java.util.List;

public class CitiesArrayResponse implements Serializable {

    /* Поля */
    private boolean                 success;
    private List<CityChannels>      data;

    /* Геттеры */
    public List<CityChannels> getData() {
        return data;
    }
    public boolean isSuccess() {
        return success;
    }
}
