/*
 * Configures and starts crash reporting and replays a crash saved by an earlier run. Builder
 * writes the callback and boot time into the CrashInfo singleton and the enabled flag into
 * CrashConfig. report installs the crash hooks through CrashCollector.init only when enabled. It
 * replays any stored crash JSON through the same callback whether or not reporting is enabled.
 */
package com.lanlatix.frame.crash.report;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher;
import com.lanlatix.frame.data.json.GsonExtKt;
import com.lanlatix.frame.util.AppUtil;

import java.util.Map;

public final class CrashReporter {

    /**
     * On the Dispatcher executor, parses the JSON saved by CrashCollector.reportCrash, sets
     * crash_report_first to false, and calls onPrepareReport and then onExistingCrash. The store
     * is cleared in finally, so a crash is replayed at most once even when parsing fails; an empty
     * store returns at once.
     */
    public static void reportExistCrash(final CrashInfo.ReportCallback callback) {
        final String json = CrashPref.INSTANCE.getLastCrash();
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Dispatcher.INSTANCE.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> params = GsonExtKt.getGson().fromJson(json, Map.class);
                    params.put("crash_report_first", "false");
                    if (callback != null) {
                        callback.onPrepareReport(params);
                        callback.onExistingCrash(json);
                    }
                } catch (Exception e) {
                    Log.e("CrashReporter", "reportExistCrash, e:" + e);
                } finally {
                    CrashPref.INSTANCE.setLastCrash("");
                }
            }
        });
    }

    public static class Builder {

        public final CrashInfo info;

        public Builder(Application application) {
            info = CrashInfo.getInstance();
        }

        public final Builder setEnabled(boolean enable) {
            CrashConfig.enabled = enable;
            return this;
        }

        public final Builder setCallback(CrashInfo.ReportCallback callback) {
            info.setCallback(callback);
            return this;
        }

        public final Builder setBootTime(long bootTime) {
            info.setBootTime(bootTime);
            return this;
        }

        public final CrashInfo getInfo() {
            return info;
        }

    }

    /**
     * 上报崩溃信息
     */
    public static void report(@NonNull CrashInfo info) {
        if (CrashConfig.enabled) {
            CrashCollector.init(AppUtil.INSTANCE.getApplication(), info.getCallback());
        }
        reportExistCrash(info.getCallback());
    }

    public static Builder builder(Application application) {
        return new Builder(application);
    }

}
