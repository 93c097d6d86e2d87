/*
 * Runs one bridge session inside an Android service: onStartCommand turns an intent into a
 * reconnect, an order answer or a driver action, then starts a connection if none is running.
 * connect either reuses the saved login or authorizes first; onAuthorized then starts pollTask,
 * which every 10 seconds posts the GPS position and fetches the order lists, and onOrders feeds
 * the results to the order store and the binder. Most RxJava results are posted to the main-looper
 * handler before they change fields, the store or the binder. Subclasses supply the action names,
 * the order store and the position, and onCreate must run before any command because it creates
 * the repository, handler, binder and store.
 */
package com.jaldario.taxi.bridge.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.jaldario.log.LogWriter;
import com.jaldario.location.GpsPosition;
import com.jaldario.network.responses.DesiredPlaceResponse;
import com.jaldario.network.responses.LoginResponse;
import com.jaldario.network.responses.MessagesResponse;
import com.jaldario.network.responses.OrderResponse;
import com.jaldario.network.responses.OrdersResponse;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.activities.messages.NewMessageActivity;
import com.jaldario.taxi.bridge.constants.BridgeDriverActionType;
import com.jaldario.taxi.bridge.constants.BridgeInfoType;
import com.jaldario.taxi.bridge.constants.BridgeOrderState;
import com.jaldario.taxi.bridge.data.BridgeMessage;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.bridge.data.City;
import com.jaldario.taxi.bridge.data.DesiredCity;
import com.jaldario.taxi.bridge.data.HomeCity;
import com.jaldario.taxi.common.AppConstants;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.data.MessageStore;
import com.jaldario.taxi.utils.NotificationHelper;

import org.koin.java.KoinJavaComponent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.data.AppDependencies;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the bridge ("Мост") services: HTTP polling of the bridge orders and messages through the
 * repository (ServerApiImpl), driver actions from intents, and the binder for the screens.
 */
public abstract class BridgeAbstractService extends Service {

    /**
     * A Class rather than a String; each LogWriter call here uses its getName(), the fully
     * qualified class name, as the tag.
     */
    public static final Class<BridgeAbstractService> LOG_TAG = BridgeAbstractService.class;

    /**
     * 10 000 ms; pollTask posts itself again with this delay after each round.
     */
    private static final long POLL_PERIOD_MS = 10 * 1000;

    /** Action names and the shared state text of one bridge service class. */
    public static class Actions {
        /**
         * Each action name is this prefix plus a fixed suffix, so a prefix "X" gives "X.START",
         * "X.RECONNECT" and "X.ORDER_ANSWER".
         */
        private final String prefix;
        /**
         * Volatile, so a reader on another thread sees the latest time written by onOrders.
         */
        private volatile long lastUpdateTime = -1;

        Actions(String prefix) {
            this.prefix = prefix;
        }

        public String getStartAction() {
            return prefix + ".START";
        }

        public String getReconnectAction() {
            return prefix + ".RECONNECT";
        }

        public String getAnswerAction() {
            return prefix + ".ORDER_ANSWER";
        }

        /**
         * Returns the same string as getAnswerAction, so onStartCommand handles both names the
         * same way.
         */
        public String getOrderAnswerAction() {
            return getAnswerAction();
        }

        /** Time (ms) of the last successful order list, -1 before the first one. */
        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        void setLastUpdateTime(long time) {
            lastUpdateTime = time;
        }

        /** Text for the bridge connection state and its server error. */
        public String getStateText(Context context, String state, ServerError error, boolean isAdmin,
                                   boolean withState) {
            // The checks run in order, so a null, CONNECTING or OK state wins over any error; for
            // example, state "OK" with an error still gives the loading text.
            if (state == null || state.equals("CONNECTING")) {
                return context.getString(R.string.Connecting_to_server);
            }
            if (state.equals("OK")) {
                return context.getString(R.string.Bridge_state_loading);
            }
            // With withState the state comes first, so state "E1" and error text "t" give "E1: t".
            if (error != null) {
                String text = error.buildMessage(context, isAdmin);
                return withState ? state + ": " + text : text;
            }
            if (state.equals("NO_AUTHORIZATION")) {
                return context.getString(R.string.No_authorization);
            }
            // Any other state without an error, NO_CONNECTION among them, gets the no-connection
            // text.
            return context.getString(R.string.No_connection_to_the_server);
        }
    }

    /** One action name. */
    public static class ServiceAction {
        private final String action;

        ServiceAction(String action) {
            this.action = action;
        }

