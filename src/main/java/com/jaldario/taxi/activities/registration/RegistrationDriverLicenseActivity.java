/*
 * Registration step that collects two photos of a driver's licence, front and rear. The attach
 * buttons start captures with request codes 29 and 30. The base class processes the result and
 * calls onPhotoCaptured, which replaces the old file, stores the new path in the registration
 * preferences and refreshes that side's preview. Each side shows either the attach prompt or the
 * preview with a delete button, and Next is enabled only when both previews decode. On Next,
 * validateInput checks both paths and prepareNextIntent passes them to the following step as
 * extras.
 */
package com.jaldario.taxi.activities.registration;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.messaging.KeyboardUtils;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.activities.registration.utils.RegistrationValidator;
import com.jaldario.taxi.utils.TextViewUtils;

// экран регистрации: водительское удостоверение
public class RegistrationDriverLicenseActivity extends RegistrationBaseActivity {
    private View buttonFront;
    private View buttonRear;
    private View bgFront;
    private View bgRear;
    private TextView titleFront;
    private TextView titleRear;
    private TextView subtitleFront;
    private TextView subtitleRear;
    private TextView deleteFront, deleteRear;
    /**
     * Paths of the captured files, reloaded from preferences in restoreState and written back in
     * saveState.
     */
    private String photoPathFront;
    private String photoPathRear;

    /**
     * When a photo exists, the prompt is hidden and the attach button is made unclickable, so
     * tapping the preview does not start a new capture; the delete button appears instead.
     */
    private void updateFrontPhotoUi(boolean isFrontExists, boolean isRearExists) {
        setNextEnabled(isFrontExists && isRearExists);
        if (isFrontExists) {
            titleFront.setVisibility(View.GONE);
            subtitleFront.setVisibility(View.GONE);
            buttonFront.setOnClickListener(null);
            buttonFront.setClickable(false);
            deleteFront.setVisibility(View.VISIBLE);
        } else {

            // Fresh WRAP_CONTENT params undo the fixed height that showPhotoPreview set, keeping
            // only the old top margin.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, ((RelativeLayout.LayoutParams) bgFront.getLayoutParams()).topMargin, 0, 0);

            titleFront.setVisibility(View.VISIBLE);
            subtitleFront.setVisibility(View.VISIBLE);
            bgFront.setLayoutParams(lp);
            bgFront.invalidate();
            buttonFront.setOnClickListener(this);
            buttonFront.setClickable(true);
            deleteFront.setVisibility(View.GONE);
        }
    }

