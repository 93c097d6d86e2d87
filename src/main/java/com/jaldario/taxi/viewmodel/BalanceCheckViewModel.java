/*
 * Exposes the repository's authorization flag to the UI as isBalanceLow, and holds no state beyond
 * the injected AppDependencies.
 */
package com.jaldario.taxi.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;

public class BalanceCheckViewModel extends ViewModel {

    private AppDependencies repository;

    public BalanceCheckViewModel(AppDependencies repo) {
        this.repository = repo;
    }

    public boolean isBalanceLow() {
        return repository.isAuthorized();
    }
}
