/*
 * Client side of the bridge service binding: it binds to the service, keeps the binder handed to
 * onServiceConnected, subscribes a listener to it, and forwards the TaxiBridge calls and status
 * queries through that binder. Until the binder arrives, and after release, each query returns a
 * fixed default such as null, false, 0 or "NO_BRIDGE_CONNECTION", and commands are dropped. The
 * object is one-shot: release, which also runs when the service disconnects, sets released, after
 * which bind and bindToIntent do nothing and a late connection is unbound at once.
 */
package com.jaldario.taxi.bridge.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jaldario.location.GeoPoint;
import com.jaldario.location.GpsPosition;
import com.jaldario.log.LogWriter;
import com.jaldario.taxi.bridge.constants.BridgeInfoType;
import com.jaldario.taxi.bridge.data.BridgeMessage;
import com.jaldario.taxi.bridge.data.City;
import com.jaldario.taxi.bridge.data.DesiredCity;
import com.jaldario.taxi.bridge.data.HomeCity;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.data.MessageStore;

import app.taxi.bridge.TaxiBridge;
import app.taxi.bridge.TaxiBridgeListener;

public class BridgeServiceConnection implements ServiceConnection, TaxiBridge
{
    private Context context;
    /**
     * Records that bindService was called and still needs unbindService; isBound reports the
     * binder instead.
     */
    private boolean bound;
    /**
     * Once true it stays true; a new instance is needed to bind again.
     */
    private boolean released;

    private BridgeMainBinder binder;
    private TaxiBridgeListener listener;

    @SuppressWarnings("UnusedDeclaration")
    public void resetOrderActivity()
    {
        if (binder != null)
            binder.resetOrderActivity();
    }

    /**
     * The bridge service's last location came from a mock provider.
     */
    public boolean wasMockLocation()
    {
        BridgeAbstractService service = getService();
        // False while there is no binder.
        return service != null && service.wasMockLocation();
    }

    public GeoPoint getCurrentGeoPoint()
    {
        GpsPosition position = getGpsPosition();
        // Null when there is no binder or it has no position.
        if (position == null) return null;
        return position.getGeoPoint();
    }



    public void bind(Context context,
                     TaxiBridgeListener listener,
                     Class<? extends BridgeAbstractService> serviceClass)
    {
        if (released) return;

        this.context = context;
        this.listener = listener;

        // Flag 0 omits BIND_AUTO_CREATE, so this binding does not create the service;
        // onServiceConnected arrives only once it is running.
        context.bindService(new Intent(context, serviceClass), this, 0);
        bound = true;
        // The binder keeps one listener: a screen that comes back to the front is it again.
        if (context instanceof LifecycleOwner)
            ((LifecycleOwner) context).getLifecycle().addObserver(new DefaultLifecycleObserver()
            {
                // Re-subscribes on every resume. The observer uses the listener argument and is
                // never removed; after release binder is null, so this then does nothing.
                @Override
                public void onResume(@NonNull LifecycleOwner owner)
                {
                    if (binder != null && listener != null)
                        binder.subscribe(listener);
                }
            });
    }


    @Override
    public void clearSession()
    {
        if (binder != null)
            binder.clearSession();
    }

    @Override
    public void setDesiredCity(DesiredCity desiredCity)
    {
        if (binder != null)
            binder.setDesiredCity(desiredCity);
    }

    @Override
    public void setAuthToken(String authToken)
    {
        if (binder != null)
            binder.setAuthToken(authToken);
    }

    public boolean isServiceReady()
    {
        return binder != null && binder.isServiceReady();
    }

    public boolean isBound()
    {
        // Reports whether onServiceConnected has delivered a binder, not whether bindService was
        // called; it is false again after release.
        return binder != null;
    }

    public BridgeAbstractService getService()
    {
        return binder == null ? null : binder.getService();
    }

