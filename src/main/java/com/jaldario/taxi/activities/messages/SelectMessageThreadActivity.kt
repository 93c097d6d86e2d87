/*
 * Lets the driver choose between the order's client chat and a plain message, and reports back
 * whether the chosen thread ended with RESULT_OK. The order id and unread count come from
 * newIntent. Each choice starts its screen under one request code, and only a RESULT_OK from it
 * ends this screen with RESULT_OK.
 */
package com.jaldario.taxi.activities.messages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.jaldario.taptaxi.R
import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.AppConfig

/**
 * Picks the thread to write in during an order: the chat with the client (with its unread count)
 * or a message to the dispatcher. A thread closing with RESULT_OK closes this screen with it.
 */
class SelectMessageThreadActivity : AppBaseActivity() {

    companion object {
        private const val EXTRA_ORDER_ID = "order_id"
        private const val EXTRA_UNREAD = "unread_count"
        private const val REQUEST_THREAD = 11

        @JvmStatic
        fun newIntent(context: Context, orderId: Int?, unreadCount: Int): Intent =
            Intent(context, SelectMessageThreadActivity::class.java)
                .putExtra(EXTRA_ORDER_ID, orderId ?: 0)
                .putExtra(EXTRA_UNREAD, unreadCount)
    }

    override fun getLayoutId(): Int =
        if (AppConfig.isNightMode(this)) R.layout.activity_select_thread_message
        else R.layout.activity_select_thread_message_day

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first so that leaving with the back button reports RESULT_CANCELED to the opener.
        setResult(RESULT_CANCELED)
        setToolbarTitle(getString(R.string.Messages))

        val orderId = intent.getIntExtra(EXTRA_ORDER_ID, 0)
        val unread = intent.getIntExtra(EXTRA_UNREAD, 0)

        val count = findViewById<TextView>(R.id.messagesCount)
        count.text = unread.toString()
        // A count of 0 or below hides the badge.
        count.visibility = if (unread > 0) View.VISIBLE else View.GONE

        findViewById<View>(R.id.chat_client).setOnClickListener {
            startActivityForResult(ChatMessageActivity.newIntent(this, orderId), REQUEST_THREAD)
        }
        findViewById<View>(R.id.chat_legacy).setOnClickListener {
            // The plain message screen opens outside bridge mode with 0 as recipient.
            startActivityForResult(ComplexMessageActivity.createIntent(this, false, 0), REQUEST_THREAD)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_THREAD && resultCode == RESULT_OK) {
            // Only the result code is passed up; the child's data intent is dropped.
            setResult(RESULT_OK)
            finish()
        }
    }
}
