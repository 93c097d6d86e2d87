/*
 * Runs on its own thread and repeatedly compares how far elapsed realtime and uptime advance
 * across a 5-second sleep. A ratio outside 0.95–1.05 counts as a strike, and each check beyond
 * three consecutive strikes sends a report through NetworkService. A zero delta is reported and
 * treated as a normal check. The loop ends once the thread is interrupted.
 */
package com.jaldario.taxi.services;

import android.os.SystemClock;

import com.jaldario.log.LogWriter;
import com.jaldario.taxi.net.packets.MessagePacket;

import java.util.Locale;

class TimeDriftChecker implements Runnable {

    /**
     * Because of the '>' test, reporting starts on the fourth consecutive bad check and repeats on
     * each one after it.
     */
    static final long MAX_DRIFT_STRIKES = 3;
    static final long CHECK_INTERVAL_MS = 5000;

    private void checkTimeDrift() {
        LogWriter.warnDefaultTag("Запущен поток проверки времени");
        long driftStrikes = 0;
        do {
            long upMS, elapsedMS, dUp, dElapsed;
            double discrepancy;
            boolean valid;
            upMS = SystemClock.uptimeMillis();
            elapsedMS = SystemClock.elapsedRealtime();

            // SystemClock.sleep does not throw on interrupt; it restores the interrupt flag after
            // sleeping, so the loop condition sees it within one interval.
            SystemClock.sleep(CHECK_INTERVAL_MS);

            dUp = SystemClock.uptimeMillis() - upMS;
            dElapsed = SystemClock.elapsedRealtime() - elapsedMS;

            // A zero delta would make the ratio divide by zero, so it is reported instead.
            if (dUp==0 || dElapsed==0) {
                String warning = String.format(Locale.ENGLISH,"Неуспешный запуск sleep. Дельты: realtime:%d,uptime:%d",
                        dElapsed, dUp);
                LogWriter.warnDefaultTag(warning);
                NetworkService.getInstance().sendOutgoingMessage(new MessagePacket(-1, -999,
                        "@666@1@" + warning, 0));
                valid = true;
            } else {
                // For example, 5000 ms elapsed over 5000 ms uptime gives 1.0, which is valid. 6000
                // over 5000 gives 1.2, which is a strike.
                discrepancy = (double)dElapsed / (double)dUp;
                valid = discrepancy >= 0.95 && discrepancy <= 1.05;
                if (!valid) {
                    driftStrikes++;
                    if (driftStrikes > MAX_DRIFT_STRIKES) {
                        NetworkService.getInstance().sendOutgoingMessage(new MessagePacket(-1, -999,
                                "@666@0@ Коэффциент времени:" + discrepancy, 0));
                    }
                }
            }

            // Счётчик подряд идущих отклонений сбрасывается после любого нормального замера.
            if (valid) {
                driftStrikes=0;
            }
        } while(!Thread.interrupted());
        LogWriter.warnDefaultTag("Прерван поток проверки времени");
    }

    @Override
    public void run() {
        checkTimeDrift();
    }
}
