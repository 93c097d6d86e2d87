/*
 * Base class for the app's receivers. Each broadcast first sets up the log writer with password
 * masking and optional encryption, then logs the receiver and the action. Subclasses call
 * super.onReceive before their own work, so their log calls reach the configured writer. The
 * helper methods route security checks and warnings to SecurityCheck.
 */
package com.jaldario.taxi.receivers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jaldario.crypt.DefaultDesKeyProvider;
import com.jaldario.crypt.StringCrypter;
import com.jaldario.log.LogWriter;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.FeatureFlags;
import com.jaldario.taxi.program.ServiceController;
import com.jaldario.taxi.security.SecurityCheck;

import javax.crypto.Cipher;

public class TaxiReceiver extends DiBroadcastReceiver {

    private static final String logTag = "RECEIVER";

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Runs on each broadcast, before any log call from this class or a subclass.
        LogWriter.initialize(context, ServiceController.appTag, true, false, new LogWriter.LogPreprocessor() {
            @Override
            public String preprocess(String line) {
                // Mask the password in log lines
                if (!TextUtils.isEmpty(getRepository().getPassword()))
                    line = line.replace(getRepository().getPassword(), "xxx");
                return line;
            }

            @Override
            public boolean isEncryptionEnabled() {
                // Log files are encrypted in release builds, and in debug builds when encryptDebugLogs
                // is on.
                return !AppConfig.isDebug() || FeatureFlags.encryptDebugLogs;
            }

            @Override
            public Cipher createCipher(int opmode) throws Exception {
                // A new cipher for the requested mode is built on each call, using a
                // DefaultDesKeyProvider.
                return new StringCrypter(new DefaultDesKeyProvider()).getCipher(opmode);
            }
        });

        log(getClass().getSimpleName() + " onReceive " + intent.getAction());
    }

    protected void checkSecurity(Context context) {
        SecurityCheck.checkDevice(context);
    }

    /**
     * Messages go to the debug level under the RECEIVER tag.
     */
    protected void log(String message) {
        LogWriter.debug(logTag, message);
    }

    protected void blockApp(Context context, String message) {
        SecurityCheck.showWarning(context, message);
    }
}
