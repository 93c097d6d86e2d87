/*
 * Gives the main screen the user name, an int balance and the policy dialog flag, and keeps a
 * count LiveData that starts at 0.
 */
package com.jaldario.taxi.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;

public class MainViewModel extends ViewModel {

    private AppDependencies repository;
    public androidx.lifecycle.MutableLiveData<Integer> liveCount = new androidx.lifecycle.MutableLiveData<>(0);

    public MainViewModel(AppDependencies repo) {
        this.repository = repo;
    }

    public String getUserName() {
        return repository.getUserName();
    }

    /**
     * The dialog shows until true is stored under notify.policy.dialog.
     * PolicyViewModel.markPolicyDialogShown writes the same key, so either call hides it.
     */
    public boolean shouldShowPolicyDialog() {
        return !repository.getFlag("notify.policy.dialog");
    }

    public void dismissPolicyDialog() {
        repository.putBoolean("notify.policy.dialog", true);
    }

    public int getBalance() {
        // The long balance is cast to int, so values outside the int range wrap.
        return (int) repository.getBalance();
    }
}
