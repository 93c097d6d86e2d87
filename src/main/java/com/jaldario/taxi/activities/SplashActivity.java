/*
 * Entry screen offering register, enter and bridge-enter buttons, which also walks the user
 * through the permissions the app needs. On creation it auto-clicks a button, chosen by a route
 * extra or by a saved login. Each resume checks, in order, core runtime permissions, then the
 * overlay permission, then notification-policy access, showing one dialog at a time. Registration
 * runs as a chain of request codes. 271 picks a type, 27 or 272 runs the normal or bridge progress
 * screen, and 28 shows the finish screen. A completion dialog appears when the finish screen
 * reports success.
 */
package com.jaldario.taxi.activities;

import com.jaldario.db.TaxiPreferences;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.activities.registration.RegistrationFinishActivity;
import com.jaldario.taxi.activities.registration.RegistrationProgressActivity;
import com.jaldario.taxi.activities.registration.RegistrationSelectorActivity;
import com.jaldario.taxi.bridge.activities.registration.RegistrationBridgeFinishActivity;
import com.jaldario.taxi.bridge.activities.registration.RegistrationBridgeProgressActivity;
import com.jaldario.taxi.ui.PermissionDialog;
import com.jaldario.taxi.ui.PermissionDialog2;
import com.jaldario.taxi.ui.RideType;
import com.jaldario.taxi.utils.DeviceInfoUtils;
import com.jaldario.taxi.utils.PermissionUtils;
import com.jaldario.taxi.utils.TextViewUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SplashActivity extends SplashKtActivity implements View.OnClickListener, PermissionDialog.PermissionListener, PermissionDialog2.PermissionListener {
    /**
     * Request code for the system overlay-permission screen, matched in onActivityResult.
     */
    private static final int INTENT_REQUEST_OVERLAY = 1222;

    /**
     * Intent extra holding one of the SplashRoute values.
     */
    public static final String EXTRA_SWITCH_ROUTER = "intent.switch.router";

    @Retention(RetentionPolicy.SOURCE)
    public @interface SplashRoute {
        int ROUTE_NONE = 0;
        int ROUTE_ENTER = 1;
        int ROUTE_ENTER_BRIDGE = 2;
    }

    private View registerButton;
    private PermissionDialog permissionRequest;
    private PermissionDialog2 dialogRequest;
    /**
     * Once set, checkOverlayPermission passes for the rest of this instance, so the overlay dialog
     * appears at most once. After that, later resumes move on to the notification-policy check.
     */
    private boolean overlayRequested;

    private boolean checkOverlayPermission() {
        if (overlayRequested) {
            return true;
        }

        // Before Android M the overlay permission is granted at install, so only M and later can
        // block here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getApplicationContext())) {
            overlayRequested = true;
            showPermissionDialog(true);
            return false;
        } else {
            // Permission already present: a permission dialog left over from an earlier resume is
            // closed.
            dismissDialogRequest();
            return true;
        }
    }

    private void checkNotificationPolicy() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Skipped on LG Marshmallow devices. Elsewhere the dialog is shown only if some activity
        // can handle the policy-settings intent, so accepting it cannot lead to an unresolved
        // launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && notificationManager != null && !notificationManager.isNotificationPolicyAccessGranted()) {
            if (DeviceInfoUtils.isLgMarshmallow()) {
                return;
            }
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            if (intent.resolveActivity(getPackageManager()) != null) {
                showPermissionDialog(false);
            }

        } else {
            dismissDialogRequest();
        }
    }

    /**
     * Copies the progress screen's extras onto the finish screen, launched under code 28, whose
     * "result.action.reg" flag decides whether the completion dialog appears.
     */
    private void handleRegistrationResult(Intent data) {
        AppConfig.setRegistered(false);
        Intent intent = new Intent(SplashActivity.this, RegistrationFinishActivity.class);
        intent.putExtras(data);
        startActivityForResult(intent, 28);
    }

    private void handleBridgeRegistrationResult(Intent data) {
        AppConfig.setRegBridge(false);

        Intent intent = new Intent(SplashActivity.this, RegistrationBridgeFinishActivity.class);
        intent.putExtras(data);
        startActivityForResult(intent, 28);
    }

    private void dismissDialogRequest() {
        if (dialogRequest != null && dialogRequest.isShowing()) {
            dialogRequest.dismiss();
        }
    }

    private static void closeDialog(Dialog dialog, View v){
        dialog.dismiss();
    }

    private void showRegistrationDialog(String title, String msg) {

        // A transparent window background with no title leaves only the custom layout's own
        // drawing visible.
        final Dialog customDialog = new Dialog(this);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = customDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        customDialog.setContentView(R.layout.dialog_alert_custom);

        TextView textTitle = customDialog.findViewById(R.id.text_title);
        TextView textMsg = customDialog.findViewById(R.id.text_msg);
        Button buttonOk = customDialog.findViewById(R.id.btn_ok);

        textTitle.setText(title);
        textMsg.setText(msg);

        buttonOk.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getApplicationContext()));
        buttonOk.setOnClickListener(v -> closeDialog(customDialog, v));

        customDialog.show();
    }

    private void showPermissionRequest() {
        // Does nothing while finishing or while the dialog is already up, so repeated resumes do
        // not stack dialogs.
        if (isFinishing()) {
            return;
        }

        if (permissionRequest != null && permissionRequest.isShowing()) {
            return;
        }

        permissionRequest = new PermissionDialog();
        permissionRequest.show(this, this);
    }

    private void showPermissionDialog(boolean isOverlay) {
        if (isFinishing()) {
            return;
        }

        if (dialogRequest != null && dialogRequest.isShowing()) {
            return;
        }

        final RideType dataModel = new RideType();
        dataModel.setType(isOverlay ? "OVERLAY" : "ALARM_POLICY");
        // 888 marks the overlay request and 999 the notification-policy request. onAccept branches
        // on these same codes.
        dialogRequest = new PermissionDialog2(isOverlay ? 888 : 999, dataModel);
        dialogRequest.show(this, this);
    }

    @Override
    public void onConfirmed() {
        try {
            // Requests only the permissions still missing. Any failure is printed and otherwise
            // ignored.
            ActivityCompat.requestPermissions(this, PermissionUtils.getMissingPermissions(this), 8888);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // Translucent status bar with a transparent color lets the splash layout draw under it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        registerButton = findViewById(R.id.btn_reg);
        registerButton.setOnClickListener(this);

        View enterBridgeButton = findViewById(R.id.btn_enter_bridge);
        enterBridgeButton.setOnClickListener(this);

        View enterButton = findViewById(R.id.btn_enter);
        enterButton.setOnClickListener(this);

        // The routed click runs first. Without a route, a saved login clicks instead, with bridge
        // login taking precedence over normal login.
        int route = getIntent().getIntExtra(EXTRA_SWITCH_ROUTER, SplashRoute.ROUTE_NONE);
        // A nonzero route other than 1 or 2 clicks nothing and also skips the saved-login check
        // below.
        if (route == SplashRoute.ROUTE_ENTER) {
            enterButton.performClick();
        } else if (route == SplashRoute.ROUTE_ENTER_BRIDGE) {
            enterBridgeButton.performClick();
        }

        if (route != SplashRoute.ROUTE_NONE) {
            // The routed click has already run.
        } else if (getSettings().isReadyForTaxi()) {
            enterBridgeButton.performClick();
        } else if (getSettings().isLoggedIn()) {
            enterButton.performClick();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Core permissions come first. Overlay is checked only once those are granted, and
        // notification policy only once the overlay check passes.
        if (!PermissionUtils.hasCorePermissions(this)) {
            showPermissionRequest();
        } else {
            if (checkOverlayPermission()) {
                checkNotificationPolicy();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onAccept(int requestCode, RideType dataModel) {
        // 888 opens this package's overlay settings and returns under INTENT_REQUEST_OVERLAY. 999
        // records in settings that the policy dialog was accepted, then opens the policy-access
        // settings.
        if (requestCode == 888 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, INTENT_REQUEST_OVERLAY);
        } else if (requestCode == 999 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getSettings().putBoolean(TaxiPreferences.NOTIFY_POLICY_DIALOG_KEY, true);
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
        }
    }

    @Override
    public void onCancelled() {
        // Dropping both references lets the next resume create fresh dialogs instead of treating
        // the old ones as current.
        permissionRequest = null;
        dialogRequest = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from overlay settings, any open overlay dialog is closed.
        if (requestCode == INTENT_REQUEST_OVERLAY) {
            dismissDialogRequest();
        }

        // Any non-OK result from the normal progress screen clicks register again, which reopens
        // the type selector.
        if (requestCode == 27) {
            if (resultCode == RESULT_OK) {
                handleRegistrationResult(data);
            } else {
                registerButton.performClick();
            }
        }

        if (requestCode == 272) {
            if (resultCode == RESULT_OK) {
                handleBridgeRegistrationResult(data);
            } else {
                registerButton.performClick();
            }
        }

        if (requestCode == 28) {
            // data is null when the finish screen closes without a result, which counts as no
            // success.
            boolean success = data != null && data.getBooleanExtra("result.action.reg", false);
            if (success) {
                showRegistrationDialog(getString(R.string.Registration_completed), getString(R.string.Registration_completed_text));
            }
        }
        // reg_type 1 starts the bridge registration (code 272) and 0 the normal one (code 27).
        // Other values are ignored.
        if (requestCode == 271 && resultCode == RESULT_OK && data != null && data.hasExtra("reg_type")) {
            int regType = data.getIntExtra("reg_type", 0);
            switch (regType) {
                case 1:
                    startActivityForResult(new Intent(SplashActivity.this, RegistrationBridgeProgressActivity.class), 272);
                    break;

                case 0:
                    startActivityForResult(new Intent(SplashActivity.this, RegistrationProgressActivity.class), 27);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reg:
                startActivityForResult(new Intent(SplashActivity.this, RegistrationSelectorActivity.class), 271);
                break;
            case R.id.btn_enter:
                // Enter opens the auth screen and also finishes with an "action.enter" flag.
                startActivity(AuthActivity.Companion.newIntent(this));
                setResult(RESULT_OK, new Intent().putExtra("action.enter", true));
                finish();
                break;
            case R.id.btn_enter_bridge:
                // Bridge enter starts nothing itself; it only finishes with the
                // "action.enter.bridge" flag for the caller.
                setResult(RESULT_OK, new Intent().putExtra("action.enter.bridge", true));
                finish();
                break;
            default:
                break;
        }
    }



}
