/*
 * All counters are fixed by the constructor and only have getters, so a changed counter needs a
 * whole new snapshot. It carries the same eleven counters, in the same order, as the first eleven
 * of MeasurementTrip. Distances are doubles and times are longs.
 */
package com.jaldario.data;

/**
 * Snapshot of the taximeter's accumulated counters (com.jaldario.taxi.taximeter.Measurements),
 * saved with CallData as JSON so a running trip can be restored. Times are milliseconds, mileage
 * is metres, startCost is in hundredths of the money unit.
 */
public class Measurement {
    /**
     * startCost is in hundredths, so a value of 1250 stands for 12.50 money units.
     */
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
     * The eleven parameters are positional, and several share a type. Swapping, for example,
     * dayStay and nightStay or dayMileage and nightMileage still compiles but saves wrong
     * counters.
     */
    public Measurement(int startCost, double dayMileage, double nightMileage, long dayStay,
                       long nightStay, double freeMileage, long freeStayDay, long freeStayNight,
                       long mileageTime, long freeStayedTime, double freeStayedMileage) {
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
}
