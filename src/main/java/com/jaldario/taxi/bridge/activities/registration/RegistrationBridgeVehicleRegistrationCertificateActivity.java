/*
 * Handles the vehicle registration certificate step of the same registration flow, asking for a
 * front and a back photo. Each side's path lives in a field and under its own preference key, and
 * it is copied into the next screen's intent. Capture starts from a side's attach button, tagged
 * with a request code that onPhotoCaptured matches to pick the side whose path it replaces and
 * persists. Both state methods toggle a side between its prompt and its delete button and enable
 * Next only when both sides report a photo. canProceed checks both paths with the certificate
 * validators.
 */
package com.jaldario.taxi.bridge.activities.registration;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.messaging.KeyboardUtils;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.activities.registration.utils.RegistrationValidator;

/**
 * Follows the taxi-license screen step for step, but uses its own layout, button ids, preference
 * keys and request codes.
 */
public class RegistrationBridgeVehicleRegistrationCertificateActivity extends RegistrationBridgeBaseActivity {
    /**
     * These differ from the taxi-license screen's 33 and 34, and onPhotoCaptured uses them to tell
     * front from back.
     */
    private static final int REQUEST_FRONT_PHOTO = 31;
    private static final int REQUEST_BACK_PHOTO = 32;

    /**
     * Read from preferences with an empty-string default and replaced after each capture.
     */
    private String frontPhotoPath;
    private String backPhotoPath;

    private View frontPhotoButton;
    private View backPhotoButton;
    private View frontPhotoContainer;
    private View backPhotoContainer;
    private TextView frontUpperText;
    private TextView backUpperText;
    private TextView frontLowerText;
    private TextView backLowerText;
    private TextView frontDeleteButton;
    private TextView backDeleteButton;

    // ============ Photo State Management ============

