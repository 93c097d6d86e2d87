/*
 * Decides whether the driver's saved time stamp is still recent enough. The verdict is cached in
 * checkResult (-1 unknown, 1 valid, 0 invalid), and a reason code goes in state, which
 * getStatusMessage turns into text. The stamp is a time in seconds followed by the call id.
 * syncTime writes the stamp and marks the check valid, and reset clears everything at program
 * start.
 */
package com.jaldario.taxi.program;

import android.content.Context;

import com.jaldario.location.GpsPosition;
import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.services.NetworkService;

public class TaxiChecker {

    public static boolean timeSynced;
    public static short checkResult = -1;
    private static short state = -1;

    static void reset() {
        LogWriter.verboseDefaultTag("Сбрасываем состояние TaxChecker при запуске программы");
        checkResult = -1;
        state = -1;
        timeSynced = false;
    }

    public static String getStatusMessage(Context context) {
        // Each of the four states maps to one message; -1 or any other value gives an empty
        // string.
        switch (state) {
            case 0:
                return context.getString(R.string.TaxiChecker_need_to_open_shift);
            case 1:
                return context.getString(R.string.TaxiChecker_need_to_connect_to_server_or_wait_for_gps);
            case 2:
                return context.getString(R.string.TaxiChecker_did_not_open_shift_too_long);
            case 3:
                return context.getString(R.string.TaxiChecker_need_to_open_shift_because_of_callid_change);
        }
        return "";
    }

    public static boolean isTimeValid(NetworkService networkService) {
        // A cached verdict short-circuits the check until reset or syncTime changes it.
        if (checkResult == 1) {
            return true;
        }
        if (checkResult == 0) {
            return false;
        }

        String gpsTime = networkService.getSettings().getSavedGpsTime();
        if (gpsTime.length() == 0) {
            checkResult = 0;
            state = 0;
            return false;
        }

        // The saved value is a 10-digit time followed by the call id it was saved for
        String callId = networkService.getSettings().getCallId();
        // A value shorter than 10 characters, or one whose tail differs from the call id, fails
        // with state 3. For example, time 1000000000 and call id 42 are stored as "1000000000"
        // followed by "42".
        if (gpsTime.length() >= 10 && gpsTime.substring(10).equals(callId)) {
            int savedTime = Integer.parseInt(gpsTime.substring(0,10));

            // Server time is in milliseconds, hence the division; 0 falls back to the time of the
            // last GPS fix.
            int currentTime = (int) (networkService.getServerTime() / 1000);
            if (currentTime == 0) {
                GpsPosition position = networkService.getLastPosition();
                if (position == null) {
                    state = 1;
                    // With no time source yet, state 1 is set but checkResult stays -1. The check
                    // passes now and runs again on the next call.
                    return true;
                }
                currentTime = position.time;
            }

            // Whole days come from integer division. From 1000000000 to 1000345600 is 345600
            // seconds, or 4 days, which fails. A gap of 3 days and 23 hours gives 3 and passes.
            int daysBetween = daysBetween(savedTime, currentTime);
            if (daysBetween > 3)
            {
                state = 2;
                checkResult = 0;
                return false;
            }
            checkResult = 1;
            return true;
        }
        checkResult = 0;
        state = 3;
        LogWriter.warnDefaultTag("Неверный сохранённый gpsTime - " + gpsTime);
        return false;
    }

    /**
     * currentTime is joined to the current call id to form the stamp that isTimeValid later reads.
     */
    public static void syncTime(NetworkService networkService, int currentTime) {
        checkResult = 1;
        String gpsTime = currentTime + networkService.getSettings().getCallId();
        networkService.getSettings().setSavedGpsTime(gpsTime);
        timeSynced = true;
    }

    private static int daysBetween(int startTime, int endTime) {
        return (endTime - startTime)/(60*60*24);
    }

}
