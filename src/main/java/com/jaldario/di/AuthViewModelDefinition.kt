/*
 * Koin definition function that builds an AuthViewModel from the AppDependencies resolved in the
 * calling scope, ignoring any passed parameters.
 */
package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.viewmodel.AuthViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AuthViewModelDefinition : Function2<Scope, ParametersHolder, AuthViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthViewModel =
        AuthViewModel(scope.get<AppDependencies>())
}
