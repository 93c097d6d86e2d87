/*
 * Passes the repository's balance through to the UI unchanged as a long, read from the injected
 * AppDependencies.
 */
package com.jaldario.taxi.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;

public class BalanceViewModel extends ViewModel {

    private AppDependencies repository;

    public BalanceViewModel(AppDependencies repo) {
        this.repository = repo;
    }

    public long getBalance() {
        return repository.getBalance();
    }
}
