/*
 * Checks the device for mock locations, disabled GPS and forbidden installed apps, logging each
 * failure under the CHECK tag. Each failure also warns the user through showWarning, which stops
 * services via ServiceController when FeatureFlags.isReleaseOnly is set.
 */
package com.jaldario.taxi.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.FeatureFlags;
import com.jaldario.taxi.program.ServiceController;
import com.jaldario.utils.android.SystemUtils;

import java.util.List;

public class SecurityCheck {

	private static final String TAG = "CHECK";

	public static void showWarning(Context ctx, String text) {
		Toast.makeText(ctx, text, Toast.LENGTH_LONG).show();
		if (FeatureFlags.isReleaseOnly) {
			ServiceController.stopAll(ctx, true);
		}
	}

	/**
	 * The three checks are independent, so one call can show up to three toasts.
	 */
	public static void checkDevice(Context ctx) {
		if (SystemUtils.isMockLocationEnabled(ctx)) {
			logCheck("Включены \"Фиктивные местоположения\"!");
			showWarning(ctx, ctx.getString(R.string.Disable_mock_locations));
		}

		if (!SystemUtils.isGpsEnabled(ctx)) {
			logCheck("Выключен GPS!");
			showWarning(ctx, ctx.getString(R.string.Enable_GPS));
		}

		PackageManager pm = ctx.getPackageManager();
		if (pm != null) {
			List<PackageInfo> packages = ForbiddenAppChecker.getForbiddenInstalledApps(pm);
			if (packages.size() > 0) {
				// Joins the names with ", " for the log only, so packages a and b give "a, b"; the
				// toast shows a fixed string.
				String text = packages.get(0).packageName;

				for (int i = 1; i < packages.size(); i++) {
					text += ", " + packages.get(i).packageName;
				}
				logCheck("Обнаружены запрещенные приложения: " + text);
				showWarning(ctx, ctx.getString(R.string.Forbidden_application));
			}
		}
	}

	private static void logCheck(String text) {
		LogWriter.debug(TAG, text);
	}
}
