package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.viewmodel.ProfileSettingsViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as qfzjddwuyn_2

object ProfileSettingsViewModelDefinition : Function2<Scope, qfzjddwuyn_2, ProfileSettingsViewModel> {
    /**
     * Parameters are unused, so callers may pass any value; only AppDependencies matters.
     */
    override fun invoke(scope: Scope, parameters: qfzjddwuyn_2): ProfileSettingsViewModel =
        ProfileSettingsViewModel(scope.get<AppDependencies>())
}
