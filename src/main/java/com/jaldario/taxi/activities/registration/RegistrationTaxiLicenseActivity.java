/*
 * Collects front and back photos of a taxi license as one step of a registration flow built on
 * RegistrationBaseActivity. Tapping an attach button starts a capture through imageGetter with
 * request code 33 for the front or 34 for the back. onPhotoCaptured then swaps in the new file
 * path, refreshes that side's card and writes the path to the registration preferences at once.
 * restoreState and saveState use the same preference keys that prepareNextIntent puts on the next
 * step's intent. Next stays enabled only while both previews can be shown, and validateInput
 * checks both paths again before leaving.
 */
package com.jaldario.taxi.activities.registration;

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
import com.jaldario.taxi.utils.TextViewUtils;

import app.messaging.KeyboardUtils;

public class RegistrationTaxiLicenseActivity extends RegistrationBaseActivity {

    /** The front photo button. */
    private View frontPhotoButton;

    /** The back photo button. */
    private View backPhotoButton;

    /** The front picture bg. */
    private View frontPictureBg;

    /** The back picture bg. */
    private View backPictureBg;

    /** The front upper text. */
    private TextView frontUpperText;

    /** The back upper text. */
    private TextView backUpperText;

    /** The front lower text. */
    private TextView frontLowerText;

    /** The back lower text. */
    private TextView backLowerText;

    /** The front delete button. */
    private TextView frontDeleteButton;

    /** The back delete button. */
    private TextView backDeleteButton;

    /** The front photo path. */
    private String frontPhotoPath;

    /** The back photo path. */
    private String backPhotoPath;

    /**
     * Update front photo views.
     *
     * @param isFrontPhotoSet
     *            the is front photo set
     * @param isBackPhotoSet
     *            the is back photo set
     */
    private void updateFrontPhotoViews(boolean isFrontPhotoSet,
            boolean isBackPhotoSet) {
        // Next depends on both sides, so each update method takes both flags even though it
        // redraws only one card; for example, front set and back empty gives false here.
        setNextEnabled(isFrontPhotoSet && isBackPhotoSet);

        // A set photo turns the card into a preview: the prompt texts disappear and the attach
        // button stops taking taps, so only the delete button can change it.
        if (isFrontPhotoSet) {
            frontUpperText.setVisibility(View.GONE);
            frontLowerText.setVisibility(View.GONE);
            frontPhotoButton.setOnClickListener(null);
            frontPhotoButton.setClickable(false);
            // show delete button
            frontDeleteButton.setVisibility(View.VISIBLE);
        } else {
            // Fresh params are built rather than edited, so any other rules or margins the layout
            // gave the picture background are dropped and only its top margin is carried over.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The cast requires the picture background to sit directly in a RelativeLayout; any
            // other parent makes this throw ClassCastException.
            layoutParams.setMargins(0,
                    ((RelativeLayout.LayoutParams) frontPictureBg.getLayoutParams()).topMargin, 0, 0);
            frontUpperText.setVisibility(View.VISIBLE);
            frontLowerText.setVisibility(View.VISIBLE);
            frontPictureBg.setLayoutParams(layoutParams);
            frontPictureBg.invalidate();
            // The listener is attached again because the set-photo branch cleared it.
            frontPhotoButton.setOnClickListener(this);
            frontPhotoButton.setClickable(true);
            // hide delete button
            frontDeleteButton.setVisibility(View.GONE);
        }

    }

