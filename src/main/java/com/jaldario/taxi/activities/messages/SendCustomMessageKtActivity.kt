package com.jaldario.taxi.activities.messages

import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.bridge.constants.BridgeOrderState
import com.jaldario.taxi.bridge.data.BridgeMessage
import com.jaldario.taxi.bridge.data.BridgeOrder

/**
 * The bridge callbacks of the free-text message screen, called by the bridge connection.
 */
abstract class SendCustomMessageKtActivity : AppBaseActivity() {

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
