package com.jaldario.taxi.activities

import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.bridge.data.BridgeMessage
import com.jaldario.taxi.services.NetworkService
import com.jaldario.taxi.utils.intents.ChooserItem
import com.jaldario.taxi.viewmodel.ProfileViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class TaximeterKtActivity : AppBaseActivity() {
    /**
     * The driver's session; the view model is created lazily and survives configuration changes.
     */
    protected val session: ProfileViewModel by viewModel()

    protected abstract fun shouldUseCustomTitle(): Boolean

    protected abstract fun useAlarmSound(): Boolean

    protected abstract fun resetSession()

    protected abstract fun openChatActivity()

    /** The count of unread client chat messages changed (NetworkService, while the screen is in front). */
    protected abstract fun onChatCountChanged(count: Int)

    protected abstract fun onBridgeMessages(messages: Array<BridgeMessage>)

    /** A navigator was picked in the map chooser. */
    abstract fun onNavigatorSelected(navigator: ChooserItem, rememberChoice: Boolean)

    override fun onMapChosen(chooserItem: ChooserItem, rememberChoice: Boolean) {
        super.onMapChosen(chooserItem, rememberChoice)
        onNavigatorSelected(chooserItem, rememberChoice)
    }

    override fun onResume() {
        super.onResume()
        NetworkService.getInstance().setClientChatsListener { onChatCountChanged(it) }
    }

    override fun onPause() {
        NetworkService.getInstance().setClientChatsListener(null)
        super.onPause()
    }

    /** Redraws the screen from the taximeter state. */
    protected open fun onRefreshUi() {
    }

    /** A dialog of this screen was cancelled. */
    open fun onDialogCancelled(dialogId: Int) {
    }

    /** A list item of a dialog of this screen was chosen. */
    open fun onDialogItemClick(dialogId: Int, itemIndex: Int, itemId: Int) {
    }
}
