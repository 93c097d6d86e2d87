package com.jaldario.taxi.bridge.activities.registration

import com.jaldario.taxi.bridge.viewmodel.BridgeDataViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class RegistrationBridgeHomeCityKtActivity : RegistrationBridgeBaseActivity() {

    /**
     * Koin resolves this lazily on first access, scoped to the activity.
     */
    protected val registrationViewModel: BridgeDataViewModel by viewModel()

}
