/*
 * Base screen that talks to the taxi bridge service: after creation it starts and binds the inner
 * or outer service and receives the service's listener events. Each event first reaches the
 * abstract hooks a subclass implements, and then every BridgeCallbacks a dialog registered, so the
 * screen reacts before its dialogs. Closing clears those callbacks before the connection is
 * released, so no event reaches a dialog during teardown.
 */
package com.jaldario.taxi.bridge.activities

import android.content.Intent
import androidx.fragment.app.Fragment
import app.taxi.bridge.BridgeCallbacks
import app.taxi.bridge.TaxiBridgeListener
import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.bridge.constants.BridgeDriverActionType
import com.jaldario.taxi.bridge.constants.BridgeOrderState
import com.jaldario.taxi.bridge.data.BridgeMessage
import com.jaldario.taxi.bridge.data.BridgeOrder
import com.jaldario.taxi.bridge.data.DesiredCity
import com.jaldario.taxi.bridge.data.HomeCity
import com.jaldario.taxi.bridge.services.BridgeInnerService
import com.jaldario.taxi.bridge.services.BridgeOuterService
import com.jaldario.taxi.bridge.services.BridgeServiceConnection
import com.jaldario.taxi.bridge.viewmodel.BridgeCityViewModel
import com.jaldario.taxi.common.AppConstants
import com.jaldario.taxi.data.DetailedOrder
import com.jalnevik.sent.soft.strategy.activity.DialogStrategyCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.concurrent.CopyOnWriteArrayList

abstract class BridgeOrdersKtActivity: AppBaseActivity(), TaxiBridgeListener, DialogStrategyCallback
{
    // Resolved from Koin the first time bridgeViewModel is read; the synchronized lazy makes every
    // later read return that same instance.
    private val bridgeOrdersViewModelLazy: Lazy<BridgeCityViewModel> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<BridgeCityViewModel>()
    }