        public String getAction() {
            return action;
        }
    }

    protected AppDependencies repository;
    protected BridgeMainBinder binder;
    protected BridgeOrderStore orderStore;
    /**
     * Holds the login, desired-place, action, message, send and info requests; only disconnect
     * clears it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the requests of one poll round only; poll clears it before each round, which cancels a
     * round that has not answered yet.
     */
    private final CompositeDisposable pollDisposables = new CompositeDisposable();
    private Handler handler;
    /**
     * Callers always call removeCallbacks before post, so only one chain of polls is queued at a
     * time.
     */
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            poll();
            handler.postDelayed(this, POLL_PERIOD_MS);
        }
    };

    /**
     * Only read and written through the accessors; clearSession sets it back to null.
     */
    private String authToken;
    /**
     * Set to true as soon as connect starts, before login succeeds, so a second command does not
     * start a second login.
     */
    private volatile boolean connected;
    private volatile boolean serviceReady;
    private volatile boolean online;
    /**
     * Seconds of the last successful order list; timestamp holds the same moment in milliseconds.
     */
    private int lastUpdate;
    private long timestamp;
    private HomeCity homeCity;
    private DesiredCity desiredCity;
    private int contractNumber;
    /**
     * Cache of the info texts, keyed by BridgeInfoType name and filled by getInfo's responses.
     */
    private final Map<String, String> infoTexts = new HashMap<>();

    /** Action names of the concrete service. */
    protected abstract Actions getActions();

    /** Order store of the concrete service. */
    protected abstract BridgeOrderStore createOrderStore();

    /** The driver's current position, or null. */
    public abstract GpsPosition getGpsPosition();

    /** The last position came from a mock provider. */
    public abstract boolean wasMockLocation();

    @Override
    public void onCreate() {
        super.onCreate();
        // The repository and handler exist before createOrderStore is called, so the subclass's
        // store is created last.
        repository = KoinJavaComponent.get(AppDependencies.class);
        handler = new Handler(Looper.getMainLooper());
        binder = new BridgeMainBinder(this, getClass().getSimpleName());
        orderStore = createOrderStore();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client that binds gets the same binder instance.
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Android passes a null intent when it restarts a START_STICKY service; then only the
        // connection check below runs.
        String action = intent == null ? null : intent.getAction();
        LogWriter.info(LOG_TAG.getName(), "onStartCommand " + action);
        if (intent != null && getActions().getReconnectAction().equals(action)) {
            // A reconnect drops the session and passes newAccount true, which forces a new
            // authorization even when a saved login exists.
            disconnect();
            connect(true);
        } else if (intent != null && (getActions().getAnswerAction().equals(action) || intent.hasExtra("answer_id"))) {
            // OrderActivity answers with BridgeOuterService's action also when the intent is
            // retargeted at BridgeInnerService, so the answer extra decides as well
            handleAnswer(intent);
        } else if (intent != null && intent.hasExtra("bridge_action")) {
            // If the extra is not a driver action type, or the order extra is missing,
            // performAction returns without sending anything.
            performAction((BridgeDriverActionType) intent.getSerializableExtra("bridge_action"),
                    (BridgeOrder) intent.getSerializableExtra("order"), null, null);
        }
        // This check follows every command, so any intent, even an answer, also brings up a
        // connection that was down.
        if (!connected) {
            connect(false);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        disconnect();
        super.onDestroy();
    }

    /** Logs in to the bridge (session cookie) and starts polling. */
    private void connect(boolean newAccount) {
        connected = true;
        // Captured once per connect, so getContractNumber reports the account that connected, even
        // if the saved one changes later.
        contractNumber = repository.getContractNumber();
        orderStore.setConnectionState("CONNECTING", null);
        // A saved login skips the request and goes straight to polling.
        if (repository.isLoggedIn() && !newAccount) {
            onAuthorized();
            return;
        }
        disposables.add(authorize(repository)
                .subscribe(response -> handler.post(() -> onLogin(response)),
                        e -> handler.post(() -> {
                            // Only a failed login resets connected, so the next start command
                            // tries again.
                            connected = false;
                            onFailure("login", e);
                        })));
    }

    /** The bridge authorization of the saved account; it sets the session cookie. */
    public static Single<LoginResponse> authorize(AppDependencies repository) {
        // The contract number goes into the body as a string and is also passed as an argument,
        // next to the city and call ids.
        Map<String, String> body = new HashMap<>();
        body.put("contractNumber", String.valueOf(repository.getContractNumber()));
        body.put("password", repository.getDriverPassword());
        body.put("phone", repository.getDriverPhone());
        return repository.authorizeDriver(body, repository.getCityId(), repository.getCallId(),
                repository.getContractNumber());
    }

    private void onLogin(LoginResponse response) {
        // On refusal connected stays true and no poll starts, so nothing retries until a reconnect
        // or disconnect.
        if (!response.isSuccess()) {
            ServerError error = response.getBae();
            orderStore.setAuthorized(false);
            orderStore.setConnectionState("NO_AUTHORIZATION", error);
            binder.onOnlineChanged(false);
            binder.onRefresh();
            return;
        }
        onAuthorized();
    }

    private void onAuthorized() {
        orderStore.setAuthorized(true);
        serviceReady = true;
        binder.onConnected();
        // Removing first replaces a chain that is already running instead of starting a second one
        // beside it.
        handler.removeCallbacks(pollTask);
        handler.post(pollTask);
        // Loaded once per authorization; an error is only logged and leaves both cities as they
        // were.
        disposables.add(repository.getDesiredPlace()
                .subscribe(response -> handler.post(() -> onDesiredPlace(response)),
                        e -> LogWriter.error(LOG_TAG.getName(), "getDesiredPlace", e)));
    }

    /** The home city and the desired city that the bridge holds for the account; an empty name is none. */
    private void onDesiredPlace(DesiredPlaceResponse response) {
        if (!response.isSuccess()) {
            return;
        }
        // An empty short name is stored as null, so getCity falls back from the desired city to
        // the home city, or to null.
        homeCity = TextUtils.isEmpty(response.getHomeCity().getShortCity()) ? null : response.getHomeCity();
        desiredCity = TextUtils.isEmpty(response.getDesiredCity().getShortCity()) ? null : response.getDesiredCity();
        binder.onRoutePlanned(desiredCity, homeCity, true);
    }

    /**
     * Leaves connected and the poll chain untouched, so after a getOrders error the next round, 10
     * seconds later, simply tries again.
     */
    private void onFailure(String what, Throwable e) {
        LogWriter.error(LOG_TAG.getName(), what, e);
        online = false;
        orderStore.setConnectionState("NO_CONNECTION", null);
        binder.onOnlineChanged(false);
        binder.onRefresh();
    }

    /** One round of getOrders and, when the server says so, getNewMessages. */
    private void poll() {
        // Cancels the previous round's requests, so a late answer from it is dropped.
        pollDisposables.clear();
        GpsPosition position = getGpsPosition();
        Map<String, Object> body = new HashMap<>();
        // Without a position the body stays empty: putGps is skipped and getOrders is sent without
        // coordinates.
        if (position != null) {
            body.put("latitude", position.getGeoPoint().getLatitude());
            body.put("longitude", position.getGeoPoint().getLongitude());
            // putGps gets its own copy of the map rather than the map that getOrders receives.
            pollDisposables.add(repository.putGps(new HashMap<>(body))
                    .subscribe(r -> { }, e -> LogWriter.error(LOG_TAG.getName(), "putGps", e)));
        }
        pollDisposables.add(repository.getOrders(body, true, true, true, repository.getCityId(),
                repository.getCallId(), repository.getContractNumber())
                .subscribe(response -> handler.post(() -> onOrders(response)),
                        e -> handler.post(() -> onFailure("getOrders", e))));
    }

    private void onOrders(OrdersResponse response) {
        if (!response.isSuccess()) {
            ServerError error = response.getBae();
            online = false;
            // The server's error code becomes the connection state when there is one, so code "E1"
            // gives state "E1", which getStateText then shows with the error text.
            orderStore.setConnectionState(error != null && error.getErrorCode() != null ? error.getErrorCode()
                    : "NO_CONNECTION", error);
            binder.onOnlineChanged(false);
            binder.onRefresh();
            return;
        }
        online = true;
        timestamp = System.currentTimeMillis();
        // Whole seconds since the epoch; for example timestamp 12 345 678 ms gives 12 345.
        lastUpdate = (int) (timestamp / 1000L);
        getActions().setLastUpdateTime(timestamp);
        orderStore.setConnectionState("OK", null);
        binder.onOnlineChanged(true);

        BridgeOrder current = response.getBridgeOrder(response.getCurrentOrder());
        BridgeOrderState state = response.getStateCurrentOrder();
        // Called even when there is no current order, so a null order clears the stored one.
        orderStore.setOrder(current, state);
        if (current != null) {
            binder.onOrderStateChanged(state, current);
        }
        BridgeOrder[] free = response.getFreeOrders();
        // Free orders and reservations are always reported, with a missing array sent as an empty
        // one; new orders are reported only when there are some.
        binder.onOrdersLoaded(free != null ? free : new BridgeOrder[0], DetailedOrder.OrderType.freeOrder);
        BridgeOrder[] reservations = response.getReservationOrders();
        binder.onOrdersLoaded(reservations != null ? reservations : new BridgeOrder[0], DetailedOrder.OrderType.preOrder);
        BridgeOrder[] newOrders = response.getNewOrders();
        if (newOrders != null && newOrders.length > 0) {
            binder.onOrdersLoaded(newOrders, DetailedOrder.OrderType.newOrder);
        }
        // Added to disposables, not pollDisposables, so the next poll round does not cancel a
        // message fetch still running.
        if (response.isAvailableNewMessages()) {
            disposables.add(repository.getNewMessages(new HashMap<>())
                    .subscribe(r -> handler.post(() -> onMessages(r)),
                            e -> LogWriter.error(LOG_TAG.getName(), "getNewMessages", e)));
        }
        // Comes last, after the store and all order lists are updated.
        binder.onRefresh();
    }

    private void onMessages(MessagesResponse response) {
        if (response.isSuccess()) {
            BridgeMessage[] messages = response.getMessages(getCallId());
            if (messages != null && messages.length > 0) {
                binder.onMessagesReceived(messages);
            }
        }
    }

    /** An answer from the order screen or NewOrdersService. */
    private void handleAnswer(Intent intent) {
        // An answer of -3 rejects; any positive value or -2, -5, -7, -8 takes the order; every
        // other value returns without a request.
        byte answer = intent.getByteExtra("answer_id", (byte) 0);
        BridgeOrder order = (BridgeOrder) intent.getSerializableExtra("order");
        BridgeDriverActionType action;
        if (answer == -3) {
            action = BridgeDriverActionType.DRIVER_REJECT_ORDER;
        } else if (answer > 0 || answer == -2 || answer == -5 || answer == -7 || answer == -8) {
            action = BridgeDriverActionType.DRIVER_TAKE_ORDER;
        } else {
            // 0 close, -1/-6 timeout: nothing to send
            return;
        }
        // Without a "time" extra a positive answer doubles as the time, so answer 5 gives time 5;
        // a time of zero or less is passed as null and left out of the body.
        int time = intent.getIntExtra("time", answer > 0 ? answer : 0);
        performAction(action, order, time > 0 ? time : null, intent.getStringExtra("captcha_data"));
    }

    /** Sends a driver action (newAction) for the order. */
    private void performAction(BridgeDriverActionType action, BridgeOrder order, Integer time, String captchaData) {
        // Both are needed because the body is built from the order's id and the action's name.
        if (action == null || order == null) {
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("orderId", order.getId());
        body.put("actionType", action.name());
        if (time != null) {
            body.put("time", time);
        }
        if (captchaData != null) {
            body.put("captcha", captchaData);
        }
        disposables.add(repository.getOrder(body)
                .subscribe(response -> handler.post(() -> onActionResult(action, order, response)),
                        e -> handler.post(() -> onFailure("newAction " + action, e))));
    }

    private void onActionResult(BridgeDriverActionType action, BridgeOrder order, OrderResponse response) {
        if (!response.isSuccess()) {
            // A refused action leaves the store as it was and hands the server's error code to the
            // binder.
            binder.onDriverActionFailed(action, response.getErrorCode());
            return;
        }
        BridgeOrderState state = response.getState();
        // A missing state leaves the store unchanged, but the poll below still runs at once.
        if (state != null) {
            orderStore.setOrder(order, state);
            binder.onOrderStateChanged(state, order);
        }
        // Polls at once, without waiting out the 10 seconds, and restarts the period from now.
        handler.removeCallbacks(pollTask);
        handler.post(pollTask);
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /** 0 while the bridge is usable. */
    public int getStatus() {
        // 1 when there is no store yet or it reports inactive, else 0.
        return orderStore == null || orderStore.isInactive() ? 1 : 0;
    }

    public int getLastUpdate() {
        return lastUpdate;
    }

    public String getVersion() {
        return String.valueOf(repository.getVersionCode());
    }

    public int getCallId() {
        return repository.getCallId();
    }

    public String getString(Integer resId) {
        // The Integer is unboxed into Context.getString(int), so a null id throws a
        // NullPointerException.
        return super.getString(resId);
    }

    public void sendMessage(BridgeMessage msg) {
        Map<String, Object> body = new HashMap<>();
        body.put("text", msg.getText());
        disposables.add(repository.sendMessage(body)
                .subscribe(r -> handler.post(() -> binder.onMessageSent(r.isSuccess())), e -> {
                    LogWriter.error(LOG_TAG.getName(), "sendMessage", e);
                    handler.post(() -> binder.onMessageSent(false));
                }));
    }

    public void updateMessages(MessageStore store, boolean notify) {
        // With notify false this does nothing.
        if (notify) {
            binder.onRefresh();
            // Unread messages pop up with their sound, as the taxi mode's messages do.
            if (store.countUnshown() > 0) {
                NotificationHelper.showMessageNotification(this, AppConfig.bridgeAction, store, true, "logo_taxi_24", R.string.app_name);
                startActivity(new Intent(this, NewMessageActivity.class).putExtra(AppConstants.isBridgeModeKey, true)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    public void clearSession() {
        // Leaves connected and polling as they are; only the token and the store's login and order
        // are reset.
        authToken = null;
        orderStore.setAuthorized(false);
        orderStore.setOrder(null, null);
    }

    /** The bridge connection state ("OK", "CONNECTING", "NO_CONNECTION", an error code). */
    public String getConnectionState() {
        return orderStore.getConnectionState();
    }

    /** The contract number of the account the service connected with. */
    public int getContractNumber() {
        return contractNumber;
    }

    /** The driver's car as saved for the account: model and number. */
    public String getVehicleName() {
        // trim drops the space when a part is empty, so model "" and number "A1" give "A1".
        return (repository.getCarModel() + " " + repository.getCarNumber()).trim();
    }

    public void notifyReady() {
        // Marks the service ready without a login, unlike onAuthorized, which also starts polling.
        serviceReady = true;
        binder.onRefresh();
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isServiceReady() {
        return serviceReady;
    }

    public void disconnect() {
        // Stops the poll chain and drops all requests in flight, so no late callback reaches the
        // binder after onDisconnected.
        connected = false;
        online = false;
        handler.removeCallbacks(pollTask);
        disposables.clear();
        pollDisposables.clear();
        binder.onDisconnected();
    }

    public boolean isDriverActive() {
        return orderStore != null && !orderStore.isInactive();
    }

    public HomeCity getHomeCity() {
        return homeCity;
    }

    public DesiredCity getDesiredCity() {
        return desiredCity;
    }

    public void setDesiredCity(DesiredCity city) {
        // The city is changed locally before the server answers and stays changed if the request
        // fails; the binder hears the result as true or false.
        this.desiredCity = city;
        Map<String, Object> body = new HashMap<>();
        // A null city sends an empty body.
        if (city != null) {
            body.put("desiredCity", city.getLongCity());
        }
        disposables.add(repository.setDesiredCities(body)
                .subscribe(r -> handler.post(() -> binder.onRouteUpdated(desiredCity, homeCity, r.isSuccess())),
                        e -> handler.post(() -> binder.onRouteUpdated(desiredCity, homeCity, false))));
    }

    public City getCity() {
        // Prefers the desired city and falls back to the home city; with neither it is null.
        return desiredCity != null ? desiredCity : homeCity;
    }

    /**
     * The text of getTextForInfo once loaded; until then null, and the load is asked for: when it
     * arrives the binder's listener hears onStringsLoaded and asks again.
     */
    public String getInfo(BridgeInfoType info, String locale) {
        // The cache is keyed by info type only, so the locale argument does not select a different
        // text.
        String text = infoTexts.get(info.name());
        if (text != null) {
            return text;
        }
        // Each call that misses the cache starts its own request.
        Map<String, Object> body = new HashMap<>();
        body.put("infoType", info.name());
        disposables.add(repository.getInfoText(body)
                .subscribe(r -> handler.post(() -> {
                    // Values are cached only from a successful answer, but the binder is told
                    // either way, with values that may be null.
                    if (r.isSuccess() && r.getValues() != null) {
                        infoTexts.putAll(r.getValues());
                    }
                    binder.onStringsLoaded(locale, r.getValues(), r.isSuccess());
                }), e -> LogWriter.error(LOG_TAG.getName(), "getInfoText", e)));
        // Null while the text is loading; the caller asks again after onStringsLoaded.
        return null;
    }

    public ServerError getErrorInfo() {
        // The server error stored with the current connection state.
        return orderStore.getErrorInfo();
    }

    public boolean isOnline() {
        // True only between a successful order list and the next failure or disconnect.
        return online;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
