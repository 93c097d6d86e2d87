/*
 * Builds and posts the app's notifications and measures the system's default notification text
 * styles. The builders share one path: on Android O and later a channel is created per type and
 * sound, and a sound resource turns on vibration, lights and a custom sound. Message notifications
 * are driven by the unshown entries of a MessageStore and posted under the id the caller's
 * NotificationSource supplies, so each post replaces the previous one. Text colors and sizes live
 * in static fields filled once by measureNotificationTextColors; until that succeeds, the getters
 * return zero.
 */
package com.jaldario.taxi.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.data.MessageStore;

import app.callback.Message;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NotificationHelper {
    /**
     * Notification types, which pick the channel importance: MESSAGE, DEFAULT and INFO map to low
     * importance, ALERT and URGENT to high.
     */
    public static final int TYPE_MESSAGE = 0;
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_ALERT = 2;
    public static final int TYPE_INFO = 3;
    public static final int TYPE_URGENT = 4;

    /**
     * Marker texts set as the title and text of a dummy notification, so the matching TextViews
     * can be found in its inflated layout.
     */
    private static final String TITLE_MARKER = "COLOR_SEARCH_RECURSE_TITLE";
    private static final String TEXT_MARKER = "COLOR_SEARCH_RECURSE_TEXT";
    /**
     * Filled by measureNotificationTextColors. Sizes are stored in scaled pixels, and each color
     * is the default color of its view's color list.
     */
    private static int textColor;
    private static int titleColor;
    private static float textSize;
    private static float titleTextSize;
    /**
     * Set before measuring, so a failed measurement is not retried; areColorsMeasured tells
     * whether the values were actually read.
     */
    private static boolean colorsLoaded;

    // Inflates a dummy notification with marker texts to read the system's default text colors and sizes.
    public static void measureNotificationTextColors(Context context) {
        if (colorsLoaded) {
            return;
        }
        colorsLoaded = true;
        try {
            // The empty intent only completes the dummy notification. FLAG_IMMUTABLE is required
            // when targeting Android S (API 31) and later.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                    new Intent(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                            PendingIntent.FLAG_IMMUTABLE : 0);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "");
            builder.setContentTitle(TITLE_MARKER)
                    .setContentText(TEXT_MARKER)
                    .setContentIntent(contentIntent);

            Notification notification = builder.build();
            LinearLayout parent = new LinearLayout(context);
            // Inflates the notification's standard content view into a throwaway parent so its
            // TextViews can be inspected. Any exception is caught and logged below, leaving the
            // fields at zero.
            ViewGroup viewGroup = (ViewGroup) notification.contentView.apply(context, parent);
            measureTextColors(context, viewGroup);
            // The parent is only a holder and is emptied once the values are read.
            parent.removeAllViews();
        } catch (Exception e) {
            LogWriter.errorDefaultTagWithThrowable("Can't find notification text color and text size", e);
        }
    }

    /**
     * Walks the view tree depth-first, recursing into nested ViewGroups, and stores the color and
     * size of each TextView whose text equals a marker. Pixel sizes are divided by scaledDensity
     * to give sp: 42 px at a scaled density of 3.0 gives 14.
     */
    private static void measureTextColors(Context context, ViewGroup vg) {
        int childCount = vg.getChildCount();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);

        for (int i = 0; i < childCount; i++) {
            if (vg.getChildAt(i) instanceof TextView) {
                TextView textView = (TextView) vg.getChildAt(i);

                String text = textView.getText().toString();
                if (TEXT_MARKER.equals(text)) {
                    textColor = textView.getTextColors().getDefaultColor();
                    textSize = textView.getTextSize() / displayMetrics.scaledDensity;
                } else if (TITLE_MARKER.equals(text)) {
                    titleColor = textView.getTextColors().getDefaultColor();
                    titleTextSize = textView.getTextSize() / displayMetrics.scaledDensity;
                }
            } else if (vg.getChildAt(i) instanceof ViewGroup) {
                measureTextColors(context, (ViewGroup) vg.getChildAt(i));
            }
        }
    }

    /**
     * Returns a builder without posting it. On O and later the channel comes from
     * getOrCreateChannelId; below O the channel id stays empty, which NotificationCompat ignores
     * there. A zero soundId sets no sound, vibration or lights defaults.
     */
    public static NotificationCompat.Builder buildNotification(
            final Context context, @Nullable final String ticker, final @Nullable String title,
            @NonNull final String text, String iconName, int soundId, @NonNull PendingIntent pendingIntent,
            int notificationType) {
        String channelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = getOrCreateChannelId(context, soundId, notificationType);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

        if (soundId != 0) {
            builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + soundId), AudioManager.STREAM_NOTIFICATION);
        }
        // The small icon is looked up by drawable name at runtime; getIdentifier returns 0 when no
        // drawable has that name.
        int pushIcon = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        builder.setSmallIcon(pushIcon);
        if (ticker != null) {
            builder.setTicker(ticker);
        }
        if (title != null) {
            builder.setContentTitle(title);
        }
        builder.setContentText(text);
        builder.setContentIntent(pendingIntent);
        // The timestamp shown is the build time of the notification.
        builder.setWhen(System.currentTimeMillis());
        return builder;
    }

    /**
     * Works like buildNotification, but takes the small icon as a resource id and always passes an
     * empty channel id without creating a channel.
     */
    public static NotificationCompat.Builder buildNotificationWithIcon(
            final Context context, @Nullable final String ticker, final @Nullable String title,
            @NonNull final String text, int drawableId, int soundId, @NonNull PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "");

        if (soundId != 0) {
            builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + soundId), AudioManager.STREAM_NOTIFICATION);
        }

        builder.setSmallIcon(drawableId);
        if (ticker != null) {
            builder.setTicker(ticker);
        }
        if (title != null) {
            builder.setContentTitle(title);
        }
        builder.setContentText(text);
        builder.setContentIntent(pendingIntent);
        builder.setWhen(System.currentTimeMillis());
        return builder;
    }

    /**
     * Builds the "application was started" notification. The app name is the title, and the
     * formatted started text is both ticker and body. It has no sound and uses type 0
     * (TYPE_MESSAGE), which maps to a low-importance channel.
     */
    public static NotificationCompat.Builder buildAppStartedNotification(Context context, NotificationSource notificationSource,
                                                                       String appIconName, int appNameStringId) {
        final String startedString = context.getString(R.string.Application_was_started, context.getString(appNameStringId));
        return buildNotification(context, startedString, context.getString(appNameStringId), startedString,
                appIconName, 0, notificationSource.getContentIntent(context), 0);
    }

    /**
     * Produces the same content as buildAppStartedNotification; showMessageNotification uses it as
     * its fallback builder.
     */
    public static NotificationCompat.Builder buildAppStartedNotificationAlt(Context context, NotificationSource notificationSource,
                                                                        String appIconName, int appNameStringId) {
        final String startedString = context.getString(R.string.Application_was_started, context.getString(appNameStringId));
        return buildNotification(context, startedString, context.getString(appNameStringId), startedString,
                appIconName, 0, notificationSource.getContentIntent(context), 0);
    }

    /**
     * Shows, updates or clears the single message notification identified by the source's id. With
     * unshown messages, the body is the sender description for one message, or a count formatted
     * through Unread_messages for several (e.g. 3). With none, the notification is cancelled.
     */
    public static void showMessageNotification(Context context,
                                               NotificationSource notificationSource,
                                               MessageStore messageStore,
                                               boolean playSound,
                                               String appIconName,
                                               int appNameStringId) {
        NotificationManager notificationManager = (NotificationManager)
                context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = null;
        int size = messageStore.countUnshown();
        if (size > 0) {
            final List<Message> unshownMessages = messageStore.getUnshownMessages();
            // The last list entry supplies the ticker text, icon and sound resource.
            final Message lastMessage = unshownMessages.get(unshownMessages.size() - 1);
            final String text = lastMessage.getText();
            final String srcDescription = lastMessage.getSrcDescription(context);
            String ticker = srcDescription + ": " + text;

            String title = context.getString(appNameStringId);
            String bodyText;
            if (size == 1) {
                bodyText = srcDescription;
            } else {
                bodyText = context.getString(R.string.Unread_messages, size);
            }

            // A message with sound uses TYPE_ALERT, a high-importance channel, so the sound plays;
            // a silent one uses TYPE_DEFAULT, a low-importance channel.
            final int soundId = playSound ? lastMessage.getSoundRes() : 0;
            builder = buildNotification(context, ticker, title, bodyText,
                    lastMessage.getIconName(), soundId,
                    notificationSource.getContentIntent(context), soundId != 0 ? TYPE_ALERT : TYPE_DEFAULT);
            LogWriter.debug("ASYNC", "Success message " + bodyText + ", " + lastMessage.getSoundRes() + ", " + playSound);
        } else {
            LogWriter.debug("ASYNC", "Empty count");
            if (notificationManager != null) {
                notificationManager.cancel(notificationSource.getNotificationId());
                return;
            }
        }

        if (builder == null) {
            builder = buildAppStartedNotificationAlt(context, notificationSource, appIconName, appNameStringId);
        }
        if (notificationManager != null) {
            // Posting failures are logged and swallowed, so a bad notification does not propagate
            // an exception to the caller.
            try {
                notificationManager.notify(notificationSource.getNotificationId(), builder.build());
            } catch (Exception e) {
                e.printStackTrace();
                LogWriter.debugWithThrowable("ASYNC", "Error notify", e);
            }
        }
    }

    /**
     * Posts a push text as a notification of its own, under a new id each time, that opens
     * pendingIntent when tapped.
     */
    public static void showNotification(Context context, String text, PendingIntent pendingIntent) {
        NotificationManager notificationManager = (NotificationManager)
                context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // Uses a fixed drawable name and TYPE_MESSAGE, giving a silent low-importance channel.
        NotificationCompat.Builder builder = buildNotification(context, text, context.getString(R.string.app_name),
                text, "logo_taxi_24", 0, pendingIntent, TYPE_MESSAGE);
        builder.setAutoCancel(true);
        // The id is the current time truncated to int, so each call gets a new id and earlier
        // pushes stay visible, unless two posts land in the same millisecond.
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }

    public static int getTitleColor() {
        return titleColor;
    }

    public static float getTextSize() {
        return textSize;
    }

    /**
     * True only when all four measured values are non-zero. A color of exactly 0 (fully
     * transparent black) also counts as unmeasured.
     */
    public static boolean areColorsMeasured() {
        return !(textColor == 0 || titleColor == 0 || textSize == 0 || titleTextSize == 0);
    }

    public static int getTextColor() {
        return textColor;
    }

    public static float getTitleTextSize() {
        return titleTextSize;
    }

    /**
     * Builds the channel id from the type and sound (type 2 with sound 7 gives
     * push_taxi_service_27) and registers a channel under it. Calling createNotificationChannel
     * again with an existing id does not change that channel's importance or sound, so separate
     * ids keep differing settings apart. The method is synchronized on the class, so registrations
     * run one at a time.
     */
    @TargetApi(Build.VERSION_CODES.O)
    @NonNull
    private static synchronized String getOrCreateChannelId(Context context, int soundId, int notificationType) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String channelId = "push_taxi_service_" + String.valueOf(notificationType) + String.valueOf(soundId);
        int importance;
        if (notificationType == TYPE_DEFAULT || notificationType == TYPE_MESSAGE || notificationType == TYPE_INFO) {
            importance = NotificationManager.IMPORTANCE_LOW;
        } else {
            importance = NotificationManager.IMPORTANCE_HIGH;
        }
        NotificationChannel channel = new NotificationChannel(channelId, "Служба программы Такси", importance);
        // With a sound, the channel plays that resource with notification usage, blinks blue and
        // vibrates. Without one, sound, lights and vibration are all disabled.
        if (soundId != 0) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            channel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + soundId), audioAttributes);

            channel.setLightColor(Color.BLUE);
            channel.enableLights(true);
            channel.enableVibration(true);
        } else {
            channel.enableVibration(false);
            channel.enableLights(false);
            channel.setSound(null, null);
        }
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
        return channelId;
    }

    /**
     * Supplied by the caller to give the tap intent and the fixed id under which message
     * notifications are posted, updated and cancelled.
     */
    public interface NotificationSource {
        PendingIntent getContentIntent(Context context);

        int getNotificationId();
    }
}
