/*
 * Keeps one shared SDK object that starts up once and then waits for its plugins before finishing.
 * The first init call stores the application context and sets the log level from the build type.
 * It then hands a task to CommonWebViewClient.schedule. The task loads two plugin classes if none
 * are loaded yet and checks whether PluginLoader is ready. If it is not ready, the task schedules
 * itself again with longer and longer waits, and after ten tries it reports the time spent and
 * stops. Once the plugins are ready, doInit starts the caches, stats, crash handling, session and
 * upload services.
 */
package com.talnero.easysdk.entry;

import android.app.Application;
import android.util.Log;

import config.ConfigCenter;
import config.SdkInfo;
import app.sytetia.H5DiskCache;
import logging.CacheLog;
import appcontext.AppContextHolder;
import process.ProcessUtils;
import app.stats.StatsManager;
import upload.UploadRequest;
import trace.TraceRequest;
import util.ErrorReporter;
import util.PluginLoader;
import crashreport.CrashInstaller;
import crashreport.ExceptionUploader;

import com.talnero.easysdk.base.common.task.CommonWebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * EasySDK操作入口，使用首先需要开启SDK
 *
 */
public class SPEasySDK {
    private static final String TAG = "SPEasySDK";
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built object.
     */
    private static volatile SPEasySDK instance;

    /**
     * Set by the first initInternal call and never cleared, so every later call returns at once,
     * even if the first attempt gave up.
     */
    private boolean initLog = false;
    private long initStartTime = 0;
    private CommonWebViewClient.Task initUITask;

    public static SPEasySDK getInstance() {
        if (instance == null) {
            synchronized (SPEasySDK.class) {
                if (instance == null) {
                    instance = new SPEasySDK();
                }
            }
        }
        return instance;
    }

    public static void init(Application application, String merchantId) {
        getInstance().initInternal(application, merchantId, 0);
    }

    /**
     * A timeout of zero or below falls back to the timeout from SdkInfo's config.
     */
    public static void init(Application application, String merchantId, int timeout) {
        getInstance().initInternal(application, merchantId, timeout);
    }

    private static void addHost(String domain, String testHost, String prodHost) {
        SdkInfo.getConfig().addHost(domain, testHost, prodHost);
    }

    /**
     * 设置当前环境
     * 需要在init前调用
     *
     * @param buildType
     */
    public static void setBuildType(String buildType) {
        SdkInfo.setBuildType(buildType);
    }

    public static String getBuildType() {
        return SdkInfo.getBuildType();
    }

    public static boolean isProd() {
        return SdkInfo.isProd();
    }

    private void doInit(Application application, String merchantId) {
        H5DiskCache.getInstance();
        ProcessUtils.setMerchantId(merchantId);

        //触发一次startup统计
        StatsManager.getInstance().trackEventWithoutContext("VE_Click", "/App/Start/0", null);

        // With a null application only the cache, merchant id, startup event and plugin loader are
        // set up.
        if (application != null) {

            CrashInstaller.install(application);
            ConfigCenter.getSession().start(merchantId, 0);

            ExceptionUploader.startUpload(application);
        }

        PluginLoader.start();
    }

    synchronized public void initInternal(final Application app, String merchantId, int timeout) {

        // Checked inside the synchronized method, so two threads calling init together still run
        // setup only once.
        if (initLog)
            return;

        initLog = true;
        initStartTime = System.currentTimeMillis();

        // A context set earlier is kept, and only a missing one is filled from app.
        if (AppContextHolder.getContext() == null) {
            AppContextHolder.setContext(app);
        }
        if (SdkInfo.isProd()) {
            CacheLog.setLevel(Log.WARN);
        } else {
            CacheLog.setLevel(Log.VERBOSE);
        }

        //UI线程来判断初始化动态库是否成功
        initUITask = new CommonWebViewClient.Task() {
            // Each entry is the wait before the next readiness check, used once and in order. All
            // ten together come to 603 seconds.
            int[] retryTimes = {5000 /* 5 秒 */,
                    8000 /* 8 秒 */,
                    11000 /* 11 秒 */,
                    17000 /* 17 秒 */,
                    26000 /* 26 秒 */,
                    41000 /* 41 秒*/,
                    60000 /* 1 分钟*/,
                    90000 /* 1.5 分钟 */,
                    135000 /* 2.25 分钟 */,
                    210000 /* 3.5分钟*/};
            int retryCnt = 0;
            int waitTime = 5000;

            @Override
            public void callback(Exception e) {

                // Loads only while nothing is loaded, so retries do not load the two request
                // classes again.
                if (PluginLoader.getLoaded().size() == 0) {
                    PluginLoader.load(UploadRequest.class.getName());
                    PluginLoader.load(TraceRequest.class.getName());
                }

                if (PluginLoader.isReady(app) == false) {

                    // After the tenth retry, retryCnt is 10 and equals the table length, so the
                    // elapsed time since init is reported and the task stops for good.
                    if (retryCnt >= retryTimes.length) {
                        long cost = System.currentTimeMillis() - initStartTime;
                        Map<String, String> params = new HashMap<>();
                        params.put("duration", "" + cost);
                        ErrorReporter.report(null, params);

                        return;
                    }

                    // On the first failure retryCnt is 0, so the wait is 5000 ms and retryCnt
                    // becomes 1. The next failure waits 8000 ms.
                    waitTime = retryTimes[retryCnt];
                    retryCnt++;

                    // Schedules the initUITask field, which is assigned before the first schedule
                    // call below.
                    CommonWebViewClient.schedule(initUITask, 0, waitTime);
                    return;
                }

                doInit(app, merchantId);
            }
        };

        long scheduleTimeout;
        if (timeout > 0) {
            scheduleTimeout = timeout;
        } else {
            scheduleTimeout = SdkInfo.getConfig().getTimeout();
        }

        // The first readiness check gets the chosen timeout as its wait, and the retry table is
        // used only after that.
        CommonWebViewClient.schedule(initUITask, 0, scheduleTimeout);

    }

}
