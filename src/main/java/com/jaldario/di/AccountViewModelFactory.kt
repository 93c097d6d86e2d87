/*
 * A Koin definition that builds an AccountViewModel from the AppDependencies resolved in the
 * calling scope, and ignores the parameters it is passed.
 */
package com.jaldario.di

import app.data.AppDependencies

import com.jaldario.taxi.viewmodel.AccountViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AccountViewModelFactory: Scope.(ParametersHolder) -> AccountViewModel = { param -> AccountViewModel(get<AppDependencies>()) }
