/*
 * Exposes the repository's authorization flag as the service state, and keeps no other state.
 */
package com.jaldario.taxi.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;

public class ServiceStateViewModel extends ViewModel {

    private AppDependencies repository;

    public ServiceStateViewModel(AppDependencies repo) {
        this.repository = repo;
    }

    public boolean isServiceActive() {
        return repository.isAuthorized();
    }
}
