/*
 * Runs a driver registration as a foreground service. It reads registration data and an upload
 * status from the start intent, registers the driver if the status has not yet succeeded, then
 * uploads each document that has not yet succeeded. Network calls run on the io scheduler and
 * their results are handled on the main thread, where uploadStatus is the one shared state every
 * handler changes. After each change, publishStatus rebuilds the progress notification from
 * uploadStatus and posts an UploadStatusEvent on the EventBus. Tapping the notification opens
 * RegistrationBridgeFinishActivity with the current data and status as extras.
 */
package com.jaldario.taxi.bridge.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.jaldario.network.responses.BaseResponse;
import com.jaldario.network.responses.RegisterDriverResponse;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.activities.registration.utils.BridgeRegistrationData;
import com.jaldario.taxi.activities.registration.utils.Document;
import com.jaldario.taxi.activities.registration.utils.DocumentTypes;
import com.jaldario.taxi.bridge.activities.registration.RegistrationBridgeFinishActivity;
import com.jaldario.taxi.common.PasswordHasher;
import com.jaldario.taxi.services.DiService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.annotation.Nullable;

import app.events.UploadStatusEvent;
import events.EventBus;

public class BridgeRegistrationService extends DiService {
    /**
     * Intent extra keys: callers put a BridgeRegistrationData and a BridgeRegistrationUploadStatus
     * under these, and onStartCommand casts them back, so the types must match.
     */
    public static final String REGISTRATION_DATA_EXTRA = "bridge_registration_intent_service_registration_data";
    public static final String UPLOAD_STATUS_EXTRA = "bridge_registration_intent_service_upload_status";
    private static final int NOTIFICATION_ID = 378;
    private static final String NOTIFICATION_CHANNEL_ID = "bridge_registration";

