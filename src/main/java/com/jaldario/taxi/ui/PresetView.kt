/*
 * A FrameLayout that inflates the tag layout into itself when it is constructed. bindTag then
 * fills the tag text, applies night or day colours and background, and attaches a click listener.
 * bindTag relies on that inflation, which init performs before any call can reach it.
 */
package com.jaldario.taxi.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.jaldario.taptaxi.R
import kotlin.jvm.JvmOverloads

class PresetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.tag_view, this)
    }

    fun bindTag(text: String?, isNight: Boolean, listener: View.OnClickListener) {
        // Because of the safe call below, bindTag does nothing at all, not even setting the
        // listener, if the inflated layout has no tag_text.
        val tvTag = findViewById<TextView>(R.id.tag_text)
        tvTag?.apply {
            // A null text is shown as an empty string.
            this.text = text ?: ""

            if (isNight) {
                this.setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        this@PresetView.context,
                        R.color.white
                    )
                )
                this.setBackgroundResource(R.drawable.tag_bg)
            } else {
                this.setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        this@PresetView.context,
                        R.color.inactive_btn_text
                    )
                )
                this.setBackgroundResource(R.drawable.tag_bg_day)
            }

            // The listener goes on the inner text view, not on the PresetView itself.
            this.setOnClickListener(listener)
        }
    }
}
