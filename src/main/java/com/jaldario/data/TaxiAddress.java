/*
 * Holds a taxi address: the city name as read from the archive, street, house, label, an apartment
 * or entrance, a comment, coordinates and optional named places. The data is persisted through the
 * DataStore save/load pair. Both constructors end in load. cloneAddress writes the object to bytes
 * with GzipDataWriter, reads them back, and then reattaches the CityWrapper, which save does not
 * write. The display strings join city, street, house and label, dropping the city when it matches
 * a current city name once the " и а/п " suffix is stripped. Entrances share the apartment field
 * and are told apart by a trailing 'п'.
 */
package com.jaldario.data;

import com.jaldario.data.compatibility.AddressWrapper;
import com.jaldario.data.compatibility.CityWrapper;
import com.jaldario.location.GeoPoint;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.DataStore;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.readwrite.StreamArchive;

import app.format.ListUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class TaxiAddress implements DataStoreObject, AddressWrapper {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable for as long as this value
     * stays the same.
     */
    private static final long serialVersionUID = 7776452576540659533L;

    private int id;
    /**
     * Trimmed on load. isCorrect checks it against the attached city, and equals compares it
     * ignoring case.
     */
    private String shortCityNameFromServer;
    /**
     * Not written by save, so an object built from bytes has null here until cloneAddress copies
     * the city back.
     */
    private CityWrapper city;
    private String street;
    private String house;
    private String label;
    private String apartment;
    private String comment;
    private GeoPoint pos;
    private ArrayList<TaxiPlace> places;
    /**
     * Not saved, so clones start at 0.0.
     */
    private double distance = 0.0;
    /**
     * Not saved either, so clones start as false.
     */
    private boolean my;
    private boolean hasApartments = false;
    // Short name of the current city, stored without the suffix
    private static String currentCityShortName = null;

    /**
     * Static and shared by every instance; getShortDescription omits the city when it matches this
     * value. Passing null clears it.
     */
    public static void setCurrentCityShortName(String city) {
        currentCityShortName = city == null ? null : stripSuffix(city);
    }
    private static String stripSuffix(String shortCity) {
        // Keeps only the text before the first occurrence of this space-padded suffix, so "X и а/п
        // Y" becomes "X". A name without the suffix is returned unchanged.
        String suffix = " и а/п ";
        int indexOfSuffix = shortCity.indexOf(suffix);
        if (indexOfSuffix < 0)
            return shortCity;
        return shortCity.substring(0, indexOfSuffix);
    }

    /**
     * Joins city and street with ", " and skips any part that is missing. For example, ("Town",
     * "Main") gives "Town, Main", and (null, "Main") gives "Main".
     */
    private String buildCityStreet(String shortCity) {
        StringBuilder result = new StringBuilder();

        if (shortCity != null)
            result.append(shortCity);

        if (hasStreet()) {
            if (result.length() > 0) result.append(", ");
            result.append(getStreet());
        }
        return result.toString();
    }
    private String buildCityStreetHouse(String shortCity) {
        StringBuilder result = new StringBuilder();

        if (shortCity != null)
            result.append(shortCity);

        if (hasStreet()) {
            if (result.length() > 0) result.append(", ");
            result.append(getStreet());
        }

        if (hasHouse()) {
            if (result.length() > 0) result.append(", ");
            result.append(getHouse());
        }

        // The label is bracketed only when something comes before it, as in "Town, Main, 5
        // (Home)". On its own it is just "Home".
        if (hasLabel()) {
            boolean en = result.length() > 0;
            if (en) result.append(" (");
            result.append(getLabel());
            if (en) result.append(")");
        }

        return result.toString();
    }
    /**
     * Reads a byte array made by getBytesArray. It passes null as the city, so city stays null
     * until the caller sets it, as cloneAddress does.
     */
    TaxiAddress(byte[] array) throws Exception {
        this(null, new StreamArchive(new DataReader(new ByteArrayInputStream(array))));
    }
    public TaxiAddress(CityWrapper city, DataStore data) throws Exception {
        this.city = city;
        load(data);
    }
    private static boolean hasEntranceMarker(String s) {
        // An empty string gives false, and null throws.
        return s.length() > 0 && s.charAt(s.length()-1) == 'п';
    }
    private static String stripEntranceMarker(String s) {
        // Strips the trailing 'п', or returns "" when there is no marker, so a plain apartment
        // yields no entrance. For example, "3п" gives "3" and "12" gives "".
        return hasEntranceMarker(s) ? s.substring(0, s.length()-1) : "";
    }
    public TaxiAddress cloneAddress() throws Exception {
        // Copies by a save/load round trip. city, my and distance are not in the archive, and only
        // city is restored.
        byte[] ba = getBytesArray();
        TaxiAddress res = new TaxiAddress(ba);
        res.city = city;
        return res;
    }
    public TaxiAddress cloneWithLabel(String label) throws Exception {
        TaxiAddress res = cloneAddress();
        res.label = label != null ? label : "";
        // Clones drop places, so hasPlaces is false on them and getPlaces returns null.
        res.places = null;
        return res;
    }
    public TaxiAddress cloneWithPlace(int placeindex) throws Exception {
        // An index outside 0..size-1, or a missing places list, yields an empty label and a
        // default GeoPoint.
        TaxiPlace taxiPlace = places != null && places.size() > placeindex && placeindex >=0 ? places.get(placeindex) : null;
        TaxiAddress res = cloneAddress();
        res.label = taxiPlace == null ? "" : taxiPlace.label;
        res.pos = taxiPlace == null ? new GeoPoint() : taxiPlace.pos;
        res.places = null;
        return res;
    }
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Because getClass is compared, an instance of a subclass never equals an instance of this
        // class.
        if (o == null || o.getClass() != this.getClass()) return false;
        TaxiAddress a = (TaxiAddress)o;
        // The string fields are compared ignoring case, while pos and places go through the
        // ListUtils helpers. city, my and distance play no part.
        return !(a.id != id
                || !ListUtils.objectsEqual(a.pos, pos)
                || !a.shortCityNameFromServer.equalsIgnoreCase(shortCityNameFromServer)
                || !a.street.equalsIgnoreCase(street)
                || !a.house.equalsIgnoreCase(house)
                || !a.label.equalsIgnoreCase(label)
                || !a.apartment.equalsIgnoreCase(apartment)
                || !a.comment.equalsIgnoreCase(comment)
                || a.hasApartments != hasApartments
                || !ListUtils.listsEqual(a.places, places));
    }
    /**
     * Uses only values that equals compares exactly or by length, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        int h = id;
        // Lengths are used instead of contents because equals ignores case; for example, "Main"
        // and "MAIN" both add 4.
        h = 31 * h + street.length();
        h = 31 * h + house.length();
        h = 31 * h + label.length();
        h = 31 * h + (hasApartments ? 1 : 0);
        return h;
    }
    byte[] getBytesArray() throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GzipDataWriter dw = new GzipDataWriter(bos);
        save(new StreamArchive(dw));
        // The writer is flushed and closed before the buffer is read, so all of its output is in
        // bos.
        dw.flush();
        dw.close();
        return bos.toByteArray();
    }
    public TaxiPlace[] getPlaces() {
        // Returns a new array on each call, or null, not an empty array, when no places list
        // exists.
        return places == null ? null : places.toArray(new TaxiPlace[places.size()]);
    }

    @Override
    public String getShortCityStreet() {
        return buildCityStreet(getShortCity());
    }

    @Override
    public String getShortCityStreet(String currentCity) {

        // When the current city (suffix stripped) matches this city ignoring case, only the street
        // is returned. For example, current "Town и а/п X" and address city "town" give "Main".
        if (currentCity != null && stripSuffix(currentCity).equalsIgnoreCase(getShortCity()))
            return getStreet();
        return getShortCityStreet();
    }

    @Override
    public String getShortCityStreetHouse() {
        return buildCityStreetHouse(getShortCity());
    }

    @Override
    public String getShortCityStreetHouse(String currentCity) {
        if (currentCity != null && stripSuffix(currentCity).equalsIgnoreCase(getShortCity()))
            return getStreetHouse();
        return getShortCityStreetHouse();
    }

    /**
     * Builds a compact text. The city comes first unless it matches currentCityShortName. Then
     * comes either the label with street and house in brackets, or street and house, or the house
     * alone. For example, label "Home", street "Main", house "5" in another city "Town" gives
     * "Town Home (Main 5)".
     */
    public String getShortDescription() {
        StringBuilder sb = new StringBuilder();

        if (currentCityShortName == null || !currentCityShortName.equalsIgnoreCase(getShortCity())) {
            sb.append(getShortCity());
        }

        if (this.label.length() > 0) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(this.label);
            if (this.street.length() > 0) {
                sb.append(" (");
                sb.append(this.street);
                if (this.house.length() > 0) {
                    sb.append(' ');
                    sb.append(this.house);
                }
                sb.append(')');
            }
            else if (this.house.length() > 0) {
                sb.append(' ');
                sb.append(this.house);
            }
        }
        else {
            if (this.street.length() > 0) {
                if (sb.length() > 0) sb.append(' ');
                sb.append(this.street);
                if (this.house.length() > 0) {
                    sb.append(' ');
                    sb.append(this.house);
                }
            }
            else if (this.house.length() > 0) {
                if (sb.length() > 0) sb.append(' ');
                sb.append(this.house);
            }
        }

        // If nothing was appended, the city name is used, so the result is empty only when that
        // name is empty.
        if (sb.length() == 0) sb.append(getShortCity());

        return sb.toString();
    }
    public boolean isCorrect() {
        // True when the saved city name equals the attached city's short name, with the suffix
        // stripped and case ignored. It throws if city is null, as it is after the byte-array
        // constructor.
        return this.shortCityNameFromServer.equalsIgnoreCase(stripSuffix(this.city.getShortCity()));
    }
    @Override
    public void load(DataStore archive) throws Exception {
        // A missing id becomes -1. The string fields below become "" when absent, so later length
        // and equals calls do not meet null from them.
        id = archive.getIntOrDefault("id", -1);
        shortCityNameFromServer = archive.getString("city").trim();
        street = archive.getStringOrEmpty("street");
        house = archive.getStringOrEmpty("house");
        label = archive.getStringOrEmpty("label");
        apartment = archive.getStringOrEmpty("apartment");
        comment = archive.getStringOrEmpty("comment");
        hasApartments = archive.getBooleanOrFalse("hasApartments");

        // A missing pos becomes a default GeoPoint, so pos is not null after load and hasPos can
        // call isZero.
        DataStore pos_a = archive.getObjectOrNull("pos");
        if (pos_a != null) {
            pos = new GeoPoint(pos_a);
        }
        else
            pos = new GeoPoint();

        // Without a places array, places stays as it was, which is null on a newly built object.
        DataStore[] places_a = archive.getArrayOrNull("places");
        if (places_a != null) {
            places = new ArrayList<TaxiPlace>();
            for (int i=0; i < places_a.length; i++)
                places.add(new TaxiPlace(places_a[i]));
        }
    }
    public boolean hasApartment() {
        // apartment holds either an apartment or an entrance. It counts as an apartment only when
        // it is non-empty and has no 'п' marker.
        return !hasEntrance() && this.apartment.length() > 0;
    }
    public boolean hasEntrance() {
        return hasEntranceMarker(this.apartment);
    }
    public boolean hasApartments() {
        return hasApartments;
    }
    @Override
    public boolean hasStreet() {
        return this.street.length() > 0;
    }
    @Override
    public boolean hasHouse() {
        return this.house.length() > 0;
    }
    @Override
    public boolean hasLabel() {
        return this.label.length() > 0;
    }
    public boolean hasPlaces() {
        return places != null && places.size() > 0;
    }
    @Override
    public boolean hasPos() {
        return !pos.isZero();
    }
    public boolean isApartmentOrCommentSet() {
        return this.apartment.length() > 0 ||
                this.comment.length() > 0;
    }
    @Override
    public boolean isBigCity() {
        return this.city.isBigCity();
    }
    @Override
    public boolean isMy() {
        return this.my;
    }
    @Override
    public boolean isInexactCoords() {
        return false;
    }
    @Override
    public void save(DataStore archive) throws Exception {
        archive.putInt("id", this.id);
        archive.putString("city", this.shortCityNameFromServer);
        archive.putString("street", this.street);
        archive.putString("house", this.house);
        archive.putString("label", this.label);
        archive.putString("apartment", this.apartment);
        archive.putString("comment", this.comment);
        archive.putBoolean("hasApartments", this.hasApartments);
        this.pos.save(archive.putObject("pos"));
        // places is written only when the list exists, which matches load leaving it null when the
        // array is absent.
        if (places != null) {
            archive.putObjectArray("places", places);
        }
    }
    public void setApartment(String value) {
        this.apartment = value != null ? value : "";
    }
    public void setComment(String value) {
        this.comment = value != null ? value : "";
    }
    @Override
    public boolean setMy(boolean value) {
        this.my = value;
        // Returns the value it was given.
        return value;
    }
    @Override
    public void setDistance(double value) {
        this.distance = value;
    }
    public void setEntrance(String value) {
        // Appends the 'п' marker unless it is already there, and null or empty clears the field.
        // For example, "2" becomes "2п" and "2п" stays "2п". This overwrites any apartment number.
        if (value == null || !hasEntranceMarker(value)) {
            if (value != null && value.length() > 0)
                value = value+'п';
            else
                value = "";
        }
        this.apartment = value;
    }
    public void setHouse(String value) {
        this.house = value != null ? value : "";
    }
    public void setPos(GeoPoint value) {
        this.pos = value == null ? new GeoPoint() : value;
    }
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getShortDescription());

        // The apartment field, an entrance with its marker included, is added only for unlabelled
        // addresses. For example, "Main 5" with apartment "12" gives "Main 5-12". A comment
        // follows on a new line.
        if (label.length() == 0 && apartment.length() > 0) {
            sb.append('-');
            sb.append(apartment);
        }

        if (comment.length() > 0) {
            sb.append('\n');
            sb.append(comment);
        }

        return sb.toString();
    }
    @Override
    public GeoPoint getGeoPoint() {
        return this.pos;
    }

    @Override
    public GeoPoint getCostGeoPoint() {
        // Uses the city's point, not this address's own pos.
        return this.city.getGeoPoint() ;
    }

    @Override
    public double getDistance() {
        return this.distance;
    }

    @Override
    public String getStreetHouse() {
        // Passing null leaves the city out, giving only street, house and label.
        return buildCityStreetHouse(null);
    }
    public GeoPoint getPos() {
        return pos;
    }
    public int getId() {
        return id;
    }

    @Override
    public String getShortCity() {
        return shortCityNameFromServer;
    }

    @Override
    public String getLongCity() {
        return city.getLongCity();
    }

    @Override
    public CityWrapper getCity() {
        return city;
    }

    @Override
    public String getStreet() {
        return street;
    }

    public String getApartment() {
        // Returns "" when the field holds an entrance, so entrances never appear as apartments.
        return hasApartment() ? apartment : "";
    }

    public String getEntrance() {
        return stripEntranceMarker(this.apartment);
    }

    public String getComment() {
        return comment;
    }

    @Override
    public String getLongCityStreet() {
        return buildCityStreet(getLongCity());
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getHouse() {
        return house;
    }

    @Override
    public String getLongCityStreetHouse() {
        return buildCityStreetHouse(getLongCity());
    }
}
