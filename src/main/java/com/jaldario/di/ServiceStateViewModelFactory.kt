/*
 * A Koin definition lambda that creates a ServiceStateViewModel from the AppDependencies that the
 * receiver scope resolves, leaving the parameters unused.
 */
package com.jaldario.di

import app.data.AppDependencies

import com.jaldario.taxi.viewmodel.ServiceStateViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ServiceStateViewModelFactory: Scope.(ParametersHolder) -> ServiceStateViewModel = { param -> ServiceStateViewModel(get<AppDependencies>()) }
