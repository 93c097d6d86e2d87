/*
 * Driver-on-the-way state whose first action is a wait button; its timeout is derived from the
 * order's arrival time, and it also offers message and map actions.
 */
package com.jaldario.taxi.bridge.states;

import android.content.Context;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.bridge.states.actions.BridgeAction;
import com.jaldario.taxi.bridge.states.actions.RunnableBridgeAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class DriverGoToClientState extends BridgeState {
	DriverGoToClientState(Context context, BridgeOrder order, boolean singleBridge) {
		super(context, order, singleBridge);
	}
	
	@Override
	public List<? extends BridgeAction> getActions(ArrayList<String> installedNavigators) {
		RunnableBridgeAction wait = createDriverWaitAction();
		// Integer division halves the order's arrival time: 20 gives 10 and 15 gives 7. The
		// driver-specific decrement is then passed to tick in minutes.
		long timeForArrival = getOrder().getTimeForArrival() / 2;
		long timeForArrivalDecrement = getOrder().getTimeForArrivalDecrementForDriver();
		wait.setTimeout(timeForArrival);
		wait.tick(timeForArrivalDecrement, RunnableBridgeAction.TimeUnit.MINUTES);
		return Arrays.asList(wait, createDefaultAction(), createMapAction(installedNavigators));
	}
	
	@Override
	public int getStateTitle() {
		return R.string.Bridge_state_driver_go_to_client;
	}
	
}
