/*
 * Base for the message history screens. It injects the account, binds a MessageBridgeLink when
 * created and closes it when destroyed, and turns the link's callbacks into abstract hooks for a
 * subclass. A refresh leads to reload and a reset to onBridgeReset. Messages are passed on only
 * when not null, and an order state only when both state and order are not null.
 */
package com.jaldario.taxi.activities.messages

import android.os.Bundle
import app.data.AppDependencies
import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.bridge.constants.BridgeOrderState
import com.jaldario.taxi.bridge.data.BridgeMessage
import com.jaldario.taxi.bridge.data.BridgeOrder
import com.jaldario.taxi.bridge.services.BridgeServiceConnection
import org.koin.android.ext.android.inject

abstract class MessageHistoryKtActivity : AppBaseActivity() {
    /**
     * The driver's account (the repository), resolved lazily from Koin on first access.
     */
    protected val currentAccount: AppDependencies by inject()

    /**
     * Built with the screen, so its connection object exists before bind is called in onCreate and
     * bridgeSession can refer to it from the start.
     */
    private val bridgeLink = object : MessageBridgeLink() {
        override fun onRefresh() = this@MessageHistoryKtActivity.reload()
        override fun onMessagesReceived(messages: Array<BridgeMessage>?) {
            if (messages != null) this@MessageHistoryKtActivity.onMessagesReceived(messages)
        }
        override fun onReset() = this@MessageHistoryKtActivity.onBridgeReset()
        override fun onOrderState(orderState: BridgeOrderState?, order: BridgeOrder?) {
            if (orderState != null && order != null) this@MessageHistoryKtActivity.onOrderState(orderState, order)
        }
    }

    /** The bridge session (service connection) whose history bridge mode shows. */
    @JvmField
    protected val bridgeSession: BridgeServiceConnection = bridgeLink.bridgeService

    /** The text scale factor for the message list (null: none). */
    @JvmField
    protected var adapterSettings: Float? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the base screen's adapterCallback once, after super.onCreate has run.
        adapterSettings = adapterCallback
        bridgeLink.bind(this)
    }

    override fun onDestroy() {
        // Releasing the connection here pairs with the bind in onCreate and comes before the base
        // class's own teardown.
        bridgeLink.close()
        super.onDestroy()
    }

    /** Loads the history again. */
    protected abstract fun reload()

    protected abstract fun isBridgeConnected(): Boolean

    protected abstract fun onMessagesReceived(messages: Array<BridgeMessage>)

    protected abstract fun onBridgeReset()

    protected abstract fun onOrderState(state: BridgeOrderState, order: BridgeOrder)
}
