package com.jaldario.taxi.bridge.activities

import android.os.Bundle
import app.data.AppDependencies
import com.jaldario.taxi.AppBaseActivity
import org.koin.android.ext.android.inject

abstract class MainMenuBridgeKtActivity : AppBaseActivity() {
    /**
     * The bridge account settings (the repository), resolved lazily from Koin on first access.
     */
    protected val bridgeConfig: AppDependencies by inject()

    /** The text scale factor for the menu buttons (null: none). */
    @JvmField
    protected var buttonStyle: Float? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        buttonStyle = adapterCallback
    }
}
