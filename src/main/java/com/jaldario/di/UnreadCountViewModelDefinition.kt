/*
 * Creates the bridge package's UnreadCountViewModel for Koin and passes it the AppDependencies
 * resolved from the scope, while the parameters holder goes unused.
 */
package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.bridge.viewmodel.UnreadCountViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object UnreadCountViewModelDefinition : Function2<Scope, ParametersHolder, UnreadCountViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UnreadCountViewModel =
        UnreadCountViewModel(scope.get<AppDependencies>())
}
