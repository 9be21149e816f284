/*
 * Keeps the cloud configuration for each build type in memory and refreshes it from a list of
 * remote endpoints on a background task. Stored JSON is parsed into an UploadConfig by readConfig
 * or getCachedConfig. persistConfig then pushes that config's gateway, stats and config URL lists,
 * plus the saved URL index, into the SdkInfo singleton and caches the object in configs.
 * requestConfig checks the network, memory and the UploadPolicy interval, then walks the config
 * URLs from the saved index until the server reports success or the walk wraps back to the start.
 * It hands the resulting config to the preload manager.
 */
package cloudconfig;

import android.text.TextUtils;

import com.talnero.easysdk.base.core.task.TaskHelper;

import app.config2.UploadConfig;
import app.device.DeviceInfo;
import app.preload.PreloadManager;
import app.stats.StatsManager;
import app.stats.StatsParams;
import appcontext.AppContextHolder;
import common.PreferenceUtil;
import http.HttpResponse;
import logging.CacheLog;
import pay.gateway.HostConfigRequest;
import restclient.RequestSigner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import util.MemoryUtils;
import util.NetworkUtils;
import util.UrlUtil;

public class ConfigCenter {

    private static final String TAG = "SPConfig.Helper";

    /**
     * Cached parsed configs keyed by build type. It is a concurrent map because persistConfig runs
     * inside the background request task while other threads read it.
     */
    public Map<String, UploadConfig> configs = new ConcurrentHashMap<String, UploadConfig>();

    public static volatile ConfigCenter instance;

    /**
     * Double-checked lazy init. The field is volatile, so a thread that sees it non-null also sees
     * the fully constructed object.
     */
    public static ConfigCenter getInstance() {
        if (instance == null) {
            synchronized (ConfigCenter.class) {
                if (instance == null) {
                    instance = new ConfigCenter();
                }
            }
        }
        return instance;
    }

    /**
     * Construction loads the stored config for the current build type, so the SdkInfo URL lists
     * and the configs map are filled as soon as the singleton first exists. It also creates the
     * preload manager singleton.
     */
    public ConfigCenter() {
        String curBuildType = SdkInfo.getBuildType();
        UploadConfig config = readConfig(curBuildType);
        PreloadManager.getInstance();
        CacheLog.log(TAG, "buildType=" + curBuildType + " SPConfigHelper configBean " + (config != null ? config.toString() : "null"));
    }

    /**
     * Only forwards to PreloadManager. The config passed in is whatever requestConfig ends with,
     * either fresh or stored.
     */
    public final void saveToCache(String cloudResPath, int updateType, UploadConfig cfg) {
        // 调起预加载配置接口，实现预加载
        PreloadManager.getInstance().preload(cloudResPath, updateType, cfg);
    }

    /**
     * Never returns null. With nothing stored, getStringOrDefaultConfig supplies the built-in
     * default JSON, which is parsed and persisted like a stored value. This overwrites the configs
     * entry and the SdkInfo URLs for that build type.
     */
    public final UploadConfig readConfig(String buildType) {
        String config = ConfigStore.getStringOrDefaultConfig(buildKey("spEsCloudConfig", buildType));
        UploadConfig hostConfigMode = new UploadConfig();
        hostConfigMode.parseString(config);
        persistConfig(hostConfigMode, buildType);
        return hostConfigMode;
    }

    /**
     * Advances to the next config URL and wraps around. With two URLs, index 0 becomes 1 and index
     * 1 becomes 2 % 2 = 0; an index above size-1 resets to 0. With no list the index passes
     * through unchanged. The result is also sent to SdkInfo, whose setUrlIndex ignores indexes
     * outside the list.
     */
    public final int nextUrlIndex(int urlIndex, String buildType) {
        List<String> urlList = SdkInfo.getInstance().getUrlList(buildType);
        if (urlList != null && urlList.size() > 0) {
            if (urlIndex > urlList.size() - 1 ) {
                urlIndex = 0;
            } else {
                urlIndex++;
                if (urlList.size() > 0) {
                    urlIndex = urlIndex % urlList.size();
                }
            }
        }

        SdkInfo.getInstance().setUrlIndex(urlIndex, buildType);
        return urlIndex;
    }

    /**
     * Preference keys are the prefix followed by the build type, e.g. "spEsCloudConfig" + "Prod"
     * gives "spEsCloudConfigProd".
     */
    public final String buildKey(String keyPrefix, String key) {
        return keyPrefix + key;
    }

