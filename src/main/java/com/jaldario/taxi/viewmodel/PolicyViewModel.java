/*
 * Reads the repository's policy state as two checks, 2 for accepted and 1 for pending. It also
 * marks the dialog shown under the key that MainViewModel reads.
 */
package com.jaldario.taxi.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;

public class PolicyViewModel extends ViewModel {
    private AppDependencies repository;

    public PolicyViewModel(AppDependencies repo) {
        this.repository = repo;
    }
    /**
     * Any other state value, such as 0, is neither accepted nor pending.
     */
    public boolean isPolicyAccepted() {
        return repository.getPolicyState() == 2;
    }

    public void markPolicyDialogShown() {
        repository.putBoolean("notify.policy.dialog", true);
    }

    public boolean isPolicyPending() {
        return repository.getPolicyState() == 1;
    }
}
