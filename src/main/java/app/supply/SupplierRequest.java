/*
 * request takes a Callback whose onResult later receives a ValueSupplier for the value.
 */
package app.supply;

import androidx.annotation.NonNull;

public interface SupplierRequest<T> {
    void request(@NonNull Callback<T> callback);

    interface Callback<T> {
        @marker.Marker
        void onResult(ValueSupplier<T> value);
    }
}
