package com.jaldario.taxi.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.jaldario.location.GeoPoint;
import com.jaldario.location.GpsPosition;
import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.activities.CurrentOrderActivity;
import com.jaldario.taxi.activities.TaximeterResultsActivity;
import com.jaldario.taxi.activities.messages.NewMessageActivity;
import com.jaldario.taxi.data.AnswerSet;
import com.jaldario.taxi.data.CredentialsRecord;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.data.Fare;
import com.jaldario.taxi.data.MessageStore;
import com.jaldario.taxi.data.NamedFlagEntry;
import com.jaldario.taxi.data.Parkings;
import com.jaldario.taxi.data.Preference;
import com.jaldario.taxi.data.TextEntry;
import com.jaldario.taxi.data.WantHomeInfo;
import com.jaldario.taxi.net.ExactDeliveryManager;
import com.jaldario.taxi.net.NetController;
import com.jaldario.taxi.net.NetState;
import com.jaldario.taxi.net.packets.AuthTokenPacket;
import com.jaldario.taxi.net.packets.CarsStatusPacket;
import com.jaldario.taxi.net.packets.CurrentOrderPacket;
import com.jaldario.taxi.net.packets.DetailedOrdersPacket;
import com.jaldario.taxi.net.packets.FareListPacket;
import com.jaldario.taxi.net.packets.FileInfoPacket;
import com.jaldario.taxi.net.packets.GpsPacket;
import com.jaldario.taxi.net.packets.ItemListPacket;
import com.jaldario.taxi.net.packets.LoginPacket;
import com.jaldario.taxi.net.packets.MessagePacket;
import com.jaldario.taxi.net.packets.MultiPacket;
import com.jaldario.taxi.net.packets.NewsPacket;
import com.jaldario.taxi.net.packets.OrderChangePacket;
import com.jaldario.taxi.net.packets.OrderIdPacket;
import com.jaldario.taxi.net.packets.OrderRatingPacket;
import com.jaldario.taxi.net.packets.OrderReplyPacket;
import com.jaldario.taxi.net.packets.OrderTimeoutConfigPacket;
import com.jaldario.taxi.net.packets.OrderTripPacket;
import com.jaldario.taxi.net.packets.OrdersPacket;
import com.jaldario.taxi.net.packets.Packet;
import com.jaldario.taxi.net.packets.PacketRegistry;
import com.jaldario.taxi.net.packets.ParkingListPacket;
import com.jaldario.taxi.net.packets.PingPacket;
import com.jaldario.taxi.net.packets.PingPacket2;
import com.jaldario.taxi.net.packets.PlaceListPacket;
import com.jaldario.taxi.net.packets.PlaceQueryPacket;
import com.jaldario.taxi.net.packets.PlacesPacket;
import com.jaldario.taxi.net.packets.PreferencePacket;
import com.jaldario.taxi.net.packets.RegisterPacket;
import com.jaldario.taxi.net.packets.StartTripPacket;
import com.jaldario.taxi.net.packets.TextPacket;
import com.jaldario.taxi.net.packets.TripEndPacket;
import com.jaldario.taxi.net.packets.TypeIdPacket;
import com.jaldario.taxi.net.packets.WantHomeInfoPacket;
import com.jaldario.taxi.net.upload.FileUploader;
import com.jaldario.taxi.program.CurrentOrder;
import com.jaldario.taxi.program.ServiceController;
import com.jaldario.taxi.program.TaxiChecker;
import com.jaldario.taxi.utils.DeviceInfoUtils;
import com.jaldario.taxi.utils.GpsAccuracyChecker;
import com.jaldario.taxi.utils.NotificationHelper;

import app.callback.DriverSelectCallback;
import app.callback.IntCallback;
import app.callback.OrdersListener;
import app.callback.PacketListener;
import app.callback.StateListener;
import app.callback.TariffsListener;
import app.data.AppDependencies;
import app.data.AppInfo;
import app.location.GpsListener;
import app.location.GpsTracker;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The hub of the dispatch TCP connection (NetController, to repo.getServerHost():getServerPort()),
 * started by NetworkServiceStep and stopped by ServiceController.stopAll. getInstance() is the
 * running service, or before the first start an idle instance that answers "not started".
 *
 * Session: the receiver calls sendLogin (LoginPacket 1) or sendLogin2 (AuthTokenPacket 101); the
 * server's CarsStatusPacket (7) or OrderChangePacket (2: server time in ms, current order id)
 * answers it. Every 30 s a PingPacket (11) goes out; a PingPacket from the server is answered with
 * PingPacket2 (22). A TypeIdPacket (21) acknowledges a guaranteed packet (ExactDeliveryManager) or,
 * for types 52/53, an upload chunk; FileInfoPacket (51) starts an upload.
 *
 * Sent as GpsPacket (17) statuses: 0 position (every 10 s while connected, and after a pause),
 * 1 at the client (order zone reached, client call), 2 taximeter pause, 3 alarm.
 */
