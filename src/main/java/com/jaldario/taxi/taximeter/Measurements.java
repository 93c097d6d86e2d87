/*
 * Accumulates a trip's metered totals from TrackPiece segments passed to applyMovement, which
 * sends pieces at 10 or below to applyStay and its free-stay check. Each piece goes into the day
 * or night bucket at the moment it is added: the day bucket is used when Fare.isDay() is true or
 * the fare's night tariff is default. calculateMoney prices these buckets with the fare. The same
 * fields are exported as JSON, Bundle entries, a binary stream and a MeasurementTrip. equals and
 * copy depend on writeTo and readFrom keeping one field order, and that stream leaves out f and
 * costState.
 */
package com.jaldario.taxi.taximeter;

import android.os.Bundle;

import com.jaldario.data.Measurement;
import com.jaldario.data.MeasurementTrip;
import com.jaldario.log.LogWriter;
import com.jaldario.taxi.data.Fare;
import com.jaldario.taxi.services.NetworkService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class Measurements {
    private final static String TAG = "Measurments";
    /**
     * Supplies every rate and the start cost; it is never written by writeTo, so copy passes it to
     * the constructor.
     */
    public Fare f;
    public long dayStay = 0;
    public long nightStay = 0;
    public double dayMileage = 0;
    public double nightMileage = 0;
    public double freeMileage = 0;
    public long freeStayDay = 0;
    public long freeStayNight = 0;
    public long mileageTime = 0;
    /**
     * Free stay already granted in the current slow stretch; calcFreeStay caps new free time
     * against it and resets it once speed exceeds 20.
     */
    public long freeStayedTime = 0;
    public double freeStayedMileage = 0;
    /**
     * Classifies the last applied piece; it stays WAIT until the first piece and is not restored
     * by readFrom or loadFrom.
     */
    public TaximeterCostState costState = TaximeterCostState.WAIT;
    /**
     * In hundredths like every rate here, and zero until applyStartCost copies it from the fare.
     */
    int startCost = 0;

    /**
     * Adds to freeStayedTime, which limits later free stay, and also to the day or night free
     * total that SimpleTaximeter charges.
     */
    private void addFreeStayTime(long timeDelta) {
        freeStayedTime += timeDelta;
        if (Fare.isDay() || f.getNight().isDefault()) {
            freeStayDay += timeDelta;
        } else {
            freeStayNight += timeDelta;
        }
    }

    private void addStayTime(long delta) {
        if (Fare.isDay() || f.getNight().isDefault()) {
            dayStay += delta;
        } else {
            nightStay += delta;
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("startCost", startCost);
        json.put("dayMileage", dayMileage);
        json.put("nightMileage", nightMileage);
        json.put("dayStay", dayStay);
        json.put("nightStay", nightStay);
        json.put("freeMileage", freeMileage);
        json.put("freeStayDay", freeStayDay);
        json.put("freeStayNight", freeStayNight);
        json.put("mileageTime", mileageTime);
        json.put("freeStayedTime", freeStayedTime);
        json.put("freeStayedMileage", freeStayedMileage);
        json.put("money", calculateMoney());
        json.put("costState", costState.toString());
        return json;
    }

    /**
     * Splits a slow piece's time into free and paid parts. For example, a 30000 pause with 20000
     * used and a 15000 piece gives 10000 free and 5000 paid, with state FREESTAY. In both branches
     * the distance goes to freeMileage, which calculateMoney does not charge.
     */
    public void applyStay(TrackPiece tp) {
        LogWriter.debug(TAG, "Проверяем бесплатную стоянку по параметрам длина пути=" + tp.getDistance() + ",скорость=" + tp.getSpeed() + ",время=" +  tp.getTimeDelta());
        long freeStayTime = calcFreeStay(tp);
        LogWriter.debug(TAG,"Бесплатно стоять нужно = " + freeStayTime);
        if (freeStayTime > 0) {
            LogWriter.debug(TAG,"Результат:считаем стоянку бесплатную" );
            addFreeMileage(tp.getDistance());
            addFreeStayTime(freeStayTime);
            addStayTime(tp.getTimeDelta() - freeStayTime);
            costState = TaximeterCostState.FREESTAY;
        } else {
            LogWriter.debug(TAG,"Результат:считаем стоянку платную" );
            addFreeMileage(tp.getDistance());
            addStayTime(tp.getTimeDelta());
            costState = TaximeterCostState.STAY;
        }
    }

    /**
     * Compares the bytes from writeTo, so f and costState do not affect equality. Any exception,
     * including a failed cast or a null argument, yields false.
     */
    @Override
    public boolean equals(Object o) {
        try {
            Measurements f2 = (Measurements) o;
            ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
            DataOutputStream dout1 = new DataOutputStream(baos1);
            writeTo(dout1);
            byte[] arr1 = baos1.toByteArray();

            ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
            DataOutputStream dout2 = new DataOutputStream(baos2);
            f2.writeTo(dout2);
            byte[] arr2 = baos2.toByteArray();

            return Arrays.equals(arr1, arr2);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The prefix lets a current and an old measurement share one Bundle under distinct keys. The
     * computed money and the costState name are stored alongside the raw fields.
     */
    public void saveToBundle(Bundle savedInstanceState, boolean old) {
        String prefix = "";
        if(old){
            prefix = "oldMeasurement";
        }
        else{
            prefix = "measurement";
        }
        savedInstanceState.putInt(prefix + "_startCost", startCost);
        savedInstanceState.putDouble(prefix + "_dayMileage", dayMileage);
        savedInstanceState.putDouble(prefix + "_nightMileage", nightMileage);
        savedInstanceState.putLong(prefix + "_dayStay", dayStay);
        savedInstanceState.putLong(prefix + "_nightStay", nightStay);
        savedInstanceState.putDouble(prefix + "_freeMileage", freeMileage);
        savedInstanceState.putLong(prefix + "_freeStayDay", freeStayDay);
        savedInstanceState.putLong(prefix + "_freeStayNight", freeStayNight);
        savedInstanceState.putLong(prefix + "_mileageTime", mileageTime);
        savedInstanceState.putLong(prefix + "_freeStayedTime", freeStayedTime);
        savedInstanceState.putDouble(prefix + "_freeStayedMileage", freeStayedMileage);
        savedInstanceState.putDouble(prefix + "_money", calculateMoney());
        savedInstanceState.putString(prefix + "_costState", costState.toString());
    }

    /**
     * Writes eleven fields in a fixed order that readFrom must match exactly, so both methods must
     * change together.
     */
    public void writeTo(DataOutputStream dout) throws IOException {
        dout.writeInt(startCost);
        dout.writeDouble(dayMileage);
        dout.writeDouble(nightMileage);
        dout.writeLong(dayStay);
        dout.writeLong(nightStay);
        dout.writeDouble(freeMileage);
        dout.writeLong(freeStayDay);
        dout.writeLong(freeStayNight);
        dout.writeLong(mileageTime);
        dout.writeLong(freeStayedTime);
        dout.writeDouble(freeStayedMileage);
    }

    /**
     * The fare minimum is in hundredths, and zero or a negative value disables it. For example,
     * 15000 becomes 150.0, so a cost of 120.0 is raised to 150.0.
     */
    public double applyMinCost(double cost) {
        if (f.getMinCost() > 0) {
            double minMoney = f.getMinCost() / 100.0;
            if (cost < minMoney) {
                return minMoney;
            }
        }
        return cost;
    }

    /**
     * Returns the free stay still allowed for this piece, without recording it. Below speed 10
     * this is the rest of the traffic-light pause, capped at the piece's time. At 10 or above it
     * is 0, and above 20 the used allowance is also cleared so the next stop starts fresh; between
     * 10 and 20 the allowance is kept.
     */
    public long calcFreeStay(TrackPiece tp) {
        long freeStayNeeded = NetworkService.getInstance().getTrafficLightPause();
        if (tp.getSpeed() < 10) {
            if (freeStayedTime < freeStayNeeded) {
                long freeStayDelta = freeStayNeeded - freeStayedTime;
                if (freeStayDelta > tp.getTimeDelta()) {
                    freeStayDelta = tp.getTimeDelta();
                }
                return freeStayDelta;
            }
            return 0;
        } else {
            if (tp.getSpeed() > 20) {
                freeStayedTime = 0;
            }
            return 0;
        }
    }

    /**
     * Only speed strictly above 10 counts as running, with distance added to mileage and time to
     * mileageTime. A speed of exactly 10 is treated as a stay, where calcFreeStay returns 0 and
     * the time is paid.
     */
    public void applyMovement(TrackPiece tp) {
        if (tp.getSpeed() > 10) {
            addMileage(tp.getDistance());
            addMileageTime(tp.getTimeDelta());
            costState = TaximeterCostState.RUN;
            LogWriter.debug(TAG,"Результат: считаем пробег" );
        } else {
            applyStay(tp);
        }
    }

    public void addMileage(double delta) {
        if (Fare.isDay() || f.getNight().isDefault()) {
            dayMileage += delta;
        } else {
            nightMileage += delta;
        }
    }

    /**
     * Reads fields in exactly the order writeTo wrote them; costState keeps its current value.
     */
    public void readFrom(DataInputStream din) throws IOException {
        startCost = din.readInt();
        dayMileage = din.readDouble();
        nightMileage = din.readDouble();
        dayStay = din.readLong();
        nightStay = din.readLong();
        freeMileage = din.readDouble();
        freeStayDay = din.readLong();
        freeStayNight = din.readLong();
        mileageTime = din.readLong();
        freeStayedTime = din.readLong();
        freeStayedMileage = din.readDouble();
    }

    /**
     * Stay milliseconds are priced at the hourly rate divided by 3600000, and free mileage and
     * free stay are not charged. For example, startCost 5000, 3 day mileage at 2000 and 1800000 ms
     * day stay at 6000 give 5000 + 6000 + 3000 = 14000, which is 140.0.
     */
    public double calculateMoney() {
        return (startCost
                + dayMileage * f.getDay().getKm()
                + nightMileage * f.getNight().getKm()
                + dayStay * (f.getDay().getStay() / 3600000.0)
                + nightStay * (f.getNight().getStay() / 3600000.0)
        ) / 100.0;
    }

    /**
     * Round-trips through writeTo and readFrom with the same fare; the copy's costState starts as
     * WAIT.
     */
    public Measurements copy() throws IOException {
        Measurements r = new Measurements(f);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        DataOutputStream dout = new DataOutputStream(bout);
        writeTo(dout);

        ByteArrayInputStream bin = new ByteArrayInputStream(bout.toByteArray());
        DataInputStream din = new DataInputStream(bin);
        r.readFrom(din);
        return r;
    }

    public void loadFrom(Measurement in) {
        startCost = in.getStartCost();
        dayMileage = in.getDayMileage();
        nightMileage = in.getNightMileage();
        dayStay = in.getDayStay();
        nightStay = in.getNightStay();
        freeMileage = in.getFreeMileage();
        freeStayDay = in.getFreeStayDay();
        freeStayNight = in.getFreeStayNight();
        mileageTime = in.getMileageTime();
        freeStayedTime = in.getFreeStayedTime();
        freeStayedMileage = in.getFreeStayedMileage();
    }

    /**
     * Truncates to whole seconds and narrows to int.
     */
    public int totalStaySeconds() {
        return (int) (totalStayTime() / 1000);
    }

    /**
     * Includes mileageTime, so time spent moving counts as well; HourlyStayTaximeter bills on this
     * total.
     */
    public long totalStayTime() {
        return dayStay + nightStay + freeStayDay + freeStayNight + mileageTime;
    }

    public double totalMileage() {
        return dayMileage + nightMileage + freeMileage;
    }

    public void addMileageTime(long timeDelta) {
        mileageTime += timeDelta;
    }

    MeasurementTrip toMeasurementTrip() {
        return new MeasurementTrip(startCost,dayMileage,nightMileage,dayStay,nightStay,freeMileage,
                freeStayDay,freeStayNight,mileageTime,freeStayedTime,freeStayedMileage,
                calculateMoney(),costState.toString());
    }

    public void addFreeMileage(double mileage) {
        freeMileage += mileage;
    }

    public enum TaximeterCostState {
        FREESTAY,
        STAY,
        RUN,
        WAIT
    }

    Measurements(Fare f) {
        this.f = f;
    }

    /**
     * Without this call the start cost stays zero in every price.
     */
    void applyStartCost() {
        startCost = f.getStartCost();
    }
}
