/*
 * Callback interface that receives a single String value through accept.
 */
package app.callback;

public interface StringCallback {
	void accept(String s);
}
