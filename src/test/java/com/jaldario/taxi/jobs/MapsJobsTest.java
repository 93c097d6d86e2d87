/*
 * Runs the navigate-to-client job end to end under Robolectric: each test starts the Stands, logs
 * in and connects through the OrdersJobsTest helpers, has dispatch assign or offer an order, then
 * drives the real screens. The first test installs two map apps into the shadow package manager,
 * picks one in the chooser dialog with "remember" ticked, and checks that the route intent goes to
 * that app and that the next tap skips the chooser. The second test runs the built-in map on
 * MapEngine's shadows, feeds a GPS fix, and reads the annotation plugin's symbols by reflection to
 * find the client and driver markers.
 */
package com.jaldario.taxi.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.collection.LongSparseArray;

import com.google.gson.Gson;
import com.jaldario.db.PreferenceStorage;
import com.jaldario.network.responses.CityDataResponse;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.activities.CurrentOrderActivity;
import com.jaldario.taxi.activities.OrderActivity;
import com.jaldario.taxi.activities.OsmMapActivity;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.program.CurrentOrder;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.utils.intents.ChooserItem;
import com.jaldario.taxi.utils.intents.map.MapChooserDialog;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Job 27: navigate to the client in a maps app (chooser, remembered app) or on the built-in map. */
@RunWith(RobolectricTestRunner.class)
public class MapsJobsTest {
    /**
     * The car's call id, under which dispatch assigns or offers each order here.
     */
    private static final int CALL_ID = 1234;
    /**
     * Used both as the installed package and as the package of the activity the route must start.
     */
    private static final String YANDEX_NAVI = "ru.yandex.yandexnavi";
    private static final String GOOGLE_MAPS = "com.google.android.apps.maps";
    private Stands stands;

    @Before
    public void setUp() throws Exception {
        stands = Stands.start();
        // Both location permissions are granted before any screen is built, for every test in the
        // class.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        // JUnit runs this even when a test fails, so the Stands never outlive their test.
        stands.stop();
    }

    /** Job 27: "on map" of the current order offers the installed map apps; the remembered pick opens directly next time. */
    @Test
    public void chosenNavigatorIsRememberedForTheNextRoute() throws Exception {
        OrdersJobsTest.saveLogin(stands);
        OrdersJobsTest.connect(stands);
        // The boolean result is asserted so that a refused assignment fails here rather than as a
        // timeout in the wait below.
        assertTrue(stands.dispatch.assignOrder(CALL_ID, 5101, 600));
        // The screen is built only once the app holds order 5101 as its current order.
        Stands.waitUntil("the current order", 10000, () -> CurrentOrder.getCurrentOrderId() == 5101);
        CurrentOrderActivity screen = Robolectric.buildActivity(CurrentOrderActivity.class, OrdersJobsTest.nextActivity()).setup().get();
        // Yandex.Navigator answers its own route action, Google Maps a plain VIEW of a geo: URI;
        // the chooser is expected to list both.
        install(YANDEX_NAVI, "Yandex.Navigator", new IntentFilter("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP"));
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addDataScheme("geo");
        install(GOOGLE_MAPS, "Google Maps", geo);

        screen.findViewById(R.id.onMap).performClick();
        // The click's work is posted to the main looper; idling runs it so the dialog fragment is
        // committed before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        MapChooserDialog chooser = (MapChooserDialog) screen.getSupportFragmentManager()
                .findFragmentByTag(MapChooserDialog.class.getCanonicalName());
        assertNotNull("the map chooser", chooser);
        ListView list = chooser.getDialog().findViewById(R.id.listView);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            labels.add(((ChooserItem) list.getAdapter().getItem(i)).getLabel());
        }
        assertTrue(labels.toString(), labels.contains("Yandex.Navigator") && labels.contains("Google Maps"));

        CheckBox remember = chooser.getDialog().findViewById(R.id.checkBox);
        // The box is ticked before the row is picked, so this pick is the one to be remembered.
        remember.performClick();
        int row = labels.indexOf("Yandex.Navigator");
        // performItemClick needs a row view, taken from the adapter; the row index is passed as
        // both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // second tap's start.
        Intent route = shadowOf(screen).getNextStartedActivity();
        DetailedOrder order = CurrentOrder.getCurrentOrder();
        assertRouteToClient(route, order);
        // A dialog that is gone (null) counts as closed too.
        assertFalse(chooser.getDialog() != null && chooser.getDialog().isShowing());

