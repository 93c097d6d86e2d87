/*
 * Shows the progress and outcome of a registration upload run by BridgeRegistrationService, lets
 * the user restart it after a failure, and returns a result when the upload is done. onCreate
 * subscribes to the EventBus and fills the registration data from the launching intent. It then
 * takes the upload status from the saved bundle, from the intent, or builds a new one from the
 * documents, and starts the service only on a fresh launch. Each UploadStatusEvent replaces the
 * held status and redraws every widget through updateViews. The Next button and the back key both
 * go through finishRegistration, and a failed upload leads to a cancel confirmation that stops the
 * service.
 */
package com.jaldario.taxi.bridge.activities.registration;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppBaseActivity;
import com.jaldario.taxi.activities.registration.utils.BridgeRegistrationData;
import com.jaldario.taxi.activities.registration.utils.Document;
import com.jaldario.taxi.bridge.services.BridgeRegistrationService;
import com.jaldario.taxi.bridge.services.BridgeRegistrationUploadStatus;
import com.jaldario.taxi.ui.DialogParams;
import com.jaldario.taxi.ui.RoundProgressBar;

import app.events.RegistrationEvent;
import events.EventBus;
import app.events.UploadStatusEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RegistrationBridgeFinishActivity extends AppBaseActivity
        implements View.OnClickListener {
    /**
     * Bundle key under which uploadStatus survives activity recreation; onCreate reads it back
     * only when savedInstanceState is non-null.
     */
    private static final String UPLOAD_STATUS_KEY = "upload_status";
    private BridgeRegistrationData registrationData;
    /**
     * The single source for all widget state. It is replaced whole by each status event, switched
     * to in-process by Try again, and sent to the service on each start.
     */
    private BridgeRegistrationUploadStatus uploadStatus;
    private TextView statusText;
    private RoundProgressBar loadingProgress;
    private TextView documentsText;
    private TextView detailText;
    private TextView tryAgainButton;
    private TextView progressText;

    private TextView nextButton;

    /**
     * Acts only once the status is finished. A failure opens the cancel dialog, and a success
     * returns RESULT_OK with "result.action.reg" set to true. While unfinished it only logs, so
     * neither Next nor back can leave the screen mid-upload.
     */
    private void finishRegistration() {
        if( uploadStatus.isFinished()) {
            if( uploadStatus.isFailed()) {
                showCancelDialog();
            } else {
                setResult(Activity.RESULT_OK, new Intent().putExtra("result.action.reg", true));
                finish();
            }
        } else {
            LogWriter.errorDefaultTag("registration service task isn't finished");
        }
    }

    private View nextButtonWrapper;
    /**
     * The wrapper, the text colour and the button are switched together, so the look and the
     * clickability of Next always agree.
     */
    private void setNextEnabled(boolean enabled) {
        nextButtonWrapper.setEnabled(enabled);
        nextButton.setTextColor(getResources().getColor(
                enabled ? R.color.white
                        : R.color.inactive_btn_text
        ));
        nextButton.setEnabled(enabled);
    }

    private View tryAgainWrapper;
    private void setTryAgainEnabled(boolean enabled) {
        tryAgainWrapper.setEnabled(enabled);
        tryAgainButton.setTextColor(getResources().getColor(
                enabled ? R.color.white
                        : R.color.inactive_btn_text
        ));
        tryAgainButton.setEnabled(enabled);
    }

    /**
     * The cast relies on onServiceEvent forwarding only UploadStatusEvent instances here.
     */
    private void onStatusReceived(RegistrationEvent event) {
        this.uploadStatus = ((UploadStatusEvent) event).getUploadStatus();
        updateViews();
    }

    /**
     * Events of other types are ignored. Status events are dropped once the activity is destroyed,
     * so no view is touched after teardown.
     */
    private void onServiceEvent(RegistrationEvent event) throws Exception {
        if( event instanceof UploadStatusEvent) {
            if(!isActivityDestroyed()) {
                runOnUiThread(() -> onStatusReceived(event));
            }
        }
    }

    /**
     * The status extra uses the same key that onCreate reads from the launching intent, so a
     * status can be handed in from outside as well as to the service.
     */
    private void startRegistrationService() {
        Intent intent = new Intent(this, BridgeRegistrationService.class);
        intent.putExtra("bridge_registration_intent_service_registration_data", registrationData);
        intent.putExtra("bridge_registration_intent_service_upload_status", uploadStatus);
        startService(intent);
    }

    /**
     * The subscription goes into the base activity's disposables and delivers events on the main
     * thread. It is made in onCreate before the service is started.
     */
    private void subscribeToEvents() {
        disposables.add(EventBus.poster.observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onServiceEvent(event)));
    }

    /**
     * Rebuilds every widget from uploadStatus alone, so it can be called after any status change
     * or recreation. The status text is the error message on failure, HTML success text filled
     * with the contract number and password on success, and otherwise the loading title.
     */
    private void updateViews() {
        CharSequence statusTxt;
        if( uploadStatus.getStatus().isFailed()) {
            statusTxt = uploadStatus.getStatus().getErrorMessage(this);
        } else if(uploadStatus.getStatus().isSucceeded()) {
            statusTxt = Html.fromHtml(getString(R.string.Registration_finish_text_success,
                    uploadStatus.getContractNumber(), uploadStatus.getPassword()));
        } else {
            statusTxt = getString(R.string.Registration_finish_title_loading);
        }
        statusText.setText(statusTxt);

        String detailTxt = "";
        // The documents line appears only after document uploading has finished with a clear
        // failure or success; in every other case it is hidden and emptied.
        if( uploadStatus.isDocumentsUploadingFinished()) {
            if( uploadStatus.isDocumentsUploadingFailed()) {
                documentsText.setVisibility(View.VISIBLE);
                String docsTxt = getString(R.string.Registration_finish_documents_uploading_failed);
                documentsText.setText(docsTxt);
                // Detail text is filled only on a document failure, so it stays empty in all other
                // branches.
                detailTxt = uploadStatus.getDocumentsErrorMessage(this);
            } else if(uploadStatus.isDocumentsUploadingSucceeded()) {
                documentsText.setVisibility(View.VISIBLE);
                String docsTxt = getString(R.string.Registration_finish_documents_uploading_succeeded);
                documentsText.setText(docsTxt);
                // Once documents are uploaded, the stored registration data under
                // "registration_bridge" is cleared, so a later registration starts fresh.
                registrationData.clear(getApplicationContext(), "registration_bridge");
            } else {
                documentsText.setVisibility(View.GONE);
                documentsText.setText(null);
            }
        } else {
            documentsText.setVisibility(View.GONE);
            documentsText.setText(null);
        }
        detailText.setText(detailTxt);
        // An empty detail string hides the scrolling detail view instead of leaving blank space.
        detailText.setVisibility(detailTxt.length()==0 ? View.GONE : View.VISIBLE);

        String progressTxt = uploadStatus.getCurrentProgressTitle(this);
        progressText.setText(progressTxt);
        int progress = uploadStatus.getCurrentProgress();
        loadingProgress.setProgress(progress);

        // Next is enabled once the upload is finished, whatever the outcome; Try again is enabled
        // only when it failed.
        setNextEnabled(uploadStatus.isFinished());
        setTryAgainEnabled(uploadStatus.isFailed());

        // This runs on every redraw with a succeeded status, including after recreation. It clears
        // the session cache entry and stops the service each time.
        if(uploadStatus.isSucceeded()) {
            LogWriter.debugDefaultTag("succeeded -> stop service");
            sessionCache.put("bridge_registration", null);
            stopService(new Intent(this, BridgeRegistrationService.class));
        } else {
            LogWriter.infoDefaultTag("registration service task isn't succeeded");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_try_again:
                // The status is set to in-process and redrawn before the service restarts, so both
                // buttons are disabled at once. The guard ignores taps unless the last run failed.
                if(uploadStatus.isFailed()) {
                    LogWriter.infoDefaultTag("registration service: restart");
                    uploadStatus.setInProcess();
                    updateViews();
                    startRegistrationService();
                } else {
                    LogWriter.errorDefaultTag("registration service task isn't failed");
                }
            break;

            case R.id.button_next:
                finishRegistration();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        subscribeToEvents();

        registrationData = new BridgeRegistrationData();

        setToolbarTitle(getString(R.string.Registration_finish_title));
        setToolbarSubtitle(null);

        loadingProgress = (RoundProgressBar) findViewById(R.id.loading_progress);
        statusText = (TextView) findViewById(R.id.text_authentication);
        progressText = (TextView) findViewById(R.id.progress_description);
        documentsText = (TextView) findViewById(R.id.text_uploading);
        detailText = (TextView) findViewById(R.id.text_detail);

        nextButton = (TextView) findViewById(R.id.button_next);
        nextButtonWrapper = findViewById(R.id.button_next_wrapper);
        tryAgainWrapper = findViewById(R.id.btn_try_wrapper);

        nextButton.setOnClickListener(this);
        tryAgainButton = (TextView) findViewById(R.id.button_try_again);
        tryAgainButton.setOnClickListener(this);

        // This must run before getDocuments below, which builds a new status from the extracted
        // documents.
        registrationData.extractDataFromIntent(getIntent());
        detailText.setMovementMethod(new ScrollingMovementMethod());
        // On a fresh launch the service is started with either the passed-in status or a new one.
        // After recreation the status comes from the bundle and the service is not started again.
        if( savedInstanceState == null) {
            uploadStatus = (BridgeRegistrationUploadStatus) getIntent().getSerializableExtra("bridge_registration_intent_service_upload_status");
            if( uploadStatus == null) {
                Document[] documents = registrationData.getDocuments();
                uploadStatus = new BridgeRegistrationUploadStatus(documents);
            }
            updateViews();
            startRegistrationService();
        } else {
            uploadStatus = (BridgeRegistrationUploadStatus) savedInstanceState.getSerializable(UPLOAD_STATUS_KEY);
            updateViews();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(UPLOAD_STATUS_KEY, uploadStatus);
    }

    @Override
    public void onDialogButton(int dialogId, DialogInterface dialog, DialogParams params, int button) {
        // dialog 1 is the cancel confirmation shown by showCancelDialog()
        if (dialogId == 1) {
            // Only the positive button stops the service and closes the screen, with no result
            // set; any other button leaves the screen as it was.
            if(button == DialogInterface.BUTTON_POSITIVE) {
                LogWriter.debugDefaultTag("cancelled -> stop service");
                stopService(new Intent(this, BridgeRegistrationService.class));
                finish();
            }
        }
    }

    private void showCancelDialog() {
        String stringBuilder = getString(R.string.Registration_cancel_confirmation);
        showConfirmDialog(1, null, stringBuilder);
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the same checks as Next, so it is ignored until the upload has
        // finished.
        finishRegistration();
    }

    @Override
    protected boolean showsNavigationIcon() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bridge_registration_finish;
    }

    @Override
    protected boolean isTitleCentered() {
        return false;
    }

    @Override
    public void checkLocationProvider() {
        checkProvider("GPS");
    }
}
