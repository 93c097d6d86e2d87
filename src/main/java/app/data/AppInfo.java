package app.data;

/**
 * Read-only app and device identity values: version, channel and device id.
 */
public interface AppInfo {
    String getDeviceId();

    int getVersionCode();

    String getChannel();

    String getVersionName();

    /** The key that signs the bank-payment requests. */
    String getSecret();
}
