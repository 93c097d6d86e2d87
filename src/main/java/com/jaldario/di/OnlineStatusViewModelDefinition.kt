/*
 * Supplies Koin with an OnlineStatusViewModel built from the AppDependencies resolved in the
 * scope.
 */
package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.viewmodel.OnlineStatusViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object OnlineStatusViewModelDefinition : Function2<Scope, ParametersHolder, OnlineStatusViewModel> {
    /**
     * The ParametersHolder is ignored, so callers cannot pass per-instance arguments to this view
     * model.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnlineStatusViewModel =
        OnlineStatusViewModel(scope.get<AppDependencies>()) // Залежність AppDependencies буде передана автоматично
}
