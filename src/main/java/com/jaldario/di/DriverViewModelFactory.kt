/*
 * Koin factory that creates a DriverViewModel wired to the scope's AppDependencies.
 */
package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.viewmodel.DriverViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object DriverViewModelFactory : (Scope, ParametersHolder) ->
        DriverViewModel {
    /**
     * Resolves AppDependencies with no qualifier and ignores any passed parameters.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
            DriverViewModel(scope.get(AppDependencies::class, null, null))
}
