/*
 * Converts the server's orders reply into bridge objects for the app. The private fields hold the
 * raw reply. getBridgeOrder turns one CurrentOrder into a BridgeOrder by first building a
 * BridgeOrderBase in toBridgeOrderBase, which in turn maps each Address through
 * CurrentOrder.address. The four list getters run every entry of their list through
 * getBridgeOrder, and the scalar getters replace absent numbers with -1. Nothing in this class
 * assigns the fields, so they hold whatever the reply was read into.
 */
package com.jaldario.network.responses;

import com.jaldario.location.GeoPoint;
import com.jaldario.taxi.bridge.constants.BridgeOrderState;
import com.jaldario.taxi.bridge.constants.BridgeOrderStateChild;
import com.jaldario.taxi.bridge.data.BridgeAddress;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.bridge.data.BridgeOrderBase;
import com.jaldario.taxi.bridge.services.ServerError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;

import app.messaging.DateFormatter;

public class OrdersResponse extends BaseResponse {

    private boolean availableNewMessages;
    private String carState;
    private CurrentOrder currentOrder;
    private List<CurrentOrder> freeOrders;
    /**
     * These counters are boxed so an absent value can be told apart from zero; their getters below
     * turn null into -1.
     */
    private Long homeOrdersCount;
    private Long homeOrdersLeft;
    private Long homeStatusEnd;
    /**
     * Boxed for the same reason; getIdCurrentOrder maps null to -1.
     */
    private Integer idCurrentOrder;
    private List<CurrentOrder> needApproveReservationOrders;
    private List<CurrentOrder> newOrders;
    private List<CurrentOrder> reservationOrders;
    private BridgeOrderState stateCurrentOrder;

    /**
     * Copies each order field one to one into a fresh BridgeOrderBase and converts addresses
     * through CurrentOrder.address. addressFrom and addressTo must be non-null, because address
     * reads their coordinates directly and would throw NullPointerException.
     */
    private BridgeOrderBase toBridgeOrderBase(CurrentOrder order) {
        BridgeOrderBase result = new BridgeOrderBase();
        result.setClientPhone(order.getClientPhone());
        result.setClientName(order.getClientName());
        result.setDesiredTime(order.getDesiredTime());
        result.setAddressFrom(order.address(order.getAddressFrom()));
        result.setAddressTo(order.address(order.getAddressTo()));
        result.setCurrentState(order.getCurrentState());
        result.setCurrentStateChild(order.getCurrentStateChild());
        result.setCost(order.getCost());
        result.setTotalDistance(order.getTotalDistance());
        result.setTotalDistanceForDriver(order.getTotalDistanceForDriver());
        result.setDispatcherComment(order.getDispatcherComment());
        result.setOrderId(order.getOrderId());
        // The reply's costTaking value is what the base stores as its execution cost; the names
        // differ between the two sides.
        result.setCostExecution(order.getCostTaking());
        result.setCostReservation(order.getCostReservation());
        result.setShowFullAddress(order.isShowFullAddress());
        result.setThereAndBackAgain(order.isThereAndBackAgain());
        result.setContract(order.isContract());
        // These two getters already yield -1 when the reply left the value out, so the base never
        // receives null here.
        result.setDifferenceStateTime(order.getDifferenceStateTime());
        result.setStateTime(order.getStateTime());
        // Additional addresses are set only when at least one exists; for a null or empty list the
        // base keeps its own default.
        if (order.getAdditionalAddresses()!= null &&
                order.getAdditionalAddresses().size() > 0) {
            ArrayList<BridgeAddress> addresses = new ArrayList<>();
            // Order is kept: base entry i is the conversion of reply entry i.
            for (int i = 0; i < order.getAdditionalAddresses().size();i++) {
                addresses.add(order.address(order.getAdditionalAddresses().get(i)));
            }
            result.setAdditionalAddresses(addresses);
        }
        result.setTimeForArrival(order.getTimeForArrival());
        result.setTimeForArrivalDecrement(order.getTimeForArrivalDecrement());
        result.setTimeForArrivalDecrementForDriver(order.getTimeForArrivalDecrementForDriver());
        return result;
    }

    /**
     * Returns null for a null order. Otherwise the BridgeOrder wraps the base and also gets
     * flattened copies of its fields. The base is attached first, because the tariff and time
     * steps read their values back from result, not from base.
     */
    public BridgeOrder getBridgeOrder(CurrentOrder order) {
        if (order != null) {
            BridgeOrder result = new BridgeOrder();
            BridgeOrderBase base = toBridgeOrderBase(order);
            result.setBridgeOrderBase(base);
            result.setAddress(base.getAddressFrom());
            // Both geo points come from the converted addresses, so they are the main
            // latitude/longitude pairs, not the cost coordinates.
            result.setGeoPoint(base.getAddressFrom().getGeoPoint());
            // The tariff is stored as text, converted from the pre-amount by string concatenation.
            result.setTariff(result.getPreAmount() + "");
            result.setAddressTo(base.getAddressTo());
            result.setGeoPointTo(base.getAddressTo().getGeoPoint());
            result.setClient(base.getClientName());
            result.setTime(DateFormatter.formatDateMsk(result.getDesiredTime()));
            result.setComment(base.getDispatcherComment());
            result.setId(base.getOrderId());
            return result;
        } else {
            return null;
        }
    }

