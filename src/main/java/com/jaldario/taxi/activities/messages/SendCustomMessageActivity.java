/*
 * Lets the user write a free-text message of up to 255 characters, either to a numbered recipient
 * through NetworkService or, in bridge mode, to the operator through bridgeConnector. onCreate
 * reads the "is_bridge_mode" and "to" extras, sets the toolbar title, and wires a watcher on the
 * hidden recipient field, a watcher on the message field that updates the counter and send-button
 * tint, and an IME send action. Pressing send validates both fields and then dispatches. A direct
 * send finishes at once when NetworkService reports success. A bridge send finishes only when
 * onSendFinished reports success.
 */
package com.jaldario.taxi.activities.messages;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.bridge.constants.BridgeOrderState;
import com.jaldario.taxi.bridge.data.BridgeMessage;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.utils.InputValidator;
import com.jaldario.taxi.utils.MessageFormatter;
import com.jaldario.taxi.utils.FontUtils;

public class SendCustomMessageActivity extends SendCustomMessageKtActivity
            implements View.OnClickListener {

    private EditText toCallInput;
    private AppCompatEditText messageInput;
    private TextView lengthCounter;
    private ImageView sendButton;
    /**
     * Recipient number, taken from the "to" extra (0 when absent) and re-parsed from the recipient
     * field whenever that field validates.
     */
    private int targetId;
    private boolean bridgeMode;

    private static final int MAX_LENGTH = 255;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setResult(RESULT_CANCELED);

        initToolbar(null);

        // Check if bridge mode is active
        bridgeMode = getIntent().getBooleanExtra("is_bridge_mode", false);
        // Incoming parameters
        targetId = getIntent().getIntExtra("to", 0);

        // The bridge title is fixed, while direct mode names the recipient through
        // MessageFormatter.
        if (bridgeMode) {
            setToolbarTitle(getString(R.string.Write_to_operator));
        } else {
            setToolbarTitle(getString(R.string.Message_to, MessageFormatter.senderName(getApplicationContext(), targetId)));
        }

        toCallInput = (EditText) findViewById(R.id.toCallId);
        messageInput = (AppCompatEditText) findViewById(R.id.messageText);
        messageInput.setTypeface(FontUtils.getTypeface("fonts/Roboto-Regular.ttf", this));
        lengthCounter = (TextView) findViewById(R.id.textLength);
        // This Thin typeface replaces the Regular one set two lines above.
        messageInput.setTypeface(FontUtils.getTypeface("fonts/Roboto-Thin.ttf", this));
        sendButton = (ImageView) findViewById(R.id.send);

        applyFont(toCallInput);
        applyFont(messageInput);
        applyFont(lengthCounter);

        toCallInput.setVisibility(View.GONE);

        toCallInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Outside bridge mode, each edit revalidates the recipient field. An error message
            // becomes the toolbar title. Otherwise the number is parsed into targetId and the
            // title names that recipient, so parseInt only runs on text the validator accepted.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (bridgeMode) return;
                String errorMessage = InputValidator.validateCallId(getApplicationContext(), toCallInput.getText().toString(), true);

                if ( errorMessage.length() > 0 ) {
                    setToolbarTitle(errorMessage);
                } else {
                    targetId = Integer.parseInt(toCallInput.getText().toString());
                    setToolbarTitle(getString(R.string.Message_to, MessageFormatter.senderName(getApplicationContext(), targetId)));
                }
            }
        });

        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The send icon is tinted with the accent colour while there is any text, and the
                // tint is cleared when the field is empty.
                if (s.toString().length() > 0) {
                    sendButton.getDrawable().setColorFilter(getResources().getColor(R.color.accent), PorterDuff.Mode.SRC_ATOP);
                } else {
                    sendButton.getDrawable().setColorFilter(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLengthCounter();
            }
        });
        messageInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // The keyboard's send action goes through the same onClick path as tapping the
                // send icon.
                sendButton.performClick();
                return true;
            }
            return false;
        });

        messageInput.requestFocus();

        updateLengthCounter();

        // Filling the hidden recipient field here fires the watcher registered above, so outside
        // bridge mode the title is revalidated from targetId. The selection then puts the cursor
        // at the end of that text.
        toCallInput.setText(String.valueOf(targetId));

        Selection.setSelection(toCallInput.getText(), toCallInput.length());

        sendButton.setOnClickListener(this);

        if( !(AppConfig.isNightMode(this)) ) {
            setupToolbar();
            setStatusBar(ContextCompat.getColor(this, R.color.primary_day), false);
        }
    }

    /**
     * Counts characters, not bytes. For example, 200 characters shows 55 remaining, and 260
     * characters shows 5 extra.
     */
    private void updateLengthCounter() {
        int remainingSymbols = messageInput.length();

        if ( remainingSymbols > MAX_LENGTH ) {
            lengthCounter.setText(getString(R.string.Extra_symbols, (remainingSymbols - MAX_LENGTH)));
        } else {
            lengthCounter.setText(getString(R.string.Remained_symbols, (MAX_LENGTH - remainingSymbols)));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send: {
                String errorMessage, targetText, messageText;

                boolean isValid = true;

                targetText = toCallInput.getText().toString();
                messageText = messageInput.getText().toString();

                // Validators return an empty string when input is fine, so the combined message is
                // empty only if every check passed. Bridge mode skips the recipient check.
                errorMessage = "";

                if ( !bridgeMode ) {
                    errorMessage += InputValidator.validateCallId(getApplicationContext(), targetText, true);
                }

                errorMessage += InputValidator.validateMessageText(getApplicationContext(), messageText, MAX_LENGTH);


                isValid = errorMessage.length() == 0;

                if( !isValid ){
                    showDialog(1, getString(R.string.Error), errorMessage);
                } else {
                    if(bridgeMode) {
                        // With an active bridge the message carries the current order id.
                        // Otherwise it is sent with the fixed id -999. Either way the result
                        // arrives later through onSendFinished.
                        if (isBridgeActive()) {
                            BridgeMessage msg = new BridgeMessage(getBridgeInfo().getOrderId(), 0, messageText);
                            bridgeConnector.sendMessage(msg);
                        } else {
                            BridgeMessage msg = new BridgeMessage(-999, 0, messageText);
                            bridgeConnector.sendMessage(msg);
                        }
                    } else {
                        targetId = Integer.parseInt(targetText);

                        // The direct send returns its result at once. On success the result is set
                        // and finish is called, but the toast below still shows. On failure the
                        // screen stays open with the typed text.
                        boolean sendResult = NetworkService.getInstance().sendCustomMessage(targetId, messageText);

                        String message = "";

                        if ( sendResult ) {
                            setResult(RESULT_OK);

                            finish();

                            message = getString(R.string.Message_was_successfully_sent, MessageFormatter.senderName(getApplicationContext(), targetId));
                        } else {
                            message = getString(R.string.Message_was_not_sent, MessageFormatter.senderName(getApplicationContext(), targetId));
                        }
                        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                    }
                }
            }
            break;
            default: {
            }
            break;
        }
    }

    @Override
    protected int getLayoutId() {
        if ( AppConfig.isNightMode(this) )
            return R.layout.activity_send_custom_message;
        else
            return R.layout.activity_send_custom_message_day;
    }

    /**
     * Bridge activity is judged only by the connection flag of the current bridge info.
     */
    @Override
    protected boolean isBridgeActive() {
        return getBridgeInfo().isConnected();
    }

    /**
     * The parent's handling runs first. Only a successful bridge send sets RESULT_OK and closes
     * the screen, while a failure leaves it open for another try.
     */
    @Override
    protected void onSendFinished(boolean success){
        super.onSendFinished(success);
        if ( success ) {
            setResult(RESULT_OK);

            finish();
        }
    }

    @Override
    protected boolean shouldShowBanner() {
        return false;
    }

    @Override
    public void onGpsError() {
        showMessage("GPS");
    }

    /**
     * Disconnection, order-state changes and incoming bridge messages get no reaction on this
     * screen.
     */
    @Override
    public void onBridgeDisconnected() {

    }

    @Override
    public void onOrderStateChanged(BridgeOrderState bos, BridgeOrder info) {

    }

    @Override
    protected void onMessagesReceived(BridgeMessage[] msgs) {

    }
}
