/*
 * Koin definition creating a LoadingViewModel from a single dependency resolved by type in the
 * calling scope.
 */
package com.jaldario.di

import com.jaldario.taxi.viewmodel.LoadingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoadingViewModelDefinition : Function2<Scope, ParametersHolder, LoadingViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): LoadingViewModel {
    // Nothing from the parameters argument reaches the constructor.
    return LoadingViewModel(scope.get(qualifier = null, parameters = null))
  }
}
