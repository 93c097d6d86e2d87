/*
 * Koin definition function producing an OrderViewModel: it resolves AppDependencies from the scope
 * and ignores call-site parameters.
 */
package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.viewmodel.OrderViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object OrderViewModelDefinition : Function2<Scope, ParametersHolder, OrderViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OrderViewModel =
        OrderViewModel(scope.get<AppDependencies>())
}
