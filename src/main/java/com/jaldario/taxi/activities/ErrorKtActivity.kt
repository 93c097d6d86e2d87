package com.jaldario.taxi.activities

import app.data.AppDependencies
import com.jaldario.taxi.AppBaseActivity
import org.koin.android.ext.android.inject

abstract class ErrorKtActivity : AppBaseActivity() {
    /**
     * The app's settings (the repository), resolved lazily from Koin on first access.
     */
    protected val settings: AppDependencies by inject()

    /** Shows the screen in its "report is being sent" state. */
    protected abstract fun showSendingState()

    /** Whether the call sign is shown as a number in the report. */
    protected abstract fun usesNumericCityId(): Boolean
}