    @Override
    public void onServiceConnected(ComponentName name, final IBinder service)
    {
        logInfo("onServiceConnected");

        // A connection arriving after release is unbound right away instead of being used.
        if (released)
        {
            if (bound)
            {
                context.unbindService(this);
                bound = false;
            }
        } else
        {
            // The cast expects the service to hand back its BridgeMainBinder; a null service
            // yields a null binder, which is only logged.
            binder = (BridgeMainBinder) service;

            if (binder != null)
            {
                // A connection set up only through bindToIntent has no listener, so nothing is
                // subscribed.
                if (listener != null)
                    binder.subscribe(listener);
            } else
                logInfo("binder is null");
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    public boolean isOnline()
    {
        return binder != null && binder.isOnline();
    }
    
    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        logInfo("onServiceDisconnected");

        // Treats a lost service as final: the connection is released and will not rebind by
        // itself.
        release();
    }

    @Override
    public void disconnect()
    {
        if (binder != null)
            binder.disconnect();
    }

    @Override
    public void sendMessage(BridgeMessage message)
    {
        if (binder != null)
            binder.sendMessage(message);
    }

    @Override
    public HomeCity getHomeCity()
    {
        if (binder != null)
            return binder.getHomeCity();
        else
            return null;
    }

    public ServerError getErrorInfo()
    {
        return binder == null ? null : binder.getErrorInfo();
    }

    public GpsPosition getGpsPosition()
    {
        return binder == null ? null : binder.getGpsPosition();
    }

    public void release()
    {
        if (binder != null)
        {
            // Unsubscribes before dropping the binder so the service stops calling a listener that
            // is about to be cleared.
            binder.unsubscribe(listener);
            binder = null;
        }

        if (bound)
        {
            try
            {
                // unbindService throws IllegalArgumentException when the connection is not
                // registered; the error is printed and the flag is still cleared.
                context.unbindService(this);
            } catch (Exception e)
            {
                e.printStackTrace();
            }

            bound = false;
        }

        listener = null;
        released = true;
    }

    @Override
    public boolean isConnected()
    {
        return (binder != null) && binder.isConnected();
    }

    @Override
    public City getCity()
    {
        return binder != null ? binder.getCity() : null;
    }

    @Override
    public long getTimestamp()
    {
        return binder == null ? 0L : binder.getTimestamp();
    }

    public MessageStore getMessageStore()
    {
        // Without a binder a new MessageStore is returned on each call, so changes made to it are
        // not kept.
        return binder != null ? binder.getMessageStore() : new MessageStore();
    }

    public int getContractNumber()
    {
        return binder == null ? 0 : binder.getContractNumber();
    }

    @Override
    public DesiredCity getDesiredCity()
    {
        return binder != null ? binder.getDesiredCity() : null;
    }

    @Override
    public boolean isDriverActive()
    {
        return binder != null && binder.isDriverActive();
    }


    /**
     * @return состояние Бриджа или "NO_BRIDGE_CONNECTION", если связи с сервисом нет.
     */
    public String getConnectionState()
    {
        return binder == null ? "NO_BRIDGE_CONNECTION" : binder.getConnectionState();
    }

    public String getVehicleName()
    {
        return binder == null ? "" : binder.getService().getVehicleName();
    }

    public int getFreeOrderTotal()
    {
        // The total uses getOrderCount while the count methods below use countActiveOrders; all of
        // them return 0 while unbound.
        return binder == null ? 0 : binder.getOrderCount(DetailedOrder.OrderType.freeOrder);
    }

    public int getFreeOrderCount()
    {
        return binder == null ? 0 : binder.countActiveOrders(DetailedOrder.OrderType.freeOrder);
    }

    public int getPreOrderCount()
    {
        return binder == null ? 0 : binder.countActiveOrders(DetailedOrder.OrderType.preOrder);
    }

    public int countPreOrdersNotTaken()
    {
        return binder == null ? 0 : binder.countPreOrdersNotTaken();
    }

    @SuppressWarnings("UnusedDeclaration")
    public int getPreOrderTotal()
    {
        return binder == null ? 0 : binder.getOrderCount(DetailedOrder.OrderType.preOrder);
    }

    public int countAvailablePreOrders()
    {
        return binder == null ? 0 : binder.countAvailablePreOrders();
    }

    protected void logInfo(String message)
    {
        LogWriter.debugDefaultTag(getClass().getCanonicalName() + message);
    }

    @SuppressWarnings("UnusedDeclaration")
    protected void logError(String message, Throwable throwable)
    {
        LogWriter.errorDefaultTagWithThrowable(getClass().getCanonicalName() + ": " + message, throwable);
    }


    public void bindToIntent(Context context, Intent intent)
    {
        // Binds with a caller-built intent but, unlike bind, sets no listener and adds no
        // lifecycle observer.
        if (released) return;

        this.context = context;
        context.bindService(intent, this, 0);

        bound = true;
    }

    @Override
    public void notifyReady()
    {
        if (binder != null)
            binder.notifyReady();
    }

    @Override
    public String getInfo(BridgeInfoType infoType, String locale)
    {
        if (binder != null)
            return binder.getInfo(infoType, locale);
        else
            return null;
    }
}
