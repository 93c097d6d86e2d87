/*
 * Exposes the repository's authorization flag as the payment-pending state, and keeps no other
 * state.
 */
package com.jaldario.taxi.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;

public class PaymentViewModel extends ViewModel {

    private AppDependencies repository;

    public PaymentViewModel(AppDependencies repo) {
        this.repository = repo;
    }

    public boolean isPaymentPending() {
        return repository.isAuthorized();
    }
}
