/*
 * Base registration screen that gives subclasses one BridgeDataViewModel through
 * registrationViewModel, resolved from Koin on the first read and reused afterwards.
 */
package com.jaldario.taxi.activities.registration

import com.jaldario.taxi.bridge.viewmodel.BridgeDataViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class RegistrationHomeCityKtActivity: RegistrationBaseActivity()
{
    private val registrationViewModelLazy: Lazy<BridgeDataViewModel> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getViewModel<BridgeDataViewModel>()
        }
    protected val registrationViewModel: BridgeDataViewModel get() = registrationViewModelLazy.value
    }
