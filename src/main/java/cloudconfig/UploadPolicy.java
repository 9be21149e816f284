/*
 * Decides whether a periodic update may run by comparing the last update time stored for a
 * category and update type against the policy interval, with an optional network check.
 * ConfigCenter builds one with category 0 and calls recordUpdateTime once a server response
 * reports success.
 */
package cloudconfig;

import android.content.Context;

import app.config2.UploadConfig;
import appcontext.AppContextHolder;
import common.PreferenceUtil;
import logging.CacheLog;
import network.PairResult;

public class UploadPolicy {
    public static String preloadUpdateTimeKey = "spEsPreloadUpdateTime";
    public static String cloudUpdateTimeKey = "spEsCloudConfigUpdateTime";
    public static String crashUpdateTimeKey = "spEsCrashUpdateTime";
    public UploadConfig.UpdatePolicy rule;
    public int category;

    public static void recordUpdateTime(int category, int updateType ) {
        PreferenceUtil.putLong(updateTimeKey(category, updateType), System.currentTimeMillis());
    }

    /**
     * Category 1 and category 2 each have their own prefix, and any other category uses the
     * cloud-config prefix. The build type and update type are appended, e.g. category 0, "Prod",
     * type 3 gives "spEsCloudConfigUpdateTimeProd3".
     */
    public static String updateTimeKey(int category, int updateType) {
        String buildType = SdkInfo.getBuildType();
        String updateTimeKey;
        if (category == 1) {
            updateTimeKey = preloadUpdateTimeKey;
        } else if (category == 2) {
            updateTimeKey = crashUpdateTimeKey;
        } else {
            updateTimeKey = cloudUpdateTimeKey;
        }
        updateTimeKey += buildType + updateType;
        return updateTimeKey;
    }

    /**
     * A null rule is replaced by a default built from updateType whose last argument is 1 for
     * category 1 and 0 otherwise, so rule is non-null after construction.
     */
    public UploadPolicy(int category, int updateType, UploadConfig.UpdatePolicy rule) {
        this.category = category;
        this.rule = rule;
        if (rule == null) {
            this.rule = new UploadConfig.UpdatePolicy(updateType, 0, category == 1 ? 1 : 0);
        }
    }

    public boolean shouldUpdate() {
        if (this.rule == null) {
            return true;
        }

        String key = updateTimeKey(category, this.rule.getUpdateType());
        long startTime = PreferenceUtil.getLong(key);
        long endTime = System.currentTimeMillis();
        // The interval is in seconds and becomes milliseconds here, e.g. 86400 gives 86,400,000.
        long updateInterval = this.rule.getInterval() * 1000L;

        CacheLog.log("SPConfig.Policy", "category="+ category +" updateType=" + this.rule.getUpdateType() + " startTime=" + startTime + " currentTime=" + endTime + " updateInterval=" + updateInterval);

        // Net type 1 also requires PairResult's second value to be true, but only when a context
        // exists; without one, only the time check counts.
        boolean isAllowed = true;
        if (this.rule.getNetType() == 1) {
            Context ctx = AppContextHolder.getContext();
            if (ctx != null) {
                isAllowed = (boolean) PairResult.query(ctx).second;
            }
        }

        return isAllowed && endTime - startTime >= updateInterval;
    }
}
