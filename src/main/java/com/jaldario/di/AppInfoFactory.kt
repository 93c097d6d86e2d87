/*
 * Koin factory that builds AppInfo as an AppInfoImpl from the scope's Context and
 * PreferenceStorage.
 */
package com.jaldario.di

import android.content.Context
import app.data.AppInfo
import app.data.AppInfoImpl
import com.jaldario.db.PreferenceStorage
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object AppInfoFactory : (Scope, ParametersHolder) -> AppInfo {
    /**
     * Both lookups pass no qualifier and no parameters, and params goes unused.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AppInfo =
            AppInfoImpl(scope.get(Context::class, null, null), scope.get(PreferenceStorage::class, null, null))
}
