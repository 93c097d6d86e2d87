/*
 * Tests the rule GpsAccuracyChecker.isAccurateFix applies: a reported accuracy under 50 metres
 * passes, 50 or more fails, a zero or negative accuracy leaves the choice to the HDOP, and null,
 * zero or impossible coordinates fail.
 */
package com.jaldario.taxi.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaldario.location.GpsPosition;

import org.junit.Test;

/** The taximeter counts only fixes that this rule accepts (job 14). */
public class GpsAccuracyCheckerTest {

    /**
     * Longitude comes before latitude; only these, the accuracy and the HDOP vary between tests.
     */
    private static GpsPosition fix(double lon, double lat, double accuracy, double hdop) {
        return new GpsPosition((short) 0, lon, lat, 10, 1000, accuracy, hdop);
    }

    @Test
    public void accuracyUnderFiftyMetresOnRealCoordinatesIsAccepted() {
        assertTrue(GpsAccuracyChecker.isAccurateFix(fix(53.2, 56.85, 49.9, 0)));
    }

    @Test
    public void accuracyOfFiftyMetresOrMoreIsRejected() {
        assertFalse(GpsAccuracyChecker.isAccurateFix(fix(53.2, 56.85, 50, 0)));
    }

    @Test
    public void withoutAccuracyTheHdopDecides() {
        assertTrue(GpsAccuracyChecker.isAccurateFix(fix(53.2, 56.85, -1, 4.4)));
        // HDOP 4.4 passes and 4.5 fails, and an HDOP of 0 fails too.
        assertFalse(GpsAccuracyChecker.isAccurateFix(fix(53.2, 56.85, 0, 4.5)));
        assertFalse(GpsAccuracyChecker.isAccurateFix(fix(53.2, 56.85, 0, 0)));
    }

    @Test
    public void zeroOrImpossibleCoordinatesAndNullAreRejected() {
        assertFalse(GpsAccuracyChecker.isAccurateFix(fix(0, 0, 5, 0)));
        assertFalse(GpsAccuracyChecker.isAccurateFix(fix(200, 95, 5, 0)));
        assertFalse(GpsAccuracyChecker.isAccurateFix(null));
    }
}
