/*
 * Callback interface with one no-argument call method that returns nothing.
 */
package app.callback;

public interface VoidCallback {
	void call();

}
