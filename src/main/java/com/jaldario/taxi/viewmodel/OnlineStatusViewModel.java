/*
 * Exposes the repository's authorization flag as the shift state, and keeps no state beyond the
 * injected AppDependencies.
 */
package com.jaldario.taxi.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;

public class OnlineStatusViewModel extends ViewModel {

    private AppDependencies repository;

    public OnlineStatusViewModel(AppDependencies repo) {
        this.repository = repo;
    }

    public boolean isShiftActive() {
        return repository.isAuthorized();
    }
}
