package com.jaldario.taxi.activities

import android.os.Bundle
import app.taxi.bridge.TaxiBridgeListener
import com.jaldario.taptaxi.R
import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.bridge.constants.BridgeDriverActionType
import com.jaldario.taxi.bridge.constants.BridgeOrderState
import com.jaldario.taxi.bridge.data.BridgeMessage
import com.jaldario.taxi.bridge.data.BridgeOrder
import com.jaldario.taxi.bridge.data.DesiredCity
import com.jaldario.taxi.bridge.data.HomeCity
import com.jaldario.taxi.bridge.services.BridgeInnerService
import com.jaldario.taxi.bridge.services.BridgeServiceConnection
import com.jaldario.taxi.data.DetailedOrder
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
abstract class ParkingsKtActivity : AppBaseActivity(), TaxiBridgeListener {

    protected val parkingsViewModel by viewModel<SessionViewModel>()

    /** The text scale factor for the parking tiles (null: none), set in onCreate. */
    @JvmField
    protected var parkingButtonStyle: Float? = null

    /**
     * The connection to the taxi mode's bridge service (BridgeInnerService); bound only while that
     * service runs, so isBound() tells whether the bridge is on.
     */
    @JvmField
    protected val bridgeState = BridgeServiceConnection()

    /** Shows the shift state in the shift bar: the text and its colour resource. */
    protected abstract fun updateShiftStatus(textResId: Int, color: Int)

    /** The bridge's orders or messages were refreshed: redraw the bridge button. */
    protected abstract fun onBridgeUpdated()

    /** Connection, online state or current order of the bridge changed. */
    abstract fun onBridgeStateChanged()

    protected abstract fun onBridgeOrders(orders: Array<BridgeOrder>, orderType: DetailedOrder.OrderType)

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

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        bridgeState.bind(this, this, BridgeInnerService::class.java)
    }

    override fun onDestroy() {
        close()
        super.onDestroy()
    }

    override fun getBridgeService(): BridgeServiceConnection = bridgeState

    override fun close() {
        bridgeState.release()
    }

    override fun onSubscribed() {
        onBridgeStateChanged()
    }

    override fun onOrderStateChanged(orderState: BridgeOrderState?, order: BridgeOrder?) {
        onBridgeStateChanged()
    }

    override fun onConnected() {
        onBridgeStateChanged()
    }

    override fun onStringsLoaded(locale: String?, strings: MutableMap<String, String>?, isSuccess: Boolean) {
    }

    override fun onDisconnected() {
        onBridgeStateChanged()
    }

    override fun onRouteUpdated(desiredCity: DesiredCity?, homeCity: HomeCity?, success: Boolean) {
    }

    override fun onRefresh() {
        onBridgeUpdated()
    }

    override fun onOrdersLoaded(orders: Array<BridgeOrder>, orderType: DetailedOrder.OrderType) {
        onBridgeOrders(orders, orderType)
    }

    override fun onRoutePlanned(desiredCity: DesiredCity?, homeCity: HomeCity?, success: Boolean) {
    }

    override fun onMessagesReceived(messages: Array<BridgeMessage>) {
        onBridgeUpdated()
    }

    override fun onOnlineChanged(online: Boolean) {
        onBridgeStateChanged()
    }

    override fun onDriverActionFailed(driverAction: BridgeDriverActionType, errorCode: String?) {
    }
}
