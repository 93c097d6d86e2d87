/*
 * Callback interface that delivers a single double value through onResult.
 */
package app.callback;

public interface DoubleCallback {
	void onResult(double x);
}
