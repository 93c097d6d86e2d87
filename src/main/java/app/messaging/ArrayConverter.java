/*
 * Copies a Parcelable array into a caller-supplied array of the same length and returns that
 * array, typed as the caller needs.
 */
package app.messaging;

import android.os.Parcelable;

public class ArrayConverter {

    public static <T> T[] copyParcelables(Parcelable[] source, T[] emptyArray) {
        if (emptyArray.length != source.length) {
            throw new RuntimeException("Parcelables length and array length must be equal");
        }
        System.arraycopy(source, 0, emptyArray, 0, source.length);
        return emptyArray;
    }
}
