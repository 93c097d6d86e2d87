package com.jaldario.taxi.viewmodel

import app.data.AppDependencies

/**
 * A view model over the app's repository (see [BaseViewModel2]).
 */
class RepositoryViewModel(repository: AppDependencies) : BaseViewModel2(repository)
