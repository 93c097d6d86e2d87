package com.jaldario.taxi.bridge.activities

import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.bridge.viewmodel.BridgeCityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class BridgeOrdersKtActivity: AppBaseActivity()
{
    /**
     * No qualifier or parameters are passed; the first read creates or fetches the instance, which
     * is cached afterwards.
     */
    private val bridgeOrdersViewModelLazy: Lazy<BridgeCityViewModel> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<BridgeCityViewModel>(null, BridgeCityViewModel::class, null)
    }
protected val bridgeOrdersViewModel: BridgeCityViewModel get() = bridgeOrdersViewModelLazy.value
    }
