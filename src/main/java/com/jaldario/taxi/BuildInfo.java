/*
 * Compile-time build descriptors: application id, build type, flavor names, version code and name,
 * plus boolean switches; DEBUG is read by AppConfig.isDebug and, through it, by FeatureFlags.
 */
package com.jaldario.taxi;

public final class BuildInfo {

  public static final String APPLICATION_ID = "com.jaldario.taptaxi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gms";
  public static final String FLAVOR_CODE = "ordinaryGms";
  public static final String FLAVOR_TYPE = "ordinary";
  public static final int VERSION_CODE = 690;
  public static final String VERSION_NAME = "3.14.5";
  public static final boolean DEBUG = false;
  public static final Boolean UNUSED_FLAG = Boolean.FALSE;
  public static final boolean IS_PLAY_BUILD = false;

}
