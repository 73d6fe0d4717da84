/*
 * Holds shared static values: result codes, request URLs that all include one API version segment,
 * and key strings. None of the fields is final, so any code can reassign them at runtime.
 */
package com.velbefen;

public final class Constants {

    public static int REQUEST_CODE = 0;
    /**
     * RESULT_CODE and REFRESH_CODE are both 0, so DiscoverFragment refreshes when it gets a result
     * code of 0 together with a "code" extra of 0.
     */
    public static int RESULT_CODE = 0;
    public static int REFRESH_CODE = 0;

    /**
     * This value is joined into each URL once, when the class initializes, so changing it later
     * does not change the URLs already built.
     */
    private static String API_VERSION = "ver3";
    public static String TOKEN_KEY = "token";
    public static String USER_URL = "https://api.anonboard.example/" + API_VERSION + "/user/";
    public static String POST_URL = "https://api.anonboard.example/" + API_VERSION + "/post/";
    public static String WALL_URL = "https://api.anonboard.example/" + API_VERSION + "/wall/";
    public static String USER_WALLS_URL = "https://api.anonboard.example/" + API_VERSION + "/user/walls/";
    public static String FEED_URL = "https://api.anonboard.example/" + API_VERSION + "/feed/";
    public static String UNIVERSITY_URL = "https://api.anonboard.example/" + API_VERSION + "/university/";
    public static String PREFS_NAME = "wallsSharedPrefs";
    public static String UNIVERSITY_KEY = "universoty";
    public static String IS_ADMIN_KEY = "isAdmin";
    public static String RULES_SHOWN_KEY = "are_rules_shown";
    public static String INSTALLED_DATE_KEY = "dateinstalled";
    public static String KARMA_KEY = "KARMA";

}
