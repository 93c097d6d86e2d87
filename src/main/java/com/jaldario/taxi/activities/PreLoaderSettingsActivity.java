/*
 * Decides whether the app may continue by listing every unmet start condition: mock locations
 * enabled, GPS off, installed apps reported as forbidden, and mock-location apps matched by
 * package name. Each resume rebuilds the list from scratch. When the release-only flag is set and
 * anything is listed, the screen stays open with a cancelled result. Otherwise it finishes at once
 * with RESULT_OK. Tapping an entry opens developer settings, location settings, or the uninstall
 * prompt for the package carried as that entry's payload.
 */
package com.jaldario.taxi.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppBaseActivity;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.FeatureFlags;
import com.jaldario.taxi.security.ForbiddenAppChecker;
import com.jaldario.taxi.ui.ListItem;
import com.jaldario.taxi.utils.intents.ChooserItem;
import com.jaldario.utils.android.SystemUtils;

import java.util.List;

public class PreLoaderSettingsActivity extends AppBaseActivity implements AdapterView.OnItemClickListener {
    private ListView preLoaderList;
    // выставлять по возрастанию!
    private static final int DEV_SETTINGS_ID = 1;// открыть настройки -> разработчикам
    /**
     * The fixed ids stay below FIRST_APP_ID (10), so in onItemClick every app entry falls through
     * to the default branch and is handled as an uninstall.
     */
    private static final int GPS_SETTINGS_ID = 2;

    /**
     * Shared counter for app entry ids. onResume resets it, addInstalledApps stores the next free
     * id, and addPackageNames continues from there. Example: two forbidden apps get ids 10 and 11,
     * and the counter ends at 12, so mock-location apps get 12, 13 and so on.
     */
    private static int nextItemId = 0;// макс -> итерировать через nextItemId++
    private static final int FIRST_APP_ID = 10;

    @Override
    public void onLocationUnavailable() {
        showProviderWarning("GPS");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelled is the default, so leaving this screen while conditions are still unmet
        // reports failure. Only the pass branch in onResume switches it to OK.
        setResult(RESULT_CANCELED);

        setToolbarTitle(getString(R.string.Requirements));
        setToolbarSubtitle(null);

        preLoaderList = findViewById(R.id.preLoaderList);
        preLoaderList.setOnItemClickListener(this);

        if (!AppConfig.isNightMode(this)) {
            applyDayTheme();
            setStatusBarColor(ContextCompat.getColor(this, R.color.primary_day), false);
        }
    }

