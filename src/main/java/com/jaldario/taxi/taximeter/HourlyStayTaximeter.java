/*
 * Prices a trip as its start cost plus the fare's hourly stay rate charged in whole ten-minute
 * steps. Stepping begins once the total recorded time reaches the first period, which defaults to
 * one hour. Amounts are in hundredths and are divided by 100.
 */
package com.jaldario.taxi.taximeter;

import android.content.Context;

import com.jaldario.taxi.data.Fare;

class HourlyStayTaximeter extends Taximeter {

    private static final long STEP_MILLIS = 10 * 60 * 1000;
    private long firstPeriodMillis = 60 * 60 * 1000;

    HourlyStayTaximeter(Fare f, long firstPeriodMillis, Context ctx) {
        super(f, ctx);
        this.firstPeriodMillis = firstPeriodMillis;
    }

    HourlyStayTaximeter(Fare f, Context ctx) {
        super(f, ctx);
    }

    @Override
    public double calculateCost() {
        long totalStayTime = measurements.totalStayTime();
        // With the one-hour default, 75 minutes gives (75 - 60) / 10 = 1 whole step plus 1, so 2
        // steps. Exactly 60 minutes already charges one step, and anything shorter charges none.
        int stayPeriods = totalStayTime < firstPeriodMillis? 0 : (int) Math.floor((totalStayTime - firstPeriodMillis) / STEP_MILLIS)+1;
        return ( measurements.startCost
                + stayPeriods * (measurements.f.getStayCost() / 3600000.0 * STEP_MILLIS)
        ) / 100.0;
    }

}
