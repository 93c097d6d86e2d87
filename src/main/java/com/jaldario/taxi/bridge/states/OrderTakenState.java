/*
 * Order-taken state: non-urgent orders get a wait button followed by message and map actions, and
 * any other order gets only message and map.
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

class OrderTakenState extends BridgeState
{
	OrderTakenState(Context context, BridgeOrder order, boolean singleBridge)
	{
		super(context, order, singleBridge);
	}
	
	@Override
	public List<? extends BridgeAction> getActions(ArrayList<String> installedNavigators)
	{
		// In the non-urgent branch the wait action is placed first, with a fixed timeout of 5 and
		// a tick of the order's driver decrement in minutes. The other branch omits it entirely.
		if(getOrder().isTakenNotUrgent()){
			RunnableBridgeAction wait = createDriverWaitAction();
			long timeForArrivalDecrement = getOrder().getTimeForArrivalDecrementForDriver();
			wait.setTimeout(5);
			wait.tick(timeForArrivalDecrement, RunnableBridgeAction.TimeUnit.MINUTES);
			return Arrays.asList(wait, createDefaultAction(), createMapAction(installedNavigators));
		}
		return Arrays.asList(createDefaultAction(), createMapAction(installedNavigators));
	}
	
	@Override
	public int getStateTitle()
	{
		return R.string.Bridge_state_order_is_taken;
	}

}
