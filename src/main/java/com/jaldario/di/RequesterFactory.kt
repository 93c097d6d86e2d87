package com.jaldario.di

import app.data.AppDependencies
import com.jaldario.taxi.http.Requester
import com.jaldario.taxi.http.protocol.BankPaymentRequester
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InjectionParameters

internal object RequesterFactory : (Scope, InjectionParameters) -> Requester {
    /**
     * Any Requester obtained through this factory is a new BankPaymentRequester over
     * AppDependencies.
     */
    override fun invoke(scope: Scope, params: InjectionParameters): Requester =
            BankPaymentRequester(scope.get(AppDependencies::class, null, null))
}
