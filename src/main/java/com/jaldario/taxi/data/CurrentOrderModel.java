package com.jaldario.taxi.data;

import java.io.Serializable;

import json.JsonName;

public class CurrentOrderModel implements Serializable {

    @JsonName("order")
    private DetailedOrder order;

    @JsonName("taximeterDelay")
    private int taximeterDelay;

    @JsonName("timeToOrder")
    private int timeToOrder;

    @JsonName("arriveZone")
    private double arriveZone;

    @JsonName("tariffs")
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
