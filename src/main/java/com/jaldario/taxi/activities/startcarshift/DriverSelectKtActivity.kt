package com.jaldario.taxi.activities.startcarshift

import android.os.Bundle
import app.data.AppDependencies
import com.jaldario.taxi.AppBaseActivity
import org.koin.android.ext.android.inject

abstract class DriverSelectKtActivity : AppBaseActivity() {
    /**
     * The driver's account (the repository), resolved lazily from Koin on first access.
     */
    protected val account: AppDependencies by inject()

    /** The text scale factor for the drivers list (null: none). */
    @JvmField
    protected var adapterSettings: Float? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapterSettings = adapterCallback
    }
}
