/*
 * Koin factory that supplies the NetController binding as a DefaultNetController built from
 * AppDependencies.
 */
package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.net.DefaultNetController
import com.jaldario.taxi.net.NetController
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object NetControllerFactory : (Scope, ParametersHolder) -> NetController {
    override fun invoke(scope: Scope, params: ParametersHolder): NetController {
        // The declared return type is the NetController interface, and AppDependencies is looked
        // up unqualified with params ignored.
        return DefaultNetController(scope.get(AppDependencies::class, null, null))
    }
}
