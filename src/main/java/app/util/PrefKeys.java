/*
 * String constants used as SharedPreferences file and key names. PREF_NAME holds the same text as
 * PrefsHelper.PREFS_NAME, so both refer to one preferences file. The ad keys are short plain
 * names, unlike the dotted ones above.
 */
package app.util;

/**
 * Central place for SharedPreferences keys.
 */
public class PrefKeys {
    public static final String PREF_NAME = "com.org.zl.DownLoadDemo";
    public static final String PREF_KEY = "com.org.zl.key";
    public static final String KEY_CURRENT_LIST_SIZE = "com.org.zl.CurrentListSize";

    public static final String KEY_AD_INDEX = "ad_index";
    public static final String KEY_AD_CARTOON = "ad_cartoon";
    public static final String KEY_AD_SITCOM = "ad_sitcom";
    public static final String KEY_AD_VOD = "ad_vod";
    public static final String KEY_AD_SEARCHER = "ad_searcher";
    public static final String KEY_AD_VARIETY = "ad_variety";
}
