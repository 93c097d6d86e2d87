/*
 * Robolectric tests that drive the driver's message screens, the main menu's alarm and top-up
 * items, the settings screen and push handling against servers that Stands starts for each test.
 * Most tests first call logIn, which saves login settings pointing at the dispatch stub's port and
 * starts NetworkService. They then act on screens built by hand from the intents the app started,
 * and finally read what the stub received. Push tests skip the network service: they save the
 * login, feed a RemoteMessage straight to a fresh TaxiFirebaseMessagingService and follow the
 * posted notification's intent. Stands must be started before any helper runs, since saveLogin
 * reads the stub's port.
 */
package com.jaldario.taxi.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaldario.data.CityAddressData;
import com.jaldario.services.TaxiFirebaseMessagingService;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.activities.MainMenuActivity;
import com.jaldario.taxi.activities.NewSettingsActivity;
import com.jaldario.taxi.activities.messages.ComplexMessageActivity;
import com.jaldario.taxi.activities.messages.MessageHistoryActivity;
import com.jaldario.taxi.activities.messages.NewInterviewPushActivity;
import com.jaldario.taxi.activities.messages.NewMessageActivity;
import com.jaldario.taxi.activities.messages.NewMessagePushActivity;
import com.jaldario.taxi.activities.messages.SendMessageActivity;
import com.jaldario.taxi.net.packets.GpsPacket;
import com.jaldario.taxi.net.packets.MessagePacket;
import com.jaldario.taxi.net.packets.Packet;
import com.jaldario.taxi.services.NetworkService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.data.AppDependencies;
import stubs.server.DispatchStub;

