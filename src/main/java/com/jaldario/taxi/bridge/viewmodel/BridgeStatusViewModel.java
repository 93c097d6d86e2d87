/*
 * Gives bridge status screens the app's dependency container: it reports whether the driver is
 * authorized and hands out the repository itself.
 */
package com.jaldario.taxi.bridge.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;

public class BridgeStatusViewModel extends ViewModel {
    private AppDependencies repository;

    public BridgeStatusViewModel(AppDependencies repository) {
        this.repository = repository;
    }

    public boolean isAuthorized() {
        return repository.isAuthorized();
    }

    public AppDependencies getRepository() {
        return repository;
    }
}
