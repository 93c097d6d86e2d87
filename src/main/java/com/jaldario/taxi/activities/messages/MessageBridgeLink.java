package com.jaldario.taxi.activities.messages;

import android.content.Context;

import com.jaldario.taxi.bridge.constants.BridgeDriverActionType;
import com.jaldario.taxi.bridge.constants.BridgeOrderState;
import com.jaldario.taxi.bridge.data.BridgeMessage;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.bridge.data.DesiredCity;
import com.jaldario.taxi.bridge.data.HomeCity;
import com.jaldario.taxi.bridge.services.BridgeInnerService;
import com.jaldario.taxi.bridge.services.BridgeOuterService;
import com.jaldario.taxi.bridge.services.BridgeServiceConnection;
import com.jaldario.taxi.data.DetailedOrder;

import java.util.Map;

import app.taxi.bridge.TaxiBridgeListener;

/**
 * The message screens' tie to the bridge service: holds the service connection, remembers the
 * bridge order the binder last reported, and hands the binder's callbacks to the screen through
 * the overridable hooks below.
 */
public abstract class MessageBridgeLink implements TaxiBridgeListener {

    /** Sent in place of an order id when the driver has no bridge order. */
    public static final int NO_ORDER_ID = -999;

    private final BridgeServiceConnection connection = new BridgeServiceConnection();
    private BridgeOrder order;
    private BridgeOrderState orderState;

    /**
     * Binds to the standalone bridge service while it runs, otherwise to the one inside the taxi
     * mode.
     */
    public void bind(Context context) {
        connection.bind(context, this, BridgeOuterService.isRunning(context) ? BridgeOuterService.class : BridgeInnerService.class);
    }

    public BridgeServiceConnection getBridgeService() {
        return connection;
    }

    public void close() {
        connection.release();
    }

    public boolean isConnected() {
        return connection.isConnected();
    }

    /** True while the driver has a bridge order that is neither done nor cancelled. */
    public boolean isActive() {
        return order != null && orderState != BridgeOrderState.ORDER_IS_SUCCESSFUL
                && orderState != BridgeOrderState.ORDER_IS_CANCEL;
    }

    public int getOrderId() {
        return isActive() && order.getBridgeOrderBase() != null ? order.getBridgeOrderBase().getOrderId() : NO_ORDER_ID;
    }

    public void onOrderStateChanged(BridgeOrderState orderState, BridgeOrder order) {
        this.orderState = orderState;
        this.order = order;
        onOrderState(orderState, order);
    }

    public void onSessionReset() {
        order = null;
        orderState = null;
        onReset();
    }

    // ***** hooks for the screen *****

    protected void onOrderState(BridgeOrderState orderState, BridgeOrder order) {
    }

    protected void onReset() {
    }

    public void onMessagesReceived(BridgeMessage[] messages) {
    }

    public void onDisconnected() {
    }

    public void onRefresh() {
    }

    // ***** bridge callbacks the message screens do not use *****

    public void onSubscribed() {
    }

    public void onConnected() {
    }

    public void onStringsLoaded(String locale, Map<String, String> strings, boolean isSuccess) {
    }

    public void onRouteUpdated(DesiredCity desiredCity, HomeCity homeCity, boolean success) {
    }

    public void onOrdersLoaded(BridgeOrder[] orders, DetailedOrder.OrderType orderType) {
    }

    public void onRoutePlanned(DesiredCity desiredCity, HomeCity homeCity, boolean success) {
    }

    public void onOnlineChanged(boolean online) {
    }

    public void onDriverActionReceived(BridgeDriverActionType driverAction, String appId) {
    }

    public void onDriverActionFailed(BridgeDriverActionType actionType, String errorCode) {
    }
}
