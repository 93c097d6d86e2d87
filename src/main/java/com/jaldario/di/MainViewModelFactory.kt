/*
 * Koin factory that creates a MainViewModel from the scope's AppDependencies.
 */
package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.viewmodel.MainViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object MainViewModelFactory : (Scope, ParametersHolder) ->
        MainViewModel {
    /**
     * Each call constructs a new MainViewModel, and params is unused.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
            MainViewModel(scope.get(AppDependencies::class, null, null))
}
