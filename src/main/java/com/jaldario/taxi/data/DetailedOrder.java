/*
 * Describes one taxi order as Gson reads it from JSON, with nested Address and StopPoint types,
 * and turns it into display text. getAddressList and getAddressToShow compose the pickup, the
 * drop-off and the stop points into labelled rows or a single string, taking distance text from
 * AddressFormatter. The pickup and drop-off can also be replaced from a BridgeAddress, after which
 * setGeoPoint and setGeoPointTo fill in their coordinates, and getPoint, getPointTo and hasCoord
 * read them back. Several methods read address or addressTo without a null check, so these must be
 * set before the methods are called.
 */
package com.jaldario.taxi.data;

import android.content.Context;
import android.text.TextUtils;

import com.jaldario.location.GeoPoint;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.data.BridgeAddress;
import com.jaldario.taxi.ui.AddressItem;
import com.jaldario.taxi.utils.AddressFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import androidx.annotation.DrawableRes;
import com.google.gson.annotations.SerializedName;

public class DetailedOrder implements Serializable {

    /**
     * Values compared with source; of these, only SOURCE_TAPTAXI is tested in this class, by
     * isSourceApp.
     */
    public static final int SOURCE_INTERNET = 1;
    public static final int SOURCE_SMS = 2;
    public static final int SOURCE_BOOMERANG = 3;
    public static final int SOURCE_TAPTAXI = 4;
    public static final int SOURCE_ROBOT = 5;
    public static final int SOURCE_GETT = 6;
    public static final int SOURCE_TELEGRAM = 7;
    public static final int SOURCE_GETT_B2B = 8;

    /**
     * Values compared with paymentType; a missing paymentType key leaves 0, which is
     * PAYMENT_TYPE_CASH.
     */
    public static final byte PAYMENT_TYPE_CASH = 0;
    public static final byte PAYMENT_TYPE_CONTRACT = 1;
    public static final byte PAYMENT_TYPE_BANK_CARD = 2;
    public static final byte PAYMENT_TYPE_PARTNER = 3;

    /**
     * Identifies the class's Java serialized form; changing this value makes instances serialized
     * earlier fail to read back.
     */
    private static final long serialVersionUID = -3968734013654302986L;

    @SerializedName("id")
    private int id = 0;

    @SerializedName("address")
    private Address address;

    @SerializedName("addressTo")
    private Address addressTo;

    @SerializedName("stopPoints")
    private List<StopPoint> stopPoints;

    @SerializedName("client")
    private String client;

    @SerializedName("time")
    private String time;

    @SerializedName("comment")
    private String comment;

    @SerializedName("estimateCost")
    private int estimateCost;

    @SerializedName("fixPrice")
    private int fixPrice;

    @SerializedName("initialFixPrice")
    private int initialFixPrice;

    @SerializedName("tariffCost")
    private int tariffCost;

    @SerializedName("source")
    private int source;

    @SerializedName("tariff")
    private String tariff;

    @SerializedName("group")
    private String group = "";

    @SerializedName("distance")
    private double distance;

    @SerializedName("techHelp")
    private boolean techHelp;

    @SerializedName("paymentType")
    private byte paymentType = 0;

    @SerializedName("endPlace")
    private String endPlace;

    @SerializedName("availableForChatDriver")
    private boolean availableForChatDriver;

    @SerializedName("clientCategory")
    private String clientCategory;

    @SerializedName("clientRating")
    private double clientRating;

    /**
     * When true, getMarkUpPrice reports initialFixPrice as the markup.
     */
    @SerializedName("withMarkup")
    private boolean withMarkup;

    @SerializedName("minCostRushHour")
    private double minCostRushHour;

    @SerializedName("withExtraUp")
    private boolean withExtraUp;

    @SerializedName("contractLimit")
    private double contractLimit;

    @SerializedName("bonusBalls")
    private int bonusBalls;

