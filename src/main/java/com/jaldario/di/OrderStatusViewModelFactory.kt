/*
 * A Koin definition that constructs an OrderStatusViewModel around the scope's AppDependencies
 * each time it is invoked, without reading parameters.
 */
package com.jaldario.di

import app.data.AppDependencies

import com.jaldario.taxi.viewmodel.OrderStatusViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val OrderStatusViewModelFactory: Scope.(ParametersHolder) -> OrderStatusViewModel = { param -> OrderStatusViewModel(get<AppDependencies>()) }
