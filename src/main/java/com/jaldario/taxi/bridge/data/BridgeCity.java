/*
 * A city that also acts as an address through CityWrapper: street, house and label getters return
 * empty strings or false, every short display getter returns name, and every long one returns
 * longName. Instances come from a server place, from an address (taking its city name and
 * coordinate), or from a name and id with an optional domain. getCity returns the object itself,
 * and the cost point and geo point are both pos.
 */
package com.jaldario.taxi.bridge.data;

import com.jaldario.data.compatibility.CityWrapper;
import com.jaldario.location.GeoPoint;
import com.jaldario.network.responses.BridgeAddressResponse;

import app.format.ListUtils;

public class BridgeCity implements CityWrapper{
    private static final long serialVersionUID = -1018428406929910816L;

    private boolean my;
    private double distance = 0;

    String name;
    String longName;
    String domain;
    int id;
    boolean hasStreets;
    long population;
    double importance;
    boolean bigCity;
    GeoPoint pos;

    /**
     * Package-private; every field keeps its default and pos stays null.
     */
    BridgeCity(){
    }

    public String debugStr(){
        return (bigCity ? " bigCity" : " smallCity") + (hasStreets ? " hasStreets" : " hasNoStreets");
    }

    /**
     * Compares id, both flags, population, importance, both names and pos; domain, distance and
     * the my flag are ignored.
     */
    @Override
    public boolean equals(Object o){
        if (o == this){ return true; }
        if (o == null || o.getClass() != getClass()){ return false; }
        BridgeCity bc = (BridgeCity) o;
        return bc.id == id && bc.hasStreets == hasStreets && bc.bigCity == bigCity && bc.population == population && Double.compare(bc.importance, importance) == 0 &&
               ListUtils.objectsEqual(bc.name, name) && ListUtils.objectsEqual(bc.longName, longName) && ListUtils.objectsEqual(bc.pos, pos);
    }

    @Override
    public int hashCode(){
        // Uses only id, which equals always compares, so equal cities share a hash.
        return id;
    }

    @Override
    public CityWrapper getCity(){
        return this;
    }

    @Override
    public String getShortCity(){
        return name;
    }

    @Override
    public String getShortCityStreet(){ return name; }

    @Override
    public String getShortCityStreet(String currentCity){ return name; }

    @Override
    public String getShortCityStreetHouse(){ return name; }

    @Override
    public String getShortCityStreetHouse(String currentCity){ return name; }

    @Override
    public GeoPoint getCostGeoPoint(){
        return pos;
    }

    @Override
    public double getDistance(){
        return distance;
    }

    @Override
    public String getDomain(){
        return domain;
    }

    @Override
    public GeoPoint getGeoPoint(){
        return pos;
    }

    @Override
    public String getHouse(){
        return "";
    }

    @Override
    public int getId(){
        return id;
    }

    public double getImportance(){
        return importance;
    }

    @Override
    public String getLabel(){
        return "";
    }

    @Override
    public String getLongCity(){
        return longName;
    }

    @Override
    public String getLongCityStreet(){
        return longName;
    }

    @Override
    public String getLongCityStreetHouse(){
        return longName;
    }

    public long getPopulation(){
        return population;
    }

    @Override
    public String getStreet(){
        return "";
    }

    @Override
    public String getStreetHouse(){
        return "";
    }

    @Override
    public boolean hasHouse(){
        return false;
    }

    @Override
    public boolean hasLabel(){
        return false;
    }

    /**
     * Needs pos to be set; the name-and-id constructors leave it null.
     */
    @Override
    public boolean hasPos(){
        return !pos.isZero();
    }

    @Override
    public boolean hasStreet(){
        return false;
    }

    @Override
    public boolean hasStreets(){
        return hasStreets;
    }

    @Override
    public boolean isBigCity(){
        return bigCity;
    }

    /**
     * A city's position is always reported as inexact, whatever its data.
     */
    @Override
    public boolean isInexactCoords(){
        return true;
    }

    @Override
    public boolean isMy(){
        return my;
    }

    @Override
    public void setDistance(double distance){
        this.distance = distance;
    }

    @Override
    public boolean setMy(boolean my){
        return this.my = my;
    }

    /**
     * Both name and longName take the address's full city name, hasStreets is set true, and id
     * stays 0.
     */
    public BridgeCity(BridgeAddress a){
        longName = name = a.cityName;
        pos = a.coord;
        hasStreets = true;
    }

    public BridgeCity(String s, String n, GeoPoint geoPoint){

    }

    /**
     * The long name repeats the short one; id is set, and pos, population and flags keep their
     * defaults.
     */
    public BridgeCity(String cityName, int cityId){
        name = cityName;
        longName = cityName;
        id = cityId;
    }

    public BridgeCity(String cityName, int cityId, String cityDomain){
        name = cityName;
        longName = cityName;
        id = cityId;
        domain = cityDomain;
    }

    /**
     * Copies every field from the server place except domain, which stays null.
     */
    public BridgeCity(BridgeAddressResponse.Place place){
        name = place.getCity();
        longName = place.getLongCity();
        id = place.getId();
        population = place.getPopulation();
        importance = place.getImportance();
        hasStreets = place.isHasStreets();
        bigCity = place.isBigCity();
        pos = place.getGeopoint();
    }

    @Override
    public String toString(){
        // Returns the short name.
        return name;
    }
}
