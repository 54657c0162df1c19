package com.lorsaria.nfcreader;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorsaria.nfcreader";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "signed";
  public static final int VERSION_CODE = 24;
  public static final String VERSION_NAME = "1.4.1";
  // Fields from build type: release
  public static final boolean FIRE_BASE_EVENT = true;
  public static final boolean ISNON_PERSONALIZE = true;
  public static final String EXIT_BANNER_SMART_ID = "YOUR_EXIT_BANNER_AD_UNIT_ID";
  public static final String APP_OPEN_AD_ID = "YOUR_APP_OPEN_AD_UNIT_ID";
  public static final String BANNER_SMART_ID = "YOUR_BANNER_AD_UNIT_ID";
  public static final String BANNER_RECTANGLE_SMART_ID = "YOUR_BANNER_RECTANGLE_AD_UNIT_ID";
  public static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
  public static final String PREVIEW_INTERSTITIAL_ID = "YOUR_PREVIEW_INTERSTITIAL_AD_UNIT_ID";
  public static final String QR_INTERSTITIAL_ID = "YOUR_QR_INTERSTITIAL_AD_UNIT_ID";
  public static final String HISTORY_INTERSTITIAL_ID = "YOUR_HISTORY_INTERSTITIAL_AD_UNIT_ID";
  public static final String SPLASH_INTERSTITIAL_ID = "YOUR_SPLASH_INTERSTITIAL_AD_UNIT_ID";
  public static final String SPLASH_BANNER_SMART_ID = "YOUR_SPLASH_BANNER_AD_UNIT_ID";
  public static final String READ_INTERSTITIAL_ID = "YOUR_READ_INTERSTITIAL_AD_UNIT_ID";
  public static final String WRITE_INTERSTITIAL_ID = "YOUR_WRITE_INTERSTITIAL_AD_UNIT_ID";
  public static final String TAGINFO_INTERSTITIAL_ID = "YOUR_HISTORY_INTERSTITIAL_AD_UNIT_ID";
  public static final String NATIVE_ADVANCE_ID = "YOUR_NATIVE_ADVANCED_AD_UNIT_ID";
  public static final String PRODUCT_KEY = "ad_free";
  public static final boolean SHOW_ADMOB_ADVERTISMENT = true;
  public static final boolean SHOW_SERVER_AD = true;
  public static final String SERVER_AD_KEY = "YOUR_SERVER_AD_KEY";
  public static final String BASE_URL = "";
  public static final String BASE_AD_URL = "http://ads.example/";
  public static final String BASE_CONSENT_URL = "http://consent.example:8081/";
}
