/*
 * Runs one loading step chosen by a stage number and reports the outcome to a single registered
 * listener. startLoading builds the step's Completable through createLoadStep and adds the
 * subscription to compositeDisposable. It observes on the Android main thread, so listener
 * callbacks arrive there. On success, onStageLoaded receives the requested stage number. A
 * LoadingError is turned into an optional message string and a numeric code for onError. The
 * listener is held as a nullable field, so setListener must be called before loading, or the
 * callbacks are silently skipped.
 */
package com.jaldario.taxi.viewmodel

import app.data.AppDependencies
import com.jaldario.taptaxi.R
import com.jaldario.taxi.loadSteps.LoadingError
import com.jaldario.taxi.loadSteps.StageLoader
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

class LoadingViewModel(repository: AppDependencies) :
    BaseViewModel(repository) {

    companion object {
        const val CITY = 0
        const val MEMORY = 1
        const val START = 2
    }

    private var listener: LoadingListener? = null

    fun setListener(listener: LoadingListener) {
        this.listener = listener
    }

    /**
     * Errors that are not LoadingError, or whose stage falls outside 0 to 6, reach no callback.
     * Stages 0, 3 and 6 pass a null message. For example, stage 4 sends the not-enough-space text
     * with code 4.
     */
    private fun onLoadError(throwable: Throwable) {
        if (throwable is LoadingError) {
            when (throwable.stage) {
                0 -> { listener?.onError(null, 0) }
                1 -> { listener?.onError(repository.context.getString(R.string.Not_found_credentials_to_run), 2) }
                2 -> { listener?.onError(repository.context.getString(R.string.Not_found_and_unable_to_load_additional_data_to_run), 3) }
                3 -> { listener?.onError(null, 4) }
                4 -> { listener?.onError(repository.context.getString(R.string.Not_enough_space_on_device), 4) }
                5 -> { listener?.onError(repository.context.getString(R.string.Application_must_be_installed_on_iternal_storage), 4) }
                6 -> { listener?.onError(null, 5) }
            }
        }
    }

    /**
     * Stage 1 builds the city step, stage 2 the space step, and any other value the credential
     * step; isBridge picks StageLoader.BRIDGE, else TAXI.
     */
    private fun createLoadStep(stage: Int, isBridge: Boolean): Completable {
        return when (stage) {
            1 -> { StageLoader(if (isBridge) StageLoader.BRIDGE else StageLoader.TAXI, repository).buildCityStage() }
            2 -> { StageLoader(if (isBridge) StageLoader.BRIDGE else StageLoader.TAXI, repository).buildSpaceStage() }
            else -> StageLoader(if (isBridge) StageLoader.BRIDGE else StageLoader.TAXI, repository).buildCredentialStage()
        }
    }

    fun startLoading(stage: Int, isBridge: Boolean) {
        compositeDisposable.add(
            createLoadStep(stage, isBridge)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ notifyLoaded(stage) }, { onLoadError(it) })
        )
    }

    private fun notifyLoaded(stage: Int) {
        listener?.onStageLoaded(stage)
    }
}
