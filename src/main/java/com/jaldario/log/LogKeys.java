/*
 * Two shared string keys: one for an exception, one for recent log lines.
 */
package com.jaldario.log;

public class LogKeys {

    public static final String EXCEPTION_KEY = "exception";

    public static final String LAST_LOGS_KEY = "lastLogs";
}
