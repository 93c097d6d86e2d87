/*
 * Maps repository values for the trip: the state comes from the timeout and activity comes from
 * the authorization flag.
 */
package com.jaldario.taxi.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;

public class TripViewModel extends ViewModel {

    private AppDependencies repository;

    public TripViewModel(AppDependencies repo) {
        this.repository = repo;
    }

    public int getTripState() {
        return repository.getTimeout();
    }

    public boolean isTripActive() {
        return repository.isAuthorized();
    }
}
