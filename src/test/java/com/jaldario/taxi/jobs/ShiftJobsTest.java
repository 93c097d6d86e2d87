/*
 * Drives the shift screens under Robolectric against a dispatch host and checks what it records:
 * the opened shift, a new password, the portal page and a linked bank card. Most tests start from
 * driversOfTheCar, which logs in, brings up the driver list for car CALL_ID and returns it.
 * chooseDriver and enterPassword then advance it, each screen built from the intent the one before
 * started and answered with returnResult. Work done in the background is awaited with
 * Stands.waitUntil polling the host or the views; Stands must be started before each test and
 * stopped after it.
 */
package com.jaldario.taxi.jobs;

import static com.jaldario.taxi.jobs.Stands.next;
import static com.jaldario.taxi.jobs.Stands.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.activities.MainMenuActivity;
import com.jaldario.taxi.activities.ParkingsActivity;
import com.jaldario.taxi.activities.SendFileActivity;
import com.jaldario.taxi.activities.WebBrowserActivity;
import com.jaldario.taxi.activities.startcarshift.CentralKassRegistrationActivity;
import com.jaldario.taxi.activities.startcarshift.CentralKassStartActivity;
import com.jaldario.taxi.activities.startcarshift.DriverSelectActivity;
import com.jaldario.taxi.activities.startcarshift.StartCarShiftOptionsActivity;
import com.jaldario.taxi.activities.startcarshift.StartCarShiftWebBrowserNewsActivity;
import com.jaldario.taxi.activities.startcarshift.StartCarShiftPasswordActivity;
import com.jaldario.taxi.services.NetworkService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import stubs.server.DispatchStub;

