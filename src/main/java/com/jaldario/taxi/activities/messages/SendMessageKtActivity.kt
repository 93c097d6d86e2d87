package com.jaldario.taxi.activities.messages

import android.os.Bundle
import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.bridge.constants.BridgeOrderState
import com.jaldario.taxi.bridge.data.BridgeMessage
import com.jaldario.taxi.bridge.data.BridgeOrder
import com.jaldario.taxi.bridge.services.BridgeServiceConnection

/**
 * The bridge callbacks of the canned message screen, called by the bridge connection.
 */
abstract class SendMessageKtActivity : AppBaseActivity() {

    private val bridgeLink = object : MessageBridgeLink() {
        override fun onMessagesReceived(messages: Array<BridgeMessage>?) {
            if (messages != null) this@SendMessageKtActivity.onBridgeMessagesUpdated(messages)
        }
        override fun onDisconnected() = this@SendMessageKtActivity.onBridgeDisconnected()
        override fun onMessageSent(success: Boolean) = this@SendMessageKtActivity.onSendFinished(success)
        override fun onOrderState(orderState: BridgeOrderState?, order: BridgeOrder?) {
            if (orderState != null && order != null) this@SendMessageKtActivity.onBridgeOrderUpdated(orderState, order)
        }
    }

    /** The connection to the bridge service, bound while the screen exists. */
    @JvmField
    protected val bridgeConnector: BridgeServiceConnection = bridgeLink.bridgeService

    /** The driver's bridge order as last reported (id -999 when there is none). */
    protected fun getCurrentOrder(): MessageBridgeLink = bridgeLink

    /** The text scale factor for the message list (null: none). */
    @JvmField
    protected var compactMode: Float? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compactMode = adapterCallback
        bridgeLink.bind(this)
    }

    override fun onDestroy() {
        bridgeLink.close()
        super.onDestroy()
    }

    protected abstract fun hasActiveOrder(): Boolean

    protected abstract fun onBridgeDisconnected()

    protected abstract fun onBridgeOrderUpdated(state: BridgeOrderState, order: BridgeOrder)

    protected abstract fun onBridgeMessagesUpdated(messages: Array<BridgeMessage>)

    /** A message sent over the bridge was delivered (true) or failed (false). */
    protected open fun onSendFinished(ok: Boolean) {
        hideProgress()
    }
}
