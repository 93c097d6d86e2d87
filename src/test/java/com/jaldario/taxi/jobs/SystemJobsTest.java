package com.jaldario.taxi.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.net.Uri;
import com.jaldario.taxi.activities.CurrentOrderActivity;
import com.jaldario.taxi.activities.LoadActivity;
import com.jaldario.taxi.activities.ParkingsActivity;
import com.jaldario.taxi.program.CurrentOrder;
import com.jaldario.taxi.receivers.PackageAddedReceiver;
import org.robolectric.shadows.ShadowToast;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.activities.ErrorActivity;
import com.jaldario.taxi.bridge.activities.BridgeOrdersActivity;
import com.jaldario.taxi.bridge.services.BridgeOuterService;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.services.NewOrdersService;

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
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

import javax.mail.internet.MimeMessage;

import app.data.AppDependencies;

/** Jobs 34-36: the mail report, the update link, leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {
    private Stands stands;
    private ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        stands = Stands.start();
        app = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        stands.stop();
    }

    /**
     * Job 34: a failed start (no free space) opens the error screen; Send, then Continue, mails the report, its subject naming
     * the driver's city, with the push registration token over SMTPS to smtp.gmail.com:465 (here a local GreenMail with the
     * stand-ins' certificate). Once it is sent, Back leaves the screen.
     */
    @Test
    public void errorReportIsMailed() throws Exception {
        System.setProperty("greenmail.tls.keystore.file", "target/stub-tls/server.p12");
        System.setProperty("greenmail.tls.keystore.password", "changeit");
        System.setProperty("greenmail.tls.key.password", "changeit");
        GreenMail smtp = new GreenMail(new ServerSetup(465, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS));
        smtp.setUser(AppConfig.getSupportEmail(), AppConfig.getSupportEmail(), AppConfig.getContactEmail());
        // Robolectric puts Conscrypt first, which lacks the anonymous suites GreenMail's server socket enables
        java.security.Provider first = java.security.Security.getProviders()[0];
        java.security.Security.removeProvider(first.getName());
        try {
            smtp.start();
        } finally {
            java.security.Security.insertProviderAt(first, 1);
        }
        try {
            // the driver signs in with his city on a device without free space: the loader fails and opens the error screen
            Intent load = StartJobsTest.legacyForm();
            org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1_000_000, 0, 0);
            LoadActivity loader = Robolectric.buildActivity(LoadActivity.class, load).setup().get();
            StartJobsTest.passRequirements(loader);
            ErrorActivity screen = Robolectric.buildActivity(ErrorActivity.class, Stands.awaitNext(loader, ErrorActivity.class)).setup().get();
            View send = screen.findViewById(R.id.sendErrorButton);
            send.performClick();
            send.performClick();
            Stands.waitUntil("the report mailed", 20000, () -> smtp.getReceivedMessages().length == 1);
            MimeMessage received = smtp.getReceivedMessages()[0];
            assertTrue(received.getSubject(), received.getSubject().startsWith("Версия 3.14.5 (690)")
                    && received.getSubject().endsWith(" город Ижевск"));
            assertEquals(AppConfig.getQaEmail(), received.getAllRecipients()[0].toString());
            String report = String.valueOf(received.getContent());
            assertTrue(report, stubs.gms.PlayServices.registrationTokens().stream().anyMatch(report::contains));
            TextView status = screen.findViewById(R.id.errorText);
            Stands.waitUntil("the report sent", 5000, () -> status.getText().toString().equals(screen.getString(R.string.Error_report_success)));
            screen.onBackPressed();
            assertTrue("Back leaves once the report is sent", screen.isFinishing());
        } finally {
            smtp.stop();
        }
    }

    /** Job 35: "update" on the error screen opens the app's store page. */
    @Test
    public void updateOpensTheStorePage() {
        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        error.findViewById(R.id.updateButton).performClick();
        Intent store = Shadows.shadowOf(error).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.jaldario.taptaxi", store.getDataString());
        assertTrue(error.isFinishing());
    }

    /** Job 36: Back on the bridge screen, "Exit" stops the bridge and order services and closes the screen. */
    @Test
    public void exitStopsTheServices() throws Exception {
        AppDependencies repository = KoinJavaComponent.get(AppDependencies.class);
        repository.saveCredentials("5001", "most1", "79005556677");
        org.robolectric.android.controller.ServiceController<BridgeOuterService> service =
                Robolectric.buildService(BridgeOuterService.class).create();
        app.setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BridgeOuterService.class),
                service.get().onBind(new Intent()));
        ActivityController<BridgeOrdersActivity> screen = Robolectric.buildActivity(BridgeOrdersActivity.class).setup();

        screen.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        Set<String> stopped = new HashSet<>();
        for (Intent i = app.getNextStoppedService(); i != null; i = app.getNextStoppedService()) {
            stopped.add(i.getComponent().getClassName());
        }
        assertTrue(stopped.toString(), stopped.contains(BridgeOuterService.class.getName()));
        assertTrue(stopped.toString(), stopped.contains(NewOrdersService.class.getName()));
        assertTrue(screen.get().isFinishing());
    }

    /**
     * Job 37, device side: after a reboot (a new process, the dispatch link not running) the boot broadcast finds the
     * saved current order and opens the main screen, which opens the order's screen.
     */
    @Test
    public void bootBringsTheSavedOrderBack() throws Exception {
        StartJobsTest.legacyLogin(stands);
        stands.dispatch.assignOrder(1234, 5101, 600);
        Stands.waitUntil("the current order", 10000, () -> CurrentOrder.getCurrentOrderId() == 5101);
        Stands.waitUntil("the order screen", 10000, () -> {
            Intent started = app.getNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(CurrentOrderActivity.class.getName());
        });
        app.clearNextStartedActivities();
        NetworkService.getInstance().onDestroy();
        ReflectionHelpers.setStaticField(NetworkService.class, "instance", new NetworkService());
        ReflectionHelpers.setStaticField(CurrentOrder.class, "instance", null);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Stands.waitUntil("the main screen", 10000, () -> app.peekNextStartedActivity() != null);
        Intent main = app.getNextStartedActivity();
        assertEquals(ParkingsActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(ParkingsActivity.class, main).setup();
        assertEquals(CurrentOrderActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Job 3, on install: a forbidden package installed while the app runs is caught. Robolectric registers a
     * manifest receiver with its actions only (not its package: data scheme), so the broadcast is handed to the
     * receiver as the system would deliver it.
     */
    @Test
    public void forbiddenPackageIsCaughtOnInstall() throws Exception {
        StartJobsTest.legacyLogin(stands);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackagesForUid(10321, "com.lexa.fakegps");
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.lexa.fakegps"))
                .putExtra(Intent.EXTRA_UID, 10321);

        new PackageAddedReceiver().onReceive(RuntimeEnvironment.getApplication(), added);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Forbidden_application),
                ShadowToast.getTextOfLatestToast());
    }
}
