/*
 * Runs loading stage 2. It posts a connecting message, starts BridgeOuterService with the action
 * string that class supplies, and completes the emitter. A non-fatal failure while building or
 * starting the intent becomes LoadingError(6). RxJava's throwIfFatal rethrows fatal errors instead
 * of turning them into an error signal.
 */
package com.jaldario.taxi.loadSteps

import android.content.Intent
import com.jaldario.log.LogWriter
import com.jaldario.taptaxi.R
import com.jaldario.taxi.bridge.services.BridgeOuterService
import app.data.AppDependencies
import events.EventBus as EventHub
import events.LoadingState
import io.reactivex.CompletableEmitter
import io.reactivex.exceptions.Exceptions

class BridgeServiceStep(repository: AppDependencies) : LoadStep(repository) {

    override fun execute(cs: CompletableEmitter) {
        EventHub.postEvent(LoadingState(2, repository.context.getString(R.string.Connecting_to_server)))
        try {
            LogWriter.info("LoadActivity запускаем отдельный BridgeOuterService")
            val bridgeServiceIntent = Intent(repository.context, BridgeOuterService::class.java)
            bridgeServiceIntent.action = BridgeOuterService.getAction()
            repository.context.startService(bridgeServiceIntent)
            // Completion only means startService returned, since Android starts services
            // asynchronously.
            cs.onComplete()
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            cs.onError(LoadingError(6))
        }
    }
}
