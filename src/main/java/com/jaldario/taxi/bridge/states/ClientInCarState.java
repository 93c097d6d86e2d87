/*
 * Screen state while the client is in the car, counting down an estimated ride time derived from
 * the order distance. The start time is stored in default SharedPreferences under the order id, so
 * a state rebuilt for the same order keeps its timer instead of restarting it. getActions offers
 * the "client out" button with the remaining time, and bindView fills the taximeter-style layout
 * with cost, remaining time, addresses and distance.
 */
package com.jaldario.taxi.bridge.states;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.bridge.constants.BridgeDriverActionType;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.bridge.services.BridgeServiceConnection;
import com.jaldario.taxi.bridge.states.actions.BridgeAction;
import com.jaldario.taxi.bridge.states.actions.RunnableBridgeAction;
import com.jaldario.taxi.utils.OrderTextUtils;
import app.messaging.DateFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Состояние в режиме ожидания выхода клиента из машины (то есть до нажатия кнопки "Клиент вышел").
 */
class ClientInCarState extends BridgeState {

    /**
     * Epoch milliseconds when the ride is taken to have started; every remaining-time value is
     * measured from it.
     */
    private long enterTime;

    private final static String ENTER_TIME_KEY = "ClientInCarState.enterTime";
    private final static String ORDER_ID_KEY = "ClientInCarState.orderId";

    ClientInCarState(Context context, BridgeOrder order, boolean singleBridge) {
        super(context, order, singleBridge);

        // Backdates the start by the elapsed time reported with the order: a difference of 60000
        // puts enterTime one minute before now.
        enterTime = System.currentTimeMillis() - order.getDifferenceStateTime();

        LogWriter.debug("ClientInCarState", "et = " + enterTime);
        LogWriter.debug("ClientInCarState", "dist_driver = " + order.getTotalDistance());
        LogWriter.debug("ClientInCarState", "dt = " + order.getDifferenceStateTime());
        LogWriter.debug("ClientInCarState", "left = " + getRemainingTime());

        // Для того же заказа берём сохранённое время входа, иначе сохраняем текущее.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Only a stored id equal to this order's id reuses the saved timer.
        boolean isKnownOrder = preferences.getInt(ORDER_ID_KEY, 0) == order.getId();

        if (isKnownOrder) {

            // The fresh enterTime is the default, and only a positive saved value replaces it.
            long lastSavedEnterTime = preferences.getLong(ENTER_TIME_KEY, enterTime);
            if (lastSavedEnterTime > 0) {
                enterTime = lastSavedEnterTime;

                LogWriter.debug("ClientInCarState", "Загрузка сохраненного таймера: ");
                LogWriter.debug("ClientInCarState", "et = " + enterTime);
                LogWriter.debug("ClientInCarState", "dist_driver = " + order.getTotalDistance());
                LogWriter.debug("ClientInCarState", "dt = " + (System.currentTimeMillis() - enterTime));
                LogWriter.debug("ClientInCarState", "left = " + getRemainingTime());

            }

        } else {

            // A different order overwrites both keys; apply saves asynchronously.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(ENTER_TIME_KEY, enterTime);
            editor.putInt(ORDER_ID_KEY, order.getId());
            editor.apply();
        }
    }

    @Override
    public List<? extends BridgeAction> getActions(ArrayList<String> startedNavigators) {
        // The button runs no extra code here; its countdown shows the remaining time, which goes
        // negative once the estimate is exceeded.
        RunnableBridgeAction clientOutTheCarAction = new RunnableBridgeAction(
                getContext(),
                getOrder(),
                BridgeDriverActionType.CLIENT_OUT_THE_CAR,
                ClientInCarState::noOp,
                singleBridge);

        clientOutTheCarAction.tick(getRemainingTime(), RunnableBridgeAction.TimeUnit.MILLISECONDS);

        return Arrays.asList(
                clientOutTheCarAction,
                createDefaultAction(),
                createMapAction(startedNavigators)
        );
    }

    @Override
    public int getStateTitle() {
        // 0 means no title resource.
        return 0;    //ничего не надо показывать

    }

    @Override
    public void bindView(View parent, BridgeServiceConnection serviceConnection) {
        showData(parent);

        // Специальный пользовательский интерфейс для таксистов.
        parent.findViewById(R.id.tax_wrapper).setVisibility(View.VISIBLE);
        // Hides the standard layout that showData may have filled and shows the taximeter one
        // instead.
        parent.findViewById(R.id.classic_wrapper).setVisibility(View.GONE);

        ((TextView) parent.findViewById(R.id.tax_cost_value)).setText(String.valueOf((int) getOrder().getPreAmount()));
        ((TextView) parent.findViewById(R.id.currency_name)).setText(AppConfig.getRubleString(getContext()));
        ((TextView) parent.findViewById(R.id.tax_time_value)).setText(DateFormatter.formatDurationHms(getRemainingTime()));

        ((TextView) parent.findViewById(R.id.from_data)).setText(getOrder().getBridgeAddressFrom().getLongCityStreetHouseComment());
        ((TextView) parent.findViewById(R.id.where_data)).setText(getOrder().getBridgeAddressTo().getLongCityStreetHouseComment());

        // The extra-stops row is shown only when the order has additional addresses.
        if (OrderTextUtils.hasAdditionalAddresses(getOrder())) {
            parent.findViewById(R.id.points_wrapper).setVisibility(View.VISIBLE);
            ((TextView) parent.findViewById(R.id.tax_points_data)).setText(OrderTextUtils.getAdditionalAddressesText(getOrder()));
        } else {
            parent.findViewById(R.id.points_wrapper).setVisibility(View.GONE);
        }

        // The distance is divided by 1000 and truncated, so 2500 displays as 2 and anything under
        // 1000 displays as 0.
        if (getOrder().getTotalDistance() > 0) {
            parent.findViewById(R.id.tax_length_hint).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.tax_length_value).setVisibility(View.VISIBLE);
            ((TextView) parent.findViewById(R.id.tax_length_value)).setText(getContext().getString(R.string.distance, String.valueOf((int) (getOrder().getTotalDistance() / 1000.0))));
        } else {
            parent.findViewById(R.id.tax_length_hint).setVisibility(View.GONE);
            parent.findViewById(R.id.tax_length_value).setVisibility(View.GONE);
        }
    }

    private long getRemainingTime() {
        // Estimated end minus now: with enterTime 100000, estimate 360000 and now 200000, the
        // result is 260000 ms.
        return (enterTime + getEstimatedDurationMs()) - System.currentTimeMillis();
    }


    /**
     * Empty callback for the client-out action.
     */
    private static void noOp() {

    }

    /**
     * Оценка длительности поездки по общему расстоянию заказа, в миллисекундах.
     */
    private long getEstimatedDurationMs() {
        // 36 ms per distance unit: a distance of 10000 gives 360000 ms, which is six minutes.
        return (long) (getOrder().getTotalDistance() * 36);
    }
}
