package com.jaldario.taxi.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.activities.IntroActivity;
import com.jaldario.taxi.activities.LoadActivity;
import com.jaldario.taxi.activities.OrderActivity;
import com.jaldario.taxi.activities.SplashActivity;
import com.jaldario.taxi.activities.WebBrowserActivity;
import com.jaldario.taxi.activities.messages.NewMessageActivity;
import com.jaldario.taxi.activities.messages.SendMessageActivity;
import com.jaldario.taxi.bridge.activities.AuthBridgeActivity;
import com.jaldario.taxi.bridge.activities.BridgeOrderStateActivity;
import com.jaldario.taxi.bridge.activities.BridgeOrdersActivity;
import com.jaldario.taxi.bridge.activities.BridgePaymentActivity;
import com.jaldario.taxi.bridge.activities.CityPickerDialogFragment;
import com.jaldario.taxi.bridge.activities.MainMenuBridgeActivity;
import com.jaldario.taxi.bridge.activities.SettingsBridgeActivity;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.bridge.services.BridgeOuterService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.data.AppDependencies;
import stubs.server.BridgeStub;

/** Jobs 17, 19, 21, 23-27 and 29 of the bridge ("Мост"): log in, free orders, taking and running one, navigation, messages, the menu. */
@RunWith(RobolectricTestRunner.class)
public class BridgeJobsTest {
    private static final String GET_ORDERS = "POST /bridge-1.1/ws/driverServices/getOrders";

