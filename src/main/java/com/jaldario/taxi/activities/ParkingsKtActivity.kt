package com.jaldario.taxi.activities

import android.os.Bundle
import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.viewmodel.SessionViewModel
import events.EventBus
import app.events.RegistrationEvent
import events.RegistrationSuccess
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * onRegistered runs on the main thread, only for a registered success event while the policy check
 * reports expiry.
 */
abstract class ParkingsKtActivity : AppBaseActivity() {

    protected val parkingsViewModel by viewModel<SessionViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // React on the main thread to a successful registration while the stored time has expired
        disposeBag?.add(
            EventBus.poster.observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event: RegistrationEvent ->
                    if (event is RegistrationSuccess && event.isRegistered() && parkingsViewModel.isPolicyExpired()) {
                        // The time is stored before onRegistered runs, so that callback already
                        // sees the updated value.
                        parkingsViewModel.saveCurrentTime()
                        onRegistered()
                    }
                }
        )
    }
}
