/*
 * Fixed integer request codes shared across screens; REQUEST_CODE_MAIN is the notification id of
 * both AppConfig notification sources, and the other codes follow it consecutively.
 */
package com.jaldario.taxi;

public class RequestCodes {

    public static final int maxRequestCode = 1000;

    public static final int REQUEST_CODE_MAIN = 373;

    public static final int requestCodeMap = 374;
    public static final int requestCodeBridge = 375;
    public static final int requestCodeParking = 376;
    public static final int requestCodeAlarm = 377;
    public static final int requestCodeSync = 378;
    public static final int requestCodeChat = 379;

}
