/*
 * A Close button that is always enabled, has no display text and ignores setEnabled; running it
 * finishes the hosting screen.
 */
package com.jaldario.taxi.bridge.states.actions;

import android.app.Activity;
import android.content.Context;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.data.BridgeOrder;

public class CloseBridgeAction extends BridgeAction {
    public CloseBridgeAction(Context context, BridgeOrder order) {
        super(context, order);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void setEnabled(boolean value) {

    }

    @Override
    public int getButtonText() {
        return R.string.Close;
    }

    @Override
    public ActionBtn getActionBtn() {
        return ActionBtn.CLOSE;
    }

    @Override
    public String getDisplayText(){
        return null;
    }

    @Override
    public void run() {
        ((Activity)getContext()).finish();
    }
}
