/*
 * Koin factory that creates a ParkingSelectionViewModel from the scope's AppDependencies.
 */
package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.viewmodel.ParkingSelectionViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ParkingSelectionViewModelFactory :
        (Scope, ParametersHolder) -> ParkingSelectionViewModel {
    /**
     * AppDependencies is resolved with no qualifier, and the parameters holder is never read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
            ParkingSelectionViewModel(scope.get(AppDependencies::class, null, null))
}
