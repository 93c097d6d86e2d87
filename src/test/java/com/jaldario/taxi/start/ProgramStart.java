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
 * activity (or -Dstart.activity=<class>), follows the screens it starts, prints the texts visible on the screen it
 * reaches and writes a PNG of it (1080x1920, xxhdpi) to target/start-screen.png. The stand-ins of stubs/server run
 * meanwhile. Not a test: its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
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
        // the host creates the manifest's providers at the process start (Robolectric only when one is asked for)
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class,
                context.getPackageName() + ".firebaseinitprovider");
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
        Activity shown = open(intent);
        // follow what the screens start, as the host shows it, up to the screen the user reaches
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = org.robolectric.Shadows.shadowOf(shown).getNextStartedActivity();
            if (next == null || next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(context.getPackageName())) {
                break;
            }
            System.out.println("Screen: " + shown.getClass().getName() + " starts " + next.getComponent().getClassName());
            shown = open(next);
        }
        ShadowLooper.idleMainLooper();
        System.out.println("Screen: " + shown.getClass().getName());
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

    private static Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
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