/** Jobs 6, 7, 28 and 30: opening the shift, the driver's password, the driver portal and the bank card. */
@RunWith(RobolectricTestRunner.class)
public class ShiftJobsTest {
    /**
     * The car's id at dispatch, the key for its status, its online state, its shift and its
     * drivers' passwords.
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

    /** Job 6: the car's drivers from dispatch, the driver's password, an option, the selfie upload; the shift opens. */
    @Test
    public void shiftOpensWithPasswordOptionAndSelfie() throws Exception {
        // Driver 0 in the list has the password 2580 and, as the shift assertions show, id 501;
        // driver 1 has no password yet.
        DriverSelectActivity select = driversOfTheCar(DriverSelectActivity.TYPE_SHIFT);
        chooseDriver(select, 0);
        enterPassword(select, "2580");

        Intent optionsIntent = next(select, StartCarShiftOptionsActivity.class);
        StartCarShiftOptionsActivity options = Robolectric.buildActivity(StartCarShiftOptionsActivity.class, optionsIntent).setup().get();
        ListView list = options.findViewById(R.id.listViewOptions);
        // Picks the first option, which dispatch must later list as option id 1.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        click(options, R.id.buttonContinueClick, R.id.buttonContinue);
        // he may take cards but declines the card registration, then reads the news he has not seen
        Intent cardIntent = next(options, CentralKassStartActivity.class);
        shadowOf(options).receiveResult(cardIntent, Activity.RESULT_CANCELED, null);
        // After the cancelled card screen, Continue is tapped again to go on to the news.
        click(options, R.id.buttonContinueClick, R.id.buttonContinue);
        Intent newsIntent = next(options, StartCarShiftWebBrowserNewsActivity.class);
        StartCarShiftWebBrowserNewsActivity news = Robolectric.buildActivity(StartCarShiftWebBrowserNewsActivity.class, newsIntent).setup().get();
        // The news screen loads the portal's news page into its WebView.
        assertTrue("the portal's news page", org.robolectric.Shadows.shadowOf((android.webkit.WebView) news.findViewById(R.id.webView)).getLastLoadedUrl().contains("/driverPortal/news.html"));
        news.findViewById(R.id.buttonContinue).performClick();
        returnResult(options, newsIntent, news);
        // Results go back inside out: news to options, then options to the driver choice, which
        // next asks the camera for the selfie.
        returnResult(select, optionsIntent, options);

        // The selfie is answered as photo does in the registration test: a JPEG named by the
        // output URI's last segment under files, then RESULT_OK with no data.
        Intent camera = shadowOf(select).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(select.getFilesDir(), output.getLastPathSegment());
        ImageIO.write(new BufferedImage(1280, 960, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(select).receiveResult(camera, Activity.RESULT_OK, null);

        Intent sendIntent = next(select, SendFileActivity.class);
        SendFileActivity send = Robolectric.buildActivity(SendFileActivity.class, sendIntent).setup().get();
        // SendFileActivity finishing within 15 s is taken as the end of the upload.
        Stands.waitUntil("the selfie upload", 15000, send::isFinishing);
        returnResult(select, sendIntent, send);

        Stands.waitUntil("the shift at dispatch", 10000, () -> stands.dispatch.shiftOf(CALL_ID) != null);
        DispatchStub.Shift shift = stands.dispatch.shiftOf(CALL_ID);
        assertEquals(501, shift.driverId());
        // Only the option picked earlier.
        assertEquals(List.of(1), shift.optionIds());
        assertTrue("no card registered, no cards this shift", !shift.acceptsCards());
        // The shift's photo key must name a file the dispatch host received.
        assertTrue("the selfie reached dispatch", stands.dispatch.uploads().containsKey(shift.photo()));
        // The app's own view of the open shift is awaited separately from dispatch recording it.
        Stands.waitUntil("the open shift in the app", 10000, () -> NetworkService.getInstance().isShiftOpen());
    }

    /**
     * Job 6, refusal: a wrong password, sent with the keyboard's Done, is refused and locks the driver choice, Back
     * included, for its countdown.
     */
    @Test
    public void wrongPasswordLocksTheDriverChoice() throws Exception {
        DriverSelectActivity select = driversOfTheCar(DriverSelectActivity.TYPE_SHIFT);
        chooseDriver(select, 0);
        // true sends the password with IME_ACTION_DONE instead of Continue.
        enterPassword(select, "0000", true);
        assertEquals(select.getString(R.string.invalid_password), ShadowToast.getTextOfLatestToast());
        // One failed attempt is counted in AppConfig.
        assertEquals(1, AppConfig.getAttemptsCount(select));
        // onBackPressed must not finish the screen while the lock's countdown runs.
        select.onBackPressed();
        assertFalse("Back is blocked while locked", select.isFinishing());
        // Nothing was started: no options screen after a refused password.
        assertNull("no options without the password", shadowOf(select).getNextStartedActivity());
    }

    /** Job 7: a driver without a password sets one; dispatch keeps it for him. */
    @Test
    public void driverSetsNewPassword() throws Exception {
        DriverSelectActivity select = driversOfTheCar(DriverSelectActivity.TYPE_SHIFT);
        chooseDriver(select, 1);
        // Choosing the driver without a password shows a dialog to set one instead of the password
        // screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextPassword)).setText("2468");
        dialog.findViewById(R.id.btn_ok).performClick();
        // Polled up to 10 s because the password reaches dispatch in the background; it is looked
        // up by car and driver id 502.
        Stands.waitUntil("the new password at dispatch", 10000,
                () -> "2468".equals(stands.dispatch.driverPassword(CALL_ID, 502)));
        // After saving, the driver choice goes straight on to the options.
        assertEquals(StartCarShiftOptionsActivity.class.getName(),
                shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 28: the private cabinet after the driver's password opens the portal page the stand-in serves. */
    @Test
    public void privateCabinetOpensDriverPortal() throws Exception {
        // Same driver and password as for the shift, but the choice is opened from the main menu.
        DriverSelectActivity select = driversOfTheCar(DriverSelectActivity.TYPE_PRIVATE_CABINET);
        chooseDriver(select, 0);
        enterPassword(select, "2580");
        Intent web = next(select, WebBrowserActivity.class);
        WebBrowserActivity browser = Robolectric.buildActivity(WebBrowserActivity.class, web).setup().get();
        String url = Shadows.shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl();
        // The portal URL points at the local port the hosts serve it on and carries a query after
        // news.html.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + stands.hosts.dpPort() + "/driverPortal/news.html?"));
        // The text Stands.page returns for the URL must include the news heading.
        assertTrue(Stands.page(url).contains("Новости"));
    }

    /** Job 30: at the shift's options a driver who may take cards links his bank card: an SMS code, then the code. */
    @Test
    public void bankCardRegistersWithSmsCode() throws Exception {
        DriverSelectActivity select = driversOfTheCar(DriverSelectActivity.TYPE_SHIFT);
        chooseDriver(select, 0);
        enterPassword(select, "2580");
        Intent optionsIntent = next(select, StartCarShiftOptionsActivity.class);
        StartCarShiftOptionsActivity options = Robolectric.buildActivity(StartCarShiftOptionsActivity.class, optionsIntent).setup().get();
        // No option is picked; Continue leads to the card offer, as driver 501 may take cards.
        click(options, R.id.buttonContinueClick, R.id.buttonContinue);
        Intent startIntent = next(options, CentralKassStartActivity.class);
        CentralKassStartActivity start = Robolectric.buildActivity(CentralKassStartActivity.class, startIntent).setup().get();
        start.findViewById(R.id.buttonContinue).performClick();
        Intent regIntent = next(start, CentralKassRegistrationActivity.class);
        CentralKassRegistrationActivity reg = Robolectric.buildActivity(CentralKassRegistrationActivity.class, regIntent).setup().get();
        ((EditText) reg.findViewById(R.id.editTextPhone)).setText("+7 (900) 111-22-33");
        // The code field must become enabled and the host must hold an issued code before the code
        // is typed; both are awaited.
        reg.findViewById(R.id.buttonReceiveConfirmationCode).performClick();
        Stands.waitUntil("the SMS code", 10000, () -> stands.hosts.smsCode(501) != null
                && reg.findViewById(R.id.editTextConfirmationCode).isEnabled());
        ((EditText) reg.findViewById(R.id.editTextConfirmationCode)).setText(stands.hosts.smsCode(501));
        reg.findViewById(R.id.buttonRegister).performClick();
        Stands.waitUntil("the card linked", 10000, () -> stands.hosts.bankCardPhone(501) != null);
        // The typed phone is sent as digits: "+7 (900) 111-22-33" becomes 79001112233.
        assertEquals("79001112233", stands.hosts.bankCardPhone(501));
        Stands.waitUntil("the success dialog", 10000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        // The success dialog's OK lets the card screen finish; its result then goes back through
        // the start screen to options.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        returnResult(start, regIntent, reg);
        returnResult(options, startIntent, start);
        assertEquals("the shift goes on to the news", StartCarShiftWebBrowserNewsActivity.class.getName(),
                shadowOf(options).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 30, refusal: a code other than the one sent is refused with the server's reason; no card is linked. */
    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        // Only the login is needed here: the card screen is built directly with driver_id 501,
        // skipping the shift screens.
        login();
        CentralKassRegistrationActivity reg = Robolectric.buildActivity(CentralKassRegistrationActivity.class,
                new Intent().putExtra("driver_id", 501)).setup().get();
        ((EditText) reg.findViewById(R.id.editTextPhone)).setText("+7 (900) 111-22-33");
        reg.findViewById(R.id.buttonReceiveConfirmationCode).performClick();
        Stands.waitUntil("the SMS code", 10000, () -> stands.hosts.smsCode(501) != null
                && reg.findViewById(R.id.editTextConfirmationCode).isEnabled());
        ((EditText) reg.findViewById(R.id.editTextConfirmationCode)).setText("0000".equals(stands.hosts.smsCode(501)) ? "1111" : "0000");
        reg.findViewById(R.id.buttonRegister).performClick();
        // The refusal dialog is found by the reason text WRONG_CODE anywhere in its view tree.
        Stands.waitUntil("the refusal", 10000, () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "WRONG_CODE"));
        assertNull("no card linked", stands.hosts.bankCardPhone(501));
        // The card screen stays open for another try.
        assertFalse(reg.isFinishing());
    }

    /**
     * Depth-first over the view tree: true at the first TextView whose text contains text, false
     * when no view matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- the way there ----

    /**
     * Logs in with a closed shift and opens the driver choice, for the shift from the main screen's "shift is not
     * opened" bar, for the private cabinet from the main menu; dispatch sends the car's drivers.
     */
    private DriverSelectActivity driversOfTheCar(int type) throws Exception {
        // Sets the car's status at dispatch to 9 before the login.
        stands.dispatch.setCarStatus(CALL_ID, 9);
        login();
        // Camera and storage permissions for the selfie step later in the shift.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity from;
        if (type == DriverSelectActivity.TYPE_SHIFT) {
            from = Robolectric.buildActivity(ParkingsActivity.class).setup().get();
            TextView bar = from.findViewById(R.id.alert);
            // The bar is awaited until it is visible with the not-opened text, so the tap takes
            // the shift path.
            Stands.waitUntil("the closed shift in the bar", 10000, () -> bar.getVisibility() == View.VISIBLE
                    && bar.getText().toString().equals(from.getString(R.string.Shift_is_not_opened)));
            bar.performClick();
        } else {
            from = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            // The private cabinet sits at index 1 of the menu's buttons.
            Stands.menuItem(from.findViewById(R.id.buttonsLayout), 1).performClick();
        }
        Intent intent = next(from, DriverSelectActivity.class);
        // TYPE_SHIFT is the default, so for the shift type a missing extra passes too.
        assertEquals(type, intent.getIntExtra(DriverSelectActivity.TYPE_EXTRA_KEY, DriverSelectActivity.TYPE_SHIFT));
        DriverSelectActivity select = Robolectric.buildActivity(DriverSelectActivity.class, intent).setup().get();
        ListView drivers = select.findViewById(R.id.listViewDrivers);
        // The list is shown once dispatch answers, within 15 s.
        Stands.waitUntil("the car's drivers", 15000, () -> drivers.getVisibility() == View.VISIBLE && drivers.getAdapter() != null);
        // The car has exactly two drivers: 0 with a password, 1 without.
        assertEquals(2, drivers.getAdapter().getCount());
        return select;
    }

    private static void chooseDriver(DriverSelectActivity select, int position) {
        ListView drivers = select.findViewById(R.id.listViewDrivers);
        // Selects the row first; Continue then opens the next screen.
        drivers.performItemClick(drivers.getAdapter().getView(position, null, drivers), position, position);
        click(select, R.id.buttonContinueClick, R.id.buttonContinue);
    }

    private static void enterPassword(DriverSelectActivity select, String password) {
        enterPassword(select, password, false);
    }

    /** As enterPassword, sent with the keyboard's Done where byDone, else with Continue. */
    private static void enterPassword(DriverSelectActivity select, String password, boolean byDone) {
        // The password screen is built from what the driver choice started.
        Intent intent = next(select, StartCarShiftPasswordActivity.class);
        StartCarShiftPasswordActivity screen = Robolectric.buildActivity(StartCarShiftPasswordActivity.class, intent).setup().get();
        EditText field = screen.findViewById(R.id.editTextPassword);
        field.setText(password);
        if (byDone) {
            field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        } else {
            click(screen, R.id.buttonContinueClick, R.id.buttonContinue);
        }
        // The password screen's result goes back to the driver choice, which then opens the
        // options or refuses.
        returnResult(select, intent, screen);
    }

    /** The token login through AuthActivity, as the driver does it; dispatch then has him online. */
    private void login() throws Exception {
        // tokenLogin leaves the credentials in the settings; NetworkService is then run by hand
        // with create and startCommand.
        StartJobsTest.tokenLogin();
        // What the login saved is in the settings; NetworkService starts as the loader's NetworkServiceStep starts it.
        Robolectric.buildService(NetworkService.class, new Intent(RuntimeEnvironment.getApplication(), NetworkService.class))
                .create().startCommand(0, 1);
        // Both sides must agree, within 15 s: dispatch lists the car online and the service
        // reports the login.
        Stands.waitUntil("the driver online at dispatch", 15000, () -> stands.dispatch.onlineDrivers().contains(CALL_ID)
                && NetworkService.getInstance().isLoggedIn());
    }

    /** Taps the overlay button where the layout has one (it alone takes taps), else the button. */
    private static void click(Activity screen, int overlay, int button) {
        // The overlay id is tried first; when findViewById returns null the tap goes to the plain
        // button.
        View v = screen.findViewById(overlay);
        (v != null ? v : screen.findViewById(button)).performClick();
    }

    private static ShadowActivity shadowOf(Activity a) {
        return Shadows.shadowOf(a);
    }
}
