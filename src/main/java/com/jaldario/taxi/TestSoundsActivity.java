/*
 * A test screen with ten play/stop toggles, each playing one kind of order sound through the
 * shared static OrderSoundPlayer. Each toggle is a wrapper layout whose activated state and
 * background show whether it is playing. Only one sound can start at a time: isPlaying blocks new
 * starts until the player's onFinished callback resets every toggle on the UI thread. Views are
 * bound in onCreate, and both player channels are stopped in onDestroy.
 */
package com.jaldario.taxi;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.sounds.NumberSoundBuilder;
import com.jaldario.taxi.sounds.OrderSoundPlayer;
import com.jaldario.taxi.utils.TextViewUtils;

public class TestSoundsActivity extends TestSoundsKtActivity implements OrderSoundPlayer.PlayerListener, View.OnClickListener {
    /**
     * Wrapper layouts, one per toggle; the layout's activated flag is the toggle's on/off state.
     */
    private LinearLayout taximeterCostWrapper;
    private LinearLayout alertFreeWrapper;
    private LinearLayout alertFreeExtraWrapper;
    private LinearLayout currentOrderWrapper;
    private LinearLayout bridgeWrapper;
    private LinearLayout bridgePreOrdersWrapper;
    private LinearLayout newOrdersWrapper;
    private LinearLayout newOrdersLoopWrapper;
    private LinearLayout bridgeNewOrdersWrapper;
    private LinearLayout bridgeNewOrdersLoopWrapper;

    /**
     * Set when any sound starts and cleared only in resetPlayState. While it is true, taps on
     * inactive toggles are ignored.
     */
    private boolean isPlaying;

    /**
     * Turns all ten toggles off and allows a new sound to start; called via onFinished once
     * playback ends.
     */
    private void resetPlayState() {
        setAllButtonsOff(taximeterCostWrapper, alertFreeWrapper, alertFreeExtraWrapper, currentOrderWrapper, bridgeWrapper, bridgePreOrdersWrapper,
                newOrdersWrapper, newOrdersLoopWrapper, bridgeNewOrdersWrapper, bridgeNewOrdersLoopWrapper);
        isPlaying = false;
    }

    private void setAllButtonsOff(LinearLayout... buttons) {
        for (LinearLayout button : buttons) {
            updateButtonState(button, false);
        }
    }

    /**
     * Keeps the activated flag, background and icon in step. The first child is assumed to be the
     * TextView whose left drawable shows play or stop.
     */
    private void updateButtonState(LinearLayout button, boolean active) {
        button.setActivated(active);
        button.setBackgroundResource(active ? R.drawable.play_bg : R.drawable.grey_bg);
        TextView textView = (TextView) button.getChildAt(0);
        if (textView != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(active ? R.drawable.ic_stop : R.drawable.ic_play, 0, 0, 0);
        }
    }

    /**
     * Advances on each taximeter-cost play, so every tap builds a number sound list from the next
     * index: 0, then 1, then 2.
     */
    private int soundIndex = 0;


