package com.jaldario.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Packet server address of a city as the token login returns it ("address": ips, tsPort, dpPort):
 * the server IPs, the packet server port and the driver portal (web) port.
 */
public class CityAddressData implements Serializable {

    private ArrayList<String> ips;
    private String tsPort;
    private String dpPort;

    public ArrayList<String> getIps() {
        return ips;
    }

    public String getTsPort() {
        return tsPort;
    }

    public String getDpPort() {
        return dpPort;
    }
}
