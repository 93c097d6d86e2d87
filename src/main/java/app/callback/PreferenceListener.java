/*
 * Listener interface that receives one Preference object through onPreference.
 */
package app.callback;

import com.jaldario.taxi.data.Preference;

public interface PreferenceListener {
	void onPreference(Preference pref);
}
