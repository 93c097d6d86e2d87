/*
 * Launches the navigation app plainly, with no route data, and resolves it through PackageManager
 * to an explicit component. createMarketIntent and createMarketIntentInfo return null, and the
 * icon and name resources are 0.
 */
package com.jaldario.taxi.utils.intents.map;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.utils.intents.ChooserItem;

import java.util.List;

class NavitelIntentProvider extends MapAppIntentBuilder {
    @Override
    protected ChooserItem resolveTargetIntent(Context context, Intent targetIntent, ChooserItem marketIntentInfo) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> intentActivities = pm.queryIntentActivities(targetIntent, 0);
        ChooserItem info = null;
        if (intentActivities != null && intentActivities.size() > 0) {
            ActivityInfo activityInfo = intentActivities.get(0).activityInfo;
            ApplicationInfo app = activityInfo.applicationInfo;
            Intent intent = new Intent(targetIntent);
            intent.setComponent(new ComponentName(app.packageName, activityInfo.name));
            info = new ChooserItem(intent, pm, app);
        }
        return (info != null) ? info : marketIntentInfo;
    }

    @Override
    public Intent createMapIntent(Context ctx, DetailedOrder order, DetailedOrder.OrderType orderType) {
        // The intent carries no coordinates; only the action, package and flags are set.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setPackage(getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public ChooserItem createMarketIntentInfo(Context context) {
        return null;
    }

    @Override
    protected String getPackageName() {
        return "com.navitel";
    }

    @Override
    protected int getIconRes() {
        return 0;
    }

    @Override
    protected int getAppNameRes() {
        return 0;
    }

    @Override
    public Intent createMarketIntent() {
        return null;
    }
}
