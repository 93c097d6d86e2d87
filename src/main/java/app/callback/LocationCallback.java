/*
 * Callback interface that receives a latitude, three booleans and two ints.
 */
package app.callback;

public interface LocationCallback {
	void onLocation(double latitude, boolean b, boolean b2, int flag, int i, boolean b3);
}
