/*
 * Groups byte status codes, zero and -1 through -6; as byte constants they assign to byte fields
 * without casts.
 */
package com.jaldario.taxi.common;

public class TaxiStatusCodes {
    public final static byte statusMinus1 = -1;
    public final static byte statusZero = 0;

    public final static byte statusMinus2 = -2;

    public final static byte statusMinus3 = -3;

    public final static byte statusMinus4 = -4;

    public final static byte statusMinus5 = -5;
    public final static byte statusMinus6 = -6;
}
