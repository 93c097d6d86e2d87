/*
 * Confirmation window for a newly offered order. For the first ACCEPT_DELAY_MS both buttons count
 * down locked, then they unlock, and after TIMEOUT_MS the next getActions call rejects the order
 * by itself. The window's start is stored per order in default SharedPreferences, so a state
 * rebuilt within the timeout keeps the original start rather than granting a new window. bindView
 * switches the banner to a red countdown once the lock period has passed.
 */
package com.jaldario.taxi.bridge.states;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.constants.BridgeDriverActionType;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.bridge.services.BridgeServiceConnection;
import com.jaldario.taxi.bridge.states.actions.BridgeAction;
import com.jaldario.taxi.bridge.states.actions.RunnableBridgeAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class DriverConfirmState extends BridgeState {

    /**
     * Lock period during which the take and reject buttons only count down.
     */
    private static final long ACCEPT_DELAY_MS = 10000;

    /**
     * After this many milliseconds the order is rejected automatically.
     */
    private static final long TIMEOUT_MS = 30000;

    private long enterTime;
    private final static String ENTER_TIME_KEY = "DriverConfirmState.enterTime";
    private final static String ORDER_ID_KEY = "DriverConfirmState.orderId";

    DriverConfirmState(Context context, BridgeOrder order, boolean singleBridge) {
        super(context, order, singleBridge);

        enterTime = System.currentTimeMillis();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        boolean isKnownOrder = preferences.getInt(ORDER_ID_KEY, 0) == order.getId();
        // Defaults to now, so a missing entry gives an elapsed time of zero.
        long lastSavedEnterTime = preferences.getLong(ENTER_TIME_KEY, enterTime);

        // Saved start reused only for the same order within the timeout: saved 12 s ago means
        // continue, 40 s ago means a new window.
        if (isKnownOrder && enterTime - lastSavedEnterTime < TIMEOUT_MS) {
            enterTime = lastSavedEnterTime;

        } else {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(ENTER_TIME_KEY, enterTime);
            editor.putInt(ORDER_ID_KEY, order.getId());
            editor.apply();
        }
    }

    @Override
    public List<? extends BridgeAction> getActions(ArrayList<String> startedNavigators) {
        // Elapsed time since the window opened, which decides which of the three phases applies.
        long dtMs = System.currentTimeMillis() - enterTime;

        if (dtMs > TIMEOUT_MS) {
            // Время вышло: автоматически отказываемся от заказа.
            RunnableBridgeAction action = new RunnableBridgeAction(
                    getContext(),
                    getOrder(),
                    BridgeDriverActionType.TERMINAL_REJECT_ORDER,
                    singleBridge);

            action.setDebugComment("Подтверждение2: таймаут");

            // Enabled and run at once, so the reject is sent with no user input.
            action.setEnabled(true);
            action.run();

            return Collections.emptyList(); // пользователю ничего не показываем
        } else {
            RunnableBridgeAction driverTakeOrderAction = new RunnableBridgeAction(
                    getContext(),
                    getOrder(),
                    BridgeDriverActionType.DRIVER_TAKE_ORDER,
                    singleBridge);
            driverTakeOrderAction.setDebugComment("Подтверждение2: подтвержден");
            driverTakeOrderAction.setButtonTextOverride(R.string.Take_order);

            RunnableBridgeAction driverRejectOrderAction = new RunnableBridgeAction(
                    getContext(),
                    getOrder(),
                    BridgeDriverActionType.DRIVER_REJECT_ORDER,
                    singleBridge);
            driverRejectOrderAction.setDebugComment("Подтверждение2: отказ");

            // Unlocked after the delay; otherwise both count down the rest: dt of 4000 gives a
            // 6000 ms tick.
            if (dtMs > ACCEPT_DELAY_MS) {
                driverRejectOrderAction.setEnabled(true);
                driverTakeOrderAction.setEnabled(true);
            } else {
                driverRejectOrderAction.tick(ACCEPT_DELAY_MS - dtMs, RunnableBridgeAction.TimeUnit.MILLISECONDS);
                driverTakeOrderAction.tick(ACCEPT_DELAY_MS - dtMs, RunnableBridgeAction.TimeUnit.MILLISECONDS);
            }

            return Arrays.asList(
                    driverTakeOrderAction,
                    createMapAction(startedNavigators),
                    driverRejectOrderAction
            );
        }
    }

    @Override
    public int getStateTitle() {
        return R.string.Bridge_state_confirm;
    }

    @Override
    public void bindView(View parent, BridgeServiceConnection serviceConnection) {
        super.bindView(parent, serviceConnection);

        long dt = System.currentTimeMillis() - enterTime;

        final String message;
        // Whole seconds by integer division, which truncates toward zero, so t1 first becomes
        // negative at dt 11000 (dt 10500 still gives 0).
        long t1 = (ACCEPT_DELAY_MS - dt) / 1000L;
        long t2 = (TIMEOUT_MS - dt) / 1000L;


        int resourceColorId = 0; // 0 — цвет фона по умолчанию
        if (t1 < 0) {
             // Shows the seconds left before the automatic reject; t2 can itself go negative after
             // the timeout.
             message = getContext().getString(R.string.Bridge_new_order_remain_title, t2);

             resourceColorId = R.color.red;
        } else {
            message = getContext().getString(R.string.Bridge_order_title);
        }

        TextView alarmInfoTextView = (TextView) parent.findViewById(R.id.alarm_info);
        alarmInfoTextView.setText(message);
        // 0 selects main_background; otherwise the red set above.
        alarmInfoTextView.setBackgroundColor(getContext().getResources().getColor(
                resourceColorId == 0
                        ? R.color.main_background
                        : resourceColorId));
        alarmInfoTextView.setVisibility(View.VISIBLE);
    }
}
