/*
 * Koin definition that builds a RepositoryHolderViewModel from one dependency looked up by type in
 * the calling scope.
 */
package com.jaldario.di

import com.jaldario.taxi.viewmodel.RepositoryHolderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepositoryHolderViewModelDefinition : Function2<Scope, ParametersHolder,
    RepositoryHolderViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): RepositoryHolderViewModel {
    // The type is inferred from the constructor parameter; the given parameters go unused.
    return RepositoryHolderViewModel(scope.get(qualifier = null, parameters = null))
  }
}
