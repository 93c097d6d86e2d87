package com.jaldario.taxi.data;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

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
}
