package app.callback;

import com.jaldario.taxi.data.CredentialsRecord;
import com.jaldario.taxi.data.NamedFlagEntry;

/**
 * Drivers and entries arrive through onDrivers, and an error message through onError.
 */
public interface DriverSelectCallback {
	void onDriversLoaded(CredentialsRecord[] cs, NamedFlagEntry[] pl, int staticFragment, boolean b, boolean b2);

	void onError(String s);
}
