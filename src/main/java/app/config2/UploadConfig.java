/*
 * Holds the parsed upload configuration: gateway entries, a stats switch with its URLs and country
 * block list, cloud-control URLs and update policies, start and crash delays, and nested preload
 * and crash settings. Data arrives through parseJson, which lets the base class parse the response
 * and then feeds getData() to parseConfig. It can also arrive through parseString, which takes raw
 * JSON text. parseConfig fills the fields in a fixed order and hands the preloadCfg and crashCfg
 * entries to PreloadConfig and CrashConfig. Callers then use the getters, findPolicy and
 * isStatsAllowed, which reads the device country through DeviceUtils.
 */
package app.config2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import response.UploadResponse;
import appcontext.AppContextHolder;
import util.DeviceUtils;
import util.JsonConverter;

/**
 * note upload config params
 */
public class UploadConfig extends UploadResponse {
    /**
     * 配置版本号
     */
    public String configVersion;
    /**
     * 是否允许统计
     */
    public boolean enableStats = true;
    /**
     * 统计地址
     */
    public ArrayList<String> statsUrls;
    /**
     * 云控地址
     */
    public ArrayList<String> cloudUrls;
    /**
     * 策略列表
     */
    public ArrayList<UpdatePolicy> policy;
    /**
     * 初始化时云控延迟时间
     */
    public int initTime = 60000;
    /**
     * 崩溃延迟
     */
    public int crashTime = 30000;
    /**
     * gateway合作商配置
     */
    public ArrayList<String> gatewayConfig;

    /*预请求配置*/
    public PreloadConfig preloadConfig;

    /*崩溃收集的开关配置*/
    public CrashConfig crashConfig;

    /**
     * Holds the upper-cased country codes from statsCfg.countryBlackList, each mapped to true;
     * only the keys are consulted. It stays null until a non-empty list is parsed.
     */
    public Map<String, Boolean> countryBlackList;

    /**
     * An update rule made of an update type used as the lookup key, an interval and a network
     * type. The same class serves cloud, preload and crash policies.
     */
    public static class UpdatePolicy {
        public long interval = 0;
        public int updateType = 0;
        public int netType = 0;

        public UpdatePolicy() {
        }

        /**
         * Sets netType to 0; cloud-control policies are built this way.
         */
        public UpdatePolicy(int updateType, long interval) {
            this(updateType, interval, 0);
        }

        public UpdatePolicy(int updateType, long interval, int netType) {
            this.updateType = updateType;
            this.interval = interval;
            this.netType = netType;
        }

        public int getNetType() {
            return netType;
        }

        public long getInterval() {
            return interval;
        }

        public int getUpdateType() {
            return updateType;
        }

        @Override
        public String toString() {
            return "interval=" + interval + ", updateType=" + updateType + ", netType=" + netType;
        }
    }

    /**
     * Delegates to PreloadConfig.isMerchant, so the answer is the preload switch, inverted for
     * listed packages. It returns false only when no preload config exists yet.
     */
    public boolean isInMerchantList(String packageName) {
        if (preloadConfig != null) {
            return preloadConfig.isMerchant(packageName);
        }
        return false;
    }

