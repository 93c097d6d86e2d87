/*
 * Registration step that asks for a passport photo. The photo path is the one piece of state: it
 * is captured through imageGetter, previewed on pictureBackground, kept in registration
 * preferences under "registration_passport_photo", restored from there and passed to the next
 * intent. setPhotoMode switches the screen between an empty state, with hint texts and a clickable
 * attach area, and a preview state with a delete button. It enables Next only when a preview could
 * be shown.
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

public class RegistrationPassportActivity extends RegistrationBaseActivity {
    private View attachPhotoButton;
    private View pictureBackground;

    /**
     * Path of the current photo file; it is an empty string when preferences hold none.
     */
    private String photoPath;
    private TextView upperText;
    private TextView lowerText;
    private TextView deleteButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registration_passport;
    }

    @Override
    protected int getTitleResId() {
        return R.string.Registration_passport_title;
    }

    private void setPhotoMode(boolean hasPhoto)
    {
        // hasPhoto is always the result of showPhotoPreview, so Next depends on whether a preview
        // was actually displayed.
        setNextEnabled(hasPhoto);

        if (hasPhoto) {
            upperText.setVisibility(View.GONE);
            lowerText.setVisibility(View.GONE);
            // In preview mode the attach area stops responding, so tapping the picture does not
            // start another capture.
            attachPhotoButton.setOnClickListener(null);
            attachPhotoButton.setClickable(false);
            deleteButton.setVisibility(View.VISIBLE);
        }
        else
        {
            // Empty state: the picture background is reset to full width and wrap-content height,
            // and only its current top margin is kept.
            RelativeLayout.LayoutParams pictureBgParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pictureBackground.getLayoutParams();
            pictureBgParams.setMargins(0, lp.topMargin, 0,0);
            upperText.setVisibility(View.VISIBLE);
            lowerText.setVisibility(View.VISIBLE);
            pictureBackground.setLayoutParams(pictureBgParams);
            pictureBackground.invalidate();
            attachPhotoButton.setOnClickListener(this);
            attachPhotoButton.setClickable(true);
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean validateInput() {
        View view = null;
        String errorString = "";

        // The validator returns an error text to append; an empty result means the photo is valid,
        // and then the preview is shown again.
        errorString += RegistrationValidator.validatePassportPhoto(this, photoPath);
        if (errorString.length() > 0)
            view = attachPhotoButton;
        else
            showPhotoPreview(pictureBackground, photoPath);

        // On error, focus moves to the attach button and the keyboard is hidden before the toast
        // appears.
        if (view != null) {
            view.requestFocus();
            KeyboardUtils.hideKeyboard(this, view);
        }

        if (errorString.length() > 0)
            Toast.makeText(this, errorString, Toast.LENGTH_LONG).show();

        return errorString.length() == 0;
    }

    @Override
    protected void restoreState() {
        SharedPreferences preferences = RegistrationBaseActivity.getRegistrationPreferences(this);

        // Defaults to an empty string when no path is stored.
        photoPath = preferences.getString("registration_passport_photo", "");
        setPhotoMode(showPhotoPreview(pictureBackground, photoPath));
    }

    @Override
    protected void saveState() {
        SharedPreferences.Editor editor = RegistrationBaseActivity.getRegistrationPreferences(this).edit();

        editor.putString("registration_passport_photo", photoPath);
        editor.apply();
    }

    @Override
    protected void onPhotoCaptured(int requestCode) {
        // The previous photo file is deleted through deleteFileByPath before the field points to
        // the new capture.
        RegistrationBaseActivity.deleteFileByPath(photoPath);

        photoPath = imageGetter.getFilePath();
        setPhotoMode(showPhotoPreview(pictureBackground, photoPath));

        // The new path is stored right away rather than waiting for saveState.
        RegistrationBaseActivity.getRegistrationPreferences(this).edit().putString("registration_passport_photo", photoPath).apply();
    }

    @Override
    public void onClick( View view) {
        switch (view.getId()) {
            case R.id.buttonAttachPassportPhoto:
                // The pending request code is set to the same value passed to takePicture.
                pendingRequestCode = 13;
                imageGetter.takePicture(this, 13, AppConfig.debugFlag, AppConfig.forbiddenAppFilter, R.drawable.icon);
                break;

            case R.id.delete_btn:
                // Removal uses the same preference key as saveState and restoreState, and the mode
                // is then recomputed from showPhotoPreview.
                RegistrationBaseActivity.removeStoredFilePath(RegistrationBaseActivity.getRegistrationPreferences(this), "registration_passport_photo");
                setPhotoMode(showPhotoPreview(pictureBackground, photoPath));
                break;

            default:
                // Any other view id is handled by the base class.
                super.onClick(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        upperText = (TextView) findViewById(R.id.upper_string);
        lowerText = (TextView) findViewById(R.id.lower_string);
        deleteButton = (TextView) findViewById(R.id.delete_btn);
        upperText.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getApplicationContext()));
        deleteButton.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getApplicationContext()));
        lowerText.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        attachPhotoButton = findViewById(R.id.buttonAttachPassportPhoto);
        pictureBackground = findViewById(R.id.picture_bg);
        // Both listeners are set here; setPhotoMode later removes or restores the attach listener
        // depending on the mode.
        attachPhotoButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }


    @Override
    protected void prepareNextIntent(Intent intent) {
        // The path is forwarded under the same key used in registration preferences.
        intent.putExtra("registration_passport_photo", photoPath);
    }


    @Override
    public void onLocationDisabled() {
        // Reacts to disabled location by showing the provider dialog for "GPS".
        showEnableProviderDialog("GPS");
    }
}