    @Override
    protected int getLayoutId() {
        return AppConfig.isNightMode(this) ? R.layout.activity_pre_loader_settings : R.layout.activity_pre_loader_settings_day;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Intent intent = null;

        // The entry's id, not its position, picks the action, because positions shift as
        // conditions come and go.
        final ListItem item = (ListItem) parent.getItemAtPosition(position);
        switch (item.getId()) {
            case DEV_SETTINGS_ID:
                // Tries the explicit developer-settings screen first. If nothing resolves it, the
                // generic developer-settings action is tried, and then the plain application
                // settings as a last resort.
                intent = new Intent().setClassName("com.android.settings", "com.android.settings.DevelopmentSettings");
                if (!ChooserItem.canResolveIntent(this, intent)) {
                    // открыть настройки <- разработчикам
                    intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                    if (!ChooserItem.canResolveIntent(this, intent)) {
                        // открыть настройки <- приложения
                        intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                    }
                }
                break;

            case GPS_SETTINGS_ID:
                intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                break;

            default:
                // Any other id is an app entry. This yields null when the entry has no package
                // payload.
                intent = createDeleteIntent(item);
                break;
        }

        // A null intent means createDeleteIntent already logged the problem, so nothing is
        // launched.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting ids on every rebuild keeps app ids starting from FIRST_APP_ID rather than
        // growing across resumes.
        nextItemId = 0;

        // A fresh adapter each resume means a condition the user fixed in settings (for example
        // GPS switched on) disappears on return.
        ArrayAdapter<ListItem> adapter = new ArrayAdapter<>(this, AppConfig.isNightMode(this) ? R.layout.simple_list_item : R.layout.simple_list_item_day);

        if (SystemUtils.isMockLocationEnabled(this)) {
            // фиктивные локации
            adapter.add(new ListItem(DEV_SETTINGS_ID, getString(R.string.Disable_mock_locations)));
            LogWriter.warnDefaultTag("Включены \"Фиктивные местоположения\"!");
        }

        if (!SystemUtils.isGpsEnabled(this)) {
            // включить GPS
            adapter.add(new ListItem(GPS_SETTINGS_ID, getString(R.string.Enable_GPS)));
            LogWriter.warnDefaultTag("Выключен GPS!");
        }

        // удалить запрещённые приложения
        addInstalledApps(this, adapter, FIRST_APP_ID);
        // удалить запрещённые приложения (совпадение package name)
        addPackageNames(this, adapter);

        // Gate: with the flag set and, say, only GPS off, one entry is shown and the result stays
        // cancelled. With the flag unset, the activity finishes with OK even if entries were
        // found.
        if (FeatureFlags.isReleaseOnly && adapter.getCount() > 0) {
            LogWriter.warnDefaultTag("Не даём запуститься, т.к. не все условия выполнены!");
            preLoaderList.setAdapter(adapter);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    private static void addInstalledApps(final Context context,
                                         final ArrayAdapter<ListItem> adapter,
                                         int seedNum) {
        final PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return;
        }

        final List<PackageInfo> apps = ForbiddenAppChecker.getForbiddenInstalledApps(packageManager);
        // i walks the list while seedNum advances in step, so the entries get ids seedNum through
        // seedNum plus size minus one.
        for (int i = 0; i < apps.size(); ++i, ++seedNum) {
            final PackageInfo packageInfo = apps.get(i);
            final ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // The readable label is only for display. The package name is kept as payload because
            // the uninstall intent needs it.
            final String appName = applicationInfo.loadLabel(packageManager).toString();
            final String payload = packageInfo.packageName;
            adapter.add(new ListItem(seedNum, context.getResources().getString(R.string.Remove_application, appName), payload));
        }

        // Leaves the counter at the first unused id for addPackageNames. An early return on a
        // missing package manager skips this step.
        nextItemId = seedNum;
    }

    private static void addPackageNames(final Context context,
                                        final ArrayAdapter<ListItem> adapter) {
        final List<String> apps = ForbiddenAppChecker.getMockLocationApps(context);
        for (int i = 0; i < apps.size(); ++i) {
            // Only package names are known here, so the shown name and the payload are the same
            // string.
            final String appName = apps.get(i);
            final String payload = apps.get(i);
            adapter.add(new ListItem(nextItemId++, context.getResources().getString(R.string.Remove_application, appName), payload));
        }
    }

    private static Intent createDeleteIntent(final ListItem item) {
        // Requires a non-empty package payload. Null items, null payloads and empty payloads all
        // end in the error log and a null result.
        if (item != null && item.getAdditionalInfo() != null && item.getAdditionalInfo().length() > 0) {
            // Builds a "package:" URI from the payload, the form the ACTION_DELETE uninstall
            // prompt expects.
            final Uri uri = Uri.parse("package:" + item.getAdditionalInfo());
            return new Intent(Intent.ACTION_DELETE, uri);
        } else {
            LogWriter.errorDefaultTag("Ошибка конфигурации, не найден пакет, который нужно удалить!");
            return null;
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Overrides every launch from this activity, including onItemClick. An intent that
        // resolves to no activity, or one that throws ActivityNotFoundException, shows a toast
        // instead of crashing. Toast failures are swallowed.
        try {
            if (intent.resolveActivity(getPackageManager()) != null) {
                super.startActivity(intent);
            } else {
                try {
                    Toast.makeText(this, "Application isn't available", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
            }
        } catch (ActivityNotFoundException e) {
            try {
                Toast.makeText(this, "Application isn't available", Toast.LENGTH_LONG).show();
            } catch (Exception ex) {
            }
        }
    }

    @Override
    protected boolean isFullscreen() {
        return false;
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }
}
