/*
 * Loading stage 0 completes when the repository reports a logged-in user. Otherwise, or on any
 * non-fatal exception, it fails with LoadingError(1). Its stage and message match
 * UserDataCheckStep; only the tested condition differs.
 */
package com.jaldario.taxi.loadSteps

import com.jaldario.taptaxi.R
import app.data.AppDependencies
import events.EventBus as EventHub
import events.LoadingState
import io.reactivex.CompletableEmitter
import io.reactivex.exceptions.Exceptions

class UserDataStep(repository: AppDependencies) : LoadStep(repository) {

    override fun execute(cs: CompletableEmitter) {
        EventHub.postEvent(LoadingState(0, repository.context.getString(R.string.Check_of_user_data)))
        try {
            if (repository.isLoggedIn()) {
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
