/*
 * Turns one order's status into a screen state: it fills a shared order-details view and supplies
 * the driver's action buttons for that status. The static factory maps a BridgeOrderState to a
 * concrete subclass, and each subclass supplies its own title and action list. Subclasses build
 * those actions from the package-private helper factories below, which share this object's
 * context, order and singleBridge flag. The bindView method reads the current order each time it
 * runs, so after setOrder a second bind shows the new order's data.
 */
package com.jaldario.taxi.bridge.states;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.constants.BridgeDriverActionType;
import com.jaldario.taxi.bridge.constants.BridgeOrderState;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.bridge.services.BridgeServiceConnection;
import com.jaldario.taxi.bridge.states.actions.BridgeAction;
import com.jaldario.taxi.bridge.states.actions.MapBridgeAction;
import com.jaldario.taxi.bridge.states.actions.MessageBridgeAction;
import com.jaldario.taxi.bridge.states.actions.RunnableBridgeAction;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.ui.OrderInfoRow;
import com.jaldario.taxi.utils.OrderTextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BridgeState {
	
	private Context context;
	private BridgeOrder order;
	
	/**
	 * Passed unchanged to every RunnableBridgeAction built here and in the subclasses.
	 */
	boolean singleBridge;
	
	/**
	 * Any state value without a case here yields null, and a null state throws
	 * NullPointerException at the switch, so callers must handle both outcomes.
	 */
	public static BridgeState create(Context context, BridgeOrder order, BridgeOrderState state, boolean singleBridge)
	{
		switch (state)
		{
			case LOADING:
				return new LoadingState(context, order, singleBridge);
			case ORDER_IS_TAKEN:
				return new OrderTakenState(context, order, singleBridge);
			case CLIENT_NOT_ANSWER:
				return new ClientNotAnswerState(context, order, singleBridge);
			case DRIVER_GO_TO_CLIENT:
				return new DriverGoToClientState(context, order, singleBridge);
			case WAITING_THE_CLIENT:
				return new WaitClientState(context, order, singleBridge);
			case CLIENT_IN_CAR:
				return new ClientInCarState(context, order, singleBridge);
			case DRIVER_CONFIRM:
				return new DriverConfirmState(context, order, singleBridge);
		}
		return null;
	}
	
	/**
	 * Gives null when the order is not on the map; subclasses put this result straight into their
	 * lists, so a list may hold a null entry.
	 */
	BridgeAction createMapAction(ArrayList<String> installedNavigators) {
		return order.onMap() ? new MapBridgeAction(getContext(), order, installedNavigators) : null;
	}
	
	/**
	 * The data block and the progress views are toggled as opposites, so exactly one of them is
	 * shown after either helper runs.
	 */
	void showData(View view)
	{
		view.findViewById(R.id.progressBar).setVisibility(View.GONE);
		view.findViewById(R.id.textViewProgress).setVisibility(View.GONE);
		view.findViewById(R.id.data).setVisibility(View.VISIBLE);
	}
	
	/**
	 * The resId argument must be a string resource, because it is passed to TextView.setText(int).
	 */
	void showProgress(View view, int resId)
	{
		view.findViewById(R.id.data).setVisibility(View.GONE);
		view.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
		((TextView) view.findViewById(R.id.textViewProgress)).setVisibility(View.VISIBLE);
		((TextView) view.findViewById(R.id.textViewProgress)).setText(resId);
	}
	
	public BridgeState(Context context, BridgeOrder order, boolean singleBridge)
	{
		this.context = context;
		this.order = order;
		this.singleBridge = singleBridge;
	}

	/**
	 * Calls showData first, so a view left in progress mode is switched back to the data block
	 * before the rows are filled.
	 */
	public void bindView(View view, BridgeServiceConnection connection)
	{
		showData(view);
		
		view.findViewById(R.id.alarm_info).setVisibility(View.GONE);
		view.findViewById(R.id.tax_wrapper).setVisibility(View.GONE);
		view.findViewById(R.id.classic_wrapper).setVisibility(View.VISIBLE);

		((OrderInfoRow)view.findViewById(R.id.customer_row)).setData(getOrder().getClient());
		
		// One flag picks both address formats: the long form with house and comment, or only city
		// and street. The pickup row gets a distance suffix from the connection's current position
		// in either case, while the destination row gets none.
		boolean showFullAddress = getOrder().isShowFullAddress(DetailedOrder.OrderType.curOrder);
		((OrderInfoRow)view.findViewById(R.id.address_row)).setData(showFullAddress ? 
		                                                            getOrder().getBridgeAddressFrom().getLongCityStreetHouseComment() + 
		                                                            OrderTextUtils.getDistanceSuffix(getContext(), getOrder(), connection.getCurrentGeoPoint()) :
		                                                            getOrder().getBridgeAddressFrom().getLongCityStreet() +
		                                                            OrderTextUtils.getDistanceSuffix(getContext(), getOrder(), connection.getCurrentGeoPoint()));
		((OrderInfoRow)view.findViewById(R.id.time_row)).setData(OrderTextUtils.getDesiredTimeText(getContext(), getOrder()));

        ((OrderInfoRow)view.findViewById(R.id.comment_row)).setData(getOrder().getComment());
		
		((OrderInfoRow)view.findViewById(R.id.to_row)).setData(showFullAddress ? getOrder().getBridgeAddressTo().getLongCityStreetHouseComment() : getOrder().getBridgeAddressTo().getLongCityStreet());

		// Each optional row has its visibility set in both branches, so a row shown for one order
		// is hidden again if the view is later bound to an order without that data.
		if (getOrder().isThereAndBackAgain()) {
			view.findViewById(R.id.there_row).setVisibility(View.VISIBLE);
			((OrderInfoRow)view.findViewById(R.id.there_row)).setData(R.string.there_and_back_again);
		} else view.findViewById(R.id.there_row).setVisibility(View.GONE);

		if (getOrder().isContract()) {
			view.findViewById(R.id.payment_row).setVisibility(View.VISIBLE);
			((OrderInfoRow)view.findViewById(R.id.payment_row)).setData(R.string.by_contract);
		}
		else view.findViewById(R.id.payment_row).setVisibility(View.GONE);

        if(OrderTextUtils.hasAdditionalAddresses(getOrder())){
            view.findViewById(R.id.points_row).setVisibility(View.VISIBLE);
            ((OrderInfoRow)view.findViewById(R.id.points_row)).setData(OrderTextUtils.getAdditionalAddressesText(getOrder()));
        } else {
            view.findViewById(R.id.points_row).setVisibility(View.GONE);
        }

		// The total distance is divided by 1000 and cast to int, which truncates toward zero, so
		// 12700 is shown as "12" and the row stays hidden for zero or negative values.
		if(getOrder().getTotalDistance() > 0){
			view.findViewById(R.id.distance_row).setVisibility(View.VISIBLE);
			((OrderInfoRow)view.findViewById(R.id.distance_row)).setData(getContext().getString(R.string.Distance, String.valueOf((int) (getOrder().getTotalDistance() / 1000d))));
		} else
			view.findViewById(R.id.distance_row).setVisibility(View.GONE);

		((OrderInfoRow)view.findViewById(R.id.cost_row)).setData(String.valueOf((int)getOrder().getPreAmount()) + " " + getContext().getString(R.string.rouble));
	}
	
	/**
	 * Returns the current order, which setOrder may have replaced since construction.
	 */
	protected BridgeOrder getOrder()
	{
		return order;
	}
	
	public abstract int getStateTitle();
	public abstract List<? extends BridgeAction> getActions(ArrayList<String> installedNavigators);

	BridgeAction createClientInCarAction() {
		return new RunnableBridgeAction(getContext(), getOrder(), BridgeDriverActionType.CLIENT_IN_THE_CAR, singleBridge);
	}

	/**
	 * Returns the concrete RunnableBridgeAction type, so callers can set a timeout and a tick on
	 * it before it goes into their action lists.
	 */
	RunnableBridgeAction createDriverWaitAction() {
		return new RunnableBridgeAction(getContext(), getOrder(), BridgeDriverActionType.DRIVER_WAIT_CLIENT, singleBridge);
	}

	BridgeAction createDefaultAction() {
		return new MessageBridgeAction(getContext(), order);
	}

	protected Context getContext() {
		return context;
	}

	/**
	 * Later bindView and getActions calls use the new order, but actions built earlier keep the
	 * order reference they were given.
	 */
	public void setOrder(BridgeOrder order)
	{
		this.order = order;
	}

}
