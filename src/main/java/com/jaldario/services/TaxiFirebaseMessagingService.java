/*
 * Handles incoming push messages: a data flag can open another installed app instead of showing
 * anything, and otherwise the message text becomes a notification. The text comes from the data
 * payload, or from the notification body, which wins when present. An interview flag routes the
 * data fields to an interview screen. Other messages show only when they carry no version or the
 * supported one. Each notification wraps an activity intent in a PendingIntent that opens when
 * tapped.
 */
package com.jaldario.services;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jaldario.taxi.activities.messages.NewInterviewPushActivity;
import com.jaldario.taxi.activities.messages.NewMessagePushActivity;

import androidx.annotation.NonNull;

import com.jaldario.taxi.utils.NotificationHelper;

public class TaxiFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Package name of the external app whose launcher activity openTaxiApp starts.
     */
    private static final String PACKAGE_TAXI = "com.gettaxi.dbx.android";

    /**
     * Asks the package manager for that app's launch intent and starts it only when one exists;
     * nothing happens if the app is not installed.
     */
    private void openTaxiApp() {
        Intent launchIntentForPackage = null;
        try {
            launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(PACKAGE_TAXI);
        } catch (Exception e) {
        }
        if (launchIntentForPackage != null)
            startActivity(launchIntentForPackage);
    }

    private void showMessageNotification(Context context, String text) {
        Intent i = new Intent(context, NewMessagePushActivity.class);
        i.putExtra("text", text);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A unique action per call keeps PendingIntents with request code 0 from matching an
        // earlier intent and reusing its old extras.
        i.setAction(String.valueOf(System.currentTimeMillis()));
        NotificationHelper.showNotification(context, text,
                PendingIntent.getActivity(context, 0, i, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0));
    }

    /**
     * Copies each interview field unchanged into an extra of the same key name as the incoming
     * data. The caller takes every field from the data map, so a missing key arrives as a null
     * extra.
     */
    private void showInterviewNotification(Context ctx, String id, String title, String desc, String question, String explain, String ansType, String ansLen, String ansList, String text) {
        Intent i = new Intent(ctx, NewInterviewPushActivity.class);
        i.putExtra("text", text);
        i.putExtra("id_interview", id);
        i.putExtra("title_interview", title);
        i.putExtra("desc_interview", desc);
        i.putExtra("question_interview", question);
        i.putExtra("explain_interview", explain);
        i.putExtra("answer_type_interview", ansType);
        i.putExtra("max_value_interview", ansLen);
        i.putExtra("options_array_interview", ansList);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction(String.valueOf(System.currentTimeMillis()));
        NotificationHelper.showNotification(ctx, text,
                PendingIntent.getActivity(ctx, 0, i, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String text = null;
        String version = null;
        boolean gett = false;
        boolean intv = false;
        // Both flags are read only from the data payload, so a notification-only message can never
        // take the app or interview branch.
        if (remoteMessage.getData().size() > 0) {
            text = remoteMessage.getData().get("text");
            version = remoteMessage.getData().get("version");
            gett = Boolean.parseBoolean(remoteMessage.getData().get("gett"));
            intv = Boolean.parseBoolean(remoteMessage.getData().get("interview"));
            if (gett) {
                // This callback does not run on the main thread, so starting the activity is
                // posted to the main looper. The early return means no notification is shown for
                // this case.
                new Handler(Looper.getMainLooper()).post(this::openTaxiApp);
                return;
            }
        }
        // A notification body replaces any data text; for example, data text "A" with body "B"
        // shows "B".
        if (remoteMessage.getNotification() != null) {
            text = remoteMessage.getNotification().getBody();
        }
        // Null or empty text ends handling, even when the interview flag is set.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (intv) {
            showInterviewNotification(this,
                    remoteMessage.getData().get("id_interview"),
                    remoteMessage.getData().get("title_interview"),
                    remoteMessage.getData().get("desc_interview"),
                    remoteMessage.getData().get("question_interview"),
                    remoteMessage.getData().get("explain_interview"),
                    remoteMessage.getData().get("answer_type_interview"),
                    remoteMessage.getData().get("max_value_interview"),
                    remoteMessage.getData().get("options_array_interview"),
                    text);
            return;
        }
        // Show only messages without a version or meant for this app version
        if (TextUtils.isEmpty(version) || isSupportedVersion(version)) {
            showMessageNotification(this, text);
        }
    }

    /**
     * Exact, case-insensitive match against one fixed version string. For example "1.0" is
     * rejected and its message is dropped.
     */
    private boolean isSupportedVersion(String version) {
        return "3.14.5".equalsIgnoreCase(version);
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
    }
}
