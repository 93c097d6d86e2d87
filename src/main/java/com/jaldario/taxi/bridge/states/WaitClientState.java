/*
 * Waiting-for-client state with two countdowns, stored in default SharedPreferences under the
 * order id so a new instance for the same order resumes them. The first counts six minutes from
 * entering the state. After the driver presses "client not come", a second four-minute countdown
 * runs from the moment of the press. On a later getActions call the not-come button is swapped for
 * a timed variant with other text.
 */
package com.jaldario.taxi.bridge.states;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.constants.BridgeDriverActionType;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.bridge.states.actions.BridgeAction;
import com.jaldario.taxi.bridge.states.actions.RunnableBridgeAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class WaitClientState extends BridgeState
{
	/**
	 * The stored order id decides whether the two stored times belong to the current order or must
	 * be overwritten.
	 */
	private static final String ORDER_ID_KEY = "WaitClient.orderId";
	private static final String ENTER_TIME_KEY = "WaitClient.enterTime";
	private static final String NOT_COME_CLICK_ENTER_TIME_KEY = "WaitClient.notComeClickEnterTime";

	/**
	 * 6 * 60 * 1000 = 360000 ms allowed before the not-come button's countdown ends.
	 */
	private static final long CLIENT_WAIT_MILLIS = 6 * 60 * 1000;
	/**
	 * 4 * 60 * 1000 = 240000 ms counted from the first not-come press.
	 */
	private static final long NOT_COME_WAIT_MILLIS = 4 * 60 * 1000;

	/**
	 * Field initializers run before the constructor body, so for a new order enterTime is the
	 * construction moment, and that value is then saved.
	 */
	private long enterTime = System.currentTimeMillis();
	private long notComeClickEnterTime = 0;
	
	WaitClientState(Context context, BridgeOrder order, boolean singleBridge)
	{
		super(context, order, singleBridge);
		SharedPreferences pm = PreferenceManager.getDefaultSharedPreferences(getContext());
		int id = pm.getInt(ORDER_ID_KEY, 0);
		// For the same order the saved times are restored, with "now" and 0 used as fallbacks if a
		// key is missing. Otherwise all three keys are rewritten, which resets the click time to 0
		// for the new order.
		if (id == order.getId())
		{
			enterTime = pm.getLong(ENTER_TIME_KEY, System.currentTimeMillis());
			notComeClickEnterTime = pm.getLong(NOT_COME_CLICK_ENTER_TIME_KEY, 0);
		}
		else
		{
			SharedPreferences.Editor ed = pm.edit();
			ed.putLong(ENTER_TIME_KEY, enterTime);
			ed.putLong(NOT_COME_CLICK_ENTER_TIME_KEY, notComeClickEnterTime);
			ed.putInt(ORDER_ID_KEY, order.getId());
			ed.apply();
		}

	}
	
	/**
	 * Runs as the callback of the first not-come action and stores the press time. The next
	 * getActions call sees a positive value and switches to the timed variant.
	 */
	private void saveNotComeClickTime()
	{
		notComeClickEnterTime = System.currentTimeMillis();
		SharedPreferences pm = PreferenceManager.getDefaultSharedPreferences(getContext());
		SharedPreferences.Editor ed = pm.edit();
		ed.putLong(NOT_COME_CLICK_ENTER_TIME_KEY, notComeClickEnterTime);
		ed.apply();
	}
	
	@Override
	public List<? extends BridgeAction> getActions(ArrayList<String> installedNavigators)
	{
		RunnableBridgeAction notComeAction = new RunnableBridgeAction(getContext(), getOrder(), BridgeDriverActionType.CLIENT_NOT_COME, this::saveNotComeClickTime, singleBridge);
		RunnableBridgeAction notComeActionTimeout = new RunnableBridgeAction(getContext(), getOrder(), BridgeDriverActionType.CLIENT_NOT_COME, singleBridge);
		notComeActionTimeout.setButtonTextOverride(R.string.Bridge_clients_didnt_come_out);
		RunnableBridgeAction buttonToUse = notComeAction;
		// Zero means no press has been stored for this order.
		if (notComeClickEnterTime > 0) {
			// the button was clicked before
			buttonToUse = notComeActionTimeout;
			// Remaining time is press + 240000 − now: a press 60 s ago leaves 180000 ms.
			notComeActionTimeout.tick(notComeClickEnterTime + NOT_COME_WAIT_MILLIS - System.currentTimeMillis(), RunnableBridgeAction.TimeUnit.MILLISECONDS);
		} else {
			// not clicked yet
			buttonToUse.tick(enterTime + CLIENT_WAIT_MILLIS - System.currentTimeMillis(), RunnableBridgeAction.TimeUnit.MILLISECONDS);
		}
		// This state has no map action; it offers client-in-car, the message action and the chosen
		// not-come variant, in that order.
		return Arrays.asList(
				createClientInCarAction(),
				createDefaultAction(),
				buttonToUse
		);
	}
	
	@Override
	public int getStateTitle()
	{
		return R.string.Bridge_state_driver_waiting_the_client;
	}
	
}
