/*
 * Client-not-answering state with a message action and a map action. The map entry is null when
 * the order is not on the map.
 */
package com.jaldario.taxi.bridge.states;

import android.content.Context;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.bridge.states.actions.BridgeAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ClientNotAnswerState extends BridgeState {
	ClientNotAnswerState(Context context, BridgeOrder order, boolean singleBridge) {
		super(context, order, singleBridge);
	}
	
	@Override
	public int getStateTitle() {
		return R.string.Bridge_state_client_not_answer;
	}
	
	@Override
	public List<? extends BridgeAction> getActions(ArrayList<String> installedNavigators) {
		// Arrays.asList gives a fixed-size list, so callers cannot add or remove actions.
		return Arrays.asList(createDefaultAction(), createMapAction(installedNavigators));
	}
	
}
