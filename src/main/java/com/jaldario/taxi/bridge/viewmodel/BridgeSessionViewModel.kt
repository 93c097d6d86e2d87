package com.jaldario.taxi.bridge.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * The bridge session's subscriptions, kept across configuration changes and disposed when the
 * view model is cleared.
 */
class BridgeSessionViewModel : ViewModel() {

    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
