package com.jaldario.network.responses;

import com.jaldario.data.CityAddressData;

import java.io.Serializable;

/**
 * Reply of the token login (GET auth/login): the token, the driver's city and its packet server
 * address.
 */
public class AuthResponse extends RootResponse<AuthResponse.Data> {

    public static class Data implements Serializable {

        private String token;
        private int cityId;
        private CityAddressData address;

        public String getToken() {
            return token;
        }

        public int getCityId() {
            return cityId;
        }

        public CityAddressData getAddress() {
            return address;
        }
    }
}
