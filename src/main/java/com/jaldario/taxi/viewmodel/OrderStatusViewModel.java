/*
 * Maps repository values for order status: the state comes from the timeout and activity comes
 * from the authorization flag.
 */
package com.jaldario.taxi.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;

public class OrderStatusViewModel extends ViewModel {

    private AppDependencies repository;

    public OrderStatusViewModel(AppDependencies repo) {
        this.repository = repo;
    }

    public int getOrderState() {
        return repository.getTimeout();
    }

    public boolean isOrderActive() {
        return repository.isAuthorized();
    }
}
