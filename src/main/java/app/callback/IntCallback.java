/*
 * Callback interface that receives a single int value through accept.
 */
package app.callback;

public interface IntCallback {
	void accept(int value);
}
