/*
 * Joins order-event handling and bridge callbacks into one listener type.
 */
package app.taxi.bridge;

public interface CompositeBridgeListener extends OrderEventHandler, BridgeCallbacks { }
