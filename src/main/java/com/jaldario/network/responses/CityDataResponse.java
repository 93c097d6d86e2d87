/*
 * Reply with connection data for one city: ports as strings and a list of IP addresses.
 */
package com.jaldario.network.responses;

import java.io.Serializable;
import java.util.ArrayList;

public class CityDataResponse implements Serializable {

    /* Поля */
    private Data data;
    private boolean success;

    /* Методы */
    public boolean isSuccess() {
        // Requires both the flag and the data block, so getData is non-null whenever this returns
        // true.
        return success && data != null;
    }

    /**
     * Ports are kept as strings, and the ips list may hold several addresses.
     */
    public static class Data implements Serializable{

        private String dpPort;
        private ArrayList<String> ips;
        private String tsPort;

        public String getDpPort() {
            return dpPort;
        }

        public ArrayList<String> getIps() {
            return ips;
        }

        public String getTsPort() {
            return tsPort;
        }
    }

    public Data getData() {
        return data;
    }
}
