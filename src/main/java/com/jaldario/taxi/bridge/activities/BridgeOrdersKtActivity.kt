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
        getViewModel<BridgeCityViewModel>()
    }
protected val bridgeViewModel: BridgeCityViewModel get() = bridgeOrdersViewModelLazy.value

    /** The text scale factor for the order list (null: none), set in onCreate. */
    @JvmField
    protected var orderItemLayout: Float? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        orderItemLayout = adapterCallback
    }

    /** True for the standalone bridge login, false inside the taxi mode. */
    protected abstract fun isOuterMode(): Boolean
    }
