/*
 * On each start command, reads the form data and upload status from the intent extras. It
 * compresses the non-empty document photo paths into one archive in the app's files directory,
 * then posts that archive with the form fields to the server on an IO thread. Progress, success
 * and errors are kept in uploadStatus, and publishStatus mirrors them into a single progress
 * notification and an EventBus event. onCreate puts the service in the foreground under the same
 * notification id that every update reuses. onDestroy cancels pending work and removes that
 * notification.
 */
package com.jaldario.taxi.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.jaldario.network.responses.BaseResponse;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.activities.registration.RegistrationFinishActivity;
import com.jaldario.taxi.activities.registration.utils.BridgeRegistrationData;
import com.jaldario.taxi.bridge.services.BridgeRegistrationUploadStatus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import androidx.annotation.Nullable;

import events.EventBus;
import app.events.UploadStatusEvent;

import timber.log.Timber;

/**
 * Сервис для отправки данных регистрации и документов на сервер.
 */
public class RegistrationService extends DiService {
    /**
     * These keys serve two purposes: onStartCommand reads its input with them, and
     * buildNotification writes the current data and status back under them for the finish
     * activity.
     */
    public static final String UPLOAD_STATUS_EXTRA = "registration_intent_service_upload_status";
    public static final String REGISTRATION_DATA_EXTRA = "registration_intent_service_registration_data";
    // Данные из анкеты и пути к документам с телефона.
    private BridgeRegistrationData registrationData = new BridgeRegistrationData();
    /**
     * Replaced by the copy from the start intent; the zip, upload and response steps mutate it,
     * and every publish sends this same object.
     */
    private BridgeRegistrationUploadStatus uploadStatus = new BridgeRegistrationUploadStatus();
    /**
     * Created on the first onStartCommand; it holds the upload subscription so that onDestroy or a
     * new start can cancel it.
     */
    private CompositeDisposable disposable;

    /**
     * A null progress keeps the previous percentage, as the error and final start-up publishes do.
     * A failing notification is swallowed so the event is still posted.
     */
    private void publishStatus(Integer progress, String src) {
        if (progress != null) {
            uploadStatus.setPermanentProgress(progress);
        }

        try {
            showNotification();
        } catch (Exception ignore) {
        }

        EventBus.poster.post(new UploadStatusEvent(null,null, uploadStatus));
    }

