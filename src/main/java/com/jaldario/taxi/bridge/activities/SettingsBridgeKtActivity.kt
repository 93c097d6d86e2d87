package com.jaldario.taxi.bridge.activities

import android.content.Intent
import android.os.Bundle
import app.data.AppDependencies
import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.bridge.services.BridgeOuterService
import com.jaldario.taxi.bridge.services.BridgeServiceConnection
import com.jaldario.taxi.bridge.viewmodel.AuthViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class SettingsBridgeKtActivity: AppBaseActivity()
{
    private val settingsBridgeViewModelLazy: Lazy<AuthViewModel> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<AuthViewModel>()
    }
/**
 * Read only after the activity is attached; earlier access would fail while resolving the view
 * model.
 */
protected val settingsBridgeViewModel: AuthViewModel get() = settingsBridgeViewModelLazy.value

    /** The bridge account settings (the repository), resolved lazily from Koin on first access. */
    protected val bridgeConfig: AppDependencies by inject()

    /** False on the first setup, when the form is submitted by itself. */
    protected abstract fun isNotInitialSetup(): Boolean

    /** Makes the credential fields read-only while the bridge service holds them. */
    protected abstract fun lockCredentialFields()

    /** The connection to the outer bridge service, bound while the screen lives. */
    @JvmField
    protected val bridgeService = BridgeServiceConnection()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bridgeService.bindToIntent(this, Intent(this, BridgeOuterService::class.java))
    }

    override fun onDestroy() {
        bridgeService.release()
        super.onDestroy()
    }
    }
