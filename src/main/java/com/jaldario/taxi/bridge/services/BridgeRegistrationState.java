/*
 * Lists the registration states; getByName returns the constant whose name exactly matches the
 * string, or null for null, empty or unmatched input.
 */
package com.jaldario.taxi.bridge.services;

public enum BridgeRegistrationState {
    OK, DELETED, NEW, REPEAT, REJECTED, BLOCKED, OK_NEW;

    public static BridgeRegistrationState getByName(String name) {
        if (name != null && !"".equals(name)) {
            for (BridgeRegistrationState m : BridgeRegistrationState.values()) {
                if (m.toString().equals(name)) {
                    return m;
                }
            }
        }
        return null;
    }
}
