/*
 * Shows the client-chat messages of one order and sends the driver's answers into that chat. The
 * order id comes from newIntent. onResume and each send call reload, which marks the client chat
 * read in NetworkService's message store and rebuilds the list adapter from the store's
 * client-chat messages for that order. Typing updates a length counter against the limit that send
 * enforces.
 */
package com.jaldario.taxi.activities.messages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import com.jaldario.taptaxi.R
import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.AppConfig
import com.jaldario.taxi.net.packets.MessagePacket
import com.jaldario.taxi.services.NetworkService
import com.jaldario.taxi.ui.MessageAdapter

/**
 * Chat with the client of one order: the client-chat messages stored for the order, and a field
 * to answer. Opening the screen marks the client chat read.
 */
class ChatMessageActivity : AppBaseActivity() {

    companion object {
        private const val EXTRA_ORDER_ID = "order_id"
        /**
         * The counter shows the untrimmed length, while send checks the trimmed one: "  hi  "
         * shows 6/255 but sends "hi".
         */
        private const val MAX_LENGTH = 255

        @JvmStatic
        fun newIntent(context: Context, orderId: Int): Intent =
            Intent(context, ChatMessageActivity::class.java).putExtra(EXTRA_ORDER_ID, orderId)
    }

    private var orderId = 0
    private lateinit var list: ListView
    private lateinit var messageText: EditText
    private lateinit var textLength: TextView

    override fun getLayoutId(): Int =
        if (AppConfig.isNightMode(this)) R.layout.activity_chat_message else R.layout.activity_chat_message_day

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 0 when the extra is missing; reload then shows every client-chat message, not just one
        // order's.
        orderId = intent.getIntExtra(EXTRA_ORDER_ID, 0)

        list = findViewById(R.id.list_history)
        messageText = findViewById(R.id.messageText)
        textLength = findViewById(R.id.textLength)
        messageText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = showLength()
        })
        // Sets the counter for the initial text, since the watcher fires only on later changes.
        showLength()
        findViewById<ImageView>(R.id.send).setOnClickListener { send() }
    }

    override fun onResume() {
        super.onResume()
        reload()
    }

    private fun showLength() {
        textLength.text = "${messageText.text?.length ?: 0}/$MAX_LENGTH"
    }

    private fun reload() {
        val store = NetworkService.getInstance().messageStore
        // Runs on every resume and after every send, so messages that arrive while the screen is
        // open count as read once it reloads.
        store.markClientChatRead()
        val messages = store.messages.filter { it.isClientChat && (orderId == 0 || it.chatId == orderId) }
        list.adapter = MessageAdapter(this, messages, adapterCallback)
    }

    private fun send() {
        val text = messageText.text?.toString()?.trim().orEmpty()
        // Empty or over-long input is dropped silently and stays in the field.
        if (text.isEmpty() || text.length > MAX_LENGTH) return
        val service = NetworkService.getInstance()
        // Offline, the text stays in the field and nothing is stored, so the driver can retry.
        if (!service.isOnline) {
            Toast.makeText(this, getString(R.string.Message_was_not_sent, ""), Toast.LENGTH_LONG).show()
            return
        }
        // The answer goes back into the order's client chat; it is kept in the store so it shows
        // in the thread.
        val packet = MessagePacket(0, 0, text, 0).apply {
            clientChat = true
            chatId = orderId
            isRead(true)
            setShown(true)
        }
        service.sendOutgoingMessage(packet)
        service.messageStore.addMessage(packet)
        // Clearing the field also fires the watcher, so the counter returns to 0/255.
        messageText.setText("")
        reload()
    }
}
