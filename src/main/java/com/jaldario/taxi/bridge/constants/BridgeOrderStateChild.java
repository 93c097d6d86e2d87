/*
 * Holds sub-states that refine an order's main state, with a case-sensitive name lookup that
 * returns null for a null, empty or unknown name.
 */
package com.jaldario.taxi.bridge.constants;

public enum BridgeOrderStateChild{

    NEW_URGENT,
    ORDER_IS_TAKEN_URGENT,
    DESIRED_TIME_OUT;

    public static BridgeOrderStateChild getByName(String name){
        if (!(name == null || "".equals(name))){
            BridgeOrderStateChild[] orderStatesChild = BridgeOrderStateChild.values();
            for (BridgeOrderStateChild bridgeOrderStateChild : orderStatesChild){
                if (bridgeOrderStateChild.toString().equals(name)){
                    return bridgeOrderStateChild;
                }
            }
        }
        return null;
    }
}
