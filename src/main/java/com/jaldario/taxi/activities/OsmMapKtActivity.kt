package com.jaldario.taxi.activities

import app.data.AppDependencies
import app.location.GpsTracker
import com.jaldario.taxi.AppBaseActivity
import org.koin.android.ext.android.inject

abstract class OsmMapKtActivity : AppBaseActivity() {
    /**
     * The app's settings (the repository), resolved lazily from Koin on first access.
     */
    protected val settings: AppDependencies by inject()

    /**
     * The device's own GPS while the screen is resumed and [useDeviceGps] is on; null otherwise.
     */
    @JvmField
    protected var gpsTracker: GpsTracker? = null

    override fun onResume() {
        super.onResume()
        if (useDeviceGps() && gpsTracker == null) {
            // Fixes stay valid for 25 s; mock locations are not accepted.
            gpsTracker = GpsTracker(this, 25000L, true) { true }
        }
    }

    override fun onPause() {
        gpsTracker?.stop()
        gpsTracker = null
        super.onPause()
    }
}