protected val bridgeViewModel: BridgeCityViewModel get() = bridgeOrdersViewModelLazy.value

    /** The text scale factor for the order list (null: none), set in onCreate. */
    @JvmField
    protected var orderItemLayout: Float? = null

    /** The connection to the bridge service of the current mode, bound after onCreate. */
    @JvmField
    protected val bridgeState = BridgeServiceConnection()

    /** Dialogs that follow the bridge events while they are attached. */
    private val extraCallbacks = CopyOnWriteArrayList<BridgeCallbacks>()
    private val attachedFragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Copied once from adapterCallback, after the base setup in super.onCreate has run.
        orderItemLayout = adapterCallback
    }

    /** The mode is known only after the subclass's onCreate, so the service is bound here. */
    override fun onPostCreate(savedInstanceState: android.os.Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Starting the service before binding keeps it running after the binding is released,
        // until the service itself stops.
        val serviceClass = if (isOuterMode()) BridgeOuterService::class.java else BridgeInnerService::class.java
        startService(Intent(this, serviceClass))
        bridgeState.bind(this, this, serviceClass)
    }

    override fun onDestroy() {
        // Clears the dialog callbacks and releases the connection before the base teardown runs.
        close()
        super.onDestroy()
    }

    /** True for the standalone bridge login, false inside the taxi mode. */
    protected abstract fun isOuterMode(): Boolean

    /** Connection, online state or account changed: redraw and act on the new state. */
    abstract fun onBridgeStateChanged()

    abstract fun onOrdersReceived(order: Array<BridgeOrder>, ot: DetailedOrder.OrderType)

    /** The answer to setDesiredCity. */
    protected abstract fun onDesiredCitySaved(desiredCity: DesiredCity?, lastCity: HomeCity?, success: Boolean)

    protected abstract fun onCitiesUpdated(desiredCity: DesiredCity?, lastCity: HomeCity?, success: Boolean)

    protected abstract fun onBridgeDisconnected()

    /** The driver agreed to work in the inner bridge: the service starts serving this driver. */
    protected fun enterBridge() {
        // Starts the inner service even if the outer one was chosen in onPostCreate, then calls
        // notifyReady on the already bound connection.
        startService(Intent(this, BridgeInnerService::class.java))
        bridgeState.notifyReady()
    }

    override fun getBridgeService(): BridgeServiceConnection = bridgeState

    override fun close() {
        // Emptied first so events still arriving while the connection is released reach no dialog.
        extraCallbacks.clear()
        bridgeState.release()
    }

    fun registerCallbacks(callbacks: BridgeCallbacks) {
        // The contains check keeps a dialog from being called twice per event; the copy-on-write
        // list lets a dialog register or unregister inside a dispatch loop, because each loop
        // walks a snapshot.
        if (!extraCallbacks.contains(callbacks)) extraCallbacks.add(callbacks)
    }

    fun unregisterCallbacks(callbacks: BridgeCallbacks) {
        extraCallbacks.remove(callbacks)
    }

    override fun attachFragment(kind: Fragment) {
        if (!attachedFragments.contains(kind)) attachedFragments.add(kind)
    }

    override fun detachFragment(kind: Fragment) {
        attachedFragments.remove(kind)
    }

    override fun onSubscribed() {
        onBridgeStateChanged()
    }

    override fun onOrderStateChanged(orderState: BridgeOrderState?, order: BridgeOrder?) {
        onBridgeStateChanged()
        // The driver's own order, from the confirmation on: its state screen runs it.
        if (orderState != null && order != null && orderState.id >= BridgeOrderState.DRIVER_CONFIRM.id) {
            // Example: a null order, or a state whose id is below DRIVER_CONFIRM.id, only redraws;
            // from DRIVER_CONFIRM on, the state screen opens, and SINGLE_TOP hands the order to it
            // through onNewIntent when it is already on top instead of stacking a second copy.
            startActivity(Intent(this, BridgeOrderStateActivity::class.java)
                    .putExtra(AppConstants.orderKey, order)
                    .putExtra(AppConstants.orderStateKey, orderState)
                    .putExtra(BridgeOrderStateActivity.EXTRA_SINGLE_BRIDGE, isOuterMode())
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }
    }

    override fun onConnected() {
        // The screen redraws before the dialogs hear of the connection.
        onBridgeStateChanged()
        for (callbacks in extraCallbacks) callbacks.onConnected()
    }

    override fun onStringsLoaded(locale: String?, strings: MutableMap<String, String>?, isSuccess: Boolean) {
        for (callbacks in extraCallbacks) callbacks.onStringsLoaded(locale, strings, isSuccess)
    }

    override fun onDisconnected() {
        // Unlike the other state events, this goes to onBridgeDisconnected, not
        // onBridgeStateChanged.
        onBridgeDisconnected()
        for (callbacks in extraCallbacks) callbacks.onDisconnected()
    }

    override fun onRouteUpdated(desiredCity: DesiredCity?, homeCity: HomeCity?, success: Boolean) {
        // The view model is told first, so it has seen the result before the subclass hook and the
        // dialogs run.
        bridgeViewModel.onDesiredCitySaved(desiredCity, success)
        onDesiredCitySaved(desiredCity, homeCity, success)
        for (callbacks in extraCallbacks) callbacks.onRouteUpdated(desiredCity, homeCity, success)
    }

    override fun onRefresh() {
        // Refresh, strings, messages and failed driver actions go only to the dialogs; the screen
        // itself has no hook for them.
        for (callbacks in extraCallbacks) callbacks.onRefresh()
    }

    override fun onOrdersLoaded(orders: Array<BridgeOrder>, orderType: DetailedOrder.OrderType) {
        // The subclass gets the orders before any dialog, with the same array and type.
        onOrdersReceived(orders, orderType)
        for (callbacks in extraCallbacks) callbacks.onOrdersLoaded(orders, orderType)
    }

    override fun onRoutePlanned(desiredCity: DesiredCity?, homeCity: HomeCity?, success: Boolean) {
        // A planned route goes to onCitiesUpdated, whereas an updated route goes to
        // onDesiredCitySaved.
        onCitiesUpdated(desiredCity, homeCity, success)
        for (callbacks in extraCallbacks) callbacks.onRoutePlanned(desiredCity, homeCity, success)
    }

    override fun onMessagesReceived(messages: Array<BridgeMessage>) {
        for (callbacks in extraCallbacks) callbacks.onMessagesReceived(messages)
    }

    override fun onOnlineChanged(online: Boolean) {
        onBridgeStateChanged()
        for (callbacks in extraCallbacks) callbacks.onOnlineChanged(online)
    }

    override fun onDriverActionFailed(driverAction: BridgeDriverActionType, errorCode: String?) {
        for (callbacks in extraCallbacks) callbacks.onDriverActionFailed(driverAction, errorCode)
    }
    }
