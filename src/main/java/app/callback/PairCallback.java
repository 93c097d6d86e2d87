/*
 * Callback interface that receives two ints, a type and a value.
 */
package app.callback;

public interface PairCallback {
	void accept(int type, int value);
}
