/*
 * Lets the user pick a preset message for a recipient and confirm it, or open
 * ComplexMessageActivity to write one. The recipient and bridge mode come from the intent extras
 * "to" and "is_bridge_mode". In bridge mode the presets come from a string array and are handed to
 * bridgeConnector; otherwise they come from NetworkService's message store and are sent there,
 * with the result checked at once. Tapping a preset stores it and asks for confirmation, and the
 * positive button sends it. The activity result stays RESULT_CANCELED unless a send succeeds.
 */
package com.jaldario.taxi.activities.messages;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.bridge.constants.BridgeOrderState;
import com.jaldario.taxi.bridge.data.BridgeMessage;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.data.TextEntry;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.ui.DialogParams;
import com.jaldario.taxi.ui.PresetMessageAdapter;
import com.jaldario.taxi.utils.SenderNames;
import com.jaldario.taxi.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SendMessageActivity extends SendMessageKtActivity {
    private GridView messageGrid;
    /**
     * Defaults to 0 when the intent has no "to" extra; it is also restored from saved state.
     */
    private int recipientId;
    /**
     * Not saved in instance state; onCreate reads it again from the intent.
     */
    private boolean bridgeMode;

    /**
     * Held from the tap until the confirmation answer, and saved across recreation so a pending
     * confirmation can still send it.
     */
    private TextEntry selectedMessage;

    /**
     * Request code 11 is matched in onActivityResult.
     */
    private void openComplexMessage(View view) {
        startActivityForResult(ComplexMessageActivity.Companion.createIntent(this, bridgeMode, recipientId), 11);
    }

    private void onMessageChosen(TextEntry message) {
        selectedMessage = message;

        // Only entries with an id above 0 prompt. Bridge presets are numbered from 1, so each of
        // them qualifies.
        if (selectedMessage.getId() > 0) {
            showConfirmDialog(
                    1,
                    getString(R.string.Message_sending),
                    getString(R.string.Send_message_with_text_question, selectedMessage.getText(), SenderNames.senderName(getApplicationContext(), recipientId))
            );
        }
    }

    private void sendMessage() {
        if (bridgeMode) {
            // With an active order the message carries that order's id; without one it carries
            // -999.
            if (hasActiveOrder()) {
                BridgeMessage message = new BridgeMessage(getCurrentOrder().getOrderId(), 0, selectedMessage.getText());
                bridgeConnector.sendMessage(message);
            } else {
                BridgeMessage message = new BridgeMessage(-999, 0, selectedMessage.getText());
                bridgeConnector.sendMessage(message);
            }
        } else if (NetworkService.getInstance().sendStandardMessage(recipientId, selectedMessage)) {
            Toast.makeText(this, getString(R.string.Message_was_successfully_sent, SenderNames.senderName(getApplicationContext(), recipientId)), Toast.LENGTH_LONG).show();

            setResult(RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, getString(R.string.Message_was_not_sent, SenderNames.senderName(getApplicationContext(), recipientId)), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onSendFinished(boolean ok) {
        super.onSendFinished(ok);

        // A failed send leaves the screen open and the result unchanged.
        if (ok) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Closes together with the composer when it reports OK. This activity's own result stays
        // as already set, which is RESULT_CANCELED unless a send here succeeded.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set first so that leaving without sending reports a cancel.
        setResult(RESULT_CANCELED);
        setupToolbar(null);

        TextView writeButton = findViewById(R.id.writeButton);
        View wrapperHistory = findViewById(R.id.wrapperHistory);

        writeButton.setTypeface(TextViewUtils.loadTypeface("fonts/Roboto-Medium.ttf", this));
        setupButton(writeButton);
        writeButton.setOnClickListener(this::openComplexMessage);
        wrapperHistory.setVisibility(View.GONE);

        Intent intent = getIntent();
        bridgeMode = intent.getBooleanExtra("is_bridge_mode", false);
        recipientId = intent.getIntExtra("to", 0);

        if (bridgeMode) {
            setToolbarTitle(getString(R.string.Write_to_operator));
        } else {
            setToolbarTitle(getString(R.string.Message_to, SenderNames.senderName(getApplicationContext(), recipientId)));
        }

        messageGrid = findViewById(R.id.messagesLayout);

        // в дневной теме применяем дневной стиль
        if (!AppConfig.isNightMode(this)) {
            applyDayTheme();
            setStatusBarColor(ContextCompat.getColor(this, R.color.primary_day), false);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restores the pending selection that onSaveInstanceState stored under the same keys.
        recipientId = savedInstanceState.getInt("to");
        selectedMessage = savedInstanceState.getParcelable("message");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilt on every resume, so changes to the presets show up when the user returns. For
        // example, a bridge array of three strings becomes entries with ids 1, 2 and 3.
        List<TextEntry> messages = new ArrayList<>();
        if (bridgeMode) {
            int id = 1;
            for (String message : getResources().getStringArray(R.array.Standard_messages)) {
                messages.add(new TextEntry(message, id++));
            }
        } else {
            messages.addAll(NetworkService.getInstance().getMessageStore().getVisibleEntries());
        }

        messageGrid.setAdapter(new PresetMessageAdapter(
                this,
                messages,
                compactMode,
                this::onMessageChosen
        ));
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putInt("to", recipientId);
        savedInstanceState.putParcelable("message", selectedMessage);
    }

    /**
     * The bridge callbacks are deliberately left empty; this screen does not react to bridge
     * events.
     */
    @Override
    public void onBridgeDisconnected() { }

    @Override
    public void onBridgeOrderUpdated(BridgeOrderState orderState, BridgeOrder order) { }

    @Override
    protected void onBridgeMessagesUpdated(BridgeMessage[] messages) { }

    @Override
    protected int getLayoutResId() {
        if (AppConfig.isNightMode(this)) {
            return R.layout.activity_send_message;
        } else {
            return R.layout.activity_send_message_day;
        }
    }

    @Override
    protected boolean hasActiveOrder() {
        // Decides whether a bridge message is tied to the current order's id or uses -999.
        return getCurrentOrder().isActive();
    }

    @Override
    protected boolean isNavigationEnabled() {
        return false;
    }

    @Override
    public void onGpsRequired() {
        showMissingPermission("GPS");
    }

    @Override
    public void onDialogButtonClick(int id, DialogInterface dialog, DialogParams params, int which) {
        // Only the positive button sends the stored selectedMessage; other buttons just close the
        // dialog.
        if (which == DialogInterface.BUTTON_POSITIVE)
            sendMessage();
    }
}
