/*
 * Placeholder state while order data loads: it offers no actions and no title and shows only a
 * progress indicator with a loading caption.
 */
package com.jaldario.taxi.bridge.states;

import android.content.Context;
import android.view.View;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.bridge.services.BridgeServiceConnection;
import com.jaldario.taxi.bridge.states.actions.BridgeAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class LoadingState extends BridgeState {

    LoadingState(Context context, BridgeOrder order, boolean singleBridge) {
        super(context, order, singleBridge);
    }

    @Override
    public List<? extends BridgeAction> getActions(ArrayList<String> startedNavigators) {
        // No buttons may be shown until loading ends.
        return Collections.emptyList();
    }

    @Override
    public int getStateTitle() {
        // 0 means no title resource.
        return 0;
    }

    @Override
    public void bindView(View parent, BridgeServiceConnection serviceConnection) {
        // Only the progress view is drawn; super.bindView is not called.
        showProgress(parent, R.string.Bridge_state_loading);
    }
}