    /**
     * Each case follows one pattern: an inactive toggle starts its sound only if nothing is
     * playing, and an active toggle is switched off and its player channel stopped. Stopping does
     * not clear isPlaying here; that is left to resetPlayState.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonPlayTaximeterCost:
                // Clicks arrive on the inner TextView ids, but the state is read from the matching
                // wrapper.
                if (!taximeterCostWrapper.isActivated()) {
                if (!isPlaying) {
                    isPlaying = true;
                    updateButtonState(taximeterCostWrapper, true);
                    // The sound list also depends on the city id from the inherited settings.
                    OrderSoundPlayer.playCost(this, NumberSoundBuilder.buildSoundList(soundIndex++,
                                getSettings().getCityId()), this);
                }
                } else {
                    updateButtonState(taximeterCostWrapper, false);
                    // Cost, free-order, current-order and bridge sounds are stopped with
                    // stopPlayer; the four new-order toggles use stopNewOrder.
                    OrderSoundPlayer.stopPlayer();
                }
                break;
            case R.id.buttonPlayAlertFree:
                if (!alertFreeWrapper.isActivated()) {
                    if (!isPlaying) {
                        isPlaying = true;
                        updateButtonState(alertFreeWrapper, true);
                        // Alert, extra-alert, bridge and bridge pre-order sounds all go through
                        // playFreeOrder and differ only in the raw resource passed.
                        OrderSoundPlayer.playFreeOrder(this, R.raw.alert_free, this);
                    }
                } else {
                    updateButtonState(alertFreeWrapper, false);
                    OrderSoundPlayer.stopPlayer();
                }
                break;
            case R.id.buttonPlayAlertFreeExtra:
                if (!alertFreeExtraWrapper.isActivated()) {
                    if (!isPlaying) {
                        isPlaying = true;
                        updateButtonState(alertFreeExtraWrapper, true);
                        OrderSoundPlayer.playFreeOrder(this, R.raw.alert_free_extra, this);
                    }
                } else {
                    updateButtonState(alertFreeExtraWrapper, false);
                    OrderSoundPlayer.stopPlayer();
                }
                break;
            case R.id.buttonPlayCurrentOrder:
                if (!currentOrderWrapper.isActivated()) {
                    if (!isPlaying) {
                        isPlaying = true;
                        updateButtonState(currentOrderWrapper, true);
                        OrderSoundPlayer.playCurrentOrder(this, this);
                    }
                } else {
                    updateButtonState(currentOrderWrapper, false);
                    OrderSoundPlayer.stopPlayer();
                }
                break;
            case R.id.buttonPlayBridge:
                if (!bridgeWrapper.isActivated()) {
                    if (!isPlaying) {
                        isPlaying = true;
                        updateButtonState(bridgeWrapper, true);
                        OrderSoundPlayer.playFreeOrder(this, R.raw.bridge, this);
                    }
                } else {
                    updateButtonState(bridgeWrapper, false);
                    OrderSoundPlayer.stopPlayer();
                }
                break;
            case R.id.buttonPlayBridgePreOrders:
                if (!bridgePreOrdersWrapper.isActivated()) {
                    if (!isPlaying) {
                        isPlaying = true;
                        updateButtonState(bridgePreOrdersWrapper, true);
                        OrderSoundPlayer.playFreeOrder(this, R.raw.bridge_pre_orders, this);
                    }
                } else {
                    updateButtonState(bridgePreOrdersWrapper, false);
                    OrderSoundPlayer.stopPlayer();
                }
                break;
            case R.id.buttonPlayNewOrders:
                if (!newOrdersWrapper.isActivated()) {
                    if (!isPlaying) {
                        isPlaying = true;
                        updateButtonState(newOrdersWrapper, true);
                        // The two boolean arguments tell the four new-order toggles apart:
                        // (false,false) here, then (false,true) for Loop, (true,false) for Bridge
                        // and (true,true) for Bridge Loop.
                        OrderSoundPlayer.playNewOrder(this, false, false, this);
                    }
                } else {
                    updateButtonState(newOrdersWrapper, false);
                    OrderSoundPlayer.stopNewOrder();
                }
                break;
            case R.id.buttonPlayNewOrdersLoop:
                if (!newOrdersLoopWrapper.isActivated()) {
                    if (!isPlaying) {
                        isPlaying = true;
                        updateButtonState(newOrdersLoopWrapper, true);
                        OrderSoundPlayer.playNewOrder(this, false, true, this);
                    }
                } else {
                    updateButtonState(newOrdersLoopWrapper, false);
                    OrderSoundPlayer.stopNewOrder();
                }
                break;
            case R.id.buttonPlayBridgeNewOrders:
                if (!bridgeNewOrdersWrapper.isActivated()) {
                    if (!isPlaying) {
                        isPlaying = true;
                        updateButtonState(bridgeNewOrdersWrapper, true);
                        OrderSoundPlayer.playNewOrder(this, true, false, this);
                    }
                } else {
                    updateButtonState(bridgeNewOrdersWrapper, false);
                    OrderSoundPlayer.stopNewOrder();
                }
                break;
            case R.id.buttonPlayBridgeNewOrdersLoop:
                if (!bridgeNewOrdersLoopWrapper.isActivated()) {
                    if (!isPlaying) {
                        isPlaying = true;
                        updateButtonState(bridgeNewOrdersLoopWrapper, true);
                        OrderSoundPlayer.playNewOrder(this, true, true, this);
                    }
                } else {
                    updateButtonState(bridgeNewOrdersLoopWrapper, false);
                    OrderSoundPlayer.stopNewOrder();
                }
                break;
        }
    }

    /**
     * The navigation drawer and back button are both disabled for this screen.
     */
    @Override
    protected boolean isDrawerEnabled() {
        return false;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_test_sounds;
    }

