package com.jaldario.utils.android;

/**
 * System helpers. Only the bridge request code is here so far.
 */
public class SystemUtils {

    private SystemUtils() {
    }

    /**
     * The bridge "hash" code of a day, month, city, driver and contract. How the server computes it
     * is not in this tree, so this throws; ServerApiImpl then sends an empty hash.
     */
    public static long calculateQueryCode(long day, long month, long city, long driver, long contract) {
        throw new UnsupportedOperationException("bridge query code is not known");
    }
}
