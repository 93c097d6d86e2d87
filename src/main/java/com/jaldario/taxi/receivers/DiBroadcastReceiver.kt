package com.jaldario.taxi.receivers

import android.content.BroadcastReceiver
import app.data.AppDependencies
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Base of the app's receivers: gives them the repository from Koin, resolved on first use.
 */
abstract class DiBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    protected val repository: AppDependencies by inject()
}
