package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.viewmodel.LimitViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as qfzjddwuyn_2

object LimitViewModelDefinition : Function2<Scope, qfzjddwuyn_2, LimitViewModel> {
    /**
     * Koin's get throws if no AppDependencies definition is reachable from this scope.
     */
    override fun invoke(scope: Scope, parameters: qfzjddwuyn_2): LimitViewModel =
        LimitViewModel(scope.get<AppDependencies>()) // Залежність AppDependencies буде передана автоматично
}
