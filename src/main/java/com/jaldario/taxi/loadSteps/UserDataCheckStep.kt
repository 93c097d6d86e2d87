/*
 * Loading stage 0 completes only when the repository reports it is ready for orders. Otherwise, or
 * on any non-fatal exception, it fails with LoadingError(1). It shares its stage and message with
 * UserDataStep but tests readiness rather than login.
 */
package com.jaldario.taxi.loadSteps

import com.jaldario.taptaxi.R
import app.data.AppDependencies
import events.EventBus as EventHub
import events.LoadingState
import io.reactivex.CompletableEmitter
import io.reactivex.exceptions.Exceptions

class UserDataCheckStep(repository: AppDependencies) : LoadStep(repository) {

    override fun execute(cs: CompletableEmitter) {
        EventHub.postEvent(LoadingState(0, repository.context.getString(R.string.Check_of_user_data)))
        try {
            if (repository.isReadyForOrders) {
                cs.onComplete()
            } else {
                cs.onError(LoadingError(1))
            }
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            cs.onError(LoadingError(1))
        }
    }
}
