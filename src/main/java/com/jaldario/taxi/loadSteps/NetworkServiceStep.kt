/*
 * Runs loading stage 3. It posts a connecting message, starts NetworkService, and completes as
 * soon as the start request returns. A non-fatal failure becomes LoadingError(6), the same code
 * the bridge-service step uses.
 */
package com.jaldario.taxi.loadSteps

import android.content.Intent
import com.jaldario.log.LogWriter
import com.jaldario.taptaxi.R
import com.jaldario.taxi.services.NetworkService
import app.data.AppDependencies
import events.EventBus as EventHub
import events.LoadingState
import io.reactivex.CompletableEmitter
import io.reactivex.exceptions.Exceptions

class NetworkServiceStep(repository: AppDependencies) : LoadStep(repository) {

    override fun execute(cs: CompletableEmitter) {
        EventHub.postEvent(LoadingState(3, repository.context.getString(R.string.Connecting_to_server)))
        try {
            LogWriter.info("LoadActivity запускаем NetworkService")
            val networkServiceIntent = Intent(repository.context, NetworkService::class.java)
            // Unlike the bridge step, no action is set, so the service gets a plain explicit
            // intent.
            repository.context.startService(networkServiceIntent)
            cs.onComplete()
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            cs.onError(LoadingError(6))
        }
    }
}
