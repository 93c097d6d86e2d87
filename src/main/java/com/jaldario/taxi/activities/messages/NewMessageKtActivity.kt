package com.jaldario.taxi.activities.messages

import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.bridge.constants.BridgeOrderState
import com.jaldario.taxi.bridge.data.BridgeMessage
import com.jaldario.taxi.bridge.data.BridgeOrder

/**
 * The bridge callbacks of the message pop-up, called by the bridge connection.
 */
abstract class NewMessageKtActivity : AppBaseActivity() {

    protected abstract fun isBridgeActive(): Boolean

    protected abstract fun shouldShowBanner(): Boolean

    protected abstract fun onBridgeMessagesChanged()

    protected abstract fun onMessagesReceived(msgs: Array<BridgeMessage>)

    protected abstract fun onBridgeDisconnected()

    protected abstract fun onOrderStateChanged(state: BridgeOrderState, order: BridgeOrder)
}
