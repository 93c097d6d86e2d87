/*
 * Holds the current-order data that Gson reads from JSON: the order itself, two timing values, an
 * arrival zone, the fare list and the payment state. There are no setters, so the values come only
 * from deserialization. Keys missing from the JSON leave the numbers at 0 and the objects and the
 * array at null.
 */
package com.jaldario.taxi.data;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import com.jaldario.taxi.program.CurrentOrder;

public class CurrentOrderModel implements Serializable {

    @SerializedName("order")
    private DetailedOrder order;

    @SerializedName("taximeterDelay")
    private int taximeterDelay;

    @SerializedName("timeToOrder")
    private int timeToOrder;

    @SerializedName("arriveZone")
    private double arriveZone;

    @SerializedName("tariffs")
    private Fare[] tariffs;

    /** The payment of the finished trip as dispatch sees it (null: not reported). */
    @SerializedName("paymentState")
    private CurrentOrder.PaymentState paymentState;

    public double getArriveZone() {
        return arriveZone;
    }

    public DetailedOrder getOrder() {
        return order;
    }

    public Fare[] getTariffs() {
        return tariffs;
    }

    public int getTaximeterDelay() {
        return taximeterDelay;
    }

    public int getTimeToOrder() {
        return timeToOrder;
    }

    public CurrentOrder.PaymentState getPaymentState() {
        return paymentState;
    }
}
