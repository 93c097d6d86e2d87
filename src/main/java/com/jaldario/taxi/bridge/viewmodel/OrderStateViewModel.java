/*
 * Reports whether an order state is set by reading the repository's order status on each call; any
 * nonzero status counts as set.
 */
package com.jaldario.taxi.bridge.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;

public class OrderStateViewModel extends ViewModel {
    private AppDependencies repository;

    public OrderStateViewModel(AppDependencies repository) {
        this.repository = repository;
    }

    public boolean isOrderStateSet() {
        return repository.getOrderStatus() != 0;
    }
}
