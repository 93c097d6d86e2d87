package com.jaldario.taxi.activities

import android.content.Intent
import android.os.Bundle
import app.taxi.bridge.TaxiBridgeListener
import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.activities.messages.NewMessageActivity
import com.jaldario.taxi.bridge.constants.BridgeDriverActionType
import com.jaldario.taxi.bridge.constants.BridgeOrderState
import com.jaldario.taxi.bridge.data.BridgeMessage
import com.jaldario.taxi.bridge.data.BridgeOrder
import com.jaldario.taxi.bridge.data.DesiredCity
import com.jaldario.taxi.bridge.data.HomeCity
import com.jaldario.taxi.bridge.services.BridgeInnerService
import com.jaldario.taxi.bridge.services.BridgeOuterService
import com.jaldario.taxi.bridge.services.BridgeServiceConnection
import com.jaldario.taxi.common.AppConstants
import com.jaldario.taxi.data.DetailedOrder
import com.jaldario.taxi.services.NewOrdersServiceBase
import com.jaldario.taxi.viewmodel.AuthViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class OrderKtActivity : AppBaseActivity(), TaxiBridgeListener {
    /**
     * The ViewModel is created lazily on first access and survives configuration changes.
     */
    protected val orderViewModel: AuthViewModel by viewModel()

    /** True for an order of the standalone bridge (BridgeOuterService), false inside taxi mode. */
    protected abstract fun isBridgeOrder(): Boolean

    /** Whether the screen shows the order on a map of its own. */
    protected abstract fun isMapAvailable(): Boolean

    /**
     * A bridge order's screen follows its bridge service; the mode is known only after the
     * subclass's onCreate, so the service is bound here.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (intent.getBooleanExtra(AppConstants.isBridgeModeKey, false)) {
            val serviceClass = if (isBridgeOrder()) BridgeOuterService::class.java else BridgeInnerService::class.java
            bridgeConnector.bind(this, this, serviceClass)
        }
    }

    /** The new-order form is on screen, so the orders service does not request it again. */
    protected fun initNewOrderState() {
        NewOrdersServiceBase.getInstance()?.orderFormActive = true
    }

    override fun onBackPressed() {
        onBackPressedOrder()
    }

    /** Back on the order screen: closes it the usual way. */
    open fun onBackPressedOrder() {
        super.onBackPressed()
    }

    /** The bridge service took this screen on: its data (position, orders) can be read now. */
    protected open fun onOrderReady() {
    }

    /** The bridge reports the driver's current order: this offer screen is done. */
    protected open fun onBridgeOrderStateChanged(orderState: BridgeOrderState?, order: BridgeOrder?) {
        finish()
    }

    /** New bridge messages pop up in the message screen. */
    protected open fun onBridgeMessages(messages: Array<BridgeMessage>) {
        if (messages.isNotEmpty()) {
            startActivity(Intent(this, NewMessageActivity::class.java).putExtra(AppConstants.isBridgeModeKey, true))
        }
    }

    override fun getBridgeService(): BridgeServiceConnection = bridgeConnector

    override fun close() {
        bridgeConnector.release()
    }

    override fun onSubscribed() {
        onOrderReady()
    }

    override fun onOrderStateChanged(orderState: BridgeOrderState?, order: BridgeOrder?) {
        runOnUiThread { onBridgeOrderStateChanged(orderState, order) }
    }

    override fun onConnected() {
    }

    override fun onStringsLoaded(locale: String?, strings: MutableMap<String, String>?, isSuccess: Boolean) {
    }

    override fun onDisconnected() {
    }

    override fun onRouteUpdated(desiredCity: DesiredCity?, homeCity: HomeCity?, success: Boolean) {
    }

    override fun onRefresh() {
    }

    override fun onOrdersLoaded(orders: Array<BridgeOrder>, orderType: DetailedOrder.OrderType) {
    }

    override fun onRoutePlanned(desiredCity: DesiredCity?, homeCity: HomeCity?, success: Boolean) {
    }

    override fun onMessagesReceived(messages: Array<BridgeMessage>) {
        runOnUiThread { onBridgeMessages(messages) }
    }

    override fun onOnlineChanged(online: Boolean) {
    }

    override fun onDriverActionFailed(driverAction: BridgeDriverActionType, errorCode: String?) {
    }
}
