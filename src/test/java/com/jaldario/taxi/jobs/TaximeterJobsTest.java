package com.jaldario.taxi.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.activities.LoadActivity;
import com.jaldario.taxi.activities.ParkingsActivity;
import com.jaldario.taxi.activities.TariffSelectorActivity;
import com.jaldario.taxi.activities.TaximeterActivity;
import com.jaldario.taxi.activities.TaximeterResultsActivity;
import com.jaldario.taxi.activities.messages.ChatMessageActivity;
import com.jaldario.taxi.activities.messages.NewMessageActivity;
import com.jaldario.taxi.activities.messages.SelectMessageThreadActivity;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.net.packets.TripEndPacket;
import com.jaldario.taxi.program.CurrentOrder;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.services.TaximeterService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import stubs.server.DispatchStub;

/**
 * Jobs 14, 15, 16, 20 and 37: a street-hail trip on the taximeter, its end, its track upload and its restore; the
 * payment and rating of a dispatch order's trip; the client's chat during a trip; the saved trip after a reboot.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = DeviceClock.class)
public class TaximeterJobsTest {
    private static final int CALL_ID = 1234;
    /** A dispatch order of data.json paid by card whose client pays cash (paymentState CASH). */
    private static final int CARD_ORDER = 5402;
    /** A dispatch order of data.json whose client may chat with the driver. */
    private static final int CHAT_ORDER = 5401;
    private Stands stands;
    private ServiceController<NetworkService> network;

    @Before
    public void setUp() throws Exception {
        stands = Stands.start();
        // the device's data partition: 1 GB free (Robolectric's StatFs reports 0 by default)
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 262144, 262144, 262144);
        app().grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // the device is on a Wi-Fi network (Robolectric's default has none connected)
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        android.net.NetworkCapabilities wifi = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(wifi).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        Shadows.shadowOf(wifi).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(wifi).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
    }

    @After
    public void tearDown() {
        // the taximeter screen's redraw timer would run on into the next tests
        if (taximeter != null) {
            taximeter.pause();
        }
        TaximeterService service = TaximeterService.getInstance();
        if (service.isRunning()) {
            service.stopTaximeter();
        }
        if (network != null) {
            network.destroy();
        }
        // a current order left by a failed test is process state too
        if (CurrentOrder.hasOrder()) {
            CurrentOrder.stopOrder(org.koin.java.KoinJavaComponent.get(app.data.AppDependencies.class), false);
        }
        // the time drift check of a taximeter whose service "died" in a test would run on into the next tests
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("controlTimeThread".equals(t.getName())) {
                t.interrupt();
                try {
                    t.join(2000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        if (stands != null) {
            stands.stop();
        }
    }

    /** Job 14: the fares come from dispatch, the chosen one starts the meter, GPS fixes raise the price. */
    @Test
    public void streetHailTripRunsTheTaximeter() throws Exception {
        TaximeterActivity form = startTrip();
        TextView cost = form.findViewById(R.id.costValueLabel);
        int atStart = Integer.parseInt(cost.getText().toString().trim());
        assertTrue("the StartTripPacket names the fare", stands.dispatch.await(DispatchStub.START_TRIP, 5000).packet().toString().contains(" id = 11 "));
        drive(12);
        Stands.waitUntil("the price to grow with the distance", 5000, () -> Integer.parseInt(cost.getText().toString().trim()) >= atStart + 15);
        assertNotNull("the fixes reach dispatch", stands.dispatch.await(DispatchStub.GPS, 1000));
    }

    /** Job 15: pause, then finish: dispatch gets the trip end with the price and distance; the results screen closes the trip. */
    @Test
    public void finishedTripIsReportedAndClosed() throws Exception {
        TaximeterActivity form = startTrip();
        drive(12);
        TripEndPacket end = finish(form);
        assertTrue("about 840 m driven: " + end.length, end.length > 700 && end.length < 1000);
        assertEquals(TaximeterService.STATE_COMPLETED, end.endStatus);

        Intent results = nextActivity(TaximeterResultsActivity.class);
        assertNotNull("the results screen opens", results);
        TaximeterResultsActivity screen = Robolectric.buildActivity(TaximeterResultsActivity.class, results).setup().get();
        assertEquals(String.valueOf(end.amount), ((TextView) screen.findViewById(R.id.costValueLabel)).getText().toString());
        screen.findViewById(R.id.left_click).performClick();
        assertTrue("Close ends the trip", screen.isFinishing());
        assertTrue("the finished trip is forgotten", !TaximeterService.getInstance().hasTaximeter());
    }

    /** Job 15's rule: the time a trip stands paused before the finish is not trip time. */
    @Test
    public void pauseBeforeTheFinishIsNotTripTime() throws Exception {
        TaximeterActivity form = startTrip();
        drive(12);
        finish(form, Duration.ofSeconds(40));
        TaximeterResultsActivity screen = Robolectric.buildActivity(TaximeterResultsActivity.class, nextActivity(TaximeterResultsActivity.class)).setup().get();
        String time = ((TextView) screen.findViewById(R.id.FullTimeLabel)).getText().toString();
        assertTrue("about a minute driven: " + time, time.matches("00:01:0\\d"));
    }

    /** Job 15 after a rotation: the rebuilt taximeter screen is the one the trip's end closes. */
    @Test
    public void rebuiltScreenClosesWithTheTrip() throws Exception {
        startTrip();
        drive(2);
        taximeter.recreate();
        finish(taximeter.get());
        assertTrue("the rebuilt screen closes", taximeter.get().isFinishing());
    }

    /**
     * Job 15, the cash payment of a dispatch order when the taximeter is gone: the results screen only reports the
     * error, and its OK confirms no cash to dispatch.
     */
    @Test
    public void resultsWithoutATaximeterConfirmNoCash() throws Exception {
        cardOrderTrip();
        TaximeterService service = TaximeterService.getInstance();
        org.robolectric.util.ReflectionHelpers.setStaticField(TaximeterService.class, "INSTANCE", null);
        try {
            Robolectric.buildActivity(TaximeterResultsActivity.class, nextActivity(TaximeterResultsActivity.class)).setup();
            Dialog error = ShadowDialog.getLatestDialog();
            assertTrue(Stands.texts(error.getWindow().getDecorView()).contains(RuntimeEnvironment.getApplication().getString(R.string.Taxi_service_is_null)));
            error.findViewById(R.id.btn_ok).performClick();
            long until = System.currentTimeMillis() + 2000;
            Stands.waitUntil("two seconds", 3000, () -> System.currentTimeMillis() > until);
            assertTrue("no cash confirmed: " + stands.dispatch.cashPayments(), stands.dispatch.cashPayments().isEmpty());
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(TaximeterService.class, "INSTANCE", service);
        }
    }

    /**
     * Job 15, a dispatch order paid by card whose client pays cash: after the trip dispatch opens the cash payment,
     * the driver confirms the cash, dispatch closes the payment, the driver rates the client and closes the order.
     */
    @Test
    public void dispatchOrderIsPaidInCashAndRated() throws Exception {
        TripEndPacket end = cardOrderTrip();
        assertEquals(CARD_ORDER, end.orderId);

        TaximeterResultsActivity screen = Robolectric.buildActivity(TaximeterResultsActivity.class, nextActivity(TaximeterResultsActivity.class)).setup().get();
        TextView right = (TextView) ((ViewGroup) screen.findViewById(R.id.wrapperRight)).getChildAt(0);
        Stands.waitUntil("Take cash offered", 5000, () -> right.isEnabled() && right.getText().toString().equals(screen.getString(R.string.Take_cash)));
        screen.findViewById(R.id.right_click).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Stands.waitUntil("the cash confirmed at dispatch", 5000, () -> !stands.dispatch.cashPayments().isEmpty());
        DispatchStub.CashPayment cash = stands.dispatch.cashPayments().get(0);
        assertEquals(CARD_ORDER, cash.orderId());
        assertEquals(end.amount, cash.amount());
        assertEquals(DetailedOrder.PAYMENT_TYPE_BANK_CARD, cash.paymentMode());

        View close = ((ViewGroup) screen.findViewById(R.id.wrapperLeft)).getChildAt(0);
        Stands.waitUntil("Close allowed once dispatch closed the payment", 10000, close::isEnabled);
        screen.findViewById(R.id.left_click).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.star4).performClick();
        rating.findViewById(R.id.btn_ok).performClick();
        Stands.waitUntil("the order closed at dispatch", 5000, () -> stands.dispatch.completedOrders().contains(CARD_ORDER));
        assertEquals("the rating reaches dispatch", Integer.valueOf(4), stands.dispatch.ratingOf(CARD_ORDER));
        assertTrue(screen.isFinishing());
    }

    /**
     * Job 20: on the trip of an order open to chat, the client's message is counted on the taximeter's badge, not
     * popped up; the driver opens the order's chat from the messages button, reads it, answers, and the badge clears.
     */
    @Test
    public void clientChatOfTheOrder() throws Exception {
        login();
        assertTrue(stands.dispatch.assignOrder(CALL_ID, CHAT_ORDER, 0));
        Stands.waitUntil("the current order", 5000, () -> CurrentOrder.getCurrentOrderId() == CHAT_ORDER);
        TaximeterActivity form = chooseFare();
        TextView badge = form.findViewById(R.id.messagesCount);
        stands.dispatch.sendChatMessage(CALL_ID, CHAT_ORDER, "Я у подъезда");
        Stands.waitUntil("the badge", 10000, () -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("1"));
        assertEquals("client chats do not pop up", null, nextActivity(NewMessageActivity.class));

        form.findViewById(R.id.buttonMessages).performClick();
        Intent threadsIntent = Stands.next(form, SelectMessageThreadActivity.class);
        SelectMessageThreadActivity threads = Robolectric.buildActivity(SelectMessageThreadActivity.class, threadsIntent).setup().get();
        assertEquals("1", ((TextView) threads.findViewById(R.id.messagesCount)).getText().toString());
        threads.findViewById(R.id.chat_client).performClick();
        ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, Stands.next(threads, ChatMessageActivity.class)).setup().get();
        ListView list = chat.findViewById(R.id.list_history);
        assertEquals(1, list.getAdapter().getCount());
        ((android.widget.EditText) chat.findViewById(R.id.messageText)).setText("Выхожу");
        chat.findViewById(R.id.send).performClick();
        Stands.waitUntil("the answer in the order's chat", 10000, () -> stands.dispatch.chat(CHAT_ORDER).size() == 2);
        assertEquals("Выхожу", stands.dispatch.chat(CHAT_ORDER).get(1).text);
        assertEquals(2, list.getAdapter().getCount());

        taximeter.pause().resume();
        Stands.waitUntil("the badge cleared", 5000, () -> badge.getVisibility() == View.GONE);
    }

    /** Job 14's rule: fixes the accuracy check rejects (80 m, 30 m off the road) add no distance to the trip. */
    @Test
    public void inaccurateFixesAreNotCounted() throws Exception {
        TaximeterActivity form = startTrip();
        drive(12, 80);
        TripEndPacket end = finish(form);
        assertTrue("about 840 m driven: " + end.length, end.length > 700 && end.length < 1000);
    }

    /** Job 16: after the trip end the track log is written and uploaded by chunks (50-53); dispatch holds it whole. */
    @Test
    public void finishedTripUploadsItsTrack() throws Exception {
        TaximeterActivity form = startTrip();
        drive(6);
        TripEndPacket end = finish(form);
        Stands.waitUntil("the track upload", 20000, () -> stands.dispatch.uploads(CALL_ID).containsKey(end.logFile));
        byte[] track = stands.dispatch.uploads(CALL_ID).get(end.logFile);
        try (BufferedReader lines = new BufferedReader(new InputStreamReader(new GZIPInputStream(new ByteArrayInputStream(track)), StandardCharsets.UTF_8))) {
            assertTrue("the header names the fare", lines.readLine().contains("Эконом"));
            java.util.List<String> rest = lines.lines().collect(java.util.stream.Collectors.toList());
            assertTrue("the fixes follow: " + rest.size() + " lines", rest.stream().filter(l -> l.contains("\"position\"")).count() >= 6);
        }
        Stands.waitUntil("the sent file removed", 5000, () -> !new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), end.logFile).exists());
    }

    /**
     * Job 37: the process dies mid-trip with an unacked packet; the restarted link resends it and the system's
     * redelivered start brings back the saved trip and its screen.
     */
    @Test
    public void tripSurvivesACrash() throws Exception {
        stands.dispatch.holdAcks(DispatchStub.START_TRIP, true);
        startTrip();
        Intent tripIntent = tripStart;
        drive(12);
        DispatchStub.Received start = stands.dispatch.await(DispatchStub.START_TRIP, 5000);
        awaitSavedTrip();

        processDies();
        long sentBefore = sent(DispatchStub.START_TRIP, start.packetId());
        stands.dispatch.holdAcks(DispatchStub.START_TRIP, false);
        startNetworkService(new Intent(RuntimeEnvironment.getApplication(), NetworkService.class));
        Stands.waitUntil("the unacked trip start resent", 15000, () -> sent(DispatchStub.START_TRIP, start.packetId()) > sentBefore);

        ServiceController<TaximeterService> restarted = Robolectric.buildService(TaximeterService.class, tripIntent).create();
        restarted.startCommand(Service.START_FLAG_REDELIVERY, 1);
        Stands.waitUntil("the trip restored", 5000, () -> restarted.get().hasTaximeter());
        assertTrue("the restored trip keeps its distance: " + restarted.get().getDistance(), restarted.get().getDistance() > 700);
        assertNotNull("the taximeter screen comes back", nextActivity(TaximeterActivity.class));
    }

    /**
     * Job 37, the reboot: nothing is redelivered; the boot broadcast finds the saved trip, starts the taximeter
     * from it and opens the main screen, and the trip comes back with its distance.
     */
    @Test
    public void savedTripComesBackAfterReboot() throws Exception {
        startTrip();
        drive(12);
        awaitSavedTrip();
        processDies();

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent[] restore = new Intent[1];
        Stands.waitUntil("the taximeter started from the saved trip", 10000, () -> {
            Intent next;
            while ((next = app().getNextStartedService()) != null) {
                if (TaximeterService.class.getName().equals(next.getComponent().getClassName())) {
                    restore[0] = next;
                }
            }
            return restore[0] != null;
        });
        assertTrue(restore[0].getBooleanExtra("restore", false));
        assertNotNull("the main screen opens", nextActivity(ParkingsActivity.class));
        ServiceController<TaximeterService> restored = Robolectric.buildService(TaximeterService.class, restore[0]).create();
        restored.startCommand(0, 1);
        Stands.waitUntil("the trip restored", 5000, () -> restored.get().hasTaximeter());
        assertTrue("the restored trip keeps its distance: " + restored.get().getDistance(), restored.get().getDistance() > 700);

        // the link comes back and the driver ends the restored trip: dispatch gets it with the saved distance
        startNetworkService(new Intent(RuntimeEnvironment.getApplication(), NetworkService.class));
        restored.get().stopTaximeter();
        DispatchStub.Received end = stands.dispatch.await(DispatchStub.TRIP_END, 5000);
        assertNotNull("dispatch gets the restored trip's end", end);
        assertTrue(((TripEndPacket) end.packet()).length > 700);
        java.lang.reflect.Field pending = com.jaldario.taxi.net.ExactDeliveryManager.class.getDeclaredField("pendingPackets");
        pending.setAccessible(true);
        Stands.waitUntil("the trip end acknowledged", 5000, () -> {
            try {
                return ((android.util.SparseArray<?>) pending.get(null)).size() == 0;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    // ---- steps ----

    /** The card order dispatch assigns, driven and finished, up to the cash payment dispatch opens; returns its trip end. */
    private TripEndPacket cardOrderTrip() throws Exception {
        login();
        assertTrue(stands.dispatch.assignOrder(CALL_ID, CARD_ORDER, 0));
        Stands.waitUntil("the current order", 5000, () -> CurrentOrder.getCurrentOrderId() == CARD_ORDER);
        TaximeterActivity form = chooseFare();
        drive(12);
        TripEndPacket end = finish(form);
        Stands.waitUntil("the payment from dispatch", 5000, () -> CurrentOrder.getInstance().getPaymentState() == CurrentOrder.PaymentState.CASH);
        return end;
    }

    /** Waits until the running trip has saved more than 700 m (the periodic save of TaximeterService). */
    private void awaitSavedTrip() throws InterruptedException {
        app.data.AppDependencies repo = org.koin.java.KoinJavaComponent.get(app.data.AppDependencies.class);
        long[] nextLook = {0};
        Stands.waitUntil("the trip saved with its distance", 15000, () -> {
            // the save runs every 10 s: the store is looked at twice a second
            if (System.currentTimeMillis() < nextLook[0]) {
                return false;
            }
            nextLook[0] = System.currentTimeMillis() + 500;
            try {
                com.jaldario.data.Measurement saved = repo.getTaxData(repo.getDriverId(), repo.getCityId()).blockingGet().getLastMeasurement();
                return saved.getDayMileage() + saved.getNightMileage() > 0.7;
            } catch (RuntimeException e) {
                return false;
            }
        });
    }

    private Intent tripStart;
    /** The taximeter screen as the host runs it (pause, resume). */
    private org.robolectric.android.controller.ActivityController<TaximeterActivity> taximeter;

    /** Logs in, opens the tariff choice as the results screen's Start does, picks the first fare, runs the service. */
    private TaximeterActivity startTrip() throws Exception {
        login();
        return chooseFare();
    }

    /** The tariff choice and the service it starts, for the driver logged in. */
    private TaximeterActivity chooseFare() throws Exception {
        location(56.8526, 53.2047, 5);
        TariffSelectorActivity selector = Robolectric.buildActivity(TariffSelectorActivity.class).setup().get();
        ListView list = selector.findViewById(R.id.tariffSelectorGrid);
        Stands.waitUntil("the fares from dispatch", 10000, () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(first, null, list), first, first);
        tripStart = app().getNextStartedService();
        assertEquals(TaximeterService.class.getName(), tripStart.getComponent().getClassName());
        Robolectric.buildService(TaximeterService.class, tripStart).create().startCommand(0, 1);
        Intent form = nextActivity(TaximeterActivity.class);
        assertNotNull("the taximeter screen opens", form);
        taximeter = Robolectric.buildActivity(TaximeterActivity.class, form).setup();
        return taximeter.get();
    }

    /** Pauses, then finishes on the taximeter screen; returns the trip end dispatch got. */
    private TripEndPacket finish(TaximeterActivity form) throws Exception {
        return finish(form, Duration.ZERO);
    }

    /** As finish(form), with the trip standing paused for the time given before the finish. */
    private TripEndPacket finish(TaximeterActivity form, Duration paused) throws Exception {
        // trip ends of earlier runs still unacknowledged may come first with the login: this trip's is the next one
        long before = stands.dispatch.received().stream().filter(r -> r.type() == DispatchStub.TRIP_END).count();
        form.findViewById(R.id.right_click).performClick();
        assertTrue(TaximeterService.getInstance().isTaximeterPaused());
        idle(paused);
        form.findViewById(R.id.right_click).performClick();
        Stands.waitUntil("dispatch gets the trip end", 5000,
                () -> stands.dispatch.received().stream().filter(r -> r.type() == DispatchStub.TRIP_END).count() > before);
        DispatchStub.Received end = stands.dispatch.received().stream().filter(r -> r.type() == DispatchStub.TRIP_END)
                .skip(before).findFirst().get();
        return (TripEndPacket) end.packet();
    }

    /** The car drives north at 50 km/h for stretches x 5 s: a fix every second, 14 m apart (70 m a stretch). */
    private void drive(int stretches) throws InterruptedException {
        drive(stretches, 5);
    }

    /** As drive(stretches), but every fifth fix is 30 m off the road with the accuracy given. */
    private void drive(int stretches, float offRoadAccuracy) throws InterruptedException {
        double lat = 56.8526;
        for (int i = 1; i <= stretches * 5; i++) {
            idle(Duration.ofSeconds(1));
            boolean offRoad = i % 5 == 3 && offRoadAccuracy > 5;
            location(lat + i * 0.000126, offRoad ? 53.2052 : 53.2047, offRoad ? offRoadAccuracy : 5);
        }
        idle(Duration.ofMillis(100));
    }

    private void location(double lat, double lon, float accuracy) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(accuracy);
        fix.setSpeed(14f);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(manager).simulateLocation(fix);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(Duration time) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Everything a dead process loses: its services (the socket closes with it) and the statics of its classes. */
    private void processDies() throws Exception {
        network.destroy();
        java.lang.reflect.Field running = TaximeterService.class.getDeclaredField("running");
        running.setAccessible(true);
        running.setBoolean(null, false);
        java.lang.reflect.Field pending = com.jaldario.taxi.net.ExactDeliveryManager.class.getDeclaredField("pendingPackets");
        pending.setAccessible(true);
        pending.set(null, new android.util.SparseArray<>());
        Stands.waitUntil("the driver offline", 5000, () -> !stands.dispatch.onlineDrivers().contains(CALL_ID));
    }

    /** The token login of AuthActivity, then the loader and the service it starts, as in job 2. */
    private void login() throws Exception {
        LoadActivity loader = Robolectric.buildActivity(LoadActivity.class, StartJobsTest.tokenLogin()).setup().get();
        StartJobsTest.passRequirements(loader);
        Stands.waitUntil("the loader's service start", 10000, () -> {
            Intent error = Shadows.shadowOf(loader).peekNextStartedActivity();
            if (error != null && app().peekNextStartedService() == null) {
                throw new AssertionError("the loader opened " + error.getComponent() + " " + error.getExtras());
            }
            return app().peekNextStartedService() != null;
        });
        startNetworkService(app().getNextStartedService());
        Stands.waitUntil("the main screen", 10000, () -> Shadows.shadowOf(loader).peekNextStartedActivity() != null);
        Stands.waitUntil("the shift open at dispatch", 15000, () -> NetworkService.getInstance().isOrderActive());
    }

    private void startNetworkService(Intent intent) throws InterruptedException {
        network = Robolectric.buildService(NetworkService.class, intent).create();
        network.startCommand(0, 1);
        Stands.waitUntil("the driver online at dispatch", 15000, () -> stands.dispatch.onlineDrivers().contains(CALL_ID)
                && NetworkService.getInstance().isOrderActive());
    }

    private long sent(int type, int packetId) {
        return stands.dispatch.received().stream().filter(r -> r.type() == type && r.packetId() == packetId).count();
    }

    private static Intent nextActivity(Class<? extends Activity> screen) {
        ShadowApplication app = app();
        Intent next;
        while ((next = app.getNextStartedActivity()) != null) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private static ShadowApplication app() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication());
    }
}
