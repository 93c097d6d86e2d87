/*
 * Lists the order lifecycle states, each tied to a fixed integer id with gaps between the values.
 * Two lookups map a raw id or a constant name back to a state by scanning values() in declaration
 * order, and both return null when nothing matches.
 */
package com.jaldario.taxi.bridge.constants;

public enum BridgeOrderState{

    LOADING(0),
    RESERVATION(1),
    RESERVATION_ORDER_IS_TAKEN(5),
    RESERVATION_ORDER_AWAITING_DRIVERS_APPROVAL(10),    // Водитель получил предварительный заказ, но ещё не подтвердил получение
    NEW(15),    // Водитель получил заказ, но ещё не подтвердил получение
    NEW_URGENT(16),
    DRIVER_CONFIRM(17),
    ORDER_IS_TAKEN(20),
    CLIENT_NOT_ANSWER(22),
    DRIVER_GO_TO_CLIENT(25),
    WAITING_THE_CLIENT(30),
    CLIENT_IN_CAR(35),
    ORDER_IS_SUCCESSFUL(40),
    ORDER_IS_CANCEL(45);

    private Integer id;

    private BridgeOrderState(Integer id){
        this.id = id;
    }

    public Integer getId(){
        return this.id;
    }

    /**
     * The argument is unboxed, so a null id throws NullPointerException instead of returning null.
     * Example: 20 gives ORDER_IS_TAKEN, while 21 matches no constant and gives null.
     */
    public static BridgeOrderState getById(Integer id){
        BridgeOrderState[] orderStates = BridgeOrderState.values();
        for (BridgeOrderState orderState : orderStates){
            if (orderState.getId().intValue() == id.intValue()){
                return orderState;
            }
        }
        return null;
    }

    /**
     * Matching is exact and case-sensitive against the constant name, so "new" gives null and
     * "NEW" gives NEW; a null or empty name skips the scan and gives null.
     */
    public static BridgeOrderState getByName(String name){
        if (!(name == null || "".equals(name))){
            BridgeOrderState[] orderStates = BridgeOrderState.values();
            for (BridgeOrderState orderState : orderStates){
                if (orderState.toString().equals(name)){
                    return orderState;
                }
            }
        }
        return null;
    }
}
