/*
 * Collects the app's fixed settings in static fields: theme defaults, three host addresses built
 * at class load, store product IDs, feature switches, ad pacing, the splash delay, the preferences
 * file name and a set of durations in milliseconds.
 */
package com.hd.wallpapers.macro;

import com.hd.wallpapers.macro.helper.Dev;

public class Config {

    // Default Dark Mode
    public static final boolean DARK_DEFAULT = true;
    public static final boolean AMOLED_DEFAULT = false;

    public static final String ONESIGNAL_APP_ID = "";

    // HOST URL
    public static final String URL = Dev.taiyab("\u00c7\u00d3\u00d3\u00cf\u0099\u008e\u008e\u0090\u0091\u0096\u008d\u008f\u008d\u008f\u008d\u0090\u0099\u0097\u008f\u0098\u0094\u008e\u00d6\u00c0\u00cb\u00cb\u00cf\u00c0\u00cf\u00c4\u00d1\u00d2", 95);
    /**
     * Each address is built by passing an escaped string and the key 95 to Dev.taiyab; these calls
     * run once, when the class is first initialized, because a method result is not a compile-time
     * constant.
     */
    public static final String CAT_URL = Dev.taiyab("\u00c7\u00d3\u00d3\u00cf\u0099\u008e\u008e\u0090\u0091\u0096\u008d\u008f\u008d\u008f\u008d\u0090\u0099\u0097\u008f\u0098\u0094\u008e\u00c2\u00c0\u00d3\u00c4\u00c6\u00ce\u00d1\u00c8\u00c4\u00d2", 95);
    public static final String UPDATE_VIEW = Dev.taiyab("", 95);
    public static final String MORE_APPS_URL = Dev.taiyab("\u00c7\u00d3\u00d3\u00cf\u0099\u008e\u008e\u0090\u0091\u0096\u008d\u008f\u008d\u008f\u008d\u0090\u0099\u0097\u008f\u0098\u0094\u008e\u00cc\u00ce\u00d1\u00c4\u00be\u00c0\u00cf\u00cf\u00d2", 95);

    // Subscription IDs
    public static String sub_1 = "subs_id1";
    public static String sub_2 = "subs_id2";
    public static String premium_user = "premium_user_new";

    /**
     * These IDs and owner_name are not final, so any code can reassign them at run time, unlike
     * the final switches below.
     */
    public static String don_1 = "donation1";
    public static String don_2 = "donation2";
    public static String don_3 = "donation3";
    public static String don_4 = "donation4";

    public static String owner_name = "HiWallpapers";


    public static final boolean SHOW_SEARCH = false;

    public static final boolean ENABLE_DOWNLOAD = true;

    /**
     * SplashScreen passes this value to Handler.postDelayed, so the logo stays up 2.2 seconds
     * before MainActivity starts.
     */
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
    /**
     * Each value is minutes times 60000, e.g. five_min is 5 × 60000 = 300000 and twenty_four_hour
     * is 1440 × 60000 = 86400000, far below the int limit of 2147483647.
     */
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
