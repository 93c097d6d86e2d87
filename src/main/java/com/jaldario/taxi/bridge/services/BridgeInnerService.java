/*
 * Plugs the bridge base class into taxi mode: actions keyed by this class's name, an order store
 * that keeps nothing, and position and mock checks read from NetworkService's tracker instead of
 * one of its own.
 */
package com.jaldario.taxi.bridge.services;

import com.jaldario.location.GpsPosition;
import com.jaldario.taxi.services.NetworkService;

/**
 * Bridge service inside taxi mode: the position comes from NetworkService and nothing is saved.
 */
public class BridgeInnerService extends BridgeAbstractService {

    public static final Actions Companion = new Actions(BridgeInnerService.class.getName());
    public static final Actions startActions = Companion;

    @Override
    protected Actions getActions() {
        return Companion;
    }

    @Override
    protected BridgeOrderStore createOrderStore() {
        return new NoOpBridgeOrderStore(this);
    }

    @Override
    public GpsPosition getGpsPosition() {
        NetworkService service = NetworkService.getInstance();
        // This is null until NetworkService has created its tracker, and also whenever the last
        // fix is older than that tracker's 25 s lifetime.
        return service != null ? service.getLastPosition() : null;
    }

    @Override
    public boolean wasMockLocation() {
        NetworkService service = NetworkService.getInstance();
        return service != null && service.wasMockLocation();
    }
}
