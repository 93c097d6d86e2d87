package com.jaldario.taxi.activities.messages

import androidx.appcompat.app.AppCompatActivity
import app.data.AppDependencies
import org.koin.android.ext.android.inject

/**
 * A pop-up over other apps with its own layout and colours, so it builds on AppCompatActivity.
 */
abstract class NewMessagePushKtActivity : AppCompatActivity() {
    /**
     * The app's settings (the repository), resolved lazily from Koin on first access.
     */
    protected val pushSettings: AppDependencies by inject()
}
