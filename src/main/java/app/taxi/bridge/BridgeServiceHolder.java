/*
 * Exposes a bridge service connection and a way to close it.
 */
package app.taxi.bridge;

import com.jaldario.taxi.bridge.services.BridgeServiceConnection;

public interface BridgeServiceHolder {

    BridgeServiceConnection getBridgeService();

    void close();

}
