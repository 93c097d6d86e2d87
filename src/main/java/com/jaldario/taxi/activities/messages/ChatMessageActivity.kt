package com.jaldario.taxi.activities.messages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.Message
import com.jaldario.taptaxi.R
import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.AppConfig
import com.jaldario.taxi.net.packets.MessagePacket
import com.jaldario.taxi.services.NetworkService
import java.text.DateFormat
import java.util.Date

/**
 * Chat with the client of one order: the client-chat messages stored for the order, and a field
 * to answer. Opening the screen marks the client chat read.
 */
class ChatMessageActivity : AppBaseActivity() {

    companion object {
        private const val EXTRA_ORDER_ID = "order_id"
        private const val MAX_LENGTH = 255

        @JvmStatic
        fun newIntent(context: Context, orderId: Int): Intent =
            Intent(context, ChatMessageActivity::class.java).putExtra(EXTRA_ORDER_ID, orderId)
    }

    private var orderId = 0
    private lateinit var list: RecyclerView
    private lateinit var messageText: EditText
    private lateinit var textLength: TextView

    override fun getLayoutId(): Int =
        if (AppConfig.isNightMode(this)) R.layout.activity_chat_message else R.layout.activity_chat_message_day

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderId = intent.getIntExtra(EXTRA_ORDER_ID, 0)

        list = findViewById(R.id.list_history)
        list.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        messageText = findViewById(R.id.messageText)
        textLength = findViewById(R.id.textLength)
        messageText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = showLength()
        })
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
        store.markClientChatRead()
        val messages = store.messages.filter { it.isClientChat && (orderId == 0 || it.chatId == orderId) }
        list.adapter = ChatAdapter(messages)
        if (messages.isNotEmpty()) list.scrollToPosition(messages.size - 1)
    }

    private fun send() {
        val text = messageText.text?.toString()?.trim().orEmpty()
        if (text.isEmpty() || text.length > MAX_LENGTH) return
        val service = NetworkService.getInstance()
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
        messageText.setText("")
        reload()
    }

    private class ChatAdapter(private val messages: List<Message>) : RecyclerView.Adapter<ChatAdapter.Holder>() {
        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(TextView(parent.context).apply {
                val pad = (8 * parent.resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val message = messages[position]
            val time = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(message.time))
            holder.text.text = "$time  ${message.text}"
            holder.text.textAlignment =
                if (message.src == 0) TextView.TEXT_ALIGNMENT_VIEW_END else TextView.TEXT_ALIGNMENT_VIEW_START
        }

        override fun getItemCount(): Int = messages.size
    }
}
