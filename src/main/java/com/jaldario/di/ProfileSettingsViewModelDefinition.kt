/*
 * Builds a ProfileSettingsViewModel for Koin by resolving AppDependencies from the scope passed
 * in, and the parameters are accepted only to fit the Function2 shape.
 */
package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.viewmodel.ProfileSettingsViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ProfileSettingsViewModelDefinition : Function2<Scope, ParametersHolder, ProfileSettingsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileSettingsViewModel =
        ProfileSettingsViewModel(scope.get<AppDependencies>())
}
