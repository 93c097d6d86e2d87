/*
 * Prices a trip from the same measurement buckets as Measurements.calculateMoney, but also bills
 * free stay time at the matching day or night stay rate. Free mileage is still left uncharged, and
 * the total in hundredths is divided by 100.
 */
package com.jaldario.taxi.taximeter;

import android.content.Context;

import com.jaldario.taxi.data.Fare;

class SimpleTaximeter extends Taximeter {

    @Override
    public double calculateCost() {
        // бесплатные стоянки считаются по цене стоянки
        return (measurements.startCost
                + measurements.dayMileage * measurements.f.getDay().getKm()
                + measurements.nightMileage * measurements.f.getNight().getKm()
                + (measurements.dayStay + measurements.freeStayDay) * (measurements.f.getDay().getStay() / 3600000.0)
                + (measurements.nightStay + measurements.freeStayNight) * (measurements.f.getNight().getStay() / 3600000.0))
                / 100.0;
    }

    SimpleTaximeter(Fare f, Context ctx) {
        super(f, ctx);
    }

}
