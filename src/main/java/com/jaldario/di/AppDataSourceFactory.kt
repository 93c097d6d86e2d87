/*
 * A Koin definition that resolves AppDatabase from the scope and wraps it in an AppDataRepository.
 * Callers see the result only as an AppDataSource.
 */
package com.jaldario.di

import com.jaldario.db.AppDataRepository
import com.jaldario.db.AppDataSource
import com.jaldario.db.AppDatabase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppDataSourceFactory: Scope.(ParametersHolder) -> AppDataSource = { param -> AppDataRepository(get<AppDatabase>()) }
