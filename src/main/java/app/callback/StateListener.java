/*
 * Listener interface that is told the new NetState whenever it changes.
 */
package app.callback;

import com.jaldario.taxi.net.NetState;

public interface StateListener {
	void onNetStateChanged(NetState state);
}
