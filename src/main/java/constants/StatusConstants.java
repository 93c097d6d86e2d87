/*
 * Defines status codes as implicitly public static final ints on a class-retained annotation: zero
 * plus negative values, skipping -8, -9, -11, -12 and -14 through -99.
 */
package constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface StatusConstants {
    int STATUS_0 = 0;
    int STATUS_MINUS_1 = -1;
    int STATUS_MINUS_2 = -2;
    int STATUS_MINUS_3 = -3;
    int STATUS_MINUS_4 = -4;
    int STATUS_MINUS_5 = -5;
    int STATUS_MINUS_6 = -6;
    int STATUS_MINUS_7 = -7;
    int STATUS_MINUS_10 = -10;
    int STATUS_MINUS_13 = -13;
    int STATUS_MINUS_100 = -100;
}
