/*
 * Checks each newly installed package against the forbidden list and blocks the app when one
 * matches. Package names come first from the packages that share the intent's uid, then from the
 * intent's data URI.
 */
package com.jaldario.taxi.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.security.ForbiddenAppChecker;

public class PackageAddedReceiver extends TaxiReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        handleInstall(context, intent);
    }

    private void handleInstall(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();

        int uid = intent.getIntExtra(Intent.EXTRA_UID, -1);
        // -1 means the intent carried no uid. A forbidden match in this loop returns before the
        // URI check.
        if (uid != -1) {
            String[] packages = packageManager.getPackagesForUid(uid);
            if (packages != null) {
                for (String packageName : packages) {
                    log("Installed package with uid " + uid + ": " + packageName);
                    if (checkForbidden(context, packageManager, packageName))
                        return;
                }
            }
        }
        Uri data = intent.getData();
        if (data != null) {
            // For a package URI the scheme-specific part is the package name. It is checked even
            // if the uid loop already saw that package.
            String ssp = data.getEncodedSchemeSpecificPart();
            log("Installed package " + ssp);
            checkForbidden(context, packageManager, ssp);
        }
    }

    /**
     * Returns true after showing the block warning, so the caller can stop.
     */
    private boolean checkForbidden(Context context, PackageManager packageManager, String packageName) {
        if (ForbiddenAppChecker.isForbiddenPackage(packageManager, packageName)) {
            log("Application " + packageName + " is forbidden");
            blockApp(context, context.getString(R.string.Forbidden_application));
            return true;
        }
        return false;
    }
}