    @Override
    protected boolean isBackEnabled() {
        return false;
    }

    /**
     * A player listener callback; it only shows a "GPS" message.
     */
    @Override
    public void onGpsEvent() {
        showMessage("GPS");
    }

    /**
     * A player listener callback that may come from a non-UI thread, so the view reset is moved
     * onto the UI thread.
     */
    @Override
    public void onFinished() {
        runOnUiThread(this::resetPlayState);
    }

    /**
     * Each toggle is set up the same way: keep its wrapper in a field, give the inner TextView the
     * Roboto font, and register this activity as its click listener. The fields must be set here
     * before any click, because onClick and resetPlayState use them without null checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar(null);
        taximeterCostWrapper = findViewById(R.id.wrapperPlayTaximeterCost);
        TextView buttonPlayTaximeterCost = findViewById(R.id.buttonPlayTaximeterCost);
        buttonPlayTaximeterCost.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        buttonPlayTaximeterCost.setOnClickListener(this);
        alertFreeWrapper = findViewById(R.id.wrapperPlayAlertFree);
        TextView buttonPlayAlertFree = findViewById(R.id.buttonPlayAlertFree);
        buttonPlayAlertFree.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        buttonPlayAlertFree.setOnClickListener(this);
        alertFreeExtraWrapper = findViewById(R.id.wrapperPlayAlertFreeExtra);
        TextView buttonPlayAlertFreeExtra = findViewById(R.id.buttonPlayAlertFreeExtra);
        buttonPlayAlertFreeExtra.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        buttonPlayAlertFreeExtra.setOnClickListener(this);
        currentOrderWrapper = findViewById(R.id.wrapperPlayCurrentOrder);
        TextView buttonPlayCurrentOrder = findViewById(R.id.buttonPlayCurrentOrder);
        buttonPlayCurrentOrder.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        buttonPlayCurrentOrder.setOnClickListener(this);
        bridgeWrapper = findViewById(R.id.wrapperPlayBridge);
        TextView buttonPlayBridge = findViewById(R.id.buttonPlayBridge);
        buttonPlayBridge.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        buttonPlayBridge.setOnClickListener(this);
        bridgePreOrdersWrapper = findViewById(R.id.wrapperPlayBridgePreOrders);
        TextView buttonPlayBridgePreOrders = findViewById(R.id.buttonPlayBridgePreOrders);
        buttonPlayBridgePreOrders.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        buttonPlayBridgePreOrders.setOnClickListener(this);
        newOrdersWrapper = findViewById(R.id.wrapperPlayNewOrders);
        TextView buttonPlayNewOrders = findViewById(R.id.buttonPlayNewOrders);
        buttonPlayNewOrders.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        buttonPlayNewOrders.setOnClickListener(this);
        newOrdersLoopWrapper = findViewById(R.id.wrapperPlayNewOrdersLoop);
        TextView buttonPlayNewOrdersLoop = findViewById(R.id.buttonPlayNewOrdersLoop);
        buttonPlayNewOrdersLoop.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        buttonPlayNewOrdersLoop.setOnClickListener(this);
        bridgeNewOrdersWrapper = findViewById(R.id.wrapperPlayBridgeNewOrders);
        TextView buttonPlayBridgeNewOrders = findViewById(R.id.buttonPlayBridgeNewOrders);
        buttonPlayBridgeNewOrders.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        buttonPlayBridgeNewOrders.setOnClickListener(this);
        bridgeNewOrdersLoopWrapper = findViewById(R.id.wrapperPlayBridgeNewOrdersLoop);
        TextView buttonPlayBridgeNewOrdersLoop = findViewById(R.id.buttonPlayBridgeNewOrdersLoop);
        buttonPlayBridgeNewOrdersLoop.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        buttonPlayBridgeNewOrdersLoop.setOnClickListener(this);
    }

    /**
     * Both player channels are stopped before the activity goes away, so no sound keeps playing
     * after the screen closes.
     */
    @Override
    protected void onDestroy() {
        OrderSoundPlayer.stopPlayer();
        OrderSoundPlayer.stopNewOrder();
        super.onDestroy();
    }
}
