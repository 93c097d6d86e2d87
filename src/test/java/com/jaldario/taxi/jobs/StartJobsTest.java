package com.jaldario.taxi.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.activities.AuthActivity;
import com.jaldario.taxi.activities.LoadActivity;
import com.jaldario.taxi.activities.ParkingsActivity;
import com.jaldario.taxi.activities.PreLoaderSettingsActivity;
import com.jaldario.taxi.activities.SplashActivity;
import com.jaldario.taxi.services.NetworkService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Jobs 1-3 of the start: the start checks, and the two logins through AuthActivity and the loader up to the dispatch link. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private Stands stands;

    @Before
    public void setUp() throws Exception {
        stands = Stands.start();
    }

    @After
    public void tearDown() {
        stands.stop();
    }

    /** Job 1: city from the cities host, call sign, password and phone; the loader starts NetworkService, which logs in. */
    @Test
    public void legacyLoginConnectsToDispatch() throws Exception {
        Intent main = legacyLogin(stands);
        assertEquals(ParkingsActivity.class.getName(), main.getComponent().getClassName());
    }

    /** The legacy login of the stand-in's driver 1234 through AuthActivity and the loader; returns the main screen's intent. */
    static Intent legacyLogin(Stands stands) throws Exception {
        Activity loader = runLoader(legacyForm());
        Stands.waitUntil("the driver online at dispatch", 15000, () -> stands.dispatch.onlineDrivers().contains(1234));
        return shadowOf(loader).getNextStartedActivity();
    }

    /** AuthActivity's legacy form: the city Izhevsk picked, call sign, password and phone entered; returns the loader's intent. */
    static Intent legacyForm() throws Exception {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        View city = auth.findViewById(R.id.cityIdEdit);
        Stands.waitUntil("the city list", 10000, () -> auth.findViewById(R.id.city_progress).getVisibility() != View.VISIBLE);
        city.performClick();
        androidx.appcompat.app.AlertDialog picker = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ListView list = picker.getListView();
        int izhevsk = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).contains("Ижевск")) { izhevsk = i; break; }
        }
        assertTrue("the picker lists the stand-in's cities", izhevsk >= 0);
        list.performItemClick(list.getChildAt(izhevsk), izhevsk, izhevsk);
        View legacy = page(auth, true);
        ((EditText) legacy.findViewById(R.id.callidEdit)).setText("1234");
        ((EditText) legacy.findViewById(R.id.passwdEdit)).setText("secret1");
        ((EditText) legacy.findViewById(R.id.ownPhoneEdit)).setText("+7 (900) 111-22-33");
        legacy.findViewById(R.id.okButton).performClick();

        Intent load = shadowOf(auth).getNextStartedActivity();
        assertEquals(LoadActivity.class.getName(), load.getComponent().getClassName());
        return load;
    }

    /** Job 2: phone and password give a token from the ts host; the dispatch link logs in with it. */
    @Test
    public void tokenLoginConnectsToDispatch() throws Exception {
        runLoader(tokenLogin());
        Stands.waitUntil("the driver online at dispatch", 15000, () -> stands.dispatch.onlineDrivers().contains(1234));
    }

    /** Phone and password on AuthActivity's phone page (the ts host gives the token); returns the loader's intent. */
    static Intent tokenLogin() throws Exception {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        View phonePage = page(auth, false);
        ((EditText) phonePage.findViewById(R.id.ownPhoneEdit)).setText("79001112233");
        ((EditText) phonePage.findViewById(R.id.passwdEdit)).setText("secret1");
        phonePage.findViewById(R.id.okButton).performClick();
        Intent[] load = new Intent[1];
        Stands.waitUntil("the token login", 10000, () -> {
            load[0] = shadowOf(auth).getNextStartedActivity();
            return load[0] != null && load[0].getComponent().getClassName().equals(LoadActivity.class.getName());
        });
        return load[0];
    }

    /** Job 3: Splash asks for the missing permissions, then for the overlay, and only then lets the driver in. */
    @Test
    public void splashChecksPermissionsBeforeTheLogin() throws Exception {
        org.robolectric.android.controller.ActivityController<SplashActivity> controller =
                Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        assertTrue("asks for the permissions", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        String[] missing = com.jaldario.taxi.utils.PermissionUtils.getMissingPermissions(splash);
        assertTrue(missing.length > 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(missing);
        controller.pause().resume();
        android.app.Dialog overlay = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("then asks for the overlay", overlay.isShowing());

        splash.findViewById(R.id.btn_enter).performClick();
        assertEquals(AuthActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** The login page of the pager: the legacy one holds the call-sign field. */
    private static View page(Activity auth, boolean legacy) {
        android.view.ViewGroup pager = auth.findViewById(R.id.auth_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if ((child.findViewById(R.id.callidEdit) != null) == legacy) {
                return child;
            }
        }
        throw new AssertionError("no " + (legacy ? "legacy" : "phone") + " login page");
    }

    /** Job 3: with forbidden apps of the cities host installed, the loader keeps the driver on the requirements list; a row opens the app's removal. */
    @Test
    public void forbiddenAppsKeepTheDriverOnTheRequirements() throws Exception {
        MapsJobsTest.install("com.lexa.fakegps", "Fake GPS location", new android.content.IntentFilter(Intent.ACTION_MAIN));
        MapsJobsTest.install("com.incorporateapps.fakegps.fre", "Fake GPS", new android.content.IntentFilter(Intent.ACTION_MAIN));
        android.content.IntentFilter delete = new android.content.IntentFilter(Intent.ACTION_DELETE);
        delete.addDataScheme("package");
        MapsJobsTest.install("com.android.packageinstaller", "Uninstaller", delete);

        LoadActivity loader = Robolectric.buildActivity(LoadActivity.class, tokenLogin()).setup().get();
        Intent requirements = Stands.awaitNext(loader, PreLoaderSettingsActivity.class);
        PreLoaderSettingsActivity check = Robolectric.buildActivity(PreLoaderSettingsActivity.class, requirements).setup().get();
        ListView rows = check.findViewById(R.id.preLoaderList);
        assertEquals(2, rows.getAdapter().getCount());
        assertFalse("the list stays until the apps are gone", check.isFinishing());
        rows.performItemClick(null, 0, 0);
        Intent removal = shadowOf(check).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, removal.getAction());
        assertTrue(removal.getDataString().startsWith("package:com."));

        check.onBackPressed();
        Stands.returnResult(loader, requirements, check);
        assertTrue("the loader stops", loader.isFinishing());
        assertNull("no dispatch link", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
    }

    /** The loader's start requirements with nothing to fix: the list closes at once with OK, and the loader goes on. */
    static void passRequirements(Activity loader) throws InterruptedException {
        Intent requirements = Stands.awaitNext(loader, PreLoaderSettingsActivity.class);
        Stands.returnResult(loader, requirements, Robolectric.buildActivity(PreLoaderSettingsActivity.class, requirements).setup().get());
    }

    /** Runs LoadActivity, its start requirements, then the service it starts, the way the host does. */
    private static Activity runLoader(Intent load) throws Exception {
        LoadActivity loader = Robolectric.buildActivity(LoadActivity.class, load).setup().get();
        passRequirements(loader);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Stands.waitUntil("the loader's service start", 10000, () -> {
            if (app.peekNextStartedService() != null) {
                return true;
            }
            Intent error = shadowOf(loader).peekNextStartedActivity();
            if (error != null && error.getComponent().getClassName().endsWith(".ErrorActivity")) {
                throw new AssertionError("the loader failed: " + error.getExtras());
            }
            return false;
        });
        Intent service = app.getNextStartedService();
        assertEquals(NetworkService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(NetworkService.class, service).create().startCommand(0, 1);
        Stands.waitUntil("the main screen", 10000, () -> shadowOf(loader).peekNextStartedActivity() != null);
        return loader;
    }

    private static org.robolectric.shadows.ShadowActivity shadowOf(Activity a) {
        return org.robolectric.Shadows.shadowOf(a);
    }

    private static ShadowApplication shadowOf(android.app.Application a) {
        return org.robolectric.Shadows.shadowOf(a);
    }
}
