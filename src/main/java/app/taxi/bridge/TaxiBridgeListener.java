package app.taxi.bridge;

/**
 * Adds no methods; one implementer must satisfy all three parent contracts.
 */
public interface TaxiBridgeListener extends BridgeServiceHolder, OrderStateCallback, BridgeCallbacks { }
