package com.jaldario.di

import com.google.gson.Gson
import com.jaldario.db.PreferenceStorage
import com.jaldario.network.DriverRepository
import com.jaldario.network.ServerApiImpl
import config.ApiConfig
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object DriverRepositoryFactory : (Scope, ParametersHolder) -> DriverRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): DriverRepository {
        // Backed by ServerApiImpl; Gson, ApiConfig and PreferenceStorage are passed
        // positionally and must be bound unqualified.
        return ServerApiImpl(scope.get(Gson::class, null, null),
                scope.get(ApiConfig::class, null, null), scope.get(PreferenceStorage::class, null, null))
    }
}