    /**
     * 立即返回缓存内容
     */
    public UploadConfig getCachedConfig() {
        // On a map miss it falls back to the stored string. getStringOrDefaultConfig substitutes
        // the default JSON for an empty value, so the emptiness check does not stop a miss from
        // being parsed, persisted and cached.
        UploadConfig config = configs.get(SdkInfo.getBuildType());
        if (config == null) {
            String configStr = ConfigStore.getStringOrDefaultConfig(buildKey("spEsCloudConfig", SdkInfo.getBuildType()));
            if (!TextUtils.isEmpty(configStr)) {
                config = new UploadConfig();
                config.parseString(configStr);
                persistConfig(config, SdkInfo.getBuildType());
            }
        }
        return config;
    }

    /**
     * Schedules a config request after a 5000 ms delay.
     */
    public void fetchConfig(final String cloudResPath, final int updateType) {
        requestConfig(cloudResPath, updateType, 5000);
    }

    /**
     * Sends the status under the same event path that requestConfig uses for its per-attempt
     * stats.
     */
    public final void reportStatus(String status) {
        Map<String, String> params
                = new StatsParams()
                .putParam("status", status)
                .toMap();
        StatsManager.getInstance().trackSdkEvent(AppContextHolder.getContext(), "VE_Stub", "/Counter/Config/0", params);
    }

    /**
     * Does nothing unless isCloudConfigEnabled; otherwise it queues the work on TaskHelper after
     * delayMillis. The task's callback ignores any exception.
     */
    public void requestConfig(final String cloudResPath, final int updateType, long delayMillis) {
        if (!isCloudConfigEnabled()) {
            CacheLog.log(TAG, "disable cloud config buildType=" + SdkInfo.getBuildType());
            return;
        }
        CacheLog.log(TAG, "init config tid＝" + Thread.currentThread().getId() + " type=" + updateType);
        TaskHelper.exec(new TaskHelper.Task() {

            // Backoff state for this task: it waits 40 s, then 80 s, then 160 s between memory
            // checks.
            long retryRt = 40 * 1000;
            int retryCnt = 0;

            @Override
            public void execute() throws Exception {
                if (!NetworkUtils.isNetworkAvailable()) {
                    CacheLog.log("SPConfig.Helper", "network is no available");
                    return;
                }
                boolean isLowMemory = MemoryUtils.isLowMemory(AppContextHolder.getContext());
                // At most three sleeps while memory stays low, a total of 40 + 80 + 160 = 280 s.
                while (isLowMemory && retryCnt < 3) {
                    CacheLog.log("SPConfig.Helper", "low memory");
                    try {
                        Thread.sleep(retryRt);
                        retryRt *= 2;
                    } catch (Exception e) {
                        // no opt
                    }
                    retryCnt++;
                    isLowMemory = MemoryUtils.isLowMemory(AppContextHolder.getContext());
                    CacheLog.log("SPConfig.Helper", "retryCnt" + retryCnt + " isLowMemory=" + isLowMemory);
                }
                // Gives up once three sleeps have run and reports the retry count in the status
                // event.
                if (retryCnt >= 3) {
                    CacheLog.log("SPConfig.Helper", "lowMemory stop requesting CloudConfig. retryCnt=" + retryCnt);
                    reportStatus("lowMemory: " + retryCnt);
                    return;
                }

                String buildType = SdkInfo.getBuildType();
                // Re-reads and re-persists the stored config, so SdkInfo holds the latest stored
                // URL lists and index before the policy and start index are read.
                UploadConfig config = readConfig(buildType);

                // Category 0 selects the cloud-config update-time key. If the config has no policy
                // for updateType, UploadPolicy builds a default one.
                UploadPolicy policy = new UploadPolicy(0, updateType, config.findPolicy(updateType));
                CacheLog.log(TAG, "getConfig configBean " + config.toString());
                // A skipped refresh still hands the stored config to the preload step.
                if (!policy.shouldUpdate()) {
                    CacheLog.log(TAG, "doesn't need request config");
                    reportStatus("noNeedRefresh");
                    saveToCache(cloudResPath, updateType, config);
                    return;
                } else {
                    CacheLog.log(TAG, "start get config tid=" + Thread.currentThread().getId());
                    boolean repeat = false;
                    // Each failed attempt advances the index, and the loop ends when the server
                    // reports success or the index wraps back to startIndex. For example, with two
                    // URLs and a start of 1: a failure on 1 moves to 0, a failure on 0 moves to 1,
                    // which equals the start, so the loop stops.
                    int startIndex = SdkInfo.getInstance().getUrlIndex();
                    int configUrlIndex = startIndex;
                    while (!repeat) {
                        try {
                            boolean isSuccess = true;
                            HostConfigRequest configRequest = new HostConfigRequest(buildType);
                            final DeviceInfo deviceInfo = DeviceInfo.createBase(AppContextHolder.getContext());
                            configRequest.setAppId(deviceInfo.appId);
                            configRequest.setAppVerName(deviceInfo.appVersionName);
                            HttpResponse response = RequestSigner.execute(configRequest);
                            UploadConfig responseConfig = (UploadConfig) configRequest.parseResponse(response.getBody());
                            // On success with data, the raw data string and the index of the URL
                            // that answered are both saved, so a later persistConfig restores that
                            // URL as current.
                            if (responseConfig.isSuccess()) {
                                if (responseConfig.hasData()) {
                                    ConfigStore.putPref(buildKey("spEsCloudConfig", buildType), responseConfig.getData().toString());

                                    ConfigStore.putPref(buildKey("spEsCloudConfigUrlIndex", buildType), "" + configUrlIndex);

                                    persistConfig(responseConfig, buildType);

                                    CacheLog.log(TAG, "get config success: " + responseConfig.toString());
                                    config = responseConfig;
                                } else { // no data save
                                    CacheLog.log(TAG, "get config no data. " + responseConfig.toString());
                                    isSuccess = false;
                                }
                                repeat = true;
                                // The update time is stamped on any success, even without data, so
                                // the next run waits a full interval. Failed runs leave the old
                                // timestamp.
                                UploadPolicy.recordUpdateTime(0, updateType);
                            } else {
                                isSuccess = false;
                                // 如果失败，尝试下一个url
                                configUrlIndex = nextUrlIndex(configUrlIndex, buildType);
                                CacheLog.log(TAG, "get config failed. nextIndex: " + configUrlIndex + " msg: " + response.toString());
                                if (configUrlIndex == startIndex) {
                                    repeat = true;
                                }
                            }

                            // One stats event per attempt that does not throw. getCurrentConfig
                            // reads the configs map, so after a successful save it reports the new
                            // version.
                            StatsParams statsParams = new StatsParams()
                                    .putParam("configVersion", ConfigCenter.getInstance().getCurrentConfig())
                                    .putParam("cur_index", configUrlIndex + "")
                                    .putParam("start_index", startIndex + "")
                                    .putParam("is_download_success", isSuccess ? "true" : "false")
                                    .putParam("is_finish", repeat ? "true": "false")
                                    .putParam("is_enable", responseConfig.isInMerchantList(cloudResPath) + "")
                                    .putParam("bizCode", responseConfig.getBizCode());
                            Map<String, String> params = statsParams.toMap();
                            params.put("url", UrlUtil.format(configRequest.getUrl()));
                            StatsManager.getInstance().trackSdkEvent(AppContextHolder.getContext(),
                                    "VE_Stub", "/Counter/Config/0", params);
                        } catch (Exception e) {
                            // 请求失败，尝试下一个url, 如果遍历完则停止
                            configUrlIndex = nextUrlIndex(configUrlIndex, buildType);
                            // An exception sends no stats event, but it advances the URL and can
                            // end the loop just like a failed response.
                            CacheLog.log(TAG, "get config failed for exception. nextIndex: " + configUrlIndex + " msg: " + e.getMessage());
                            if (configUrlIndex == startIndex) {
                                repeat = true;
                            }
                        }
                    }
                    // getCachedConfig reads the map that persistConfig updated. config is still
                    // the stored one if no attempt returned data.
                    CacheLog.log(TAG, "getConfig finish " + (getCachedConfig() != null ? getCachedConfig().toString() : " empty"));
                    saveToCache(cloudResPath, updateType, config);
                }
            }
            @Override
            public void callback(Exception e) {
            }
        }, delayMillis);
    }

