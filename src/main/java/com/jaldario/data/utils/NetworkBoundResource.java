/*
 * Merges a database LiveData and a network call into one LiveData of LoadState. Construction emits
 * loading and reads the database once, and shouldFetch on that first value decides whether the
 * network is called. A successful response is saved on an IO thread and the database is read
 * again. A failed one re-emits the database value as an error. Subclasses supply the six abstract
 * hooks, and the whole flow must start on the main thread because it uses setValue.
 */
package com.jaldario.data.utils;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.jaldario.taptaxi.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import androidx.annotation.MainThread;
import androidx.annotation.StringRes;

public abstract class NetworkBoundResource<ResultType> {

    /**
     * The only stream callers see; sources are attached and detached on it as the flow moves from
     * stage to stage.
     */
    private final MediatorLiveData<LoadState<ResultType>> result = new MediatorLiveData<>();

    @MainThread
    protected NetworkBoundResource() {
        result.setValue(LoadState.loading(null));
        final LiveData<ResultType> dbSource = loadFromDb();
        // loadFromDb is called from this constructor, so a subclass override runs before that
        // subclass's own field initialisers and constructor body.
        result.addSource(dbSource, (data) -> onDbResult(dbSource, data));
    }

    private void handleApiResult(LiveData apiSource, LiveData dbSource, Resource response) {

        // Both sources are detached first so that a later database emission cannot overwrite the
        // outcome with a loading state.
        result.removeSource(apiSource);
        result.removeSource(dbSource);

        // A null response counts as failure; otherwise Resource.isSuccessful needs an empty
        // message and non-null data.
        if (response != null && response.isSuccessful()) {
            saveNetworkResult((ResultType) response.data);
            return;
        }
        // Re-attaching the database source makes its current value, possibly null, come out as an
        // error state carrying that data.
        result.addSource(dbSource, (data) -> setErrorResult(response, data));
    }

    // Saves the result off the main thread, then reloads from the database whether saving worked or not.
    @MainThread
    private void saveNetworkResult(ResultType data) {
        io.reactivex.disposables.CompositeDisposable mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        // Single.just with a placeholder lets map run saveCallResult on an IO thread, and
        // observeOn brings both outcomes back to the main thread, where addSource and setValue may
        // be called.
        mCompositeDisposable.add(
                Single.just(new Object())
                        .subscribeOn(Schedulers.io())
                        .map((ignored) -> saveAndPassThrough(data, ignored))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onSaveSuccess, (error) -> onSaveError(error))
        );
    }

    /**
     * The throwable is dropped; the caller sees only whatever the database now holds.
     */
    private void onSaveError(Throwable error) throws Exception {
        reloadFromDb();
    }

    private void onSaveSuccess(Object saved) throws Exception {
        reloadFromDb();
    }

    /**
     * Returns the subclass default message id from getDefaultErrorMessage.
     */
    @StringRes
    private int resolveErrorMessage(Resource<ResultType> response) {
        @StringRes int message = getDefaultErrorMessage();
        if (response != null) {
            TextUtils.isEmpty(response.errorMessage);
        }
        return message;
    }

    private void setErrorResult(Resource response, Object data) {
        result.setValue(LoadState.error(resolveErrorMessage(response), (ResultType) data));
    }

    private void onReloadResult(ResultType data) {
        if (data != null) {
            result.setValue(LoadState.success(data));
            return;
        }
        // After a save, an empty database yields error_no_saved_cities rather than
        // getNoCacheErrorMessage.
        result.setValue(LoadState.error(R.string.error_no_saved_cities, null));
    }

    private void onDbResult(LiveData dbSource, Object data) {
        // Detaching at once means only the first database emission decides whether to fetch;
        // otherwise each later change would run shouldFetch again and could start another call.
        result.removeSource(dbSource);
        if (shouldFetch((ResultType) data)) {
            fetchFromNetwork(dbSource);
        } else {
            // Once the mediator is active, re-adding the source delivers its current value again,
            // so cached data is emitted as success straight away and on each later change.
            result.addSource(dbSource, this::setResultOrError);
        }
    }

    private void fetchFromNetwork(final LiveData<ResultType> dbSource) {
        LiveData<Resource<ResultType>> apiResponse = createCall();
        // While the call is in flight, each database emission appears as loading with the cached
        // value.
        result.addSource(dbSource, this::setLoadingResult);
        // The first emission of the call's LiveData ends the fetch, because handleApiResult
        // detaches that source.
        result.addSource(apiResponse, (response) -> handleApiResult(apiResponse, dbSource, response));
    }

    private void setResultOrError(Object data) {
        if (data != null) {
            result.setValue(LoadState.success((ResultType) data));
        } else {
            // A null database value with no fetch means nothing is cached, so the subclass's
            // no-cache message is used.
            result.setValue(LoadState.error(getNoCacheErrorMessage(), null));
        }
    }

    private void setLoadingResult(ResultType data) {
        result.setValue(LoadState.loading(data));
    }

    private void reloadFromDb() {
        // Asks the subclass for a new database LiveData; the earlier one was detached in
        // handleApiResult.
        final LiveData<ResultType> dbSource = loadFromDb();
        result.addSource(dbSource, this::onReloadResult);
    }

    /**
     * Returns its input unchanged so the Single still emits a value; an unchecked exception thrown
     * by saveCallResult reaches onSaveError instead.
     */
    private Object saveAndPassThrough(ResultType data, Object o) throws Exception {
        saveCallResult(data);
        return o;
    }

    public final LiveData<LoadState<ResultType>> asLiveData() {
        return result;
    }

    @StringRes
    protected abstract int getDefaultErrorMessage();

    @StringRes
    protected abstract int getNoCacheErrorMessage();

    /**
     * Receives the first database value, which may be null when nothing is stored yet.
     */
    protected abstract boolean shouldFetch(ResultType data);

    protected abstract LiveData<ResultType> loadFromDb();

    protected abstract LiveData<Resource<ResultType>> createCall();

    /**
     * Runs on an RxJava IO thread, not on the main thread.
     */
    protected abstract void saveCallResult(ResultType data);
}
