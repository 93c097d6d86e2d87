package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.viewmodel.PaymentViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as qfzjddwuyn_2

object PaymentViewModelDefinition : Function2<Scope, qfzjddwuyn_2, PaymentViewModel> {
    /**
     * Resolution throws when AppDependencies is not registered; the parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: qfzjddwuyn_2): PaymentViewModel =
        PaymentViewModel(scope.get<AppDependencies>())
}
