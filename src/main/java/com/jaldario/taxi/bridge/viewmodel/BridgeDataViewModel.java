/*
 * Supplies bridge-mode screens with city lists, address suggestions and a driver registration
 * check. Each is fetched on an io thread and delivered on the main thread. getCities wraps the
 * fetch in a NetworkBoundResource that reads cached channels, refetches when the cache is empty or
 * older than a day, and saves results with a timestamp. In debug builds a second city list is
 * merged in before posting. The other loaders report through ResultCallback, and every
 * subscription goes into one CompositeDisposable, disposed when the ViewModel is cleared.
 */
package com.jaldario.taxi.bridge.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jaldario.data.CityChannels;
import com.jaldario.data.utils.LoadState;
import com.jaldario.data.utils.NetworkBoundResource;
import com.jaldario.data.utils.Resource;
import com.jaldario.network.responses.BridgeAddressResponse;
import com.jaldario.network.responses.CheckDriverRegistrationResponse;
import com.jaldario.network.responses.CitiesArrayResponse;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.common.PasswordHasher;

import app.data.AppDependencies;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BridgeDataViewModel extends ViewModel {
    public interface ResultCallback<T> {
        void onResult(T result);

        /**
         * showMessage is false only for address queries too short to send. It is true for thrown
         * errors and for unsuccessful responses.
         */
        void onError(boolean showMessage);
    }

    private AppDependencies repository;

    /**
     * Holds every in-flight request so that onCleared can dispose them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public BridgeDataViewModel(AppDependencies repository) {
        this.repository = repository;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    public int getContractNumber() {
        return repository.getContractNumber();
    }

    public boolean isAuthorized() {
        return repository.isAuthorized();
    }

    public String getDriverPassword() {
        return repository.getDriverPassword();
    }

    public LiveData<LoadState<List<CityChannels>>> getCities() {
        return new NetworkBoundResource<List<CityChannels>>() {
            private MutableLiveData<Resource<List<CityChannels>>> citiesLiveData;

            @Override
            protected LiveData<List<CityChannels>> loadFromDb() {
                return repository.observeChannels();
            }

            @Override
            protected boolean shouldFetch(List<CityChannels> data) {
                // A refetch happens on a null or empty cache or an expired timestamp. For example,
                // a cache stamped 25 hours ago is refetched even if it still holds cities.
                return data == null || data.size() == 0 || isCacheExpired();
            }

            @Override
            protected LiveData<Resource<List<CityChannels>>> createCall() {
                // Each resource posts to its own instance, which is passed on to syncCities and
                // mergeCityResponse.
                citiesLiveData = new MutableLiveData<>();
                // The fetch runs on an io thread and the handlers on the main thread, where
                // setValue on the LiveData is allowed.
                disposables.add(Observable.just(new Object())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map(o -> fetchCitiesFromApi(o))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> handleNetworkResponse(response),
                                exception -> handleNetworkError(exception))
                );
                return citiesLiveData;
            }

            @Override
            protected void saveCallResult(List<CityChannels> fromNetwork) {
                // The timestamp stored under addresses.key is what isCacheExpired reads to decide
                // the next refetch.
                repository.replaceChannels(fromNetwork);
                repository.setLongValue("addresses.key", System.currentTimeMillis());
            }

            @Override
            protected int getNoCacheErrorMessage() {
                return R.string.error_no_saved_cities;
            }

            @Override
            protected int getDefaultErrorMessage() {
                return R.string.error_no_network_cities;
            }

            private CitiesArrayResponse fetchCitiesFromApi(Object o) throws Exception {
                return repository.getCities();
            }

            private void handleNetworkResponse(CitiesArrayResponse response) throws Exception {
                // In debug builds the data goes to syncCities, which posts to the same LiveData
                // after merging; otherwise it is posted directly.
                if (response.isSuccess()) {
                    if (AppConfig.isDebug())
                        syncCities(response.getData(), citiesLiveData);
                    else
                        citiesLiveData.setValue(Resource.success(response.getData()));
                } else {
                    // Thrown errors go through handleNetworkError instead, which posts the
                    // throwable's text as the error message.
                    citiesLiveData.setValue(Resource.error(""));
                }
            }

            private void handleNetworkError(Throwable t) throws Exception {
                citiesLiveData.setValue(Resource.error(t.toString()));
            }
        }.asLiveData();
    }


    /**
     * Unlike getCities, this skips the cache and hands the raw response to the callback. It calls
     * onError(true) when isSuccess is false or the request throws.
     */
    public void loadCities(ResultCallback<CitiesArrayResponse> callback) {
        disposables.add(Observable.just(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(o -> fetchCitiesForLoad(o))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> deliverCities(callback, response),
                        t -> onCitiesRequestError(callback, t))
        );
    }

    private CitiesArrayResponse fetchCitiesFromNetwork(Object o) throws Exception {
        return repository.getCitiesList();
    }

    /**
     * Fetches getCitiesList and merges it into cities, posting the result to target. The cities
     * list is the one from the first response, and it is modified in place.
     */
    private void syncCities(List<CityChannels> cities, MutableLiveData<Resource<List<CityChannels>>> target) {
        disposables.add(Observable.just(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(o -> fetchCitiesFromNetwork(o))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> mergeCityResponse(cities, response, target),
                        t -> onCitiesError(cities, t, target))
        );
    }

    // Cities missing from the given list are appended and marked as test cities
    private void mergeCityResponse(List<CityChannels> cities, CitiesArrayResponse response,
                                   MutableLiveData<Resource<List<CityChannels>>> target) throws Exception {
        if (response.isSuccess()) {
            boolean merge;
            // Example: with local ids 1 and 2 and fetched ids 2 and 3, only city 3 is flagged and
            // appended, giving 1, 2, 3. Matching is by id only, so a fetched city never replaces
            // the fields of a local one.
            for (CityChannels dbCity : response.getData()) {
                merge = false;
                for (CityChannels localCity : cities) {
                    if (dbCity.getCityId() == localCity.getCityId()) {
                        merge = true;
                        break;
                    }
                }
                if (!merge) {
                    dbCity.setTest(true);
                    cities.add(dbCity);
                }
            }
            target.setValue(Resource.success(cities));
        } else {
            // An unsuccessful second fetch still posts success with the first list unmerged, so
            // this step never turns the result into an error.
            target.setValue(Resource.success(cities));
        }
    }

    private CitiesArrayResponse fetchCitiesForLoad(Object o) throws Exception {
        return repository.getCities();
    }

    private CheckDriverRegistrationResponse fetchRegistration(int contractNumber, String hash, Object o) throws Exception {
        return repository.checkDriverRegistration(String.valueOf(contractNumber), hash);
    }

    private static void onCitiesRequestError(ResultCallback<CitiesArrayResponse> callback, Throwable t) throws Exception {
        callback.onError(true);
    }

    private static void deliverCities(ResultCallback<CitiesArrayResponse> callback, CitiesArrayResponse result) throws Exception {
        if (result.isSuccess()) {
            callback.onResult(result);
        } else {
            callback.onError(true);
        }
    }

    public void loadAddress(String query, ResultCallback<BridgeAddressResponse> callback) {
        // Queries under three characters skip the request and report onError(false). For example,
        // "ab" returns at once with no message.
        if (query.length() >= 3) {
            disposables.add(Observable.just(new Object())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(o -> fetchAddress(query, o))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> deliverAddress(callback, response),
                            t -> onAddressError(callback, t))
            );
        } else {
            callback.onError(false);
        }
    }

    private BridgeAddressResponse fetchAddress(String query, Object o) throws Exception {
        return repository.getBridgeAddress(query);
    }

    private static void onAddressError(ResultCallback<BridgeAddressResponse> callback, Throwable t) throws Exception {
        callback.onError(true);
    }

    private static void deliverAddress(ResultCallback<BridgeAddressResponse> callback, BridgeAddressResponse result) throws Exception {
        if (result.isSuccess()) {
            callback.onResult(result);
        } else {
            callback.onError(true);
        }
    }

    /**
     * The response reaches onResult without an isSuccess check, so the caller must inspect it;
     * only thrown errors go to onError(true).
     */
    public void checkRegistration(ResultCallback<CheckDriverRegistrationResponse> callback) {
        int contractNumber = repository.getContractNumber();
        // Contract number and hashed password are read on the calling thread before the request starts.
        String hash = PasswordHasher.hashPassword(repository.getDriverPassword());
        disposables.add(Observable.just(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(o -> fetchRegistration(contractNumber, hash, o))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult,
                        t -> onRegistrationError(callback, t))
        );
    }

    private static void onRegistrationError(ResultCallback<CheckDriverRegistrationResponse> callback, Throwable t) throws Exception {
        callback.onError(true);
    }

    // Cached cities are refreshed after one day
    private boolean isCacheExpired() {
        // 86400000 ms is 24 × 60 × 60 × 1000. The comparison is strict, so a cache exactly one day
        // old still counts as fresh.
        return (System.currentTimeMillis() - repository.getLongValue("addresses.key"))
                > 86400000L;
    }

    private void onCitiesError(List<CityChannels> data, Throwable t,
                               MutableLiveData<Resource<List<CityChannels>>> target) throws Exception {
        // If the merge fetch throws, the first list is still delivered as success rather than as
        // an error.
        target.setValue(Resource.success(data));
    }
}
