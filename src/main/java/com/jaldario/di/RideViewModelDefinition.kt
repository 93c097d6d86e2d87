/*
 * Koin definition function for RideViewModel that wires in the AppDependencies looked up from the
 * given scope.
 */
package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.viewmodel.RideViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object RideViewModelDefinition : Function2<Scope, ParametersHolder, RideViewModel> {
    /**
     * Resolution throws if no AppDependencies definition can be reached.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RideViewModel =
        RideViewModel(scope.get<AppDependencies>())
}
