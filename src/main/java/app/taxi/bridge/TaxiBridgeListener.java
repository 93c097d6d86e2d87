package app.taxi.bridge;

/**
 * One implementer must satisfy all three parent contracts; onSubscribed runs when the binder takes
 * the listener on.
 */
public interface TaxiBridgeListener extends BridgeServiceHolder, OrderStateCallback, BridgeCallbacks {

    void onSubscribed();

}
