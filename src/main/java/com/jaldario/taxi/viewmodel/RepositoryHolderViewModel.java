/*
 * Holds the injected AppDependencies for callers that need the repository directly, alongside a
 * status LiveData that starts at 0.
 */
package com.jaldario.taxi.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;

public class RepositoryHolderViewModel extends ViewModel {

    private AppDependencies repository;
    public androidx.lifecycle.MutableLiveData<Integer> liveStatus = new androidx.lifecycle.MutableLiveData<>(0);

    public RepositoryHolderViewModel(AppDependencies repo) {
        this.repository = repo;
    }

    public AppDependencies getRepository() {
        return repository;
    }
}
