/*
 * Serves the bridge city screens from an AppDependencies repository; most calls forward directly,
 * and a few add logic on top. Recent cities are kept as a list capped at ten, and home and desired
 * cities are stored as JSON strings and parsed on demand. Address search runs on RxJava, with its
 * subscription held in a CompositeDisposable that onCleared disposes. Account state is snapshotted
 * by load(), and desiredCitySynced records the outcome of the last desired-city save.
 */
package com.jaldario.taxi.bridge.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;

import com.jaldario.network.responses.BridgeAddressResponse;
import com.jaldario.taxi.bridge.data.BridgeCity;
import com.jaldario.taxi.bridge.data.DesiredCity;
import com.jaldario.taxi.bridge.data.HomeCity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeCityViewModel extends ViewModel {
    /**
     * Within this class onError is only ever called with true, both for an unsuccessful response
     * and for a thrown error.
     */
    public interface Callback<T> {
        void onResult(T object);
        void onError(boolean passed);
    }

    private AppDependencies repository;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private boolean outerBridge;
    private int contractNumber;
    /**
     * Starts true, so before any save result arrives the desired city reports as synced.
     */
    private boolean desiredCitySynced = true;

    public BridgeCityViewModel(AppDependencies repository) {
        this.repository = repository;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing cancels any address search still running, so its callback is not invoked after
        // the ViewModel is cleared.
        disposables.dispose();
    }

    public boolean isBridgeMode(String userId) {
        return repository.isBridgeMode(userId);
    }

    public void resetBridgeState() {
        repository.setBridgeState(0);
    }

    public void saveFlag(String flag, boolean value) {
        repository.setFlag(flag, value);
    }

    public int getMessageCount() {
        return repository.getMessageCount();
    }

    public boolean isOrderActive() {
        // Any nonzero order status counts as an active order.
        return repository.getOrderStatus() != 0;
    }

    public List<BridgeCity> getRecentCities() {
        return repository.getBridgeCities();
    }

    public void clearAll() {
        repository.clearPreferences();
    }

    public void saveRecentCity(BridgeCity city) {
        // Works on a copy, so the repository's list changes only through saveCities below.
        List<BridgeCity> updated = new ArrayList<>(repository.getBridgeCities());
        boolean found = false;
        for (BridgeCity c : updated) {
            // Matching is by id only; a city already present is neither moved to the end nor saved
            // again.
            if (c.getId() == city.getId()) {
                found = true;
                break;
            }
        }

        if (!found) {
            updated.add(city);
            // Oldest entries sit at index 0, so trimming drops them first: with 10 saved and one
            // new city added, the list reaches 11, the first entry is removed, and the new city
            // stays last.
            while (updated.size() > 10) {
                updated.remove(0);
            }
            repository.saveCities(updated);
        }
    }

    public boolean isHomeAndDesiredCitySame() {
        HomeCity homeCity = null;
        DesiredCity desiredCity = null;

        String homeCityJson = repository.getHomeCity();
        // Missing or unparseable JSON leaves the city null; parse errors are only printed.
        if (homeCityJson != null) try {
            JSONObject homeCityJsonObj = new JSONObject(homeCityJson);
            homeCity = new HomeCity(homeCityJsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String desiredCityJson = repository.getDesiredCity();
        if (desiredCityJson != null) try {
            JSONObject desiredCityJsonObj = new JSONObject(desiredCityJson);
            desiredCity = new DesiredCity(desiredCityJsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // False unless both cities parsed and theSame reports a match.
        return homeCity != null && desiredCity != null && homeCity.theSame(desiredCity);
    }

    public int getMinCost() {
        return repository.getMinCost();
    }

    public void searchAddresses(String query, Callback<BridgeAddressResponse> callback) {
        // the subscription is kept so that onCleared disposes it
        disposables.add(io.reactivex.Single.just(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(event -> fetchAddresses(query, event))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleAddressResponse(callback, response),
                        error -> handleAddressError(callback, error)));
    }

    /**
     * Runs on the io scheduler set by the first subscribeOn. The event value is ignored, and an
     * exception thrown here goes to handleAddressError.
     */
    private BridgeAddressResponse fetchAddresses(String query, Object event) throws Exception {
        return repository.getBridgeAddress(query);
    }

    private static void handleAddressResponse(Callback<BridgeAddressResponse> callback, BridgeAddressResponse response) throws Exception {
        // A response that reports failure is handled like a thrown error, so callers get the same
        // onError(true) for both.
        if (response.isSuccess()) {
            callback.onResult(response);
        } else {
            callback.onError(true);
        }
    }

    private static void handleAddressError(Callback<BridgeAddressResponse> callback, Throwable error) throws Exception {
        callback.onError(true);
    }

    /** Reads the bridge account state; the screens ask isOuterBridge and getContractNumber after it. */
    public void load() {
        // Snapshot only: later repository changes are not seen until load is called again, and
        // before the first call the getters return false and 0.
        outerBridge = repository.isAuthorized();
        contractNumber = repository.getContractNumber();
    }

    /** True when the bridge runs on its own account (contract number, password and phone saved). */
    public boolean isOuterBridge() {
        return outerBridge;
    }

    /** The contract number the account was loaded with. */
    public int getContractNumber() {
        return contractNumber;
    }

    public boolean isDialogHidden(String tag) {
        return repository.isDoNotShowAgain(tag);
    }

    public void setDialogHidden(String tag, boolean hidden) {
        repository.setDoNotShowAgain(tag, hidden);
    }

    /** The id of the saved desired city, or -1 when none is saved. */
    public int getDesiredCityId() {
        String desiredCityJson = repository.getDesiredCity();
        // Unparseable JSON also ends in -1, because the exception is caught and the method falls
        // through.
        if (desiredCityJson != null) try {
            return new DesiredCity(new JSONObject(desiredCityJson)).getId();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /** False after the server refused the last desired city. */
    public boolean isDesiredCitySynced() {
        return desiredCitySynced;
    }

    /** Keeps the desired city the server accepted; a refusal marks the city as not synced. */
    public void onDesiredCitySaved(DesiredCity desiredCity, boolean success) {
        // The flag follows every result, but the stored city is replaced only on success, so after
        // a refusal the previously saved city stays. A successful save with a null city passes
        // null to setDesiredCity.
        desiredCitySynced = success;
        if (success) try {
            repository.setDesiredCity(desiredCity == null ? null : desiredCity.toJson().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