/** Jobs 17-19, 21, 29, 31-33: messages to and from the dispatcher, the menu's alarm and top-up, settings and pushes. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {
    /**
     * The driver's call sign. It is saved at login, expected as the source of every message at
     * dispatch, and sent as the text "1234" in poll answers.
     */
    private static final int CALL_ID = 1234;

    private Stands stands;
    /**
     * Set only by logIn, so it stays null in the push tests that never start NetworkService.
     */
    private ServiceController<NetworkService> network;

    @Before
    public void setUp() throws Exception {
        stands = Stands.start();
    }

    @After
    public void tearDown() {
        // The null check covers tests that never called logIn.
        if (network != null) {
            network.destroy();
        }
        stands.stop();
    }

    /** Job 17: the catalogue from dispatch fills the picker; the chosen message goes to the dispatcher. */
    @Test
    public void cannedMessageReachesDispatcher() throws Exception {
        logIn();
        // The picker's entries come from dispatch after login, so the screen is built only once
        // the message store has something visible; built earlier, it could show an empty grid.
        Stands.waitUntil("the catalogue", 10000,
                () -> !NetworkService.getInstance().getMessageStore().getVisibleEntries().isEmpty());
        // The "to" extra of 0 addresses the dispatcher, which is the dst checked below.
        SendMessageActivity screen = Robolectric.buildActivity(SendMessageActivity.class,
                new Intent(app(), SendMessageActivity.class).putExtra("to", 0)).setup().get();
        GridView grid = screen.findViewById(R.id.messagesLayout);
        // The stub's catalogue yields three visible entries; index 1 below picks the second of
        // them.
        assertEquals("the visible catalogue entries", 3, grid.getAdapter().getCount());
        // A row view is made from the adapter and its text view clicked, as a tap on the second
        // cell.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.text_msg).performClick();
        // Sending asks for confirmation in a dialog; its OK button commits the send.
        confirm();

        Stands.waitUntil("the message at dispatch", 10000, () -> !messagesFrom(CALL_ID).isEmpty());
        MessagePacket sent = messagesFrom(CALL_ID).get(0);
        assertEquals(0, sent.dst);
        assertEquals(CALL_ID, sent.src);
        // The packet carries only the catalogue type, so the stub maps it back to text to check
        // that the second entry was sent.
        assertEquals("Клиент не выходит", stands.dispatch.cannedText(sent.messageType));
        // The screen closes itself after sending.
        assertTrue(screen.isFinishing());
    }

    /** Job 18: the menu's "write to the operator", past the canned messages to free text, which reaches the dispatcher. */
    @Test
    public void freeTextMessageReachesDispatcher() throws Exception {
        logIn();
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // The fourth button (index 3) of the menu opens the canned messages.
        Stands.menuItem(menu.findViewById(R.id.buttonsLayout), 3).performClick();
        SendMessageActivity canned = Robolectric.buildActivity(SendMessageActivity.class,
                Stands.next(menu, SendMessageActivity.class)).setup().get();
        // The write button leads past the canned list to the free-text screen.
        canned.findViewById(R.id.writeButton).performClick();
        Intent freeIntent = Stands.next(canned, ComplexMessageActivity.class);
        ComplexMessageActivity screen = Robolectric.buildActivity(ComplexMessageActivity.class, freeIntent).setup().get();
        ((EditText) screen.findViewById(R.id.messageText)).setText("Пробка на мосту");
        screen.findViewById(R.id.send).performClick();

        Stands.waitUntil("the message at dispatch", 10000, () -> !messagesFrom(CALL_ID).isEmpty());
        MessagePacket sent = messagesFrom(CALL_ID).get(0);
        // Free text goes out with message type 0 and the typed text in the packet.
        assertEquals(0, sent.messageType);
        assertEquals("Пробка на мосту", sent.text);
        assertEquals(0, sent.dst);
        // The free-text screen's result is handed to the canned screen by hand, since Robolectric
        // does not deliver results between built activities; the canned screen then finishes too.
        Stands.returnResult(canned, freeIntent, screen);
        assertTrue("the canned messages close with it", canned.isFinishing());
    }

    /** Job 19: a dispatcher's message pops up, can be answered, and stays in the history once read. */
    @Test
    public void dispatcherMessagePopsUpAndStaysInHistory() throws Exception {
        logIn();
        // The stub pushes a message from dispatcher 0 to the logged-in call sign.
        stands.dispatch.sendMessage(CALL_ID, 0, "Подъедьте к вокзалу", 2);
        // The pop-up is started from the application context, so the application's started
        // activities are watched; peek leaves the intent in place for the next line to take.
        Stands.waitUntil("the pop-up", 10000, () -> Shadows.shadowOf(app()).peekNextStartedActivity() != null);
        Intent popUp = Shadows.shadowOf(app()).getNextStartedActivity();
        assertEquals(NewMessageActivity.class.getName(), popUp.getComponent().getClassName());

        NewMessageActivity screen = Robolectric.buildActivity(NewMessageActivity.class, popUp).setup().get();
        assertEquals("Подъедьте к вокзалу", ((TextView) screen.findViewById(R.id.messageText)).getText().toString());
        // The answer area shows because the sender is the dispatcher.
        assertEquals("a dispatcher's message can be answered", View.VISIBLE,
                screen.findViewById(R.id.wrapperAnswer).getVisibility());
        screen.findViewById(R.id.close).performClick();
        // Closing the pop-up marks the message read, leaving no unread ones.
        assertEquals(0, NetworkService.getInstance().getMessageStore().countUnread());

        MessageHistoryActivity history = Robolectric.buildActivity(MessageHistoryActivity.class).setup().get();
        ListView list = history.findViewById(R.id.messagesLayout);
        // The read message is the history's only row.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Подъедьте к вокзалу", ((MessagePacket) list.getAdapter().getItem(0)).getText());
    }

    /** Jobs 21 and 29 from the menu: the alarm reaches dispatch as a GPS status 3; "top up" opens the payment app. */
    @Test
    public void menuSendsTheAlarmAndOpensTheTopUp() throws Exception {
        logIn();
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // The alarm is an options-menu item, not one of the menu's buttons.
        Shadows.shadowOf(menu).clickMenuItem(R.id.alarmItem);
        confirm();

        // Dispatch may get several GPS packets from this call sign, so all of them are scanned for
        // one carrying the alarm status.
        Stands.waitUntil("the alarm at dispatch", 10000, () -> {
            for (Packet p : packets(CALL_ID, DispatchStub.GPS)) {
                if (((GpsPacket) p).status == GpsPacket.GPS_STATUS_3A) {
                    return true;
                }
            }
            return false;
        });

        // the payment app is not installed: its store page
        Stands.menuItem(menu.findViewById(R.id.buttonsLayout), 5).performClick();
        // With the payment app absent, the click opens its store page by package id.
        assertEquals("market://details?id=ru.pay.bisys.centralkass", Shadows.shadowOf(menu).getNextStartedActivity().getDataString());
        // A launcher filter is registered for the package so the package manager finds an entry
        // point on the second click.
        android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        MapsJobsTest.install("ru.pay.bisys.centralkass", "ЦентрКасса", launcher);
        Stands.menuItem(menu.findViewById(R.id.buttonsLayout), 5).performClick();
        // Now the launch intent targets the installed package.
        assertEquals("ru.pay.bisys.centralkass", Shadows.shadowOf(menu).getNextStartedActivity().getPackage());
    }

    /** Job 31: the settings are saved, the server is asked for its preferences and its green wave applies. */
    @Test
    public void settingsAreSavedAndServerPreferencesApply() throws Exception {
        logIn();
        AppDependencies repo = repo();
        // Green wave is cleared first so that the switch turning it on shows as a change.
        repo.setGreenWave(false);
        NewSettingsActivity screen = Robolectric.buildActivity(NewSettingsActivity.class).setup().get();
        ((SwitchCompat) screen.findViewById(R.id.switch_green_wave)).setChecked(true);
        ((EditText) screen.findViewById(R.id.ownPhoneEdit)).setText("79005554433");
        screen.findViewById(R.id.button_save).performClick();

        // Save writes the values into AppDependencies before the screen finishes.
        assertTrue(repo.isGreenWave());
        assertEquals("79005554433", repo.getTaxiDriverPhone());
        assertTrue(screen.isFinishing());
        // After saving, the app asks dispatch for its preferences, and the stub records the
        // request.
        assertNotNull("the preference request", stands.dispatch.await(DispatchStub.PREFERENCES, 10000));
        // The test expects the pause to become 40 000 once the server's answer has been applied.
        Stands.waitUntil("the server's green wave", 10000,
                () -> NetworkService.getInstance().getTrafficLightPause() == 40_000);
    }

    /** Job 32: a poll push opens the rating; the answer is posted to the vendor's nps path. */
    @Test
    public void pollAnswerIsPostedToVendor() throws Exception {
        // No NetworkService here: the poll answer goes over HTTP and needs only the saved call
        // sign and city.
        saveLogin();
        // The host stub answers HTTP on port 80, where poll answers are posted.
        stands.hosts.listenHttp(80);
        push(new RemoteMessage.Builder("driver@fcm").addData("text", "Оцените работу диспетчера")
                .addData("interview", "true").addData("id_interview", "7").addData("title_interview", "Опрос")
                .addData("question_interview", "Насколько вы довольны?").addData("answer_type_interview", "rating")
                .build());
        // The notification's PendingIntent holds the intent it would start; Robolectric exposes it
        // as the saved intent.
        Intent opened = Shadows.shadowOf(lastNotification().contentIntent).getSavedIntent();
        assertEquals(NewInterviewPushActivity.class.getName(), opened.getComponent().getClassName());

        Robolectric.buildActivity(NewInterviewPushActivity.class, opened).setup();
        // The interview screen shows its question as a dialog, so the newest dialog is the rating
        // one.
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.dialog_rating)).setRating(8);
        rating.findViewById(R.id.btn_send).performClick();

        // The dialog closes after the post is done, so its dismissal is awaited before reading the
        // host's log.
        Stands.waitUntil("the answer at the vendor", 10000, () -> !rating.isShowing());
        List<JsonObject> polls = stands.hosts.polls();
        assertEquals(1, polls.size());
        assertEquals("7", polls.get(0).get("id_poll").getAsString());
        assertEquals(8.0, polls.get(0).get("value").getAsDouble(), 0.0);
        // id_driver and id_city come from saveLogin: call sign 1234 and city 1.
        assertEquals("1234", polls.get(0).get("id_driver").getAsString());
        assertEquals(1, polls.get(0).get("id_city").getAsInt());
        // The answered poll id 7 is recorded against driver 1234.
        assertEquals("7", AppConfig.getMadeInterviews(app(), "1234"));
    }

    /** Job 32: an options poll lists its "|"-separated options; the picked one's number is posted. */
    @Test
    public void pollOptionIsPostedToVendor() throws Exception {
        saveLogin();
        stands.hosts.listenHttp(80);
        push(new RemoteMessage.Builder("driver@fcm").addData("text", "Новый опрос")
                .addData("interview", "true").addData("id_interview", "9").addData("title_interview", "Опрос")
                .addData("question_interview", "Когда удобнее работать?").addData("answer_type_interview", "options")
                .addData("options_array_interview", "Утром|Днём|Ночью").build());
        Robolectric.buildActivity(NewInterviewPushActivity.class,
                Shadows.shadowOf(lastNotification().contentIntent).getSavedIntent()).setup();
        Dialog poll = ShadowDialog.getLatestDialog();
        // Options become views labelled by their text, and the third one is found by its label.
        ArrayList<View> night = new ArrayList<>();
        poll.getWindow().getDecorView().findViewsWithText(night, "Ночью", View.FIND_VIEWS_WITH_TEXT);
        night.get(0).performClick();
        poll.findViewById(R.id.btn_send).performClick();

        Stands.waitUntil("the answer at the vendor", 10000, () -> !poll.isShowing());
        List<JsonObject> polls = stands.hosts.polls();
        assertEquals(1, polls.size());
        assertEquals("9", polls.get(0).get("id_poll").getAsString());
        // The picked option's 1-based number is posted: "Утром|Днём|Ночью" splits into three
        // options, and picking the third gives 3.0.
        assertEquals(3.0, polls.get(0).get("value").getAsDouble(), 0.0);
    }

    /** Job 33: a text push becomes a notification that opens the message. */
    @Test
    public void pushMessageBecomesNotification() throws Exception {
        // A text push needs no login; it is turned into a notification straight away.
        push(new RemoteMessage.Builder("driver@fcm").addData("text", "Завтра плановые работы").build());
        Intent opened = Shadows.shadowOf(lastNotification().contentIntent).getSavedIntent();
        assertEquals(NewMessagePushActivity.class.getName(), opened.getComponent().getClassName());

        NewMessagePushActivity screen = Robolectric.buildActivity(NewMessagePushActivity.class, opened).setup().get();
        assertEquals("Завтра плановые работы", ((TextView) screen.findViewById(R.id.messageText)).getText().toString());
    }

    /** Pushes for another app version, without text, or for the Gett app show nothing. */
    @Test
    public void pushesNotMeantForThisAppShowNothing() throws Exception {
        // These three pushes show nothing: one has version 3.14.4, one has no text, and one
        // carries the flag for the other app.
        push(new RemoteMessage.Builder("driver@fcm").addData("text", "Обновитесь").addData("version", "3.14.4").build());
        push(new RemoteMessage.Builder("driver@fcm").addData("version", "3.14.5").build());
        push(new RemoteMessage.Builder("driver@fcm").addData("text", "Заказ в Gett").addData("gett", "true").build());
        assertTrue(notifications().getAllNotifications().isEmpty());
        // The same version 3.14.5 with text does show, so the version alone kept the first push
        // out.
        push(new RemoteMessage.Builder("driver@fcm").addData("text", "Для вашей версии").addData("version", "3.14.5").build());
        assertEquals(1, notifications().getAllNotifications().size());
    }

    // ---- helpers ----

    /** What the legacy login saves (city, call sign, password, phone) and the address the loader saves. */
    private void saveLogin() {
        AppDependencies repo = repo();
        repo.setCityId(1);
        repo.setTaxiCallId(CALL_ID);
        repo.saveTaxiDriverPwd("secret1");
        repo.setTaxiDriverPhone("79001112233");
        repo.saveDriverToken(null);
        // Both ips are the loopback address and tsPort is the dispatch stub's port, so either ip
        // the app picks reaches the stub.
        repo.saveAddress(new Gson().fromJson("{\"ips\":[\"127.0.0.1\",\"127.0.0.1\"],\"tsPort\":\""
                + stands.dispatch.port() + "\",\"dpPort\":\"7778\"}", CityAddressData.class));
    }

    /** Saved login, then NetworkService started as the loader starts it, up to the driver online at dispatch. */
    private void logIn() throws Exception {
        saveLogin();
        // startCommand(0, 1) runs onStartCommand as the loader's start would, with start id 1.
        network = Robolectric.buildService(NetworkService.class, new Intent(app(), NetworkService.class))
                .create().startCommand(0, 1);
        // Both sides must agree: the stub lists the driver online and the service reports it is
        // logged in.
        Stands.waitUntil("the driver online at dispatch", 15000,
                () -> stands.dispatch.onlineDrivers().contains(CALL_ID) && NetworkService.getInstance().isLoggedIn());
    }

    /** The positive button of the app's dialog (AlertDialogWrapper). */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails with a clear message when no dialog was shown, instead of a null pointer below.
        assertNotNull("a dialog", dialog);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    private void push(RemoteMessage message) {
        // A fresh service is made for each push, and onMessageReceived is called directly; the
        // tests read notifications right after it returns.
        Robolectric.buildService(TaxiFirebaseMessagingService.class).create().get().onMessageReceived(message);
    }

    private static Notification lastNotification() {
        // Notifications accumulate across the pushes of a test, so the newest is the last in the
        // list.
        List<Notification> all = notifications().getAllNotifications();
        assertFalse("a notification", all.isEmpty());
        return all.get(all.size() - 1);
    }

    private static org.robolectric.shadows.ShadowNotificationManager notifications() {
        return Shadows.shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private List<MessagePacket> messagesFrom(int callId) {
        try {
            return stands.dispatch.messagesFrom(callId);
        } catch (java.io.IOException e) {
            // Turns a failed stub query into a test failure and keeps the checked exception out of
            // the callers' lambdas.
            throw new AssertionError(e);
        }
    }

    private List<Packet> packets(int callId, int type) {
        try {
            return stands.dispatch.packets(callId, type);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static AppDependencies repo() {
        // The test writes into the same Koin-provided AppDependencies that the app reads.
        return KoinJavaComponent.get(AppDependencies.class);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
