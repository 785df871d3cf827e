package com.kc.openset.advertisers.hl;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.kc.openset.advertisers.hl";
  public static final String BUILD_TYPE = "release";
  public static final String ADVERTISERS_ADAPTER_VERSION = "3.466.10.432.2";
  public static final String VERSION_NAME = "";
  public static final int VERSION_CODE = -1;
}
