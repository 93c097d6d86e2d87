/*
 * Thin Handler subclass adding only two constructors.
 */
package app.ui.handler;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler extends Handler {

    /**
     * Binds to the calling thread's Looper and throws if that thread has none.
     */
    public MainThreadHandler() {
        super();
    }

    public MainThreadHandler(Looper looper) {
        super(looper);
    }

}
