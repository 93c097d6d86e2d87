/*
 * Base for the buttons shown while a bridge order is handled. Each subclass reports its button
 * kind, label resource, optional display text and enabled flag. It runs its effect through
 * Runnable.run, using the context and order captured at construction.
 */
package com.jaldario.taxi.bridge.states.actions;

import android.content.Context;

import com.jaldario.taxi.bridge.data.BridgeOrder;

public abstract class BridgeAction implements Runnable {
    /**
     * Button kinds that subclasses return from getActionBtn; RunnableBridgeAction maps its driver
     * action onto these.
     */
    public enum ActionBtn{
        MAP,
        MESSAGE,
        TAXIMETER,
        HURRY,
        CLOSE,
        REFUSE,
        ARRIVED,
        TAKE,

    }

    private Context context;
    private BridgeOrder order;

    public BridgeAction(Context context, BridgeOrder order){
        this.context = context;
        this.order = order;
    }

    public abstract boolean isEnabled();

    public abstract void setEnabled(boolean value);

    public abstract ActionBtn getActionBtn();

    public abstract int getButtonText();

    public abstract String getDisplayText();

    protected Context getContext(){
        return context;
    }

    protected BridgeOrder getOrder() {
        return order;
    }
}
