/*
 * Keeps a draggable floating widget and a hidden remove target as overlay windows over other apps
 * while the service runs. onCreate reads the display size, adds the remove window and then the
 * widget window, and then wires up the click and touch handlers. The touch listener writes the
 * shared initialX/initialY/initialTouchX/initialTouchY fields and calls back into snapToEdge,
 * centerRemoveView and expandView. Snapping runs a 500 ms CountDownTimer that ticks every 5 ms and
 * finally pins the widget flush to the left or right edge. Clicks switch between the collapsed and
 * expanded layouts, open the parkings screen or stop the service, and onDestroy removes both
 * windows.
 */
package com.jaldario.taxi.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;

import androidx.annotation.Nullable;

public class FloatingWidgetService extends Service implements View.OnClickListener {

    WindowManager windowManager;
    View floatingView, removeView;

    ImageView removeImage;

    /**
     * Display size in pixels, refreshed in onCreate and on configuration changes; all edge
     * snapping and clamping measure against it.
     */
    Point screenSize = new Point();

    private View collapseView, expandedContainer;
    private boolean isLeft = true;
    /**
     * Widget position and raw touch point captured by the touch listener on ACTION_DOWN; drag
     * moves and the release are measured as offsets from these.
     */
    int initialX;
    int initialY;
    int initialTouchX;
    int initialTouchY;

    /**
     * Over 500 ms, step = (500 - millisUntilFinished) / 5 climbs from 0 toward 100, and each tick
     * places the widget at screenSize.x + factor² × step minus its width; onFinish then sets x to
     * screen width minus widget width, so the widget ends flush against the right edge.
     */
    private void animateToRight(final int factor){
        CountDownTimer countDownTimer = new CountDownTimer(500,5) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) floatingView.getLayoutParams();

            @Override
            public void onTick(long millisUntilFinished) {
                long step= (500-millisUntilFinished)/5;
                long targetX=screenSize.x+(factor*factor*step);
                layoutParams.x= (int) targetX - floatingView.getWidth();
                windowManager.updateViewLayout(floatingView, layoutParams);
            }

