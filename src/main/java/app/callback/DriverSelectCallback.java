package app.callback;

import com.jaldario.taxi.data.CredentialsRecord;
import com.jaldario.taxi.data.NamedFlagEntry;

/**
 * Drivers and entries arrive through onDriversLoaded, and an error message through onError.
 */
public interface DriverSelectCallback {
	void onDriversLoaded(CredentialsRecord[] drivers, NamedFlagEntry[] options, int lastNewsId, boolean needPhoto, boolean skipPassword);

	void onError(String s);
}
