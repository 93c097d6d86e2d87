/*
 * Multiplies the repository timeout by 1000 to return milliseconds as a Long.
 */
package com.jaldario.taxi.viewmodel

import app.data.AppDependencies

class TimeoutViewModel(repository: AppDependencies) : BaseViewModel(repository) {
    fun getTimeoutMillis() = repository.getTimeout() * 1000L
}
