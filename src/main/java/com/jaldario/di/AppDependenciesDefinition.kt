/*
 * Creates the AppDependencies binding as an AppDataManager whose seven constructor arguments all
 * come from the same Koin scope.
 */
package com.jaldario.di

import app.data.AppDataManager
import app.data.AppDependencies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppDependenciesDefinition : Function2<Scope, ParametersHolder, AppDependencies> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppDependencies {
        // Each get infers its type from its constructor parameter, with no qualifier and no
        // parameters; the given ParametersHolder goes unused.
        return AppDataManager(
                scope.get(qualifier = null, parameters = null),
                scope.get(qualifier = null, parameters = null),
                scope.get(qualifier = null, parameters = null),
                scope.get(qualifier = null, parameters = null),
                scope.get(qualifier = null, parameters = null),
                scope.get(qualifier = null, parameters = null),
                scope.get(qualifier = null, parameters = null)
        )
    }
}
