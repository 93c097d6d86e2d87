package app.data;

import android.content.Context;

import com.jaldario.db.LogDataStore;
import com.jaldario.db.AppDataSource;
import com.jaldario.db.PreferenceStorage;
import com.jaldario.network.DriverRepository;

/**
 * Combines data, network and preference access with context, serialization and app info.
 */
public interface AppDependencies extends DriverRepository, PreferenceStorage, AppDataSource, LogDataStore {
    Context getContext();

    String serialize(Object object);

    AppInfo getAppInfo();

    /** The signature of a bank-payment request of the driver, made with the app's secret. */
    String signRequest(int driverId, String secret);
}
