/*
 * Builds the ordered list of map and navigation choices offered for an order. buildMapIntents may
 * put the app's own map screen first and stop there. Otherwise, when no passed orders are given,
 * it appends entries from the Yandex Navi, Navitel, Google Maps and 2GIS builders. Two sorted
 * groups follow: builder items plus apps resolving a google.navigation intent, then builder items
 * plus apps resolving a geo intent, each limited to NAVIGATOR_PACKAGES. addMissingIntents merges
 * by package name so an app already listed is not added again, and a matching support package
 * finally narrows the result to one entry.
 */
package com.jaldario.taxi.utils.intents.map;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.core.content.ContextCompat;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.utils.intents.ChooserItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class MapIntents {

	/**
	 * Package names kept by filterNavigatorIntents; any other resolved app is dropped from the
	 * navigator groups.
	 */
	private static Collection<String> NAVIGATOR_PACKAGES = Arrays.asList(
            "ru.yandex.yandexnavi",
            "ru.yandex.yandexmaps",
            "com.google.android.apps.maps",
            "com.navitel",
            "ru.dublgis.dgismobile",
            "com.waze",
            "com.mapfactor.navigator",
            "net.osmand",
            "com.sygic.aura",
            "com.sygic.taxi",
            "ru.dublgis.dgismobile4preview"
    );

	/**
	 * Resolves the activities that handle intent with the default category and returns one item
	 * per activity, each holding a copy of intent pinned to that activity's component. Any
	 * exception is printed and ends the scan, keeping the items found so far. If none were found,
	 * supportIntent, when non-null, becomes the only item.
	 */
	private static List<ChooserItem> queryActivityIntents(Context context,
                                                          Intent intent, ChooserItem supportIntent) {
		List<ChooserItem> ais = new ArrayList<ChooserItem>();
		try {
			PackageManager pm = context.getPackageManager();
			List<ResolveInfo> list = pm.queryIntentActivities(intent,
					PackageManager.MATCH_DEFAULT_ONLY);
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					ResolveInfo ri = list.get(i);
					ActivityInfo ci = ri.activityInfo;
					ApplicationInfo ai = ri.activityInfo.applicationInfo;
					// Copies the intent so each item gets its own component without altering the
					// shared query intent.
					Intent appIntent = new Intent(intent);
					appIntent.setComponent(new ComponentName(ai.packageName,
							ci.name));
					ais.add(new ChooserItem(appIntent, pm, ai));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (ais.size() == 0 && supportIntent != null) {
			ais.add(supportIntent);
		}
		return ais;
	}

    /**
     * Keeps the input items whose package name is in NAVIGATOR_PACKAGES, in input order; items
     * with a null package name are dropped.
     */
    private static List<ChooserItem> filterNavigatorIntents(List<ChooserItem> input) {
        List<ChooserItem> result = new ArrayList<ChooserItem>();
        for(ChooserItem chooserItem : input) {
            String packageName = chooserItem.getPackageName2();
            if(packageName != null && NAVIGATOR_PACKAGES.contains(packageName)) {
                result.add(chooserItem);
            }
        }
        return result;
    }

	/**
	 * Result order is the internal map entry, then the four builder entries, then the sorted
	 * navigation group, then the sorted geo group. A non-null passed array skips every external
	 * app. supportAppPackage is dereferenced directly, so an empty string is what turns the
	 * support-app narrowing off.
	 */
	public static ChooserItem[] buildMapIntents(Context context,
                                                DetailedOrder order, DetailedOrder[] passed,
                                                DetailedOrder.OrderType orderType, String title,
                                                ArrayList<String> driverNavigators, Class<?> mapActivityClass,
                                                String supportAppPackage, int navigatorIconId, boolean noNaviClosestOrders,
                                                boolean isShowToEndPoint) {
		List<ChooserItem> chooseApps = new ArrayList<ChooserItem>();
		// addFull is true only for a BridgeOrder whose address came explicitly from a geo point
		// and whose full address is not shown for this order type.
		boolean addFull = false;
		if (order != null) {
			if (order instanceof BridgeOrder) {
				addFull = ((BridgeOrder) order)
						.isAddressFromGeoPointExplicit()
						&& !((BridgeOrder) order)
								.isShowFullAddress(orderType);
			}
		}

		//return Map intent
		if ((orderType != null || noNaviClosestOrders) ) {
			// The internal map entry is created only when an order type is given or
			// noNaviClosestOrders is set, and it always comes first. It carries the order, the
			// passed orders, the type and the title as extras.
			Intent mapEntryIntent = new Intent(context, mapActivityClass);
			mapEntryIntent.putExtra("order", order);
			mapEntryIntent.putExtra("orders", passed);
			mapEntryIntent.putExtra("order_type", orderType);
			mapEntryIntent.putExtra("title", title);
			ChooserItem mapChooser = new ChooserItem(mapEntryIntent,
					context.getString(R.string.Map), ContextCompat.getDrawable(context, navigatorIconId));
			chooseApps.add(mapChooser);

			// New orders, addFull orders and bridge free or pre-orders get only the internal map,
			// so no external app is offered for them.
			if (orderType == DetailedOrder.OrderType.newOrder
					|| addFull
					|| (order instanceof BridgeOrder
                    && (orderType == DetailedOrder.OrderType.freeOrder
                    || orderType == DetailedOrder.OrderType.preOrder))) {
				return new ChooserItem[] { mapChooser };
			}
		}
		// attempt to find out supported navigation packages
		if (passed == null) {

			// For each builder, the view item is used when a non-current order type is given or
			// noNaviClosestOrders is set; otherwise the navigation item is used. The empty catch
			// means a failing builder is simply left out.
			try {
				MapAppIntentBuilder yandexNaviIntent = new YandexNaviIntentProvider(
						context);
				ChooserItem yandexNaviEntry = null;
				if ((orderType != null && orderType != DetailedOrder.OrderType.curOrder) || noNaviClosestOrders) {
					yandexNaviEntry = yandexNaviIntent.getViewItem(
                        context, order, orderType);
				} else {
					yandexNaviEntry = yandexNaviIntent.getNavigationItem(
                        context, order, orderType);
				}
				if (yandexNaviEntry != null) {
					chooseApps.add(yandexNaviEntry);
				}
			} catch (Exception e) {
			}

			try {
				MapAppIntentBuilder navitelIntent = new NavitelIntentProvider();
				ChooserItem navitelEntry = null;
				if ((orderType != null && orderType != DetailedOrder.OrderType.curOrder) || noNaviClosestOrders) {
					navitelEntry = navitelIntent.getViewItem(
							context, order, orderType);
				} else {
					navitelEntry = navitelIntent.getNavigationItem(
							context, order, orderType);
				}
				if (navitelEntry != null) {
					chooseApps.add(navitelEntry);
				}
			} catch (Exception e) {
			}

			try {
				MapAppIntentBuilder googleMapsIntent = new GoogleMapsIntentProvider();
				ChooserItem googleMapsEntry = null;
				if ((orderType != null && orderType != DetailedOrder.OrderType.curOrder) || noNaviClosestOrders) {
					googleMapsEntry = googleMapsIntent.getViewItem(
							context, order, orderType);
				} else {
					googleMapsEntry = googleMapsIntent.getNavigationItem(
							context, order, orderType);
				}
				if (googleMapsEntry != null) {
					chooseApps.add(googleMapsEntry);
				}
			}
			catch (Exception e) {
			}

            try {
                MapAppIntentBuilder dgisIntent= new DoubleGisIntentProvider();
                ChooserItem dgisEntry = null;
                if ((orderType != null && orderType != DetailedOrder.OrderType.curOrder) || noNaviClosestOrders) {
                    // 2GIS gets its route item in either branch, with isShowToEndPoint passed
                    // through.
                    dgisEntry = dgisIntent.getRouteItem(context, order, orderType, isShowToEndPoint);
                } else {
                    dgisEntry = dgisIntent.getRouteItem(context, order, orderType, isShowToEndPoint);
                }
                if (dgisEntry != null) {
                    chooseApps.add(dgisEntry);
                }
            }
            catch (Exception e) {
            }

			// Collects the Waze and Navitel navigation items plus whitelisted apps resolving a
			// google.navigation intent; it is sorted by ChooserItem's natural order before
			// merging.
			List<ChooserItem> priorityNavigators = new ArrayList<ChooserItem>();

			try {
				MapAppIntentBuilder wazeIntent = new WazeIntentProvider();
				ChooserItem wazeEntry = wazeIntent.getNavigationItem(context,
                    order, orderType);
				if (wazeEntry != null) {
					priorityNavigators.add(wazeEntry);
				}
			} catch (Exception e) {
			}


            try {
                MapAppIntentBuilder navitelIntent = new NavitelIntentProvider();
                ChooserItem navitelEntry = navitelIntent.getNavigationItem(context,
                        order, orderType);
                if (navitelEntry != null) {
                    priorityNavigators.add(navitelEntry);
                }
            } catch (Exception e) {
            }

			List<ChooserItem> googleNavIntents = queryActivityIntents(context,
					MapUriIntents.buildGoogleNavIntent(order, orderType), null);
			for(ChooserItem googleNavIntent : googleNavIntents) {
				// The == check matches only the shared GOOGLE_NAV_EMPTY_URI object, which
				// buildGoogleNavIntent leaves in place when it set no destination. That
				// placeholder is cleared so the launched intent carries no data; a separately
				// parsed, equal URI would not match.
				if(googleNavIntent.getIntent().getData() == MapUriIntents.GOOGLE_NAV_EMPTY_URI) {
					googleNavIntent.getIntent().setData(null);
				}
			}

            // A whitelisted resolved app is added after the builder items only if its package is
            // not already there, so a builder item wins over a plain resolved item for the same
            // app.
            addMissingIntents(priorityNavigators, filterNavigatorIntents(googleNavIntents));
			Collections.sort(priorityNavigators);
			// Merged after the earlier entries; any package already present in chooseApps is
			// skipped.
			addMissingIntents(chooseApps, priorityNavigators);
			// The second group mirrors the first, using the geo intent. Waze and Navitel items are
			// rebuilt here, and the final addMissingIntents drops them when their packages already
			// appear in chooseApps.
			List<ChooserItem> remainingNavigators = new ArrayList<ChooserItem>();

			try {
				MapAppIntentBuilder wazeIntent = new WazeIntentProvider();
				ChooserItem wazeEntry = wazeIntent.getNavigationItem(context,
                    order, orderType);
				if (wazeEntry != null) {
					remainingNavigators.add(wazeEntry);
				}
			} catch (Exception e) {
			}

            try {
                MapAppIntentBuilder navitelIntent = new NavitelIntentProvider();
                ChooserItem navitelEntry = navitelIntent.getNavigationItem(context,
                        order, orderType);
                if (navitelEntry != null) {
                    remainingNavigators.add(navitelEntry);
                }
            } catch (Exception e) {
            }

			List<ChooserItem> geoIntents = queryActivityIntents(context,
					MapUriIntents.buildGeoIntent(order, orderType), null);

			for(ChooserItem geoIntent : geoIntents) {
				// The same reference check as above clears GEO_EMPTY_URI when buildGeoIntent set
				// no location.
				if(geoIntent.getIntent().getData() == MapUriIntents.GEO_EMPTY_URI) {
					geoIntent.getIntent().setData(null);
				}
			}

			addMissingIntents(remainingNavigators, filterNavigatorIntents(geoIntents));
			Collections.sort(remainingNavigators);
			addMissingIntents(chooseApps, remainingNavigators);
		}
		// When a non-empty support package matches any entry, only that entry is returned, even
		// ahead of the internal map entry.
		if (supportAppPackage.length() > 0) {
			for (ChooserItem candidate : chooseApps) {
				String packageName = candidate.getPackageName2();
				if (packageName != null && supportAppPackage.equals(packageName)) {
					return new ChooserItem[] { candidate };
				}
			}
		}
		return chooseApps.toArray(new ChooserItem[chooseApps.size()]);
	}

	/**
	 * Appends each source item whose package name is not yet in target; items with a null or empty
	 * package are always appended. Because target grows during the loop, duplicates inside source
	 * also collapse: target [com.waze] with source [com.waze, net.osmand, net.osmand] ends as
	 * [com.waze, net.osmand].
	 */
	private static void addMissingIntents(List<ChooserItem> target,
                                          List<ChooserItem> source) {
		for (ChooserItem chooserItem : source) {
			boolean containsInTarget = false;
			String packageName = chooserItem.getPackageName2();
			if (packageName != null && packageName.length() != 0) {
				for (ChooserItem target1 : target) {
					String target1PackageName = target1.getPackageName2();
					containsInTarget = target1PackageName != null
							&& packageName.equals(target1PackageName);
					if (containsInTarget) {
						break;
					}
				}
				if(!containsInTarget) {
					target.add(chooserItem);
				}
			} else {
				target.add(chooserItem);
			}
		}
	}
}