    private void showNotification() {
        Notification notification = buildNotification();
        NotificationManager mNotificationManager = (NotificationManager)
                getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            // Uses the same id as startForeground, so each update replaces the foreground
            // notification instead of adding a second one.
            mNotificationManager.notify(379, notification);
        }
    }

    private Notification buildNotification() {
        String CHANNEL_ID = "taxi_registration";// The id of the channel.
        // Runs on every build; creating a channel whose id already exists does not add a
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Сервис регистрации водителя в ПримерТранс";
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }
        String currentTitle = uploadStatus.getCurrentProgressTitle(this);
        int permanentProgress = uploadStatus.getPermanentProgress();
        // The timestamp action makes each intent distinct under Intent matching, so getActivity
        // returns a fresh PendingIntent carrying the latest extras.
        final Intent notificationIntent = new Intent(this, RegistrationFinishActivity.class)
                .setAction(String.valueOf(System.currentTimeMillis()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        registrationData.putDataToIntent(notificationIntent);
        notificationIntent.putExtra(UPLOAD_STATUS_EXTRA, uploadStatus);
        int flags = 0;
        // Android 12 and later require an explicit mutability flag on a PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flags |= PendingIntent.FLAG_UPDATE_CURRENT;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setSmallIcon(android.R.drawable.stat_sys_upload)
                .setTicker(getString(R.string.Registration_process_was_started))
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent);
        builder.setContentTitle(currentTitle);

        String content;
        // The bar's maximum is 100, so a progress of 42 shows a bar at 42 and the text "42 %".
        content = permanentProgress + " %";
        builder.setProgress(100, permanentProgress, false);
        builder.setContentText(content);
        return builder.build();
    }

    /**
     * Called on the main thread as the upload's error callback; it stores the throwable and
     * republishes without changing the percentage.
     */
    private void handleError(Throwable error) throws Exception {
        uploadStatus.getStatus().setException(error);
        publishStatus(null, "error");
    }

    /**
     * Paths are collected in a fixed order of seven documents; TextUtils.isEmpty skips both null
     * and "".
     */
    private void zipAndUploadDocuments() {
        // Сжатие документов в архив и отправка на сервер.
        final List<String> zipFiles = new ArrayList<>();
        if (!TextUtils.isEmpty(registrationData.getPassportPhoto())) {
            zipFiles.add(registrationData.getPassportPhoto());
        }
        if (!TextUtils.isEmpty(registrationData.getDriverLicenseFrontPhoto())) {
            zipFiles.add(registrationData.getDriverLicenseFrontPhoto());
        }
        if (!TextUtils.isEmpty(registrationData.getDriverLicenseBackPhoto())) {
            zipFiles.add(registrationData.getDriverLicenseBackPhoto());
        }
        if (!TextUtils.isEmpty(registrationData.getVRCFrontPhoto())) {
            zipFiles.add(registrationData.getVRCFrontPhoto());
        }
        if (!TextUtils.isEmpty(registrationData.getVRCBackPhoto())) {
            zipFiles.add(registrationData.getVRCBackPhoto());
        }
        if (!TextUtils.isEmpty(registrationData.getTaxiLicenseFrontPhoto())) {
            zipFiles.add(registrationData.getTaxiLicenseFrontPhoto());
        }
        if (!TextUtils.isEmpty(registrationData.getTaxiLicenseBackPhoto())) {
            zipFiles.add(registrationData.getTaxiLicenseBackPhoto());
        }

        // The archive has a fixed name, so each run overwrites the previous one.
        String resZipFile = getFilesDir().getPath() + "/zip_doc.zip";
        zipFiles(zipFiles, resZipFile);

        publishStatus(0, "after zip");

        // zipFiles deletes the archive when compression fails, so the upload is skipped and the
        // exception remains in the status.
        if (!(uploadStatus.getStatus().isSucceeded()) && new File(resZipFile).exists()) {
            uploadDocument(new File(resZipFile));
        }
    }

    /**
     * A status already marked succeeded skips both the zip and upload steps. The upload itself
     * finishes asynchronously after this returns, and the final publish leaves the percentage
     * unchanged.
     */
    private void startUpload() {
        publishStatus(0, "start service");
        if (!(uploadStatus.getStatus().isSucceeded())) {
            zipAndUploadDocuments();
        }
        publishStatus(null, "start service 2");
    }

    // Method to compress a list of files into a zip file
    private void zipFiles(List<String> filesToCompress, String zipFileName) {
        // The same 6 KiB (6144 bytes) is used for the input buffer and for each read chunk.
        int BUFFER = 6 * 1024;
        FileOutputStream dest = null;
        ZipOutputStream out = null;
        BufferedInputStream input = null;
        try {
            dest = new FileOutputStream(zipFileName);
            out = new ZipOutputStream(new BufferedOutputStream(dest));
            byte[] data = new byte[BUFFER];

            // Iterate through each file to compress and add it to the zip
            for (String sourceFile : filesToCompress) {
                Timber.tag("Compress").d("Adding: %s", sourceFile);
                FileInputStream fi = new FileInputStream(sourceFile);
                input = new BufferedInputStream(fi, BUFFER);

                // Get the file name without the path
                String fileName = sourceFile.substring(sourceFile.lastIndexOf("/") + 1);

                ZipEntry entry = new ZipEntry(fileName);
                // Two paths with the same file name make putNextEntry throw a ZipException. The
                // catch then deletes the archive.
                out.putNextEntry(entry);

                int count;
                while ((count = input.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                input.close();
            }

            // Close the ZIP output stream
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A partial archive is removed so that zipAndUploadDocuments sees no file and does not
            // upload.
            new File(zipFileName).delete();
            uploadStatus.getStatus().setException(e);
        } finally {
            closeQuietly(input);
            // Closing out also closes dest. dest is closed directly only when the ZipOutputStream
            // was never created.
            closeQuietly(out != null ? out : dest);
        }
    }

    private void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignore) {
        }
    }

    private void uploadDocument(File document) {
        // Отправка на сервер
        String filePath = document.getPath();
        String fileName = document.getName();

        // LinkedHashMap keeps the fields in the insertion order shown.
        final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("city", registrationData.getHomeCity().toString());
        map.put("surname", registrationData.getSurname());
        map.put("name", registrationData.getName());
        map.put("patronymic", registrationData.getPatronymic());
        map.put("phone", registrationData.getPhoneNumber());
        map.put("mail", registrationData.getEmail());
        map.put("comment", registrationData.getNote());

        // Single.just emits one placeholder item, so the blocking send runs inside map on an IO
        // thread. The response and error callbacks run on the main thread.
        disposable.add(
                Single.just(new Object())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                        .map((Object ignored) -> sendRegistration(map, filePath, fileName, ignored))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((BaseResponse response) -> handleResponse(response),
                                (Throwable error) -> handleError(error)));
    }

    private BaseResponse sendRegistration(LinkedHashMap<String, String> map,
                                          String filePath, String fileName, Object ignored) throws Exception {
        // The progress callback's percentage is read / count * 100; for example, 512 of 2048 bytes
        // gives 25.
        return getApi().uploadDocument(map, filePath, fileName,
                (read, count) -> publishStatus((int) ((double) read / count * 100), "real"));
    }

    /**
     * A server-reported error still ends at 100 percent; only the status tells it apart from
     * success.
     */
    private void handleResponse(BaseResponse response) throws Exception {
        if (response.isSuccess()) {
            uploadStatus.getStatus().setSuccess();
        } else {
            String errorCode = response.getErrorCode();
            String errorDescription = response.getErrorDescription();
            uploadStatus.getStatus().setError(errorCode, errorDescription);
        }
        publishStatus(100, "success");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The service must enter the foreground soon after being started. At this point the
        // notification shows the status object's initial values.
        startForeground(379, buildNotification());

    }

    @Override
    public void onDestroy() {
        // Clearing disposes the pending upload, so its callbacks no longer run after destruction.
        if (disposable != null) disposable.clear();
        stopForeground(true);
        NotificationManager mNotificationManager = (NotificationManager)
                getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            mNotificationManager.cancel(379);
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Both extras replace the fields. Because START_REDELIVER_INTENT is returned, a restart
        // after the process is killed delivers the same intent, and the upload restarts from these
        // values.
        registrationData = ((BridgeRegistrationData) intent.getSerializableExtra(REGISTRATION_DATA_EXTRA));
        uploadStatus = ((BridgeRegistrationUploadStatus) intent.getSerializableExtra(UPLOAD_STATUS_EXTRA));
        // The first start creates the container. Later starts call clear on the existing one
        // and reuse it.
        if (disposable != null) {
            disposable.clear();
        } else {
            disposable = new CompositeDisposable();
        }
        startUpload();
        return START_REDELIVER_INTENT;
    }
}
