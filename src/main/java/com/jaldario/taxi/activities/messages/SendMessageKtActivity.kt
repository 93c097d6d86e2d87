package com.jaldario.taxi.activities.messages

import android.os.Bundle
import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.bridge.constants.BridgeOrderState
import com.jaldario.taxi.bridge.data.BridgeMessage
import com.jaldario.taxi.bridge.data.BridgeOrder

/**
 * The bridge callbacks of the canned message screen, called by the bridge connection.
 */
abstract class SendMessageKtActivity : AppBaseActivity() {

    /** The text scale factor for the message list (null: none). */
    @JvmField
    protected var compactMode: Float? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compactMode = adapterCallback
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
