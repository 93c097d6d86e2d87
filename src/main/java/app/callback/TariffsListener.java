/*
 * Listener interface that receives the loaded Fare array in one call.
 */
package app.callback;

import com.jaldario.taxi.data.Fare;

public interface TariffsListener {
	void onTariffsLoaded(Fare[] fares);
}
