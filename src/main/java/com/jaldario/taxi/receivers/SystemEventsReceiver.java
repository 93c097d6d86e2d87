/*
 * Runs the shared device security check on each broadcast it receives, after the base class sets
 * up logging.
 */
package com.jaldario.taxi.receivers;

import android.content.Context;
import android.content.Intent;

public class SystemEventsReceiver extends TaxiReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        checkSecurity(context);
    }
}
