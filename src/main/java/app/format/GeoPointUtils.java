/*
 * Treats two locations as the same when latitude and longitude each differ by strictly less than
 * 0.000001. For example, 0.0000005 against 0 matches, while 0.0000015 against 0 does not.
 */
package app.format;

import com.jaldario.location.GeoPoint;

public class GeoPointUtils 
{
	private static final double epsilon = 0.000001;
	
	public static boolean isSameLocation(GeoPoint point1, GeoPoint point2)
	{
		return isSameCoordinate(point1.getLatitude(), point1.getLongitude(), point2.getLatitude(), point2.getLongitude());
	}
	
	public static boolean isSameCoordinate(double latitude1, double longitude1, double latitude2, double longitude2)
	{
		return (isWithinEpsilon(latitude1, latitude2) && isWithinEpsilon(longitude1, longitude2));
	}
		
	private static boolean isWithinEpsilon(double latlon1, double latlon2)
	{
		return (Math.abs(latlon1 - latlon2) < epsilon);
	}
}
