/*
 * Robolectric tests of the order flows run against the dispatch stub that Stands starts: free
 * orders of a parking, offered orders, pre-orders, the assigned order's stages and want home. A
 * test logs in through saveLogin and connect, which save settings pointing at the stub and start
 * NetworkService, then waits until the stub lists the driver online. Robolectric only records
 * started activities and services. So each step takes the next recorded intent, builds that screen
 * or service by hand, clicks it, and hands results back with passResult in the order the screens
 * were opened. Timed behaviour is driven by advancing the main looper's clock, and the stub's
 * records of replies and bookings decide each outcome.
 */
package com.jaldario.taxi.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jaldario.db.PreferenceStorage;
import com.jaldario.network.responses.CityDataResponse;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.activities.CurrentOrderActivity;
import com.jaldario.taxi.activities.FreeOrdersActivity;
import com.jaldario.taxi.activities.MainMenuActivity;
import com.jaldario.taxi.activities.OrderActivity;
import com.jaldario.taxi.activities.OrdersActivity;
import com.jaldario.taxi.activities.ParkingsActivity;
import com.jaldario.taxi.activities.WantHomeActivity;
import com.jaldario.taxi.net.packets.OrderReplyPacket;
import com.jaldario.taxi.program.CurrentOrder;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.services.NewOrdersService;
import com.jaldario.taxi.ui.ParkingInfoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Jobs 10-13 and 22: free orders of a parking, an offered order, pre-orders, the current order, want home. */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {
    /**
     * The driver's call sign, saved at login and looked up at the stub.
     */
    private static final int CALL_ID = 1234;
    private Stands stands;

    @Before
    public void setUp() throws Exception {
        stands = Stands.start();
    }

    @After
    public void tearDown() {
        stands.stop();
    }

    /** Job 10: a parking's tile lists its free orders; an answer in minutes takes one, which becomes the current order. */
    @Test
    public void freeOrderOfParkingIsTaken() throws Exception {
        ParkingsActivity parkings = loggedInParkings();
        // Parking 1's tile is found by walking the view tree, since tiles are matched by the
        // parking they hold rather than by a view id.
        View tile = tile(parkings, 1);
        ((ViewGroup) tile).getChildAt(0).performClick();
        Intent freeIntent = shadowOf(parkings).getNextStartedActivity();
        assertEquals(FreeOrdersActivity.class.getName(), freeIntent.getComponent().getClassName());
        FreeOrdersActivity free = Robolectric.buildActivity(FreeOrdersActivity.class, freeIntent).setup().get();
        ListView list = free.findViewById(R.id.listView);
        // The list fills from dispatch after the screen opens; the stub has two free orders at
        // parking 1.
        Stands.waitUntil("the parking's free orders", 10000, () -> list.getAdapter().getCount() == 2);

        Intent orderIntent = openRow(free, list, 5101);
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, orderIntent).setup().get();
        View minutes = order.findViewById(R.id.buttonOne);
        // Each minutes button carries its answer as a byte tag, and the reply at dispatch must
        // equal it.
        byte tag = (byte) minutes.getTag();
        minutes.performClick();
        // Taking an order may or may not ask for confirmation, so the dialog is clicked only when
        // it is showing.
        confirmIfAsked();
        // Results go back innermost first, from the order screen to the list and from the list to
        // the main screen, as the host would deliver them.
        passResult(order, free, orderIntent);
        passResult(free, parkings, freeIntent);

        // The stub's reply for order 5101 is awaited; null would mean nothing arrived.
        OrderReplyPacket reply = stands.dispatch.awaitReply(5101, 10000);
        assertNotNull("the answer reached dispatch", reply);
        assertEquals(tag, reply.reply);
        Stands.waitUntil("the current order", 10000, () -> CurrentOrder.getCurrentOrderId() == 5101);
        // Once the order is current, NetworkService opens its screen.
        assertEquals(CurrentOrderActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    /** Job 11: dispatch offers an order; NewOrdersService shows it and the driver answers in minutes. */
    @Test
    public void offeredOrderIsAnsweredInMinutes() throws Exception {
        login();
        // The offer makes NetworkService start NewOrdersService; runOffer runs that start, which
        // opens the order screen.
        ServiceController<NewOrdersService> service = runOffer(5401);
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, nextActivity()).setup().get();
        View minutes = order.findViewById(R.id.buttonTwo);
        byte tag = (byte) minutes.getTag();
        minutes.performClick();
        confirmIfAsked();
        // The answer click starts NewOrdersService again with the answer in its intent.
        Intent answer = nextService(NewOrdersService.class);
        // That intent goes to the same running service instance as a second start (id 2).
        service.withIntent(answer).startCommand(0, 2);

        OrderReplyPacket reply = stands.dispatch.awaitReply(5401, 10000);
        assertNotNull("the answer reached dispatch", reply);
        assertEquals(tag, reply.reply);
        Stands.waitUntil("the current order", 10000, () -> CurrentOrder.getCurrentOrderId() == 5401);
        // The promised minutes become the remaining time in milliseconds: a tag of 10 gives 10 *
        // 60 * 1000 = 600 000.
        assertEquals(tag * 60 * 1000L, CurrentOrder.getInstance().getRemainingTime());
    }

    /** Job 11: an offer left unanswered is answered by timeout (-1) when the saved timeout runs out. */
    @Test
    public void unansweredOfferTimesOut() throws Exception {
        login();
        ((PreferenceStorage) KoinJavaComponent.get(PreferenceStorage.class)).setTimeout(1);
        runOffer(5401);
        Stands.waitUntil("the timeout answer", 10000, () -> !stands.dispatch.replies().isEmpty());
        // The first reply at dispatch is the timeout code, and no order is assigned.
        assertEquals(OrderReplyPacket.REPLY_CODE_NEG1, stands.dispatch.replies().get(0).reply);
        assertNull(stands.dispatch.currentOrderOf(CALL_ID));
    }

    /** Job 12: pre-orders are asked for, one is taken; asking again at once is refused; later it is refused. */
    @Test
    public void preOrderIsTakenThenRefused() throws Exception {
        ParkingsActivity parkings = loggedInParkings();
        // buttonOne takes pre-order 5301, which is booked for the driver without becoming the
        // current order.
        answerPreOrder(parkings, R.id.buttonOne);
        // Integer.valueOf lets equals handle a null result while nothing is booked yet.
        Stands.waitUntil("the pre-order booked", 10000, () -> Integer.valueOf(CALL_ID).equals(stands.dispatch.preOrderTakenBy(5301)));
        assertNull("a pre-order is no current order", stands.dispatch.currentOrderOf(CALL_ID));

        // A second press before the query period has passed opens no list.
        parkings.findViewById(R.id.buttonPre).performClick();
        assertNull("too many requests: no list", shadowOf(parkings).peekNextStartedActivity());

        // The main looper is advanced one second past the query period so the next request is
        // allowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NetworkService.getInstance().getPreOrderQueryPeriod() + 1000));
        // buttonSix on the same pre-order answers with a refusal, which frees the booking.
        answerPreOrder(parkings, R.id.buttonSix);
        Stands.waitUntil("the pre-order freed", 10000, () -> stands.dispatch.preOrderTakenBy(5301) == null);
        java.util.List<OrderReplyPacket> replies = stands.dispatch.replies();
        // The last reply, the refusal, carries code NEG3.
        assertEquals(OrderReplyPacket.REPLY_CODE_NEG3, replies.get(replies.size() - 1).reply);
    }

    /**
     * Job 13: the assigned order: on place, a call to the client, then the client does not come until it is
     * called off; a restart in the last stage keeps its wait.
     */
    @Test
    public void currentOrderRunsToCallOff() throws Exception {
        login();
        // The stub assigns order 5101 to the driver; true means it accepted the assignment.
        assertTrue(stands.dispatch.assignOrder(CALL_ID, 5101, 600));
        Stands.waitUntil("the current order", 10000, () -> CurrentOrder.getCurrentOrderId() == 5101);
        Intent screen = nextActivity();
        assertEquals(CurrentOrderActivity.class.getName(), screen.getComponent().getClassName());
        CurrentOrderActivity activity = Robolectric.buildActivity(CurrentOrderActivity.class, screen).setup().get();
        CurrentOrder order = CurrentOrder.getInstance();

        activity.findViewById(R.id.onPlace).performClick();
        // Pressing on place moves the order's state at once, without waiting for dispatch.
        assertEquals(CurrentOrder.CurrentOrderState.OnPlaceConfirmed, state(order));
        activity.findViewById(R.id.callTheClient).performClick();
        Stands.waitUntil("the call at dispatch", 10000, () -> stands.dispatch.isAtClient(CALL_ID));

        // data.json orderTimeouts: not coming after 360 s, again after 240 s, called off after 180 s
        later(361);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wrapperNotComing).getVisibility());
        activity.findViewById(R.id.notComing).performClick();
        assertEquals(CurrentOrder.CurrentOrderState.NotComingConfirmed, state(order));
        later(241);
        activity.findViewById(R.id.notComing).performClick();
        assertEquals(CurrentOrder.CurrentOrderState.NotComingAgainConfirm, state(order));
        // the app restarts in this stage: the saved order comes back with the stage's wait still to run
        org.robolectric.util.ReflectionHelpers.setStaticField(CurrentOrder.class, "instance", null);
        CurrentOrder.restoreOnStart(KoinJavaComponent.get(app.data.AppDependencies.class));
        // later(181) then crosses the stage's 180 s wait, which the restored order keeps.
        assertEquals(CurrentOrder.CurrentOrderState.NotComingAgainConfirm, state(CurrentOrder.getInstance()));
        later(181);
        // When the last wait runs out, the order is dropped and its screen finishes.
        assertNull("the order is called off", CurrentOrder.getInstance());
        assertTrue(activity.isFinishing());
    }

    /** Job 22: want home from the main menu: a parking picked as home slot reaches dispatch, which counts one free use. */
    @Test
    public void wantHomeSlotReachesDispatch() throws Exception {
        login();
        // The menu's want-home info needs both the two remaining free uses and the parkings list
        // from dispatch.
        Stands.waitUntil("the want-home info", 10000, () -> NetworkService.getInstance().getRemainingOrders() == 2
                && NetworkService.getInstance().getParkings() != null);
        Activity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // The fifth menu button (index 4) opens want home.
        Stands.menuItem(menu.findViewById(R.id.buttonsLayout), 4).performClick();
        Activity home = Robolectric.buildActivity(WantHomeActivity.class, Stands.next(menu, WantHomeActivity.class)).setup().get();
        RecyclerView list = home.findViewById(R.id.parking_list);
        // A RecyclerView binds rows only once laid out, so it is measured and laid out at 1080 x
        // 1920; otherwise findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View airport = null;
        // Each bound row's checkbox is checked for the airport label; a later match would replace
        // an earlier one.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.widget.CheckBox item = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_check);
            if (item.getText().toString().startsWith("Аэропорт")) {
                airport = item;
            }
        }
        airport.performClick();
        // Idling runs the work the click posted before proceeding.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.btn_proceed).performClick();

        Stands.waitUntil("the slots at dispatch", 10000, () -> stands.dispatch.homeSlotsOf(CALL_ID) != null);
        // The stub received exactly one slot, 3, for the picked parking.
        assertArrayEquals(new int[] {3}, stands.dispatch.homeSlotsOf(CALL_ID));
        // Using want home spends one free use, taking the count from 2 to 1.
        Stands.waitUntil("one free use less", 10000, () -> NetworkService.getInstance().getRemainingOrders() == 1);
        // The screen closes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(home).getResultCode());
    }

    // ---- the user's and the host's steps ----

    /** The settings the login saves (address of dispatch, call sign, password), then NetworkService as the loader starts it. */
    private void login() throws Exception {
        saveLogin(stands);
        connect(stands);
    }

    /**
     * Package-visible and static so other job tests can log in the same way.
     */
    static void saveLogin(Stands stands) {
        PreferenceStorage prefs = KoinJavaComponent.get(PreferenceStorage.class);
        // The city data gives one loopback ip and the stub's port as tsPort, so NetworkService
        // connects to the stub.
        prefs.saveCityData(new Gson().fromJson("{\"success\":true,\"data\":{\"ips\":[\"127.0.0.1\"],\"tsPort\":\""
                + stands.dispatch.port() + "\",\"dpPort\":\"0\"}}", CityDataResponse.class));
        prefs.setCityId(1);
        prefs.setCallId(CALL_ID);
        prefs.setPassword("secret1");
        prefs.setTaxiDriverPhone("79001112233");
    }

    static void connect(Stands stands) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetworkService.class);
        Robolectric.buildService(NetworkService.class, intent).create().startCommand(0, 1);
        // Login counts as done only when the stub lists the driver, the service is logged in and
        // the parkings have arrived, since the tiles and menus read them.
        Stands.waitUntil("the login", 15000, () -> stands.dispatch.onlineDrivers().contains(CALL_ID)
                && NetworkService.getInstance().isLoggedIn() && NetworkService.getInstance().getParkings() != null);
    }

    /** The main screen, opened as the loader does while NetworkService logs in. */
    private ParkingsActivity loggedInParkings() throws Exception {
        saveLogin(stands);
        // The screen is built before connecting, so it sees the parkings arrive as in the loader's
        // flow.
        ParkingsActivity parkings = Robolectric.buildActivity(ParkingsActivity.class).setup().get();
        connect(stands);
        Stands.waitUntil("the parking tiles", 10000, () -> tile(parkings, 1) != null);
        // Starts queued while logging in are dropped so the next started activity is the one the
        // test clicks.
        shadowOf(parkings).clearNextStartedActivities();
        return parkings;
    }

    private static View tile(Activity activity, int number) {
        return find(activity.getWindow().getDecorView(), number);
    }

    /**
     * Walks the view tree depth-first and returns the first ParkingInfoView whose parking has the
     * given id, or null when there is none.
     */
    private static View find(View view, int number) {
        if (view instanceof ParkingInfoView && ((ParkingInfoView) view).getParking() != null
                && ((ParkingInfoView) view).getParking().getId() == number) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), number);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pre button, the row of pre-order 5301, then the answer button; the answer goes back to the main screen. */
    private void answerPreOrder(ParkingsActivity parkings, int button) throws Exception {
        parkings.findViewById(R.id.buttonPre).performClick();
        Intent listIntent = shadowOf(parkings).getNextStartedActivity();
        assertEquals(OrdersActivity.class.getName(), listIntent.getComponent().getClassName());
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class, listIntent).setup().get();
        ListView list = orders.findViewById(R.id.listView);
        Stands.waitUntil("the pre-orders", 10000, () -> list.getAdapter().getCount() == 1);
        // The stub's single pre-order is 5301.
        Intent orderIntent = openRow(orders, list, 5301);
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, orderIntent).setup().get();
        order.findViewById(button).performClick();
        confirmIfAsked();
        passResult(order, orders, orderIntent);
        passResult(orders, parkings, listIntent);
    }

    private static Intent openRow(Activity screen, ListView list, int orderId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((com.jaldario.taxi.data.DetailedOrder) list.getAdapter().getItem(i)).getId() == orderId) {
                // The row is clicked with its position also given as the item id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                Intent intent = shadowOf(screen).getNextStartedActivity();
                assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());
                return intent;
            }
        }
        // An order missing from the list fails the test.
        throw new AssertionError("no row of order " + orderId);
    }

    /** A finished screen's result, delivered to its opener as the host does. */
    private static void passResult(Activity finished, Activity opener, Intent request) {
        // A screen that has not finished has no result to pass.
        assertTrue(finished.isFinishing());
        shadowOf(opener).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static void confirmIfAsked() {
        // AlertDialogWrapper: a Dialog with btn_ok
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.findViewById(R.id.btn_ok).performClick();
        }
        // Idling the main looper runs what the click or dialog posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The offer arrives; the host runs the NewOrdersService that NetworkService starts. */
    private ServiceController<NewOrdersService> runOffer(int orderId) throws Exception {
        // true means the stub sent the offer to the connected driver.
        assertTrue(stands.dispatch.offerOrder(CALL_ID, orderId));
        // NetworkService starts NewOrdersService from its own thread, so the start is waited for.
        Stands.waitUntil("the offer", 10000, () -> hasService(NewOrdersService.class));
        Intent intent = nextService(NewOrdersService.class);
        return Robolectric.buildService(NewOrdersService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Drains the recorded service starts up to the first one for cls and leaves that one queued;
     * starts before it are discarded, and on no match the queue ends empty and false is returned.
     */
    static boolean hasService(Class<?> cls) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent next;
        while ((next = app.peekNextStartedService()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                return true;
            }
            app.getNextStartedService();
        }
        return false;
    }

    private static Intent nextService(Class<?> cls) {
        assertTrue("a start of " + cls.getSimpleName(), hasService(cls));
        // hasService has left the matching start at the head, so it is the one taken here.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    /** The next screen opened (NetworkService opens it from its network thread). */
    static Intent nextActivity() throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Waits because the start comes from another thread.
        Stands.waitUntil("a screen opened", 10000, () -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    private static CurrentOrder.CurrentOrderState state(CurrentOrder order) {
        // getOrderStatus reads the state through AppDependencies.
        return order.getOrderStatus(KoinJavaComponent.get(app.data.AppDependencies.class)).state;
    }

    private static void later(long seconds) {
        // Advances the main looper's clock, running the timers that fall due within the span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
