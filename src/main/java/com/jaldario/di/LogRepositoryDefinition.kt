/*
 * Koin definition lambda that builds a LogRepository over the SecureDatabase resolved from the
 * scope.
 */
package com.jaldario.di

import com.jaldario.db.LogDataStore
import com.jaldario.db.LogRepository
import com.jaldario.db.SecureDatabase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val LogRepositoryDefinition = { scope: Scope, _: ParametersHolder ->
    LogRepository(secureDatabase = scope.get<SecureDatabase>()) as LogDataStore
}
