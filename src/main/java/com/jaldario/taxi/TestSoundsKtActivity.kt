package com.jaldario.taxi

import app.data.AppDependencies
import org.koin.android.ext.android.inject

abstract class TestSoundsKtActivity : AppBaseActivity() {
    /**
     * The app's settings (the repository), resolved lazily from Koin on first access.
     */
    protected val settings: AppDependencies by inject()
}
