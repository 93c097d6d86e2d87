package com.jaldario.taxi.start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (README): runs the program under Robolectric as a user starts it, from the manifest's launcher
 * activity (or -Dstart.activity=<class>), prints the texts visible on the screen it reaches and writes a PNG of it
 * to target/start-screen.png. The stand-ins of stubs/server run meanwhile. Not a test: its name keeps it out of
 * `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)

public class ProgramStart {

    @Test
    public void start() throws Exception {
        // the vendor's hosts, served on this machine (README: stand-ins)
        stubs.server.VendorHttpStub hosts = stubs.server.VendorHttpStub.start(443);
        stubs.server.DispatchStub dispatch = stubs.server.DispatchStub.start(hosts.tsPort());
        dispatch.setTokenCheck(hosts::driverByToken);
        try {
            run();
        } finally {
            dispatch.stop();
            hosts.stop();
        }
    }

    private void run() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                throw new IllegalStateException("the manifest names no launcher activity");
            }
            name = found.get(0).activityInfo.name;
        } else {
            intent = new Intent();
        }
        intent.setClassName(context, name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        Activity shown = activity;
        Intent next = org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
        System.out.println("Screen: " + shown.getClass().getName() + (next != null ? " (starts " + next.getComponent() + ")" : ""));
        View root = shown.getWindow().getDecorView();
        printTexts(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
