/*
 * Creates a LimitViewModel for Koin from the AppDependencies held in the scope.
 */
package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.viewmodel.LimitViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object LimitViewModelDefinition : Function2<Scope, ParametersHolder, LimitViewModel> {
    /**
     * The parameters are never read, and scope.get throws a Koin exception when no AppDependencies
     * definition can be reached.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LimitViewModel =
        LimitViewModel(scope.get<AppDependencies>()) // Залежність AppDependencies буде передана автоматично
}
