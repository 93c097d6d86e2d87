package com.jaldario.taxi.activities

import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.viewmodel.AuthViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class OrderKtActivity : AppBaseActivity() {
    /**
     * The ViewModel is created lazily on first access and survives configuration changes.
     */
    protected val orderViewModel: AuthViewModel by viewModel()
}
