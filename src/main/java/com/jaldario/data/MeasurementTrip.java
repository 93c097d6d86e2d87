/*
 * The first eleven fields match Measurement in name, type and order, followed by money and
 * costState. The two classes share no supertype, so any copy between them must list each field by
 * hand. All fields are set once in the constructor. Because the track log uses the field names,
 * renaming any field changes the key it is written under.
 */
package com.jaldario.data;

/**
 * The taximeter counters of one track record (LogData), with the money computed at that moment and
 * the cost state name. Stored as JSON through JsonCodec and written to the uploaded track log by
 * TrackWorker under the same names.
 */
public class MeasurementTrip {
    private int startCost;
    private double dayMileage;
    private double nightMileage;
    private long dayStay;
    private long nightStay;
    private double freeMileage;
    private long freeStayDay;
    private long freeStayNight;
    private long mileageTime;
    private long freeStayedTime;
    private double freeStayedMileage;
    /**
     * money is a double, while startCost is an int in hundredths.
     */
    private double money;
    /**
     * This may be null, since the constructor does no checks.
     */
    private String costState;

    /**
     * The thirteen parameters are positional. The first eleven follow Measurement's order, so
     * arguments copied from a Measurement must keep that order, and then money and costState are
     * added.
     */
    public MeasurementTrip(int startCost, double dayMileage, double nightMileage, long dayStay,
                           long nightStay, double freeMileage, long freeStayDay, long freeStayNight,
                           long mileageTime, long freeStayedTime, double freeStayedMileage,
                           double money, String costState) {
        this.startCost = startCost;
        this.dayMileage = dayMileage;
        this.nightMileage = nightMileage;
        this.dayStay = dayStay;
        this.nightStay = nightStay;
        this.freeMileage = freeMileage;
        this.freeStayDay = freeStayDay;
        this.freeStayNight = freeStayNight;
        this.mileageTime = mileageTime;
        this.freeStayedTime = freeStayedTime;
        this.freeStayedMileage = freeStayedMileage;
        this.money = money;
        this.costState = costState;
    }

    public int getStartCost() {
        return startCost;
    }

    public double getDayMileage() {
        return dayMileage;
    }

    public double getNightMileage() {
        return nightMileage;
    }

    public long getDayStay() {
        return dayStay;
    }

    public long getNightStay() {
        return nightStay;
    }

    public double getFreeMileage() {
        return freeMileage;
    }

    public long getFreeStayDay() {
        return freeStayDay;
    }

    public long getFreeStayNight() {
        return freeStayNight;
    }

    public long getMileageTime() {
        return mileageTime;
    }

    public long getFreeStayedTime() {
        return freeStayedTime;
    }

    public double getFreeStayedMileage() {
        return freeStayedMileage;
    }

    public double getMoney() {
        return money;
    }

    public String getCostState() {
        return costState;
    }
}