    /**
     * Never returns null. A missing or empty list gives a zero-length array, and slot i holds the
     * conversion of entry i, so a null entry becomes a null element. The three list getters below
     * work the same way on their own lists.
     */
    public BridgeOrder[] getFreeOrders() {
        if (freeOrders!= null && !freeOrders.isEmpty()) {
            int count = freeOrders.size();
            BridgeOrder[] result = new BridgeOrder[count];
            for (int i = 0; i < count; i++) {
                result[i] = getBridgeOrder(freeOrders.get(i));
            }
            return result;
        } else {
            return new BridgeOrder[0];
        }
    }

    /**
     * Same mapping as getFreeOrders, applied to needApproveReservationOrders.
     */
    public BridgeOrder[] getNeedApproveReservationOrders() {
        if (needApproveReservationOrders!= null && !needApproveReservationOrders.isEmpty()) {
            int count = needApproveReservationOrders.size();
            BridgeOrder[] result = new BridgeOrder[count];
            for (int i = 0; i < count; i++) {
                result[i] = getBridgeOrder(needApproveReservationOrders.get(i));
            }
            return result;
        } else {
            return new BridgeOrder[0];
        }
    }

    /**
     * Same mapping as getFreeOrders, applied to newOrders.
     */
    public BridgeOrder[] getNewOrders() {
        if (newOrders!= null && !newOrders.isEmpty()) {
            int count = newOrders.size();
            BridgeOrder[] result = new BridgeOrder[count];
            for (int i = 0; i < count; i++) {
                result[i] = getBridgeOrder(newOrders.get(i));
            }
            return result;
        } else {
            return new BridgeOrder[0];
        }
    }

    /**
     * Same mapping as getFreeOrders, applied to reservationOrders.
     */
    public BridgeOrder[] getReservationOrders() {
        if (reservationOrders!= null && !reservationOrders.isEmpty()) {
            int count = reservationOrders.size();
            BridgeOrder[] result = new BridgeOrder[count];
            for (int i = 0; i < count; i++) {
                result[i] = getBridgeOrder(reservationOrders.get(i));
            }
            return result;
        } else {
            return new BridgeOrder[0];
        }
    }

    /**
     * Maps an absent value to -1: for example, a null homeOrdersLeft gives -1 while a sent 0 stays
     * 0. Callers must treat -1 as absent.
     */
    private long longOrMinusOne(Long what) {
        if (what != null) {
            return what;
        } else {
            return -1;
        }
    }

    /**
     * Integer counterpart of longOrMinusOne, with the same -1 rule.
     */
    private int intOrMinusOne(Integer what) {
        if (what != null) {
            return what;
        } else {
            return -1;
        }
    }

    /**
     * Builds a new ServerError on each call from the inherited error code and description together
     * with carState.
     */
    public ServerError getBae() {
        return new ServerError(getErrorCode(), getErrorDescription(), getCarState());
    }

    public String getCarState() {
        return carState;
    }

    /**
     * May be null. Unlike the list getters, this returns the raw reply object, which
     * getBridgeOrder can convert.
     */
    @Nullable
    public CurrentOrder getCurrentOrder() {
        return currentOrder;
    }

    public long getHomeOrdersCount() {
        return longOrMinusOne(homeOrdersCount);
    }

    public long getHomeOrdersLeft() {
        return longOrMinusOne(homeOrdersLeft);
    }

    public long getHomeStatusEnd() {
        return longOrMinusOne(homeStatusEnd);
    }

    /**
     * Declared as Integer, but it never returns null, because intOrMinusOne gives -1 for a missing
     * id.
     */
    public Integer getIdCurrentOrder() {
        return intOrMinusOne(idCurrentOrder);
    }

    public BridgeOrderState getStateCurrentOrder() {
        return stateCurrentOrder;
    }

    public boolean isAvailableNewMessages() {
        return availableNewMessages;
    }

    /**
     * A raw order record from the reply. The boxed fields differenceStateTime, stateTime and
     * totalDistanceForDriver may be absent, and their getters return -1 for them. Primitive fields
     * fall back to zero or false instead, so an absent cost reads as 0.
     */
    public static class CurrentOrder implements Serializable {

