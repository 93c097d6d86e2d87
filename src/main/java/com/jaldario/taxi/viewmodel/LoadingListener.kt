package com.jaldario.taxi.viewmodel

/**
 * Receives the results of LoadingViewModel.startLoading on the main thread.
 */
interface LoadingListener {
    /** A load stage failed; message may be null, code tells the screen what to show. */
    fun onError(message: String?, code: Int)

    /** The requested stage finished. */
    fun onStageLoaded(stage: Int)
}
