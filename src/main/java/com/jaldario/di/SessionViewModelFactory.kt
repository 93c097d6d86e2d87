/*
 * Constructs a SessionViewModel for Koin by resolving AppDependencies from the calling scope. The
 * ParametersHolder argument is not consulted.
 */
package com.jaldario.di

import app.data.AppDependencies

import com.jaldario.taxi.viewmodel.SessionViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SessionViewModelFactory: Scope.(ParametersHolder) -> SessionViewModel = { param -> SessionViewModel(get<AppDependencies>()) }