    /**
     * These defaults give createNotification objects to read when onCreate calls it before any
     * intent arrives; onStartCommand replaces both.
     */
    private BridgeRegistrationData registrationData = new BridgeRegistrationData();
    private BridgeRegistrationUploadStatus uploadStatus = new BridgeRegistrationUploadStatus();
    /**
     * Created on the first start command, so it is null until then; onDestroy checks for that.
     */
    private CompositeDisposable disposables;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound, so binding returns no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The first notification reflects the default, empty status, since no intent has been read
        // yet.
        startForeground(NOTIFICATION_ID, createNotification());
    }

    @Override
    public void onDestroy() {
        if (disposables != null) {
            // Cancels in-flight requests so no handler changes the status or posts a notification
            // after the service is gone.
            disposables.clear();
        }

        stopForeground(true);

        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Cancels by the same id in case showNotification posted the notification again.
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        registrationData = (BridgeRegistrationData) intent.getSerializableExtra(REGISTRATION_DATA_EXTRA);
        uploadStatus = (BridgeRegistrationUploadStatus) intent.getSerializableExtra(UPLOAD_STATUS_EXTRA);
        // Each new start drops the previous start's requests before resuming from the newly
        // delivered status, so two runs never update the status at once.
        if (disposables != null) {
            disposables.clear();
        } else {
            disposables = new CompositeDisposable();
        }

        resumeRegistration();

        // If the process is killed, the system restarts the service with the last intent, so
        // registration resumes from the status that intent carried.
        return START_REDELIVER_INTENT;
    }

    private void resumeRegistration() {
        publishStatus();

        // registerDriver only subscribes, and its result is delivered later on the main thread,
        // where this method runs, so the second check is still false right after it. In that case
        // handleRegisterResponse starts the uploads; the second branch covers a status that had
        // already succeeded when it arrived.
        if (!uploadStatus.getStatus().isSucceeded()) {
            registerDriver();
        }
        if (uploadStatus.getStatus().isSucceeded()) {
            uploadDocuments();
        }

        publishStatus();
    }

    private void uploadDocuments() {
        String contractNumber = uploadStatus.getContractNumber();
        String password = uploadStatus.getPassword();

        // Each upload is asynchronous, so all pending documents are sent at the same time rather
        // than one after another.
        for (Document document : uploadStatus.getDocuments()) {
            publishStatus();

            if (!document.getStatus().isSucceeded()) {
                uploadDocument(contractNumber, password, document);
            }
        }
    }

    private void registerDriver() {
        final Map<String, Object> params = registrationData.getParams();
        // The request runs inside map on the io scheduler. The result comes back on the
        // main thread, so uploadStatus is only changed there.
        Single<RegisterDriverResponse> single = Single.just(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(val -> callRegister(params, val))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // A failed request or a thrown exception marks the overall status as failed through
        // handleUploadError.
        disposables.add(single.subscribe(this::handleRegisterResponse, this::handleUploadError));
    }

    private Notification createNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    "Сервис регистрации в МОСТе",
                    NotificationManager.IMPORTANCE_LOW
            );

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        // Example: with registration succeeded and one of three documents uploaded, progress is 50
        // and the text reads "50 %".
        String title = uploadStatus.getCurrentProgressTitle(this);
        int progress = uploadStatus.getCurrentProgress();

        // The timestamp action makes each intent distinct from earlier ones when pending intents
        // are matched.
        Intent contentIntent = new Intent(this, RegistrationBridgeFinishActivity.class)
                .setAction(String.valueOf(System.currentTimeMillis()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        registrationData.putDataToIntent(contentIntent);
        contentIntent.putExtra(UPLOAD_STATUS_EXTRA, uploadStatus);

        PendingIntent pendingIntent = PendingIntent.getActivity(
            this,
            0,
            contentIntent,
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    : PendingIntent.FLAG_UPDATE_CURRENT
        );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        builder.setSmallIcon(android.R.drawable.stat_sys_upload)
                .setTicker(getString(R.string.Registration_process_was_started))
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent);

        builder.setContentTitle(title);
        String percentPostfix = progress + " %";
        // The maximum is 100 because getCurrentProgress returns a percentage.
        builder.setProgress(100, progress, false);
        builder.setContentText(percentPostfix);

        return builder.build();
    }

    private void publishStatus() {
        // A notification failure is swallowed so the status event is still posted.
        try {
            showNotification();
        } catch (Exception ignore) {
        }

        EventBus.poster.post(new UploadStatusEvent(null, null, uploadStatus));
    }

    private void showNotification() {
        Notification notification = createNotification();
        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    private void handleDocumentError(Document document, Throwable throwable) throws Exception {
        // Only this document is marked failed; the other uploads continue.
        document.getStatus().setException(throwable);

        publishStatus();
    }

    private void handleDocumentResponse(Document document, BaseResponse response) throws Exception {
        if (response.isSuccess()) {
            document.getStatus().setSuccess();

            publishStatus();

        } else {
            // The server's code and description are kept on the document so the status can report
            // them.
            String errorCode = response.getErrorCode();
            String errorDescription = response.getErrorDescription();

            document.getStatus().setError(errorCode, errorDescription);

            publishStatus();
        }
    }

    private void handleUploadError(Throwable throwable) throws Exception {
        uploadStatus.getStatus().setException(throwable);

        publishStatus();
    }

    private void handleRegisterResponse(RegisterDriverResponse response) throws Exception {
        if (response.isSuccess()) {
            String contractNumber = response.getContractNumber();
            String password = response.getPassword();

            // Credentials are saved before setSuccess, which throws IllegalArgumentException if
            // either value fails PhotoFileChecks.isValid; in that case the status is not marked
            // succeeded.
            getApi().saveCredentials(
                    contractNumber,
                    password,
                    registrationData.getPhoneNumber()
            );

            uploadStatus.setSuccess(contractNumber, password);

            // The uploads start here because resumeRegistration checked the status before this
            // response arrived.
            uploadDocuments();

        } else {
            String errorCode = response.getErrorCode();
            String errorDescription = response.getErrorDescription();

            uploadStatus.getStatus().setError(errorCode, errorDescription);

            publishStatus();
        }
    }

    private BaseResponse callUploadDocument(Map<String, String> params, String filePath, String fileName, Object val) throws Exception {
        return getApi().postAction(params, filePath, fileName);
    }

    private RegisterDriverResponse callRegister(Map<String, Object> params, Object val) throws Exception {
        return getApi().registerDriver(params);
    }

    private void uploadDocument(String contractNumber, String password, Document document) {
        String documentType = document.getType();
        String filePath = document.getFilePath();
        String fileName = document.getFileName();

        Map<String, String> params = new LinkedHashMap<>(); // ordered
        params.put("documentType", DocumentTypes.toCategory(documentType));
        params.put("contractNumber", contractNumber);
        // The password is hashed for each request, while uploadStatus keeps the value that
        // registration returned.
        params.put("password", PasswordHasher.hashPassword(password));

        Single<BaseResponse> single = Single.just(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(val -> callUploadDocument(params, filePath, fileName, val))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        disposables.add(single
                .subscribe(
                        response -> handleDocumentResponse(document, response),
                        throwable -> handleDocumentError(document, throwable)
                ));
    }
}
