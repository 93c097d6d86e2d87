/*
 * Order store kept only in memory: state is neither loaded at construction nor saved after
 * changes.
 */
package com.jaldario.taxi.bridge.services;

public class NoOpBridgeOrderStore extends BridgeOrderStore
{

    NoOpBridgeOrderStore(BridgeAbstractService service)
    {
        super(service);
    }
    @Override
    protected void saveState()
    {
    }

    @Override
    protected void loadState()
    {
    }
}
