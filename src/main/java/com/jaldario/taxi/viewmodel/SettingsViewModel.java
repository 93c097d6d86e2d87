/*
 * Exposes settings from the repository: the AppInfo object, the poll interval, the timeout, the
 * authorization flag, and the user name returned as the server URL.
 */
package com.jaldario.taxi.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;
import app.data.AppInfo;

public class SettingsViewModel extends ViewModel {
    private AppDependencies repository;

    public SettingsViewModel(AppDependencies repo) {
        this.repository = repo;
    }

    public AppInfo getAppConfig() {
        return repository.getAppInfo();
    }

    public int getSyncInterval() {
        return repository.getPollInterval();
    }

    public int getTimeout() {
        return repository.getTimeout();
    }
    public String getServerUrl() {
        return repository.getUserName();
    }
    public boolean isVerified() {
        return repository.isAuthorized();
    }
}
