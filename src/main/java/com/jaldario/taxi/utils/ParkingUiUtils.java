package com.jaldario.taxi.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.data.DetailedParking;
import com.jaldario.taxi.data.ExtendedInfoParcel;
import com.jaldario.taxi.program.CurrentOrder;
import com.jaldario.taxi.ui.ParkingInfoView;

/**
 * Parking buttons of the main screen and the parking flags read from CarsStatusPacket.
 */
public final class ParkingUiUtils {

    private ParkingUiUtils() {
    }

    /**
     * Fills a parking button: the name (the part before "::", after it is the group), the cars
     * standing there (with the driver's queue position on the parking he is registered on), and
     * the free orders, with a coin for a parking with a markup. With no parking the button is
     * cleared, so its text is empty. A blinking parking (free orders came in) gets the red
     * background for this tick.
     */
    public static void setupParkingButton(ParkingInfoView view, DetailedParking parking, boolean blink, boolean hideCarCount) {
        boolean night = AppConfig.isNightMode(view.getContext());
        view.setBackgroundResource(blink ? R.drawable.menu_red_button
                : night ? R.drawable.parking_button : R.drawable.parking_button_light);
        if (parking == null) {
            view.setTexts("", null, null);
            return;
        }
        String name = parking.getName() == null ? "" : parking.getName().split("::")[0];
        String cars = null;
        if (!hideCarCount) {
            cars = (parking.getState() & DetailedParking.REGISTRED) != 0
                    ? parking.getPos() + "/" + parking.getCount() : String.valueOf(parking.getCount());
        }
        String freeOrders = parking.getFreeOrders() > 0 ? String.valueOf(parking.getFreeOrders()) : null;
        view.setStyledTexts(name, cars, freeOrders, !TextUtils.isEmpty(cars), parking.getMarkup());
    }

    /** A parking whose orders carry an order type (ordType, e.g. VIP orders). */
    public static boolean isSpecialTypeB(ExtendedInfoParcel car) {
        return !TextUtils.isEmpty(car.note);
    }

    /** A parking with a markup (the packet's active flag). */
    public static boolean isSpecialTypeA(ExtendedInfoParcel car) {
        return car.active;
    }

    /**
     * Client of the current order on the taximeter screens: the name with the category icon on
     * the first label, the rating on the second. Without an order both are hidden.
     */
    public static void setClientLabels(Context context, TextView clientLabel, TextView clientLabel2) {
        DetailedOrder order = CurrentOrder.getCurrentOrder();
        if (order == null || TextUtils.isEmpty(order.getClient())) {
            clientLabel.setVisibility(View.GONE);
            clientLabel2.setVisibility(View.GONE);
            return;
        }
        clientLabel.setVisibility(View.VISIBLE);
        clientLabel.setText(order.getClient());
        int icon = order.getClientCategoryIcon();
        clientLabel.setCompoundDrawablesWithIntrinsicBounds(icon == 0 ? null : ContextCompat.getDrawable(context, icon), null, null, null);
        if (order.getClientRating() > 0) {
            clientLabel2.setVisibility(View.VISIBLE);
            clientLabel2.setText(NumberPadUtils.formatDouble(order.getClientRating()));
        } else {
            clientLabel2.setVisibility(View.GONE);
        }
    }
}
