/*
 * Base for main-menu screens that gives subclasses a RideViewModel bound to the activity and a
 * Requester, both resolved lazily from Koin.
 */
package com.jaldario.taxi.activities

import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.http.Requester
import com.jaldario.taxi.viewmodel.RideViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

abstract class MainMenuKtActivity : AppBaseActivity(), KoinComponent {
    protected val mainMenuViewModel: RideViewModel by viewModel()
    protected val requester: Requester by inject()
}
