/*
 * Shows a list of stored messages and opens a dialog with the full text of the message the user
 * taps. The list is rebuilt in onResume and, in bridge mode only, whenever reload is called.
 * bridgeMode comes from the launching intent and decides which message store feeds the list. The
 * layout and colors follow the app's night-mode setting.
 */
package com.jaldario.taxi.activities.messages;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.bridge.constants.BridgeOrderState;
import com.jaldario.taxi.bridge.data.BridgeMessage;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.data.MessageStore;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.ui.MessageAdapter;

import java.util.ArrayList;
import java.util.Collections;

import app.callback.Message;

public class MessageHistoryActivity extends MessageHistoryKtActivity implements ListView.OnItemClickListener {

    private ListView listView;
    /**
     * Read once in onCreate from the "is_bridge_mode" extra, with false as the default. It picks
     * the message source and decides whether reload refreshes the list.
     */
    private boolean bridgeMode;

    private void loadMessages() {
        // In bridge mode the list is read from the bridge session's store; otherwise it is read
        // from the network service's store.
        MessageStore messageStore = bridgeMode
                ? (isBridgeConnected()
                ? bridgeSession.getMessageStore()
                : bridgeSession.getMessageStore())
                : NetworkService.getInstance().getMessageStore();
        // The messages are copied into a new list, so reversing them for display leaves the
        // store's own list in its original order.
        ArrayList<Message> messages = new ArrayList<>(messageStore.getMessages());
        Collections.reverse(messages);

        // A new adapter is built on each call and replaces whatever the list showed before.
        listView.setAdapter(new MessageAdapter(this, messages, adapterSettings));
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void reload() {
        if (bridgeMode) {
            loadMessages();
        }
    }

    @Override
    protected void onMessagesReceived(BridgeMessage[] messages) {
        // nothing to do
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The caller gets a cancelled result unless something sets another result later.
        setResult(RESULT_CANCELED);

        setActionBarSubtitle(null);
        setActionBarTitle(getString(R.string.Message_history));

        bridgeMode = getIntent().getBooleanExtra("is_bridge_mode", false);
        listView = (ListView) findViewById(R.id.messagesLayout);
        // Day colors are applied only outside night mode; in night mode the layout keeps its own
        // colors.
        if (!AppConfig.isNightMode(this)) {
            applyDayColors();
            setStatusAndNavColor(ContextCompat.getColor(this, R.color.primary_day), false);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Message message = (Message) parent.getItemAtPosition(position);
        // Dialog id 5 is shown with the message rendered as text, using this activity as the
        // context.
        showDialog(5, null, message.toString(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMessages();
    }

    @Override
    public void onBridgeReset() {
    }

    @Override
    public void onOrderState(BridgeOrderState state, BridgeOrder order) {
    }

    @Override
    protected boolean isLocationRequired() {
        return false;
    }

    @Override
    public void onGpsRequired() {
        showSettingsPrompt("GPS");
    }

    @Override
    protected boolean isBridgeConnected() {
        // The bridge counts as connected when the current account is registered.
        return getCurrentAccount().isRegistered();
    }

    @Override
    protected int getLayoutId() {
        if(AppConfig.isNightMode(this))
            return R.layout.activity_message_history;
        else
            return R.layout.activity_message_history_day;
    }
}
