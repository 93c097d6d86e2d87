package com.jaldario.taxi.activities

import androidx.appcompat.app.AppCompatActivity
import app.data.AppDependencies
import org.koin.android.ext.android.inject

/**
 * The entry screen sets its own content and handles its own permissions, so it builds on
 * AppCompatActivity rather than AppBaseActivity.
 */
abstract class SplashKtActivity : AppCompatActivity() {
    /**
     * The app's settings (the repository), resolved lazily from Koin on first access.
     */
    protected val settings: AppDependencies by inject()
}
