/*
 * Koin factory that creates a RepositoryViewModel from the scope's AppDependencies.
 */
package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.viewmodel.RepositoryViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object RepositoryViewModelFactory : (Scope, ParametersHolder) ->
        RepositoryViewModel {
    /**
     * AppDependencies must be bound without a qualifier, and params goes unused.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
            RepositoryViewModel(scope.get(AppDependencies::class, null, null))
}
