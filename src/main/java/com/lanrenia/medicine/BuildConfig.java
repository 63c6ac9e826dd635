package com.lanrenia.medicine;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanrenia.medicine";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.6.17";
  public static final int VERSION_CODE = 3617;
}
