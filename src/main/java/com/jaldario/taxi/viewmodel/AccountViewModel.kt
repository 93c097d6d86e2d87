package com.jaldario.taxi.viewmodel

import app.data.AppDependencies

/**
 * A view model over the app's repository (see [BaseViewModel]).
 */
class AccountViewModel(repository: AppDependencies) : BaseViewModel(repository)
