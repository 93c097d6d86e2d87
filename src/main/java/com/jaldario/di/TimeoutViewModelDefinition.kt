/*
 * Koin definition creating a TimeoutViewModel from one dependency that the calling scope resolves
 * by type.
 */
package com.jaldario.di

import com.jaldario.taxi.viewmodel.TimeoutViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TimeoutViewModelDefinition : Function2<Scope, ParametersHolder, TimeoutViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): TimeoutViewModel {
    // The default unqualified binding is used; the parameters argument is ignored.
    return TimeoutViewModel(scope.get(qualifier = null, parameters = null))
  }
}
