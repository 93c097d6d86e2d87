package com.jaldario.taxi.bridge.constants;

/**
 * Driver and terminal actions on an order; the last two mark the client getting in and out.
 */
public enum BridgeDriverActionType{
    DRIVER_TAKE_ORDER,                  // Взял заказ
    DRIVER_BLOCK_ORDER,                 // Заблокировать заказ
    DRIVER_REJECT_ORDER,                // Отказался от заказа
    TERMINAL_REJECT_ORDER,              // Терминал отклонил заказ
    DRIVER_WAIT_CLIENT,                 // Нажата кнопка - Стою.
    CLIENT_NOT_COME,                    // Нажата кнопка - Не вышел
    CLIENT_IN_THE_CAR,
    CLIENT_OUT_THE_CAR,
}
