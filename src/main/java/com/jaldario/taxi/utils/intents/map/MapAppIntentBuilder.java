/*
 * Builds Android intents that open one map app for an order, and falls back to the app-store
 * listing of that app when it cannot be resolved. Subclasses supply the map intent, the package
 * name, the icon and the label. createMapIntent and createClientIntent feed resolveTargetIntent,
 * which pins the intent to the resolved activity and wraps it in a ChooserItem, or else returns
 * the given fallback. The store fallback is built from the same package name, so the listing
 * matches the app the subclass targets.
 */
package com.jaldario.taxi.utils.intents.map;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.utils.intents.ChooserItem;

abstract class MapAppIntentBuilder {

    /**
     * Resolves with no flags. On a hit it copies the intent and sets an explicit component, so the
     * chooser launches exactly that activity while the caller's intent keeps no component.
     */
    protected ChooserItem resolveTargetIntent(Context ctx, Intent intent, ChooserItem fallback) {
        PackageManager pm = ctx.getPackageManager();
        ActivityInfo ai = intent.resolveActivityInfo(pm, 0);
        if (ai == null) {
            return fallback;
        }
        ApplicationInfo info = ai.applicationInfo;
        Intent resolved = new Intent(intent);
        resolved.setComponent(new ComponentName(info.packageName, ai.name));
        return new ChooserItem(resolved, pm, info);
    }
    /**
     * Returns the map intent when ChooserItem.canResolveIntent accepts it, and otherwise the store
     * intent for the same package.
     */
    public final Intent buildIntentOrMarket(Context context, DetailedOrder order, DetailedOrder.OrderType type) {
        Intent intent = createMapIntent(context, order, type);
        if (!ChooserItem.canResolveIntent(context, intent)) {
            return createMarketIntent();
        }
        return intent;
    }
    final ChooserItem getViewItem(Context ctx, DetailedOrder order, DetailedOrder.OrderType type) {
        Intent in = createMapIntent(ctx, order, type);
        // The null fallback means a missing app yields null rather than a store entry, so callers
        // must check for null.
        return resolveTargetIntent(ctx, in, null);
    }
    final ChooserItem getRouteItem(Context ctx, DetailedOrder order, DetailedOrder.OrderType type, boolean routeToClient) {
        Intent in = createClientIntent(ctx, order, type, routeToClient);
        return resolveTargetIntent(ctx, in, createMarketIntentInfo(ctx));
    }
    /**
     * Uses the same map intent as getViewItem, but a missing app yields the store entry from
     * createMarketIntentInfo.
     */
    final ChooserItem getNavigationItem(Context ctx, DetailedOrder order, DetailedOrder.OrderType type) {
        Intent in = createMapIntent(ctx, order, type);
        return resolveTargetIntent(ctx, in, createMarketIntentInfo(ctx));
    }
    public abstract Intent createMapIntent(Context context, DetailedOrder order, DetailedOrder.OrderType type);

    /**
     * The default returns an empty Intent with no action or data, and YandexMapIntentBuilder does
     * not override it.
     */
    public Intent createClientIntent(Context context, DetailedOrder order, DetailedOrder.OrderType type, boolean detectClientUri) {
        return new Intent();
    }
    public ChooserItem createMarketIntentInfo(Context context) {
        return new ChooserItem(createMarketIntent(), context.getString(getAppNameRes()), androidx.core.content.ContextCompat.getDrawable(context, getIconRes()));
    }
    protected abstract String getPackageName();
    protected abstract int getIconRes();
    protected abstract int getAppNameRes();
    public Intent createMarketIntent() {
        return new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + getPackageName()));
    }
}
