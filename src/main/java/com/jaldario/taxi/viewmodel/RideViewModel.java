/*
 * Reads the ride-active flag and driver status from the repository, and stores mode 1 when
 * activated.
 */
package com.jaldario.taxi.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;

public class RideViewModel extends ViewModel {
    private AppDependencies repository;

    public RideViewModel(AppDependencies repo) {
        this.repository = repo;
    }

    public boolean isRideActive() {
        return repository.isRideActive();
    }

    public int getRideState() {
        return repository.getDriverStatus();
    }

    public void activateMode() {
        // This is the same mode value that SessionViewModel.start stores.
        repository.setMode(0x01);
    }

}
