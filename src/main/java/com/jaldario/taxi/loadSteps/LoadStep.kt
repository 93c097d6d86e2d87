package com.jaldario.taxi.loadSteps

import app.data.AppDependencies
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableObserver

/**
 * One step of the start-up load: a Completable that runs [execute] for each subscriber. The step
 * ends by calling onComplete or onError (with a [LoadingError]) on the emitter.
 */
abstract class LoadStep(protected val repository: AppDependencies) : Completable() {

    abstract fun execute(cs: CompletableEmitter)

    override fun subscribeActual(observer: CompletableObserver) {
        create { emitter -> execute(emitter) }.subscribe(observer)
    }
}
