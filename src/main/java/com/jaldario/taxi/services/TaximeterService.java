/*
 * Runs a trip fare meter as an Android service. onStartCommand either restores a saved trip from
 * the data store or builds a new Taximeter from the fare in the intent, and startTaximeter then
 * subscribes to positions, schedules two tasks on one Timer, plays a greeting, goes foreground and
 * shows the meter form. A one-second tick, posted to the main thread, keeps a floating price
 * overlay and the notification current, and brings the form back when the driver stays in another
 * app too long; a ten-second task queues saves of the trip on a single-thread executor.
 * stopTaximeter ends the trip, and onStopComplete reports it, speaks the price, opens the results
 * screen and stops the service. Other classes reach the service through the static instance and
 * the static running flag.
 */
package com.jaldario.taxi.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.room.EmptyResultSetException;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jaldario.data.CallData;
import com.jaldario.location.GpsPosition;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.activities.TaximeterActivity;
import com.jaldario.taxi.activities.TaximeterResultsActivity;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.data.Fare;
import com.jaldario.taxi.program.CurrentOrder;
import com.jaldario.taxi.sounds.NumberSoundBuilder;
import com.jaldario.taxi.sounds.OrderSoundPlayer;
import com.jaldario.taxi.sounds.VolumeController;
import com.jaldario.taxi.taximeter.Taximeter;
import com.jaldario.taxi.FeatureFlags;
import com.jaldario.taxi.utils.DeviceInfoUtils;
import com.jaldario.taxi.utils.NotificationHelper;
import com.jaldario.taxi.utils.RunningAppUtils;
import com.jaldario.taxi.utils.WakeLockUtils;
import com.jaldario.taxi.utils.AppEnvironmentChecks;
import com.jaldario.log.LogWriter;
import com.jaldario.log.TrackWorkScheduler;

