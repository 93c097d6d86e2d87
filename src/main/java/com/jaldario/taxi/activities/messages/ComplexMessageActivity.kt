package com.jaldario.taxi.activities.messages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.jaldario.taptaxi.R
import com.jaldario.taxi.AppBaseActivity
import com.jaldario.taxi.bridge.data.BridgeMessage
import com.jaldario.taxi.services.NetworkService
import com.jaldario.taxi.utils.InputValidator
import com.jaldario.taxi.utils.SenderNames

/**
 * Writing a message to a recipient (the dispatcher by default): free text, or a canned message
 * through SendMessageActivity. Over the bridge when "is_bridge_mode" is set. Closes with RESULT_OK
 * once a message has gone.
 */
class ComplexMessageActivity : AppBaseActivity() {

    companion object {
        private const val EXTRA_BRIDGE_MODE = "is_bridge_mode"
        private const val EXTRA_RECIPIENT = "to"
        private const val MAX_LENGTH = 255
        private const val REQUEST_STANDARD = 12

        @JvmStatic
        fun createIntent(context: Context, bridgeMode: Boolean, recipientId: Int): Intent =
            Intent(context, ComplexMessageActivity::class.java)
                .putExtra(EXTRA_BRIDGE_MODE, bridgeMode)
                .putExtra(EXTRA_RECIPIENT, recipientId)
    }

    private val bridgeLink = object : MessageBridgeLink() {}

    private var bridgeMode = false
    private var recipientId = 0
    private lateinit var messageText: EditText
    private lateinit var textLength: TextView

    override fun getLayoutId(): Int = R.layout.activity_complex_message

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)

        bridgeMode = intent.getBooleanExtra(EXTRA_BRIDGE_MODE, false)
        recipientId = intent.getIntExtra(EXTRA_RECIPIENT, 0)
        setToolbarTitle(if (bridgeMode) getString(R.string.Write_to_operator)
                        else getString(R.string.Message_to, SenderNames.senderName(applicationContext, recipientId)))
        if (bridgeMode) bridgeLink.bind(this)

        messageText = findViewById(R.id.messageText)
        textLength = findViewById(R.id.textLength)
        messageText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = showLength()
        })
        showLength()

        findViewById<TextView>(R.id.send).setOnClickListener { send() }
        findViewById<TextView>(R.id.standardMessages).setOnClickListener {
            startActivityForResult(Intent(this, SendMessageActivity::class.java)
                .putExtra(EXTRA_BRIDGE_MODE, bridgeMode)
                .putExtra(EXTRA_RECIPIENT, recipientId), REQUEST_STANDARD)
        }
    }

    override fun onDestroy() {
        bridgeLink.close()
        super.onDestroy()
    }

    private fun showLength() {
        textLength.text = "${messageText.text?.length ?: 0}/$MAX_LENGTH"
    }

    private fun send() {
        val text = messageText.text?.toString()?.trim().orEmpty()
        val error = InputValidator.validateMessageText(applicationContext, text, MAX_LENGTH)
        if (!error.isNullOrEmpty()) {
            showMessageDialog(1, getString(R.string.Error), error)
            return
        }
        val name = SenderNames.senderName(applicationContext, recipientId)
        if (bridgeMode) {
            bridgeLink.bridgeService.sendMessage(BridgeMessage(bridgeLink.orderId, 0, text))
        } else if (!NetworkService.getInstance().sendCustomMessage(recipientId, text)) {
            Toast.makeText(this, getString(R.string.Message_was_not_sent, name), Toast.LENGTH_LONG).show()
            return
        }
        Toast.makeText(this, getString(R.string.Message_was_successfully_sent, name), Toast.LENGTH_LONG).show()
        setResult(RESULT_OK)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_STANDARD && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
