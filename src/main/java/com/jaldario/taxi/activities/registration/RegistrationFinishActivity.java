/*
 * Runs the last registration step: it starts RegistrationService with the collected registration
 * data and an upload status, then shows each status update from the event bus in a progress bar,
 * status texts and two buttons. The upload status is the state shared across these methods. It
 * comes from the launching intent or is built from the registration documents, survives recreation
 * through the saved instance state, and is replaced whenever an UploadStatusEvent arrives. When
 * refreshUi sees success, it clears stored registration data, logs an analytics event, stops the
 * service and finishes with RESULT_OK. On failure, Try again resets the status and restarts the
 * service.
 */
package com.jaldario.taxi.activities.registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppBaseActivity;
import com.jaldario.taxi.activities.registration.utils.BridgeRegistrationData;
import com.jaldario.taxi.bridge.services.BridgeRegistrationUploadStatus;
import com.jaldario.taxi.services.RegistrationService;
import com.jaldario.taxi.ui.DialogParams;
import com.jaldario.taxi.ui.RoundProgressBar;
import com.jaldario.taxi.utils.TextViewUtils;

import events.EventBus;
import app.events.RegistrationEvent;
import app.events.UploadStatusEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RegistrationFinishActivity extends AppBaseActivity implements View.OnClickListener {
    /**
     * Bundle key under which onSaveInstanceState stores uploadStatus and onCreate reads it back
     * after recreation.
     */
    private static final String UPLOAD_STATUS_KEY = "upload_status";

    private RoundProgressBar progressBar;
    private TextView statusText;
    private TextView uploadingText;
    private TextView detailText;
    private TextView progressDescription;
    private TextView nextButton;
    private TextView tryAgainButton;
    private View nextButtonWrapper;
    private View tryAgainWrapper;

    private BridgeRegistrationData registrationData;
    /**
     * Current upload state that every decision in refreshUi reads; event updates replace it as a
     * whole, and only a retry changes it in place through setInProcess.
     */
    private BridgeRegistrationUploadStatus uploadStatus;

    public RegistrationFinishActivity() {
        // Created here so it exists before onCreate fills it from the launching intent.
        registrationData = new BridgeRegistrationData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registration_finish;
    }

    @Override
    protected boolean isLocationRequired() {
        return false;
    }

    @Override
    protected boolean showsHomeButton() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it goes through tryFinish, so it does nothing
        // while the upload is still running.
        tryFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Events are observed on the main thread, so their handlers run only after onCreate
        // returns and the views below are assigned.
        subscribeToEvents();

        setToolbarTitle(getString(R.string.Registration_finish_title));
        setToolbarSubtitle(null);

        progressBar = (RoundProgressBar)findViewById(R.id.loading_progress);
        statusText = (TextView)findViewById(R.id.text_authentication);
        progressDescription = (TextView)findViewById(R.id.progress_description);
        uploadingText = (TextView)findViewById(R.id.text_uploading);
        detailText = (TextView)findViewById(R.id.text_detail);
        nextButton = (TextView)findViewById(R.id.button_next);
        nextButtonWrapper = findViewById(R.id.button_next_wrapper);
        tryAgainWrapper = findViewById(R.id.btn_try_wrapper);
        nextButton.setOnClickListener(this);
        tryAgainButton = (TextView)findViewById(R.id.button_try_again);
        tryAgainButton.setOnClickListener(this);

        statusText.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Regular.ttf", getApplicationContext()));
        nextButton.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getApplicationContext()));
        tryAgainButton.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", getApplicationContext()));

        // Must run before the status fallback below, which builds a new status from
        // registrationData.getDocuments().
        registrationData.extractDataFromIntent(getIntent());

        // Only a fresh start launches the service; after recreation the saved status is shown and
        // later updates arrive through the event bus.
        if (savedInstanceState == null) {
            uploadStatus = (BridgeRegistrationUploadStatus)getIntent().
                    getSerializableExtra("registration_intent_service_upload_status");

            // The launcher may hand over an existing status; without one, a new status is built
            // from the documents.
            if (uploadStatus == null)
                uploadStatus = new BridgeRegistrationUploadStatus(registrationData.getDocuments());

            refreshUi();
            startRegistrationService();
        }
        else {
            uploadStatus = (BridgeRegistrationUploadStatus) savedInstanceState.getSerializable(UPLOAD_STATUS_KEY);
            refreshUi();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);

        // Keeping the status here lets recreation restore the screen without starting the service
        // a second time.
        state.putSerializable(UPLOAD_STATUS_KEY, uploadStatus);
    }

    private void tryFinish() {
        // While the task is not finished by isFinished2, Back and Next only log an error and leave
        // the screen unchanged.
        if (!uploadStatus.isFinished2())
        {
            LogWriter.errorDefaultTag("registration service task isn't finished");
            return;
        }
        // A failed upload asks before cancelling; any other finished state returns RESULT_OK with
        // "result.action.reg" set to true.
        if (uploadStatus.isFailed())
            confirmCancel();
        else {
            setResult(RESULT_OK, new Intent().putExtra("result.action.reg", true));
            finish();
        }
    }

    private void confirmCancel() {
        // Dialog id 1 is matched by case 1 in onDialogButtonClicked.
        showConfirmDialog(1, null, getString(R.string.Registration_cancel_confirmation));
    }

    @Override
    public void onDialogButtonClicked(int dialogId, DialogInterface dialog, DialogParams params, int buttonClicked) {
        switch (dialogId) {
            case 1:
                // Only the positive button stops the service and closes the screen, with no result
                // set; any other button leaves everything as it is.
                if (buttonClicked == DialogInterface.BUTTON_POSITIVE) {
                    LogWriter.debugDefaultTag("cancelled -> stop service");
                    stopService(new Intent(this, RegistrationService.class));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void setNextEnabled(boolean enable) {
        nextButtonWrapper.setEnabled(enable);
        // The wrapper and the button are toggled together, and the text turns grey through
        // inactive_btn_text when disabled.
        nextButton.setTextColor(getResources().getColor(enable ? R.color.white : R.color.inactive_btn_text));
        nextButton.setEnabled(enable);
    }

    private void setTryAgainEnabled(boolean enable) {
        tryAgainWrapper.setEnabled(enable);
        tryAgainButton.setTextColor(getResources().getColor(enable ? R.color.white : R.color.inactive_btn_text));
        tryAgainButton.setEnabled(enable);
    }

    private void refreshUi() {
        // Status text priority: the error message if failed, otherwise the success text if
        // succeeded, otherwise the loading text.
        statusText.setText(uploadStatus.getStatus().isFailed() ?
                    uploadStatus.getStatus().getErrorMessage(this) :
                    uploadStatus.getStatus().isSucceeded() ?
                            getString(R.string.Registration_finish_text_success_taxi) :
                                getString(R.string.Registration_finish_title_loading));

        if (uploadStatus.isSucceeded2()) {
            uploadingText.setVisibility(View.VISIBLE);
            uploadingText.setText(getString(R.string.Registration_finish_documents_uploading_succeeded));

            // On success the data stored under "registration_bridge" is cleared here, and the
            // "registration" data further below.
            registrationData.clear(getApplicationContext(), "registration_bridge");
        }
        else {
            uploadingText.setVisibility(View.GONE);
            uploadingText.setText(null);
        }

        detailText.setVisibility(View.GONE);

        String currentTaskTitle;
        currentTaskTitle = uploadStatus.getCurrentProgressTitle(this);
        progressDescription.setText(currentTaskTitle);
        // INVISIBLE rather than GONE keeps the description's space in the layout after success.
        progressDescription.setVisibility(uploadStatus.isSucceeded2() ? View.INVISIBLE : View.VISIBLE);

        int progress = uploadStatus.getPermanentProgress();
        progressBar.setProgress(progress);

        // Next follows isFinished, while Try again is enabled only for a failed status, so both
        // can be enabled after a failure.
        setNextEnabled(uploadStatus.isFinished());
        setTryAgainEnabled(uploadStatus.isFailed());

        if (uploadStatus.isSucceeded2()) {
            Bundle params = new Bundle();
            // The analytics city parameter falls back to "none" when no home city was chosen.
            params.putString("city", registrationData == null || registrationData.getHomeCity() == null ?
                    "none" : registrationData.getHomeCity().toString());
            analytics.logEvent("taxi_city_registration", params);

            registrationData.clear(getApplicationContext(), "registration");

            LogWriter.debugDefaultTag("succeeded -> stop service");
            stopService(new Intent(this, RegistrationService.class));
            setResult(RESULT_OK, new Intent().putExtra("result.action.reg", true));
            finish();
        }
        else {
            LogWriter.infoDefaultTag("registration service task isn't succeeded");
        }
    }

    private void startRegistrationService() {
        Intent intent = new Intent(this, RegistrationService.class);
        // Both the registration data and the current status go to the service as intent extras, so
        // a retry sends the in-process status.
        intent.putExtra("registration_intent_service_registration_data", registrationData);

        intent.putExtra("registration_intent_service_upload_status", uploadStatus);

        startService(intent);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_next:
                tryFinish();
                break;

            case R.id.button_try_again:
                // Retry works only from a failed state; setInProcess runs before refreshUi, so the
                // screen shows loading and Try again is disabled before the service restarts.
                if (uploadStatus.isFailed())
                {
                    LogWriter.infoDefaultTag("registration service: restart");
                    uploadStatus.setInProcess();
                    refreshUi();
                    startRegistrationService();
                }
                else
                    LogWriter.errorDefaultTag("registration service task isn't failed");

                break;
        }
    }

    private void subscribeToEvents() {
        // The subscription is kept in the disposables collection, and each event is switched to
        // the main thread before onEventReceived sees it.
        disposables.add(
                EventBus.poster.observe()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(appEvent -> onEventReceived(appEvent))
        );
    }

    private void onEventReceived(RegistrationEvent event) throws Exception {
        // only upload status updates are of interest, and only while the activity is alive
        if (!(event instanceof UploadStatusEvent) || isActivityDestroyed())
            return;

        runOnUiThread(() -> onStatusUpdated(event));
    }

    private void onStatusUpdated(RegistrationEvent event) {
        // The status carried by the event replaces the local one, and refreshUi may finish the
        // activity if it reports success.
        uploadStatus = ((UploadStatusEvent)event).getUploadStatus();
        refreshUi();
    }


    @Override
    public void onLocationDisabled() {
        // Reacts to disabled location by showing the provider dialog for "GPS".
        showEnableProviderDialog("GPS");
    }
}
