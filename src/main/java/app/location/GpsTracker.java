/*
 * Takes GPS fixes from the Android LocationManager, filters them and passes them to registered
 * listeners. The constructor checks location permissions, registers this object for location
 * updates and NMEA sentences, then runs the last known fix through the same path as a live update.
 * onNmeaReceived stores a precision value from $GPGSA sentences, and onLocationChanged stamps it
 * on the next position it builds. A position reaches onPositionChanged only if a non-null filter
 * accepts it. onPositionFinal fires on each onLocationChanged call, with null when no position was
 * built. Listener access is synchronized on the list, and callbacks iterate over a copy.
 */
package app.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.jaldario.location.GpsPosition;
import com.jaldario.log.LogWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * Отслеживание GPS.
 */
public class GpsTracker implements LocationListener, GpsStatus.NmeaListener {

	/**
	 * onLocationChanged sets this to true when it drops a mock fix and to false when it builds a
	 * position. wasMockLocation returns it.
	 */
	private boolean mockLocation;
	/**
	 * A null filter rejects every position, because onLocationChanged requires a filter that is
	 * present and accepts the position.
	 */
	private GpsFilter gpsFilter;
	private Context context;
	/**
	 * Ссылка на менеджер местоположения GPS.
	 */
	private LocationManager locationManager;
	/**
	 * Holds the last accepted position. It is cleared when a mock fix is dropped.
	 */
	private GpsPosition lastPosition = null;
	private final List<GpsListener> listeners = new ArrayList<>();
	/**
	 * Holds SystemClock.elapsedRealtime in ms at the last accepted fix, and 0 before any fix is
	 * accepted.
	 */
	private long lastFixTime = 0;
	/**
	 * Holds the value parsed from the latest $GPGSA sentence. It is attached to the next built
	 * position and then reset to 0.
	 */
	private float pdop = 0;
	/**
	 * Sets the age in ms after which getLastPosition returns null. It stays 25000 unless the
	 * permission check passes.
	 */
	private long gpsLifeTime = 25000;
	private boolean disableMockLocation = true;

	@SuppressLint("MissingPermission")    // Уведомление всех слушателей о потере разрешения на использование GPS
	public GpsTracker(Context ctx, long gpsLifeTime, boolean disableMockLocation, GpsFilter gpsFilter) {
		// If none of the fine, coarse or background location permissions is granted, listeners are
		// told GPS is lost (addListener tells those added later) and no updates are requested.
		if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			synchronized (listeners) {
				List<GpsListener> lst = new ArrayList<>(listeners);

				for (GpsListener li : lst)
					li.onGpsLost();
			}
			return;
		}

		// An exception during registration is caught and logged, so the constructor does not throw
		// here.
		try {
			//назначение
			this.gpsLifeTime = gpsLifeTime;
			this.disableMockLocation = disableMockLocation;
			this.gpsFilter = gpsFilter;
			this.context = ctx;
			// Координаты
			locationManager = (LocationManager) ctx.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
			// Если объект локации доступен
			if (locationManager != null) {
				// Запрашиваем обновление
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
				// Назначнение листенера для приема ошибок gps
				locationManager.addNmeaListener(this);

				// Будем искать последнюю координату
				Location lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

				// No listener can exist yet, so replaying the fix mainly seeds lastPosition and
				// lastFixTime. lastFixTime is set to the current time, so the replayed fix stays
				// valid for gpsLifeTime whatever its own age.
				if (lastLocation != null) {
					onLocationChanged(lastLocation);
				}
			}
		} catch (Exception e) {
			LogWriter.errorDefaultTagWithThrowable("Ошибка при назначении слушателя GPS", e);
		}
	}

	/**
	 * Removes both registrations. Any exception, including one from a locationManager that was
	 * never set, is only logged.
	 */
	public void stop() {
		try {
			locationManager.removeUpdates(this);
			locationManager.removeNmeaListener(this);
		} catch (Exception e) {
			LogWriter.errorDefaultTagWithThrowable("Ошибка при снятии слушателя GPS", e);
		}
	}

	/**
	 * Example: with gpsLifeTime 25000 and a fix at 100000, the position is returned up to 125000
	 * and null from 125001. Before any fix, lastFixTime is 0, so the result is null once uptime
	 * exceeds gpsLifeTime.
	 */
	public GpsPosition getLastPosition() {
		if (SystemClock.elapsedRealtime() - lastFixTime > gpsLifeTime)
			return null;
		else
			return lastPosition;
	}

	public void removeListener(GpsListener l) {
		synchronized (listeners) {
			listeners.remove(l);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// The copy lets a listener add or remove listeners during a callback without disturbing
		// this iteration.
		synchronized (listeners) {
			List<GpsListener> listenersCopy = new ArrayList<>(listeners);
			GpsPosition pos = null;
			if (null != location) {
				// Mock fixes are dropped only when disableMockLocation is set. Otherwise they are
				// handled like real fixes.
				if (isMockProvider(location) && disableMockLocation) {
					lastPosition = null;
					mockLocation = true;
				} else {
					mockLocation = false;
					// Bearing is truncated to a short and speed is converted from m/s to km/h, so
					// 10 m/s becomes 36.0. The fix time is converted from ms to whole seconds.
					pos = new GpsPosition(
							(short) location.getBearing(),
							location.getLongitude(),
							location.getLatitude(),
							location.getSpeed() * 3.6,
							(int) (location.getTime() / 1000),
							location.getAccuracy(),
							pdop);
				}
				if (pos != null) {
					// pdop is reset even when the filter rejects the position, so one parsed value
					// is attached to at most one position.
					pdop = 0;
					if ((gpsFilter != null) && (gpsFilter.accept(pos))) {
						lastPosition = pos;
						lastFixTime = SystemClock.elapsedRealtime();
						for (GpsListener listener : listenersCopy) {
							listener.onPositionChanged(pos);
						}
					}
				}
			}
			for (GpsListener listener : listenersCopy) {
				listener.onPositionFinal(pos);
			}
		}
	}

	//Прием ошибок, связанных с GPS
	@Override
	public void onNmeaReceived(long timestamp, String nmea) {
		// Only the field at index 16 is read. An empty field gives 0, a sentence with fewer than
		// 18 fields leaves pdop unchanged, and parse errors are ignored.
		if (nmea.startsWith("$GPGSA")) {
			try {
				String[] sa = nmea.split(",");
				if (sa.length >= 18) {
					if (sa[16].length() == 0) {
						pdop = 0;
					} else {
						pdop = Float.parseFloat(sa[16]);
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Provider and status changes are ignored, so onGpsLost is raised only from the permission
	 * path in the constructor and addListener.
	 */
	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	public void addListener(GpsListener l) {
		synchronized (listeners) {
			listeners.add(l);
		}
		// Without a location permission no updates were requested, so a listener added after the
		// constructor is told GPS is lost.
		if (locationManager == null)
			l.onGpsLost();
	}

	private boolean isMockProvider(Location loc) {
		return loc.isFromMockProvider();
	}

	public boolean wasMockLocation() {
		return mockLocation;
	}

	/**
	 * Uses the elapsedRealtime clock rather than wall-clock time, and stays 0 until a fix is
	 * accepted.
	 */
	public long getLastFixTime() {
		return lastFixTime;
	}
}