    /**
     * Must run after the URL index preference is saved, because it reads that index back; the
     * index defaults to 0 when it is missing or unparsable. Non-empty URL lists from the config
     * replace SdkInfo's lists, and the index is then applied only if it is in range for the new
     * config list.
     */
    public final void persistConfig(UploadConfig config, String buildType) {
        int configUrlIndex = ConfigStore.getInt(buildKey("spEsCloudConfigUrlIndex", buildType), 0);
        CacheLog.log(TAG, "buildType=" + buildType + " read configUrlIndex=" + configUrlIndex);

        SdkInfo.getInstance().setGateWayUrls(config.getGatewayConfig(), buildType);
        SdkInfo.getInstance().setStatUrls(config.getStatsUrls(), buildType);
        SdkInfo.getInstance().setConfigUrls(config.getCloudUrls(), buildType);
        SdkInfo.getInstance().setUrlIndex(configUrlIndex, buildType);
        configs.put(buildType, config);
    }

    /**
     * Returns an empty string when nothing is cached for the current build type.
     */
    public String getCurrentConfig() {
        UploadConfig config = configs.get(SdkInfo.getBuildType());
        return config != null ? config.getConfigVersion() : "";
    }

    /**
     * "Prod" always fetches; other build types fetch only when the preference flag is set.
     */
    public final boolean isCloudConfigEnabled() {
        if (("Prod").equals(SdkInfo.getBuildType())) {
            return true;
        }
        return PreferenceUtil.getBoolean("key_es_enable_cloud_config");
    }
}
