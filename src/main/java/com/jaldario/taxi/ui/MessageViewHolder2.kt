/*
 * Binds one TextEntry into a RecyclerView row's text view. Clicks pass that entry to the click
 * lambda, and colours and background follow the isNight flag fixed at construction.
 */
package com.jaldario.taxi.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldario.taptaxi.R
import com.jaldario.taxi.data.TextEntry

class MessageViewHolder2(
    view: View,
    private val isNight: Boolean,
    private val click: (TextEntry) -> Unit
) : RecyclerView.ViewHolder(view) {

    val tv: TextView = itemView.findViewById(R.id.msg_body)

    fun bind(message: TextEntry) {
        tv.text = message.text
        // The listener is replaced on every bind, so a recycled holder reports only the entry
        // bound last.
        tv.setOnClickListener { click(message) }

        // Both branches set both text colour and background, so a recycled row never keeps styling
        // from an earlier bind.
        if (isNight) {
            tv.setTextColor(
                androidx.core.content.ContextCompat.getColor(
                    itemView.context,
                    R.color.white
                )
            )
            tv.setBackgroundResource(R.drawable.tag_bg)
        } else {
            tv.setTextColor(
                androidx.core.content.ContextCompat.getColor(
                    itemView.context,
                    R.color.inactive_btn_text
                )
            )
            tv.setBackgroundResource(R.drawable.tag_bg_day)
        }
    }

}
