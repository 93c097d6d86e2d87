/*
 * Adds an id, a domain and a streets flag to the address contract.
 */
package com.jaldario.data.compatibility;

public interface CityWrapper extends AddressWrapper {

    int getId();

    @Override
    boolean isBigCity();

    String getDomain();

    boolean hasStreets();

}
