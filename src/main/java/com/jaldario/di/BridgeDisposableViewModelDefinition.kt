/*
 * Koin definition that builds a BridgeDisposableViewModel from one dependency, looked up by type
 * in the calling scope.
 */
package com.jaldario.di

import com.jaldario.taxi.bridge.viewmodel.BridgeDisposableViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BridgeDisposableViewModelDefinition : Function2<Scope, ParametersHolder,
    BridgeDisposableViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): BridgeDisposableViewModel {
    // No qualifier is used, so the default unqualified binding of that type is taken.
    return BridgeDisposableViewModel(scope.get(qualifier = null, parameters = null))
  }
}
