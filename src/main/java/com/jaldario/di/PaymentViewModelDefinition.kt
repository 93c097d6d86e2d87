/*
 * Koin definition function producing a PaymentViewModel: each invoke resolves AppDependencies from
 * the scope and constructs a new instance.
 */
package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.viewmodel.PaymentViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object PaymentViewModelDefinition : Function2<Scope, ParametersHolder, PaymentViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentViewModel =
        PaymentViewModel(scope.get<AppDependencies>())
}