    /**
     * Update back photo views.
     *
     * @param isBackPhotoSet
     *            the is back photo set
     * @param isFrontPhotoSet
     *            the is front photo set
     */
    private void updateBackPhotoViews(boolean isBackPhotoSet,
            boolean isFrontPhotoSet) {
        // Same Next rule as the front side, but the flags arrive in reverse order: back first,
        // then front.
        setNextEnabled(isFrontPhotoSet && isBackPhotoSet);

        if (isBackPhotoSet) {
            backUpperText.setVisibility(View.GONE);
            backLowerText.setVisibility(View.GONE);
            backPhotoButton.setOnClickListener(null);
            backPhotoButton.setClickable(false);
            // show delete button
            backDeleteButton.setVisibility(View.VISIBLE);
        } else {
            // As on the front side, only the top margin of the old params survives this rebuild.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,
                    ((RelativeLayout.LayoutParams) backPictureBg.getLayoutParams()).topMargin, 0, 0);
            // Unlike the front card, the rebuilt back background is placed below the view with id
            // delete_btn, which onCreate binds to the front delete button.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.delete_btn);
            backUpperText.setVisibility(View.VISIBLE);
            backLowerText.setVisibility(View.VISIBLE);
            backPictureBg.setLayoutParams(layoutParams);
            backPictureBg.invalidate();
            backPhotoButton.setOnClickListener(this);
            backPhotoButton.setClickable(true);
            // hide delete button
            backDeleteButton.setVisibility(View.GONE);
        }

    }

    @Override
    protected boolean validateInput() {
        // Keeps the first side that failed, front before back, so focus lands on the topmost
        // problem.
        View focusView = null;

        // Reset errors
        boolean isSuccess = true;
        String errors = "";

        // front photo
        String error = RegistrationValidator.validateTaxiLicenseFrontPhoto(this, frontPhotoPath);
        // The validator returns message text that is empty when the photo passes; messages from
        // both sides are joined into a single toast.
        if (error.length() > 0) {
            errors += error;
            focusView = frontPhotoButton;
        } else {
            // A passing path is drawn into its preview again, so the card matches what will be
            // sent on.
            showPhotoPreview(frontPictureBg, frontPhotoPath);
        }

        // back photo
        error = RegistrationValidator.validateTaxiLicenseBackPhoto(this, backPhotoPath);
        if (error.length() > 0) {
            errors += error;
            if (focusView == null) {
                focusView = backPhotoButton;
            }
        } else {
            showPhotoPreview(backPictureBg, backPhotoPath);
        }

        // Focus moves to the failing attach button and the soft keyboard is hidden so the toast
        // and the card stay visible.
        if (focusView != null) {
            focusView.requestFocus();
            KeyboardUtils.hideKeyboard(this, focusView);
        }

        if (errors.length() > 0) {
            Toast.makeText(this, errors, Toast.LENGTH_LONG).show();
        }

        // The result rests only on the collected text, so the initial true is always overwritten:
        // any message from either validator blocks the step.
        isSuccess = errors.length() == 0;
        return isSuccess;
    }

    @Override
    protected void prepareNextIntent(Intent nextStepIntent) {
        // The extras use the same keys as the stored preferences, so the next step receives
        // exactly the paths this step keeps.
        nextStepIntent.putExtra("registration_taxi_license_front_photo",
                frontPhotoPath);

        nextStepIntent.putExtra("registration_taxi_license_back_photo",
                backPhotoPath);

    }

    @Override
    protected void restoreState() {
        // Missing entries default to an empty string, which is then passed to showPhotoPreview
        // like any other path.
        SharedPreferences preferences = getRegistrationPreferences(this);
        frontPhotoPath = preferences.getString("registration_taxi_license_front_photo",
                "");
        backPhotoPath = preferences.getString("registration_taxi_license_back_photo",
                "");

        // showPhotoPreview both draws the preview and reports whether it could; with a stored
        // front path and no back path, the front update gets (true, false) and shows its delete
        // button, Next stays disabled, and the back update gets (false, true) and shows its
        // prompts.
        updateFrontPhotoViews(showPhotoPreview(frontPictureBg, frontPhotoPath),
                showPhotoPreview(backPictureBg, backPhotoPath));
        updateBackPhotoViews(showPhotoPreview(backPictureBg, backPhotoPath),
                showPhotoPreview(frontPictureBg, frontPhotoPath));

    }

    @Override
    protected void saveState() {
        SharedPreferences.Editor editor = getRegistrationPreferences(this).edit();
        editor.putString("registration_taxi_license_front_photo", frontPhotoPath);
        editor.putString("registration_taxi_license_back_photo", backPhotoPath);
        // apply() queues the write without blocking the UI thread.
        editor.apply();
    }


    @Override
    protected void onPhotoCaptured(int requestCode) {
        // 33 is the code onClick uses for the front photo; any other code besides 34 is ignored.
        if (requestCode == 33) {
            // The old front file is deleted before its path is replaced, so a retake does not
            // leave the earlier image on disk.
            deleteFileByPath(frontPhotoPath);
            frontPhotoPath = imageGetter.getFilePath();
            boolean isFrontPhotoSet = showPhotoPreview(frontPictureBg, frontPhotoPath);
            // The back flag is recomputed only to decide Next; the back card itself is not
            // redrawn.
            boolean isBackPhotoSet = showPhotoPreview(backPictureBg, backPhotoPath);
            updateFrontPhotoViews(isFrontPhotoSet, isBackPhotoSet);
            // The new path is stored right away rather than waiting for saveState, so the capture
            // survives even if this screen is recreated first.
            getRegistrationPreferences(this).edit()
                    .putString("registration_taxi_license_front_photo", frontPhotoPath)
                    .apply();
        } else if (requestCode == 34) {
            // Same sequence for the back photo: delete the old file, take the new path, redraw,
            // then store it.
            deleteFileByPath(backPhotoPath);
            backPhotoPath = imageGetter.getFilePath();
            boolean isBackPhotoSet = showPhotoPreview(backPictureBg, backPhotoPath);
            boolean isFrontPhotoSet = showPhotoPreview(frontPictureBg, frontPhotoPath);
            updateBackPhotoViews(isBackPhotoSet, isFrontPhotoSet);
            getRegistrationPreferences(this).edit()
                    .putString("registration_taxi_license_back_photo", backPhotoPath)
                    .apply();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonAttachTaxiLicenseFrontPhoto: {
                // pendingRequestCode is set to the same code handed to takePicture, before the
                // capture starts.
                pendingRequestCode = 33;
                imageGetter.takePicture(this, 33,
                        AppConfig.debugFlag, AppConfig.forbiddenAppFilter, R.drawable.icon);
                break;
            }

            case R.id.buttonAttachTaxiLicenseBackPhoto: {
                pendingRequestCode = 34;
                imageGetter.takePicture(this, 34,
                        AppConfig.debugFlag, AppConfig.forbiddenAppFilter, R.drawable.icon);
                break;
            }
            case R.id.delete_btn: {
                // Only the stored preference entry is removed here; both flags are then recomputed
                // from the current path fields and only the front card is refreshed.
                removeStoredFilePath(getRegistrationPreferences(this),
                        "registration_taxi_license_front_photo");
                boolean isFrontPhotoSet = showPhotoPreview(frontPictureBg, frontPhotoPath);
                boolean isBackPhotoSet = showPhotoPreview(backPictureBg, backPhotoPath);
                updateFrontPhotoViews(isFrontPhotoSet, isBackPhotoSet);
                break;
            }

            case R.id.delete_btn_2: {
                // Removes the stored back entry, then recomputes both flags and refreshes only the
                // back card.
                removeStoredFilePath(getRegistrationPreferences(this),
                        "registration_taxi_license_back_photo");
                boolean isBackPhotoSet = showPhotoPreview(backPictureBg, backPhotoPath);
                boolean isFrontPhotoSet = showPhotoPreview(frontPictureBg, frontPhotoPath);
                updateBackPhotoViews(isBackPhotoSet, isFrontPhotoSet);
                break;
            }
            default: {
                // Ids not handled here go to the base activity.
                super.onClick(v);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initiate views
        frontUpperText = (TextView) findViewById(R.id.upper_string);
        backUpperText = (TextView) findViewById(R.id.upper_string_2);
        frontLowerText = (TextView) findViewById(R.id.lower_string);
        backLowerText = (TextView) findViewById(R.id.lower_string_2);
        frontDeleteButton = (TextView) findViewById(R.id.delete_btn);
        backDeleteButton = (TextView) findViewById(R.id.delete_btn_2);

        // Set view typeface
        frontUpperText.setTypeface(TextViewUtils.loadTypeface(
                "fonts/Roboto-Medium.ttf", getApplicationContext()));
        backUpperText.setTypeface(TextViewUtils.loadTypeface(
                "fonts/Roboto-Medium.ttf", getApplicationContext()));
        // The delete buttons use the same medium typeface as the upper prompt texts; the lower
        // texts get the regular one.
        frontDeleteButton.setTypeface(TextViewUtils.loadTypeface(
                "fonts/Roboto-Medium.ttf", getApplicationContext()));
        backDeleteButton.setTypeface(TextViewUtils.loadTypeface(
                "fonts/Roboto-Medium.ttf", getApplicationContext()));

        frontLowerText.setTypeface(TextViewUtils.loadTypeface(
                "fonts/Roboto-Regular.ttf", getApplicationContext()));
        backLowerText.setTypeface(TextViewUtils.loadTypeface(
                "fonts/Roboto-Regular.ttf", getApplicationContext()));

        // Attach and delete buttons of both sides all route taps to onClick, while picture_bg and
        // picture_bg_2 are the views that previews and layout updates act on.
        frontPhotoButton = findViewById(R.id.buttonAttachTaxiLicenseFrontPhoto);
        frontPictureBg = findViewById(R.id.picture_bg);
        frontPhotoButton.setOnClickListener(this);
        frontDeleteButton.setOnClickListener(this);

        backPhotoButton = findViewById(R.id.buttonAttachTaxiLicenseBackPhoto);
        backPictureBg = findViewById(R.id.picture_bg_2);
        backPhotoButton.setOnClickListener(this);
        backDeleteButton.setOnClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        // The layout supplies every view id that onCreate looks up, including both delete buttons
        // and both picture backgrounds.
        return R.layout.activity_registration_taxi_license;
    }

    @Override
    protected int getTitleResId() {
        return R.string.Registration_taxi_license_title;
    }

    @Override
    public void onGpsDisabled() {
        // A disabled GPS provider is reported through the base dialog with the label "GPS".
        showProviderDisabledDialog("GPS");
    }
}
