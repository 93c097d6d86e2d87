/*
 * An address behind AddressWrapper that stores city, street, house, point-of-interest label,
 * comment and two geo points, and builds display strings from them. The createFrom factories share
 * copyBase, which copies the text fields and both points from any AddressWrapper; each factory
 * then sets the precision and big-city flags from its own source. The display getters pass either
 * the short or the long city name into joinCityStreet or joinCityStreetHouse, and the Comment
 * variants wrap that result with appendComment. The short city name is cached on first use and
 * reset by setCityName.
 */
package com.jaldario.taxi.bridge.data;

import com.jaldario.data.compatibility.AddressWrapper;
import com.jaldario.data.compatibility.CityWrapper;
import com.jaldario.location.GeoPoint;

import app.format.ListUtils;

import java.util.Arrays;

public class BridgeAddress implements AddressWrapper{
    private static final long serialVersionUID = 6837454970605803568L;
    /**
     * Reference to the source's city object; it is not part of equals or hashCode.
     */
    private CityWrapper city;
    String cityName;
    boolean bigCity;
    String comment;
    /** coordinate */
    GeoPoint coord;
    /** Cost coordinates */
    GeoPoint costCoord;
    String house;
    /** coordinate type */
    boolean inexactCoords;
    /** this is my address */
    private boolean my;
    /** label poi-famous place */
    String poi;
    private String shortCityName;
    String street;
    /**
     * Set from outside through setDistance, starts at 0, is not copied by the factories and is
     * ignored by equals.
     */
    private double distance = 0;

    /**
     * A BridgeCity returns empty street, house and label, so the copied address holds only the
     * city and its points. Its coordinates are marked inexact whenever the city has streets.
     */
    public static BridgeAddress createFrom(BridgeCity city){
        BridgeAddress a = copyBase(city);
        a.inexactCoords = city.hasStreets(); // not closely precise
        a.bigCity = city.isBigCity();
        return a;
    }

    /**
     * Copies the city, long name, street, house, label and both points. Comment, distance, the my
     * flag and both booleans keep their defaults, and each caller sets the booleans afterwards.
     */
    private static BridgeAddress copyBase(AddressWrapper from){
        BridgeAddress a = new BridgeAddress();
        a.city = from.getCity();
        a.cityName = from.getLongCity();
        a.street = from.getStreet();
        a.house = from.getHouse();
        a.poi = from.getLabel();
        a.coord = from.getGeoPoint();
        a.costCoord = from.getCostGeoPoint();
        return a;
    }

    /**
     * Joins the non-empty parts with ", " and puts the label in parentheses only when something
     * comes before it. Example: city "Town", street "Main", no house, label "Park" gives "Town,
     * Main (Park)"; a null city with only the label "Park" gives "Park".
     */
    private String joinCityStreetHouse(String city){
        StringBuilder l = new StringBuilder();
        //noinspection SimplifiableIfStatement
        if (city != null) l.append(city);
        if (hasStreet()){
            if (l.length() > 0) l.append(", ");
            l.append(getStreet());
        }
        if (hasHouse()){
            if (l.length() > 0) l.append(", ");
            l.append(getHouse());
        }
        if (hasLabel()){
            boolean haveStreet = l.length() > 0;
            if (haveStreet) l.append(" (");
            l.append(getLabel());
            if (haveStreet) l.append(")");
        }
        return l.toString();
    }

    /**
     * Same joining as joinCityStreetHouse but without house and label, so a null city and no
     * street give an empty string.
     */
    private String joinCityStreet(String city){
        StringBuilder l = new StringBuilder();
        //noinspection SimplifiableIfStatement
        if (city != null) l.append(city);
        if (hasStreet()){
            if (l.length() > 0) l.append(", ");
            l.append(getStreet());
        }
        return l.toString();
    }

    /**
     * The bracketed comment is added only when both the label and the comment are non-empty.
     * Example: "Town, Main" with comment "gate 2" gives "Town, Main [gate 2]", while an empty
     * label stays empty.
     */
    private String appendComment(String label){
        //if comment
        if (label != null && !label.equals("") && comment != null && !comment.equals("")){
            label = String.format("%s [%s]", label, comment);
        }
        return label;
    }

    /**
     * Compares both flags, the text fields including comment, and both points; city, distance and
     * the my flag are left out.
     */
    @Override
    public boolean equals(Object o){
        if (o == this){
            return true;
        }
        if (o == null || o.getClass() != getClass()){
            return false;
        }
        BridgeAddress other = (BridgeAddress) o;
        return other.bigCity == bigCity
               && other.inexactCoords == inexactCoords
               && ListUtils.objectsEqual(other.cityName, cityName)
               && ListUtils.objectsEqual(other.street, street)
               && ListUtils.objectsEqual(other.house, house)
               && ListUtils.objectsEqual(other.poi, poi)
               && ListUtils.objectsEqual(other.comment, comment)
               && ListUtils.objectsEqual(other.coord, coord)
               && ListUtils.objectsEqual(other.costCoord, costCoord);
    }

    /**
     * Hashes a subset of the fields equals compares, leaving out the two points, so equal
     * addresses still share a hash.
     */
    @Override
    public int hashCode(){
        return Arrays.hashCode(new Object[]{bigCity, inexactCoords, cityName, street, house, poi, comment});
    }