    private Stands stands;
    private BridgeStub bridge;
    private ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        stands = Stands.start();
        bridge = stands.hosts.bridge();
        app = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        clearSession(); // a stand-in of an earlier test issued it
    }

    @After
    public void tearDown() {
        stands.stop();
    }

    /**
     * Job 23 from the launcher: Splash's "Enter bridge" opens the bridge form; a wrong password gets the server's
     * refusal and the form again; the right one is authorized and the loader opens the bridge orders. A second start
     * (a new process) with the saved account goes through the form, which submits itself, to the loader.
     */
    @Test
    public void bridgeLoginFromTheStart() throws Exception {
        IntroActivity intro = launch(true);
        Intent formIntent = Stands.next(intro, SettingsBridgeActivity.class);
        SettingsBridgeActivity form = Robolectric.buildActivity(SettingsBridgeActivity.class, formIntent).setup().get();
        ((EditText) form.findViewById(R.id.callidEdit)).setText("5001");
        ((EditText) form.findViewById(R.id.passwdEdit)).setText("wrong");
        ((EditText) form.findViewById(R.id.ownPhoneEdit)).setText("+7 (900) 555-66-77");
        form.findViewById(R.id.okButton).performClick();
        Stands.returnResult(intro, formIntent, form);

        Intent again = Stands.awaitNext(intro, AuthBridgeActivity.class);
        assertEquals(intro.getString(R.string.BAEC_DRIVER_WRONG_PASSWORD), ShadowToast.getTextOfLatestToast());
        AuthBridgeActivity auth = Robolectric.buildActivity(AuthBridgeActivity.class, again).setup().get();
        assertEquals(auth.getString(R.string.bridge_auth_wrong_credentials),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_msg)).getText().toString());
        ((EditText) auth.findViewById(R.id.passwdEdit)).setText("most1");
        auth.findViewById(R.id.okButton).performClick();
        Stands.returnResult(intro, again, auth);
        assertEquals(BridgeOrdersActivity.class.getName(), runBridgeLoader(Stands.awaitNext(intro, LoadActivity.class)).getComponent().getClassName());
        assertNotNull(bridge.session(5001));

        clearSession();
        intro = launch(false);
        Intent saved = Stands.next(intro, SettingsBridgeActivity.class);
        Stands.returnResult(intro, saved, Robolectric.buildActivity(SettingsBridgeActivity.class, saved).setup().get());
        assertEquals(BridgeOrdersActivity.class.getName(), runBridgeLoader(Stands.awaitNext(intro, LoadActivity.class)).getComponent().getClassName());
    }

    /** Leaving the bridge (its menu's "leave"): the start goes to the taxi login, though the bridge account stays saved. */
    @Test
    public void leavingTheBridgeOpensTheTaxiLogin() throws Exception {
        savedAccount("most1");
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, IntroActivity.newIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        Intent splashIntent = Stands.next(intro, SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        assertEquals(com.jaldario.taxi.activities.AuthActivity.class.getName(), Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        Stands.returnResult(intro, splashIntent, splash);
        assertEquals("no bridge form", null, Shadows.shadowOf(intro).getNextStartedActivity());
    }

    /** The launcher and its Splash: "Enter bridge" tapped, or (tap = false) Splash leaves by itself with a saved login. */
    private static IntroActivity launch(boolean tap) {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Intent splashIntent = Stands.next(intro, SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        if (tap) {
            splash.findViewById(R.id.btn_enter_bridge).performClick();
        }
        Stands.returnResult(intro, splashIntent, splash);
        return intro;
    }

    /** The bridge loader with its start requirements, up to the screen it opens; returns that screen's intent. */
    private static Intent runBridgeLoader(Intent load) throws Exception {
        LoadActivity loader = Robolectric.buildActivity(LoadActivity.class, load).setup().get();
        StartJobsTest.passRequirements(loader);
        Stands.waitUntil("the loader's end", 10000, () -> Shadows.shadowOf(loader).peekNextStartedActivity() != null);
        return Shadows.shadowOf(loader).getNextStartedActivity();
    }

    /** The bridge session cookie is process-wide: a new process has none. */
    private static void clearSession() throws ReflectiveOperationException {
        java.lang.reflect.Field cookie = com.jaldario.network.ServerApiImpl.class.getDeclaredField("sessionCookie");
        cookie.setAccessible(true);
        cookie.set(null, "");
    }

    /** Job 23, refusal: a wrong password shows the "wrong settings" banner, which opens the log-in form. */
    @Test
    public void wrongPasswordOffersTheLoginForm() throws Exception {
        savedAccount("wrong");
        BridgeOrdersActivity screen = openOrders().get();
        View banner = screen.findViewById(R.id.wrapperDriverWrongSettings);
        Stands.waitUntil("the wrong-settings banner", 10000, () -> banner.getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.buttonDriverWrongSettings).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(AuthBridgeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Job 25: the free orders of the bridge are listed; taking one answers newAction and the order is ours. */
    @Test
    public void freeOrderIsListedAndTaken() throws Exception {
        savedAccount("most1");
        ActivityController<BridgeOrdersActivity> screen = openOrders();
        fixAtIzhevsk(screen.get());
        Stands.waitUntil("the position", 10000, () -> service.get().getGpsPosition() != null);
        BridgeOrder order = firstFreeOrder(screen);
        take(screen, order);
        assertTrue("the card's distance to the client: " + cardDistance, cardDistance.matches("~\\d+[.,]\\d km"));
        assertTrue("the cost of taking it, 3050 kopecks: " + takeConfirm, takeConfirm.contains("30.5"));
        assertEquals("ORDER_IS_TAKEN", bridge.orderState(order.getId()));
        assertEquals(Integer.valueOf(5001), bridge.holder(order.getId()));
    }

    /**
     * Job 24: the desired city's info (its cost) shows; the picker leads with the bridge's home city; the city is
     * searched on the bridge's city list, picked and sent to the bridge; after a new start the screen shows it.
     */
    @Test
    public void desiredCityIsSentToTheBridge() throws Exception {
        savedAccount("most1");
        ActivityController<BridgeOrdersActivity> screen = openOrders();
        Stands.waitUntil("the home city from the bridge", 10000, () -> service.get().getHomeCity() != null);
        screen.get().findViewById(R.id.buttonDesiredPlace).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog info = ((androidx.fragment.app.DialogFragment) screen.get().getSupportFragmentManager()
                .findFragmentByTag(com.jaldario.taxi.bridge.activities.BridgeInfoDialogFragment.class.getCanonicalName())).requireDialog();
        TextView cost = info.findViewById(R.id.textView);
        Stands.waitUntil("the info text", 10000, () -> "Взятие заказа в желаемый город: 20 руб.".contentEquals(cost.getText()));
        info.findViewById(R.id.okButton).performClick();
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.DialogFragment picker = (androidx.fragment.app.DialogFragment) screen.get()
                .getSupportFragmentManager().findFragmentByTag(CityPickerDialogFragment.class.getCanonicalName());
        android.app.Dialog dialog = picker.requireDialog();
        ListView cities = dialog.findViewById(R.id.listView);
        assertEquals("Ижевск", ((com.jaldario.data.compatibility.CityWrapper) cities.getAdapter().getItem(0)).getShortCity());
        ((EditText) dialog.findViewById(R.id.editText)).setText("Сарап");
        Stands.waitUntil("the found city", 10000, () -> cities.getAdapter().getCount() == 1
                && "Сарапул".equals(((com.jaldario.data.compatibility.CityWrapper) cities.getAdapter().getItem(0)).getShortCity()));
        cities.performItemClick(null, 0, 0);
        dialog.findViewById(R.id.okButton).performClick();
        Stands.waitUntil("the desired city on the bridge", 10000, () -> bridge.session(5001).desiredCity != null);
        assertEquals("Сарапул, Удмуртская Республика", bridge.session(5001).desiredCity);

        screen.pause().stop().destroy();
        service.destroy();
        clearSession();
        ActivityController<BridgeOrdersActivity> again = openOrders();
        fixAtIzhevsk(again.get());
        Stands.waitUntil("the position", 10000, () -> service.get().getGpsPosition() != null);
        // the button shows with a known position, at the latest on the bridge's next poll (10 s)
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        TextView city = again.get().findViewById(R.id.buttonDesiredPlace);
        Stands.waitUntil("the saved desired city shown", 10000, () -> city.isShown()
                && again.get().getString(R.string.desired_city, "Сарапул").contentEquals(city.getText()));
    }

    /**
     * Jobs 26 and 27: taken, the order opens its state screen; its buttons step it on the bridge: arrived, client in
     * car, done; GPS goes up; with the client in the car "on map" routes the installed navigator to the destination.
     */
    @Test
    public void takenOrderRunsToTheEnd() throws Exception {
        savedAccount("most1");
        ActivityController<BridgeOrdersActivity> screen = openOrders();
        BridgeOrder order = firstFreeOrder(screen);
        take(screen, order);

        ActivityController<BridgeOrderStateActivity> state =
                Robolectric.buildActivity(BridgeOrderStateActivity.class, started(BridgeOrderStateActivity.class, "ORDER_IS_TAKEN")).setup();
        tap(state, R.id.taximeter, order, "WAITING_THE_CLIENT");
        tap(state, R.id.taximeter, order, "CLIENT_IN_CAR");

        fixAtIzhevsk(screen.get());
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS); // the service's next poll
        Stands.waitUntil("a GPS fix on the bridge", 25000, () -> !bridge.session(5001).gps.isEmpty());
        assertEquals(56.85, bridge.session(5001).gps.get(0)[0], 1e-6);

        MapsJobsTest.install("ru.yandex.yandexnavi", "Yandex.Navigator", new IntentFilter("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP"));
        AppConfig.setMapPackage(screen.get(), "ru.yandex.yandexnavi");
        state.get().findViewById(R.id.onMap).performClick();
        Intent route = Shadows.shadowOf(state.get()).getNextStartedActivity();
        assertEquals("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP", route.getAction());
        assertEquals(order.getPointTo().getLatitude(), route.getDoubleExtra("lat_to", 0), 1e-6);
        assertEquals(order.getPointTo().getLongitude(), route.getDoubleExtra("lon_to", 0), 1e-6);

        tap(state, R.id.buttonClose, order, "ORDER_IS_SUCCESSFUL");
        assertTrue(state.get().isFinishing());
    }

    /** Jobs 19 and 17: the next poll fetches a dispatcher's message and it pops up; the driver answers with a canned message. */
    @Test
    public void dispatcherMessagePopsUpAndIsAnsweredWithACannedOne() throws Exception {
        savedAccount("most1");
        openOrders();
        Stands.waitUntil("the bridge online", 10000, () -> service.get().isOnline());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(RuntimeEnvironment.getApplication(), BridgeOuterService.class);
        Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(List.of(running));

        bridge.messageToDriver(5001, 0, "Подъедьте к вокзалу");
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS); // the service's next poll
        NewMessageActivity popUp = Robolectric.buildActivity(NewMessageActivity.class, started(NewMessageActivity.class, null)).setup().get();
        TextView text = popUp.findViewById(R.id.messageText);
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        Stands.waitUntil("the message shown", 10000, () -> "Подъедьте к вокзалу".contentEquals(text.getText()));

        popUp.findViewById(R.id.sendAnswer).performClick();
        SendMessageActivity canned = Robolectric.buildActivity(SendMessageActivity.class,
                Shadows.shadowOf(popUp).getNextStartedActivityForResult().intent).setup().get();
        GridView grid = canned.findViewById(R.id.messagesLayout);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.text_msg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        String answer = canned.getResources().getStringArray(R.array.Standard_messages)[0];
        Stands.waitUntil("the answer on the bridge", 10000, () -> bridge.session(5001).messages.contains(answer));
        Stands.waitUntil("the screen closed once the bridge took it", 10000, canned::isFinishing);
    }

    /**
     * Jobs 21, 28 and 29 from the bridge menu: the alarm with the position goes to the bridge; "Personal account" loads
     * the bridge's portal page for the account and its password; "top up" opens the payment screen.
     */
    @Test
    public void menuSendsTheAlarmAndOpensTheTopUp() throws Exception {
        savedAccount("most1");
        ActivityController<BridgeOrdersActivity> screen = openOrders();
        Stands.waitUntil("the bridge online", 10000, () -> service.get().isOnline());
        fixAtIzhevsk(screen.get());
        Stands.waitUntil("the position", 10000, () -> service.get().getGpsPosition() != null);

        screen.get().findViewById(R.id.buttonAboutBridge).performClick();
        MainMenuBridgeActivity menu = Robolectric.buildActivity(MainMenuBridgeActivity.class,
                Shadows.shadowOf(screen.get()).getNextStartedActivityForResult().intent).setup().get();
        Shadows.shadowOf(menu).clickMenuItem(R.id.alarmItem);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Stands.waitUntil("the alarm on the bridge", 10000, () -> !bridge.session(5001).messages.isEmpty());
        assertEquals("Alarm (56.850000; 53.210000)", bridge.session(5001).messages.get(0));

        Stands.menuItem(menu.findViewById(R.id.buttonsLayout), 1).performClick();
        WebBrowserActivity cabinet = Robolectric.buildActivity(WebBrowserActivity.class,
                Shadows.shadowOf(menu).getNextStartedActivity()).setup().get();
        String url = Shadows.shadowOf((WebView) cabinet.findViewById(R.id.webView)).getLastLoadedUrl();
        stands.hosts.listenHttp(80);
        assertTrue(Stands.page(url).contains("Новости"));

        Stands.menuItem(menu.findViewById(R.id.buttonsLayout), 3).performClick();
        Intent pay = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(BridgePaymentActivity.class.getName(), pay.getComponent().getClassName());
        Robolectric.buildActivity(BridgePaymentActivity.class, pay).setup();
    }

    /** The first of the stand-in's two free orders, once the orders screen lists them. */
    private static BridgeOrder firstFreeOrder(ActivityController<BridgeOrdersActivity> screen) throws InterruptedException {
        ListView list = screen.get().findViewById(R.id.listView);
        Stands.waitUntil("the free orders", 10000, () -> list.getAdapter().getCount() == 2);
        return first(list);
    }

    private static BridgeOrder first(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            BridgeOrder o = (BridgeOrder) list.getAdapter().getItem(i);
            if (o.getId() == 9101) {
                return o;
            }
        }
        throw new AssertionError("order 9101 not listed");
    }

    /** The bridge account that a bridge login leaves saved: contract 5001, the phone, and the bridge as the primary mode. */
    private static void savedAccount(String password) {
        repository().saveCredentials("5001", password, "79005556677");
        repository().setTaxiPrimary(com.jaldario.db.TaxiPreferences.TYPE_SECOND);
    }

    private static AppDependencies repository() {
        return KoinJavaComponent.get(AppDependencies.class);
    }

    private ServiceController<BridgeOuterService> service;

    /** The bridge screen of the standalone bridge login, on the service the loader started, run as the host would. */
    private ActivityController<BridgeOrdersActivity> openOrders() {
        service = Robolectric.buildService(BridgeOuterService.class,
                new Intent(RuntimeEnvironment.getApplication(), BridgeOuterService.class).setAction(BridgeOuterService.getAction()))
                .create().startCommand(0, 1);
        app.setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BridgeOuterService.class),
                service.get().onBind(new Intent()));
        ActivityController<BridgeOrdersActivity> screen = Robolectric.buildActivity(BridgeOrdersActivity.class).setup();
        runStartedService();
        return screen;
    }

    /**
     * The driver opens the order's card and takes it: the confirmation, the reCAPTCHA (the Play services stand-in),
     * then the card's answer goes back to the orders screen, which hands it to the service.
     */
    private void take(ActivityController<BridgeOrdersActivity> screen, BridgeOrder order) throws Exception {
        ListView list = screen.get().findViewById(R.id.listView);
        int row = 0;
        while (((BridgeOrder) list.getAdapter().getItem(row)).getId() != order.getId()) {
            row++;
        }
        list.performItemClick(null, row, row);
        Intent card = Shadows.shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertEquals(OrderActivity.class.getName(), card.getComponent().getClassName());
        screen.pause();
        ActivityController<OrderActivity> orderCard = Robolectric.buildActivity(OrderActivity.class, card).setup();
        cardDistance = Stands.texts(orderCard.get().findViewById(R.id.customer_distance_row)).trim();
        withTag(orderCard.get().getWindow().getDecorView(), (byte) -2).performClick();
        takeConfirm = Stands.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        Stands.returnResult(screen.get(), card, orderCard.get());
        orderCard.pause().stop().destroy();
        screen.resume();
        runStartedService();
        Stands.waitUntil("the order taken " + bridge.requests(), 10000, () -> Integer.valueOf(5001).equals(bridge.holder(order.getId())));
    }

    /** The distance to the client that the last taken order's card showed. */
    private String cardDistance;
    /** The texts of the last take's confirmation. */
    private String takeConfirm;

    /** The shown view that carries the answer tag. */
    private static View withTag(View view, byte tag) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (Byte.valueOf(tag).equals(view.getTag())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withTag(((ViewGroup) view).getChildAt(i), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The driver presses a button of the state screen; the bridge moves the order and the screen gets its next state. */
    private void tap(ActivityController<BridgeOrderStateActivity> state, int button, BridgeOrder order, String next) throws Exception {
        assertTrue(((android.widget.TextView) state.get().findViewById(button)).getText() + " is disabled",
                state.get().findViewById(button).isEnabled());
        state.get().findViewById(button).performClick();
        runStartedService();
        Stands.waitUntil(next + " on the bridge", 10000, () -> next.equals(bridge.orderState(order.getId())));
        state.newIntent(started(BridgeOrderStateActivity.class, next));
    }

    /** The newest start of the screen (with that order state, if given) by the app, as the host receives it. */
    private Intent started(Class<?> screen, String orderState) throws Exception {
        Intent[] found = {null};
        Stands.waitUntil(screen.getSimpleName() + " started " + orderState, 10000, () -> {
            for (Intent i = app.getNextStartedActivity(); i != null; i = app.getNextStartedActivity()) {
                if (screen.getName().equals(i.getComponent().getClassName())
                        && (orderState == null || orderState.equals(String.valueOf(i.getSerializableExtra("order_state"))))) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Runs the service commands the screens started, in order, as the host would. */
    private void runStartedService() {
        Intent next = app.getNextStartedService();
        assertNotNull("no service started", next);
        for (int id = 1; next != null; next = app.getNextStartedService(), id++) {
            assertEquals(BridgeOuterService.class.getName(), next.getComponent().getClassName());
            service.withIntent(next).startCommand(0, id);
        }
    }

    /** The GPS reports a fix in Izhevsk (56.85, 53.21). */
    private static void fixAtIzhevsk(Context context) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(56.85);
        fix.setLongitude(53.21);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Shadows.shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }
}
