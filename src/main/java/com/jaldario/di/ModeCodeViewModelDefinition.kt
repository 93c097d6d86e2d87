/*
 * Koin definition creating a ModeCodeViewModel from one dependency that the calling scope resolves
 * by type.
 */
package com.jaldario.di

import com.jaldario.taxi.viewmodel.ModeCodeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ModeCodeViewModelDefinition : Function2<Scope, ParametersHolder, ModeCodeViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ModeCodeViewModel {
    // Uses the default unqualified binding and passes no parameters.
    return ModeCodeViewModel(scope.get(qualifier = null, parameters = null))
  }
}
