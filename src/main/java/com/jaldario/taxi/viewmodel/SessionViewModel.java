package com.jaldario.taxi.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;

public class SessionViewModel extends ViewModel {

    private final AppDependencies repository;

    public SessionViewModel(AppDependencies repo) {
        this.repository = repo;
    }
    public boolean isConsentGiven() {
        return repository.isConsentGiven();
    }

    public boolean isSupported() {
        // This always returns true.
        return true;
    }

    public void setParentContact(String contact) {
        repository.setParentContact(contact);
    }

    /**
     * True once more than 86,400,000 ms (24 h) have passed since the saved check. A saved time of
     * 0 reads as expired, while a clock set backwards gives a negative gap and false.
     */
    public boolean isPolicyExpired() {
        long current = System.currentTimeMillis();
        long saved = repository.getLastSyncTime();
        return current - saved > 24 * 60 * 60 * 1000;
    }

    public AppDependencies getRepository() {
        return repository;
    }

    /**
     * The stored step value is 2.
     */
    public void setStepTwo() {
        repository.setStep(2);
    }

    public String getParentName() {
        return repository.getParentName();
    }

    public void setConsent(boolean consent) {
        repository.setConsent(consent);
    }

    public boolean isAccepted() {
        return repository.isAuthorized();
    }

    public void saveCurrentTime() {
        repository.setLastSyncTime(System.currentTimeMillis());
    }

    /**
     * Stores mode 0; RideViewModel.activateMode stores 1.
     */
    public void resetMode() {
        repository.setMode(0);
    }

    /** Play in-app updates start by themselves when the driver enabled automatic checking. */
    public boolean isAutoUpdateEnabled() {
        return repository.isUseAutoChecking();
    }

    /** The parking group shown on the parkings screen ("empty" for none). */
    public void saveSelectedGroup(String group) {
        repository.setParkingDomain(group);
    }

    public String getSelectedGroup() {
        return repository.getParkingDomain();
    }

    /** The session starts on the main screen: stores mode 1, as RideViewModel.activateMode. */
    public void start() {
        repository.setMode(0x01);
    }

    public void clearSession() {
        repository.clearSession();
    }

    /** The main screen needs a driver logged in for orders. */
    public boolean checkStartConditions() {
        return repository.isReadyForOrders();
    }

    /** The driver's shift switch: on line in the parking queue or not. */
    public void setParkingsEnabled(boolean enabled) {
        repository.setOnline(enabled);
    }
}
