/*
 * Reports the repository's location-enabled flag as the connection state, and hands the same
 * AppDependencies instance to callers that need the repository directly.
 */
package com.jaldario.taxi.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;

public class ConnectionStateViewModel extends ViewModel {

    private AppDependencies repository;

    public ConnectionStateViewModel(AppDependencies repo) {
        this.repository = repo;
    }

    public boolean isConnected() {
        return repository.isLocationEnabled();
    }

    public AppDependencies getRepository() {
        return repository;
    }
}
