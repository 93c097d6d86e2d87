package com.jaldario.taxi.activities.messages

import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.bridge.constants.BridgeOrderState
import com.jaldario.taxi.bridge.data.BridgeMessage
import com.jaldario.taxi.bridge.data.BridgeOrder
import com.jaldario.taxi.bridge.services.BridgeServiceConnection

/**
 * The bridge callbacks of the message pop-up, called by the bridge connection.
 */
abstract class NewMessageKtActivity : AppBaseActivity() {

    private val bridgeLink = object : MessageBridgeLink() {
        override fun onRefresh() = this@NewMessageKtActivity.onBridgeMessagesChanged()
        override fun onMessagesReceived(messages: Array<BridgeMessage>?) {
            if (messages != null) this@NewMessageKtActivity.onMessagesReceived(messages)
        }
        override fun onDisconnected() = this@NewMessageKtActivity.onBridgeDisconnected()
        override fun onOrderState(orderState: BridgeOrderState?, order: BridgeOrder?) {
            if (orderState != null && order != null) this@NewMessageKtActivity.onOrderStateChanged(orderState, order)
        }
    }

    /** The connection to the bridge service, bound by registerBroadcastReceivers. */
    @JvmField
    protected val bridgeConnector: BridgeServiceConnection = bridgeLink.bridgeService

    /** The bridge state as last reported: connection and current order. */
    protected fun getBridgeInfo(): MessageBridgeLink = bridgeLink

    /** Subscribes the screen to the bridge service's updates (messages, order state). */
    protected fun registerBroadcastReceivers() {
        bridgeLink.bind(this)
    }

    override fun onDestroy() {
        bridgeLink.close()
        super.onDestroy()
    }

    protected abstract fun isBridgeActive(): Boolean

    protected abstract fun shouldShowBanner(): Boolean

    protected abstract fun onBridgeMessagesChanged()

    protected abstract fun onMessagesReceived(msgs: Array<BridgeMessage>)

    protected abstract fun onBridgeDisconnected()

    protected abstract fun onOrderStateChanged(state: BridgeOrderState, order: BridgeOrder)
}
