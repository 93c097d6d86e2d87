/*
 * Drives the registration screens end to end under Robolectric and checks what the registration
 * host received. Each test builds a screen from the intent the previous one started, taps its
 * controls, and hands the result back with returnResult. Chain does this for the nested steps that
 * the progress screen starts one inside another. photo fills each document slot by answering the
 * camera request with a written JPEG. After the last step a finish screen starts a service, which
 * runStartedService runs by hand, and the test polls the host's records until the upload arrives;
 * Stands must be started before each test and stopped after it.
 */
package com.jaldario.taxi.jobs;

import static com.jaldario.taxi.jobs.Stands.next;
import static com.jaldario.taxi.jobs.Stands.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.activities.SplashActivity;
import com.jaldario.taxi.activities.registration.RegistrationBaseActivity;
import com.jaldario.taxi.activities.registration.RegistrationConfirmationActivity;
import com.jaldario.taxi.activities.registration.RegistrationDriverLicenseActivity;
import com.jaldario.taxi.activities.registration.RegistrationFinishActivity;
import com.jaldario.taxi.activities.registration.RegistrationHomeCityActivity;
import com.jaldario.taxi.activities.registration.RegistrationPassportActivity;
import com.jaldario.taxi.activities.registration.RegistrationPersonalActivity;
import com.jaldario.taxi.activities.registration.RegistrationProgressActivity;
import com.jaldario.taxi.activities.registration.RegistrationSelectorActivity;
import com.jaldario.taxi.activities.registration.RegistrationStartActivity;
import com.jaldario.taxi.activities.registration.RegistrationStartConfirmationActivity;
import com.jaldario.taxi.activities.registration.RegistrationVehicleRegistrationCertificateActivity;
import com.jaldario.taxi.services.RegistrationService;
import com.jaldario.taxi.bridge.activities.registration.RegistrationBridgeConfirmationActivity;
import com.jaldario.taxi.bridge.activities.registration.RegistrationBridgeDriverLicenseActivity;
import com.jaldario.taxi.bridge.activities.registration.RegistrationBridgeFinishActivity;
import com.jaldario.taxi.bridge.activities.registration.RegistrationBridgeHomeCityActivity;
import com.jaldario.taxi.bridge.activities.registration.RegistrationBridgePassportActivity;
import com.jaldario.taxi.bridge.activities.registration.RegistrationBridgePersonalActivity;
import com.jaldario.taxi.bridge.activities.registration.RegistrationBridgeProgressActivity;
import com.jaldario.taxi.bridge.activities.registration.RegistrationBridgeStartActivity;
import com.jaldario.taxi.bridge.activities.registration.RegistrationBridgeStartConfirmationActivity;
import com.jaldario.taxi.bridge.activities.registration.RegistrationBridgeTaxiLicenseActivity;
import com.jaldario.taxi.bridge.activities.registration.RegistrationBridgeVehicleRegistrationCertificateActivity;
import com.jaldario.taxi.bridge.services.BridgeRegistrationService;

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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.koin.java.KoinJavaComponent;
import app.data.AppDependencies;

import stubs.server.RegistrationStub;

