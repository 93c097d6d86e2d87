/*
 * Request body naming the city whose address data should be returned.
 */
package com.jaldario.network.requestes;

import java.io.Serializable;

public class CityDataRequest implements Serializable {

    /* Поля */
    private int cityId;
    /* Конструктор */
    public CityDataRequest(int city_id) {
        this.cityId = city_id;
    }
}
