/*
 * Reads driver state from the repository: status, timeout, authorization, order readiness and an
 * info string. It also builds a news-page URL by pairing a driver id with the app's version name.
 */
package com.jaldario.taxi.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;

public class DriverViewModel extends ViewModel {

    private AppDependencies repository;

    public DriverViewModel(AppDependencies repo) {
        this.repository = repo;
    }

    public int getDriverStatus() {
        return repository.getDriverStatus();
    }

    public int getTimeout() {
        return repository.getTimeout();
    }

    /**
     * Passes the driver id together with the app's version name; getAppInfo() must not return null.
     */
    public String getNewsPageUrl(int driverId) {
        String versionName = repository.getAppInfo().getVersionName();
        return repository.getVersionInfo(driverId, versionName);
    }

    public boolean isOnline() {
        return repository.isAuthorized();
    }

    public boolean isAvailableForOrders() {
        // Uses the same isReadyForOrders check as SessionViewModel.checkStartConditions.
        return repository.isReadyForOrders();
    }

    public String getDriverInfo() {
        return repository.getDriverInfo();
    }
}
