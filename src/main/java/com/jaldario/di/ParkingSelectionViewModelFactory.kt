package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.viewmodel.ParkingSelectionViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InjectionParameters

internal object ParkingSelectionViewModelFactory :
        (Scope, InjectionParameters) -> ParkingSelectionViewModel {
    /**
     * Null qualifier selects the unqualified AppDependencies binding; a named binding would not
     * match here.
     */
    override fun invoke(scope: Scope, params: InjectionParameters) =
            ParkingSelectionViewModel(scope.get(AppDependencies::class, null, null))
}
