package com.jaldario.taxi.bridge.activities

import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.bridge.viewmodel.AuthViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class SettingsBridgeKtActivity: AppBaseActivity()
{
    private val settingsBridgeViewModelLazy: Lazy<AuthViewModel> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<AuthViewModel>(null, AuthViewModel::class, null)
    }
/**
 * Read only after the activity is attached; earlier access would fail while resolving the view
 * model.
 */
protected val settingsBridgeViewModel: AuthViewModel get() = settingsBridgeViewModelLazy.value
    }
