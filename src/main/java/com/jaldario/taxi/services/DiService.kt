package com.jaldario.taxi.services

import android.app.Service
import app.data.AppDependencies
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Base of the app's services: gives them the repository from Koin, as the log and trip store
 * ([logDataStore]) and as the server API ([api]). Both are resolved on first use, so Koin must
 * have started (App) by then.
 */
abstract class DiService : Service(), KoinComponent {

    protected val logDataStore: AppDependencies by inject()

    protected val api: AppDependencies by inject()
}
