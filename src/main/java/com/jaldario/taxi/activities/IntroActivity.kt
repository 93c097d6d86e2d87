package com.jaldario.taxi.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.widget.Toast
import app.data.AppDependencies
import com.jaldario.db.TaxiPreferences
import com.jaldario.log.LogWriter
import com.jaldario.taptaxi.R
import com.jaldario.taxi.bridge.activities.AuthBridgeActivity
import com.jaldario.taxi.bridge.activities.SettingsBridgeActivity
import com.jaldario.taxi.bridge.services.BridgeAbstractService
import com.jaldario.taxi.bridge.services.BridgeAuthorizationErrorCode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject

/**
 * The launcher screen. It opens SplashActivity for a result: "action.enter" means Splash has
 * already opened AuthActivity, which goes on to the loader after the login; "action.enter.bridge"
 * opens the bridge login form (SettingsBridgeActivity, first setup), whose saved account is
 * authorized here before the loader runs in bridge mode. Any other result (Back on Splash) closes
 * the app.
 */
class IntroActivity : AppCompatActivity() {

    private val repository: AppDependencies by inject()
    private val disposables = CompositeDisposable()

    companion object {
        private const val REQUEST_SPLASH = 1
        private const val REQUEST_BRIDGE_LOGIN = 2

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
        if (requestCode == REQUEST_SPLASH && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getBooleanExtra("action.enter.bridge", false)) {
                LogWriter.info("IntroActivity: вход в Мост, форма входа")
                startActivityForResult(Intent(this, SettingsBridgeActivity::class.java), REQUEST_BRIDGE_LOGIN)
                return
            } else if (data.getBooleanExtra("action.enter", false)) {
                // SplashActivity has opened AuthActivity itself.
                LogWriter.info("IntroActivity: вход в такси, открыт экран авторизации")
            }
        } else if (requestCode == REQUEST_BRIDGE_LOGIN && resultCode == Activity.RESULT_OK) {
            authorizeBridge()
            return
        }
        finish()
    }

    /** The bridge authorization of the saved account; the loader runs on its session, a refusal reopens the form. */
    private fun authorizeBridge() {
        disposables.add(BridgeAbstractService.authorize(repository)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess) {
                    repository.setTaxiPrimary(TaxiPreferences.TYPE_SECOND)
                    startActivity(LoadActivity.newIntent(this, true))
                    finish()
                } else {
                    val refusal = BridgeAuthorizationErrorCode.getByName(response.errorCode)
                    Toast.makeText(this, refusal?.toString(this) ?: response.bae.buildMessage(this, false),
                        Toast.LENGTH_LONG).show()
                    startActivityForResult(Intent(this, AuthBridgeActivity::class.java)
                        .putExtra("request_code", 2026).putExtra("wrongPassword", true), REQUEST_BRIDGE_LOGIN)
                }
            }, {
                Toast.makeText(this, R.string.No_connection_to_the_server, Toast.LENGTH_LONG).show()
                finish()
            }))
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
