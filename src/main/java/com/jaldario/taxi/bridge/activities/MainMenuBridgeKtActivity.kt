package com.jaldario.taxi.bridge.activities

import android.content.Intent
import android.os.Bundle
import app.data.AppDependencies
import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.bridge.services.BridgeOuterService
import com.jaldario.taxi.bridge.services.BridgeServiceConnection
import org.koin.android.ext.android.inject

abstract class MainMenuBridgeKtActivity : AppBaseActivity() {
    /**
     * The bridge account settings (the repository), resolved lazily from Koin on first access.
     */
    protected val bridgeConfig: AppDependencies by inject()

    /** The text scale factor for the menu buttons (null: none). */
    @JvmField
    protected var buttonStyle: Float? = null

    /** The connection to the outer bridge service, bound while the menu lives. */
    @JvmField
    protected val bridgeService = BridgeServiceConnection()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        buttonStyle = adapterCallback
        bridgeService.bindToIntent(this, Intent(this, BridgeOuterService::class.java))
    }

    override fun onDestroy() {
        bridgeService.release()
        super.onDestroy()
    }
}
