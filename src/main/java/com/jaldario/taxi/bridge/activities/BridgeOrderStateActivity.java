package com.jaldario.taxi.bridge.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.bridge.constants.BridgeOrderState;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.bridge.services.BridgeInnerService;
import com.jaldario.taxi.bridge.services.BridgeOuterService;
import com.jaldario.taxi.bridge.states.BridgeState;
import com.jaldario.taxi.bridge.states.actions.BridgeAction;
import com.jaldario.taxi.common.AppConstants;

import java.util.ArrayList;
import java.util.List;

import app.binding.BridgeOrderStateBinding;

/**
 * The driver's running bridge order: the screen of its state (bridge/states) with the order's data
 * and the state's buttons. The bridge orders screen opens it, and hands it each new state of the
 * order, as the bridge service reports them; a state it does not run (the order is done or
 * cancelled) closes it.
 */
public class BridgeOrderStateActivity extends BridgeOrderStateKtActivity implements View.OnClickListener {

    /** Extra: true for the standalone bridge (BridgeOuterService), false inside the taxi mode. */
    public static final String EXTRA_SINGLE_BRIDGE = "single_bridge";

    private static final long UPDATE_PERIOD_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable updater = new Runnable() {
        @Override
        public void run() {
            showState();
            handler.postDelayed(this, UPDATE_PERIOD_MS);
        }
    };

    private BridgeOrderStateBinding binding;
    // One slot per button: its wrapper, its text, and the action it runs now (null: hidden).
    private View[] wrappers;
    private TextView[] buttons;
    private final BridgeAction[] slotActions = new BridgeAction[5];
    private final ArrayList<String> startedNavigators = new ArrayList<>();

    private boolean singleBridge;
    private BridgeOrderState orderState;
    private BridgeState state;

    @Override
    protected int getLayoutResId() {
        return AppConfig.isNightMode(this) ? R.layout.activity_bridge_order_state : R.layout.activity_bridge_order_state_day;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BridgeOrderStateBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        wrappers = new View[] {binding.wrapperTaximeter, binding.wrapperNotComing, binding.wrapperMap, binding.wrapperMsg, binding.wrapperClose};
        buttons = new TextView[] {binding.taximeter, binding.notComing, binding.onMap, binding.messages, binding.buttonClose};
        for (int i = 0; i < wrappers.length; i++) {
            wrappers[i].setOnClickListener(this);
            buttons[i].setOnClickListener(this);
        }
        binding.wrapperPreOrders.setVisibility(View.GONE);

        singleBridge = getIntent().getBooleanExtra(EXTRA_SINGLE_BRIDGE, true);
        bridgeConnector.bindToIntent(this, new Intent(this, singleBridge ? BridgeOuterService.class : BridgeInnerService.class));
        setOrder(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        setOrder(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(updater);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(updater);
        super.onPause();
    }

    /** Takes the order and its state from the intent; a new state gets its own state screen. */
    private void setOrder(Intent intent) {
        BridgeOrder order = (BridgeOrder) intent.getSerializableExtra(AppConstants.orderKey);
        BridgeOrderState newState = (BridgeOrderState) intent.getSerializableExtra(AppConstants.orderStateKey);
        if (order == null || newState == null) {
            finish();
            return;
        }
        order.setCurrentState(newState);
        if (state == null || newState != orderState) {
            orderState = newState;
            state = BridgeState.create(this, order, newState, singleBridge);
        } else {
            state.setOrder(order);
        }
        if (state == null) {
            // The order is over: the service need not bring this screen back.
            bridgeConnector.resetOrderActivity();
            finish();
            return;
        }
        showState();
    }

    /** The state's title, the order's data and the state's buttons with their countdowns. */
    private void showState() {
        if (state == null || isFinishing()) {
            return;
        }
        int title = state.getStateTitle();
        setTitleText(title != 0 ? getString(title) : null);
        state.bindView(binding.getRoot(), bridgeConnector);

        List<? extends BridgeAction> actions = state.getActions(startedNavigators);
        if (actions.isEmpty() && orderState != BridgeOrderState.LOADING) {
            // Nothing left to do in this state (the confirmation timed out and the order was refused).
            bridgeConnector.resetOrderActivity();
            finish();
            return;
        }
        for (int i = 0; i < slotActions.length; i++) {
            slotActions[i] = null;
        }
        for (BridgeAction action : actions) {
            // The map action is null when the order has no place on the map.
            if (action != null) {
                slotActions[slotOf(action.getActionBtn())] = action;
            }
        }
        for (int i = 0; i < slotActions.length; i++) {
            BridgeAction action = slotActions[i];
            wrappers[i].setVisibility(action == null ? View.GONE : View.VISIBLE);
            if (action != null) {
                String text = getString(action.getButtonText());
                String displayText = action.getDisplayText();
                buttons[i].setText(displayText == null || displayText.isEmpty() ? text : text + " " + displayText);
                buttons[i].setEnabled(action.isEnabled());
                wrappers[i].setEnabled(action.isEnabled());
            }
        }
    }

    /** The arrived, take and client-in-car steps share the main button; refuse and close the last one. */
    private static int slotOf(BridgeAction.ActionBtn button) {
        switch (button) {
            case HURRY:
                return 1;
            case MAP:
                return 2;
            case MESSAGE:
                return 3;
            case CLOSE:
            case REFUSE:
                return 4;
            default:
                return 0;
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < wrappers.length; i++) {
            if ((v == wrappers[i] || v == buttons[i]) && slotActions[i] != null) {
                slotActions[i].run();
                break;
            }
        }
        showState();
    }
}
