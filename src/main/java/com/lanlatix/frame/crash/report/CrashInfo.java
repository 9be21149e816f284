/*
 * Process-wide holder for the report callback and boot time, filled through CrashReporter.Builder
 * and read when crashes are reported; getInstance always returns the same instance.
 */
package com.lanlatix.frame.crash.report;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CrashInfo {

    public Map<String, Object> extras = new LinkedHashMap<>();

    public long bootTime;

    public ReportCallback callback;

    public static class InstanceHolder {
        public static CrashInfo instance = new CrashInfo();
    }

    public static CrashInfo getInstance() {
        return CrashInfo.InstanceHolder.instance;
    }

    public long getBootTime() {
        return bootTime;
    }

    public ReportCallback getCallback() {
        return callback;
    }

    public void setBootTime(long bootTime) {
        this.bootTime = bootTime;
    }

    public void setCallback(ReportCallback callback) {
        this.callback = callback;
    }

    /**
     * A fresh crash gets onReportComplete on CrashExecutor, then onPrepareReport on the reporting
     * thread; a stored crash gets onPrepareReport, then onExistingCrash on the Dispatcher
     * executor.
     */
    public interface ReportCallback {

        //收集到异常额外添加log、exception等
        void onPrepareReport(@NonNull Map<String, String> params);

        //查询到异常日志,等待业务层重新报告
        void onExistingCrash(@NonNull String existCrashLog);

        //异常信息收集完成
        void onReportComplete(@NonNull Map<String, String> params);
    }
}
