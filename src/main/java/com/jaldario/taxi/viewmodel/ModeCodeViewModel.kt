package com.jaldario.taxi.viewmodel

import app.data.AppDependencies

class ModeCodeViewModel(repository: AppDependencies) :
    BaseViewModel(repository) {

    // Maps the two repository flags combined with the variant value (1 or 2) to a code from 1 to 4
    fun getMode(): Int? {
        // Branch order matters: with both flags set, variant 1 gives 1 and variant 2 gives 2;
        // other variants give null.
        return when {
            repository.isReadyForOrders() && (repository.getCityTaxiPrimary() == 1) -> 1
            repository.isLoggedIn() && (repository.getCityTaxiPrimary() == 2) -> 2
            repository.isReadyForOrders() && (repository.getCityTaxiPrimary() == 2) -> 3
            repository.isLoggedIn() && (repository.getCityTaxiPrimary() == 1) -> 4
            else -> null
        }
    }
}
