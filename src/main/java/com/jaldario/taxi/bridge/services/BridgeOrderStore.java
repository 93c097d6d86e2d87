/*
 * Holds the bridge service's authorization flag and current order, persisted through a cached data
 * saver, plus a connection state, an error and an inactive flag kept only in memory. The
 * constructor loads saved state at once, and setAuthorized and setOrder write it back after each
 * change. The stored form is a version int, the authorization boolean, then an order flag followed
 * by the order as Gson JSON. The availability checks combine the saved flag with the service's
 * live status and the latest server error.
 */
package com.jaldario.taxi.bridge.services;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaldario.log.LogWriter;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.taxi.bridge.constants.BridgeOrderState;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.datasavers.CachedDataSaver;
import com.jaldario.taxi.datasavers.DataSaver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;

public class BridgeOrderStore
{
    private BridgeAbstractService service;
    /**
     * readState ignores saved data whose version differs, so raising this drops older data instead
     * of misreading it; raise it whenever writeState's layout changes.
     */
    private static final int STATE_VERSION = 3;

    private boolean authorized = false;

    private boolean inactive = false;
    private BridgeOrder currentOrder = null;

    private String connectionState = "CONNECTING";
    private ServerError errorInfo = null;

    BridgeOrderStore(BridgeAbstractService service)
    {
        this.service = service;
        // Runs loadState during construction, before any subclass constructor body; an override
        // that skips it leaves the defaults: not authorized, no order.
        loadState();
    }

    /**
     * True only for NO_AUTHORIZATION with a raw code of wrong contract number, wrong password or
     * wrong phone format; e.g. NO_AUTHORIZATION plus DRIVER_WRONG_PASSWORD gives true, while the
     * same code under any other connection state gives false.
     */
    public static boolean isInvalidCredentials(String connectionState, ServerError serverError)
    {
        return connectionState != null
                && connectionState.equals("NO_AUTHORIZATION")
                && serverError != null
                && (serverError.getRawErrorCode().equals("DRIVER_WRONG_CONTRACT_NUMBER")
                || serverError.getRawErrorCode().equals("DRIVER_WRONG_PASSWORD")
                || serverError.getRawErrorCode().equals("WRONG_PHONE_FORMAT"));

    }


    private static BridgeOrder readOrder(DataReader in) throws Exception
    {
        // Flag 1 means a JSON string follows; any other value means no order was written, matching
        // writeOrder's 0.
        if (in.readInt() == 1)
        {
            String orderJSON = in.readString();

            Gson gson = new Gson();
            return gson.fromJson(orderJSON, BridgeOrder.class);

        } else
        {
            return null;
        }

    }

    private static void writeOrder(GzipDataWriter out, BridgeOrder order) throws Exception
    {
        if (order == null)
        {
            out.writeInt(0);
        } else
        {
            out.writeInt(1);

            Gson gson = new Gson();
            out.writeString(gson.toJson(order));
        }


    }


    private synchronized void readState(DataReader in) throws Exception
    {
        int version = in.readInt();
        // On a version mismatch nothing more is read, so the fields keep their current values.
        if (version != STATE_VERSION) return;

        authorized = in.readBoolean();
        currentOrder = readOrder(in);
    }

    private synchronized void writeState(GzipDataWriter out) throws Exception
    {
        out.writeInt(STATE_VERSION);
        out.writeBoolean(authorized);
        writeOrder(out, currentOrder);
    }

