package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.viewmodel.RideViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as qfzjddwuyn_2

object RideViewModelDefinition : Function2<Scope, qfzjddwuyn_2, RideViewModel> {
    /**
     * Parameters are ignored; the only input is the scope's AppDependencies.
     */
    override fun invoke(scope: Scope, parameters: qfzjddwuyn_2): RideViewModel =
        RideViewModel(scope.get<AppDependencies>())
}
