package com.jaldario.taxi;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.services.BridgeServiceConnection;
import com.jaldario.taxi.ui.AlarmActionListener;
import com.jaldario.taxi.ui.AlertDialogWrapper;
import com.jaldario.taxi.ui.DialogParams;
import com.jaldario.taxi.ui.PermissionDialog2;
import com.jaldario.taxi.ui.RideType;
import com.jaldario.taxi.utils.PermissionUtils;
import com.jaldario.taxi.utils.TextViewUtils;
import com.jaldario.taxi.utils.intents.ChooserItem;
import com.jaldario.taxi.utils.intents.map.MapChooserDialog;

import java.util.HashMap;
import java.util.Map;

import app.callback.Message;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's screens: sets the content view from the subclass's layout hook, sets up the
 * toolbar (title, subtitle, home button, colours), shows the app's dialogs (AlertDialogWrapper) and
 * permission explanations (PermissionDialog2), and watches the GPS provider and the location
 * permission while the screen is resumed, reporting a missing one through the GPS hooks.
 *
 * Subclasses override whichever of the equivalent hook names they use; the base consults all of
 * them (layout: the first non-zero id; flags: a screen element is shown only when no hook turns it
 * off).
 */
public abstract class AppBaseActivity extends AppCompatActivity
        implements AlarmActionListener, PermissionDialog2.PermissionListener, MapChooserDialog.MapSelectedListener {

    /** Request code of the runtime permission requests made after a PermissionDialog2. */
    private static final int REQUEST_PERMISSIONS = 9001;
    /** Dialog id of the permission explanation dialogs. */
    private static final int DIALOG_PERMISSION = 9002;

    /** Subscriptions bound to the screen's life; disposed in onDestroy. */
    protected final CompositeDisposable disposables = new CompositeDisposable();
    /** The same container as {@link #disposables}. */
    protected final CompositeDisposable disposeBag = disposables;
    /** Values kept for the app's session, shared by all screens. */
    protected static final Map<String, Object> sessionCache = new HashMap<>();
    protected FirebaseAnalytics analytics;
    /** The connection to a bridge service; screens that use the bridge bind it, onDestroy releases it. */
    protected final BridgeServiceConnection bridgeConnector = new BridgeServiceConnection();
    /**
     * Factor for text sizes when the system font scale differs from the configuration's one
     * (before API 26); null means no extra scaling. Passed to the adapters and views that scale
     * their text.
     */
    protected Float adapterCallback;

    @Nullable
    private Toolbar toolbar;
    /** The layout toolbar that was set as the support action bar, if any. */
    @Nullable
    private Toolbar supportToolbar;
    private boolean destroyed;
    private boolean providersReceiverRegistered;
    private AlertDialogWrapper currentDialog;
    private PermissionDialog2 permissionDialog;
    private ProgressDialog progressDialog;

    /** Re-checks the GPS state whenever the location providers change while the screen is resumed. */
    private final BroadcastReceiver providersReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkLocation();
        }
    };

    // ***** lifecycle *****

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(this);
        adapterCallback = calculateScaleFactor();

        if (isFullscreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        int layoutId = resolveLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            initTitleBar();
        }

        // A screen that needs an authorised session closes when its start conditions fail.
        if (requiresAuthorization() && !checkStartConditions()) {
            LogWriter.warnDefaultTag(getClass().getSimpleName() + ": start conditions are not met");
            finish();
            return;
        }
        initViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLocationRequired() && useDeviceGps()) {
            registerReceiver(providersReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
            providersReceiverRegistered = true;
            checkLocation();
        }
    }

    @Override
    protected void onPause() {
        if (providersReceiverRegistered) {
            unregisterReceiver(providersReceiver);
            providersReceiverRegistered = false;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        disposables.dispose();
        if (currentDialog != null && currentDialog.isDialogShowing()) {
            currentDialog.dismiss();
        }
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        hideProgress();
        bridgeConnector.release();
        super.onDestroy();
    }

    public boolean isActivityDestroyed() {
        return destroyed || isDestroyed();
    }

    /**
     * Checked in onCreate when {@link #requiresAuthorization()} is true; false closes the screen.
     */
    protected boolean checkStartConditions() {
        return true;
    }

    protected boolean requiresAuthorization() {
        return true;
    }

    /** Called at the end of onCreate, after the content view is set. */
    protected void initViewModel() {
    }

    // ***** layout *****

    protected int getLayoutId() {
        return 0;
    }

    protected int getContentLayout() {
        return 0;
    }

    protected int getContentLayoutId() {
        return 0;
    }

    protected int getLayoutResource() {
        return 0;
    }

    protected int getLayoutResId() {
        return 0;
    }

    private int resolveLayoutId() {
        int[] ids = {getLayoutId(), getContentLayout(), getContentLayoutId(), getLayoutResource(), getLayoutResId()};
        for (int id : ids) {
            if (id != 0) return id;
        }
        return 0;
    }

    protected boolean isFullscreen() {
        return false;
    }

    // ***** toolbar *****

    protected boolean hasActionBar() {
        return true;
    }

    protected boolean hasToolbar() {
        return true;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean isTitleBarVisible() {
        return true;
    }

    protected boolean isTitleCentered() {
        return false;
    }

    protected boolean shouldShowBackButton() {
        return true;
    }

    protected boolean hasBackButton() {
        return true;
    }

    protected boolean isNavigationEnabled() {
        return true;
    }

    protected boolean showsHomeButton() {
        return true;
    }

    protected boolean showsNavigationIcon() {
        return true;
    }

    protected boolean isHomeUpEnabled() {
        return true;
    }

    protected boolean isBackEnabled() {
        return true;
    }

    /** False keeps the toolbar's up button away, so Back goes only through onKeyDown/onBackPressed. */
    protected boolean isDefaultBehaviorEnabled() {
        return true;
    }

    private boolean isToolbarShown() {
        return hasActionBar() && hasToolbar() && isToolbarEnabled();
    }

    private boolean isHomeButtonShown() {
        return shouldShowBackButton() && hasBackButton() && isNavigationEnabled() && showsHomeButton()
                && showsNavigationIcon() && isHomeUpEnabled() && isBackEnabled() && isDefaultBehaviorEnabled();
    }

    /**
     * Uses the layout's R.id.toolbar as the action bar (when the window has none of its own), and
     * applies the toolbar hooks.
     */
    protected void initTitleBar() {
        View view = findViewById(R.id.toolbar);
        toolbar = view instanceof Toolbar ? (Toolbar) view : null;
        if (toolbar != null) {
            if (!isToolbarShown()) {
                toolbar.setVisibility(View.GONE);
                return;
            }
            if (toolbar == supportToolbar) {
                // already the action bar
            } else if (getSupportActionBar() == null) {
                setSupportActionBar(toolbar);
                supportToolbar = toolbar;
            } else {
                // the window's own action bar is the title bar: the layout's toolbar would be a second one
                toolbar.setVisibility(View.GONE);
            }
            if (toolbar instanceof MaterialToolbar) {
                ((MaterialToolbar) toolbar).setTitleCentered(isTitleCentered());
            }
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (!isToolbarShown()) {
                actionBar.hide();
                return;
            }
            actionBar.setDisplayShowTitleEnabled(isTitleBarVisible());
            actionBar.setDisplayHomeAsUpEnabled(isHomeButtonShown());
        }
    }

    protected void setupToolbar() {
        initTitleBar();
    }

    /** Sets the toolbar up again and, when title is not null, shows it. */
    protected void setupToolbar(@Nullable String title) {
        initTitleBar();
        if (title != null) setToolbarTitle(title);
    }

    protected void initToolbar(@Nullable String title) {
        setupToolbar(title);
    }

    protected void setupInnerToolbar(@Nullable String title) {
        setupToolbar(title);
    }

    protected void setupOuterToolbar() {
        setupToolbar();
    }

    /** Shows the home (up) button with the given indicator; null keeps the theme's arrow. */
    protected void showHomeButton(@Nullable Drawable indicator) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(indicator);
        }
    }

    public void setToolbarTitle(@Nullable CharSequence title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else if (toolbar != null) {
            toolbar.setTitle(title);
        } else {
            setTitle(title);
        }
    }

    public void setToolbarSubtitle(@Nullable CharSequence subtitle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(subtitle);
        } else if (toolbar != null) {
            toolbar.setSubtitle(subtitle);
        }
    }

    public void setScreenTitle(@Nullable CharSequence title) {
        setToolbarTitle(title);
    }

    public void setActionBarTitle(@Nullable CharSequence title) {
        setToolbarTitle(title);
    }

    public void setHeaderText(@Nullable CharSequence title) {
        setToolbarTitle(title);
    }

    public void setTitleText(@Nullable CharSequence title) {
        setToolbarTitle(title);
    }

    public void setSenderTitle(@Nullable CharSequence title) {
        setToolbarTitle(title);
    }

    public void setScreenSubtitle(@Nullable CharSequence subtitle) {
        setToolbarSubtitle(subtitle);
    }

    public void setActionBarSubtitle(@Nullable CharSequence subtitle) {
        setToolbarSubtitle(subtitle);
    }

    public void setSubtitle(@Nullable CharSequence subtitle) {
        setToolbarSubtitle(subtitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu) && isSearchEnabled() && showsOptionsMenu() && hasMenu() && isDrawerEnabled();
    }

    protected boolean isSearchEnabled() {
        return true;
    }

    protected boolean showsOptionsMenu() {
        return true;
    }

    protected boolean hasMenu() {
        return true;
    }

    protected boolean isDrawerEnabled() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ***** colours *****

    /** Lets the window draw the status bar background in the colour set by setStatusBarColor. */
    protected void prepareStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /** Dark status bar icons, for a light status bar colour. */
    protected void setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** Colours the status bar, and the toolbar too when withToolbar is set. */
    protected void setStatusBarColor(int color, boolean withToolbar) {
        prepareStatusBar();
        getWindow().setStatusBarColor(color);
        if (withToolbar) colorToolbar(color);
    }

    protected void setStatusBar(int color, boolean withToolbar) {
        setStatusBarColor(color, withToolbar);
    }

    protected void applyThemeColor(int color, boolean withToolbar) {
        setStatusBarColor(color, withToolbar);
    }

    /** Colours the status bar and the navigation bar, and the toolbar too when withToolbar is set. */
    protected void setStatusAndNavColor(int color, boolean withToolbar) {
        setStatusBarColor(color, withToolbar);
        getWindow().setNavigationBarColor(color);
    }

    /** Colours the toolbar, and the status bar too when withStatusBar is set. */
    protected void setToolbarColor(int color, boolean withStatusBar) {
        colorToolbar(color);
        if (withStatusBar) setStatusBarColor(color, false);
    }

    /** The day palette: toolbar and status bar in the day primary colour. */
    protected void applyDayTheme() {
        colorToolbar(ContextCompat.getColor(this, R.color.primary_day));
    }

    protected void applyDayColors() {
        applyDayTheme();
    }

    protected void applyStatusBar() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.primary_day), false);
    }

    private void colorToolbar(int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * Scales red, green and blue by 0.8 and keeps alpha, e.g. 0xFF808080 gives 0xFF666666.
     */
    public static int darkenColor(int color) {
        int alpha = (color >> 24) & 0xFF;
        int red = (int) (((color >> 16) & 0xFF) * 0.8f);
        int green = (int) (((color >> 8) & 0xFF) * 0.8f);
        int blue = (int) ((color & 0xFF) * 0.8f);
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    // ***** text *****

    /**
     * Before API 26 the system font scale may differ from the configuration's one; the system
     * scale is then the factor to apply. Null when no extra scaling is needed.
     */
    @Nullable
    private Float calculateScaleFactor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) return null;
        try {
            float globalScale = getResources().getConfiguration().fontScale;
            float systemScale = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1.0f);
            return globalScale != systemScale ? systemScale : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** A text size in pixels, scaled by the factor. */
    protected float scaleTextSize(float sizePx) {
        return adapterCallback == null ? sizePx : sizePx * adapterCallback;
    }

    protected float adjustTextSize(float sizePx) {
        return scaleTextSize(sizePx);
    }

    /** A text size in sp, scaled by the factor. */
    protected float scaledTextSize(int sizeSp) {
        return adapterCallback == null ? sizeSp : sizeSp * adapterCallback;
    }

    protected void applyTextSize(TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(textView.getTextSize()));
    }

    protected void registerTextView(TextView textView) {
        applyTextSize(textView);
    }

    protected void applyFont(TextView textView) {
        textView.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", this));
    }

    protected void applyButtonStyle(TextView button) {
        button.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", this));
        applyTextSize(button);
    }

    protected void setupButton(TextView button) {
        applyButtonStyle(button);
    }

    protected void setEditable(EditText editText, boolean editable) {
        editText.setEnabled(editable);
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
    }

    // ***** logging *****

    public void log(String message) {
        LogWriter.infoDefaultTag(getClass().getSimpleName() + ": " + message);
    }

    public void logError(String message, Throwable throwable) {
        LogWriter.errorDefaultTagWithThrowable(getClass().getSimpleName() + ": " + message, throwable);
    }

    // ***** dialogs *****

    /** Shows an app dialog; its buttons come back to onDialogButtonClick with the same id. */
    public void showCustomDialog(int dialogId, DialogParams params) {
        if (isFinishing() || isActivityDestroyed()) return;
        if (currentDialog != null && currentDialog.isDialogShowing()) {
            currentDialog.dismiss();
        }
        currentDialog = new AlertDialogWrapper(dialogId, params, null);
        currentDialog.show(this, this);
    }

    public void showAppDialog(int dialogId, DialogParams params) {
        showCustomDialog(dialogId, params);
    }

    public void showAlertDialog(int dialogId, DialogParams params) {
        showCustomDialog(dialogId, params);
    }

    public void showParamsDialog(int dialogId, DialogParams params) {
        showCustomDialog(dialogId, params);
    }

    public void showConfirmDialog(int dialogId, DialogParams params) {
        showCustomDialog(dialogId, params);
    }

    public void showDialog(int dialogId, DialogParams params) {
        showCustomDialog(dialogId, params);
    }

    /** A message with an OK button. */
    public void showMessageDialog(int dialogId, @Nullable String title, @Nullable String message) {
        showCustomDialog(dialogId, new DialogParams().setTitle(title).setMessage(message)
                .setPositiveButton(getString(R.string.Ok)));
    }

    public void showDialog(int dialogId, @Nullable String title, @Nullable String message) {
        showMessageDialog(dialogId, title, message);
    }

    public void showMessage(int dialogId, @Nullable String title, @Nullable String message) {
        showMessageDialog(dialogId, title, message);
    }

    public void showAlert(int dialogId, @Nullable String title, @Nullable String message) {
        showMessageDialog(dialogId, title, message);
    }

    public void showInfoDialog(int dialogId, @Nullable String title, @Nullable String message) {
        showMessageDialog(dialogId, title, message);
    }

    /** A question with Yes (BUTTON_POSITIVE) and No (BUTTON_NEGATIVE). */
    public void showConfirmDialog(int dialogId, @Nullable String title, @Nullable String message) {
        showCustomDialog(dialogId, new DialogParams().setTitle(title).setMessage(message)
                .setPositiveButton(getString(R.string.Yes)).setNegativeButton(getString(R.string.No)));
    }

    public void showConfirm(int dialogId, @Nullable String title, @Nullable String message) {
        showConfirmDialog(dialogId, title, message);
    }

    public void showQuestionDialog(int dialogId, @Nullable String title, @Nullable String message) {
        showConfirmDialog(dialogId, title, message);
    }

    /** A password entry (the dialog checks it) with OK and Cancel; the text is in params.getPassword(). */
    public void showInputDialog(int dialogId, @Nullable String title, @Nullable String message) {
        DialogParams params = new DialogParams().setTitle(title).setMessage(message)
                .setPositiveButton(getString(R.string.Ok)).setNegativeButton(getString(R.string.Cancel));
        params.setCancelable(true);
        showCustomDialog(dialogId, params);
    }

    /**
     * A notice with OK; with preTimer the message is the pre-order request cooldown, counted down
     * every second.
     */
    public void showNotice(int dialogId, @Nullable String title, boolean preTimer) {
        showCustomDialog(dialogId, new DialogParams().setTitle(title).setPreTimer(preTimer)
                .setPositiveButton(getString(R.string.Ok)));
    }

    /** Shows a dialog fragment built from its class with the given arguments. */
    public <T extends DialogFragment> void showDialogFragment(Class<T> fragmentClass, @Nullable Bundle arguments) {
        try {
            T fragment = fragmentClass.newInstance();
            fragment.setArguments(arguments);
            showDialogFragment(fragmentClass, fragment);
        } catch (IllegalAccessException | InstantiationException e) {
            logError("showDialogFragment " + fragmentClass.getSimpleName(), e);
        }
    }

    /** Shows the dialog fragment, tagged with its class name, unless it is already shown. */
    private <T extends DialogFragment> void showDialogFragment(Class<T> fragmentClass, T fragment) {
        if (isFinishing() || isActivityDestroyed()) return;
        String tag = fragmentClass.getCanonicalName();
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            fragment.show(getSupportFragmentManager(), tag);
        }
    }

    public void showProgressDialog(@Nullable String message) {
        if (isFinishing() || isActivityDestroyed()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public void showProgress(@Nullable String message) {
        showProgressDialog(message);
    }

    public void showProgressMessage(@Nullable String message) {
        showProgressDialog(message);
    }

    /** Shows the screen's "please wait" state. */
    protected void showProgress() {
        showWaitMessage();
    }

    protected void showWaitMessage() {
        showProgressDialog(getString(R.string.please_wait));
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void hideProgressMessage() {
        hideProgress();
    }

    /** Starts the activity; without an app to handle it, shows the message as a toast. */
    public boolean startActivityOrShowMessage(Intent intent, String message) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    public boolean startActivityOrShowError(Intent intent, @StringRes int messageId) {
        return startActivityOrShowMessage(intent, getString(messageId));
    }

    // ***** dialog results (AlarmActionListener) *****

    @Override
    public void onPositive(int requestCode, DialogInterface dialog, DialogParams params, int which) {
        onDialogButtonClick(requestCode, dialog, params, which);
        onDialogButtonClicked(requestCode, dialog, params, which);
        onDialogClick(requestCode, dialog, params, which);
        onDialogButton(requestCode, dialog, params, which);
    }

    @Override
    public void onDismissed(int requestCode, DialogInterface dialog, DialogParams params) {
        onDialogDismissed(requestCode);
    }

    @Override
    public void onItemSelected(int requestCode, DialogInterface dialog, DialogParams params, Message extras) {
    }

    @Override
    public void onItemAction(int requestCode, DialogInterface dialog, DialogParams params, int which, Message extras) {
        onPositive(requestCode, dialog, params, which);
    }

    /** A dialog button (DialogInterface.BUTTON_*) or list row (its index) was chosen. */
    public void onDialogButtonClick(int dialogId, DialogInterface dialog, DialogParams params, int which) {
    }

    public void onDialogButtonClicked(int dialogId, DialogInterface dialog, DialogParams params, int which) {
    }

    public void onDialogClick(int dialogId, DialogInterface dialog, DialogParams params, int which) {
    }

    public void onDialogButton(int dialogId, DialogInterface dialog, DialogParams params, int which) {
    }

    /** A dialog was closed, by a button or by cancelling; comes before the button callback. */
    public void onDialogDismissed(int dialogId) {
    }

    // ***** map chooser (MapChooserDialog.MapSelectedListener) *****

    /** A map app was picked in the map chooser; a remembered one is opened without the chooser next time. */
    @Override
    public void onMapChosen(ChooserItem chooserItem, boolean rememberChoice) {
        String packageName = chooserItem.getPackageName2();
        if (rememberChoice && packageName != null) {
            AppConfig.setMapPackage(this, packageName);
        }
    }

    // ***** permissions and GPS *****

    protected boolean isLocationRequired() {
        return true;
    }

    /** False when the screen does not use the device's own GPS, which is then not watched. */
    protected boolean useDeviceGps() {
        return true;
    }

    private void checkLocation() {
        if (isFinishing() || isActivityDestroyed()) return;
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gpsOn = locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsOn || !PermissionUtils.hasLocationPermission(this)) {
            onGpsMissing();
        }
    }

    /** Reports that GPS is off or its permission is missing, through every GPS hook name. */
    private void onGpsMissing() {
        onGpsDisabled();
        onLocationUnavailable();
        onLocationProviderDisabled();
        onLocationDisabled();
        onGpsStatusChanged();
        requestGpsPermission();
        requestGps();
        checkLocationProvider();
        onLocationCheck();
        onPositiveClick();
        onGpsRequired();
        onGpsRequested();
        onGpsError();
        onGpsAlarm();
        onGpsUnavailable();
        onGpsEvent();
        onGpsConnected();
    }

    public void onGpsDisabled() {
    }

    public void onLocationUnavailable() {
    }

    public void onLocationProviderDisabled() {
    }

    public void onLocationDisabled() {
    }

    public void onGpsStatusChanged() {
    }

    public void requestGpsPermission() {
    }

    public void requestGps() {
    }

    public void checkLocationProvider() {
    }

    public void onLocationCheck() {
    }

    public void onPositiveClick() {
    }

    public void onGpsRequired() {
    }

    public void onGpsRequested() {
    }

    public void onGpsError() {
    }

    public void onGpsAlarm() {
    }

    public void onGpsUnavailable() {
    }

    public void onGpsEvent() {
    }

    public void onGpsConnected() {
    }

    /**
     * Explains the permission or setting of the given type ("GPS", "CAMERA", "CAMERA_STORAGE",
     * "STORAGE", "STATE", "OVERLAY", "ALARM_POLICY") and, once accepted, asks for it.
     */
    public void requestPermission(String type) {
        if (isFinishing() || isActivityDestroyed()) return;
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        permissionDialog = new PermissionDialog2(DIALOG_PERMISSION, new RideType().setType(type));
        permissionDialog.show(this, this);
    }

    public void showProviderDisabledDialog(String type) {
        requestPermission(type);
    }

    public void showProviderDisabled(String type) {
        requestPermission(type);
    }

    public void showProviderWarning(String type) {
        requestPermission(type);
    }

    public void showProviderState(String type) {
        requestPermission(type);
    }

    public void showPermissionRequest(String type) {
        requestPermission(type);
    }

    public void showEnableProviderDialog(String type) {
        requestPermission(type);
    }

    public void showSettingsPrompt(String type) {
        requestPermission(type);
    }

    public void showSettingsRequest(String type) {
        requestPermission(type);
    }

    public void showMissingPermission(String type) {
        requestPermission(type);
    }

    public void showLocationMessage(String type) {
        requestPermission(type);
    }

    public void showWarning(String type) {
        requestPermission(type);
    }

    public void showAlarm(String type) {
        requestPermission(type);
    }

    public void showOverlayMsg(String type) {
        requestPermission(type);
    }

    public void showMessage(String type) {
        requestPermission(type);
    }

    public void closeDialog(String type) {
        requestPermission(type);
    }

    public void checkProvider(String type) {
        requestPermission(type);
    }

    public void checkLocationProvider(String type) {
        requestPermission(type);
    }

    public void requestLocationProvider(String type) {
        requestPermission(type);
    }

    public void enableLocationProvider(String type) {
        requestPermission(type);
    }

    public void requestService(String type) {
        requestPermission(type);
    }

    public void openSettings(String type) {
        requestPermission(type);
    }

    /**
     * The user agreed: settings-only types open their settings screen, GPS with the permission
     * granted opens the location settings, others ask for the runtime permissions.
     */
    @Override
    public void onAccept(int dialogId, RideType type) {
        String permType = type.getType();
        String noSettings = getString(R.string.app_not_available, getString(R.string.Settings));
        if ("OVERLAY".equals(permType)) {
            startActivityOrShowMessage(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())), noSettings);
        } else if ("ALARM_POLICY".equals(permType)) {
            startActivityOrShowMessage(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS), noSettings);
        } else if ("GPS".equals(permType) && PermissionUtils.hasLocationPermission(this)) {
            startActivityOrShowMessage(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), noSettings);
        } else {
            String[] permissions = PermissionUtils.getPermissionsForType(permType);
            if (permissions.length > 0) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
            }
        }
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) return;
        boolean cameraGranted = false;
        for (int i = 0; i < permissions.length; i++) {
            if (android.Manifest.permission.CAMERA.equals(permissions[i])) {
                cameraGranted = grantResults.length > i && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        // A picture waited for the camera permission: take it now.
        if (cameraGranted) {
            takePendingPicture();
            takePhoto();
        }
    }

    /** Takes the picture that waited for the camera permission. */
    protected void takePendingPicture() {
    }

    protected void takePhoto() {
    }
}
