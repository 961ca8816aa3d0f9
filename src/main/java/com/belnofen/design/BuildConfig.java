package com.belnofen.design;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belnofen.design";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yyb";
  public static final int VERSION_CODE = 230;
  public static final String VERSION_NAME = "2.3.0703";
  public static final String CHANNEL_ALIAS = "yyb";
  public static final String CHANNEL_NAME = "应用宝";
}
