/*
 * Builds ordered loading pipelines as RxJava Completables, chosen by the mode passed in. Each
 * builder concatenates step Completables, so each step subscribes only after the one before
 * completes, and the chain runs on the IO scheduler. A mode other than TAXI or BRIDGE yields
 * LoadingError(0).
 */
package com.jaldario.taxi.loadSteps

import app.data.AppDependencies
import com.jaldario.taxi.loadSteps.LogUploadStep as SpaceStage
import com.jaldario.taxi.loadSteps.ServerSearchStep as CityStage
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class StageLoader(val mode: Int, val repository: AppDependencies) {

    companion object {
        const val TAXI = 0
        const val BRIDGE = 1
    }

    /**
     * TAXI passes 2 to SpaceStage and BRIDGE passes 1. An error in the first step stops the chain
     * before its service step runs.
     */
    fun buildSpaceStage(): Completable = when (mode) {
        TAXI -> Completable.concatArray(
            SpaceStage(2, repository),
            NetworkServiceStep(repository)
        ).subscribeOn(Schedulers.io())
        BRIDGE -> Completable.concatArray(
            SpaceStage(1, repository),
            BridgeServiceStep(repository)
        ).subscribeOn(Schedulers.io())
        else -> Completable.error(LoadingError(0))
    }


    /**
     * Only TAXI has a city stage; BRIDGE gets the same error as an unknown mode.
     */
    fun buildCityStage(): Completable = when (mode) {
        TAXI -> Completable.concatArray(
            CityStage(repository)
        ).subscribeOn(Schedulers.io())
        else -> Completable.error(LoadingError(0))
    }

    /**
     * In TAXI, CityStage runs here too, after UserDataCheckStep completes.
     */
    fun buildCredentialStage(): Completable = when (mode) {
        TAXI -> Completable.concatArray(
            UserDataCheckStep(repository),
            CityStage(repository)
        ).subscribeOn(Schedulers.io())
        BRIDGE -> Completable.concatArray(
            UserDataStep(repository)
        ).subscribeOn(Schedulers.io())
        else -> Completable.error(LoadingError(0))
    }

}
