/*
 * Holds the gateway, stats and config URL lists for each build type, plus the current config URL
 * index, starting from built-in defaults for "Test" and "Prod". The static buildType selects which
 * entries getUrl and getUrlIndex use. ConfigCenter replaces the lists from downloaded configs and
 * moves the index as config requests fail over. The config getters read ConfigCenter's cached
 * config and fall back to fixed values when none exists.
 */
package cloudconfig;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config2.UploadConfig;
import common.ProcessUtils;
import logging.CacheLog;
import util.StringUtil;

public class SdkInfo {
    private static final String PROCESS_GATE_WAY = "gateWay";
    private static final String PROCESS_STAT_URL = "statUrl";
    private static final String PROCESS_CONFIG_URL = "configUrl";

    /**
     * Static and shared process-wide. setBuildType also switches the log level (5 for "Prod", 2
     * otherwise); writing this field directly skips that step.
     */
    public static String buildType = "Prod";
    public Map<String,List<String>> gateWayUrls = new HashMap<String,List<String>>();
    public Map<String,List<String>> statUrls = new HashMap<String,List<String>>();
    /**
     * The list order here is the failover order that ConfigCenter.nextUrlIndex walks.
     */
    public Map<String,List<String>> configUrls = new HashMap<String,List<String>>();
    /**
     * Current index into configUrls for each build type; an absent entry reads as 0.
     */
    public Map<String, Integer> urlIndexes = new HashMap<String,Integer>();

    public static volatile SdkInfo instance;

    public static String getBuildType() {
        return buildType;
    }

    /**
     * Static synchronized, so it locks on the class object rather than on the instance that
     * setUrlIndex and getUrlIndex lock.
     */
    public synchronized static void setBuildType(String buildType) {
        SdkInfo.buildType = buildType;

        if (isProd()) {
            CacheLog.setLogLevel(5);
        } else {
            CacheLog.setLogLevel(2);
        }
    }

    /**
     * Double-checked lazy singleton; the constructor fills the default URL lists.
     */
    public static SdkInfo getInstance() {
        if (instance == null) {
            synchronized (SdkInfo.class) {
                if (instance == null) {
                    instance = new SdkInfo();
                }
            }
        }
        return instance;
    }

    public SdkInfo() {
        initDefaultUrls();
    }

    public static boolean isProd() {
        return buildType != null && buildType.equals("Prod");
    }

    public String getUrl(String type) {
        return getUrlForType(type, buildType);
    }
    /**
     * Gateway and stats types return the first list entry. The config type returns the entry at
     * the current index and resets an out-of-range index to 0; for example, index 3 over a
     * two-entry list returns entry 0 and stores 0. Unknown types, a missing build type and empty
     * lists give "". The index comes from getUrlIndex, which uses the static build type rather
     * than this parameter.
     */
    public String getUrlForType(String type, String buildType) {
        if (buildType == null) {
            Log.e("SPConfig.Manager", "The buildType is null. You must set the value of SPBuildType .");
            return "";
        }

        if (PROCESS_GATE_WAY.equals(type)) {
            if (gateWayUrls.containsKey(buildType)) {
                List<String> processGatewayUrls = gateWayUrls.get(buildType);
                if (processGatewayUrls.size() > 0) {
                    return processGatewayUrls.get(0);
                }
            }
        } else if (PROCESS_STAT_URL.equals(type)) {
            if (statUrls.containsKey(buildType)) {
                List<String> processStatUrls = statUrls.get(buildType);
                if (processStatUrls.size() > 0) {
                    return processStatUrls.get(0);
                }
            }
        } else if (PROCESS_CONFIG_URL.equals(type)) {
            if (configUrls.containsKey(buildType)) {
                List<String> processConfigUrls = configUrls.get(buildType);

                int tUrlIndex = getUrlIndex();
                if (processConfigUrls != null && processConfigUrls.size() > 0) {
                    if (tUrlIndex < 0 || tUrlIndex >= processConfigUrls.size()) {
                        tUrlIndex = 0;
                        urlIndexes.put(buildType, tUrlIndex);
                    }
                    return processConfigUrls.get(tUrlIndex);
                }
            }
        }
        return "";
    }


    /**
     * The type parameter is a build type. An index is accepted only if it falls inside that build
     * type's config list, e.g. 2 on a two-entry list is dropped and the previous index stays.
     */
    public synchronized void setUrlIndex(int index, String type) {
        if (configUrls.get(type) == null ||
                index < 0 || index >= configUrls.get(type).size()) {
            return;
        }
        urlIndexes.put(type, index);
    }

    /**
     * Wraps a single URL into a list; an empty build type or URL changes nothing.
     */
    public void setUrl(String type, String buildType, String url) {
        if (TextUtils.isEmpty(buildType) || TextUtils.isEmpty(url)) {
            return;
        }

        List<String> typeUrls = new ArrayList<String>();
        typeUrls.add(url);
        setUrls(type,buildType,typeUrls);
    }


