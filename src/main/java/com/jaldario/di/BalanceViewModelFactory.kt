package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.viewmodel.BalanceViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InjectionParameters

internal object BalanceViewModelFactory : (Scope, InjectionParameters) ->
        BalanceViewModel {
    /**
     * Stateless object: every call constructs a new BalanceViewModel around the scope's
     * AppDependencies.
     */
    override fun invoke(scope: Scope, params: InjectionParameters) =
            BalanceViewModel(scope.get(AppDependencies::class, null, null))
}
