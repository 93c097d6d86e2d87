/*
 * A toggleable messages button. While disabled, run does nothing; when enabled, it opens
 * ComplexMessageActivity with the is_bridge_mode extra set to true.
 */
package com.jaldario.taxi.bridge.states.actions;

import android.content.Context;
import android.content.Intent;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.activities.messages.ComplexMessageActivity;
import com.jaldario.taxi.bridge.data.BridgeOrder;

public class MessageBridgeAction extends BridgeAction {
    private boolean enabled = true;

    public MessageBridgeAction(Context context, BridgeOrder order) {
        super(context, order);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }

    @Override
    public int getButtonText() {
        return R.string.Messages;
    }
    @Override
    public String getDisplayText(){ return null;}

    @Override
    public ActionBtn getActionBtn() {
        return ActionBtn.MESSAGE;
    }

    @Override
    public void run() {
        // This guard keeps a disabled button inert even when run is called directly rather than
        // through the UI.
        if (!enabled)
            return;

        Intent intent = new Intent(getContext(), ComplexMessageActivity.class);
        intent.putExtra("is_bridge_mode", true);
        getContext().startActivity(intent);
    }
}
