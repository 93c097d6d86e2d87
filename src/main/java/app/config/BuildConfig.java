package app.config;

public final class BuildConfig {
  public static final String PACKAGE_NAME = "org.koin.androidx.workmanager";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;
}
