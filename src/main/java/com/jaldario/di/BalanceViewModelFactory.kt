/*
 * Koin factory that creates a BalanceViewModel from the AppDependencies bound in the scope.
 */
package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.viewmodel.BalanceViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object BalanceViewModelFactory : (Scope, ParametersHolder) ->
        BalanceViewModel {
    /**
     * AppDependencies must be bound without a qualifier, and any passed parameters are ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
            BalanceViewModel(scope.get(AppDependencies::class, null, null))
}
