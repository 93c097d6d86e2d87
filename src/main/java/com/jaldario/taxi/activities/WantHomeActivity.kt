package com.jaldario.taxi.activities

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jaldario.taptaxi.R
import com.jaldario.taxi.AppConfig
import com.jaldario.taxi.fragments.ParkingsWantHomeFragment

/**
 * Hosts [ParkingsWantHomeFragment], where the driver picks the parkings of the "want home"
 * option; the fragment sets the result and finishes this activity once the choice is sent.
 */
class WantHomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(if (AppConfig.isNightMode(this)) R.layout.activity_want_home else R.layout.activity_want_home_day)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, ParkingsWantHomeFragment())
                .commit()
        }
    }

    /** Neither a new choice nor earlier home parkings: the option is left off. */
    fun onNothingSelected() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