public class NetworkService extends DiService implements PacketListener, StateListener, GpsListener {

    private static final long PING_PERIOD_MS = 30 * 1000;
    private static final long RESEND_PERIOD_MS = 10 * 1000;
    private static final long GPS_SEND_PERIOD_MS = 10 * 1000;
    // How long a fix stays current for getLastPosition (GpsTracker's own default).
    private static final long GPS_LIFE_TIME_MS = 25 * 1000;
    // Until the server sends its orderQueryPeriod preference.
    private static final long DEFAULT_PRE_ORDER_QUERY_PERIOD_MS = 60 * 1000;
    private static final String KEY_SAVED_GPS_TIME = "pref.key.taxi.saved.gps.time";
    private static final String APP_ICON = "logo_taxi_24";

    private static NetworkService instance = new NetworkService();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MessageStore messageStore = new MessageStore();
    private final List<GpsListener> gpsListeners = new CopyOnWriteArrayList<>();
    private final List<OrdersPacket> receivedOrders = new ArrayList<>();
    private final Set<Integer> pendingAnswers = new HashSet<>();

    private AppDependencies repo;
    private NetController net;
    private FileUploader uploader;
    private GpsTracker gpsTracker;
    private Timer timer;

    private volatile boolean started = false;
    private volatile boolean loggedIn = false;
    private volatile NetState netState = NetState.Stopped;
    private volatile byte programState = -1;
    private volatile CarsStatusPacket carsStatus;
    private volatile Parkings parkings;
    private volatile WantHomeInfo wantHomeInfo;
    private volatile List<String> currentEndPlaces;
    private volatile AnswerSet answers = new AnswerSet();
    private volatile GpsPosition lastPosition;
    private volatile long serverTimeOffset = 0;
    private volatile int changeTime = 0;
    private volatile int lastNewsId = 0;
    private volatile long trafficLightPause = 0;
    private volatile long preOrderQueryPeriod = DEFAULT_PRE_ORDER_QUERY_PERIOD_MS;
    private volatile long lastOrdersTime = 0;
    private long lastGpsSent = 0;
    private volatile int tripOrderId = 0;

    private volatile StateListener stateListener;
    private volatile app.callback.ParkingsListener parkingsListener;
    private volatile NewsPacket lastNews;
    private volatile TariffsListener faresListener;
    private volatile DriverSelectCallback driversListener;
    private volatile OrdersListener messagesListener;
    private volatile IntCallback clientChatsListener;

    /**
     * The settings TaxiChecker reads: the saved shift time ("GPS time" followed by the callId) and
     * the callId as text.
     */
    public class Settings {
        public String getSavedGpsTime() {
            String value = repo.getStringValue(KEY_SAVED_GPS_TIME);
            return value == null ? "" : value;
        }

        public void setSavedGpsTime(String gpsTime) {
            repo.setStringValue(KEY_SAVED_GPS_TIME, gpsTime);
        }

        public String getCallId() {
            return String.valueOf(repo.getCallId());
        }
    }

    public static NetworkService getInstance() {
        return instance;
    }

    public static boolean isConnected(NetState state) {
        return state == NetState.Connected || state == NetState.ConnectOk;
    }

    // ***** Service lifecycle *****

