/*
 * Base order-state screen that gives subclasses an OrderStateViewModel through
 * bridgeOrderStateViewModel; Koin resolves it on the first read, under a lock, and every later
 * read returns that instance.
 */
package com.jaldario.taxi.bridge.activities

import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.bridge.viewmodel.OrderStateViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class BridgeOrderStateKtActivity: AppBaseActivity()
{
    private val bridgeOrderStateViewModelLazy: Lazy<OrderStateViewModel> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<OrderStateViewModel>()
    }
protected val bridgeOrderStateViewModel: OrderStateViewModel get() = bridgeOrderStateViewModelLazy.value
    }
