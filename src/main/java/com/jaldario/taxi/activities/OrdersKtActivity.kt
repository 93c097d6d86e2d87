/*
 * Base for order screens: it adds a ServiceStateViewModel, taken from Koin, to AppBaseActivity.
 */
package com.jaldario.taxi.activities

import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.viewmodel.ServiceStateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class OrdersKtActivity : AppBaseActivity() {

    /**
     * Koin resolves this lazily on first access, scoped to this activity.
     */
    protected val ordersViewModel by viewModel<ServiceStateViewModel>()
}