    protected void saveState()
    {
        DataSaver saver;

        // The saver is built from the auth token if there is one, otherwise from the service
        // status, last update and version; loadState builds it the same way, so the two must stay
        // in step for saved data to be read back.
        if (TextUtils.isEmpty(service.getAuthToken()))
        {
            saver = new CachedDataSaver("tbridge.state", service, service.getStatus(),
                    service.getLastUpdate(), service.getVersion());
        } else
        {
            saver = new CachedDataSaver("tbridge.state", service, service.getAuthToken());
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GzipDataWriter out = new GzipDataWriter(baos);
        try
        {
            writeState(out);
            // The writer is closed before toByteArray so all of its output has reached the byte
            // stream.
            out.close();
            baos.close();
            saver.writeData(baos.toByteArray());
        } catch (IOException e)
        {
            LogWriter.error(BridgeAbstractService.LOG_TAG.getName(), "Невозможно сохранить заказы", e);
        } catch (GeneralSecurityException e)
        {
            LogWriter.error(BridgeAbstractService.LOG_TAG.getName(), "Невозможно сохранить заказы: ошибка криптографии", e);
        } catch (Exception e)
        {
            LogWriter.error(BridgeAbstractService.LOG_TAG.getName(), "Невозможно сохранить заказы", e);
        }
    }

    boolean isClientInCar()
    {
        // Needs service status 0 and a current order in the CLIENT_IN_CAR state; with no order it
        // is false.
        return ((this.service.getStatus() == 0) && (currentOrder != null))
                && (currentOrder.getCurrentState() == BridgeOrderState.CLIENT_IN_CAR);

    }

    protected void loadState()
    {
        DataSaver saver;

        if (TextUtils.isEmpty(service.getAuthToken()))
        {
            saver = new CachedDataSaver("tbridge.state", service, service.getStatus(),
                    service.getLastUpdate(), service.getVersion());
        } else
        {
            saver = new CachedDataSaver("tbridge.state", service, service.getAuthToken());
        }

        try
        {
            byte[] data = saver.readData();
            if (data != null)
            {
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataReader in = new DataReader(bais);
                readState(in);
                in.close();
                bais.close();
            }
        } catch (IOException e)
        {
            LogWriter.error(BridgeAbstractService.LOG_TAG.getName(), "Невозможно прочитать заказы", e);
        } catch (GeneralSecurityException e)
        {
            LogWriter.error(BridgeAbstractService.LOG_TAG.getName(), "Невозможно прочитать заказы: ошибка криптографии", e);
        } catch (Exception e)
        {
            LogWriter.error(BridgeAbstractService.LOG_TAG.getName(), "Невозможно прочитать заказы", e);
        }
    }

    void setAuthorized(boolean authorized)
    {
        this.authorized = authorized;
        // Persisted immediately, unlike setInactive and setConnectionState.
        saveState();
    }

    synchronized void setOrder(BridgeOrder order, BridgeOrderState state)
    {
        this.currentOrder = order;
        if (order != null)
        {
            // The state is written onto the order object itself before saving, so the stored JSON
            // carries it; a null order clears the saved one.
            order.setCurrentState(state);
        }
        saveState();
    }

    /** Задает состояние соединения и информацию об ошибке.
     * Их можно получить с помощью {@link #getConnectionState()} и {@link #getErrorInfo()}.
     */
    void setConnectionState(String connectionState, ServerError serverError)
    {
        this.connectionState = connectionState;
        this.errorInfo = serverError;
    }

    public static boolean isWrongContractNumber(String connectionState, ServerError serverError)
    {
        return connectionState != null && connectionState.equals("NO_AUTHORIZATION") && serverError != null && serverError.getRawErrorCode().equals("DRIVER_WRONG_CONTRACT_NUMBER");
    }

    void setInactive(boolean inactive)
    {
        this.inactive = inactive;
    }

    boolean isAvailable()
    {
        // Either condition suffices: an authorized store stays available even when the service
        // status is not 0.
        return this.authorized || (this.service != null && this.service.getStatus() == 0);
    }

    String getConnectionState()
    {
        return connectionState;
    }

    ServerError getErrorInfo()
    {
        return errorInfo;
    }

    boolean isInactive()
    {
        return inactive;
    }

    public BridgeOrder getCurrentOrder()
    {
        return currentOrder;
    }

    boolean isUsable()
    {
        // Usable needs availability, no inactive flag and no invalid-credentials error; e.g.
        // authorized but with NO_AUTHORIZATION and WRONG_PHONE_FORMAT recorded gives false.
        return (isAvailable() && inactive == false) && !isInvalidCredentials(connectionState, errorInfo);
    }
}
