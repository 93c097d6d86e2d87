/*
 * Decides whether a GPS fix is usable. It needs accuracy under maxAccuracy, or HDOP under maxHdop
 * when accuracy is absent, and valid non-zero coordinates.
 */
package com.jaldario.taxi.utils;

import com.jaldario.location.GpsPosition;

public class GpsAccuracyChecker
{
    public static final double maxAccuracy = 50D;
    public static final double maxHdop = 4.5D;
    public static final int maxDistance = 25000;

    public static boolean isAccurateFix(GpsPosition _fix)
    {
        if (_fix == null)
            return false;

        // Both 0 and -1 count as no accuracy value.
        boolean hasAccuracy = _fix.getAccuracy() != 0D && _fix.getAccuracy() != -1D;

        if (hasAccuracy)
        {
            boolean isAccuracyOkay = _fix.getAccuracy() < maxAccuracy;

            if (!isAccuracyOkay)
                return false;
        }
        else
        {
            // если нет данных о точности определения, проверка по HDOP
            boolean isHdopOkay = _fix.getHDOP() != 0D && _fix.getHDOP() != -1D && (_fix.getHDOP() < maxHdop);

            if (!isHdopOkay)
                return false;
        }

        // Reached only after one test passes; bad coordinates still reject the fix.
        if(!_fix.getGeoPoint().isValidEarthCoordinates() || _fix.getGeoPoint().isZero())
            return false;

        return true;
    }
}