    /**
     * City that user should see (named) - should have distinctive name
     */
    @Override
    public String getShortCity(){
        // Cached on the first call and cleared by setCityName.
        // cityName must be non-null here. "Town, Region" gives "Town".
        if (shortCityName == null){
            int comma = cityName.indexOf(',');
            shortCityName = (comma < 0) ? cityName : cityName.substring(0, comma);
        }
        return shortCityName;
    }

    /**
     * City, street that user should see (named) - should have distinctive name
     *
     * @return shortCityStreet that user should see (named) - should have distinctive name
     */
    @Override
    public String getShortCityStreet(){
        return joinCityStreet(getShortCity());
    }

    @Override
    public String getShortCityStreetHouse(){
        return joinCityStreetHouse(getShortCity());
    }

    /**
     * City, street that user should see (named) - should have distinctive name
     *
     * @param currentCity shortCityStreet name
     *
     * @return shortCityStreet that user should see (named) - should have distinctive name
     */
    @Override
    public String getShortCityStreet(String currentCity){
        if (currentCity != null && currentCity.equalsIgnoreCase(getShortCity())){
            return getStreet();
        }
        return getShortCityStreet();
    }

    /**
     * Same city test as the street-only overload, but a match returns street, house and label
     * through getStreetHouse.
     */
    @Override
    public String getShortCityStreetHouse(String currentCityName){
        if (currentCityName != null && currentCityName.equalsIgnoreCase(getShortCity())){
            return getStreetHouse();
        }
        return getShortCityStreetHouse();
    }

    /**
     * Copies another address. Its precision flag is kept as is, but its comment is not carried
     * over.
     */
    public static BridgeAddress createFrom(BridgeAddress orig){
        BridgeAddress a = copyBase(orig);
        a.inexactCoords = orig.isInexactCoords(); // not closely precise
        a.bigCity = orig.isBigCity();
        return a;
    }

    /**
     * The caller chooses the precision flag instead of taking it from the source.
     */
    public static BridgeAddress createFrom(AddressWrapper addr, boolean inexactCoords){
        BridgeAddress a = copyBase(addr);
        a.inexactCoords = inexactCoords; // not closely precise
        a.bigCity = addr.isBigCity();
        return a;
    }

    /**
     * Example: a big city with exact coordinates gives " bigCity exact".
     */
    public String debugStr(){
        return (bigCity ? " bigCity" : " smallCity") + (inexactCoords ? " inexact" : " exact");
    }

    @Override
    public CityWrapper getCity(){
        return city;
    }

    public String getComment(){
        return comment;
    }

    @Override
    public GeoPoint getCostGeoPoint(){
        return costCoord;
    }

    @Override
    public double getDistance(){
        return distance;
    }

    @Override
    public GeoPoint getGeoPoint(){
        return coord;
    }

    @Override
    public String getHouse(){
        return house;
    }

    @Override
    public String getLabel(){
        return poi;
    }

    @Override
    public String getLongCity(){
        return cityName;
    }

    @Override
    public String getLongCityStreet(){
        return joinCityStreet(getLongCity());
    }

    @Override
    public String getLongCityStreetHouse(){
        return joinCityStreetHouse(getLongCity());
    }

    public String getLongCityStreetHouseComment(){
        return appendComment(getLongCityStreetHouse());
    }

    public String getShortCityStreetHouseComment(){
        return appendComment(getShortCityStreetHouse());
    }

    @Override
    public String getStreet(){
        return street;
    }

    /**
     * A null city makes the joined text start at the street, or at the house or label when the
     * street is empty.
     */
    @Override
    public String getStreetHouse(){
        return joinCityStreetHouse(null);
    }

    @Override
    public boolean hasHouse(){
        return house != null && house.length() > 0;
    }

    @Override
    public boolean hasLabel(){
        return poi != null && poi.length() > 0;
    }

    /**
     * Needs coord to be set; a zero point counts as having no position.
     */
    @Override
    public boolean hasPos(){
        return !coord.isZero();
    }

    @Override
    public boolean hasStreet(){
        return street != null && street.length() > 0;
    }

    @Override
    public boolean isBigCity(){
        return bigCity;
    }

    /**
     * @return See {@link #inexactCoords}
     */
    @Override
    public boolean isInexactCoords(){
        return inexactCoords;
    }

    @Override
    public boolean isMy(){
        return my;
    }

    public void setBigCity(boolean bigCity){
        this.bigCity = bigCity;
    }

    /**
     * Clearing the cache makes the next getShortCity call recompute the short name from the new
     * value.
     */
    public void setCityName(String cityName){
        this.cityName = cityName;
        this.shortCityName = null;
    }

    public void setComment(String comment){
        this.comment = comment;
    }

    public void setCoord(GeoPoint coord){
        this.coord = coord;
    }

    public void setCostCoord(GeoPoint costCoord){
        this.costCoord = costCoord;
    }

    @Override
    public void setDistance(double distance){
        this.distance = distance;
    }

    public void setHouse(String house){
        this.house = house;
    }

    /**
     * @param inexactCoords See {@link #inexactCoords}
     */
    public void setInexactCoords(boolean inexactCoords){
        this.inexactCoords = inexactCoords;
    }

    @Override
    public boolean setMy(boolean my){
        return this.my = my;
    }

    public void setPoi(String poi){
        this.poi = poi;
    }

    public void setStreet(String street){
        this.street = street;
    }

    /**
     * Uses the long city form with the comment appended.
     */
    @Override
    public String toString(){
        return getLongCityStreetHouseComment();
    }
    
}
