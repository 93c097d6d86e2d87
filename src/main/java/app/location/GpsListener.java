/*
 * Listener interface for GPS loss, each position update and each final position.
 */
package app.location;

import com.jaldario.location.GpsPosition;

public interface GpsListener {

	void onGpsLost();

	void onPositionChanged(GpsPosition position);

	void onPositionFinal(GpsPosition position);
}
