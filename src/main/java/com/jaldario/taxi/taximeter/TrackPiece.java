/*
 * Turns two consecutive ticks and GPS fixes into one metered segment with a time delta, distance,
 * speed and validity flag. For distance taximeters with checking on, a gap longer than four
 * default delays is logged as a time jump and the piece ends invalid with zero time. Otherwise the
 * accuracy of the current fix sets validity. With a previous fix, the distance and speed are
 * computed, and speeds above 140 are rejected. Slow pieces keep their time but lose their
 * distance.
 */
package com.jaldario.taxi.taximeter;

import com.jaldario.location.GpsPosition;
import com.jaldario.log.LogWriter;
import com.jaldario.taxi.services.TaximeterService;
import com.jaldario.taxi.utils.GpsAccuracyChecker;

import java.util.Locale;

class TrackPiece {
    private long currentTime;
    private long previousTime;
    private long timeDelta;
    private double distance;
    private double speed;
    private boolean valid = false;

    /**
     * Copies only the times and the validity flag; distance and speed start at zero.
     */
    TrackPiece(TrackPiece piece) {
        this.currentTime = piece.currentTime;
        this.previousTime = piece.previousTime;
        this.timeDelta = piece.timeDelta;
        this.valid = piece.valid;
    }

    TrackPiece(GpsPosition pos1, GpsPosition current,long previousTime, long currentTime, long positionTime,boolean doCheck, boolean isTimeTaximeter) {
        this.currentTime = currentTime;
        this.previousTime = previousTime;
        timeDelta = currentTime - previousTime;
        distance = 0;
        speed = 0;
        valid = false;
        if(!isTimeTaximeter) {
            if (doCheck) {
                // The gap is logged as hours, minutes and seconds. Zeroing timeDelta before
                // returning means the piece adds no time, and valid stays false.
                if (timeDelta > TaximeterService.DEFAULT_DELAY_MS * 4) {
                    int totalSecs = (int) Math.abs(timeDelta / 1000);
                    int hours = totalSecs / 3600;
                    int minutes = (totalSecs % 3600) / 60;
                    int seconds = (totalSecs % 3600) % 60;
                    LogWriter.errorDefaultTag("Произошел скачок времени, time = " + timeDelta + " millis (" + String.format(Locale.getDefault(), "%d h %d min %d sec", hours, minutes, seconds) + ")");
                    timeDelta = 0l;
                    return;
                }
            }
        }
        valid = GpsAccuracyChecker.isAccurateFix(current);
        // When there is no previous fix or the fix is inaccurate, distance and speed stay 0 while
        // timeDelta is kept.
        if (pos1 != null && valid) {
            distance = Taximeter.distanceBetween(pos1, current);
            // Speed spans the time since positionTime, which can differ from timeDelta.
            speed = Taximeter.speedKmh(distance, currentTime - positionTime);
            if (speed > 140) {
                valid = false;
                distance = 0l;
            }
            else {
                // For ticks shorter than 3000 ms, the speed reported by the current fix replaces
                // the computed one.
                if (timeDelta<3000l && timeDelta>0){
                   speed = current.getSpeed();
                }
                // Below 10 the distance is dropped, so such pieces add no mileage.
                if (speed < 10l) {
                    distance = 0l;
                }
            }
        }
    }

    boolean isValid() {
        return valid;
    }

    long getCurrentTime() {
        return currentTime;
    }

    double getSpeed() {
        return speed;
    }

    long getPreviousTime() {
        return previousTime;
    }

    public double getDistance() {
        return distance;
    }

    public long getTimeDelta() {
        return timeDelta;
    }
}
