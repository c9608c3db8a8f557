package com.pritatec.sdk.admob;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cybt.mndkl.google";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Admob";
  public static final int VERSION_CODE = 10304;
  public static final String VERSION_NAME = "1.3.4";
}
