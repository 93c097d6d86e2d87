/*
 * Driver-license step that collects front and back photos, using request codes 29 and 30. Each
 * photo path is persisted in the shared preferences as soon as it is captured, and is reloaded on
 * resume. For each side, the slot shows either the rounded photo with a delete button, or a
 * capture prompt that opens the camera. The next button is enabled only while both photos display.
 * On proceeding, both paths are validated and passed as extras to the next step.
 */
package com.jaldario.taxi.bridge.activities.registration;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.activities.registration.utils.RegistrationValidator;
import app.messaging.KeyboardUtils;

public class RegistrationBridgeDriverLicenseActivity extends RegistrationBridgeBaseActivity {

    private String frontPhotoPath;
    private String backPhotoPath;

    private View frontPhotoButton;
    private View backPhotoButton;

    private View frontPhotoBg;
    private View backPhotoBg;

    private TextView frontUpperText;
    private TextView backUpperText;
    private TextView frontLowerText;
    private TextView backLowerText;
    private TextView frontDeleteButton;
    private TextView backDeleteButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bridge_registration_driver_license;
    }

    @Override
    protected int getTitleRes() {
        return R.string.Registration_driver_license_title;
    }

    /**
     * When the photo is present, the prompt texts are hidden and the slot stops opening the camera
     * until the photo is deleted. When it is absent, the layout params are rebuilt, keeping only
     * the old top margin, and capture on tap is restored.
     */
    private void updateFrontPhotoViews(boolean frontPhotoPresent, boolean backPhotoPresent){
        setNextEnabled(frontPhotoPresent && backPhotoPresent);
        if(frontPhotoPresent){
            frontUpperText.setVisibility(View.GONE);
            frontLowerText.setVisibility(View.GONE);
            frontPhotoButton.setOnClickListener(null);
            frontPhotoButton.setClickable(false);
            frontDeleteButton.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams oldlp = (RelativeLayout.LayoutParams) frontPhotoBg.getLayoutParams();
            lp.setMargins(0, oldlp.topMargin,0,0);

            frontUpperText.setVisibility(View.VISIBLE);
            frontLowerText.setVisibility(View.VISIBLE);
            frontPhotoBg.setLayoutParams(lp);
            frontPhotoBg.invalidate();

            frontPhotoButton.setOnClickListener(this);
            frontPhotoButton.setClickable(true);
            frontDeleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the back flag first, the reverse of updateFrontPhotoViews. The rebuilt params also
     * place the back slot below the front delete button.
     */
    private void updateBackPhotoViews(boolean backPhotoPresent, boolean frontPhotoPresent) {

        setNextEnabled(frontPhotoPresent && backPhotoPresent);

        if(backPhotoPresent){
            backUpperText.setVisibility(View.GONE);
            backLowerText.setVisibility(View.GONE);
            backPhotoButton.setOnClickListener(null);
            backPhotoButton.setClickable(false);
            backDeleteButton.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams oldlp = (RelativeLayout.LayoutParams) backPhotoBg.getLayoutParams();

            lp.setMargins(0, oldlp.topMargin,0,0);
            lp.addRule(RelativeLayout.BELOW, R.id.delete_btn);

            backUpperText.setVisibility(View.VISIBLE);
            backLowerText.setVisibility(View.VISIBLE);
            backPhotoBg.setLayoutParams(lp);
            backPhotoBg.invalidate();

            backPhotoButton.setOnClickListener(this);
            backPhotoButton.setClickable(true);
            backDeleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Validates both photos, where an empty error string means valid. Messages are concatenated
     * into one toast. The front view takes focus in preference to the back one, and photos that
     * pass are redisplayed.
     */
    @Override
    protected boolean canProceed() {
        // Флаг валидности
        boolean valid = true;

        View firstInvalidView = null;
        String errors = "";

        // Проверка водительского удостоверения (лицевая сторона)
        final String drivingLicenseFrontPhotoError = RegistrationValidator.validateDriverLicenseFrontPhoto(this, frontPhotoPath);
        if (drivingLicenseFrontPhotoError.length() > 0) {
            valid = false;
            firstInvalidView = frontPhotoButton;
            errors += drivingLicenseFrontPhotoError;
        } else {
            showPhoto(frontPhotoBg, frontPhotoPath);
        }

        // Проверка водительского удостоверения (обратная сторона)
        final String drivingLicenseRearPhotoError = RegistrationValidator.validateDriverLicenseBackPhoto(this, backPhotoPath);
        if (drivingLicenseRearPhotoError.length() > 0) {
            valid = false;
            firstInvalidView = (firstInvalidView != null) ? firstInvalidView : backPhotoButton;
            errors += drivingLicenseRearPhotoError;
        } else {
            showPhoto(backPhotoBg, backPhotoPath);
        }

        if (firstInvalidView != null) {
            firstInvalidView.requestFocus();
            KeyboardUtils.hideKeyboard(this, firstInvalidView);
        }

        if (errors.length() > 0) {
            Toast.makeText(this, errors, Toast.LENGTH_LONG).show();
        }

        return valid;
    }

    @Override
    protected void prepareNextIntent(Intent nextIntent) {
        nextIntent.putExtra("registration_driver_license_front_photo", frontPhotoPath);
        nextIntent.putExtra("registration_driver_license_back_photo", backPhotoPath);
    }

    @Override
    protected void loadState() {
        final SharedPreferences prefs = getPrefs(this);
        frontPhotoPath = prefs.getString("registration_driver_license_front_photo", "");
        backPhotoPath = prefs.getString("registration_driver_license_back_photo", "");
        // Each side is decoded and shown for both update calls, so both the slot views and the
        // next button reflect the two stored photos. An empty stored path shows the grey
        // placeholder.
        updateFrontPhotoViews(showPhoto(frontPhotoBg, frontPhotoPath), showPhoto(backPhotoBg, backPhotoPath));
        updateBackPhotoViews(showPhoto(backPhotoBg, backPhotoPath), showPhoto(frontPhotoBg, frontPhotoPath));
    }

    @Override
    protected void saveState() {
        final SharedPreferences.Editor edit = RegistrationBridgeBaseActivity.getPrefs(this).edit();
        edit.putString("registration_driver_license_front_photo", frontPhotoPath);
        edit.putString("registration_driver_license_back_photo", backPhotoPath);
        edit.apply();
    }

    @Override
    protected void onPhotoCaptured(int requestCode) {
        switch (requestCode) {
            case 29: {
                // The previous file is deleted before the path is replaced, so only the latest
                // photo of each side stays on disk. The new path is saved at once rather than
                // waiting for onPause.
                deletePhotoFile(frontPhotoPath);
                frontPhotoPath = imageGetter.getFilePath();
                final boolean frontPhotoPresent = showPhoto(frontPhotoBg, frontPhotoPath);
                final boolean backPhotoPresent = showPhoto(backPhotoBg, backPhotoPath);
                updateFrontPhotoViews(frontPhotoPresent, backPhotoPresent);
                final SharedPreferences prefs = RegistrationBridgeBaseActivity.getPrefs(this);
                prefs.edit().putString("registration_driver_license_front_photo", frontPhotoPath).apply();
                break;
            }
            case 30: {
                deletePhotoFile(backPhotoPath);
                backPhotoPath = imageGetter.getFilePath();
                final boolean backPhotoPresent = showPhoto(backPhotoBg, backPhotoPath);
                final boolean frontPhotoPresent = showPhoto(frontPhotoBg, frontPhotoPath);
                updateBackPhotoViews(backPhotoPresent, frontPhotoPresent);
                final SharedPreferences prefs = RegistrationBridgeBaseActivity.getPrefs(this);
                prefs.edit().putString("registration_driver_license_back_photo", backPhotoPath).apply();
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonAttachDriverPhotoFront: {
                pendingRequestCode = 29;
                imageGetter.takePicture(this, pendingRequestCode, AppConfig.debugFlag, AppConfig.forbiddenAppFilter, R.drawable.icon);
                break;
            }
            case R.id.buttonAttachDriverPhotoRear: {
                pendingRequestCode = 30;
                imageGetter.takePicture(this, pendingRequestCode, AppConfig.debugFlag, AppConfig.forbiddenAppFilter, R.drawable.icon);
                break;
            }
            case R.id.delete_btn: {
                // clearSavedPhoto deletes the file stored under the key, so redisplaying the
                // field's path decodes nothing and the slot returns to the capture prompt.
                clearSavedPhoto(RegistrationBridgeBaseActivity.getPrefs(this), "registration_driver_license_front_photo");
                updateFrontPhotoViews(showPhoto(frontPhotoBg, frontPhotoPath), showPhoto(backPhotoBg, backPhotoPath));
                break;
            }
            case R.id.delete_btn_2: {
                clearSavedPhoto(RegistrationBridgeBaseActivity.getPrefs(this), "registration_driver_license_back_photo");
                updateBackPhotoViews(showPhoto(backPhotoBg, backPhotoPath), showPhoto(frontPhotoBg, frontPhotoPath));
                break;
            }
            default: {
                // The next button (text_button) is handled by the base class.
                super.onClick(view);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        frontUpperText = (TextView) findViewById(R.id.upper_string);
        backUpperText = (TextView) findViewById(R.id.upper_string_2);
        frontLowerText = (TextView) findViewById(R.id.lower_string);
        backLowerText = (TextView) findViewById(R.id.lower_string_2);

        frontDeleteButton = (TextView) findViewById(R.id.delete_btn);
        backDeleteButton = (TextView) findViewById(R.id.delete_btn_2);

        frontPhotoButton = findViewById(R.id.buttonAttachDriverPhotoFront);
        frontPhotoBg = findViewById(R.id.picture_bg);
        // Delete buttons share this click handler, which tells them apart by view id.
        frontPhotoButton.setOnClickListener(this);
        frontDeleteButton.setOnClickListener(this);

        backPhotoButton = findViewById(R.id.buttonAttachDriverPhotoRear);
        backPhotoBg = findViewById(R.id.picture_bg_2);
        backPhotoButton.setOnClickListener(this);
        backDeleteButton.setOnClickListener(this);
    }

    @Override
    public void onLocationCheck() {
        checkLocationProvider("GPS");
    }
}
