/*
 * Exposes the repository's credit limit to its caller.
 */
package com.jaldario.taxi.viewmodel

import app.data.AppDependencies

class LimitViewModel(repository: AppDependencies) :
    BaseViewModel(repository) {

    fun getLimit() = repository.getCreditLimit()
}
