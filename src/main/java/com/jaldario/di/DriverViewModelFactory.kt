package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.viewmodel.DriverViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InjectionParameters

internal object DriverViewModelFactory : (Scope, InjectionParameters) ->
        DriverViewModel {
    /**
     * New DriverViewModel each call, built on whatever AppDependencies instance the scope
     * resolves.
     */
    override fun invoke(scope: Scope, params: InjectionParameters) =
            DriverViewModel(scope.get(AppDependencies::class, null, null))
}
