/*
 * A Koin definition lambda that resolves AppDependencies through the receiver Scope and constructs
 * a new BridgeDataViewModel, ignoring any parameters.
 */
package com.jaldario.di

import app.data.AppDependencies

import com.jaldario.taxi.bridge.viewmodel.BridgeDataViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BridgeDataViewModelFactory: Scope.(ParametersHolder) -> BridgeDataViewModel = { param -> BridgeDataViewModel(get<AppDependencies>()) }