        screen.findViewById(R.id.onMap).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertRouteToClient(shadowOf(screen).getNextStartedActivity(), order);
        assertNull("no chooser the second time", screen.getSupportFragmentManager()
                .findFragmentByTag(MapChooserDialog.class.getCanonicalName()));
    }

    /** Job 27: "show on map" of an offered order opens the built-in map with the client's and the driver's markers. */
    @Test
    @Config(shadows = {MapEngine.Surface.class, MapEngine.Core.class})
    public void builtInMapShowsClientAndDriver() throws Exception {
        OrdersJobsTest.saveLogin(stands);
        OrdersJobsTest.connect(stands);
        // An offer, unlike an assignment, reaches the app as a started NewOrdersService, which the
        // wait below looks for.
        assertTrue(stands.dispatch.offerOrder(CALL_ID, 5401));
        Stands.waitUntil("the offer", 10000, () -> OrdersJobsTest.hasService(com.jaldario.taxi.services.NewOrdersService.class));
        Intent offer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric does not run started services by itself, so the test runs the captured
        // intent: flags 0, start id 1.
        Robolectric.buildService(com.jaldario.taxi.services.NewOrdersService.class, offer).create().startCommand(0, 1);
        OrderActivity card = Robolectric.buildActivity(OrderActivity.class, OrdersJobsTest.nextActivity()).setup().get();

        shadowOf(card).clickMenuItem(R.id.showOnMap);
        // The map is opened for a result, so its intent is read from the for-result record.
        Intent map = shadowOf(card).getNextStartedActivityForResult().intent;
        assertEquals(OsmMapActivity.class.getName(), map.getComponent().getClassName());
        ActivityController<OsmMapActivity> screen = Robolectric.buildActivity(OsmMapActivity.class, map).setup();
        // The fix comes after setup; the driver marker is expected at exactly these coordinates.
        location(56.8456, 53.2001);
        // Markers appear only after the style load the Core shadow posts to the main looper, hence
        // the polling.
        Stands.waitUntil("the client's and the driver's markers", 15000,
                () -> marker(screen.get(), "marker-icon-customer") != null && marker(screen.get(), "marker-icon-driver") != null);

        DetailedOrder order = (DetailedOrder) map.getSerializableExtra("order");
        assertEquals(5401, order.getId());
        LatLng client = marker(screen.get(), "marker-icon-customer").getLatLng();
        assertEquals(order.getPoint().getLatitude(), client.getLatitude(), 1e-6);
        assertEquals(order.getPoint().getLongitude(), client.getLongitude(), 1e-6);
        LatLng driver = marker(screen.get(), "marker-icon-driver").getLatLng();
        assertEquals(56.8456, driver.getLatitude(), 1e-6);
        assertEquals(53.2001, driver.getLongitude(), 1e-6);
        // Exactly two symbols: one client and one driver marker, nothing more.
        assertEquals(2, symbols(screen.get()).size());
        // The map screen is taken through pause, stop and destroy before tearDown stops the
        // Stands.
        screen.pause().stop().destroy();
    }

    // ---- the user's and the host's steps ----

    /** Yandex.Navigator's route to the client's pickup point, started in that app. */
    private static void assertRouteToClient(Intent route, DetailedOrder order) {
        assertNotNull("an app started", route);
        // install names each app's activity package + ".Main", so this is
        // "ru.yandex.yandexnavi.Main".
        assertEquals(new ComponentName(YANDEX_NAVI, YANDEX_NAVI + ".Main"), route.getComponent());
        assertEquals("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP", route.getAction());
        // A missing extra reads as 0, which fails unless the pickup point itself lies at 0.
        assertEquals(order.getPoint().getLatitude(), route.getDoubleExtra("lat_to", 0), 1e-6);
        assertEquals(order.getPoint().getLongitude(), route.getDoubleExtra("lon_to", 0), 1e-6);
    }

    /** An app on the device with one activity that takes the given intents. */
    static void install(String packageName, String label, IntentFilter filter) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = packageName;
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = packageName;
        // The label is set as nonLocalizedLabel, which is what the package manager returns as the
        // app's label with no resources to load.
        pkg.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(pkg);
        ComponentName activity = new ComponentName(packageName, packageName + ".Main");
        // The activity must be registered before an intent filter can be attached to it.
        pm.addActivityIfNotPresent(activity);
        // Implicit intents resolved for startActivity need CATEGORY_DEFAULT; note the caller's
        // filter object is changed.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(activity, filter);
    }

    /** The map's marker with this icon, as the annotation plugin holds it (the renderer draws nothing here). */
    private static Symbol marker(OsmMapActivity map, String icon) {
        // Scans the symbols in order and returns the first whose icon name equals the given one,
        // or null if none does.
        LongSparseArray<Symbol> symbols = symbols(map);
        for (int i = 0; i < symbols.size(); i++) {
            if (icon.equals(symbols.valueAt(i).getIconImage())) {
                return symbols.valueAt(i);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static LongSparseArray<Symbol> symbols(OsmMapActivity map) {
        // symbolManager is a private field read by reflection; while it is still null an empty
        // array is returned, so the polling predicate sees no markers instead of throwing.
        SymbolManager manager = ReflectionHelpers.getField(map, "symbolManager");
        return manager == null ? new LongSparseArray<>() : (LongSparseArray<Symbol>) manager.getAnnotations();
    }

    private static void location(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // Accuracy of 5 m; the time is set on both clocks, wall and elapsed realtime, so the fix
        // reads as fresh.
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow location manager delivers the fix to the listeners registered with it.
        shadowOf(manager).simulateLocation(fix);
    }
}