    private void updateFrontPhotoState(boolean frontHasPhoto, boolean backHasPhoto) {
        // The front flag decides which views show, but Next needs both flags true.
        setNextEnabled(frontHasPhoto && backHasPhoto);
        if (frontHasPhoto) {
            frontUpperText.setVisibility(View.GONE);
            frontLowerText.setVisibility(View.GONE);
            // A filled side stops reacting to taps on its attach button; its delete button becomes
            // the only control.
            frontPhotoButton.setOnClickListener(null);
            frontPhotoButton.setClickable(false);
            frontDeleteButton.setVisibility(View.VISIBLE);
        } else {
            // Only the old top margin survives into the new full-width, content-height params; any
            // other margin or rule is lost.
            RelativeLayout.LayoutParams newLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) frontPhotoContainer
                    .getLayoutParams();
            int topMargin = layoutParams.topMargin;
            newLayoutParams.setMargins(0, topMargin, 0, 0);
            frontUpperText.setVisibility(View.VISIBLE);
            frontLowerText.setVisibility(View.VISIBLE);
            frontPhotoContainer.setLayoutParams(newLayoutParams);
            frontPhotoContainer.invalidate();
            // Re-attaches the click listener so an empty side can be tapped to capture.
            frontPhotoButton.setOnClickListener(this);
            frontPhotoButton.setClickable(true);
            frontDeleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter order is back then front, the reverse of updateFrontPhotoState.
     */
    private void updateBackPhotoState(boolean backHasPhoto, boolean frontHasPhoto) {
        setNextEnabled(backHasPhoto && frontHasPhoto);
        if (backHasPhoto) {
            backUpperText.setVisibility(View.GONE);
            backLowerText.setVisibility(View.GONE);
            backPhotoButton.setOnClickListener(null);
            backPhotoButton.setClickable(false);
            backDeleteButton.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout.LayoutParams newLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backPhotoContainer
                    .getLayoutParams();
            int topMargin = layoutParams.topMargin;
            newLayoutParams.setMargins(0, topMargin, 0, 0);
            // New params start without rules, so the back container is placed below the front
            // delete button again here.
            newLayoutParams.addRule(RelativeLayout.BELOW, R.id.delete_btn);
            backUpperText.setVisibility(View.VISIBLE);
            backLowerText.setVisibility(View.VISIBLE);
            backPhotoContainer.setLayoutParams(newLayoutParams);
            backPhotoContainer.invalidate();
            backPhotoButton.setOnClickListener(this);
            backPhotoButton.setClickable(true);
            backDeleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bridge_registration_vehicle_registration_certificate;
    }

    @Override
    protected int getTitleRes() {
        return R.string.Registration_vehicle_registration_certificate_title;
    }

    // ============ Lifecycle Callbacks ============

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The state methods, onClick and onPhotoCaptured use these view fields.
        frontUpperText = findViewById(R.id.upper_string);
        backUpperText = findViewById(R.id.upper_string_2);
        frontLowerText = findViewById(R.id.lower_string);
        backLowerText = findViewById(R.id.lower_string_2);
        frontDeleteButton = findViewById(R.id.delete_btn);
        backDeleteButton = findViewById(R.id.delete_btn_2);

        frontPhotoButton = findViewById(R.id.buttonAttachVRCFrontPhoto);
        frontPhotoContainer = findViewById(R.id.picture_bg);
        // This activity is the listener for both attach buttons and both delete buttons.
        frontPhotoButton.setOnClickListener(this);
        frontDeleteButton.setOnClickListener(this);

        backPhotoButton = findViewById(R.id.buttonAttachVRCBackPhoto);
        backPhotoContainer = findViewById(R.id.picture_bg_2);
        backPhotoButton.setOnClickListener(this);
        backDeleteButton.setOnClickListener(this);
    }

    @Override
    protected void loadState() {
        // Restores both paths, then sets the front state and then the back state from showPhoto's
        // results; Next stays disabled unless both sides report a photo.
        SharedPreferences sp = getPrefs(this);
        frontPhotoPath = sp.getString("registration_vrc_front_photo", "");
        backPhotoPath = sp.getString("registration_vrc_back_photo", "");
        boolean frontHasPhoto = showPhoto(frontPhotoContainer, frontPhotoPath);
        boolean backHasPhoto = showPhoto(backPhotoContainer, backPhotoPath);
        updateFrontPhotoState(frontHasPhoto, backHasPhoto);
        backHasPhoto = showPhoto(backPhotoContainer, backPhotoPath);
        frontHasPhoto = showPhoto(frontPhotoContainer, frontPhotoPath);
        updateBackPhotoState(backHasPhoto, frontHasPhoto);
    }

    @Override
    protected void saveState() {
        // Persists both current paths under the keys loadState reads.
        SharedPreferences.Editor editor = getPrefs(this).edit();
        editor.putString("registration_vrc_front_photo", frontPhotoPath);
        editor.putString("registration_vrc_back_photo", backPhotoPath);
        editor.apply();
    }

    // ============ Click Handlers & Photo Handling ============

    @Override
    public void onClick(View v) {
        // Ids not handled below fall through to the superclass onClick.
        switch (v.getId()) {
            case R.id.buttonAttachVRCFrontPhoto:
                // pendingRequestCode is set before takePicture so the returning capture can be
                // tied to this side.
                pendingRequestCode = REQUEST_FRONT_PHOTO;
                imageGetter.takePicture(this, REQUEST_FRONT_PHOTO, AppConfig.debugFlag, AppConfig.forbiddenAppFilter,
                        R.drawable.icon);
                break;
            case R.id.buttonAttachVRCBackPhoto:
                pendingRequestCode = REQUEST_BACK_PHOTO;
                imageGetter.takePicture(this, REQUEST_BACK_PHOTO, AppConfig.debugFlag, AppConfig.forbiddenAppFilter,
                        R.drawable.icon);
                break;
            case R.id.delete_btn:
                // Removes the front side's stored entry, then redraws and refreshes the front
                // state from the fields.
                clearSavedPhoto(getPrefs(this), "registration_vrc_front_photo");
                boolean frontHasPhoto = showPhoto(frontPhotoContainer, frontPhotoPath);
                boolean backHasPhoto = showPhoto(backPhotoContainer, backPhotoPath);
                updateFrontPhotoState(frontHasPhoto, backHasPhoto);
                break;
            case R.id.delete_btn_2:
                // Removes the back side's stored entry and refreshes the back state.
                clearSavedPhoto(getPrefs(this), "registration_vrc_back_photo");
                backHasPhoto = showPhoto(backPhotoContainer, backPhotoPath);
                frontHasPhoto = showPhoto(frontPhotoContainer, frontPhotoPath);
                updateBackPhotoState(backHasPhoto, frontHasPhoto);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onPhotoCaptured(int pendingRequestCode) {
        if (pendingRequestCode == REQUEST_FRONT_PHOTO) {
            // Deletes the file at the old path before the field is reassigned, so no reference to
            // it is lost first. The new path is then shown and saved to preferences at once.
            deletePhotoFile(frontPhotoPath);
            frontPhotoPath = imageGetter.getFilePath();
            boolean frontHasPhoto = showPhoto(frontPhotoContainer, frontPhotoPath);
            boolean backHasPhoto = showPhoto(backPhotoContainer, backPhotoPath);
            updateFrontPhotoState(frontHasPhoto, backHasPhoto);
            getPrefs(this).edit()
                    .putString("registration_vrc_front_photo", frontPhotoPath).apply();
        } else if (pendingRequestCode == REQUEST_BACK_PHOTO) {
            deletePhotoFile(backPhotoPath);
            backPhotoPath = imageGetter.getFilePath();
            boolean backHasPhoto = showPhoto(backPhotoContainer, backPhotoPath);
            boolean frontHasPhoto = showPhoto(frontPhotoContainer, frontPhotoPath);
            updateBackPhotoState(backHasPhoto, frontHasPhoto);
            getPrefs(this).edit()
                    .putString("registration_vrc_back_photo", backPhotoPath).apply();
        }
    }

    @Override
    protected boolean canProceed() {
        // Both validators run even if the first fails, so one toast can list both problems. Focus
        // is given only to the first failing button, front before back.
        String message = "";
        View focus = null;

        message += RegistrationValidator.validateVrcFrontPhoto(this, frontPhotoPath);
        if (message.length() > 0) {
            focus = frontPhotoButton;
        } else {
            // Redraws the front side when its path passes validation.
            showPhoto(frontPhotoContainer, frontPhotoPath);
        }

        String validationMessage = RegistrationValidator.validateVrcBackPhoto(this, backPhotoPath);
        message += validationMessage;
        if (validationMessage.length() > 0 && focus == null) {
            focus = backPhotoButton;
        } else if (validationMessage.length() == 0) {
            showPhoto(backPhotoContainer, backPhotoPath);
        }

        // Moves focus to the failing button and hides the soft keyboard.
        if (focus != null) {
            focus.requestFocus();
            KeyboardUtils.hideKeyboard(this, focus);
        }

        if (message.length() > 0) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }

        // Returns true only when both validator messages were empty.
        return message.length() == 0;
    }

    @Override
    protected void prepareNextIntent(Intent intent) {
        // The next screen receives both paths under the preference key names.
        intent.putExtra("registration_vrc_front_photo", frontPhotoPath);
        intent.putExtra("registration_vrc_back_photo", backPhotoPath);
    }

    @Override
    public void onGpsRequired() {
        // Asks requestPermission for "GPS".
        requestPermission("GPS");
    }
}
