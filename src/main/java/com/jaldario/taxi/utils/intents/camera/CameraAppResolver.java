/*
 * Finds the activities that can handle a given intent, such as an image capture request, and turns
 * each into a ChooserItem whose intent is aimed at that one activity. Packages the caller's filter
 * rejects and non-system apps are dropped, and the rest come back sorted.
 */
package com.jaldario.taxi.utils.intents.camera;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.jaldario.log.LogWriter;
import com.jaldario.taxi.utils.intents.ChooserItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CameraAppResolver {

	private static final boolean DEBUG = false;
	
	/**
	 * Caller-supplied veto, asked once per matched activity before the system-app check; returning
	 * true drops that activity.
	 */
	public static interface ForbiddenAppFilter {
		public boolean isForbidden(PackageManager packageManager, String packageName); 
	}
	
	public static ChooserItem[] queryCameraApps(Context context, Intent targetIntent, ForbiddenAppFilter forbiddenApplications) {
		List<ChooserItem> resolvedInfoList = new ArrayList<>();
		Intent emailCameraIntent = new Intent(targetIntent);
		PackageManager packageManager = context.getPackageManager();
		// MATCH_DEFAULT_ONLY keeps only activities that accept the default category, the ones a
		// plain startActivity could reach.
		List<ResolveInfo> items = packageManager.queryIntentActivities(emailCameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
		if (items != null) {
			for (int index = 0; index < items.size(); index++) {
				ResolveInfo resolveInfo = items.get(index);
				ActivityInfo activityInfo = resolveInfo.activityInfo; 
				ApplicationInfo applicationInfo = activityInfo.applicationInfo; 
				if (!forbiddenApplications.isForbidden(packageManager, applicationInfo.packageName)) {
					LogWriter.debug("CAMERA", "Found app: " + applicationInfo.packageName + ", " + activityInfo.name);
					// Only system apps are offered
					if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
						Intent pureEmailCameraIntent = new Intent(targetIntent);
						// A fresh copy per candidate keeps the target intent's extras, such as the
						// output URI, while the explicit component sends it to this activity
						// alone.
						pureEmailCameraIntent.setComponent(new ComponentName(applicationInfo.packageName, activityInfo.name)); 
						ChooserItem resolvedInfo = new ChooserItem(pureEmailCameraIntent, packageManager, applicationInfo);
						resolvedInfoList.add(resolvedInfo);
					}
				} 
			}
		}
		// Sorted by ChooserItem's own ordering; with no matches an empty array is returned, never
		// null.
		Collections.sort(resolvedInfoList);
		return resolvedInfoList.toArray(new ChooserItem[resolvedInfoList.size()]);
	}
}
