package com.jaldario.taxi.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;

/**
 * Both flags are read from AppDependencies on every call; nothing is cached.
 */
public class AuthViewModel extends ViewModel {
    private AppDependencies repository;

    public AuthViewModel(AppDependencies repo) {
        this.repository = repo;
    }

    public boolean isRegistered() {
        return repository.isRegistered();
    }

    public boolean isVerified() {
        return repository.isAuthorized();
    }

    /** The app runs the standalone bridge: its account is saved and the bridge login made it the primary mode. */
    public boolean isBridge() {
        return repository.isReadyForTaxi();
    }

    /** The driver confirms an answer to an order before it is sent. */
    public boolean needAnswerConfirm() {
        return repository.isNeedConfirm();
    }
}
