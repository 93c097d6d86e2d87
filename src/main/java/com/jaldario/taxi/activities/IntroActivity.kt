package com.jaldario.taxi.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jaldario.log.LogWriter

/**
 * The launcher screen. It opens SplashActivity for a result: "action.enter" means Splash has
 * already opened AuthActivity, which goes on to the loader after the login; "action.enter.bridge"
 * goes straight to the loader in bridge mode. Any other result (Back on Splash) closes the app.
 */
class IntroActivity : AppCompatActivity() {

    companion object {
        private const val REQUEST_SPLASH = 1

        /** Set when the screen is opened from a work mode being left, not by the launcher. */
        private const val EXTRA_FROM_BRIDGE = "intro.from.bridge"

        /**
         * The intro after a work mode is left: from the bridge (isBridge = true, "leave bridge")
         * Splash is routed to the taxi login, from the taxi screens ("go to the bridge") to the
         * bridge login.
         */
        @JvmStatic
        fun newIntent(context: Context, isBridge: Boolean): Intent {
            return Intent(context, IntroActivity::class.java)
                .putExtra(EXTRA_FROM_BRIDGE, isBridge)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation Splash is already open and its result comes back here.
        if (savedInstanceState == null) {
            val splashIntent = Intent(this, SplashActivity::class.java)
            if (intent.hasExtra(EXTRA_FROM_BRIDGE)) {
                splashIntent.putExtra(
                    SplashActivity.EXTRA_SWITCH_ROUTER,
                    if (intent.getBooleanExtra(EXTRA_FROM_BRIDGE, false)) SplashActivity.SplashRoute.ROUTE_ENTER
                    else SplashActivity.SplashRoute.ROUTE_ENTER_BRIDGE
                )
            }
            startActivityForResult(splashIntent, REQUEST_SPLASH)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_SPLASH) return
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (data.getBooleanExtra("action.enter.bridge", false)) {
                LogWriter.info("IntroActivity: вход в Мост, запускаем загрузку")
                startActivity(LoadActivity.newIntent(this, true))
            } else if (data.getBooleanExtra("action.enter", false)) {
                // SplashActivity has opened AuthActivity itself.
                LogWriter.info("IntroActivity: вход в такси, открыт экран авторизации")
            }
        }
        finish()
    }
}