    /**
     * The first argument decides the rear block's state, and callers pass the rear preview result
     * first; Next still needs both arguments to be true.
     */
    private void updateRearPhotoUi(boolean isFrontExists, boolean isRearExists) {
        setNextEnabled(isFrontExists && isRearExists);
        if (isFrontExists) {
            titleRear.setVisibility(View.GONE);
            subtitleRear.setVisibility(View.GONE);
            buttonRear.setOnClickListener(null);
            buttonRear.setClickable(false);
            deleteRear.setVisibility(View.VISIBLE);
        } else {

            RelativeLayout.LayoutParams lp =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, ((RelativeLayout.LayoutParams) bgRear.getLayoutParams()).topMargin, 0, 0);
            // The new params carry no rules, so the rear block is placed below the delete_btn view
            // explicitly.
            lp.addRule(RelativeLayout.BELOW, R.id.delete_btn);

            titleRear.setVisibility(View.VISIBLE);
            subtitleRear.setVisibility(View.VISIBLE);
            bgRear.setLayoutParams(lp);
            bgRear.invalidate();
            buttonRear.setOnClickListener(this);
            buttonRear.setClickable(true);
            deleteRear.setVisibility(View.GONE);
        }
    }

    @Override
    protected void saveState() {
        SharedPreferences prefs = getRegistrationPreferences(RegistrationDriverLicenseActivity.this);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString("registration_driver_license_front_photo", photoPathFront);
        prefsEditor.putString("registration_driver_license_back_photo", photoPathRear);
        prefsEditor.apply();
    }

    @Override
    protected void restoreState() {
        SharedPreferences prefs = getRegistrationPreferences(this);
        // Missing keys give "", which showPhotoPreview treats as no photo.
        photoPathFront = prefs.getString("registration_driver_license_front_photo", "");
        photoPathRear = prefs.getString("registration_driver_license_back_photo", "");
        boolean showFront = showPhotoPreview(bgFront, photoPathFront);
        boolean showRear = showPhotoPreview(bgRear, photoPathRear);
        // Each update receives its own side's result first, which matches the argument order of
        // updateRearPhotoUi.
        updateFrontPhotoUi(showFront, showRear);
        showRear = showPhotoPreview(bgRear, photoPathRear);
        showFront = showPhotoPreview(bgFront, photoPathFront);
        updateRearPhotoUi(showRear, showFront);
    }

    @Override
    protected void prepareNextIntent(Intent intent) {
        // Each later step copies these extras, so they reach the end of the chain.
        intent.putExtra("registration_driver_license_front_photo", photoPathFront);
        intent.putExtra("registration_driver_license_back_photo", photoPathRear);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_registration_driver_license;
    }

    @Override
    protected int getTitleResId() {
        return R.string.Registration_driver_license_title;
    }

    @Override
    protected boolean validateInput() {
        String error;
        // Collects the messages from both checks so that a single toast reports every problem.
        String errorCull = "";
        View viewWithError = null;
        error = RegistrationValidator.validateDriverLicenseFrontPhoto(this, photoPathFront);
        // For example, if the front check fails and the rear passes, errorCull holds only the
        // front message, focus moves to buttonFront and the method returns false.
        if (error.length() > 0) {
            errorCull = errorCull + error;
            viewWithError = buttonFront;
        } else {
            // A photo that passes has its preview redrawn.
            showPhotoPreview(bgFront, photoPathFront);
        }
        error = RegistrationValidator.validateDriverLicenseBackPhoto(this, photoPathRear);
        if (error.length() > 0) {
            errorCull = errorCull + error;
            if (viewWithError == null) {
                viewWithError = buttonRear;
            }
        } else {
            showPhotoPreview(bgRear, photoPathRear);
        }
        if (viewWithError != null) {
            // Focus goes to the first failing attach button, and the keyboard is hidden.
            viewWithError.requestFocus();
            KeyboardUtils.hideKeyboard(this, viewWithError);
        }
        if (errorCull.length() > 0) {
            Toast.makeText(this, errorCull, Toast.LENGTH_LONG).show();
        }

        return errorCull.length() == 0;
    }

    @Override
    protected void onPhotoCaptured(int requestCode) {
        if (requestCode == 29) {
            // The previous front file is deleted before its path is replaced, so a retake does not
            // leave the old file behind.
            deleteFileByPath(photoPathFront);
            photoPathFront = imageGetter.getFilePath();
            boolean showFront = showPhotoPreview(bgFront, photoPathFront);
            boolean showRear = showPhotoPreview(bgRear, photoPathRear);
            updateFrontPhotoUi(showFront, showRear);

            SharedPreferences prefs_1 = getRegistrationPreferences(this);
            SharedPreferences.Editor editor_1 = prefs_1.edit();
            // The path is saved at once rather than waiting for onPause.
            editor_1.putString("registration_driver_license_front_photo", photoPathFront).apply();
        } else if (requestCode == 30) {
            deleteFileByPath(photoPathRear);
            photoPathRear = imageGetter.getFilePath();
            // Here showFront holds the rear result and showRear the front one, matching the
            // argument order of updateRearPhotoUi.
            boolean showFront = showPhotoPreview(bgRear, photoPathRear);
            boolean showRear = showPhotoPreview(bgFront, photoPathFront);
            updateRearPhotoUi(showFront, showRear);

            SharedPreferences prefs_1 = getRegistrationPreferences(this);
            SharedPreferences.Editor editor_1 = prefs_1.edit();
            editor_1.putString("registration_driver_license_back_photo", photoPathRear).apply();
        }
    }

    @Override
    public void onPositiveClick() {
        // Passes "GPS" to the base class's openSettings.
        openSettings("GPS");
    }

    @Override
    public void onClick(View v) {
        boolean showFront, showRear;
        switch (v.getId()) {
            case R.id.buttonAttachDriverPhotoFront:
                // Recorded before the capture starts, so takePendingPicture can repeat it with the
                // same code.
                pendingRequestCode = 29;
                imageGetter.takePicture(this, 29,
                        AppConfig.debugFlag, AppConfig.forbiddenAppFilter, R.drawable.icon);
                break;
            case R.id.buttonAttachDriverPhotoRear:
                pendingRequestCode = 30;
                imageGetter.takePicture(this, 30,
                        AppConfig.debugFlag, AppConfig.forbiddenAppFilter, R.drawable.icon);
                break;
            case R.id.delete_btn:
                SharedPreferences prefs = getRegistrationPreferences(this);
                // Drops the stored key and deletes the file. The field keeps the old path, which
                // no longer decodes, so the preview falls back to grey and Next is disabled.
                removeStoredFilePath(prefs, "registration_driver_license_front_photo");
                showFront = showPhotoPreview(bgFront, photoPathFront);
                showRear = showPhotoPreview(bgRear, photoPathRear);
                updateFrontPhotoUi(showFront, showRear);
                break;
            case R.id.delete_btn_2:
                SharedPreferences prefs_1 = getRegistrationPreferences(this);
                removeStoredFilePath(prefs_1, "registration_driver_license_back_photo");
                showFront = showPhotoPreview(bgRear, photoPathRear);
                showRear = showPhotoPreview(bgFront, photoPathFront);
                updateRearPhotoUi(showFront, showRear);
                break;
            default:
                // Other views, including the Next button, go to the base class's handler.
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate binds the Next button. The views found below are used by restoreState,
        // which runs later in onResume.
        super.onCreate(savedInstanceState);

        titleFront = (TextView) findViewById(R.id.upper_string);
        titleRear = (TextView) findViewById(R.id.upper_string_2);
        subtitleFront = (TextView) findViewById(R.id.lower_string);
        subtitleRear = (TextView) findViewById(R.id.lower_string_2);

        deleteFront = (TextView) findViewById(R.id.delete_btn);
        deleteRear = (TextView) findViewById(R.id.delete_btn_2);

        titleFront.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getApplicationContext()));
        titleRear.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getApplicationContext()));
        deleteFront.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getApplicationContext()));
        deleteRear.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getApplicationContext()));
        subtitleFront.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        subtitleRear.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));

        buttonFront = findViewById(R.id.buttonAttachDriverPhotoFront);
        bgFront = findViewById(R.id.picture_bg);
        buttonFront.setOnClickListener(this);
        deleteFront.setOnClickListener(this);

        buttonRear = findViewById(R.id.buttonAttachDriverPhotoRear);
        bgRear = findViewById(R.id.picture_bg_2);
        buttonRear.setOnClickListener(this);
        deleteRear.setOnClickListener(this);
    }
}
