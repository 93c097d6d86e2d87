package com.jaldario.taxi.viewmodel

import androidx.lifecycle.ViewModel
import app.data.AppDependencies
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the view models that work on the app's repository. Subscriptions added to
 * [compositeDisposable] (also returned by [disposables]) are disposed when the view model is
 * cleared.
 */
abstract class BaseViewModel(val repository: AppDependencies) : ViewModel() {

    protected val compositeDisposable = CompositeDisposable()

    fun disposables(): CompositeDisposable = compositeDisposable

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
