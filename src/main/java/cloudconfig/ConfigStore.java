/*
 * Wraps string preferences with fallbacks: reads return the given default, or a built-in default
 * config JSON, whenever the stored value is empty, and getInt parses the string form.
 */
package cloudconfig;

import android.text.TextUtils;

import common.PreferenceUtil;
import logging.CacheLog;

public class ConfigStore {

    /**
     * Any parse failure yields defaultVal. A missing key reads the default config JSON, which is
     * not a number, so it also yields defaultVal.
     */
    public static int getInt(String key, int defaultVal) {
        try {
            int value = Integer.parseInt(getStringOrDefaultConfig(key));
            return value;
        } catch (Exception e) {
            return defaultVal;
        }
    }

    public static String getStringOrDefaultConfig(String key) {
        // default config.
        String defaultConfig = "{\"configVersion\":\"0.0.0\",\"cloudCfg\":\"{\\\"policy\\\":[{\\\"interval\\\":86400,\\\"type\\\":0}],\\\"initTime\\\":20000}\"}";
        return getStringOrDefault(key, defaultConfig);
    }

    public static String getStringOrDefault(String key, String defaultVal) {
        String valInPref = readPref(key);
        CacheLog.log("SPConfig.Store", "key=" + key + " valInPref=" + valInPref);
        return !TextUtils.isEmpty(valInPref) ? valInPref : defaultVal;
    }

    public static String readPref(String key) {
        return PreferenceUtil.getString(key);
    }

    /**
     * Empty keys are dropped, and a null or empty value is stored as "".
     */
    public static void putPref(String key, String value){
        if (TextUtils.isEmpty(key)) {
            return;
        }
        writePref(key, TextUtils.isEmpty(value) ? "" : value );
    }

    public static void writePref(String key, String value){
        PreferenceUtil.putString(key, value);
    }
}
