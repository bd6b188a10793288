package com.mideno.deliprint.yxq;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mideno.deliprint.yxq";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 231;
  public static final String VERSION_NAME = "2.0.9.1";
}
