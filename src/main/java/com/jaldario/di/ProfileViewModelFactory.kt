/*
 * Builds a ProfileViewModel for Koin. Its only dependency, AppDependencies, is fetched from the
 * receiver Scope, and the parameters are ignored.
 */
package com.jaldario.di

import app.data.AppDependencies

import com.jaldario.taxi.viewmodel.ProfileViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ProfileViewModelFactory: Scope.(ParametersHolder) -> ProfileViewModel = { param -> ProfileViewModel(get<AppDependencies>()) }
