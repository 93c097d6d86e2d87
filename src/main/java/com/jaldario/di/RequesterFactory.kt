/*
 * Koin factory that satisfies the Requester type with a BankPaymentRequester built from
 * AppDependencies.
 */
package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.http.Requester
import com.jaldario.taxi.http.protocol.BankPaymentRequester
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object RequesterFactory : (Scope, ParametersHolder) -> Requester {
    /**
     * The lookup passes no qualifier or parameters, so params is ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Requester =
            BankPaymentRequester(scope.get(AppDependencies::class, null, null))
}
