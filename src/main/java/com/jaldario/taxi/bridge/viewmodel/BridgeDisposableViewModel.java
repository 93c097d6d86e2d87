/*
 * Keeps a repository and a CompositeDisposable that onCleared disposes. After disposal, the
 * container also disposes anything added to it at once.
 */
package com.jaldario.taxi.bridge.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;

public class BridgeDisposableViewModel extends ViewModel {
    private AppDependencies repository;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public BridgeDisposableViewModel(AppDependencies repository) {
        this.repository = repository;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
