package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.bridge.viewmodel.UnreadCountViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as qfzjddwuyn_2

object UnreadCountViewModelDefinition : Function2<Scope, qfzjddwuyn_2, UnreadCountViewModel> {
    /**
     * Throws if AppDependencies cannot be resolved from this scope; parameters stay unused.
     */
    override fun invoke(scope: Scope, parameters: qfzjddwuyn_2): UnreadCountViewModel =
        UnreadCountViewModel(scope.get<AppDependencies>())
}
