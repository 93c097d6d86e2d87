package com.jaldario.taxi.activities

import android.os.Bundle
import com.jaldario.taptaxi.R
import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.data.DetailedParking
import com.jaldario.taxi.ui.DialogParams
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

    /** The text scale factor for the parking tiles (null: none), set in onCreate. */
    @JvmField
    protected var parkingButtonStyle: Float? = null

    /**
     * Lists the parking groups other than [current], in map order; the chosen row's index comes
     * back to onDialogButtonClick with [dialogId], Cancel as BUTTON_NEGATIVE.
     */
    protected fun showGroupDialog(dialogId: Int, groups: LinkedHashMap<String, ArrayList<DetailedParking>>, current: String?) {
        val params = DialogParams().setNegativeButton(getString(R.string.Cancel))
        params.setItems(ArrayList(groups.keys.filter { it != current }))
        showCustomDialog(dialogId, params)
    }

    /** Tells the driver that the registration is complete; dialog 0 needs no answer. */
    protected open fun onRegistered() {
        showMessageDialog(0, getString(R.string.Registration_completed), getString(R.string.Registration_completed_text))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parkingButtonStyle = adapterCallback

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
