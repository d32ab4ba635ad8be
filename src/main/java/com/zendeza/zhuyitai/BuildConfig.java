package com.zendeza.zhuyitai;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zendeza.zhuyitai";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 94;
  public static final String VERSION_NAME = "4.3.1";
  public static final boolean FLAG_ENABLED = false;
}
