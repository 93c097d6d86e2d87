/*
 * Foreground service that draws a draggable price label over other windows and opens
 * ParkingsActivity when the label is tapped. onCreate gets the WindowManager, measures the screen,
 * adds the overlay, attaches the touch handler and goes foreground; each onStartCommand then shows
 * the "value" extra. A static instance, set in onCreate and cleared in onDestroy, lets other code
 * reach setPrice through getInstance. Screen size and margin bound the label's y on drag release
 * and on landscape rotation.
 */
package com.jaldario.taxi.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.activities.ParkingsActivity;

import androidx.annotation.Nullable;

import app.format.NumberFormatKt;

public class FloatingPrice extends Service {

    private View priceView;
    private WindowManager windowManager;
    private TextView priceText;
    /**
     * Display.getSize fills this in place, at creation and on each configuration change.
     */
    private Point screenSize = new Point();

    private static FloatingPrice instance;

    /**
     * startX and startY hold the overlay position, and touchDownX and touchDownY the raw finger
     * position, both taken at ACTION_DOWN; move and up events compute offsets from them.
     */
    private int startY;
    private int startX;
    private int touchDownX;
    private int touchDownY;

    /**
     * Holds the last value from onStartCommand. onCreate runs before the first start command, so
     * the label first shows a formatted 0.
     */
    private int price;

    @SuppressLint("InflateParams")
    private void addPriceView(LayoutInflater li) {
        priceView = li.inflate(R.layout.floating_price_layout, null);

        int floatingViewManagerType;

        // From Android O, app overlays must use TYPE_APPLICATION_OVERLAY instead of TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            floatingViewManagerType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            floatingViewManagerType = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // FLAG_NOT_FOCUSABLE leaves key input and focus with the app underneath, while the label
        // still receives touches.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                floatingViewManagerType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // With this gravity, x is an offset from the horizontal centre and y is measured from the
        // top edge.
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        layoutParams.x = 0;
        // A y of 80 matches the first frame of fadeIn, which slides the label down to 100.
        layoutParams.y = 80;

        priceText = priceView.findViewById(R.id.text_price);
        priceText.setText(NumberFormatKt.formatNumber(price));

        // If adding the view throws, the error is swallowed and fadeIn is skipped.
        try {
            windowManager.addView(priceView, layoutParams);
            fadeIn();
        } catch (Exception ignored) {
        }
    }