        private List<Address> additionalAddresses;
        private Address addressFrom;
        private Address addressTo;
        private String clientName;
        private String clientPhone;
        private double cost;
        private int costReservation;
        private int costTaking;
        private BridgeOrderState currentState;
        private BridgeOrderStateChild currentStateChild;
        private long desiredTime;
        private Long differenceStateTime;
        private String dispatcherComment;
        private boolean isContract;
        private int orderId;
        private boolean showFullAddress;
        private Long stateTime;
        private boolean thereAndBackAgain;
        private long timeForArrival;
        private long timeForArrivalDecrement;
        private long timeForArrivalDecrementForDriver;
        private double totalDistance;
        private Double totalDistanceForDriver;

        /**
         * Builds a BridgeAddress with two points. latitude/longitude become the main coordinate
         * and costLatitude/costLongitude become the cost coordinate, each passed to GeoPoint
         * latitude first; x and y are reused for the second pair. A null address throws
         * NullPointerException at the first read.
         */
        BridgeAddress address(Address address) {
            BridgeAddress result = new BridgeAddress();
            double x = address.getLatitude();
            double y = address.getLongitude();
            result.setCoord(new GeoPoint(x,y));
            result.setCityName(address.getCity());
            result.setStreet(address.getStreet());
            result.setHouse(address.getHouse());
            result.setPoi(address.getPoi());
            x = address.getCostLatitude();
            y = address.getCostLongitude();
            result.setCostCoord(new GeoPoint(x, y));
            result.setComment(address.getComment());
            result.setBigCity(address.isBigCity());
            result.setInexactCoords(address.isInexactCoords());
            return result;
        }

        /**
         * Private, so only code inside OrdersResponse can construct one directly.
         */
        private CurrentOrder() {}

        List<Address> getAdditionalAddresses() {
            return additionalAddresses;
        }

        Address getAddressFrom() {
            return addressFrom;
        }

        Address getAddressTo() {
            return addressTo;
        }

        String getClientName() {
            return clientName;
        }

        String getClientPhone() {
            return clientPhone;
        }

        double getCost() {
            return cost;
        }

        int getCostReservation() {
            return costReservation;
        }

        int getCostTaking() {
            return costTaking;
        }

        BridgeOrderState getCurrentState() {
            return currentState;
        }

        BridgeOrderStateChild getCurrentStateChild() {
            return currentStateChild;
        }

        long getDesiredTime() {
            return desiredTime;
        }

        /**
         * Null becomes -1, while a sent 0 stays 0, so -1 is the only marker of absence.
         */
        long getDifferenceStateTime() {
            if (differenceStateTime != null) {
                return differenceStateTime;
            } else {
                return -1;
            }
        }

        String getDispatcherComment() {
            return dispatcherComment;
        }

        int getOrderId() {
            return orderId;
        }

        /**
         * Same null-to-minus-one rule as getDifferenceStateTime.
         */
        long getStateTime() {
            if (stateTime != null) {
                return stateTime;
            } else {
                return -1;
            }
        }

        long getTimeForArrival() {
            return timeForArrival;
        }

        long getTimeForArrivalDecrement() {
            return timeForArrivalDecrement;
        }

        long getTimeForArrivalDecrementForDriver() {
            return timeForArrivalDecrementForDriver;
        }

        double getTotalDistance() {
            return totalDistance;
        }

        /**
         * Returns -1.0 when the value is absent; the total distance above has no such marker and
         * reads 0 instead.
         */
        double getTotalDistanceForDriver() {
            if (totalDistanceForDriver != null) {
                return totalDistanceForDriver;
            } else {
                return -1;
            }
        }

        public boolean isContract() {
            return isContract;
        }

        boolean isShowFullAddress() {
            return showFullAddress;
        }

        boolean isThereAndBackAgain() {
            return thereAndBackAgain;
        }

    }

    /**
     * A raw address from the reply, read only through CurrentOrder.address. comment and poi never
     * come out null because absent values become empty strings, while city, street and house are
     * passed on as they are, null included.
     */
    private static class Address implements Serializable {

        private String city;
        private String comment;
        /**
         * A second coordinate pair, kept apart from latitude/longitude, which becomes the cost
         * coordinate of the bridge address.
         */
        private double costLatitude;
        private double costLongitude;
        private String house;
        private boolean bigCity;
        private boolean inexactCoords;
        private double latitude;
        private double longitude;
        private String poi;
        private String street;

        String getCity() {
            return city;
        }

        String getComment() {
            if (comment != null) {
                return comment;
            } else {
                return "";
            }
        }

        double getCostLatitude() {
            return costLatitude;
        }

        double getCostLongitude() {
            return costLongitude;
        }

        String getHouse() {
            return house;
        }

        double getLatitude() {
            return latitude;
        }

        double getLongitude() {
            return longitude;
        }

        String getPoi() {
            if (poi != null) {
                return poi;
            } else {
                return "";
            }
        }

        String getStreet() {
            return street;
        }

        boolean isBigCity() {
            return bigCity;
        }

        boolean isInexactCoords() {
            return inexactCoords;
        }

    }
}
