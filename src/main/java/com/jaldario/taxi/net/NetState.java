/*
 * Six connection phases with no fields or behaviour of their own.
 */
package com.jaldario.taxi.net;

//Состояния сети
public enum NetState {
    Connecting,
    Connected,
    ConnectOk,
    Stopping,
    Stopped,
    Reconnecting
}