    /**
     * Maps clientCategory to a drawable resource, where 0 means no icon. A null category gives 0,
     * and so does any value other than NORMAL, SLOW or FAST. The string switch is case-sensitive,
     * so "fast" also gives 0.
     */
    @DrawableRes
    public int getClientCategoryIcon() {
        if(getClientCategory() == null){
            return 0;
        }
        switch (getClientCategory()){
            case "NORMAL":
                return R.drawable.ic_middle;
            case "SLOW":
                return R.drawable.ic_slow;
            case "FAST":
                return R.drawable.ic_fast;
            default:
                return 0;
        }
    }

    /**
     * Builds the route rows in a fixed order: start, the comment if it is non-empty, the first two
     * stop points, then finish. Stops after the second are not listed. Both address and addressTo
     * must be non-null, because they are read without a check.
     */
    public List<AddressItem> getAddressList() {
        // Each end keeps this placeholder text when none of its fields has text.
        String start = "Адрес не указан";
        String finish = "Адрес не указан";
        // A street line needs both street and building; city and place are put in front when
        // present. Example: city "A", empty place, street "S" and building "5" give "A, S, 5".
        if (!TextUtils.isEmpty(getAddress().getStreet()) && !TextUtils.isEmpty(getAddress().getBuilding())){
            if (!TextUtils.isEmpty(getAddress().getCity()) && !TextUtils.isEmpty(getAddress().getPlace())){
                start = getAddress().getCity() + ", " + getAddress().getPlace() + ", " +
                        getAddress().getStreet() + ", " + getAddress().getBuilding();
            } else if (!TextUtils.isEmpty(getAddress().getPlace())){
                start = getAddress().getPlace() + ", " +
                        getAddress().getStreet() + ", " + getAddress().getBuilding();
            } else if (!TextUtils.isEmpty(getAddress().getCity())){
                start = getAddress().getCity() + ", " +
                        getAddress().getStreet() + ", " + getAddress().getBuilding();
            } else {
                start = getAddress().getStreet() + ", " + getAddress().getBuilding();
            }
        } else{
            // Without a full street line only place and city are used, city first: city "A" and
            // place "P" give "A, P".
            if (!TextUtils.isEmpty(getAddress().getPlace())){
                if (!TextUtils.isEmpty(getAddress().getCity())){
                    start = getAddress().getCity() + ", " + getAddress().getPlace();
                } else {
                    start = getAddress().getPlace();
                }
            } else if (!TextUtils.isEmpty(getAddress().getCity())){
                start = getAddress().getCity();
            }
        }
        // The drop-off follows the same rules as the pickup, plus one last fallback to endPlace.
        if (!TextUtils.isEmpty(getAddressTo().getStreet()) && !TextUtils.isEmpty(getAddressTo().getBuilding())){
            if (!TextUtils.isEmpty(getAddressTo().getCity()) && !TextUtils.isEmpty(getAddressTo().getPlace())){
                finish = getAddressTo().getCity() + ", " + getAddressTo().getPlace() + ", " +
                        getAddressTo().getStreet() + ", " + getAddressTo().getBuilding();
            } else if (!TextUtils.isEmpty(getAddressTo().getPlace())){
                finish = getAddressTo().getPlace() + ", " +
                        getAddressTo().getStreet() + ", " + getAddressTo().getBuilding();
            } else if (!TextUtils.isEmpty(getAddressTo().getCity())){
                finish = getAddressTo().getCity() + ", " +
                        getAddressTo().getStreet() + ", " + getAddressTo().getBuilding();
            } else {
                finish = getAddressTo().getStreet() + ", " + getAddressTo().getBuilding();
            }
        } else{
            if (!TextUtils.isEmpty(getAddressTo().getPlace())){
                if (!TextUtils.isEmpty(getAddressTo().getCity())){
                    finish = getAddressTo().getCity() + ", " + getAddressTo().getPlace();
                } else {
                    finish = getAddressTo().getPlace();
                }
            } else if (!TextUtils.isEmpty(getAddressTo().getCity())){
                finish = getAddressTo().getCity();
            } else if (!TextUtils.isEmpty(getEndPlace())){
                // Only the text before the first "::" is kept. Example: "X::Y::Z" gives "X".
                finish = getEndPlace().contains("::") ? getEndPlace().split("::")[0] : getEndPlace();
            }
        }
        List<AddressItem> addressItems = new ArrayList<>();
        addressItems.add(new AddressItem(R.string.taximeter_address_list_start_label, start));
        if (comment != null && !comment.isEmpty()) {
            addressItems.add(new AddressItem(R.string.taximeter_address_list_comment_label, comment));
        }
        // Each stop is formatted by AddressFormatter.getStopPointAddress, and the second stop gets
        // its own label.
        if (stopPoints != null && !stopPoints.isEmpty()) {
            String stop1String = AddressFormatter.getStopPointAddress(stopPoints.get(0));
            addressItems.add(new AddressItem(R.string.taximeter_address_list_stop_label, stop1String));
            if (stopPoints.size() > 1) {
                String stop2String = AddressFormatter.getStopPointAddress(stopPoints.get(1));
                addressItems.add(new AddressItem(R.string.taximeter_address_list_stop_2_label, stop2String));
            }
        }
        addressItems.add(new AddressItem(R.string.taximeter_address_list_finish_label, finish));
        return addressItems;
    }

