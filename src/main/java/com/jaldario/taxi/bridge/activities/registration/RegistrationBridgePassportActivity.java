/*
 * One registration step that captures a passport photo and keeps its file path in preferences
 * under "registration_passport_photo". loadState reads that path and displays the photo, and a new
 * capture replaces the old file and saves the new path at once. Delete clears the saved entry.
 * updatePhotoViews links the Next button to whether a photo is shown and swaps between the attach
 * prompt and the delete button. canProceed validates the path before prepareNextIntent passes it
 * on.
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

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.activities.registration.utils.RegistrationValidator;

import app.messaging.KeyboardUtils;

public class RegistrationBridgePassportActivity extends RegistrationBridgeBaseActivity {
    private String photoPath;
    private TextView upperText;
    private TextView lowerText;
    private TextView deleteButton;
    private View attachButton;
    private View pictureBackground;

    /**
     * success means a photo is displayed. Next is enabled, the prompt texts are hidden, and attach
     * is made unclickable so tapping the photo does not start a new capture.
     */
    private void updatePhotoViews(boolean success) {
        setNextEnabled(success);
        if (success) {
            upperText.setVisibility(View.GONE);
            lowerText.setVisibility(View.GONE);
            attachButton.setOnClickListener(null);
            attachButton.setClickable(false);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            // Without a photo, the picture background is reset to full width and content height,
            // keeping only its current top margin.
            final RelativeLayout.LayoutParams prams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            prams.setMargins(0, ((RelativeLayout.LayoutParams) pictureBackground.getLayoutParams()).topMargin, 0, 0);

            upperText.setVisibility(View.VISIBLE);
            lowerText.setVisibility(View.VISIBLE);
            pictureBackground.setLayoutParams(prams);
            pictureBackground.invalidate();
            attachButton.setOnClickListener(this);
            attachButton.setClickable(true);
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean canProceed() {
        // The validator returns an empty string for a valid path, and each later check keys off
        // that length. An invalid photo focuses the attach button and shows the message; a valid
        // one is shown again.
        String message = RegistrationValidator.validatePassportPhoto(this, photoPath);
        View focusView = null;
        if (message.length() > 0) {
            focusView = attachButton;
        } else {
            showPhoto(pictureBackground, photoPath);
        }
        if (focusView != null) {
            focusView.requestFocus();
            KeyboardUtils.hideKeyboard(this, focusView);
        }
        if (message.length() > 0) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }

        return message.length() == 0;
    }

    @Override
    protected void loadState() {
        final SharedPreferences prefs = getPrefs(this);
        photoPath = prefs.getString("registration_passport_photo", "");
        final boolean photoLoaded = showPhoto(pictureBackground, photoPath);
        updatePhotoViews(photoLoaded);
    }

    @Override
    protected void saveState() {
        SharedPreferences.Editor editor = getPrefs(this).edit();
        editor.putString("registration_passport_photo", photoPath);
        editor.apply();
    }

    @Override
    protected void onPhotoCaptured(int requestCode) {
        // The previous path is handed to deletePhotoFile before it is overwritten with the new
        // capture's path.
        RegistrationBridgeBaseActivity.deletePhotoFile(photoPath);
        photoPath = imageGetter.getFilePath();
        boolean photoLoadedToBackground = showPhoto(pictureBackground, photoPath);
        updatePhotoViews(photoLoadedToBackground);
        // The new path is written at once, not just in saveState, so loadState finds it if the
        // activity is recreated.
        getPrefs(this).edit().putString("registration_passport_photo", photoPath).apply();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonAttachPassportPhoto:
                // pendingRequestCode is set to the same request code 13 that is given to
                // takePicture.
                pendingRequestCode = 13;
                imageGetter.takePicture(this, 13, AppConfig.debugFlag, AppConfig.forbiddenAppFilter, R.drawable.icon);
                break;
            case R.id.delete_btn:
                // After the saved entry is cleared, the views are refreshed from the result of
                // showPhoto.
                clearSavedPhoto(getPrefs(this), "registration_passport_photo");
                final boolean photoLoaded = showPhoto(pictureBackground, photoPath);
                updatePhotoViews(photoLoaded);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        upperText = (TextView) findViewById(R.id.upper_string);
        lowerText = (TextView) findViewById(R.id.lower_string);
        deleteButton = (TextView) findViewById(R.id.delete_btn);
        attachButton = findViewById(R.id.buttonAttachPassportPhoto);
        pictureBackground = findViewById(R.id.picture_bg);
        // Both listeners are set here; updatePhotoViews later detaches and reattaches the attach
        // listener as the photo state changes.
        attachButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bridge_registration_passport;
    }

    @Override
    protected int getTitleRes() {
        return R.string.Registration_passport_title;
    }

    @Override
    protected void prepareNextIntent(Intent intent) {
        // Passes the current path, which canProceed has already checked before the next step is
        // opened.
        intent.putExtra("registration_passport_photo", photoPath);
    }

    @Override
    public void checkLocationProvider() {
        checkProvider("GPS");
    }
}
