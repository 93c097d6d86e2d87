/*
 * Koin definition that builds a BridgeCityViewModel from one unqualified dependency resolved out
 * of the calling scope.
 */
package com.jaldario.di

import com.jaldario.taxi.bridge.viewmodel.BridgeCityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BridgeCityViewModelDefinition : Function2<Scope, ParametersHolder, BridgeCityViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): BridgeCityViewModel {
    // The caller's parameters are not passed on to this lookup.
    return BridgeCityViewModel(scope.get(qualifier = null, parameters = null))
  }
}
