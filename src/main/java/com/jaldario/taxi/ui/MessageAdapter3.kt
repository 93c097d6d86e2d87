/*
 * Shows alert-style messages in a RecyclerView, each with positive and negative buttons, and keeps
 * the items in the mutable messages field, which setMessage and removeFirst replace as a whole.
 * The layout and icons are picked on each call from isNightMode on the view's context. Button taps
 * are passed to the MessageActionListener with the bound Message and a flag that is true for the
 * positive button.
 */
package com.jaldario.taxi.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaldario.taptaxi.R
import com.jaldario.taxi.AppConfig.isNightMode
import app.callback.Message

class MessageAdapter3(
    private var messages: List<Message> = emptyList(),
    private val listener: MessageActionListener
) : RecyclerView.Adapter<MessageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        return MessageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                if (isNightMode(parent.context))
                    R.layout.list_item_message_alert
                else R.layout.list_item_message_alert_day,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = messages[position]

        // The operator icon is the default and the when below overrides it, checking isFromTT
        // first, so a message with isFromTT true and src 3 still gets the client icon.
        var iconResId =
            if (isNightMode(holder.itemView.context)) R.drawable.ic_operator else R.drawable.ic_operator_day
        val iconClientResId =
            if (isNightMode(holder.itemView.context)) R.drawable.ic_client else R.drawable.ic_client_day
        val iconSystemResId =
            if (isNightMode(holder.itemView.context)) R.drawable.ic_system else R.drawable.ic_system_day
        when {
            message.isFromTT -> iconResId = iconClientResId
            message.src != 0 -> iconResId = iconSystemResId
        }

        holder.getIcon().setImageResource(iconResId)
        holder.getMessageText().text = message.text
        // Listeners are set again on every bind, so a recycled holder only reports the message it
        // currently shows.
        holder.getPositiveButton().setOnClickListener { listener.onMessageAction(message, true) }
        holder.getNegativeButton().setOnClickListener { listener.onMessageAction(message, false) }
    }

    fun setMessage(item: Message) {
        // Any messages shown so far are replaced, so after this call the adapter holds exactly one
        // item.
        messages = listOf(item)
        notifyDataSetChanged()
    }

    fun removeFirst(): Message? {
        val msg = messages.getOrNull(0)
        // The whole list is cleared, and the former first item is returned, or null if the list
        // was empty.
        messages = emptyList()
        try {
            notifyItemRemoved(0)
        } catch (e: Exception) {
            notifyDataSetChanged()
        }
        return msg
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    interface MessageActionListener {
        fun onMessageAction(item: Message, read: Boolean)
    }
}