import app.data.AppDependencies;
import app.location.GpsListener;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaximeterService extends DiService implements GpsListener, OrderSoundPlayer.PlayerListener {
    /**
     * Starts as an instance made with new, which the system never started; onStartCommand replaces
     * it with the system-created service on the first accepted start.
     */
    private static TaximeterService INSTANCE = new TaximeterService();
    /**
     * Static, so it is shared by every instance: set on the first accepted onStartCommand, cleared
     * by stopTaximeter and onDestroy, and while it is true any further start command is rejected
     * with a toast.
     */
    private static boolean running = false;
    private static final long SAVE_PERIOD_MS = 10000;
    private static final long TICK_PERIOD_MS = 1000;
    /**
     * 50 seconds in debug builds unless the debug-only flag is set, 5 seconds otherwise; this is
     * the default for tickIntervalMs, the time away from the app after which the form is shown
     * again when neither a fixed price nor a pause chooses another limit.
     */
    public static final long DEFAULT_DELAY_MS = AppConfig.isDebug() && !FeatureFlags.isDebugOnly ? 50000 : 5000;
    private CompositeDisposable disposables = new CompositeDisposable();
    private Timer displayTimer;
    private Executor executor = newSaveExecutor();
    private Taximeter taximeter = null;
    /**
     * An elapsedRealtime reading, restarted by resetDelay and setIntervalMs; the tick measures
     * time away from the app against it.
     */
    private long lastUpdateTime;
    private long tickIntervalMs = DEFAULT_DELAY_MS;
    private PowerManager.WakeLock wakeLock;
    /**
     * While true, every tick calls resetDelay, so time away from the app does not pile up and the
     * form is not brought back by timeout; stopTaximeter clears it.
     */
    public boolean paused = false;
    public TaximeterActivity taximeterActivity = null;
    /**
     * Set from elapsedRealtime when the stop completes, so it shares a clock with lastUpdateTime
     * rather than with server time.
     */
    public long stopTime;
    /**
     * End-state codes sent as a byte with the trip end and passed to the results screen;
     * onStopComplete chooses between PAUSED and COMPLETED.
     */
    public static final byte STATE_IDLE = 0;
    public static final byte STATE_COMPLETED = 1;
    public static final byte STATE_PAUSED = 2;
    /**
     * Replaced on every onStartCommand after interrupting the previous one, and interrupted in
     * onDestroy.
     */
    private Thread controlThread;
    /**
     * Set by prepareStop once the spoken price has finished, cleared again in onStopComplete.
     */
    public boolean stopRequested = false;
    private GpsPosition lastPosition = null;
    private VolumeController soundPlayer;
    /**
     * Registered in startTaximeter and unregistered in onDestroy; turning the screen off runs the
     * same path as an expired tick.
     */
    private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onScreenOff();
        }
    };


    /**
     * One thread with an unbounded queue, so saves and deletes run one at a time in the order they
     * were submitted and never on the main thread. The core thread may time out after 10 seconds
     * idle, the same as the save period, so the thread can end between two saves and a new one is
     * created for the next.
     */
    private static Executor newSaveExecutor() {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, SAVE_PERIOD_MS, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        soundPlayer = new VolumeController(this);
    }

    /**
     * Finishes the form already registered, so at most one form stays open, and releases the wake
     * lock that showTaximeterForm took to bring a form up. onStopComplete passes null to close the
     * form when the trip ends.
     */
    public void setTaximeterActivity(TaximeterActivity activity) {
        if (taximeterActivity != null)
            taximeterActivity.finish();

        taximeterActivity = activity;

        WakeLockUtils.releaseWakeLock(wakeLock);
        wakeLock = null;
    }

    /**
     * Errors from the sound controller are swallowed here, so callers never see an exception from
     * unmuting.
     */
    public void unmute() {
        try {
            setMute(false);
        } catch (Exception e) {
        }
    }

    /**
     * Looks up a saved trip by driver id when a token is stored, otherwise by phone, both within
     * the current city, and starts the service with restore set when one is found. The local
     * disposable container is disposed by whichever callback runs, since the Single emits only
     * once.
     */
    public static void checkSavedTrip(Context context, AppDependencies repository) {
        CompositeDisposable disposables = new CompositeDisposable();
        Single<CallData> callDataSingle;
        if (!TextUtils.isEmpty(repository.getToken())) {
            callDataSingle = repository.getTaxData(repository.getDriverId(), repository.getCityId());
        } else {
            callDataSingle = repository.getTaxDataByPhone(repository.getPhone(), repository.getCityId());
        }
        disposables.add(callDataSingle
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callData -> startRestoreService(context, disposables, callData),
                        e -> handleRestoreFailure(disposables, e)));
    }

    private static void startRestoreService(Context context, CompositeDisposable disposables, CallData callData) throws Exception {
        // A null result only skips the start; the empty-table case arrives as
        // EmptyResultSetException in handleRestoreFailure instead.
        if (callData != null) { // Если данные еще не очищены после предыдущей поездки
            LogWriter.debugDefaultTag("Найдены данные предыдущей поездки - пытаемся восстановить, запускаем сервис таксометра");
            Intent taximeterIntent = new Intent(context, TaximeterService.class);
            taximeterIntent.putExtra("restore", true);
            context.startService(taximeterIntent);
        }
        disposables.dispose();
    }

    private static void handleRestoreFailure(CompositeDisposable disposables, Throwable e) throws Exception {
        if (e instanceof EmptyResultSetException) { // Сохранённых данных нет, восстанавливать нечего
            LogWriter.debug("KKK", "Не найдены данные предыдущей поездки - не восстанавливаем");
        } else {
            LogWriter.errorDefaultTagWithThrowable("Ошибка при загрузке данных таксометра при восстановлении", e);
        }
        disposables.dispose();
    }

    private void registerScreenReceiver() {
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that was never registered,
     * as happens when startTaximeter stopped before registerScreenReceiver; the catch keeps
     * onDestroy running.
     */
    private void unregisterScreenReceiver() {
        try {
            unregisterReceiver(screenOffReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPermissionError() {
        try {
            // The toast is only shown when the sound controller reports the device as silent.
            if (soundPlayer != null && soundPlayer.isSilent())
                Toast.makeText(this, R.string.permission_error_alarm, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the save executor. The trip is turned into CallData keyed by the stored phone,
     * driver and city, and any exception is logged rather than thrown, so one failed save does not
     * end the executor thread or stop later saves.
     */
    private void saveTaximeterData() {
        try {
            LogWriter.debugDefaultTag("Сохраняем данные таксометра");
            getLogDataStore().saveTaxData(taximeter.toCallData(getLogDataStore().getPhone(), getLogDataStore().getDriverId(), getLogDataStore().getCityId()));
        } catch (Exception e) {
            LogWriter.errorDefaultTagWithThrowable("Ошибка при сохранении данных таксометра", e);
        }
    }

    /**
     * Called by the screen-off receiver and by the tick when time away from the app has expired.
     * It refreshes the notification, restarts the timeout window, mutes sound and shows the form,
     * but only for an active meter that is not paused.
     */
    private void onScreenOff() {
        updateNotification2();
        resetDelay();
        soundPlayer.muteSound();

        if (taximeter.isActive() && !paused)
            showTaximeterForm();
    }

    /**
     * With restore false a new Taximeter is built from the "tariff" extra; with restore true the
     * taximeter already loaded by restoreTaximeter is used. Whatever failed, a null taximeter ends
     * this start with a toast and stopSelf(startId).
     */
    private void startTaximeter(final Intent workIntent, final int startId, boolean restore) {
        if (!restore) {
            try {
                Fare fare = (Fare) workIntent.getSerializableExtra("tariff");
                taximeter = Taximeter.create(fare, this);

                LogWriter.debugDefaultTag("Запускаем движок таксометра");
                // The start time comes from the server clock and is sent in seconds, so startTime
                // / 1000 turns 1700000000123 into 1700000000.
                long startTime = NetworkService.getInstance().getServerTime();
                taximeter.start(startTime);
                int orderId = CurrentOrder.getCurrentOrderId();
                NetworkService.getInstance().sendOrderFare((int) (startTime / 1000), CurrentOrder.getCurrentFixPrice(), fare, orderId);
                // A pending answer is only removed when there is a current order, which is when
                // orderId is positive.
                if (orderId > 0)
                    NetworkService.getInstance().removeAnswer(orderId);
            } catch (Exception e) {
                LogWriter.errorDefaultTagWithThrowable("Ошибка при запуске нового таксометра", e);
            }
        }

        if (taximeter == null) {
            try {
                Toast.makeText(this, R.string.An_error_occurred_while_taximeter_start, Toast.LENGTH_LONG).show();
            } catch (Exception ignored) {
            }

            stopSelf(startId);
            return;
        }

        LogWriter.debugDefaultTag("Запрашиваем координаты");
        NetworkService.getInstance().addGpsListener(this);

        LogWriter.debugDefaultTag("Запускаем таймер вечного показа");
        registerScreenReceiver();

        // Daemon timer, so its thread does not keep the process alive. Both tasks below share its
        // single thread, and each only posts work to the main looper, so ticks and save requests
        // run in order with other main-thread code.
        displayTimer = new Timer("showTaximeter", true);
        displayTimer.scheduleAtFixedRate(new TimerTask() {
            private void onTimerTick() {
                String packageName = RunningAppUtils.getForegroundPackage(getApplicationContext());
                // A foreground package whose name contains the app's own package prefix counts as
                // being inside the app.
                boolean inTopPackage = packageName.contains("com.jaldario");
                // When another app is on top and no overlay exists, FloatingPrice is started with
                // the fixed price for fixed-price rides or the rounded meter cost otherwise. From
                // API 26 it must be started as a foreground service, and from API 23 only when
                // overlay permission is granted; below 23 no permission check is made.
                if (!inTopPackage) {
                    if (FloatingPrice.getInstance() == null) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (Settings.canDrawOverlays(TaximeterService.this)) {
                                if (Build.VERSION.SDK_INT >= 26) {
                                    startForegroundService(new Intent(TaximeterService.this, FloatingPrice.class)
                                            .putExtra("value", (CurrentOrder.getCurrentOrder() != null && CurrentOrder.getCurrentOrder().isFixRide()) ? CurrentOrder.getCurrentOrder().getFixPrice() : getRoundedCost()));

                                } else {
                                    startService(new Intent(TaximeterService.this, FloatingPrice.class)
                                            .putExtra("value", (CurrentOrder.getCurrentOrder() != null && CurrentOrder.getCurrentOrder().isFixRide()) ? CurrentOrder.getCurrentOrder().getFixPrice() : getRoundedCost()));
                                }
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= 26) {
                                startForegroundService(new Intent(TaximeterService.this, FloatingPrice.class)
                                        .putExtra("value", (CurrentOrder.getCurrentOrder() != null && CurrentOrder.getCurrentOrder().isFixRide()) ? CurrentOrder.getCurrentOrder().getFixPrice() : getRoundedCost()));

                            } else {
                                startService(new Intent(TaximeterService.this, FloatingPrice.class)
                                        .putExtra("value", (CurrentOrder.getCurrentOrder() != null && CurrentOrder.getCurrentOrder().isFixRide()) ? CurrentOrder.getCurrentOrder().getFixPrice() : getRoundedCost()));
                            }
                        }
                    }
                } else {
                    // Back inside the app, the overlay is stopped so the price is not shown twice.
                    if (FloatingPrice.getInstance() != null) {
                        FloatingPrice.getInstance().stopSelf();
                    }
                }

                boolean allowShowActivity = inTopPackage || AppEnvironmentChecks.isWhitelistedActivity(packageName);

                // The timeout below only applies while some other, non-whitelisted app is in
                // front.
                if (allowShowActivity) // Поверх своего или разрешённого приложения форму не показываем
                    return;

                // Milliseconds since the window was last restarted; with the one-second tick and
                // the 5000 ms default, the form returns on the first tick where delta passes 5000,
                // roughly the sixth tick.
                long delta = SystemClock.elapsedRealtime() - lastUpdateTime;

                long expirationTime;
                // A fixed-price order uses the stored started-access time and a paused meter the
                // stored paused-access time, both in seconds, so a stored value of 30 becomes
                // 30000 ms; otherwise the interval from resetDelay or setIntervalMs applies.
                if (CurrentOrder.getCurrentFixPrice() > 0) {
                    expirationTime = getLogDataStore().getTaxiStartedUiAccessTime() * 1000L;
                } else if (taximeter.isPaused()) {
                    expirationTime = getLogDataStore().getTaxiPausedUiAccessTime() * 1000L;
                } else {
                    expirationTime = tickIntervalMs;
                }

                // The reset happens after delta was read, so it only keeps later ticks near one
                // tick period; it also puts the interval back to the default.
                if (paused) {
                    resetDelay();
                }

                try {
                    updateNotification2();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Интервал истёк или часы сбились - показываем форму заново
                if (delta > expirationTime || delta <= 0) {
                    if (delta <= 0)
                        LogWriter.errorDefaultTag("delta is " + delta);

                    onScreenOff();
                }
            }

            @Override
            public void run() {
                // TimerTask runs on the timer thread; posting to the main looper keeps all view,
                // toast and service calls on the main thread.
                new Handler(Looper.getMainLooper()).post(this::onTimerTick); // Запуск в UI потоке
            }
        }, TICK_PERIOD_MS, TICK_PERIOD_MS);

        // Initial delay 0, so the first save is queued at once and then every 10 seconds;
        // requestSave only enqueues, so the disk work stays on the save executor.
        displayTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(this::runSave); // Запуск в UI потоке
            }

            private void runSave() {
                requestSave();
            }
        }, 0, SAVE_PERIOD_MS);

        // The greeting sound is chosen by city id; ids not listed play nothing, and each
        // completion callback is empty.
        switch (getLogDataStore().getCityId()) {
            case 12:
            case 9:
            case 1:
                OrderSoundPlayer.playFreeOrder(TaximeterService.this, R.raw.hello, () -> onHelloDone());
                break;
            case 2: // Казань
                OrderSoundPlayer.playFreeOrder(TaximeterService.this, R.raw.kazan_hello_ru, () -> onKazanHelloDone());
                break;
            case 14: // Киров
                OrderSoundPlayer.playFreeOrder(TaximeterService.this, R.raw.kirov_hello, () -> onKirovHelloDone());
                break;
            case 16: // Калуга
                OrderSoundPlayer.playFreeOrder(TaximeterService.this, R.raw.kaluga_hello, () -> onKalugaHelloDone());
        }

        // The sound state is stored before muteSound changes it; prepareStop later calls
        // restoreSounds.
        soundPlayer.storeSystemState(restore);
        soundPlayer.muteSound();

        // Uses the same id, 376, that updateNotification2 posts under, so each refresh replaces
        // the foreground notification instead of adding another.
        startForeground(376, buildNotification().build());

        showTaximeterForm();
    }

    private static void onHelloDone() {
    }

    private static void onKazanHelloDone() {
    }

    private static void onKirovHelloDone() {

    }

    private static void onKalugaHelloDone() {
    }

    private static void onPositionReceived() {
    }

    /**
     * Chooses the title price: the fixed price for fixed-price rides, otherwise the rounded
     * adjusted cost while running, or getCost once running is cleared; a null taximeter leaves the
     * error title and logs it.
     */
    private void updateNotification2() {
        String titleStr = getString(R.string.Error);
        if (taximeter == null)
            LogWriter.errorDefaultTag("updateNotification() T is null!");
        else {
            titleStr = getString(R.string.Cost, (CurrentOrder.getCurrentOrder() != null && CurrentOrder.getCurrentOrder().isFixRide()) ? CurrentOrder.getCurrentOrder().getFixPrice() : (running) ? getRoundedCost() : getCost(), AppConfig.getRubleString(getApplicationContext()));
        }

        try {
            NotificationCompat.Builder nb = buildNotification();
            Intent intent = new Intent(this, TaximeterResultsActivity.class);
            intent.putExtra("key_show_taximeter", true);
            // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is passed
            // there and no flag on older versions.
            nb.setContentIntent(PendingIntent.getActivity(this, 0, intent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_IMMUTABLE : 0));
            nb.setContentTitle(titleStr);

            NotificationManager nm = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(376, nb.build());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The overlay, when present, receives the same price rule as the foreground start, kept in
        // step on each tick and screen-off.
        if (FloatingPrice.getInstance() != null) {
            FloatingPrice.getInstance().setPrice((CurrentOrder.getCurrentOrder() != null && CurrentOrder.getCurrentOrder().isFixRide()) ? CurrentOrder.getCurrentOrder().getFixPrice() : getRoundedCost());
        }
    }

    private NotificationCompat.Builder buildNotification() {
        String ticker = getString(R.string.Taximeter_was_started_with_tariff, taximeter.getTariffCaption(getApplicationContext()));
        String contentTitle = getString(R.string.Taximeter);
        String contentText = getString(R.string.Trip_start);
        return NotificationHelper.buildNotification(this, ticker, contentTitle, contentText, "logo_taxi_24", 0, AppConfig.parkingsAction.getContentIntent(this), 3);
    }

    /**
     * Starts the form from the service context, which needs FLAG_ACTIVITY_NEW_TASK, with CLEAR_TOP
     * so a form already in the task is reused. The old wake lock is released before a new one is
     * made and acquired, so at most one is held, and resetDelay restarts the timeout window.
     */
    public void showTaximeterForm() {
        LogWriter.debugDefaultTag("Показываем форму таксометра");

        try {
            Intent formIntent = new Intent(this, TaximeterActivity.class);
            formIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(formIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        WakeLockUtils.releaseWakeLock(wakeLock);
        wakeLock = WakeLockUtils.createWakeLock(this);
        WakeLockUtils.acquireWakeLock(wakeLock);

        resetDelay();
    }

    @Override
    public int onStartCommand(@Nullable final Intent intent, int flags, int startId) {
        // START_FLAG_REDELIVERY means the system is delivering the intent again after the service
        // was killed, so the intent is marked as a restore and the saved trip is loaded instead of
        // starting a new one.
        if ((flags & START_FLAG_REDELIVERY) != 0) {
            LogWriter.warnDefaultTag("Восстановление системой после сбоя сервиса - TaximeterService");
            if (intent != null) {
                intent.putExtra("restore", true);
            }
        }

        if (!running) {
            LogWriter.infoDefaultTag("TaximeterService запустился, проверяем параметры");
            INSTANCE = this;
            running = true;

            // A null intent is also treated as a restore, since there is no tariff to start from.
            boolean isRestore = intent == null || intent.getBooleanExtra("restore", false);
            if (isRestore) { // Восстанавливаем таксометр
                Single<CallData> callDataSingle;
                if (!TextUtils.isEmpty(getLogDataStore().getToken())) {
                    callDataSingle = getLogDataStore().getTaxData(getLogDataStore().getDriverId(), getLogDataStore().getCityId());
                } else {
                    callDataSingle = getLogDataStore().getTaxDataByPhone(getLogDataStore().getPhone(), getLogDataStore().getCityId());
                }
                // The query result is handled on the main thread; the subscription is kept in
                // disposables so onDestroy can cancel it before it arrives.
                disposables.add(callDataSingle
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(callData -> restoreTaximeter(intent, startId, callData),
                                e -> onRestoreError(intent, startId, e)));
            } else {
                startTaximeter(intent, startId, false);
            }
        } else {
            LogWriter.warnDefaultTag("TaximeterService был уже запущен! Не запускаем.");

            try {
                Toast.makeText(this, R.string.Taximeter_was_already_started, Toast.LENGTH_LONG).show();
            } catch (Exception ignored) {
            }
        }

        // The control thread is restarted on every start command, including ones rejected because
        // the meter was already running.
        if (controlThread != null)
            controlThread.interrupt();

        controlThread = new Thread(new TimeDriftChecker(), "controlTimeThread");
        controlThread.start();

        // START_REDELIVER_INTENT makes the system restart the service with the last intent if the
        // process is killed, which leads to the redelivery branch above.
        return START_REDELIVER_INTENT;
    }

    private void onRestoreError(Intent intent, int startId, Throwable e) throws Exception {
        // No saved trip is not an error here: a new meter is started from the same intent.
        if (e instanceof EmptyResultSetException) { // Сохранённых данных нет - запускаем новый таксометр
            startTaximeter(intent, startId, false);
        } else {
            LogWriter.errorDefaultTagWithThrowable("Ошибка при загрузке данных восстановления таксометра", e);
            stopSelf(startId);
        }
    }

    /**
     * A saved trip whose start time is more than one hour behind the wall clock (60 * 60 * 1000 =
     * 3600000 ms) is discarded; a trip started 90 minutes ago gives 5400000 and is dropped. On any
     * failure the saved data is deleted, and finally always calls startTaximeter, with restore
     * true only when a taximeter was kept, so a failed restore falls back to a new meter from the
     * intent.
     */
    private void restoreTaximeter(Intent intent, int startId, CallData callData) throws Exception {
        try {
            LogWriter.debugDefaultTag("Восстанавливаем таксометр");
            taximeter = Taximeter.restore(callData, getLogDataStore());

            long startTime = callData.getStartTime();
            if (System.currentTimeMillis() - startTime > 60 * 60 * 1000) {
                taximeter = null;
                throw new java.lang.Exception("Слишком старый файл таксометра");
            }

        } catch (Exception e) {
            LogWriter.errorDefaultTagWithThrowable("Ошибка при восстановлении таксометра", e);
            executor.execute(this::deleteTaximeterFromDb);
        } finally {
            startTaximeter(intent, startId, taximeter != null);
        }
    }

    private void requestSave() {
        executor.execute(this::saveTaximeterData);
    }

    /**
     * Runs on the save executor, so a delete queued after earlier saves runs after them; errors
     * are only logged.
     */
    private void deleteTaximeterFromDb() {
        try {
            getLogDataStore().flush();
        } catch (Exception e) {
            LogWriter.errorDefaultTagWithThrowable("Ошибка при удалении таксометра из БД", e);
        }
    }

    public static TaximeterService getInstance() {
        return INSTANCE;
    }

    public boolean hasTaximeter() {
        return taximeter != null;
    }

    /**
     * Forgets the finished trip and deletes its saved state, so it is not restored again.
     */
    public void reset() {
        taximeter = null;
        executor.execute(this::deleteTaximeterFromDb);
    }

    @Override
    public void onPositionChanged(GpsPosition position) {

    }

    @Override
    public void onPositionFinal(GpsPosition position) {
        // Kept for getGpsMessage even when there is no taximeter to receive it.
        lastPosition = position;
        new Handler(Looper.getMainLooper()).post(TaximeterService::onPositionReceived); // Запуск в UI потоке
        LogWriter.debugDefaultTag("taxService получили координату и передали в таксометр " + position);
        if (taximeter != null)
            taximeter.onPosition(position, getLogDataStore());
    }

    @Override
    public void onGpsLost() {

    }

    public void setMute(boolean muted) {
        if (soundPlayer != null)
            soundPlayer.setMuteFlag(muted);
    }

    /**
     * Red before the first position, a different color when the last valid position is more than
     * 3000 ms old, then red when offline or the day or night color when online; it reads taximeter
     * fields and so expects a taximeter to exist.
     */
    public int getGpsIconColor() {
        if (taximeter.prevPosition == null)
            return R.color.red;

        if (SystemClock.elapsedRealtime() - taximeter.lastValidTime > 3000) {
            return R.color.blue25;
        }

        if (NetworkService.getInstance().isOnline()) {
            if (AppConfig.isNightMode(this)) {
                return R.color.main_background;
            } else {
                return R.color.white;
            }
        } else {
            return R.color.red;
        }
    }

    /**
     * Same three checks as getGpsIconColor, giving the text color that goes with each icon color.
     */
    public int getGpsTextColor() {
        if (taximeter.prevPosition == null)
            return R.color.white;

        if (SystemClock.elapsedRealtime() - taximeter.lastValidTime > 3000)
            return R.color.white;

        if (NetworkService.getInstance().isOnline()) {
            if (AppConfig.isNightMode(this)) {
                return R.color.white;
            } else {
                return R.color.inactive_btn_text;
            }
        } else {
            return R.color.white;
        }
    }

    /**
     * Стоимость поездки в целых рублях
     */
    public int getCost() {
        // A fixed price overrides the meter; without a taximeter the value stored on the current
        // order is returned.
        if (CurrentOrder.getCurrentFixPrice() > 0)
            return CurrentOrder.getCurrentFixPrice();

        // The 0.001 added before flooring stops a floating-point sum such as 149.9995 from
        // dropping to 149; it gives 150.0005 and so 150.
        return (taximeter == null) ? CurrentOrder.getInstance().cost : (int) Math.floor(taximeter.getCost() + 0.001);
    }

    /**
     * Стоимость платной стоянки в целых рублях
     */
    public int getWaitCost() {
        if (taximeter == null)
            return CurrentOrder.getInstance().waitCost;
        Fare fare = taximeter.getTariff();
        // Stay milliseconds times the hourly stay rate divided by 3600000 gives the charge per
        // millisecond, summed for day and night, and the division by 100 turns it into whole
        // rubles. For example 600000 ms of day stay at a rate of 30000 gives 5000, then 50.
        double stayCost = (taximeter.measurements.dayStay * (fare.getDay().getStay() / 3600000.0)
                + taximeter.measurements.nightStay * (fare.getNight().getStay() / 3600000.0)) / 100.0;
        return (int) Math.floor(stayCost + 0.001);
    }

    public int getRoundedCost() {
        // Floors the adjusted cost with the same 0.001 margin; unlike getCost it expects a
        // taximeter to exist.
        return (int) Math.floor(taximeter.getAdjustedCost() + 0.001);
    }

    public int getDistance() {
        // Mileage is in kilometers and is returned in meters, rounded: 1.2345 km gives 1235.
        return (taximeter == null) ? CurrentOrder.getInstance().distance : (int) Math.round(taximeter.getTotalMileage() * 1000);
    }

    public int getElapsedSec() {
        return (taximeter == null) ? CurrentOrder.getInstance().timeSec : taximeter.shownSeconds(getLogDataStore());
    }

    /**
     * Clears running first, then stops positions and cancels both timer tasks so no tick or save
     * runs after the stop, and hands the server stop time to taximeter.stop, which completes in
     * onStopComplete. With a null taximeter it only logs and returns. Any exception releases the
     * wake lock and stops the service without a results screen.
     */
    public void stopTaximeter() {
        if (FloatingPrice.getInstance() != null) {
            FloatingPrice.getInstance().stopSelf();
        }

        running = false;
        try {
            LogWriter.debugDefaultTag("TaximeterService останавливается");

            if (taximeter == null) {
                LogWriter.errorDefaultTag("TaxService T is null while StopTaximeter()!!!");
                return;
            }

            NetworkService.getInstance().removeGpsListener(this);

            // purge after cancel drops the cancelled tasks from the timer queue.
            displayTimer.cancel();
            displayTimer.purge();
            displayTimer = null;
            paused = false;

            long stopCalc = NetworkService.getInstance().getServerTime();

            taximeter.stop(stopCalc, getLogDataStore(), c -> onStopComplete(stopCalc, c));
        } catch (Exception e) {
            LogWriter.errorDefaultTagWithThrowable("TaximeterService.StopTaximeter() error ", e);
            FirebaseCrashlytics.getInstance().log("errorStopTax_general: " + e.toString());
            FirebaseAnalytics.getInstance(this).logEvent("errorStopTax_general", new Bundle());
            WakeLockUtils.releaseWakeLock(wakeLock);
            wakeLock = null;
            stopSelf();
        }
    }

    private void onStopComplete(long stopCalc, String trackLogFile) {
        LogWriter.debugDefaultTag("TaximeterService.StopCallback() onComplete");

        stopTime = SystemClock.elapsedRealtime();
        // A trip of at most 300 m and at most 60 shown seconds ends as STATE_PAUSED, anything
        // longer as STATE_COMPLETED: 250 m in 45 s is paused, 250 m in 90 s is completed. Only a
        // completed trip is finished on the current order.
        int endState = (getDistance() <= 300 && taximeter.shownSeconds(getLogDataStore()) <= 60) ? STATE_PAUSED : STATE_COMPLETED;
        int finalPrice = getCost();
        CurrentOrder currentOrder = CurrentOrder.getInstance();
        if (currentOrder != null) {
            if (endState == STATE_COMPLETED) {
                currentOrder.finishTaximeter(this);
            }
        }

        String trackLogName = getLogFileName();

        int orderId = CurrentOrder.getCurrentOrderId();

        // The stop time is sent in seconds, and the end state narrowed to a byte.
        NetworkService.getInstance().sendTripEnd((int) (stopCalc / 1000), finalPrice, getDistance(), (byte) endState, orderId, trackLogName);
        LogWriter.infoDefaultTag(buildStateLog());

        stopRequested = false;

        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE); // DND access added in Android 6.0
        // On API 23 and later, except devices matched by isLgMarshmallow, and only when the
        // settings screen for this access exists, missing Do Not Disturb access leads to the
        // permission toast; otherwise the ringer is set back to normal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !DeviceInfoUtils.isLgMarshmallow()
                && (new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS).resolveActivity(getPackageManager()) != null)
                && ((nm == null) || !nm.isNotificationPolicyAccessGranted())) { // If we don't have DND access
            new Handler().post(this::showPermissionError);
        } else { // Доступ к режиму «Не беспокоить» есть или не требуется
            if (soundPlayer != null)
                soundPlayer.setRingerNormal();
        }

        try {
            int costSound = finalPrice;
            // With a contract limit only the amount above it is spoken: a price of 700 with a
            // limit of 500 speaks 200, and with a limit of 800 speaks 0.
            if (currentOrder != null && currentOrder.getOrder().getContractLimit() > 0) {
                costSound = (currentOrder.getOrder().getContractLimit() < costSound) ? (int) (costSound - currentOrder.getOrder().getContractLimit()) : 0;
            }

            // This service is the player listener, so the end of playback calls onFinished and
            // then prepareStop.
            OrderSoundPlayer.playCost(this, NumberSoundBuilder.buildSoundList(costSound, getLogDataStore().getCityId()), this);
        } catch (Exception e) {
            e.printStackTrace();

            FirebaseCrashlytics.getInstance().log("errorStopTax_sound: " + e.toString());
            FirebaseAnalytics.getInstance(this).logEvent("errorStopTax_sound", new Bundle());
        }

        LogWriter.debugDefaultTag("Таксометр остановлен, пробег = " + getDistance() + " м.");
        LogWriter.debugDefaultTag("КРП = " + taximeter.calcTcq(getLogDataStore()));

        Intent taximeterResultsIntent = new Intent(this, TaximeterResultsActivity.class);
        taximeterResultsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        taximeterResultsIntent.putExtra("end_state_of_taximeter", (byte) endState);
        startActivity(taximeterResultsIntent);

        try {
            setTaximeterActivity(null);
        } catch (Exception e) {
            e.printStackTrace();

            FirebaseCrashlytics.getInstance().log("errorStopTax_setActivity: " + e.toString());
            FirebaseAnalytics.getInstance(this).logEvent("errorStopTax_setActivity", new Bundle());
        }

        // getLogFileName returns an empty string rather than null when there is no taximeter, so
        // only a null from the taximeter reaches the else branch.
        if (trackLogName != null) {
            TrackWorkScheduler.Companion.start(trackLogName, trackLogFile, this);
        } else {
            LogWriter.errorDefaultTag("TaximeterService log file name = null");
            FirebaseCrashlytics.getInstance().log("TaximeterService log file name = " + trackLogName);
        }

        // Releases the form's wake lock and stops the service as the last step after the results
        // screen is started.
        WakeLockUtils.releaseWakeLock(wakeLock);
        wakeLock = null;
        stopSelf();
    }

    public Fare getTariff() {
        return (taximeter == null) ? CurrentOrder.getInstance().fare : taximeter.getTariff();
    }

    public boolean isTaximeterPaused() {
        return taximeter != null && taximeter.isPaused();
    }

    /**
     * The pause status is sent to the server before the meter is paused locally; a
     * TaximeterException is logged, not rethrown.
     */
    public void pause() {
        try {
            NetworkService.getInstance().sendStatusPause();
            taximeter.pause(getLogDataStore());
        } catch (Taximeter.TaximeterException e) {
            LogWriter.errorDefaultTagWithThrowable("Ошибка при постановке таксометра на паузу", e);
        }
    }

    /**
     * Sends the off status, then resumes the local meter, logging a TaximeterException instead of
     * throwing it.
     */
    public void resume() {
        try {
            NetworkService.getInstance().sendStatusOff();
            taximeter.resume(getLogDataStore());
        } catch (Taximeter.TaximeterException e) {
            LogWriter.errorDefaultTagWithThrowable("Ошибка при отпускании таксометра с паузы", e);
        }
    }

    public String getLogFileName() {
        if (taximeter != null)
            return taximeter.logFileName();
        return "";
    }

    /**
     * Restarts the timeout window and also puts the interval back to DEFAULT_DELAY_MS, undoing any
     * setIntervalMs.
     */
    private void resetDelay() {
        this.lastUpdateTime = SystemClock.elapsedRealtime();
        tickIntervalMs = DEFAULT_DELAY_MS;
    }

    /**
     * Sets a custom interval that lasts only until the next resetDelay, which onScreenOff,
     * showTaximeterForm and every paused tick call.
     */
    public void setIntervalMs(long intervalMs) {
        this.lastUpdateTime = SystemClock.elapsedRealtime();
        tickIntervalMs = intervalMs;
    }

    @Override
    public void onFinished() {
        // The player callback may come from another thread, so the work is posted to the main
        // looper.
        new Handler(Looper.getMainLooper()).post(this::prepareStop); // Запуск в UI потоке
    }

    /**
     * Restores the sound state stored when the meter started, unmutes and marks the stop as
     * requested.
     */
    private void prepareStop() {
        soundPlayer.restoreSounds();
        setMute(false);
        stopRequested = true;
    }

    /**
     * Builds a multi-line dump of every measurement, the cost and the quality value for the stop
     * log; it needs a taximeter.
     */
    private String buildStateLog() {
        return "CostState = " + taximeter.measurements.costState + "\n" +
                "Дн.км. = " + taximeter.measurements.dayMileage + " км.\n" +
                "Нч.км = " + taximeter.measurements.nightMileage + " км.\n" +
                "Дн.ст. = " + taximeter.measurements.dayStay + " мс.\n" +
                "Нч.ст. = " + taximeter.measurements.nightStay + " мс.\n" +
                "Бесп.ст.дн. = " + taximeter.measurements.freeStayDay + " мс.\n" +
                "Бесп.ст.нч. = " + taximeter.measurements.freeStayNight + " мс.\n" +
                "Бес.ст.вр = " + taximeter.measurements.freeStayedTime + " мс.\n" +
                "Бесп.пр. = " + taximeter.measurements.freeMileage + " км.\n" +
                "Бес.ст.км = " + taximeter.measurements.freeStayedMileage + " км.\n" +
                "Полн.пр. = " + taximeter.measurements.totalMileage() + " км.\n" +
                "Полн.вр. = " + taximeter.measurements.totalStaySeconds() + " с.\n" +
                "Время со старта = " + taximeter.shownSeconds(getLogDataStore()) + " с.\n" +
                "Сумма = " + taximeter.getAdjustedCost() + " руб.\n\n" +
                "КРП = " + taximeter.calcTcq(getLogDataStore());
    }

    @Override
    public void onDestroy() {
        // Interrupting the thread and disposing the restore subscription keep them from acting on
        // the destroyed service; stopForeground(true) also removes the notification.
        if (controlThread != null)
            controlThread.interrupt();

        disposables.dispose();

        stopForeground(true);

        LogWriter.infoDefaultTag("TaximeterService остановлен");

        unregisterScreenReceiver();

        running = false;
    }

    /**
     * True while running, and also after a stop for as long as the taximeter itself reports
     * active.
     */
    public boolean isActive() {
        return running || (taximeter != null && taximeter.isActive());
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * A last log time above zero is taken as a valid saved state.
     */
    public boolean isSavedStateOk() {
        return taximeter.getLastLogTime() > 0;
    }

    /**
     * No position yet gives a message; a positive HDOP gives no message; otherwise a negative
     * accuracy asks to disable mock locations.
     */
    public String getGpsMessage() {
        if (lastPosition == null) {
            return getString(R.string.No_position);
        } else if (lastPosition.getHDOP() > 0) {
            return "";
        } else if (lastPosition.getAccuracy() < 0) {
            return getString(R.string.Disable_mock_locations);
        } else {
            return "";
        }
    }
}
