/*
 * Koin definition function for BalanceCheckViewModel: invoke pulls AppDependencies from the given
 * scope and constructs a new view model on every call.
 */
package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.viewmodel.BalanceCheckViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object BalanceCheckViewModelDefinition : Function2<Scope, ParametersHolder, BalanceCheckViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BalanceCheckViewModel =
        BalanceCheckViewModel(scope.get<AppDependencies>())
}