    /**
     * Unknown types are ignored, and a null or empty list leaves the existing entry.
     */
    public void setUrls(String type, String buildType, List<String> urls) {
        if (TextUtils.isEmpty(buildType) || urls == null || urls.size() == 0) {
            return;
        }

        if (PROCESS_GATE_WAY.equals(type)) {
            gateWayUrls.put(buildType,urls);
        } else if (PROCESS_STAT_URL.equals(type)) {
            statUrls.put(buildType,urls);
        }  else if (PROCESS_CONFIG_URL.equals(type)) {
            configUrls.put(buildType,urls);
        }
    }

    /**
     * A null or empty list keeps the current entry, so a config without URLs never clears the
     * defaults.
     */
    public void setConfigUrls(List<String> urls, String buildType){
        if (urls != null && urls.size() > 0) {
            configUrls.put(buildType, urls);
        }
    }

    /**
     * Reads the index for the static build type, or 0 when none was set.
     */
    public synchronized int getUrlIndex() {
        if (urlIndexes.containsKey(buildType)){
            return urlIndexes.get(buildType);
        }
        return 0;
    }

    /**
     * Returns null for a build type with no list; nextUrlIndex then leaves the index unchanged.
     */
    public List<String> getUrlList(String buildType){
        return configUrls.get(buildType);
    }

    public void setGateWayUrls(List<String> urls, String buildType ) {
        if (urls != null && urls.size() > 0) {
            gateWayUrls.put(buildType,urls);
        }
    }

    /**
     * Falls back to 60000 only when no config is cached; getCachedConfig normally yields one
     * parsed from stored or default JSON.
     */
    public int getConfigTimeout() {
        UploadConfig config = ConfigCenter.getInstance().getCachedConfig();
        if (config != null) {
            return config.getInitTime();
        }
        return 60000;
    }

    public void setStatUrls(List<String> urls, String buildType) {
        if (urls != null && urls.size() > 0) {
            statUrls.put(buildType,urls);
        }
    }

    /**
     * Each map is filled only while it is empty, so calling this again keeps lists that were
     * already replaced. Both "Test" and "Prod" get one gateway URL, one stats URL and two config
     * URLs, and requestConfig fails over between those two config URLs.
     */
    public void initDefaultUrls() {
        if (gateWayUrls.size() == 0) {
            List<String> processGateWayTestUrls = new ArrayList<String>();
            processGateWayTestUrls.add(StringUtil.restore("https://p^123-gate-uat.shareitp^123.in/aggregate-p^123-gate/", "^123"));
            gateWayUrls.put(  "Test", processGateWayTestUrls );

            List<String> processGateWayProdUrls = new ArrayList<String>();
            processGateWayProdUrls.add(StringUtil.restore("https://p^1abc-gate.shareitp^1abc.in/aggregate-p^1abc-gate/", "^1abc"));
            gateWayUrls.put(  "Prod", processGateWayProdUrls );
        }

        if (statUrls.size() == 0) {
            List<String> processState_test = new ArrayList<String>();
            processState_test.add(StringUtil.restore("https://p^1abc-gate-uat.shareitp^1abc.in/aggregate-p^1abc-gate/", "^1abc"));
            statUrls.put("Test", processState_test);

            List<String> processState_prod = new ArrayList<String>();
            processState_prod.add(StringUtil.restore("https://report.p^1abcermax.com/aggregate-p^1abc-gate/", "^1abc"));
            statUrls.put("Prod", processState_prod);
        }

        if (configUrls.size() == 0) {
            List<String> processConfig_test = new ArrayList<String>();
            processConfig_test.add(StringUtil.restore("https://p^1abc-gate-uat.shareitp^1abc.in/aggregate-p^1abc-gate/", "^1abc"));
            processConfig_test.add(StringUtil.restore("https://p^1abc-gate-uat.p^1abcermax.com/aggregate-p^1abc-gate/", "^1abc"));
            configUrls.put("Test", processConfig_test);

            List<String> processConfig_prod = new ArrayList<String>();
            processConfig_prod.add(StringUtil.restore("https://p^1abc-gate.shareitp^1abc.in/aggregate-p^1abc-gate/", "^1abc"));
            processConfig_prod.add(StringUtil.restore("https://p^1abc-gate.p^1abcermax.com/aggregate-p^1abc-gate/", "^1abc"));
            configUrls.put("Prod", processConfig_prod);
        }
    }

    /**
     * Enabled when no config is cached; otherwise it depends on whether the current merchant id is
     * in the config's list.
     */
    public boolean isEnabled() {
        UploadConfig config = ConfigCenter.getInstance().getCachedConfig();
        if (config != null) {
            return config.isInMerchantList(ProcessUtils.getMerchantId());
        }
        return true;
    }

    /**
     * Enabled when no config is cached; otherwise the config decides whether stats are allowed.
     */
    public boolean isReportEnabled() {
        UploadConfig config = ConfigCenter.getInstance().getCachedConfig();
        if (config != null) {
            return config.isStatsAllowed();
        }
        return true;
    }
}
