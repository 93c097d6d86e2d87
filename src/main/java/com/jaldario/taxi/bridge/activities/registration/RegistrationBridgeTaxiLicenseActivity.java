/*
 * Collects front and back photos of a taxi license as one step of a registration flow. Each side's
 * file path is kept in a field, in shared preferences and, on leaving, in the next screen's
 * intent. A tap on an empty side's attach button records a request code and starts a capture;
 * onPhotoCaptured then swaps in the new path, redraws that side and stores the path at once. Each
 * side switches between an empty, tappable prompt and a filled view with a delete button, and Next
 * is enabled only while both sides report a photo. canProceed validates both paths before the flow
 * moves on.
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
 * Driver taxi-license screen (front + back photos).
 */
public class RegistrationBridgeTaxiLicenseActivity extends RegistrationBridgeBaseActivity {
    /**
     * onPhotoCaptured compares its argument with these two codes to decide which side a finished
     * capture fills.
     */
    private static final int REQUEST_FRONT_PHOTO = 33;
    private static final int REQUEST_BACK_PHOTO = 34;

    /**
     * Loaded from preferences with an empty-string default when nothing was stored, and replaced
     * by the picker's file path after each capture.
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
        // Next is enabled only when both flags are true; for example, front true and back false
        // leaves it disabled.
        setNextEnabled(frontHasPhoto && backHasPhoto);
        if (frontHasPhoto) {
            frontUpperText.setVisibility(View.GONE);
            frontLowerText.setVisibility(View.GONE);
            // While a photo is shown, the attach button loses its listener and clickability so a
            // tap cannot start another capture; removal goes through the delete button instead.
            frontPhotoButton.setOnClickListener(null);
            frontPhotoButton.setClickable(false);
            frontDeleteButton.setVisibility(View.VISIBLE);
        } else {
            // The empty state rebuilds the container's params as full width and content height,
            // carrying over only the old top margin; any other margins or rules on the old params
            // are dropped.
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
            // Restores the listener removed in the filled state so the button can start a capture
            // again.
            frontPhotoButton.setOnClickListener(this);
            frontPhotoButton.setClickable(true);
            frontDeleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors updateFrontPhotoState for the back side, but the parameters come back first, so
     * callers pass (back, front).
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
            // Fresh params carry no rules, so this re-adds the rule that places the back container
            // below the front delete button; the front side gets no such rule.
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
        return R.layout.activity_bridge_registration_taxi_license;
    }

    @Override
    protected int getTitleRes() {
        return R.string.Registration_taxi_license_title;
    }

    // ============ Lifecycle Callbacks ============

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every view field used by the update methods and by onClick is assigned here.
        frontUpperText = findViewById(R.id.upper_string);
        backUpperText = findViewById(R.id.upper_string_2);
        frontLowerText = findViewById(R.id.lower_string);
        backLowerText = findViewById(R.id.lower_string_2);
        frontDeleteButton = findViewById(R.id.delete_btn);
        backDeleteButton = findViewById(R.id.delete_btn_2);

        frontPhotoButton = findViewById(R.id.buttonAttachTaxiLicenseFrontPhoto);
        frontPhotoContainer = findViewById(R.id.picture_bg);
        // All four buttons route their clicks to this activity's onClick.
        frontPhotoButton.setOnClickListener(this);
        frontDeleteButton.setOnClickListener(this);

        backPhotoButton = findViewById(R.id.buttonAttachTaxiLicenseBackPhoto);
        backPhotoContainer = findViewById(R.id.picture_bg_2);
        backPhotoButton.setOnClickListener(this);
        backDeleteButton.setOnClickListener(this);
    }

    @Override
    protected void loadState() {
        // Reads both stored paths and asks showPhoto about each side; its boolean results drive
        // the front state and then the back state, so Next ends enabled only if both sides show a
        // photo.
        SharedPreferences sp = getPrefs(this);
        frontPhotoPath = sp.getString("registration_taxi_license_front_photo", "");
        backPhotoPath = sp.getString("registration_taxi_license_back_photo", "");
        boolean frontHasPhoto = showPhoto(frontPhotoContainer, frontPhotoPath);
        boolean backHasPhoto = showPhoto(backPhotoContainer, backPhotoPath);
        updateFrontPhotoState(frontHasPhoto, backHasPhoto);
        backHasPhoto = showPhoto(backPhotoContainer, backPhotoPath);
        frontHasPhoto = showPhoto(frontPhotoContainer, frontPhotoPath);
        updateBackPhotoState(backHasPhoto, frontHasPhoto);
    }

    @Override
    protected void saveState() {
        // Writes the in-memory paths under the same keys that loadState reads and onPhotoCaptured
        // writes.
        SharedPreferences.Editor editor = getPrefs(this).edit();
        editor.putString("registration_taxi_license_front_photo", frontPhotoPath);
        editor.putString("registration_taxi_license_back_photo", backPhotoPath);
        editor.apply();
    }

    // ============ Click Handlers & Photo Handling ============

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; unmatched ids go to the superclass handler.
        switch (v.getId()) {
            case R.id.buttonAttachTaxiLicenseFrontPhoto:
                // The code is stored before the capture starts so the result can later be matched
                // to the front side.
                pendingRequestCode = REQUEST_FRONT_PHOTO;
                imageGetter.takePicture(this, REQUEST_FRONT_PHOTO, AppConfig.debugFlag, AppConfig.forbiddenAppFilter,
                        R.drawable.icon);
                break;
            case R.id.buttonAttachTaxiLicenseBackPhoto:
                pendingRequestCode = REQUEST_BACK_PHOTO;
                imageGetter.takePicture(this, REQUEST_BACK_PHOTO, AppConfig.debugFlag, AppConfig.forbiddenAppFilter,
                        R.drawable.icon);
                break;
            case R.id.delete_btn:
                // Clears the stored front entry, then redraws both sides from the current fields
                // and refreshes the front state.
                clearSavedPhoto(getPrefs(this), "registration_taxi_license_front_photo");
                boolean frontHasPhoto = showPhoto(frontPhotoContainer, frontPhotoPath);
                boolean backHasPhoto = showPhoto(backPhotoContainer, backPhotoPath);
                updateFrontPhotoState(frontHasPhoto, backHasPhoto);
                break;
            case R.id.delete_btn_2:
                // Same as the front delete case, for the back side's preference entry and state.
                clearSavedPhoto(getPrefs(this), "registration_taxi_license_back_photo");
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
            // The old file is deleted before the field is overwritten, because afterwards its path
            // is no longer held anywhere here. The new path is written to preferences right away
            // rather than waiting for saveState.
            deletePhotoFile(frontPhotoPath);
            frontPhotoPath = imageGetter.getFilePath();
            boolean frontHasPhoto = showPhoto(frontPhotoContainer, frontPhotoPath);
            boolean backHasPhoto = showPhoto(backPhotoContainer, backPhotoPath);
            updateFrontPhotoState(frontHasPhoto, backHasPhoto);
            getPrefs(this).edit()
                    .putString("registration_taxi_license_front_photo", frontPhotoPath).apply();
        } else if (pendingRequestCode == REQUEST_BACK_PHOTO) {
            deletePhotoFile(backPhotoPath);
            backPhotoPath = imageGetter.getFilePath();
            boolean backHasPhoto = showPhoto(backPhotoContainer, backPhotoPath);
            boolean frontHasPhoto = showPhoto(frontPhotoContainer, frontPhotoPath);
            updateBackPhotoState(backHasPhoto, frontHasPhoto);
            getPrefs(this).edit()
                    .putString("registration_taxi_license_back_photo", backPhotoPath).apply();
        }
    }

    @Override
    protected boolean canProceed() {
        // Validator messages are joined into one toast, and an empty return means that side
        // passed. Focus goes to the first failing side's button; if both fail, the front button is
        // focused and both messages are shown.
        String message = "";
        View focus = null;

        message += RegistrationValidator.validateTaxiLicenseFrontPhoto(this, frontPhotoPath);
        if (message.length() > 0) {
            focus = frontPhotoButton;
        } else {
            // A side that passes is redrawn from its path.
            showPhoto(frontPhotoContainer, frontPhotoPath);
        }

        String validationMessage = RegistrationValidator.validateTaxiLicenseBackPhoto(this, backPhotoPath);
        message += validationMessage;
        if (validationMessage.length() > 0 && focus == null) {
            focus = backPhotoButton;
        } else if (validationMessage.length() == 0) {
            showPhoto(backPhotoContainer, backPhotoPath);
        }

        if (focus != null) {
            // The failing button takes focus and the soft keyboard is hidden.
            focus.requestFocus();
            KeyboardUtils.hideKeyboard(this, focus);
        }

        if (message.length() > 0) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }

        // The flow continues only if neither validator returned text.
        return message.length() == 0;
    }

    @Override
    protected void prepareNextIntent(Intent intent) {
        // Both paths go to the next screen under the same keys used for preferences.
        intent.putExtra("registration_taxi_license_front_photo", frontPhotoPath);
        intent.putExtra("registration_taxi_license_back_photo", backPhotoPath);
    }

    @Override
    public void onGpsRequired() {
        // Passes the "GPS" label to requestPermission.
        requestPermission("GPS");
    }
}
