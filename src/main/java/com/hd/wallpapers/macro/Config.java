package com.hd.wallpapers.macro;

import com.hd.wallpapers.macro.helper.Dev;

public class Config {

    // Default Dark Mode
    public static final boolean DARK_DEFAULT = true;
    public static final boolean AMOLED_DEFAULT = false;

    public static final String ONESIGNAL_APP_ID = "";

    // HOST URL
    public static final String URL = Dev.taiyab("", 95);
    public static final String CAT_URL = Dev.taiyab("", 95);
    public static final String UPDATE_VIEW = Dev.taiyab("", 95);
    public static final String MORE_APPS_URL = Dev.taiyab("", 95);

    // Subscription IDs
    public static String sub_1 = "subs_id1";
    public static String sub_2 = "subs_id2";
    public static String premium_user = "premium_user_new";

    public static String don_1 = "donation1";
    public static String don_2 = "donation2";
    public static String don_3 = "donation3";
    public static String don_4 = "donation4";

    public static String owner_name = "HiWallpapers";


    public static final boolean SHOW_SEARCH = false;

    public static final boolean ENABLE_DOWNLOAD = true;

    public static final int SPLASH_TIME = 2200;  // milliseconds

    // Ads
    public static final boolean ENABLE_ADS = true;
    public static int NATIVE_ADS_PER_ITEM = 41;
    public static final int DELAY_ADS = 1000;

    public static final int INTERSTITIAL_INTERVAL_CLICK = 8;

    public static final boolean ENABLE_CAT_MENU = false;
    public static final String VIEW_COUNT_COLUMN_FIRST_CHAR = "";
    public static final String BASE_64 = "";
    public static final int DEFAULT_POSITION_CURSOR = 0;

    public static boolean ENABLE_THUMB_DATA = false;

    public static final String PREF_FILE = "MyPref";
    public static int five_min = 300000;
    public static int ten_min = 600000;
    public static int fifteen_min = 900000;
    public static int thirty_minutes = 1800000;
    public static int forty_five_min = 2700000;
    public static int one_hour = 3600000;
    public static int three_hour = 10800000;
    public static int twelve_hour = 43200000;
    public static int twenty_four_hour = 86400000;

}
