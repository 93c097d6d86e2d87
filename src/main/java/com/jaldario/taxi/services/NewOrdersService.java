/*
 * Fills in the hooks of NewOrdersServiceBase: it shows incoming orders in an activity, runs as a
 * foreground service with a notification, and routes driver answers either to a bridge service or
 * to the network service. The bridge state decides the notification's tap target, the answer
 * action and which bridge service receives an answer.
 */
package com.jaldario.taxi.services;

import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.activities.OrderActivity;
import com.jaldario.taxi.activities.OrdersActivity;
import com.jaldario.taxi.bridge.services.BridgeInnerService;
import com.jaldario.taxi.bridge.services.BridgeOuterService;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.utils.NotificationHelper;

public class NewOrdersService extends NewOrdersServiceBase {
    @Override
    protected void displayOrders(boolean isBridge,boolean isTaximeterOn,DetailedOrder[] orders) {
        // Any exception, such as an empty array with the taximeter on, is swallowed and no screen
        // opens.
        try {
            Intent intent;
            // A single order, or any batch while the taximeter runs, opens the single-order screen
            // with only the first order; otherwise the list screen gets all orders.
            if(orders.length==1||isTaximeterOn) {
                intent = new Intent(this, OrderActivity.class);
                intent.putExtra("order", orders[0]);
                intent.putExtra("order_type", DetailedOrder.OrderType.newOrder);
                intent.putExtra("is_taximeter_on",isTaximeterOn);
            }else {
                intent=new Intent(this, OrdersActivity.class);
                intent.putExtra("orders", orders);
                intent.putExtra("order_type", DetailedOrder.OrderType.newOrder);
            }
            intent.putExtra("is_bridge_mode",isBridge);
            // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP clears any
            // activities above an existing instance of the target.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onStarted() {
        NotificationCompat.Builder builder = NotificationHelper.buildNotification(this,
                getString(R.string.New_orders_was_received),
                getString(R.string.Display_of_new_orders),
                getString(R.string.You_must_answer_something),
                "icon",
                0,
                (getBridgeState().isActive() ? AppConfig.bridgeAction : AppConfig.parkingsAction).getContentIntent(this),
                2);
        try {
            // If the service cannot enter the foreground, it stops itself instead.
            startForeground(377, builder.build());
        } catch (Exception ignored) {
            stopSelf();
        }
    }

    @Override
    protected String getAnswerAction() {
        // With the bridge active, the outer bridge service's answer action is used; otherwise the
        // base class's action is used.
        return getBridgeState().isActive()?BridgeOuterService.actions.getAnswerAction(): super.getAnswerAction();
    }

    @Override
    protected void onSendAnswer(boolean isBridge, Intent answerIntent) {
        if(isBridge){
            // The answer is copied and retargeted: to the outer bridge service when the bridge is
            // active, otherwise to the inner one.
            Intent intent=new Intent(answerIntent);
            intent.setClass(this,getBridgeState().isActive()?BridgeOuterService.class:BridgeInnerService.class);
            startService(intent);
        }else{
            // Outside bridge mode, the answer goes straight to the network service singleton.
            NetworkService.getInstance().handleAnswerIntent(answerIntent);
        }
    }

    @Override
    protected String getActiveScreenId() {
        // The map screen's class name identifies the active screen.
        return AppConfig.mapActivityClass.getName();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