/** Jobs 4 and 5: registering as a taxi driver and as a bridge driver, with the document photos. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobsTest {
    /**
     * Started anew in setUp and stopped in tearDown; the tests read the registration host's
     * records through stands.hosts.
     */
    private Stands stands;

    @Before
    public void setUp() throws Exception {
        stands = Stands.start();
        // Camera and storage permissions are granted on the application before any screen is
        // built, so the attach buttons can go straight to the camera request that photo reads.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Stops what start set up; JUnit runs @After methods even when the test failed.
        stands.stop();
    }

    /** Job 4: Register -> taxi -> the steps with five document photos; the zip and the form reach the city's host. */
    @Test
    public void taxiRegistrationSendsFormAndDocuments() throws Exception {
        // The flow begins at the splash screen's Register button; next yields the intent the
        // splash started, and build turns it into the selector screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.btn_reg).performClick();
        Intent selectorIntent = next(splash, RegistrationSelectorActivity.class);
        RegistrationSelectorActivity selector = build(RegistrationSelectorActivity.class, selectorIntent);
        selector.findViewById(R.id.reg_taxi).performClick();
        // The selector's result goes back to the splash, which then starts the taxi progress
        // screen picked up on the next line.
        returnResult(splash, selectorIntent, selector);

        Intent progressIntent = next(splash, RegistrationProgressActivity.class);
        RegistrationProgressActivity progress = build(RegistrationProgressActivity.class, progressIntent);
        // The progress screen is the chain's host: it starts the first step itself, so the first
        // step call taps nothing.
        Chain chain = new Chain(progress);

        // Start has no fields; the step call that opens Personal is the one that taps Start's
        // Next.
        chain.step(RegistrationStartActivity.class);
        RegistrationPersonalActivity personal = chain.step(RegistrationPersonalActivity.class);
        ((EditText) personal.findViewById(R.id.editTextSurname)).setText("Иванов");
        ((EditText) personal.findViewById(R.id.editTextName)).setText("Иван");
        ((EditText) personal.findViewById(R.id.editTextPatronymic)).setText("Иванович");
        ((EditText) personal.findViewById(R.id.editTextPhoneNumber)).setText("8 (900) 555-44-33");
        ((EditText) personal.findViewById(R.id.editTextEmail)).setText("ivanov@mail.test");
        ((EditText) personal.findViewById(R.id.editTextNote)).setText("Lada Granta");
        // Opening this step taps Next on Personal, so the fields above must already pass
        // validation, or the assertion inside step fails and its message carries the toast text.
        RegistrationHomeCityActivity homeCity = chain.step(RegistrationHomeCityActivity.class);
        ListView cities = homeCity.findViewById(R.id.listView);
        // The city list fills asynchronously; up to 10 s is allowed, and position then scans the
        // items for the one whose text contains the city name.
        Stands.waitUntil("the cities", 10000, () -> cities.getAdapter() != null && cities.getAdapter().getCount() > 0);
        int izhevsk = position(cities, "Ижевск");
        // The item view for the click is made fresh from the adapter, and the position is passed
        // as the id as well.
        cities.performItemClick(cities.getAdapter().getView(izhevsk, null, cities), izhevsk, izhevsk);
        RegistrationStartConfirmationActivity agreement = chain.step(RegistrationStartConfirmationActivity.class);
        ((CompoundButton) agreement.findViewById(R.id.checkBoxConfirmation)).setChecked(true);
        RegistrationPassportActivity passport = chain.step(RegistrationPassportActivity.class);
        photo(passport, R.id.buttonAttachPassportPhoto);
        RegistrationDriverLicenseActivity licence = chain.step(RegistrationDriverLicenseActivity.class);
        photo(licence, R.id.buttonAttachDriverPhotoFront);
        photo(licence, R.id.buttonAttachDriverPhotoRear);
        RegistrationVehicleRegistrationCertificateActivity vrc = chain.step(RegistrationVehicleRegistrationCertificateActivity.class);
        photo(vrc, R.id.buttonAttachVRCFrontPhoto);
        photo(vrc, R.id.buttonAttachVRCBackPhoto);
        RegistrationConfirmationActivity confirmation = chain.step(RegistrationConfirmationActivity.class);
        ((CompoundButton) confirmation.findViewById(R.id.checkBoxConfirmation1)).setChecked(true);
        ((CompoundButton) confirmation.findViewById(R.id.checkBoxConfirmation2)).setChecked(true);
        // finish taps Next on Confirmation, then returns every step's result to the screen that
        // started it, innermost first, ending with the first step back to progress.
        chain.finish();
        // Progress hands its result to the splash, which then starts the finish screen.
        returnResult(splash, progressIntent, progress);

        Intent finishIntent = next(splash, RegistrationFinishActivity.class);
        RegistrationFinishActivity finish = build(RegistrationFinishActivity.class, finishIntent);
        // The finish screen starts RegistrationService; Robolectric only records started services,
        // so it is run here with the intent the app passed.
        runStartedService(RegistrationService.class);
        // The finish screen finishing within 20 s is taken as the end of the upload.
        Stands.waitUntil("the upload to finish", 20000, finish::isFinishing);
        returnResult(splash, finishIntent, finish);

        // Exactly one registration must have reached the host for this run.
        List<RegistrationStub.Registration> taken = stands.hosts.registration().registrations();
        assertEquals(1, taken.size());
        Map<String, String> form = taken.get(0).fields();
        assertEquals("Иванов", form.get("surname"));
        assertEquals("Иван", form.get("name"));
        assertEquals("Иванович", form.get("patronymic"));
        // The typed phone is reduced to digits with its leading 8 turned into 7: "8 (900)
        // 555-44-33" gives 89005554433, sent as 79005554433.
        assertEquals("79005554433", form.get("phone"));
        assertEquals("ivanov@mail.test", form.get("mail"));
        assertEquals("Lada Granta", form.get("comment"));
        // Only containment is checked; the actual value is the failure message if it misses.
        assertTrue(form.get("city"), form.get("city").contains("Ижевск"));
        // 1 passport photo + 2 licence sides + 2 VRC sides = 5 files.
        assertEquals("passport, two sides of the licence and of the VRC", 5, taken.get(0).files().size());
        // The last dialog shown must still be up once the upload is over.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue("the completion dialog", done != null && done.isShowing());
    }

    /** The personal step refuses an empty surname, a digit in the name, a short phone and a bad e-mail, each with its message, and stays. */
    @Test
    public void personalStepRefusesBadFieldsWithTheirMessages() {
        // The step is built on its own with a step list in extraActivities, Personal then
        // HomeCity, in place of one passed by a progress screen.
        Intent step = new Intent().putExtra(RegistrationBaseActivity.extraActivities,
                new ArrayList<>(List.of(RegistrationPersonalActivity.class, RegistrationHomeCityActivity.class)));
        RegistrationPersonalActivity personal = build(RegistrationPersonalActivity.class, step);
        ((EditText) personal.findViewById(R.id.editTextName)).setText("Ив4н");
        ((EditText) personal.findViewById(R.id.editTextPhoneNumber)).setText("8 900 555");
        ((EditText) personal.findViewById(R.id.editTextEmail)).setText("ivanov@mail");
        // The surname is left empty and the other three filled fields are each wrong in one way;
        // Next is then tapped once.
        personal.findViewById(R.id.textButton).performClick();

        // All four messages arrive in a single toast, in field order, each ending with a newline,
        // so a message added, dropped or reordered breaks the equality.
        assertEquals(personal.getString(R.string.Validator_personal_surname_empty) + "\n"
                + personal.getString(R.string.Validator_personal_name_digit) + "\n"
                + personal.getString(R.string.Validator_phone_number_length_starts_with_8) + "\n"
                + personal.getString(R.string.Validator_personal_email_invalid) + "\n",
                ShadowToast.getTextOfLatestToast());
        // Focus moves to the first field that failed, here the empty surname.
        assertTrue("the first bad field has the focus", personal.findViewById(R.id.editTextSurname).hasFocus());
        assertTrue("the step stays", !personal.isFinishing());
    }

    /** Job 5: Register -> bridge -> the steps with seven document photos; the driver and his scans reach the bridge. */
    @Test
    public void bridgeRegistrationRegistersDriverWithScans() throws Exception {
        // Same start as the taxi test, but the selector's bridge button leads to the bridge
        // progress screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.btn_reg).performClick();
        Intent selectorIntent = next(splash, RegistrationSelectorActivity.class);
        RegistrationSelectorActivity selector = build(RegistrationSelectorActivity.class, selectorIntent);
        selector.findViewById(R.id.reg_bridge).performClick();
        returnResult(splash, selectorIntent, selector);

        Intent progressIntent = next(splash, RegistrationBridgeProgressActivity.class);
        RegistrationBridgeProgressActivity progress = build(RegistrationBridgeProgressActivity.class, progressIntent);
        Chain chain = new Chain(progress);

        chain.step(RegistrationBridgeStartActivity.class);
        // In the bridge chain the agreement comes before the personal data, unlike the taxi chain.
        RegistrationBridgeStartConfirmationActivity agreement = chain.step(RegistrationBridgeStartConfirmationActivity.class);
        ((CompoundButton) agreement.findViewById(R.id.check_box_confirmation)).setChecked(true);
        RegistrationBridgePersonalActivity personal = chain.step(RegistrationBridgePersonalActivity.class);
        ((EditText) personal.findViewById(R.id.edit_text_surname)).setText("Петров");
        ((EditText) personal.findViewById(R.id.edit_text_name)).setText("Пётр");
        ((EditText) personal.findViewById(R.id.edit_text_patronymic)).setText("Петрович");
        ((EditText) personal.findViewById(R.id.edit_text_phone_number)).setText("8 (900) 555-22-11");
        ((EditText) personal.findViewById(R.id.edit_text_email)).setText("petrov@mail.test");
        RegistrationBridgeHomeCityActivity homeCity = chain.step(RegistrationBridgeHomeCityActivity.class);
        ((EditText) homeCity.findViewById(R.id.edit_text_search)).setText("Ижевск");
        ListView cities = homeCity.findViewById(R.id.list_view);
        Stands.waitUntil("the cities", 10000, () -> cities.getAdapter() != null && cities.getAdapter().getCount() > 0);
        cities.performItemClick(cities.getAdapter().getView(0, null, cities), 0, 0);
        RegistrationBridgePassportActivity passport = chain.step(RegistrationBridgePassportActivity.class);
        photo(passport, R.id.buttonAttachPassportPhoto);
        RegistrationBridgeDriverLicenseActivity licence = chain.step(RegistrationBridgeDriverLicenseActivity.class);
        photo(licence, R.id.buttonAttachDriverPhotoFront);
        photo(licence, R.id.buttonAttachDriverPhotoRear);
        RegistrationBridgeVehicleRegistrationCertificateActivity vrc = chain.step(RegistrationBridgeVehicleRegistrationCertificateActivity.class);
        photo(vrc, R.id.buttonAttachVRCFrontPhoto);
        photo(vrc, R.id.buttonAttachVRCBackPhoto);
        // The taxi licence step is absent from the taxi chain above and adds two more photos here.
        RegistrationBridgeTaxiLicenseActivity taxiLicence = chain.step(RegistrationBridgeTaxiLicenseActivity.class);
        photo(taxiLicence, R.id.buttonAttachTaxiLicenseFrontPhoto);
        photo(taxiLicence, R.id.buttonAttachTaxiLicenseBackPhoto);
        RegistrationBridgeConfirmationActivity confirmation = chain.step(RegistrationBridgeConfirmationActivity.class);
        ((CompoundButton) confirmation.findViewById(R.id.checkBoxConfirmation1)).setChecked(true);
        ((CompoundButton) confirmation.findViewById(R.id.checkBoxConfirmation2)).setChecked(true);
        chain.finish();
        returnResult(splash, progressIntent, progress);

        // Building the bridge finish screen is what starts BridgeRegistrationService, run on the
        // next line.
        build(RegistrationBridgeFinishActivity.class, next(splash, RegistrationBridgeFinishActivity.class));
        runStartedService(BridgeRegistrationService.class);
        // the stand-in issues contract numbers from 700001
        Stands.waitUntil("the driver and his scans", 20000, () -> {
            RegistrationStub.BridgeDriver d = stands.hosts.registration().bridgeDriver("700001");
            // The driver record can exist before all scans have arrived, so polling goes on until
            // the scans of all document types total 7: 1 + 2 + 2 + 2, the seven photos taken.
            return d != null && d.scans.values().stream().mapToInt(List::size).sum() == 7;
        });
        RegistrationStub.BridgeDriver driver = stands.hosts.registration().bridgeDriver("700001");
        assertEquals("Петров", driver.form.get("surname").getAsString());
        assertEquals("Пётр", driver.form.get("firstName").getAsString());
        assertTrue(driver.form.get("homeCityName").getAsString().contains("Ижевск"));
        // Scan counts per document type, in BRIDGE_DOCUMENTS order, must be 1, 2, 2 and 2.
        assertEquals(List.of(1, 2, 2, 2), RegistrationStub.BRIDGE_DOCUMENTS.stream().map(t -> driver.scans.get(t).size()).toList());
    }

    /** Job 5, repeat: the bridge holds the driver and asks his passport again; the check goes the REPEAT way and the passport is uploaded again. */
    @Test
    public void bridgeRepeatUploadsTheDocumentAskedAgain() throws Exception {
        // The driver as the bridge already holds him, with the fields a first registration would
        // have sent.
        com.google.gson.JsonObject form = com.google.gson.JsonParser.parseString("{\"firstName\":\"Пётр\",\"surname\":\"Петров\","
                + "\"patronymic\":\"Петрович\",\"mobilePhone\":\"79005552211\",\"email\":\"petrov@mail.test\","
                + "\"homeCityName\":\"Ижевск\",\"homeCityLat\":56.8527,\"homeCityLon\":53.2115}").getAsJsonObject();
        RegistrationStub.BridgeDriver driver = stands.hosts.registration().addBridgeDriver("246810", form);
        // One single-byte scan per document type, so each type starts at exactly one and only a
        // type uploaded again can reach two.
        for (String type : RegistrationStub.BRIDGE_DOCUMENTS) {
            driver.scans.put(type, new java.util.concurrent.CopyOnWriteArrayList<>(List.of(new byte[] {1})));
        }
        // The passport is asked again; after the upload this set must be empty.
        driver.redo.add("PASSPORT");
        AppDependencies settings = KoinJavaComponent.get(AppDependencies.class);
        // The credentials saved in the app settings identify the held driver to the progress
        // screen's check.
        settings.saveCredentials(driver.contractNumber, "246810", "79005552211");

        // the bridge screen's "repeat the registration" button opens the progress, which checks first
        Intent progressIntent = new Intent(RuntimeEnvironment.getApplication(), RegistrationBridgeProgressActivity.class);
        RegistrationBridgeProgressActivity progress = build(RegistrationBridgeProgressActivity.class, progressIntent);
        // The check runs before any step opens; an activity started by progress shows it has
        // answered, within 10 s.
        Stands.waitUntil("the check", 10000, () -> shadowOf(progress).peekNextStartedActivity() != null);
        Chain chain = new Chain(progress);
        // The REPEAT way skips the agreement, licence, VRC and taxi licence steps: after home city
        // comes the passport asked again, then confirmation.
        chain.step(RegistrationBridgeStartActivity.class);
        chain.step(RegistrationBridgePersonalActivity.class);
        chain.step(RegistrationBridgeHomeCityActivity.class);
        RegistrationBridgePassportActivity passport = chain.step(RegistrationBridgePassportActivity.class);
        // Only the passport is photographed again.
        photo(passport, R.id.buttonAttachPassportPhoto);
        RegistrationBridgeConfirmationActivity confirmation = chain.step(RegistrationBridgeConfirmationActivity.class);
        ((CompoundButton) confirmation.findViewById(R.id.checkBoxConfirmation1)).setChecked(true);
        ((CompoundButton) confirmation.findViewById(R.id.checkBoxConfirmation2)).setChecked(true);
        chain.finish();
        // With no splash to take it, the progress screen's result code is read from its shadow.
        assertEquals(Activity.RESULT_OK, shadowOf(progress).getResultCode());

        // as the bridge screen does with the progress's result
        build(RegistrationBridgeFinishActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RegistrationBridgeFinishActivity.class).putExtras(shadowOf(progress).getResultIntent()));
        runStartedService(BridgeRegistrationService.class);
        // Two passport scans: the seeded one and the one just uploaded.
        Stands.waitUntil("the passport again", 20000, () -> driver.scans.get("PASSPORT").size() == 2);
        assertTrue(driver.redo.isEmpty());
        // The taxi licence keeps its single seeded scan; only the document asked again was sent.
        assertEquals("one scan each of the others", 1, driver.scans.get("TAXI_LICENCE").size());
    }

    // ---- the way there ----

    /** The steps of a registration chain, each started for result by the one before. */
    private static final class Chain {
        /**
         * screens[0] is the host; screens[k] for k of 1 or more is the k-th step opened.
         */
        private final List<Activity> screens = new ArrayList<>();
        /**
         * intents[k] is the intent that opened screens[k + 1], so this list stays one shorter than
         * screens.
         */
        private final List<Intent> intents = new ArrayList<>();

        Chain(Activity host) {
            screens.add(host);
        }

        /** Taps Next on the current step (none for the host) and opens the step it starts. */
        <T extends Activity> T step(Class<T> screen) {
            // The last screen opened; on the first call that is the host.
            Activity current = screens.get(screens.size() - 1);
            // The host starts the first step on creation, so Next is tapped only on real steps.
            if (screens.size() > 1) {
                next(current);
            }
            // Fails when nothing was started, for example when validation refused Next; the latest
            // toast text in the message shows the reason.
            assertNotNull(screen.getSimpleName() + " started (" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")",
                    shadowOf(current).peekNextStartedActivity());
            // The started intent is kept so finish can return the opened step's result through it.
            Intent intent = Stands.next(current, screen);
            T opened = build(screen, intent);
            screens.add(opened);
            intents.add(intent);
            return opened;
        }

        /** Taps Next on the last step; each step's result goes back to the one that started it. */
        void finish() {
            next(screens.get(screens.size() - 1));
            // Trace with a host and three steps: i = 3 returns step 3 to step 2 with intents[2], i
            // = 2 returns step 2 to step 1, i = 1 returns step 1 to the host with intents[0]. Each
            // step thus receives its child's result before handing its own up.
            for (int i = screens.size() - 1; i > 0; i--) {
                returnResult(screens.get(i - 1), intents.get(i - 1), screens.get(i));
            }
        }

        /**
         * The taxi step layouts name Next textButton and the bridge ones text_button; the second
         * id is tried when the first is missing.
         */
        private static void next(Activity step) {
            android.view.View next = step.findViewById(R.id.textButton);
            if (next == null) {
                next = step.findViewById(R.id.text_button);
            }
            // A disabled Next, for example with an unchecked agreement, fails here with the step's
            // name instead of a click that does nothing.
            assertTrue(step.getClass().getSimpleName() + ": Next enabled", next.isEnabled());
            next.performClick();
        }
    }

    /** Taps the attach button; the camera app writes a photo where the app asked it to. */
    private static void photo(Activity step, int button) throws Exception {
        // a driver takes each photo seconds apart (the app names a photo by the second it was asked for)
        long asked = System.currentTimeMillis() / 1000;
        // Waits up to 3 s for the seconds counter to move past asked: asked in second 41, the wait
        // ends once the clock reads second 42.
        Stands.waitUntil("the next second", 3000, () -> System.currentTimeMillis() / 1000 > asked);
        step.findViewById(button).performClick();
        // The attach button is expected to start the camera for result; taking the request off the
        // shadow leaves the next one for a later read.
        ShadowActivity.IntentForResult camera = shadowOf(step).getNextStartedActivityForResult();
        assertNotNull("the camera started", camera);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only the last path segment of the requested output is used; the JPEG is written under
        // the step's files directory with that name.
        File file = new File(step.getFilesDir(), output.getLastPathSegment());
        // A black 1280×960 RGB image encoded as JPEG is the photo's content.
        ImageIO.write(new BufferedImage(1280, 960, BufferedImage.TYPE_INT_RGB), "jpg", file);
        // RESULT_OK with no data: the step has to find the photo through the output URI it
        // supplied.
        shadowOf(step).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** Runs the service the app last started, as the system would. */
    private static void runStartedService(Class<? extends android.app.Service> type) {
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(type.getSimpleName() + " started", started);
        // Class names are compared, so a different service started in its place fails here.
        assertEquals(type.getName(), started.getComponent().getClassName());
        // create, then startCommand with flags 0 and startId 1, the lifecycle a system start would
        // run.
        Robolectric.buildService(type, started).create().startCommand(0, 1);
    }

    /**
     * Linear search by each item's String.valueOf text; the first match wins, and no match, an
     * empty list included, throws AssertionError.
     */
    private static int position(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError(text + " is not in the list");
    }

    private static <T extends Activity> T build(Class<T> screen, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the screen is shown and
        // takes clicks.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static ShadowActivity shadowOf(Activity a) {
        return Shadows.shadowOf(a);
    }
}