    @Override
    public void onCreate() {
        super.onCreate();
        // Listeners registered on the idle instance carry over to the running one.
        NetworkService idle = instance;
        instance = this;
        gpsListeners.addAll(idle.gpsListeners);
        stateListener = idle.stateListener;
        parkingsListener = idle.parkingsListener;
        faresListener = idle.faresListener;
        driversListener = idle.driversListener;
        messagesListener = idle.messagesListener;
        clientChatsListener = idle.clientChatsListener;

        repo = getApi();
        // Clears the "stopped" flag the receiver checks before it connects.
        ServiceController.startMain(this, repo.getAppInfo());
        startForeground(AppConfig.parkingsAction.getNotificationId(), NotificationHelper
                .buildAppStartedNotification(this, AppConfig.parkingsAction, APP_ICON, R.string.app_name).build());

        net = KoinJavaComponent.get(NetController.class);
        uploader = new FileUploader(repo, net);
        ExactDeliveryManager.restorePackets(repo);

        gpsTracker = new GpsTracker(this, GPS_LIFE_TIME_MS, true, GpsAccuracyChecker::isAccurateFix);
        gpsTracker.addListener(this);

        net.setPacketListener(this);
        net.setStateListener(this);

        timer = new Timer("NetworkServiceTimer", true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (isConnected(netState)) {
                    net.sendPacket(new PingPacket());
                }
            }
        }, PING_PERIOD_MS, PING_PERIOD_MS);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (netState == NetState.ConnectOk) {
                    ExactDeliveryManager.sendUndelivered(net, false);
                }
            }
        }, RESEND_PERIOD_MS, RESEND_PERIOD_MS);

        started = true;
        LogWriter.infoDefaultTag("NetworkService запущен");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Ignored by the controller while it is already connecting or connected.
        net.start();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        started = false;
        loggedIn = false;
        timer.cancel();
        gpsTracker.removeListener(this);
        gpsTracker.stop();
        net.stop();
        net.setPacketListener(null);
        net.setStateListener(null);
        netState = NetState.Stopped;
        stopForeground(true);
        LogWriter.infoDefaultTag("NetworkService остановлен");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public boolean isServiceStarted() {
        return started;
    }

    public boolean isRunning() {
        return started;
    }

    // ***** Connection and login *****

    public void sendLogin() {
        AppInfo appInfo = repo.getAppInfo();
        String deviceInfo;
        try {
            deviceInfo = DeviceInfoUtils.getDeviceInfoJson().toString();
        } catch (Exception e) {
            deviceInfo = "";
        }
        // freeze: the app still holds a saved current order; changeTime: the last one the server
        // reported in this run.
        net.sendPacket(new LoginPacket(String.valueOf(repo.getCallId()), text(repo.getPassword()),
                text(appInfo.getVersionName()), text(repo.getPhoneNumber()), CurrentOrder.hasOrder(), changeTime,
                text(appInfo.getDeviceId()), "", text(appInfo.getChannel()), text(repo.getEmail()), deviceInfo));
    }

    public void sendLogin2() {
        net.sendPacket(new AuthTokenPacket(repo.getToken(), repo.getAppInfo().getVersionName()));
    }

    /**
     * Logs in again, so the server sends the state of the shift (drivers of the car) once more.
     */
    public void resetLoginState() {
        loggedIn = false;
        if (isConnected(netState)) {
            if (TextUtils.isEmpty(repo.getToken())) {
                sendLogin();
            } else {
                sendLogin2();
            }
        }
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public NetState getNetState() {
        return netState;
    }

    public boolean isOnline() {
        return isConnected(netState);
    }

    /**
     * Connected, logged in and the shift is open.
     */
    public boolean isOrderActive() {
        return isOnline() && loggedIn && isShiftOpen();
    }

    /** A new listener gets the state that holds at once. */
    public void setStateListener(StateListener listener) {
        stateListener = listener;
        notifyState();
    }

    @Override
    public void onNetStateChanged(NetState state) {
        netState = state;
        if (state == NetState.ConnectOk) {
            ExactDeliveryManager.sendUndelivered(net, true);
            // Asks again for the file at the head of the upload queue.
            uploader.stop();
        } else if (!isConnected(state)) {
            loggedIn = false;
        }
        notifyState();
    }

    public Settings getSettings() {
        return new Settings();
    }

    public FileUploader getUploader() {
        return uploader;
    }

    // ***** Server time *****

    /**
     * Server time minus elapsedRealtime, in ms; 0 until the server has sent its time.
     */
    public long getServerTimeOffset() {
        return serverTimeOffset;
    }

    /**
     * Converts an elapsedRealtime value to server time in ms; the device clock stands in while no
     * server time is known.
     */
    public long toServerTime(long elapsedRealtime) {
        if (serverTimeOffset > 0) {
            return elapsedRealtime + serverTimeOffset;
        }
        return System.currentTimeMillis() - (SystemClock.elapsedRealtime() - elapsedRealtime);
    }

    public long getServerTime() {
        return toServerTime(SystemClock.elapsedRealtime());
    }

    private int getServerSeconds() {
        return (int) (getServerTime() / 1000);
    }

    // ***** Incoming packets *****

    @Override
    public void onPacket(Packet packet) {
        if (packet == null) {
            return;
        }
        if (packet instanceof MultiPacket) {
            Packet[] packets = ((MultiPacket) packet).getPackets();
            if (packets != null) {
                for (Packet p : packets) {
                    onPacket(p);
                }
            }
        } else if (packet instanceof TypeIdPacket) {
            onAck((TypeIdPacket) packet);
        } else if (packet instanceof PingPacket) {
            net.sendPacket(new PingPacket2());
        } else if (packet instanceof OrderChangePacket) {
            onLoginAnswer((OrderChangePacket) packet);
        } else if (packet instanceof CarsStatusPacket) {
            onCarsStatus((CarsStatusPacket) packet);
        } else if (packet instanceof ParkingListPacket) {
            parkings = new Parkings(((ParkingListPacket) packet).getParkings());
            CarsStatusPacket status = carsStatus;
            if (status != null) {
                updateParkings(status);
            }
            notifyParkings();
        } else if (packet instanceof NewsPacket) {
            onDrivers((NewsPacket) packet);
        } else if (packet instanceof DetailedOrdersPacket) {
            onDetailedOrders((DetailedOrdersPacket) packet);
        } else if (packet instanceof OrdersPacket) {
            onOrders((OrdersPacket) packet);
        } else if (packet instanceof ItemListPacket) {
            AnswerSet set = new AnswerSet();
            set.loadAnswers(((ItemListPacket) packet).getItems());
            answers = set;
        } else if (packet instanceof CurrentOrderPacket) {
            if (CurrentOrder.createOrUpdate((CurrentOrderPacket) packet, getServerTime(), repo)) {
                openScreen(CurrentOrderActivity.class);
            }
            onPaymentState(((CurrentOrderPacket) packet).getOrderModel().getPaymentState());
        } else if (packet instanceof OrderTimeoutConfigPacket) {
            repo.setOrderTimeoutConfig((OrderTimeoutConfigPacket) packet);
        } else if (packet instanceof FareListPacket) {
            Fare[] fares = ((FareListPacket) packet).getFares();
            TariffsListener listener = faresListener;
            if (listener != null) {
                mainHandler.post(() -> listener.onTariffsLoaded(fares));
            }
        } else if (packet instanceof PreferencePacket) {
            onPreferences((PreferencePacket) packet);
        } else if (packet instanceof WantHomeInfoPacket) {
            WantHomeInfo info = ((WantHomeInfoPacket) packet).getInfo();
            wantHomeInfo = info;
            currentEndPlaces = info.getCurrentEndPlaces();
        } else if (packet instanceof MessagePacket) {
            onMessage((MessagePacket) packet);
        } else if (packet instanceof TextPacket) {
            onMessage(new MessagePacket(repo.getCallId(), -1, ((TextPacket) packet).text, 0));
        } else if (packet instanceof PlaceListPacket) {
            messageStore.setEntries(((PlaceListPacket) packet).getEntries());
        } else if (packet instanceof FileInfoPacket) {
            FileInfoPacket info = (FileInfoPacket) packet;
            uploader.startUpload(info.fileName, info.bufferSize, info.offset);
        } else if (!(packet instanceof PingPacket2)) {
            LogWriter.infoDefaultTag("Пакет не обрабатывается: " + packet);
        }
    }

    /**
     * An upload chunk's ack moves the upload on (the last chunk's ends it); any other ack confirms a
     * guaranteed packet.
     */
    private void onAck(TypeIdPacket ack) {
        if (ack.packetType == PacketRegistry.PACKET_ID_52) {
            uploader.sendNextChunk(ack.id);
        } else if (ack.packetType == PacketRegistry.PACKET_ID_53) {
            uploader.acknowledge(ack.id);
        } else {
            ExactDeliveryManager.confirmPacket(repo, ack.id, ack.packetType);
        }
    }

    /**
     * The server's answer to the login: its time, the changeTime to send on the next login and the
     * driver's current order (0 for none).
     */
    private void onLoginAnswer(OrderChangePacket packet) {
        loggedIn = true;
        changeTime = packet.changeTime;
        if (packet.currentTime > 0) {
            serverTimeOffset = packet.currentTime - SystemClock.elapsedRealtime();
            repo.saveServerTime(packet.currentTime);
        }
        restoreOrder(CurrentOrder.restoreIfNeeded(repo, packet.orderId));
        notifyState();
    }

    /**
     * Dispatch reports the payment of the finished trip with the current order; the results screen
     * reads it from the order.
     */
    private void onPaymentState(CurrentOrder.PaymentState state) {
        CurrentOrder order = CurrentOrder.getInstance();
        if (state != null && order != null) {
            order.setPaymentState(state);
        }
    }

    private void onMessage(MessagePacket message) {
        message.isRead(false);
        message.setShown(false);
        messageStore.addMessage(message);
        NotificationHelper.showMessageNotification(this, AppConfig.parkingsAction, messageStore, true, APP_ICON, R.string.app_name);
        // Client chat messages are counted on the taximeter screen, the others pop up.
        if (message.isClientChat()) {
            notifyClientChats();
        } else {
            openScreen(NewMessageActivity.class);
        }
    }

    private void onPreferences(PreferencePacket packet) {
        for (Preference preference : packet.getPreferences()) {
            if (!(preference.getValue() instanceof Number)) {
                continue;
            }
            // Both values come in seconds.
            long seconds = ((Number) preference.getValue()).longValue();
            if (PreferencePacket.GREEN_WAVE.equals(preference.getName())) {
                trafficLightPause = seconds * 1000;
            } else if (PreferencePacket.ORDER_QUERY_PERIOD.equals(preference.getName()) && seconds > 0) {
                preOrderQueryPeriod = seconds * 1000;
            }
        }
    }

    private void openScreen(Class<?> screen) {
        // the app's context: the idle instance (before the service starts) has none of its own
        Context context = getApi().getContext();
        Intent intent = new Intent(context, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void notifyState() {
        StateListener listener = stateListener;
        NetState state = netState;
        if (listener != null) {
            mainHandler.post(() -> listener.onNetStateChanged(state));
        }
    }

    // ***** Guaranteed sending *****

    private void sendGuaranteed(Packet packet) {
        ExactDeliveryManager.sendGuaranteed(net, repo, packet);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    // ***** Parkings and shift *****

    /**
     * The server sends the car's status only after a successful login.
     */
    private void onCarsStatus(CarsStatusPacket packet) {
        loggedIn = true;
        boolean wasOpen = isShiftOpen();
        carsStatus = packet;
        programState = packet.status;
        updateParkings(packet);
        // An open shift renews the time the taximeter check compares against.
        if (!wasOpen && isShiftOpen()) {
            TaxiChecker.syncTime(this, getServerSeconds());
        }
        notifyParkings();
        notifyState();
    }

    private void updateParkings(CarsStatusPacket packet) {
        Parkings current = parkings;
        if (current != null && packet.getCars() != null) {
            try {
                current.update(packet);
            } catch (Parkings.WrongLinksException e) {
                LogWriter.warnWithThrowableDefaultTag("Стоянка из статуса не найдена", e);
            }
        }
    }

    private void notifyParkings() {
        app.callback.ParkingsListener listener = parkingsListener;
        Parkings current = parkings;
        if (listener != null && current != null) {
            listener.onParkingsReceived(current);
        }
    }

    /** A new listener gets the parkings known so far at once. */
    public void setParkingsListener(app.callback.ParkingsListener listener) {
        parkingsListener = listener;
        notifyParkings();
    }

    public Parkings getParkings() {
        return parkings;
    }

    /**
     * The status byte of the last CarsStatusPacket: -1 none yet, 9 shift not opened.
     */
    public byte getProgramState() {
        return programState;
    }

    public boolean isShiftOpen() {
        byte state = programState;
        return state != -1 && state != 9;
    }

    /**
     * The car stands in a parking queue (the server's status names its parking).
     */
    public boolean isInParkingQueue() {
        CarsStatusPacket status = carsStatus;
        return status != null && status.parkNo != -1;
    }

    /**
     * Places the car in a parking queue; placeId -1 leaves the parking to the server.
     */
    public void joinParkingQueue(int placeId, int[] orders) {
        net.sendPacket(new RegisterPacket(orders, placeId));
    }

    /**
     * Leaves the parking queue (place 0).
     */
    public void leaveParkingQueue() {
        net.sendPacket(new RegisterPacket(null, 0));
    }

    private void onDrivers(NewsPacket packet) {
        lastNewsId = packet.getLastNewsId();
        lastNews = packet;
        DriverSelectCallback listener = driversListener;
        if (listener == null) {
            return;
        }
        CredentialsRecord[] drivers = packet.getItems() != null ? packet.getItems() : new CredentialsRecord[0];
        if (drivers.length == 0 && !TextUtils.isEmpty(packet.getMessage())) {
            mainHandler.post(() -> listener.onError(packet.getMessage()));
        } else {
            mainHandler.post(() -> listener.onDriversLoaded(drivers, packet.getOptions(), packet.getLastNewsId(),
                    packet.isPhotoNeeded(), packet.isPasswordSkipped()));
        }
    }

    /** A new listener gets the car's drivers that came before it at once. */
    public void setDriversListener(DriverSelectCallback listener) {
        driversListener = listener;
        NewsPacket news = lastNews;
        if (listener != null && news != null) {
            onDrivers(news);
        }
    }

    /**
     * Opens the shift: the chosen driver, the name of the photo sent before and the options.
     */
    public void sendDriverCard(CredentialsRecord driver, String photoFileName, NamedFlagEntry[] options) {
        repo.setTaxiLastDriverId(driver.id);
        NewsPacket packet = new NewsPacket();
        packet.setMessage(text(photoFileName));
        packet.setItems(new CredentialsRecord[]{driver});
        packet.setOptions(options != null ? options : new NamedFlagEntry[0]);
        packet.setLastNewsId(lastNewsId);
        sendGuaranteed(packet);
    }

    /**
     * The driver's new password: one driver and no options.
     */
    public void sendDriverPassword(int driverId, String password) {
        NewsPacket packet = new NewsPacket();
        packet.setItems(new CredentialsRecord[]{new CredentialsRecord(driverId, "", text(password), false)});
        sendGuaranteed(packet);
    }

    // ***** Orders *****

    /**
     * Orders offered to the driver (type 81) go to NewOrdersService.
     */
    private void onDetailedOrders(DetailedOrdersPacket packet) {
        if (packet.type != PacketRegistry.PACKET_ID_81) {
            LogWriter.infoDefaultTag("Список заказов без получателя: " + packet);
            return;
        }
        DetailedOrder[] orders = packet.getOrders();
        if (orders.length == 0) {
            return;
        }
        Intent intent = new Intent(this, NewOrdersService.class);
        intent.putExtra("orders", orders);
        intent.putExtra(NewOrdersServiceBase.EXTRA_IS_TAXIMETER_ON, TaximeterService.getInstance().isRunning());
        startService(intent);
    }

    /**
     * Sends the driver's answer to an order (extras of NewOrdersService's answer intent).
     */
    public void handleAnswerIntent(Intent answer) {
        int orderId = answer.getIntExtra("order_id", 0);
        byte reply = answer.getByteExtra("answer_id", (byte) 0);
        // Minutes to the client (> 0 or -5/-7 on the taximeter) or a take (-2, -8) keep the order
        // pending; a refusal, close or timeout clears it.
        boolean taken = reply > 0 || reply == OrderReplyPacket.REPLY_CODE_NEG2 || reply == OrderReplyPacket.REPLY_CODE_NEG5
                || reply == OrderReplyPacket.REPLY_CODE_NEG7 || reply == OrderReplyPacket.REPLY_CODE_NEG8;
        synchronized (pendingAnswers) {
            if (taken) {
                pendingAnswers.add(orderId);
            } else {
                pendingAnswers.remove(orderId);
            }
        }
        sendGuaranteed(new OrderReplyPacket(orderId, reply, answer.getDoubleExtra("min_cost", 0),
                answer.getDoubleExtra("bonus_balls", 0), answer.getIntExtra("time", 0)));
    }

    public boolean hasPendingAnswers() {
        synchronized (pendingAnswers) {
            return !pendingAnswers.isEmpty();
        }
    }

    /** An answer that takes the order (minutes or a take) was sent and not refused since. */
    public boolean isAnswerPending(int orderId) {
        synchronized (pendingAnswers) {
            return pendingAnswers.contains(orderId);
        }
    }

    public void removeAnswer(int orderId) {
        synchronized (pendingAnswers) {
            pendingAnswers.remove(orderId);
        }
    }

    public AnswerSet getAnswers() {
        return answers;
    }

    /**
     * The offer timeout saved in the settings, in ms. Throws when none is saved, and the caller
     * falls back to its default.
     */
    public int getNewOrderTimeout() {
        int seconds = repo.getTimeout();
        if (seconds <= 0) {
            throw new IllegalStateException("Тайм-аут нового заказа не задан");
        }
        return seconds * 1000;
    }

    private void onOrders(OrdersPacket packet) {
        lastOrdersTime = SystemClock.elapsedRealtime();
        List<OrdersPacket> copy;
        synchronized (receivedOrders) {
            receivedOrders.add(packet);
            copy = new ArrayList<>(receivedOrders);
        }
        OrdersListener listener = messagesListener;
        if (listener != null) {
            listener.onOrdersReceived(copy);
        }
    }

    /**
     * Asks the server for its order lists of a place (placeId -1: all places); the answer comes as
     * an OrdersPacket.
     */
    public void sendPlaceQuery(byte query, int placeId) {
        net.sendPacket(new PlaceQueryPacket(query, placeId));
    }

    public void setMessagesListener(OrdersListener listener) {
        messagesListener = listener;
    }

    /**
     * Drops the order lists received so far; the next list starts afresh.
     */
    public void clearMessages() {
        synchronized (receivedOrders) {
            receivedOrders.clear();
        }
    }

    public long getPreOrderQueryPeriod() {
        return preOrderQueryPeriod;
    }

    /**
     * Time left, in ms, before orders may be asked for again: one query period after the last
     * order list.
     */
    public long getNewOrdersCooldown() {
        if (lastOrdersTime == 0) {
            return 0;
        }
        return Math.max(0, lastOrdersTime + preOrderQueryPeriod - SystemClock.elapsedRealtime());
    }

    // ***** Current order *****

    public void restoreOrder(CurrentOrder.RestoreIfNeededResult result) {
        if (result == CurrentOrder.RestoreIfNeededResult.DO_OPEN) {
            CurrentOrder order = CurrentOrder.getInstance();
            if (order != null && order.getOrderStatus(getApi()).state == CurrentOrder.CurrentOrderState.EndOfTrip) {
                openScreen(TaximeterResultsActivity.class);
            } else {
                openScreen(CurrentOrderActivity.class);
            }
        } else if (result == CurrentOrder.RestoreIfNeededResult.DO_REQUEST) {
            // The server sends the order itself (CurrentOrderPacket) after the login.
            LogWriter.infoDefaultTag("Ждём текущий заказ с сервера");
        }
    }

    /**
     * Reports that the car has reached the order zone; silentTime is the elapsedRealtime of the fix.
     */
    public void sendCoordinate(GpsPosition position, long silentTime) {
        sendGuaranteed(new GpsPacket(position, GpsPacket.GPS_STATUS_1, (int) (toServerTime(silentTime) / 1000)));
    }

    public void sendClientCall() {
        sendGuaranteed(new GpsPacket(currentPosition(), GpsPacket.GPS_STATUS_1, getServerSeconds()));
    }

    public void sendAlarm() {
        sendGuaranteed(new GpsPacket(currentPosition(), GpsPacket.GPS_STATUS_3A, getServerSeconds()));
    }

    // ***** Trip *****

    public void sendOrderFare(int time, int fixPrice, Fare fare, int orderId) {
        sendGuaranteed(new StartTripPacket(time, fixPrice, fare.getStartCost(), fare.getStayCost(), fare.km(),
                fare.getId(), getGeoPoint(), orderId));
    }

    /**
     * The car leaves with a client before a fare is chosen; the server answers with the fares.
     */
    public void sendDriverLeave() {
        sendGuaranteed(new OrderTripPacket(getServerSeconds(), 0, 0, 0, (short) 0, getGeoPoint(),
                CurrentOrder.getCurrentOrderId()));
    }

    public void sendStatusPause() {
        sendGuaranteed(new GpsPacket(currentPosition(), GpsPacket.GPS_STATUS_2, getServerSeconds()));
    }

    public void sendStatusOff() {
        sendGuaranteed(new GpsPacket(currentPosition(), GpsPacket.GPS_STATUS_0, getServerSeconds()));
    }

    public void sendTripEnd(int time, int amount, int length, byte endState, int orderId, String logFile) {
        tripOrderId = orderId;
        sendGuaranteed(new TripEndPacket(time, amount, length, endState, orderId, getGeoPoint(), text(logFile)));
    }

    /**
     * The cash is taken: the trip's cost as the amount, the payment mode as the flags.
     */
    public void confirmCashPayment(int paymentMode) {
        CurrentOrder order = CurrentOrder.getInstance();
        GpsPacket packet = new GpsPacket(currentPosition(), GpsPacket.GPS_STATUS_0, getServerSeconds(),
                order != null ? order.cost : 0);
        packet.flags = (byte) paymentMode;
        sendGuaranteed(packet);
    }

    /**
     * The driver's rating of the client for the current order.
     */
    public void sendFeedback(int rating, int paymentMode) {
        sendGuaranteed(new OrderRatingPacket(CurrentOrder.getCurrentOrderId(), rating, text(repo.getPhoneNumber())));
    }

    /**
     * The results screen closes the trip after it has stopped the current order: the order of the
     * last trip end stands in for it.
     */
    public void sendOrderCompleted() {
        int orderId = CurrentOrder.getCurrentOrderId();
        sendGuaranteed(new OrderIdPacket(orderId != 0 ? orderId : tripOrderId));
    }

    /**
     * Asks the server for the settings: an empty preference.
     */
    public void sendSettingsRequest() {
        sendGuaranteed(new PreferencePacket(null, null));
    }

    public void setFaresListener(TariffsListener listener) {
        faresListener = listener;
    }

    /**
     * Free stay at a traffic light, in ms (the server's greenWave preference).
     */
    public long getTrafficLightPause() {
        return trafficLightPause;
    }

    // ***** Messages *****

    public MessageStore getMessageStore() {
        return messageStore;
    }

    /** The count of unread client chat messages: a new listener gets it at once, then on every arrival. */
    public void setClientChatsListener(IntCallback listener) {
        clientChatsListener = listener;
        notifyClientChats();
    }

    private void notifyClientChats() {
        IntCallback listener = clientChatsListener;
        int count = messageStore.countUnreadClientChats();
        if (listener != null) {
            mainHandler.post(() -> listener.accept(count));
        }
    }

    public String getStandardMessage(byte messageType) {
        return messageStore.getTextById(messageType);
    }

    public void sendOutgoingMessage(MessagePacket message) {
        sendGuaranteed(message);
    }

    public boolean sendStandardMessage(int recipientId, TextEntry message) {
        if (!isOnline()) {
            return false;
        }
        sendOutgoingMessage(new MessagePacket(recipientId, repo.getCallId(), (byte) message.getId(), 0));
        return true;
    }

    public boolean sendCustomMessage(int recipientId, String message) {
        if (!isOnline()) {
            return false;
        }
        sendOutgoingMessage(new MessagePacket(recipientId, repo.getCallId(), message, 0));
        return true;
    }

    // ***** Want home *****

    /**
     * Free uses of the "want home" option left (0 until the server has told).
     */
    public int getRemainingOrders() {
        WantHomeInfo info = wantHomeInfo;
        return info != null ? info.getRemaining() : 0;
    }

    public List<String> getCurrentEndPlaces() {
        return currentEndPlaces;
    }

    public void setCurrentEndPlaces(List<String> places) {
        currentEndPlaces = places;
    }

    /**
     * The free option is in use while home places are set and free uses remain.
     */
    public void updateFreeOption() {
        WantHomeInfo info = wantHomeInfo;
        List<String> places = currentEndPlaces;
        if (info != null) {
            info.setCurrentEndPlaces(places);
            info.setFreeOptionActive(places != null && !places.isEmpty() && info.getRemaining() > 0);
        }
    }

    public void sendHomeSlots(int[] placeIds, boolean hadSlots) {
        net.sendPacket(new PlacesPacket(placeIds, hadSlots));
    }

    // ***** GPS *****

    @Override
    public void onGpsLost() {
        for (GpsListener listener : gpsListeners) {
            listener.onGpsLost();
        }
    }

    @Override
    public void onPositionChanged(GpsPosition position) {
        lastPosition = position;
        for (GpsListener listener : gpsListeners) {
            listener.onPositionChanged(position);
        }
        long now = SystemClock.elapsedRealtime();
        if (isConnected(netState) && now - lastGpsSent >= GPS_SEND_PERIOD_MS) {
            lastGpsSent = now;
            net.sendPacket(new GpsPacket(position, GpsPacket.GPS_STATUS_0, position.time));
        }
    }

    @Override
    public void onPositionFinal(GpsPosition position) {
        for (GpsListener listener : gpsListeners) {
            listener.onPositionFinal(position);
        }
    }

    public void addGpsListener(GpsListener listener) {
        if (!gpsListeners.contains(listener)) {
            gpsListeners.add(listener);
        }
    }

    public void removeGpsListener(GpsListener listener) {
        gpsListeners.remove(listener);
    }

    /**
     * The last accepted fix, however old, or null.
     */
    public GpsPosition getGpsPosition() {
        return lastPosition;
    }

    /**
     * The last fix while it is still current, or null.
     */
    public GpsPosition getLastPosition() {
        return gpsTracker != null ? gpsTracker.getLastPosition() : null;
    }

    public GeoPoint getGeoPoint() {
        GpsPosition position = lastPosition;
        return position != null ? position.getGeoPoint() : null;
    }

    /**
     * The last location came from a mock provider.
     */
    public boolean wasMockLocation() {
        return gpsTracker != null && gpsTracker.wasMockLocation();
    }

    /**
     * The last fix, or an empty position at the current time when there is none.
     */
    private GpsPosition currentPosition() {
        GpsPosition position = lastPosition;
        return position != null ? position : new GpsPosition((short) 0, 0, 0, 0, getServerSeconds());
    }
}
