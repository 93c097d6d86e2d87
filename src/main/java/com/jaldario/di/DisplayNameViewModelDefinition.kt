/*
 * Koin definition creating a DisplayNameViewModel whose single constructor argument is resolved
 * from the calling scope by type.
 */
package com.jaldario.di

import com.jaldario.taxi.viewmodel.DisplayNameViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DisplayNameViewModelDefinition : Function2<Scope, ParametersHolder, DisplayNameViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): DisplayNameViewModel {
    // The supplied parameters are ignored by this lookup.
    return DisplayNameViewModel(scope.get(qualifier = null, parameters = null))
  }
}
