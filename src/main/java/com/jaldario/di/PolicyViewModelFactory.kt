/*
 * Koin factory that creates a PolicyViewModel from the scope's AppDependencies.
 */
package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.viewmodel.PolicyViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PolicyViewModelFactory : (Scope, ParametersHolder) -> PolicyViewModel {
    /**
     * Resolves AppDependencies unqualified and ignores any passed parameters.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
            PolicyViewModel(scope.get(AppDependencies::class, null, null))
}
