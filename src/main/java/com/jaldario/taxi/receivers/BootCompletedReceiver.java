/*
 * After boot, reloads the driver's current order and reopens the app's main screen when a trip or
 * a saved order was in progress. onReceive calls goAsync and picks a lookup by phone when no
 * driver token is stored, or by driver id otherwise. The result is observed on the main thread.
 * The success or error handler decides whether to launch, then disposes the subscription and
 * finishes the pending broadcast.
 */
package com.jaldario.taxi.receivers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jaldario.data.CallData;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.datasavers.CachedDataSaver;
import com.jaldario.taxi.services.TaximeterService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;

public class BootCompletedReceiver extends TaxiReceiver {
    /** Keeps the broadcast, and so the process, alive until the order's load ends. */
    private PendingResult pendingResult;

    /**
     * A failed load still launches if a saved currentOrder file exists, and the container is
     * disposed and the broadcast finished either way.
     */
    private void onRestoreError(Context context, CompositeDisposable disposable, Throwable throwable) throws Exception {
        launchMainIfNeeded(context, false);
        disposable.dispose();
        pendingResult.finish();
    }

    /**
     * Only a non-null order checks the saved trip and launches; a null one just disposes and
     * finishes.
     */
    private void onCurrentOrderLoaded(Context context, CompositeDisposable disposable, CallData callInfo) throws Exception {
        if (callInfo != null) {
            TaximeterService.checkSavedTrip(context, getRepository());
            launchMainIfNeeded(context, true);
        }
        disposable.dispose();
        pendingResult.finish();
    }

    /**
     * Looks for a saved currentOrder file, keyed the same way onReceive chooses its lookup: the
     * driver token when present, otherwise city id, call id and password. Either that file or
     * wasTaximeter opens the parkings screen.
     */
    private void launchMainIfNeeded(Context context, boolean wasTaximeter) {
        boolean wasCurrentOrder;
        if (TextUtils.isEmpty(getRepository().getDriverToken())) {
            CachedDataSaver orderSaver = new CachedDataSaver("currentOrder", context,
                    getRepository().getCityId(), getRepository().getCallId(), getRepository().getPassword());
            wasCurrentOrder = orderSaver.exists2();
        } else {
            CachedDataSaver orderSaver = new CachedDataSaver("currentOrder", context, getRepository().getDriverToken());
            wasCurrentOrder = orderSaver.exists2();
        }

        if (wasCurrentOrder || wasTaximeter) {
            log("Нужно запустить программу: wasTaximeter = " + wasTaximeter + ", wasCurrentOrder = " + wasCurrentOrder);
            final Intent launchIntent = AppConfig.createParkingsIntent(context);
            context.startActivity(launchIntent);
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        super.onReceive(context, intent);

        final CompositeDisposable disposable = new CompositeDisposable();
        // Set before subscribing, since either handler calls finish on it.
        pendingResult = goAsync();

        final Single<CallData> currentOrder = TextUtils.isEmpty(getRepository().getDriverToken())
                ? getRepository().getTaxDataByPhone(getRepository().getTaxiDriverPhone(), getRepository().getCityId())
                : getRepository().getTaxData(getRepository().getDriverId(), getRepository().getCityId());

        // observeOn runs both handlers on the main thread, where startActivity is called.
        disposable.add(currentOrder
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callInfo -> onCurrentOrderLoaded(context, disposable, callInfo),
                        throwable -> onRestoreError(context, disposable, throwable)));
    }
}
