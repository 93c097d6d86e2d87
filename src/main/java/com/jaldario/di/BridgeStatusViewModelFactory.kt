/*
 * Gives Koin a BridgeStatusViewModel built on AppDependencies from the receiver scope. Any
 * parameters passed in are never read.
 */
package com.jaldario.di

import app.data.AppDependencies

import com.jaldario.taxi.bridge.viewmodel.BridgeStatusViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BridgeStatusViewModelFactory: Scope.(ParametersHolder) -> BridgeStatusViewModel = { param -> BridgeStatusViewModel(get<AppDependencies>()) }
