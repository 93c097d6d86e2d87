/*
 * A Koin definition that creates a TripViewModel from the scope's AppDependencies and ignores the
 * supplied parameters.
 */
package com.jaldario.di

import app.data.AppDependencies

import com.jaldario.taxi.viewmodel.TripViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val TripViewModelFactory: Scope.(ParametersHolder) -> TripViewModel = { param -> TripViewModel(get<AppDependencies>()) }
