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
    public interface Callback<T> {
        void onResult(T object);
        void onError(boolean passed);
    }

    private AppDependencies repository;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public BridgeCityViewModel(AppDependencies repository) {
        this.repository = repository;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    public boolean isBridgeMode(String userId) {
        return repository.isBridgeMode(userId);
    }

    public void resetBridgeState() {
        repository.setBridgeState(0);
    }

    public void saveFlag(String flag, boolean value) {
        repository.saveFlag(flag, value);
    }

    public int getMessageCount() {
        return repository.getMessageCount();
    }

    public boolean isOrderActive() {
        return repository.isOrderActive();
    }

    public List<BridgeCity> getRecentCities() {
        return repository.getRecentCities();
    }

    public void clearAll() {
        repository.clearAll();
    }

    public void saveRecentCity(BridgeCity city) {
        List<BridgeCity> updated = new ArrayList<>(repository.getRecentCities());
        boolean found = false;
        for (BridgeCity c : updated) {
            if (c.getId() == city.getId()) {
                found = true;
                break;
            }
        }

        if (!found) {
            updated.add(city);
            while (updated.size() > 10) {
                updated.remove(0);
            }
            repository.saveCities(updated);
        }
    }

    public boolean isHomeAndDesiredCitySame() {
        HomeCity homeCity = null;
        DesiredCity desiredCity = null;

        String homeCityJson = repository.getHomeCityJson();
        if (homeCityJson != null) try {
            JSONObject homeCityJsonObj = new JSONObject(homeCityJson);
            homeCity = new HomeCity(homeCityJsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String desiredCityJson = repository.getDesiredCityJson();
        if (desiredCityJson != null) try {
            JSONObject desiredCityJsonObj = new JSONObject(desiredCityJson);
            desiredCity = new DesiredCity(desiredCityJsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }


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

    private BridgeAddressResponse fetchAddresses(String query, Object event) throws Exception {
        return repository.fetchAddresses(query);
    }

    private static void handleAddressResponse(Callback<BridgeAddressResponse> callback, BridgeAddressResponse response) throws Exception {
        if (response.isSuccess()) {
            callback.onResult(response);
        } else {
            callback.onError(true);
        }
    }

    private static void handleAddressError(Callback<BridgeAddressResponse> callback, Throwable error) throws Exception {
        callback.onError(true);
    }
}