    private void openParkings() {
        Intent intent = new Intent(this, ParkingsActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // From Android S a PendingIntent must declare its mutability. The intent is sent at once,
        // starting the activity from the service in a new task.
        int flags = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flags);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /**
     * Over 200 ms with 10 ms ticks, elapsed counts steps from 0 to 20. With 50 ms left it is (200
     * - 50) / 10 = 15, giving alpha 0.75 and y 95. onFinish sets the exact end values, alpha 1 and
     * y 100, because the ticks may stop short of step 20.
     */
    private void fadeIn() {
        priceView.setAlpha(0.f);

        final long duration = 200;
        final long tickInterval = 10;

        new CountDownTimer(duration, tickInterval) {

            final WindowManager.LayoutParams params =
                    (WindowManager.LayoutParams) priceView.getLayoutParams();

            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    long elapsed = (duration - millisUntilFinished) / tickInterval;
                    priceView.setAlpha(0.05f * elapsed);
                    params.y = 80 + (int) elapsed;
                    windowManager.updateViewLayout(priceView, params);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFinish() {
                try {
                    params.y = 100;
                    windowManager.updateViewLayout(priceView, params);
                    priceView.setAlpha(1.f);
                } catch (Exception ignored) {
                }
            }

        }.start();
    }

    /**
     * Runs only on Android O and later. It repeats on every start, and notification id 1 means
     * each call replaces the same notification.
     */
    private void startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "taxi_channel_price";

            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID
                    , "Виджет таксометра"
                    , NotificationManager.IMPORTANCE_LOW);

            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(serviceChannel);
            }

            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle("Виджет с ценой")
                    .setSmallIcon(getResources().getIdentifier("logo_taxi_24", "drawable", getPackageName()))
                    .setContentText("Показывает стоимость проезда поверх окон")
                    .build();

            startForeground(1, notification);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateScreenSize();

        // Only landscape is handled. If the label's bottom plus the margin passes the new screen
        // height, the label is moved up. For example, with height 1080, view height 100 and margin
        // 69, a y of 1000 becomes 911.
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) priceView.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int currentYBottom = layoutParams.y + priceView.getHeight() + getMarginPx();
            if (currentYBottom > screenSize.y) {
                layoutParams.y = screenSize.y - (priceView.getHeight() + getMarginPx());
                windowManager.updateViewLayout(priceView, layoutParams);
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // This must be set before updateScreenSize and addPriceView, which both use it.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        updateScreenSize();

        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (li != null) {
            // setupDrag reads priceView, so it must run after addPriceView.
            addPriceView(li);
            setupDrag();
        }

        startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;

        // Errors from removeView, such as for a view that was never added, are printed and
        // ignored.
        if (priceView != null) {
            try {
                windowManager.removeView(priceView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing "value" extra both show 0.
        int value = 0;
        if (intent != null) {
            value = intent.getIntExtra("value", 0);
        }
        price = value;
        setPrice(value);

        startForegroundNotification();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Other components reach this through getInstance. It does nothing until the view exists.
     */
    public void setPrice(int value) {
        if (priceText != null) {
            priceText.setText(NumberFormatKt.formatNumber(value));
        }
    }

    private void setupDrag() {
        View rootLayout = priceView.findViewById(R.id.root_container);
        rootLayout.setOnTouchListener(new View.OnTouchListener() {

            // These live in the listener so that a press can be timed from ACTION_DOWN to
            // ACTION_UP.
            long downTimeClick = 0;
            long upTimeClick = 0;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                WindowManager.LayoutParams layoutParams =
                        (WindowManager.LayoutParams) priceView.getLayoutParams();

                int x_cord = (int) event.getRawX();
                int y_cord = (int) event.getRawY();

                // Masking removes the pointer index bits so the action can be compared with the
                // plain constants.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                        Log.d("OOO", "ACTION_DOWN");
                        downTimeClick = System.currentTimeMillis();
                        touchDownX = x_cord;
                        touchDownY = y_cord;
                        startX = layoutParams.x;
                        startY = layoutParams.y;
                        return true;
                    case MotionEvent.ACTION_UP:
                        Log.d("OOO", "ACTION_UP");

                        int Xdiff = x_cord - touchDownX;
                        int Ydiff = y_cord - touchDownY;

                        // A release within 15 px on both axes and under 500 ms counts as a tap and
                        // leaves the position unchanged. For example, 10 px in 300 ms is a tap,
                        // while 20 px is treated as a drag.
                        if ((Math.abs(Xdiff) < 15) && (Math.abs(Ydiff) < 15)) {
                            upTimeClick = System.currentTimeMillis();
                            long timeDiff = upTimeClick - downTimeClick;
                            if (timeDiff < 500) {
                                openParkings();
                                return true;
                            }
                        }

                        // On release only y is clamped, to the range from 0 to screen height minus
                        // view height minus margin; x keeps its dragged value. The value is stored
                        // in layoutParams and applied to the window at once.
                        int newPositionY = startY + (y_cord - touchDownY);
                        int margin = getMarginPx();

                        if (newPositionY < 0) newPositionY = 0;
                        else if (newPositionY + priceView.getHeight() + margin > screenSize.y)
                            newPositionY = screenSize.y - (priceView.getHeight() + margin);

                        layoutParams.y = newPositionY;

                        try {
                            windowManager.updateViewLayout(priceView, layoutParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return true;
                    case MotionEvent.ACTION_MOVE:
                        Log.d("OOO", "ACTION_MOVE");

                        // The label follows the finger without bounds; y is clamped only on
                        // release.
                        int x_diff = x_cord - touchDownX;
                        int y_diff = y_cord - touchDownY;

                        int newX = startX + x_diff;
                        int newY = startY + y_diff;

                        layoutParams.x = newX;
                        layoutParams.y = newY;

                        try {
                            windowManager.updateViewLayout(priceView, layoutParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return true;
                }
                return false;
            }
        });
    }

    /**
     * The size is written in pixels for the current orientation, so width and height swap after
     * rotation.
     */
    private void updateScreenSize() {
        Display display = windowManager.getDefaultDisplay();
        display.getSize(screenSize);
    }

    public static FloatingPrice getInstance() {
        return instance;
    }

    /**
     * Converts 25 dp to pixels, rounding up: at density 2.75, 25 × 2.75 = 68.75 gives 69.
     */
    private int getMarginPx() {
        int margin = 25;
        float density = getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) Math.ceil(margin * density);
    }
}