    /**
     * The base class parses first; parseConfig runs only if the base class exposed a data object.
     */
    @Override
    public void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        if (getData() != null) {
            parseConfig(getData());
        }
    }

    public UpdatePolicy getCrashPolicy(int type) {
        return crashConfig != null ? crashConfig.getPolicy(type) : null;
    }

    /**
     * Each section overwrites its fields only when its key is present, so values from an earlier
     * parse survive. The exceptions are preloadConfig and crashConfig, which are replaced on every
     * call. A non-string array element makes the (String) cast throw ClassCastException, leaving
     * the sections parsed before it in place.
     */
    public final void parseConfig(JSONObject data) throws JSONException {
        if (data == null) {
            return;
        }
        JSONArray json = null;
        // Empty strings are dropped; if every entry is empty, the list is created but stays empty.
        JSONArray gatewayArr = data.optJSONArray("gatewayConfig");
        if (null != gatewayArr && gatewayArr.length() > 0) {
            gatewayConfig = new ArrayList<String>();
            for (int j = 0; j < gatewayArr.length(); j++) {
                String url = (String) gatewayArr.get(j);
                if (!TextUtils.isEmpty(url)) {
                    gatewayConfig.add(url);
                }
            }
        }

        // Replaced even when preloadCfg is absent, so a missing entry resets preloading to enabled
        // with no URL, policies or package list.
        preloadConfig = new PreloadConfig();
        preloadConfig.parseJson(data);

        crashConfig = new CrashConfig();
        crashConfig.parseJson(data);

        // statsCfg and cloudCfg are read as text through optString and converted back to objects.
        // A null result skips the whole section.
        JSONObject statsCfg = JsonConverter.toJsonObject(data.optString("statsCfg"));
        if (statsCfg != null) {
            enableStats = statsCfg.optBoolean("enableStats", true);
            json = statsCfg.optJSONArray("urls");
            if (null != json && json.length() > 0) {
                statsUrls = new ArrayList<String>();
                for (int i = 0; i < json.length(); i++) {
                    String url = (String) json.get(i);
                    if (!TextUtils.isEmpty(url)) {
                        statsUrls.add(url);
                    }
                }
            }

            JSONArray countries = statsCfg.optJSONArray("countryBlackList");
            if (null != countries && countries.length() > 0) {
                countryBlackList = new HashMap<>();
                for (int j = 0; j < countries.length(); j++) {
                    String country = countries.getString(j);
                    // Empty codes are skipped, and the others are stored upper-cased, so "us"
                    // becomes "US".
                    if (!TextUtils.isEmpty(country))
                        countryBlackList.put(country.toUpperCase(), true);
                }
            }
        }
        configVersion = data.optString("configVersion");
        JSONObject obj = JsonConverter.toJsonObject(data.optString("cloudCfg"));
        if (null != obj) {
            json = obj.optJSONArray("urls");
            if (null != json && json.length() > 0) {
                cloudUrls = new ArrayList<String>();
                for (int i = 0; i < json.length(); i++) {
                    String url = (String) json.get(i);
                    if (!TextUtils.isEmpty(url)) {
                        cloudUrls.add(url);
                    }
                }
            }
            json = obj.optJSONArray("policy");
            if (null != json) {
                policy = new ArrayList<UpdatePolicy>();
                for (int i = 0; i < json.length(); i++) {
                    JSONObject jsonObject = json.getJSONObject(i);
                    // Cloud policies ignore any netType in the entry and get 0.
                    policy.add(new UpdatePolicy(jsonObject.optInt("updateType", 0), jsonObject.optLong("interval", 0)));
                }
            }
            // The defaults 60000 and 30000 apply only when cloudCfg exists; otherwise the earlier
            // values stay.
            initTime = obj.optInt("initTime", 60000);
            crashTime = obj.optInt("crashTime", 30000);
        }
    }

    /**
     * Returns true only if the text is non-empty, is valid JSON and parseConfig completes. Any
     * exception, including the cast failure, gives false, but fields set before the failure
     * remain.
     */
    public boolean parseString(String json) {
        boolean result = false;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject data = new JSONObject(json);
                parseConfig(data);
                result = true;
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }

    /**
     * True when no crash config exists; after any parseConfig call it follows crashCfg's "enable"
     * flag, which defaults to true.
     */
    public boolean isCrashEnabled() {
        return crashConfig != null ? crashConfig.isEnabled("") : true;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    public int getCrashTime() {
        return crashTime;
    }

    public ArrayList<String> getGatewayConfig() {
        return gatewayConfig;
    }

    public UpdatePolicy getPreloadPolicy(int type) {
        return preloadConfig != null ? preloadConfig.getPolicy(type) : null;
    }

    public ArrayList<String> getCloudUrls() {
        return cloudUrls;
    }

    public int getInitTime() {
        return initTime;
    }

    /**
     * Returns "" only when there is no preload config. With one, it can be null if no preloadCfg
     * entry was parsed.
     */
    public String getPreloadUrl() {
        return preloadConfig != null ? preloadConfig.getCfgUrl() : "";
    }

    public String getReqMethod() {
        return preloadConfig != null ? preloadConfig.getReqMethod() : "";
    }

    public ArrayList<String> getStatsUrls() {
        return statsUrls;
    }

    @Override
    public String toString() {
        StringBuilder temp = new StringBuilder();
        temp.append("SPConfigBean: configVersion=" + configVersion);
        temp.append(", enableStats=" + enableStats);
        temp.append(", gatewayConfig=[");
        if (gatewayConfig != null) {
            for (int i = 0; i < gatewayConfig.size(); i++) {
                temp.append(gatewayConfig.get(i) + ",");
            }
        }
        temp.append("],");
        temp.append("statsCfg={");
        temp.append("enableStats=" + enableStats);
        if (statsUrls != null) {
            temp.append(", urls=[");
            for (int i = 0; i < statsUrls.size(); i++) {
                temp.append(statsUrls.get(i) + ",");
            }
            temp.append("]");
        }
        if (countryBlackList != null) {
            temp.append(", countryBlackList=[");
            for (Map.Entry<String, Boolean> entry : countryBlackList.entrySet()) {
                temp.append(entry.getKey() + ",");
            }
            temp.append("]");
        }
        temp.append("},");
        temp.append("preload=" + (preloadConfig != null ? preloadConfig.toString() : ""));
        temp.append(", cloudCfg={");
        temp.append("urls=[");
        if (cloudUrls != null) {
            for (int i = 0; i < cloudUrls.size(); i++) {
                temp.append(cloudUrls.get(i) + ",");
            }
        }
        temp.append("],");
        temp.append("policy=[");
        if (policy != null && policy.size() > 0) {
            for (int i = 0; i < policy.size(); i++) {
                temp.append("{" + "updateType=" + policy.get(i).getUpdateType() + ", interval=" + policy.get(i).getInterval() + "},");
            }
        }
        temp.append("],");
        temp.append("initTime=" + initTime);
        temp.append(", crashTime=" + crashTime);
        temp.append("}");
        return temp.toString();
    }

    /**
     * Searches the cloud-control policies and returns the first with the given update type, or
     * null.
     */
    public UpdatePolicy findPolicy(int updatePolicy) {
        if (policy != null && policy.size() > 0) {
            for (int i = 0; i < policy.size(); i++) {
                if (policy.get(i).getUpdateType() == updatePolicy) {
                    return policy.get(i);
                }
            }
        }
        return null;
    }


    /**
     * Stats are allowed only when enableStats is true and the device country is not a key of the
     * block list. For example, with enableStats=true and block list {"US"}, country "US" gives
     * false, while "FR" or an empty code gives true. The lookup uses the code exactly as
     * DeviceUtils returns it.
     */
    public boolean isStatsAllowed() {
        if (enableStats && countryBlackList != null && countryBlackList.size() > 0) {
            String country = DeviceUtils.getCountryCode(AppContextHolder.getContext());
            if (!TextUtils.isEmpty(country) && countryBlackList.containsKey(country))
                return false;
        }
        return enableStats;
    }
}
