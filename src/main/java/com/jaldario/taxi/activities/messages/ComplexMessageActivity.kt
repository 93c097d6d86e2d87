package com.jaldario.taxi.activities.messages

import android.content.Context
import android.content.Intent

/**
 * The free-text message screen as the taximeter, the canned messages and the bridge open it:
 * SendCustomMessageActivity ("to" the recipient, "is_bridge_mode" over the bridge).
 */
class ComplexMessageActivity : SendCustomMessageActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context, bridgeMode: Boolean, recipientId: Int): Intent =
            Intent(context, ComplexMessageActivity::class.java)
                .putExtra("is_bridge_mode", bridgeMode)
                .putExtra("to", recipientId)
    }
}
