package com.jaldario.data;

import com.jaldario.network.responses.CityDataResponse;

/**
 * Packet server address of a city as the token login returns it ("address"): the same fields as
 * the cities host's address answer (ips, tsPort, dpPort).
 */
public class CityAddressData extends CityDataResponse.Data {
}
