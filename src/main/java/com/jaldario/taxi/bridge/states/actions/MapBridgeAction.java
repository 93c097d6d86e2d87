/*
 * Opens navigation for a bridge order from a map button. Once the client is in the car, it routes
 * to the destination address through a navigator chooser. It then records the chosen navigator's
 * package in the list handed in by the caller. In any other state it opens the default map at the
 * address from getAddressToShow.
 */
package com.jaldario.taxi.bridge.states.actions;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.bridge.constants.BridgeOrderState;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.utils.intents.ChooserItem;

import java.util.ArrayList;

public class MapBridgeAction extends BridgeAction {
    /**
     * Caller-owned list of navigator packages already launched. run appends to it, so it grows
     * across button presses, and it is passed back into openMap on each call.
     */
    private final ArrayList<String> startedNavigators;

    public MapBridgeAction(Context context, BridgeOrder order, ArrayList<String> startedNavigators){
        super(context, order);
        this.startedNavigators = startedNavigators;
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
        return R.string.On_map;
    }

    @Override
    public String getDisplayText() {
        return null;
    }

    @Override
    public void run() {
        BridgeOrder order = getOrder();
        if (order.getCurrentState() == BridgeOrderState.CLIENT_IN_CAR) {
            // Both branches cast the context, so it must be a FragmentActivity.
            ChooserItem item = AppConfig.openMap((FragmentActivity) getContext(), order, null, null, 
                    order.getBridgeAddressTo().toString(), startedNavigators, false, false);
            if (item != null) {
                String packageName = item.getPackageName2();
                // Each package is added once, so pressing again and picking the same navigator
                // leaves a single entry.
                if (packageName != null && !startedNavigators.contains(packageName))
                    startedNavigators.add(packageName);
            }
        } else {
            AppConfig.openMapDefault((FragmentActivity) getContext(), order, null,
                    DetailedOrder.OrderType.curOrder, order.getAddressToShow(getContext(), null));
        }
    }

    @Override
    public ActionBtn getActionBtn() {
        return ActionBtn.MAP;
    }
}
