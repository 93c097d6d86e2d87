package com.jaldario.taxi.bridge.activities.registration

import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.bridge.viewmodel.BridgeDataViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class RegistrationBridgeProgressKtActivity : AppBaseActivity() {

    /**
     * Koin resolves this lazily on first access, scoped to the activity.
     */
    protected val registrationViewModel: BridgeDataViewModel by viewModel()

}
