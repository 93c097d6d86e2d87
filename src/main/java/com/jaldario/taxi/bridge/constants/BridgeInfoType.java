package com.jaldario.taxi.bridge.constants;

/**
 * Тип запрашиваемой информации.
 */
public enum BridgeInfoType{

    /**
     * The only kind of information this type can name.
     */
    COST_OF_TAKING_THE_ORDER_IN_THE_DESIRED_CITY,     // Стоимость взятия заказа в "желаемом" городе
}
