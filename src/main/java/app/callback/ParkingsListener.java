/*
 * Listener interface that receives one Parkings object through onParkingsReceived.
 */
package app.callback;

import com.jaldario.taxi.data.Parkings;

public interface ParkingsListener {
	void onParkingsReceived(Parkings p);
}
