package com.jaldario.taxi.taximeter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.jaldario.taxi.data.Fare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 14's price rules: the meter a fare's type gives and how it prices what was measured (no app start needed). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FareRulesTest {
    private static final long MINUTE = 60_000, HOUR = 60 * MINUTE;

    /** Start 50.00, 20.00 a km, 60.00 an hour of stay, the same by day and by night. */
    private static Fare fare(int type, int minCost) {
        String prices = "{\"start\":5000,\"km\":2000,\"stay\":6000}";
        return new Gson().fromJson("{\"type\":" + type + ",\"minCost\":" + minCost + ",\"day\":" + prices
                + ",\"night\":" + prices + "}", Fare.class);
    }

    private static Taximeter meter(int type) {
        Taximeter meter = Taximeter.create(fare(type, 0), RuntimeEnvironment.getApplication());
        meter.measurements.startCost = 5000;
        return meter;
    }

    /** Types 3 and 4: the start cost alone for the first 2 or 3 hours, then each started 10 minutes at the stay rate. */
    @Test
    public void hourlyFaresBillStartedStepsAfterTheFirstPeriod() {
        Taximeter twoHours = meter(3);
        twoHours.measurements.mileageTime = 2 * HOUR - 1;
        assertEquals(50.0, twoHours.calculateCost(), 1e-9);
        twoHours.measurements.mileageTime = 2 * HOUR;
        assertEquals(60.0, twoHours.calculateCost(), 1e-9);
        twoHours.measurements.mileageTime = 2 * HOUR + 10 * MINUTE;
        assertEquals(70.0, twoHours.calculateCost(), 1e-9);

        Taximeter threeHours = meter(4);
        threeHours.measurements.mileageTime = 2 * HOUR + 10 * MINUTE;
        assertEquals(50.0, threeHours.calculateCost(), 1e-9);
    }

    /** Type 2 charges the free stays at the stay rate; an unknown type leaves them free. */
    @Test
    public void simpleFareChargesFreeStays() {
        Taximeter simple = meter(2);
        Taximeter base = meter(9);
        for (Taximeter meter : new Taximeter[] {simple, base}) {
            meter.measurements.dayMileage = 3;
            meter.measurements.dayStay = HOUR / 2;
            meter.measurements.freeStayDay = HOUR / 2;
        }
        assertEquals(50 + 60 + 30 + 30, simple.calculateCost(), 1e-9);
        assertEquals(50 + 60 + 30, base.calculateCost(), 1e-9);
    }

    /** The fare's minimum raises a lower price; none (0) leaves it. */
    @Test
    public void minimumCostIsAFloor() {
        Measurements withMinimum = new Measurements(fare(2, 15000));
        assertEquals(150.0, withMinimum.applyMinCost(100.0), 1e-9);
        assertEquals(200.0, withMinimum.applyMinCost(200.0), 1e-9);
        assertEquals(100.0, new Measurements(fare(2, 0)).applyMinCost(100.0), 1e-9);
    }
}
