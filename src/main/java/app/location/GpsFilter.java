/*
 * Predicate interface: accept decides whether a GpsPosition is kept or dropped.
 */
package app.location;

import com.jaldario.location.GpsPosition;

public interface GpsFilter {
	boolean accept(GpsPosition position);
}
