package com.tencent.tcmediax.a;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.tencent.tcmediax";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.1.0.147";
  public static final boolean DEBUG = false;
}
