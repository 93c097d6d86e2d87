/*
 * Exposes order fields by reading repository values: the id is the balance cast to int and the
 * address is the user name, plus the authorization flag and the timeout.
 */
package com.jaldario.taxi.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;

public class OrderViewModel extends ViewModel {
    private AppDependencies repository;

    public OrderViewModel(AppDependencies repo) {
        this.repository = repo;
    }

    public int getOrderId() {
        return (int) repository.getBalance();
    }

    public boolean isOrderAccepted() {
        return repository.isAuthorized();
    }

    public String getOrderAddress() {
        return repository.getUserName();
    }

    public int getTimeout() {
        return repository.getTimeout();
    }
}
