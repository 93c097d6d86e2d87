package com.jaldario.taxi.jobs;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * The device clock as the test drives it: SystemClock.sleep waits until the test's clock has moved on by that much
 * (Robolectric's own sleep moves the clock itself, so a thread that sleeps in a loop, like the time drift check,
 * would race the clock away). An interrupt ends the wait, with the flag kept.
 */
@Implements(SystemClock.class)
public class DeviceClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        long until = ShadowPausedSystemClock.uptimeMillis() + millis;
        while (ShadowPausedSystemClock.uptimeMillis() < until) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
