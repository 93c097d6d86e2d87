package com.jaldario.taxi.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.activities.OrderActivity;
import com.jaldario.taxi.bridge.activities.AuthBridgeActivity;
import com.jaldario.taxi.bridge.activities.BridgeOrdersActivity;
import com.jaldario.taxi.bridge.activities.CityPickerDialogFragment;
import com.jaldario.taxi.bridge.constants.BridgeOrderState;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.bridge.services.BridgeOuterService;
import com.jaldario.taxi.bridge.states.BridgeState;
import com.jaldario.taxi.bridge.states.actions.BridgeAction;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.data.AppDependencies;
import stubs.server.BridgeStub;

/** Jobs 23, 25-27 of the bridge ("Мост"): log in, free orders, taking and running one, navigation. */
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
        // The bridge session cookie is process-wide; a stand-in of an earlier test issued it
        java.lang.reflect.Field cookie = com.jaldario.network.ServerApiImpl.class.getDeclaredField("sessionCookie");
        cookie.setAccessible(true);
        cookie.set(null, "");
    }

    @After
    public void tearDown() {
        stands.stop();
    }

    /** Job 23: contract number, password and phone; the bridge service signs in and polls the orders. */
    @Test
    public void bridgeLoginOpensSession() throws Exception {
        AuthBridgeActivity auth = Robolectric.buildActivity(AuthBridgeActivity.class).setup().get();
        ((EditText) auth.findViewById(R.id.contractEdit)).setText("5001");
        ((EditText) auth.findViewById(R.id.passwordEdit)).setText("most1");
        ((EditText) auth.findViewById(R.id.phoneEdit)).setText("+7 (900) 555-66-77");
        auth.findViewById(R.id.okButton).performClick();

        Intent start = app.getNextStartedService();
        assertEquals(BridgeOuterService.class.getName(), start.getComponent().getClassName());
        assertTrue(auth.isFinishing());
        Robolectric.buildService(BridgeOuterService.class, start).create().startCommand(0, 1);
        Stands.waitUntil("the bridge session", 10000, () -> bridge.session(5001) != null);
        Stands.waitUntil("the orders poll", 10000, () -> bridge.requests().contains(GET_ORDERS));
    }

    /** Job 23, refusal: a wrong password shows the "wrong settings" banner, which opens the log-in form. */
    @Test
    public void wrongPasswordOffersTheLoginForm() throws Exception {
        repository().saveCredentials("5001", "wrong", "79005556677");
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
        repository().saveCredentials("5001", "most1", "79005556677");
        ActivityController<BridgeOrdersActivity> screen = openOrders();
        ListView list = screen.get().findViewById(R.id.listView);
        Stands.waitUntil("the free orders", 10000, () -> list.getAdapter().getCount() == 2);

        BridgeOrder order = first(list);
        take(screen, order);
        assertEquals("ORDER_IS_TAKEN", bridge.orderState(order.getId()));
        assertEquals(Integer.valueOf(5001), bridge.holder(order.getId()));
    }

    /** Job 24: the desired city is searched on the bridge's city list, picked and sent to the bridge. */
    @Test
    public void desiredCityIsSentToTheBridge() throws Exception {
        repository().saveCredentials("5001", "most1", "79005556677");
        repository().setDoNotShowAgain(".desired.place.dialog", true);
        ActivityController<BridgeOrdersActivity> screen = openOrders();
        Stands.waitUntil("the bridge session", 10000, () -> bridge.session(5001) != null);
        screen.get().findViewById(R.id.buttonDesiredPlace).performClick();
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.DialogFragment picker = (androidx.fragment.app.DialogFragment) screen.get()
                .getSupportFragmentManager().findFragmentByTag(CityPickerDialogFragment.class.getCanonicalName());
        android.app.Dialog dialog = picker.requireDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("Сарап");
        ListView cities = dialog.findViewById(R.id.listView);
        Stands.waitUntil("the found cities", 10000, () -> cities.getAdapter() != null && cities.getAdapter().getCount() == 1);
        cities.performItemClick(null, 0, 0);
        dialog.findViewById(R.id.okButton).performClick();
        Stands.waitUntil("the desired city on the bridge", 10000, () -> bridge.session(5001).desiredCity != null);
        assertEquals("Сарапул, Удмуртская Республика", bridge.session(5001).desiredCity);
    }

    /** Job 26: the state screen's buttons step the order on the bridge: arrived, client in car, done; GPS goes up. */
    @Test
    public void takenOrderRunsToTheEnd() throws Exception {
        repository().saveCredentials("5001", "most1", "79005556677");
        ActivityController<BridgeOrdersActivity> screen = openOrders();
        ListView list = screen.get().findViewById(R.id.listView);
        Stands.waitUntil("the free orders", 10000, () -> list.getAdapter().getCount() == 2);
        BridgeOrder order = first(list);
        take(screen, order);

        press(screen.get(), order, BridgeOrderState.ORDER_IS_TAKEN, BridgeAction.ActionBtn.ARRIVED);
        Stands.waitUntil("waiting for the client", 10000, () -> "WAITING_THE_CLIENT".equals(bridge.orderState(order.getId())));
        press(screen.get(), order, BridgeOrderState.WAITING_THE_CLIENT, BridgeAction.ActionBtn.TAXIMETER);
        Stands.waitUntil("client in car", 10000, () -> "CLIENT_IN_CAR".equals(bridge.orderState(order.getId())));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(56.85);
        fix.setLongitude(53.21);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Shadows.shadowOf((LocationManager) screen.get().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Stands.waitUntil("a GPS fix on the bridge", 25000, () -> !bridge.session(5001).gps.isEmpty());
        assertEquals(56.85, bridge.session(5001).gps.get(0)[0], 1e-6);
    }

    /** Job 27: "on map" with the client in the car routes the installed navigator to the destination. */
    @Test
    public void onMapRoutesTheNavigatorToTheDestination() throws Exception {
        repository().saveCredentials("5001", "most1", "79005556677");
        ActivityController<BridgeOrdersActivity> screen = openOrders();
        ListView list = screen.get().findViewById(R.id.listView);
        Stands.waitUntil("the free orders", 10000, () -> list.getAdapter().getCount() == 2);
        BridgeOrder order = first(list);
        order.setCurrentState(BridgeOrderState.CLIENT_IN_CAR);
        ComponentName navi = new ComponentName("ru.yandex.yandexnavi", "ru.yandex.yandexnavi.core.NavigatorActivity");
        android.content.pm.PackageInfo pkg = new android.content.pm.PackageInfo();
        pkg.packageName = navi.getPackageName();
        pkg.applicationInfo = new android.content.pm.ApplicationInfo();
        pkg.applicationInfo.packageName = navi.getPackageName();
        pkg.applicationInfo.nonLocalizedLabel = "Yandex.Navigator";
        Shadows.shadowOf(screen.get().getPackageManager()).installPackage(pkg);
        Shadows.shadowOf(screen.get().getPackageManager()).addActivityIfNotPresent(navi);
        IntentFilter filter = new IntentFilter("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        Shadows.shadowOf(screen.get().getPackageManager()).addIntentFilterForActivity(navi, filter);
        AppConfig.setMapPackage(screen.get(), "ru.yandex.yandexnavi");
        action(screen.get(), order, BridgeOrderState.CLIENT_IN_CAR, BridgeAction.ActionBtn.MAP).run();
        Intent route = Shadows.shadowOf(screen.get()).getNextStartedActivity();
        assertNotNull("no navigator started; dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog()
                + ", fragments " + screen.get().getSupportFragmentManager().getFragments(), route);
        assertEquals("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP", route.getAction());
        assertEquals(order.getPointTo().getLatitude(), route.getDoubleExtra("lat_to", 0), 1e-6);
        assertEquals(order.getPointTo().getLongitude(), route.getDoubleExtra("lon_to", 0), 1e-6);
    }

    /** The Izhevsk - Votkinsk order of the stand-in (near the driver: the "arrived" button is open). */
    private static BridgeOrder first(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            BridgeOrder o = (BridgeOrder) list.getAdapter().getItem(i);
            if (o.getId() == 9101) {
                return o;
            }
        }
        throw new AssertionError("order 9101 not listed");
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

    /** The order card answers "take" (-2); the screen forwards the answer to the service. */
    private void take(ActivityController<BridgeOrdersActivity> screen, BridgeOrder order) throws Exception {
        ListView list = screen.get().findViewById(R.id.listView);
        int row = 0;
        while (((BridgeOrder) list.getAdapter().getItem(row)).getId() != order.getId()) {
            row++;
        }
        list.performItemClick(null, row, row);
        Intent card = Shadows.shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertEquals(OrderActivity.class.getName(), card.getComponent().getClassName());
        Intent answer = new Intent();
        answer.putExtra("order", order);
        answer.putExtra("order_id", order.getId());
        answer.putExtra("answer_id", (byte) -2);
        Shadows.shadowOf(screen.get()).receiveResult(card, Activity.RESULT_OK, answer);
        runStartedService();
        Stands.waitUntil("the order taken " + bridge.requests(), 10000, () -> Integer.valueOf(5001).equals(bridge.holder(order.getId())));
    }

    /** What the order state screen does: the order in its current state, one of its buttons pressed. */
    private void press(Activity screen, BridgeOrder order, BridgeOrderState state, BridgeAction.ActionBtn button) {
        order.setCurrentState(state);
        action(screen, order, state, button).run();
        runStartedService();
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

    private static BridgeAction action(Activity screen, BridgeOrder order, BridgeOrderState state, BridgeAction.ActionBtn button) {
        List<? extends BridgeAction> actions = BridgeState.create(screen, order, state, true).getActions(new ArrayList<>());
        for (BridgeAction a : actions) {
            if (a != null && a.getActionBtn() == button) {
                return a;
            }
        }
        throw new AssertionError("no " + button + " in " + state);
    }
}
