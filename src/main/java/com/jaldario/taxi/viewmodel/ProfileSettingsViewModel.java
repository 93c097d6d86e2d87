/*
 * Forwards profile settings reads and writes to the repository: account name, theme, location,
 * readiness and registration flags. It writes auto-accept, night mode, vibration, notifications
 * and two phone numbers.
 */
package com.jaldario.taxi.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;

public class ProfileSettingsViewModel extends ViewModel {

    private AppDependencies repository;

    public ProfileSettingsViewModel(AppDependencies repo) {
        this.repository = repo;
    }

    public String getAccountName() {
        return repository.getUserName();
    }

    public boolean isSoundEnabled() {
        return repository.isRegistered();
    }

    public void setAutoAccept(boolean value) {
        repository.setAutoAccept(value);
    }

    public boolean isDarkTheme() {
        return repository.isDarkMode();
    }

    public boolean isNavigationEnabled() {
        return repository.isAuthorized();
    }

    public void setNightMode(boolean value) {
        repository.setNightMode(value);
    }

    public void setVibrationEnabled(boolean value) {
        repository.setVibrationEnabled(value);
    }

    public boolean isLocationSharing() {
        return repository.isLocationEnabled();
    }

    public void setNotifications(boolean value) {
        repository.setNotificationsEnabled(value);
    }

    /**
     * Returns the same user name as getAccountName.
     */
    public String getPhoneNumber() {
        return repository.getUserName();
    }

    public void setOwnPhone(String number) {
        repository.setOwnPhone(number);
    }

    public boolean isAvailableForOrders() {
        return repository.isReadyForOrders();
    }

    /**
     * Writes through setPhone, which is a separate setter from the setOwnPhone that setOwnPhone
     * uses.
     */
    public void setAlternatePhone(String number) {
        repository.setPhone(number);
    }
}
