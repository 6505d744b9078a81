package com.qualeria.culturalVariant;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.qualeria.culturalYunNan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "YunNan";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.0.3";
  public static final String App_CityName = "云南省";
  public static final String CHINA_IP = "http://m.portal.example:10019";
  public static final String CHINA_OLD_IP = "http://www.portal.example";
  public static final String SH_IP = "http://www.portal.example";
  public static final String SH_IP2 = "http://m.portal.example:10019";
}
