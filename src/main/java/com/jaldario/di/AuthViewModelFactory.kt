/*
 * Creates an AuthViewModel for Koin and injects AppDependencies from the calling scope. The
 * parameters holder goes unused.
 */
package com.jaldario.di

import app.data.AppDependencies

import com.jaldario.taxi.bridge.viewmodel.AuthViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AuthViewModelFactory: Scope.(ParametersHolder) -> AuthViewModel = { param -> AuthViewModel(get<AppDependencies>()) }