            @Override
            public void onFinish() {
                layoutParams.x=screenSize.x-floatingView.getWidth();
                windowManager.updateViewLayout(floatingView, layoutParams);
            }
        };
        countDownTimer.start();
    }

    private void setupClickListeners() {
        floatingView.findViewById(R.id.close_floating_view).setOnClickListener(this);
        floatingView.findViewById(R.id.close_expanded_view).setOnClickListener(this);
        floatingView.findViewById(R.id.open_activity_button).setOnClickListener(this);
    }

    /**
     * Chooses the side by the given x: on a 1080 px wide screen, x of 540 or less goes left and
     * 541 or more goes right. The same x is passed on as the animation factor.
     */
    final void snapToEdge(int x_cord_now) {
        if (x_cord_now <= screenSize.x / 2) {
            isLeft = true;
            animateToLeft(x_cord_now);
        } else {
            isLeft = false;
            animateToRight(x_cord_now);
        }
    }

    /**
     * Centres the remove target horizontally and sets it a status-bar height above the bottom; a
     * 1080 × 1920 screen, a 200 × 200 view and a 69 px status bar give x = 440, y = 1651.
     */
    final void centerRemoveView() {
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) removeView.getLayoutParams();
        int centerX = (screenSize.x - removeView.getWidth()) / 2;
        int centerY = screenSize.y - (removeView.getHeight() + getStatusBarHeight());
        layoutParams.x = centerX;
        layoutParams.y = centerY;

        windowManager.updateViewLayout(removeView, layoutParams);
    }

    /**
     * Swaps to the expanded layout only when the collapsed one is showing, so tapping an already
     * expanded widget changes nothing.
     */
    final void expandView() {
        if (isCollapsed()) {
            collapseView.setVisibility(View.GONE);
            expandedContainer.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; every client gets null.
        return null;
    }

    /**
     * Inflates the remove target into its own overlay window, hidden until a long press. The
     * window is not focusable, may extend past the screen bounds and receives outside-touch
     * events. removeImage is kept so the touch listener can enlarge and restore it.
     */
    private void addRemoveView(LayoutInflater inflater) {
        removeView = inflater.inflate(R.layout.remove_floating_widget_layout, null);
        WindowManager.LayoutParams paramRemove = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);
        paramRemove.gravity = Gravity.TOP | GravityCompat.START;
        removeView.setVisibility(View.GONE);

        removeImage = (ImageView) removeView.findViewById(R.id.remove_img);
        windowManager.addView(removeView, paramRemove);
    }

    /**
     * Inflates the widget into a non-focusable overlay window measured from the top-left corner at
     * (0, 100), so it starts against the left edge, and keeps the collapsed and expanded subviews
     * for toggling.
     */
    private void addFloatingView(LayoutInflater inflater) {
        floatingView = inflater.inflate(R.layout.floating_widget_layout, null);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | GravityCompat.START;
        params.x = 0; // Initial Position of widget
        params.y = 100;

        windowManager.addView(floatingView, params);

        collapseView = floatingView.findViewById(R.id.collapse_view);
        expandedContainer = floatingView.findViewById(R.id.expanded_container);
    }


    /**
     * Mirror of animateToRight: each tick sets x to -(factor² × step), and onFinish pins x to 0 so
     * the widget ends flush against the left edge.
     */
    private void animateToLeft(final int factor) {
        final int x = screenSize.x;
        CountDownTimer countDownTimer = new CountDownTimer(500,5) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) floatingView.getLayoutParams();

            @Override
            public void onTick(long millisUntilFinished) {
                final long step=(500-millisUntilFinished)/5;
                layoutParams.x=(0- (int) (factor * factor * step));
                windowManager.updateViewLayout(floatingView, layoutParams);
            }

            @Override
            public void onFinish() {
                layoutParams.x=0;
                windowManager.updateViewLayout(floatingView, layoutParams);
            }
        };
        countDownTimer.start();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.close_floating_view:
                // Stopping the service leads to onDestroy, which removes both overlay windows.
                stopSelf();
                break;

            case R.id.close_expanded_view:
                // Returns to the collapsed bubble, the reverse of expandView.
                collapseView.setVisibility(View.VISIBLE);
                expandedContainer.setVisibility(View.GONE);
                break;

            case R.id.open_activity_button:
                // Opens the parkings screen, then stops the service so the overlays go away.
                startActivity(AppConfig.createParkingsIntent(this));
                stopSelf();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Width and height swap on rotation, so the size is refreshed before the checks below
        // compare against it.
        updateScreenSize();

        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) floatingView.getLayoutParams();

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The shorter landscape height can leave the widget below the visible area, so y is
            // pulled up until its bottom plus the status-bar margin meets the screen bottom.
            if ((layoutParams.y + (floatingView.getHeight() + getStatusBarHeight())) > screenSize.y) {
                layoutParams.y = screenSize.y - (floatingView.getHeight() + getStatusBarHeight());
                windowManager.updateViewLayout(floatingView, layoutParams);
            }

            // A widget that is not at the left edge is re-snapped; passing the full width always
            // lands in the right branch of snapToEdge.
            if (layoutParams.x != 0 && layoutParams.x < screenSize.x) {
                snapToEdge(screenSize.x);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The narrower portrait width can leave a right-docked widget off screen, so it is
            // snapped back to the right edge.
            if (layoutParams.x > screenSize.x) {
                snapToEdge(screenSize.x);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        // The display size must be known before any window is placed.
        updateScreenSize();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Order matters: the touch listener reads removeImage on ACTION_DOWN, so the remove window
        // must exist first, and both listener setups look up views inside floatingView.
        addRemoveView(inflater);
        addFloatingView(inflater);
        setupClickListeners();
        setupTouchListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each window is removed only if it was created.
        if (floatingView != null) windowManager.removeView(floatingView);
        if (removeView != null) windowManager.removeView(removeView);
    }

    private boolean isCollapsed() {
        // Collapsed means the collapse view is visible; a widget that was never inflated also
        // counts as collapsed.
        return(floatingView == null || floatingView.findViewById(R.id.collapse_view).getVisibility()==View.VISIBLE);
    }

    private void setupTouchListener(){
        View view=floatingView.findViewById(R.id.root_container);
        // A single listener instance holds the drag and long-press state across touch events.
        FloatingWidgetTouchListener touchListener=new FloatingWidgetTouchListener(this);
        view.setOnTouchListener(touchListener);
    }


    private void updateScreenSize() {
        windowManager.getDefaultDisplay().getSize(screenSize);
    }

    final int getStatusBarHeight() {
        // Approximates the status bar as 25 dp converted to pixels and rounded up; at density 2.75
        // that is 68.75, giving 69 px.
        return (int) Math.ceil(25.0f * getApplicationContext().getResources().getDisplayMetrics().density);
    }

    // Damped oscillation: scale * e^(-0.055 * step) * cos(0.08 * step)
    private double calculateOscillation(long step,long scale) {
        return scale * Math.exp((-0.055d) * step) * Math.cos(step * 0.08);
    }
}
