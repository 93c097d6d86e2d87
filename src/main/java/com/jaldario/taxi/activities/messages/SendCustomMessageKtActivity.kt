package com.jaldario.taxi.activities.messages

import android.os.Bundle
import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.bridge.constants.BridgeOrderState
import com.jaldario.taxi.bridge.data.BridgeMessage
import com.jaldario.taxi.bridge.data.BridgeOrder
import com.jaldario.taxi.bridge.services.BridgeServiceConnection

/**
 * The bridge callbacks of the free-text message screen, called by the bridge connection.
 */
abstract class SendCustomMessageKtActivity : AppBaseActivity() {

    private val bridgeLink = object : MessageBridgeLink() {
        override fun onMessagesReceived(messages: Array<BridgeMessage>?) {
            if (messages != null) this@SendCustomMessageKtActivity.onMessagesReceived(messages)
        }
        override fun onDisconnected() = this@SendCustomMessageKtActivity.onBridgeDisconnected()
        override fun onMessageSent(success: Boolean) = this@SendCustomMessageKtActivity.onSendFinished(success)
        override fun onOrderState(orderState: BridgeOrderState?, order: BridgeOrder?) {
            if (orderState != null && order != null) this@SendCustomMessageKtActivity.onOrderStateChanged(orderState, order)
        }
    }

    /** The connection to the bridge service, bound while the screen exists. */
    @JvmField
    protected val bridgeConnector: BridgeServiceConnection = bridgeLink.bridgeService

    /** The bridge state as last reported: connection and current order. */
    protected fun getBridgeInfo(): MessageBridgeLink = bridgeLink

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bridgeLink.bind(this)
    }

    override fun onDestroy() {
        bridgeLink.close()
        super.onDestroy()
    }

    protected abstract fun isBridgeActive(): Boolean

    protected abstract fun shouldShowBanner(): Boolean

    protected abstract fun onMessagesReceived(msgs: Array<BridgeMessage>)

    protected abstract fun onBridgeDisconnected()

    protected abstract fun onOrderStateChanged(state: BridgeOrderState, order: BridgeOrder)

    /** A message sent over the bridge was delivered (true) or failed (false). */
    protected open fun onSendFinished(success: Boolean) {
        hideProgress()
    }
}