    /**
     * Returns an empty string when address is null. Otherwise it returns address.toString(),
     * followed by the distance text in parentheses when AddressFormatter returns any. Example: a
     * pickup with only street "S" and distance text "2 km" gives "street: S (2 km)".
     */
    public String getAddressToShow(Context context) {
        String distanceText = AddressFormatter.getDistanceText(context, this);
        return address != null ? address.toString() + (distanceText.length() > 0 ? " (" + distanceText + ")" : "") : "";
    }

    /**
     * Gives the same distance text that getAddressToShow appends, without the address.
     */
    public String getDistanceToShow(Context context) {
        String distanceText = AddressFormatter.getDistanceText(context, this);
        return distanceText.length() > 0 ? distanceText : "";
    }

    /**
     * Replaces the pickup with a new Address built from the BridgeAddress, taking the street house
     * as building, the label as place and the long city name as city. The new object has latitude
     * and longitude 0, so setGeoPoint must follow to give it coordinates.
     */
    public void setAddress(BridgeAddress recommendedAddress) {
        address = new Address();
        address.building = recommendedAddress.getStreetHouse();
        address.street = recommendedAddress.getStreet();
        address.place = recommendedAddress.getLabel();
        address.city = recommendedAddress.getLongCity();
    }

    /**
     * Uses the same mapping as setAddress for the drop-off; setGeoPointTo must follow to set its
     * coordinates.
     */
    public void setAddressTo(BridgeAddress recommendedAddress) {
        addressTo = new Address();
        addressTo.building = recommendedAddress.getStreetHouse();
        addressTo.street = recommendedAddress.getStreet();
        addressTo.place = recommendedAddress.getLabel();
        addressTo.city = recommendedAddress.getLongCity();
    }

    public void setGeoPoint(com.jaldario.location.GeoPoint geoPoint){
        // Does nothing when no pickup has been set, so setAddress or deserialization must come
        // first or the coordinates are lost.
        if (this.address != null){
            this.address.latitude = geoPoint.getLatitude();
            this.address.longitude = geoPoint.getLongitude();
        }
    }

    public void setGeoPointTo(com.jaldario.location.GeoPoint geoPoint){
        if (this.addressTo != null){
            this.addressTo.latitude = geoPoint.getLatitude();
            this.addressTo.longitude = geoPoint.getLongitude();
        }
    }

