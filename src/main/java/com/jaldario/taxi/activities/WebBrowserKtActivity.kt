package com.jaldario.taxi.activities

import app.data.AppDependencies
import com.jaldario.taxi.AppBaseActivity
import org.koin.android.ext.android.inject

abstract class WebBrowserKtActivity : AppBaseActivity() {
    /**
     * The app's settings (the repository), resolved lazily from Koin on first access.
     */
    protected val appSettings: AppDependencies by inject()

    /** Whether the page is the drivers' portal rather than a given URL. */
    protected abstract fun isPortalMode(): Boolean
}
