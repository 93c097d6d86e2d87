/*
 * Gives the UI a name to show, taken from the repository's user name with the user id as fallback,
 * while isNameSet reads the ride-active flag.
 */
package com.jaldario.taxi.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;

public class DisplayNameViewModel extends ViewModel {
    private AppDependencies repository;

    public DisplayNameViewModel(AppDependencies repo) {
        this.repository = repo;
    }

    /**
     * For example, id 42 with no stored name yields "42".
     */
    public String getDisplayName() {
        // Falls back to the numeric id when no name is stored
        if (TextUtils.isEmpty(repository.getUserName())) {
            return String.valueOf(repository.getUserId());
        }
        return repository.getUserName();
    }

    public boolean isNameSet() {
        return repository.isRideActive();
    }
}
