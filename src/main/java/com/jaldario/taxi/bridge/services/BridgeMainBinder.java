/*
 * Relays events from the bridge service to at most one subscribed `TaxiBridgeListener`, since
 * `subscribe` replaces any earlier listener. It also caches state so that a listener which
 * subscribes later is brought up to date. That state covers the last free and pre-order lists, the
 * active order state, messages in a `MessageStore`, and online or connected events that arrived
 * while nobody was listening. Incoming messages and driver action errors are queued as unread, and
 * a UI refresh is posted to the main looper. Queries and commands such as connection state, cities
 * and session handling pass straight through to the service.
 */
package com.jaldario.taxi.bridge.services;

import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.callback.Message;
import app.taxi.bridge.BridgeCallbacks;
import app.taxi.bridge.OrderStateCallback;
import app.taxi.bridge.TaxiBridge;
import app.taxi.bridge.TaxiBridgeListener;

import com.jaldario.log.LogWriter;
import com.jaldario.location.GpsPosition;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.constants.BridgeDriverActionType;
import com.jaldario.taxi.bridge.constants.BridgeInfoType;
import com.jaldario.taxi.bridge.constants.BridgeOrderState;
import com.jaldario.taxi.bridge.data.BridgeMessage;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.bridge.data.City;
import com.jaldario.taxi.bridge.data.DesiredCity;
import com.jaldario.taxi.bridge.data.HomeCity;
import com.jaldario.taxi.common.IdRegistry;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.data.MessageStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BridgeMainBinder extends Binder implements TaxiBridge, BridgeCallbacks, OrderStateCallback {
    /**
     * Controls the extra logging in the constructor and in `subscribe`.
     */
    private static final boolean DEBUG = true;

    private BridgeAbstractService service;
    /**
     * Holds at most one element, because `subscribe` clears the list before adding.
     */
    private List<TaxiBridgeListener> listeners = new ArrayList<TaxiBridgeListener>();
    private BridgeOrderState orderState;
    private MessageStore messageStore = new MessageStore();
    private boolean orderActivityStarted;
    private BridgeOrder currentOrder;
    /**
     * These hold the latest lists from `onOrdersLoaded`. They are null before the first load and
     * after `onDisconnected`, and null makes every count return 0 and makes `subscribe` replay
     * nothing.
     */
    private BridgeOrder[] freeOrders, preOrders;
    // kept until the next listener subscribes when no listener was present
    private Boolean pendingOnline;
    /**
     * Only whether this is non-null matters: `subscribe` calls `onConnected` whenever it is set,
     * whatever its value.
     */
    private Boolean pendingConnected;

    /**
     * Maps server error codes from failed take or block actions to string resources. `notifyError`
     * treats any code not in this map as unknown.
     */
    private Map<String, Integer> errorCodeToResId = new HashMap<String, Integer>(){
		private static final long serialVersionUID = 8284711994433080810L;

	{
            put("NO_MONEY_ON_DRIVER_ACCOUNT", R.string.NO_MONEY_ON_DRIVER_ACCOUNT);
            put("TOO_MANY_TAKEN_RESERVATION_ORDERS", R.string.TOO_MANY_TAKEN_RESERVATION_ORDERS);
            put("ORDER_DESIRED_TIME_COINCIDE_OTHER_ORDER", R.string.ORDER_DESIRED_TIME_COINCIDE_OTHER_ORDER);
            put("PLACE_IN_QUEUE_IS_LOST", R.string.PLACE_IN_QUEUE_IS_LOST);
            put("REMOTE_SERVICE_IS_UNAVAILABLE", R.string.REMOTE_SERVICE_IS_UNAVAILABLE);
            put("ORDER_ALREADY_TAKEN_BY_OTHER_CAR", R.string.ORDER_ALREADY_TAKEN_BY_OTHER_CAR);
            put("UNKNOWN", R.string.UNKNOWN);
            put("ORDER_ALREADY_CANCELED", R.string.ORDER_ALREADY_CANCELED);
        }
    };

    BridgeMainBinder(BridgeAbstractService service, String source) {
        this.service = service;
        if (DEBUG) {
            logInfo("create Bridge " + source);
        }
    }

    /**
     * Builds an unread local message from an error code and shows it. A mapped code other than
     * "UNKNOWN" gives type 0 with its own text: "PLACE_IN_QUEUE_IS_LOST" gives type 0 and the
     * `PLACE_IN_QUEUE_IS_LOST` string. A null, unmapped or "UNKNOWN" code gives type -1 with the
     * generic `UNKNOWN` string. The message is tied to the service's current call id.
     */
    private void notifyError(String errorCode) {
        Integer errorId = errorCodeToResId.get(errorCode);

        int messageType;
        if (errorId != null && errorCode != null && !errorCode.equals("UNKNOWN")) {
            // std error (i.e., one that we already know and that has description)
            messageType = 0;
        } else {
            // unknown error
            messageType = -1;
            errorId = R.string.UNKNOWN;
        }

        BridgeMessage message = new BridgeMessage(messageType, service.getCallId(), service
                .getString(errorId));
        message.isRead(false);
        messageStore.queueMessage(message);
        // Posting keeps `updateMessages` on the main thread whatever thread reported the error.
        new Handler(Looper.getMainLooper()).post(() -> refreshUiAfterError());
        for (TaxiBridgeListener listener : listeners) {
            listener.onMessagesReceived(new BridgeMessage[] {message});
        }
    }

    private synchronized void storeMessage(BridgeMessage msg) {
        messageStore.addMessage(msg);
    }

    @Override
    public synchronized void onConnected() {
        // With no listener, the event is remembered in `pendingConnected` and replayed once by
        // `subscribe`.
        if (listeners.size() > 0) {
            for (TaxiBridgeListener listener : listeners) {
                listener.onConnected();
            }
        } else {
            pendingConnected = false;
        }
    }

    public GpsPosition getGpsPosition() {
        Log.d("PPP", "bin get GP");
        return service.getGpsPosition();
    }

    /**
     * Counts orders of the given type whose id is not in `IdRegistry.ids`. For example, three free
     * orders with one id registered give 2. A missing list or any other type gives 0.
     */
    synchronized int countActiveOrders(DetailedOrder.OrderType orderType) {
        int count = 0;
        switch (orderType) {
            case freeOrder:
                if (freeOrders != null) {
                    for (BridgeOrder order : freeOrders)
                        if (!IdRegistry.ids.contains(order.getId()))
                            count++;
                } else
                    return 0;
                break;
            case preOrder:
                if (preOrders != null) {
                    for (BridgeOrder order : preOrders)
                        if (!IdRegistry.ids.contains(order.getId()))
                            count++;
                } else
                    return 0;
                break;
            default:
                return 0;
        }
        return count;
    }

    synchronized void unsubscribe(TaxiBridgeListener listener) {
        logWithTag("ASYNC", "unsubscribe");
        listeners.remove(listener);
    }

    /**
     * Counts pre-orders that are neither in the taken state nor in `IdRegistry.ids`. The stricter
     * filter makes the result at most `countPreOrdersNotTaken()`.
     */
    synchronized int countAvailablePreOrders() {
        int count = 0;
        if (preOrders != null)
            for (BridgeOrder order : preOrders)
                if (order.getCurrentState() != BridgeOrderState.RESERVATION_ORDER_IS_TAKEN
                        && !IdRegistry.ids.contains(order.getId()))
                    count++;
        return count;
    }

    /**
     * Ignores `IdRegistry`. Together with `countTakenPreOrders`, it always adds up to the number
     * of cached pre-orders.
     */
    synchronized int countPreOrdersNotTaken() {
        int count = 0;
        if (preOrders != null)
            for (BridgeOrder order : preOrders) {
                if (order.getCurrentState() != BridgeOrderState.RESERVATION_ORDER_IS_TAKEN)
                    count++;
            }

        return count;
    }

    @Override
    public synchronized void onOrderStateChanged(BridgeOrderState orderState, BridgeOrder order) {
        logWithTag("ASYNC", "start order activity");
        orderActivityStarted = true;
        this.orderState = orderState;
        this.currentOrder = order;
        for (OrderStateCallback callback : listeners) {
            logWithTag("ASYNC", "start order activity " + callback);
            callback.onOrderStateChanged(orderState, order);
        }
    }

    synchronized int countTakenPreOrders() {
        int count = 0;
        if (preOrders != null)
            for (BridgeOrder order : preOrders)
                if (order.getCurrentState() == BridgeOrderState.RESERVATION_ORDER_IS_TAKEN)
                    count++;
        return count;
    }

    @Override
    public void sendMessage(BridgeMessage msg) {
        storeMessage(msg);
        service.sendMessage(msg);
    }

    @Override
    public synchronized void onMessageSent(boolean success) {
        for (TaxiBridgeListener listener : listeners) {
            listener.onMessageSent(success);
        }
    }

    @Override
    public synchronized void onStringsLoaded(String locale, Map<String, String> strings, boolean isSuccess) {
        for (TaxiBridgeListener listener : listeners) {
            listener.onStringsLoaded(locale, strings, isSuccess);
        }
    }

    @Override
    public synchronized void onDisconnected() {
        freeOrders = null;
        preOrders = null;
        for (TaxiBridgeListener listener : listeners) {
            listener.onDisconnected();
        }
    }

    @Override
    public synchronized void onRouteUpdated(DesiredCity desiredCity, HomeCity homeCity, boolean success) {
        for (TaxiBridgeListener listener : listeners) {
            listener.onRouteUpdated(desiredCity, homeCity, success);
        }
    }

    @Override
    public void onRefresh() {
        for (TaxiBridgeListener listener : listeners) {
            listener.onRefresh();
        }
    }

    @Override
    public synchronized void onOrdersLoaded(BridgeOrder[] orders, DetailedOrder.OrderType orderType) {
        switch (orderType) {
            case freeOrder:
                freeOrders = orders;
                break;
            case preOrder:
                preOrders = orders;
                break;
            default:
                break;
        }
        for (TaxiBridgeListener listener : listeners) {
            listener.onOrdersLoaded(orders, orderType);
        }
    }

    /**
     * After this call, a new subscriber is not sent `onOrderStateChanged`.
     */
    synchronized void resetOrderActivity() {
        orderActivityStarted = false;
        orderState = null;
        currentOrder = null;
    }

    @Override
    public synchronized void onRoutePlanned(DesiredCity desiredCity, HomeCity homeCity, boolean success) {
        for (TaxiBridgeListener listener : listeners) {
            listener.onRoutePlanned(desiredCity, homeCity, success);
        }
    }

    /**
     * Replaces any current listener and then replays the cached state in a fixed order:
     * `onSubscribed`, free orders, pre-orders, the active order state, unread messages, the
     * pending online flag and finally the pending connected flag. Both pending flags are cleared
     * once delivered, so each is replayed only once.
     */
    synchronized void subscribe(TaxiBridgeListener listener) {
        if(DEBUG) {
            logWithTag("ASYNC", "subscribe");
        }

        listeners.clear(); // not more than one listener in list
        listeners.add(listener);

        listener.onSubscribed();

        if (freeOrders != null) {
            if(DEBUG) {
                logWithTag("ASYNC", "there are free orders");
            }
            // A `NoClassDefFoundError` raised while the listener handles free orders is swallowed,
            // so the rest of the replay still runs.
            try {
                listener.onOrdersLoaded(freeOrders, DetailedOrder.OrderType.freeOrder);
            } catch (NoClassDefFoundError ex) {}
        }

        if (preOrders != null) {
            if(DEBUG) {
                logWithTag("ASYNC", "there are pre orders");
            }
            listener.onOrdersLoaded(preOrders, DetailedOrder.OrderType.preOrder);
        }

        if (orderActivityStarted) {
            if(DEBUG) {
                logWithTag("ASYNC", "need to start order activity " + listener);
            }
            listener.onOrderStateChanged(orderState, currentOrder);
        }

		List<Message> unreadMessages = messageStore.getUnreadMessages();
		int unreadMessageCount = unreadMessages.size();
        if (unreadMessageCount > 0) {
            if(DEBUG) {logWithTag("ASYNC", String.format(Locale.getDefault(), "there are %d unread messages", unreadMessageCount));}
            BridgeMessage[] msgArray = new BridgeMessage[unreadMessageCount];
            // Copying into a `BridgeMessage[]` requires every unread entry to be a
            // `BridgeMessage`. Any other `Message` type would throw an `ArrayStoreException` here.
            unreadMessages.toArray(msgArray);
            listener.onMessagesReceived(msgArray);
        } else
            LogWriter.debug("ASYNC", String.format("%s no unread messages", messageStore));

        if (pendingOnline != null) {
            listener.onOnlineChanged(pendingOnline);
            pendingOnline = null;
        }
        if (pendingConnected != null) {
            listener.onConnected();
            pendingConnected = null;
        }
    }

    @Override
    public synchronized void onMessagesReceived(BridgeMessage[] messages) {
        Arrays.sort(messages, new BridgeMessage.DateTimeComparator());
        LogWriter.debug("ASYNC", String.format(Locale.getDefault(), "%s adding %d messages", messageStore, messages.length));

        for (BridgeMessage msg : messages) {
            msg.isRead(false);
            messageStore.queueMessage(msg);
        }
        new Handler(Looper.getMainLooper()).post(() -> refreshUiAfterMessages());

        for (TaxiBridgeListener listener : listeners) {
            listener.onMessagesReceived(messages);
        }
    }

    /**
     * Returns the raw length of the cached list, with no filtering by state or registry, unlike
     * the count methods above.
     */
    synchronized int getOrderCount(DetailedOrder.OrderType orderType) {
        int count = 0;
        switch (orderType) {
            case freeOrder:
                if (freeOrders != null) {
                    count = freeOrders.length;
                }
                break;
            case preOrder:
                if (preOrders != null) {
                    count = preOrders.length;
                }
                break;
            default:
                return 0;
        }
        return count;
    }

    @Override
    public synchronized void onOnlineChanged(boolean online) {
        if (listeners.size() > 0) {
            for (TaxiBridgeListener listener : listeners) {
                listener.onOnlineChanged(online);
            }
        } else {
            pendingOnline = online;
        }
    }

    @Override
    public synchronized void onDriverActionFailed(BridgeDriverActionType actionType, String errorCode) {
        if (actionType.equals(BridgeDriverActionType.DRIVER_TAKE_ORDER) || actionType.equals(BridgeDriverActionType.DRIVER_BLOCK_ORDER)) {
            notifyError(errorCode);
        }
    }

    /**
     * Both refresh helpers ask the service to redraw from the same store.
     */
    private void refreshUiAfterError() {
        service.updateMessages(messageStore, true);
    }

    private void refreshUiAfterMessages() {
        service.updateMessages(messageStore, true);
    }

    int getContractNumber() {
        return service.getContractNumber();
    }

    MessageStore getMessageStore() {
        return messageStore;
    }

    /**
     * This and the following members pass straight through to the service and add no state of
     * their own.
     */
    @Override
    public void clearSession() {
        service.clearSession();
    }

    String getConnectionState() {
        return service.getConnectionState();
    }

    @Override
    public void notifyReady() {
        service.notifyReady();
    }

    @Override
    public boolean isConnected() {
        return service.isConnected();
    }

    public boolean isServiceReady() {
        return service.isServiceReady();
    }

    @Override
    public void disconnect() {
        service.disconnect();
    }

    @Override
    public boolean isDriverActive() {
        return service.isDriverActive();
    }

    BridgeAbstractService getService() {
        return service;
    }

    @Override
    public HomeCity getHomeCity() {
        return service.getHomeCity();
    }

    @Override
    public DesiredCity getDesiredCity() {
        return service.getDesiredCity();
    }

    @Override
    public void setAuthToken(String authToken) {
        service.setAuthToken(authToken);
    }

    @Override
    public String getInfo(BridgeInfoType info, String locale) {
        return service.getInfo(info, locale);
    }

    protected void logInfo(String what) {
        // The class name is joined to the text with no separator, unlike `logError` and
        // `logWithTag`, which insert ": ".
        LogWriter.info(getClass().getCanonicalName() + what);
    }

    ServerError getErrorInfo() {
        return service.getErrorInfo();
    }

    boolean isOnline() {
        return service.isOnline();
    }

    @Override
    public City getCity() {
        return service.getCity();
    }

    @Override
    public long getTimestamp() {
        return service.getTimestamp();
    }

    @Override
    public void setDesiredCity(DesiredCity city) {
        service.setDesiredCity(city);
    }

    protected void logError(String what, Throwable ex) {
        LogWriter.errorDefaultTagWithThrowable(getClass().getCanonicalName() + ": " + what, ex);
    }

    protected void logWithTag(String tag, String what) {
        LogWriter.debug(tag, getClass().getCanonicalName() + ": " + what);
    }
}
