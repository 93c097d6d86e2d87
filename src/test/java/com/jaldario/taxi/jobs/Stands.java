package com.jaldario.taxi.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubs.server.DispatchStub;
import stubs.server.VendorHttpStub;

/** The stand-ins of stubs/server for a job test, and a wait that keeps the main looper running. */
final class Stands {
    final VendorHttpStub hosts;
    final DispatchStub dispatch;

    private Stands(VendorHttpStub hosts, DispatchStub dispatch) {
        this.hosts = hosts;
        this.dispatch = dispatch;
    }

    static Stands start() throws Exception {
        // the device's free space, which the loader checks (Robolectric's default is none)
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
        // the host names the app's process after its package (WorkManager runs work only in that process); Robolectric
        // leaves the name unset when the manifest's application carries meta-data
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        // the host creates the manifest's providers at the process start (Robolectric only when one is asked for)
        org.robolectric.Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class,
                "com.jaldario.taptaxi.firebaseinitprovider");
        VendorHttpStub hosts = VendorHttpStub.start(443);
        DispatchStub dispatch = DispatchStub.start(hosts.tsPort());
        dispatch.setTokenCheck(hosts::driverByToken);
        return new Stands(hosts, dispatch);
    }

    /** Stops both stand-ins and Koin, which App starts once per test. */
    void stop() {
        // the process ends with the test: its dispatch link stops, so its threads don't post to the next test's screens
        com.jaldario.taxi.services.NetworkService network = com.jaldario.taxi.services.NetworkService.getInstance();
        if (network.isServiceStarted()) {
            network.onDestroy();
        }
        dispatch.stop();
        hosts.stop();
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        // the Firebase apps the process initialized
        com.google.firebase.FirebaseApp.clearInstancesForTest();
        // what a process loses when it ends: the packets waiting for an ack
        try {
            java.lang.reflect.Field pending = com.jaldario.taxi.net.ExactDeliveryManager.class.getDeclaredField("pendingPackets");
            pending.setAccessible(true);
            pending.set(null, new android.util.SparseArray<>());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // the current order the process held (its saved copy stays with the test's files)
        org.robolectric.util.ReflectionHelpers.setStaticField(com.jaldario.taxi.program.CurrentOrder.class, "instance", null);
        // the settings object AppConfig keeps (map_package, last news...): a new process reads them anew
        org.robolectric.util.ReflectionHelpers.setStaticField(com.jaldario.taxi.AppConfig.class, "preferences", null);
        // App's Koin start initializes WorkManager, whose instance outlives the test's application
        for (String field : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            try {
                java.lang.reflect.Field f = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(field);
                f.setAccessible(true);
                f.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper until the condition holds; fails after timeoutMs. */
    static void waitUntil(String what, long timeoutMs, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** The screen that `from` started is `screen`: returns its intent. */
    static Intent next(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return shadowOf(from).getNextStartedActivity();
    }

    /** The tap target of a menu's item (MenuButton of that id takes taps on its inner container), within view. */
    static android.view.View menuItem(android.view.View view, int id) {
        if (view instanceof com.jaldario.taxi.ui.MenuButton) {
            com.jaldario.taxi.ui.MenuButton button = (com.jaldario.taxi.ui.MenuButton) view;
            return button.getBtnId() == id ? button.getChildAt(0) : null;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.view.View found = menuItem(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until `from` starts a screen, which is `screen`: returns its intent. */
    static Intent awaitNext(Activity from, Class<?> screen) throws InterruptedException {
        waitUntil(screen.getSimpleName() + " started", 10000, () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, screen);
    }

    /** A finished screen's result goes back to the screen that started it, as the host hands it. */
    static void returnResult(Activity caller, Intent started, Activity finished) {
        assertTrue(finished.getClass().getSimpleName() + " finished", finished.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The texts of the shown text views within view, a line each. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The page at url, which a stand-in answers with 200. */
    static String page(String url) throws IOException {
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
