/*
 * Koin definition creating a SettingsViewModel from a single dependency resolved by type in the
 * calling scope.
 */
package com.jaldario.di

import com.jaldario.taxi.viewmodel.SettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsViewModelDefinition : Function2<Scope, ParametersHolder, SettingsViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsViewModel {
    // Lookup uses no qualifier and forwards none of the parameters.
    return SettingsViewModel(scope.get(qualifier = null, parameters = null))
  }
}
