/*
 * Generic supplier interface whose get returns a value of type T.
 */
package app.supply;

public interface ValueSupplier<T> {
    T get();
}