    /**
     * Requires a non-null address; the addressTo part is included only when it is set.
     */
    @Override
    public String toString() {
        return "address: " + address.toString() + ',' +
                (addressTo != null ? "address to: " + addressTo.toString() : "") +
                client + ',' + time + ',' + comment + ", fix: " + fixPrice + ", initial fix: "
                + initialFixPrice + ", tariff: " + tariffCost;
    }

    /**
     * Measures from gp to the pickup point, so address must be set; AddressFormatter formats the
     * distance.
     */
    public String getDistanceToShow(Context context, com.jaldario.location.GeoPoint gp) {
        String distanceText = AddressFormatter.formatDistanceBetween(context, gp, getPoint());
        return distanceText.length() > 0 ? distanceText : "";
    }

    /* Геттеры и сеттеры */

    public Address getAddress() {
        return address;
    }

    public Address getAddressTo() {
        return addressTo;
    }

    public int getBonusBalls() {
        return bonusBalls;
    }

    public String getClient() {
        return client;
    }

    public String getClientCategory() {
        return clientCategory;
    }

    public double getClientRating() {
        return clientRating;
    }

    public String getComment() {
        return comment;
    }

    public double getContractLimit() {
        return contractLimit;
    }

    public double getDistance() {
        return distance;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public int getEstimateCost() {
        return estimateCost;
    }

    public int getFixPrice() {
        return fixPrice;
    }

    public String getGroup() {
        return group;
    }

    public int getId() {
        return id;
    }

    public int getInitialFixPrice() {
        return initialFixPrice;
    }

    /**
     * Example: withMarkup true and initialFixPrice 300 give 300; withMarkup false gives 0 whatever
     * initialFixPrice holds.
     */
    public int getMarkUpPrice() {
        return withMarkup ? initialFixPrice : 0;
    }

    public double getMinCostRushHour() {
        return minCostRushHour;
    }

    public byte getPaymentType() {
        return paymentType;
    }

    /**
     * Builds a new GeoPoint from the pickup coordinates on each call, so changing the result does
     * not change the order. Requires a non-null address.
     */
    public com.jaldario.location.GeoPoint getPoint(){
        return new com.jaldario.location.GeoPoint(address.latitude, address.longitude);
    }

    public com.jaldario.location.GeoPoint getPointTo(){
        return new com.jaldario.location.GeoPoint(addressTo.latitude, addressTo.longitude);
    }

    public int getSource() {
        return source;
    }

    public List<StopPoint> getStopPoints() {
        return stopPoints;
    }

    public String getTariff() {
        return tariff;
    }

    public int getTariffCost() {
        return tariffCost;
    }

    public String getTime() {
        return time;
    }

    /**
     * True unless the GeoPoint built from the pickup coordinates reports isZero. After setAddress
     * without setGeoPoint, both coordinates are 0.
     */
    public boolean hasCoord(){
        return !getPoint().isZero();
    }

    public boolean isAvailableForChatDriver() {
        return availableForChatDriver;
    }

    /**
     * A fixPrice of 0, which is also the value when the key is absent, means the ride has no fixed
     * price.
     */
    public boolean isFixRide(){
        return fixPrice > 0;
    }

    public boolean isSourceApp() {
        return source == SOURCE_TAPTAXI;
    }

    public boolean isSourceGett() {
        return false;
    }

    /**
     * Decided by paymentType being PAYMENT_TYPE_PARTNER, not by source.
     */
    public boolean isSourcePartner(){
        return paymentType == PAYMENT_TYPE_PARTNER;
    }

    public boolean isTechHelp() {
        return techHelp;
    }

    public boolean isWithExtraUp() {
        return withExtraUp;
    }

    public boolean isWithMarkup() {
        return withMarkup;
    }

    public void setAvailableForChatDriver(boolean availableForChatDriver) {
        this.availableForChatDriver = availableForChatDriver;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setClientCategory(String clientCategory) {
        this.clientCategory = clientCategory;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setContractLimit(double contractLimit) {
        this.contractLimit = contractLimit;
    }

    public void setFixPrice(int fixPrice) {
        this.fixPrice = fixPrice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInitialFixPrice(int initialFixPrice) {
        this.initialFixPrice = initialFixPrice;
    }

    public void setTariff(String tariff) {
        this.tariff = tariff;
    }

    public void setTariffCost(int tariffCost) {
        this.tariffCost = tariffCost;
    }

    public void setTechHelp(boolean techHelp) {
        this.techHelp = techHelp;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWithExtraUp(boolean withExtraUp) {
        this.withExtraUp = withExtraUp;
    }

    public void setWithMarkup(boolean withMarkup) {
        this.withMarkup = withMarkup;
    }

    public enum OrderType {
        newOrder, freeOrder, preOrder, curOrder
    }

    /**
     * One pickup or drop-off location. Its text fields are filled by Gson or by setAddress and
     * setAddressTo. Its coordinates are filled by Gson or by setGeoPoint and setGeoPointTo.
     */
    public static class Address implements Serializable {

        @SerializedName("building")
        private String building;

        @SerializedName("city")
        private String city;

        @SerializedName("latitude")
        private double latitude;

        @SerializedName("longitude")
        private double longitude;

        @SerializedName("place")
        private String place;

        @SerializedName("street")
        private String street;

        /**
         * Lists the non-empty fields as "name: value" pairs in the order city, place, street,
         * building.
         */
        @Override
        public String toString() {
            String s = (!TextUtils.isEmpty(city) ? "city: " + city + ", " : "") +
                    (!TextUtils.isEmpty(place) ? "place: " + place + ", " : "") +
                    ((!TextUtils.isEmpty(street) ? "street: " + street + ", " : "")) +
                    (!TextUtils.isEmpty(building) ? "building: " + building + ", " : "");
            // Each present part ends with ", ", so the last one is cut off. Example: street "S"
            // and building "5" give "street: S, building: 5"; with no fields set the result is an
            // empty string.
            return s.endsWith(", ") ? s.substring(0, s.length() - 2) : s;
        }

        public String getBuilding() {
            return building;
        }

        public String getCity() {
            return city;
        }

        public String getPlace() {
            return place;
        }

        public String getStreet() {
            return street;
        }
    }

    /**
     * One intermediate stop; getAddressList formats it through
     * AddressFormatter.getStopPointAddress. Besides the address fields, it carries a point number
     * and a free-text place.
     */
    public static class StopPoint implements Serializable {

        @SerializedName("building")
        private String building;

        @SerializedName("city")
        private String city;

        @SerializedName("latitude")
        private double latitude;

        @SerializedName("longitude")
        private double longitude;

        @SerializedName("place")
        private String place;

        @SerializedName("street")
        private String street;

        /**
         * Boxed, so it stays null rather than 0 when the key is missing.
         */
        @SerializedName("pointNum")
        private Integer pointNum;

        @SerializedName("freePlace")
        private String freePlace;

        /**
         * Joins the parts without labels, attaching the building to the street, and does not trim
         * separators as Address.toString does. Example: city "C", street "S" and building "5" give
         * "C, S, 5".
         */
        @Override
        public String toString(){
            return (!TextUtils.isEmpty(city) ? city + ", " : "") +
                    (!TextUtils.isEmpty(place) ? place + ", " : "") +
                    ((!TextUtils.isEmpty(street) ? street : "")) +
                    (!TextUtils.isEmpty(building) ? ", " + building : "");
        }

        public String getBuilding() {
            return building;
        }

        public String getCity() {
            return city;
        }

        public String getFreePlace() {
            return freePlace;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getPlace() {
            return place;
        }

        public Integer getPointNum() {
            return pointNum;
        }

        public String getStreet() {
            return street;
        }
    }
}
