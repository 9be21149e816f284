/*
 * Captures Java and native crashes, turns each into a flat string map, and hands it to a
 * ReportCallback. init registers a native callback with XCrash and chains a default
 * uncaught-exception handler. Both paths build a ConcurrentHashMap and end in reportCrash:
 * reportJavaCrash builds it from the Throwable and reportNativeCrash from the parsed tombstone.
 * reportCrash adds process and memory data on CrashExecutor, waits up to three seconds, calls
 * onPrepareReport, then stores the map as JSON in CrashPref for replay on a later launch.
 */
package com.lanlatix.frame.crash.report;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lanlatix.frame.data.json.GsonExtKt;
import com.lanlatix.frame.util.AppUtil;
import com.lanlatix.frame.util.AppConfig;
import com.lanlatix.frame.util.EmotionQuickTextBinding;
import com.lanlatix.frame.util.ProcessUtil;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import xcrash.ICrashCallback;
import xcrash.TombstoneParser;
import xcrash.XCrash;

public final class CrashCollector {

    /**
     * Elapsed-realtime stamps taken around XCrash.init, so endTime minus startTime is that call's
     * duration in milliseconds.
     */
    public static long startTime;
    public static long endTime;

    /**
     * Whitelist of tombstone keys that reportNativeCrash keeps; any other key from TombstoneParser
     * is dropped, matched exactly and case-sensitively.
     */
    public static final String[] nativeKeys = {
            "Abort message", "pname", "tname", "signal",
            "code", "Crash type", "java stacktrace", "backtrace",
            "tid", "Rooted", "stack", "build id",
            "other threads", "open files", "memory map", "registers",
            "fault addr",
    };

    /**
     * Scratch buffers shared by formatStackTrace and buildStackTag; each call clears its buffer
     * first and returns a new String, so the contents last only until the next call.
     */
    public final static transient StringBuilder stackBuilder = new StringBuilder(1024);
    public final static transient StringBuilder tagBuilder = new StringBuilder(128);

    public static void appendSystemInfo(final Map<String, String> crashInfo) {
        fillSystemInfo(crashInfo);
    }

    public static void handleJavaCrash(Thread crashedThread, Throwable crashedException, CrashInfo.ReportCallback callback) {
        reportJavaCrash(crashedThread, crashedException, callback);
    }

    public static void handleNativeCrash(String logPath, String emergency, CrashInfo.ReportCallback callback) {
        reportNativeCrash(logPath, emergency, callback);
    }

    /**
     * Divides by 1024 and prints two decimals with Locale.US so the separator is a dot; 1536 gives
     * "1.50". Callers pass KB, or bytes already divided by 1024, so the text is in MB.
     */
    public static String formatKb(long originalKb) {
        float kb = (float) (originalKb) / 1024.f;
        return String.format(Locale.US, "%.2f", kb);
    }

    /**
     * Returns false for a null or empty value or a null list, so a missing library list means
     * nothing matches.
     */
    public static boolean containsString(String value, String[] stringList) {
        if (TextUtils.isEmpty(value) || null == stringList) {
            return false;
        }
        for (String string : stringList) {
            if (value.equals(string)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites any existing keys of the same names. boot_offset is elapsedRealtime minus the
     * boot time set through CrashInfo; with 120000 and 100000 it stores "20000".
     */
    public static void fillSystemInfo(final Map<String, String> crashInfo) {
        crashInfo.put("crash_report_first", "true");
        crashInfo.put("boot_offset", String.valueOf(SystemClock.elapsedRealtime()
                - CrashInfo.getInstance().getBootTime()));

        crashInfo.put("cur_activity", AppUtil.INSTANCE.getCurrentActivityName());
        crashInfo.put("process", ProcessUtil.INSTANCE.getProcessName());
        crashInfo.put("abi", getAbiList());
        crashInfo.put("crash_time", String.valueOf(System.currentTimeMillis()));
        // Logcat is added only when non-empty; otherwise the key is absent.
        String logcat = EmotionQuickTextBinding.root.getLogcat();
        if (!TextUtils.isEmpty(logcat)) {
            crashInfo.put("logcat", logcat);
        }
        ActivityManager activityManager = (ActivityManager) AppUtil.INSTANCE.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(10);
            if (taskList != null && taskList.size() > 0) {
                ActivityManager.RunningTaskInfo info = taskList.get(0);
                crashInfo.put("activity_count", String.valueOf(info.numActivities));
            }

            // Asks for this process alone; each returned entry writes the same keys, so the last
            // one wins.
            Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
            if (memoryInfo != null) {
                for (Debug.MemoryInfo info : memoryInfo) {
                    crashInfo.put("total_pss", formatKb(info.getTotalPss()));
                    crashInfo.put("dalvik_pss", formatKb(info.dalvikPss));
                    crashInfo.put("native_pss", formatKb(info.nativePss));
                    crashInfo.put("other_pss", formatKb(info.otherPss));

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The summary.graphics stat is parsed as a long in KB; a value that is not
                        // a number throws, and reportCrash catches and logs it.
                        crashInfo.put("graphics_pss", formatKb(Long.parseLong(info.getMemoryStat("summary.graphics"))));
                    } else {
                        // Before API 23 graphics memory is rebuilt by reflection: clean plus dirty
                        // private memory is summed for each of the three categories, and the three
                        // sums make graphics_pss. Any reflection failure is logged and leaves
                        // these keys unset.
                        try {
                            Class<?> infoClass = Class.forName("android.os.Debug$MemoryInfo");
                            Method getOtherPrivate = infoClass.getDeclaredMethod("getOtherPrivateClean", int.class);
                            Method getOtherPrivateDirty = infoClass.getDeclaredMethod("getOtherPrivateDirty", int.class);

                            getOtherPrivate.setAccessible(true);
                            getOtherPrivateDirty.setAccessible(true);
                            final int OTHER_GL_DEV = 4;
                            final int OTHER_GFX = 14;
                            final int OTHER_GL = 15;
                            int gl_dev_private = getGraphicsMemory(info, getOtherPrivate, getOtherPrivateDirty, OTHER_GL_DEV);
                            int gfx_private = getGraphicsMemory(info, getOtherPrivate, getOtherPrivateDirty, OTHER_GFX);
                            int gl_private = getGraphicsMemory(info, getOtherPrivate, getOtherPrivateDirty, OTHER_GL);
                            int graphics = gl_dev_private + gfx_private + gl_private;
                            crashInfo.put("graphics_pss", formatKb(graphics));
                            crashInfo.put("gl_dev_pss", formatKb(gl_dev_private));
                            crashInfo.put("gfx_pss", formatKb(gfx_private));
                            crashInfo.put("gl_pss", formatKb(gl_private));
                        } catch (Exception e) {
                            Log.e("XCrashInit", "reflect graphics pss error e :" + e.getLocalizedMessage());
                        }
                    }
                }
            }
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(info);
            // totalMem and availMem are bytes, divided here and again in formatKb, so they are
            // stored in MB; the heap figures below convert the same way.
            crashInfo.put("total_mem", formatKb(info.totalMem / 1024));
            crashInfo.put("avail_mem", formatKb(info.availMem / 1024));
            crashInfo.put("low_mem", String.valueOf(info.lowMemory));
        }

        crashInfo.put("heap_size", formatKb(Runtime.getRuntime().totalMemory() / 1024));
        crashInfo.put("free_size", formatKb(Runtime.getRuntime().freeMemory() / 1024));
        crashInfo.put("max_mem", formatKb(Runtime.getRuntime().maxMemory() / 1024));
        crashInfo.put("native_heap_size", formatKb(Debug.getNativeHeapSize() / 1024));
        crashInfo.put("native_heap_free", formatKb(Debug.getNativeHeapFreeSize() / 1024));
    }

    /**
     * Returns the first enumerated live thread whose name starts with threadName. The main-thread
     * name from AppConfig short-circuits to the main looper's thread. Otherwise the search climbs
     * to the root group and enumerates recursively. Returns null for an empty name, a null group
     * or no match.
     */
    public static Thread findThreadByName(String threadName) {
        if (TextUtils.isEmpty(threadName)) {
            return null;
        }
        if (threadName.equals(AppConfig.INSTANCE.getMainThreadName())) {
            return Looper.getMainLooper().getThread();
        }
        ThreadGroup currentGroup = Thread.currentThread().getThreadGroup();
        if (currentGroup == null) {
            return null;
        }
        ThreadGroup parent = currentGroup.getParent();
        while (parent != null) {
            currentGroup = parent;
            parent = parent.getParent();
        }
        int count = currentGroup.activeCount();
        // Slack of half again covers threads started between activeCount and enumerate; enumerate
        // returns how many slots it filled, and threads that do not fit are dropped.
        Thread[] temp = new Thread[count + count / 2];
        count = currentGroup.enumerate(temp, true);
        for (int i = 0; i < count; i++) {
            final Thread thread = temp[i];
            final String name = null != thread ? thread.getName() : null;
            if (null != name && name.startsWith(threadName)) {
                return thread;
            }
        }
        return null;
    }

    public static String getAbiList() {
        return Arrays.toString(Build.SUPPORTED_ABIS);
    }

    /**
     * Writes one frame per CRLF-terminated line as class.method followed by (Native Method),
     * (Unknown Source), (File.java:12), or (File.java) when the line number is negative; a null
     * array yields "".
     */
    public static String formatStackTrace(StackTraceElement[] elements) {

        stackBuilder.setLength(0);

        if (elements != null) {
            for (StackTraceElement element : elements) {
                stackBuilder.append(element.getClassName()).append('.').append(element.getMethodName());
                if (element.isNativeMethod()) {
                    stackBuilder.append("(Native Method)");
                } else {
                    String fileName = element.getFileName();
                    if (fileName == null) {
                        stackBuilder.append("(Unknown Source)");
                    } else {
                        int lineNumber = element.getLineNumber();
                        stackBuilder.append('(').append(fileName);
                        if (lineNumber >= 0) {
                            stackBuilder.append(':').append(lineNumber);
                        }
                        stackBuilder.append(')');
                    }
                }
                stackBuilder.append("\r\n");
            }
        }
        return stackBuilder.toString();
    }

    /**
     * Joins up to the top four method names, each followed by "$"; frames run, call, main, loop,
     * start give "run$call$main$loop$". Returns "" for a null or empty array or a null first
     * frame.
     */
    public static String buildStackTag(StackTraceElement[] elements) {
        if (elements == null || elements.length == 0 || null == elements[0]) {
            return "";
        }
        tagBuilder.setLength(0);
        int limit = 4;
        int flag = 0;
        for (StackTraceElement element : elements) {
            if (flag >= limit || flag >= elements.length) {
                break;
            }
            tagBuilder.append(element.getMethodName()).append("$");
            flag++;
        }
        return tagBuilder.toString();
    }

    /**
     * Reflection errors propagate to the catch in fillSystemInfo.
     */
    public static int getGraphicsMemory(Debug.MemoryInfo info, Method getOtherPrivate, Method getOtherPrivateDirty, int category)
            throws Exception {
        int m = (int) getOtherPrivate.invoke(info, category);
        m += (int) getOtherPrivateDirty.invoke(info, category);
        return m;
    }

    /**
     * The native listener forwards the tombstone path and emergency text to handleNativeCrash with
     * the same callback that the Java handler uses.
     */
    public static void init(Application application, final CrashInfo.ReportCallback callback) {

        final ICrashCallback listener = new ICrashCallback() {
            @Override
            public void onCrash(String logPath, String emergency) throws Exception {
                StringBuilder builder = new StringBuilder();
                builder.append("log path: ");
                builder.append(null != logPath ? logPath : "(null)");
                builder.append(", emergency: ");
                builder.append(null != emergency ? emergency : "(null)");
                handleNativeCrash(logPath, emergency, callback);
            }
        };
        markStartTime();
        XCrash.init(application, new XCrash.InitParameters()
                .b()
                .g(true)
                .d(CrashConfig.dumpAllThreads)
                .e(CrashConfig.dumpAllThreadsCountMax)
                .f(CrashConfig.dumpAllThreadsWhiteList)
                .c(listener)
                .h(3)
                .i(512)
                .a());
        markEndTime();

        // Read after XCrash.init returns, so any handler installed during that call is the one
        // chained.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Reports first, then hands the same thread and throwable to the previous handler in
        // finally, so that handler still runs when reporting throws.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(@NonNull Thread crashedThread, @NonNull Throwable crashedException) {
                try {
                    handleJavaCrash(crashedThread, crashedException, callback);
                } catch (Exception e) {
                    Log.e("XCrashInit", e.getMessage());
                } finally {
                    if (defaultHandler != null) {
                        defaultHandler.uncaughtException(crashedThread, crashedException);
                    }
                }
            }
        });
    }

    public static void markEndTime() {
        endTime = SystemClock.elapsedRealtime();
    }

    public static void markStartTime() {
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Returns "" rather than null for a null or empty map or an absent key, so callers can trim
     * the result directly.
     */
    public static String getMapValue(String key, Map<String, String> map) {
        String value = "";
        if (null != map && !map.isEmpty() && map.containsKey(key)) {
            value = map.get(key);
        }
        return value;
    }

    /**
     * The message comes from the deepest cause, then from the top-level throwable, then "". The
     * stack text is the full printout of the top-level throwable, causes included. The tag prefers
     * the deepest cause's frames and falls back to the top-level ones when those give "".
     */
    public static void reportJavaCrash(Thread crashedThread, Throwable crashedException,
                                       CrashInfo.ReportCallback callback) {
        Throwable rootException = crashedException;

        final Map<String, String> crashInfo = new ConcurrentHashMap<>();

        crashInfo.put("crash_type", "java");
        crashInfo.put("crash_report_first", "true");

        crashInfo.put("crash_thread_name", crashedThread.getName());
        crashInfo.put("crash_thread_state", crashedThread.getState().name());

        if (null != crashedException) {
            crashInfo.put("crash_exception_name", crashedException.getClass().getName());

            // For A caused by B caused by C this ends on C, while rootException still holds A.
            while (null != crashedException.getCause()) {
                crashedException = crashedException.getCause();
            }
            if (!TextUtils.isEmpty(crashedException.getMessage())) {
                crashInfo.put("crash_message", crashedException.getMessage());
            } else {
                crashInfo.put("crash_message", !TextUtils.isEmpty(rootException.getMessage()) ? rootException.getMessage() : "");
            }
            String telPrintStack = Log.getStackTraceString(rootException);
            crashInfo.put("crash_thread_stack", telPrintStack);

            String tag = buildStackTag(crashedException.getStackTrace());
            if (TextUtils.isEmpty(tag)) {
                tag = buildStackTag(rootException.getStackTrace());
            }
            crashInfo.put("crash_thread_tag", tag);
        }

        reportCrash(crashInfo, callback);
    }

    /**
     * Catches any Throwable, so nothing escapes into the XCrash callback. An IOException while
     * parsing leaves only the derived keys, whose lookups then see "".
     */
    public static void reportNativeCrash(String logPath, String emergency, CrashInfo.ReportCallback callback) {
        try {
            final Map<String, String> crashInfo = new ConcurrentHashMap<>();
            try {
                final Map<String, String> origin = TombstoneParser.parse(logPath, emergency);
                // 只保留关心的字段
                for (Map.Entry<String, String> e : origin.entrySet()) {
                    if (containsString(e.getKey(), nativeKeys)) {
                        crashInfo.put(e.getKey(), e.getValue());
                    }
                }
            } catch (IOException e) {
                Log.e("XCrashInit", e.getMessage());
            }
            xcrash.i_2.b(logPath);

            // crash_lib is the first app library scanning from the top and crash_lib1 the first
            // scanning from the bottom; each is "system" when no frame is an app library.
            String backTrace = getMapValue("backtrace", crashInfo);
            String nativeTag = NativeStackParser.extractNativeTag(backTrace);
            String lastLib = NativeStackParser.findLibrary(backTrace, true);
            String firstLib = NativeStackParser.findLibrary(backTrace, false);

            crashInfo.put("crash_lib", lastLib);
            crashInfo.put("crash_lib1", firstLib);
            crashInfo.put("native_tag", nativeTag);

            // Trimmed once and reused both for format_thread_name and for the live-thread lookup
            // below.
            String threadName = getMapValue("tname", crashInfo).trim();
            crashInfo.put("format_thread_name", NativeStackParser.simplifyThreadName(threadName));

            String simpleJavaPrintStack = getMapValue("java stacktrace", crashInfo);

            String javaTag = NativeStackParser.extractJavaTag(simpleJavaPrintStack);
            crashInfo.put("java_tag", javaTag);

            crashInfo.put("crash_type", "native");
            crashInfo.put("crash_thread_name", !TextUtils.isEmpty(threadName) ? threadName : "unknown");
            crashInfo.put("crash_report_first", "true");

            Thread main = Looper.getMainLooper().getThread();

            crashInfo.put("main_thread_stack", formatStackTrace(main.getStackTrace()));
            crashInfo.put("main_thread_tag", buildStackTag(main.getStackTrace()));

            // A Java stack from the tombstone is preferred; only without one is a live thread with
            // a matching name sought, and both keys are "" if none is found.
            if (!TextUtils.isEmpty(simpleJavaPrintStack)) {
                crashInfo.put("crash_thread_stack", simpleJavaPrintStack);
                crashInfo.put("crash_thread_tag", javaTag);
            } else {
                Thread crash_thread = findThreadByName(threadName);
                crashInfo.put("crash_thread_stack", crash_thread != null ? formatStackTrace(crash_thread.getStackTrace()) : "");
                crashInfo.put("crash_thread_tag", crash_thread != null ? buildStackTag(crash_thread.getStackTrace()) : "");
            }

            reportCrash(crashInfo, callback);
        } catch (Throwable e) {
            Log.e("XCrashInit", e.getMessage());
        }
    }

    /**
     * The caller waits on the latch for at most 3000 ms, so the background task may still be
     * writing to the map afterwards; a ConcurrentHashMap allows those concurrent writes.
     * onPrepareReport and the save then run on the calling thread, and
     * CrashReporter.reportExistCrash replays what is saved.
     */
    public static void reportCrash(final Map<String, String> crashInfo,
                                   final CrashInfo.ReportCallback callback) {
        try {
            final CountDownLatch latch = new CountDownLatch(1);
            CrashExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        try {
                            appendSystemInfo(crashInfo);
                        } catch (Throwable e) {
                            Log.e("XCrashInit", "append system info e : " + e);
                        }
                        if (callback != null) {
                            callback.onReportComplete(crashInfo);
                        }
                    } finally {
                        // Releases the waiting caller even when appending info or the callback
                        // throws.
                        latch.countDown();
                    }
                }
            });
            try {
                latch.await(3000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Log.e("XCrashInit", "report crash log e : " + e.getLocalizedMessage());
            }
        } catch (Throwable e) {
            // Failures to submit or wait are recorded in the map itself, so they travel with the
            // saved report.
            crashInfo.put("report_error_msg2", "" + e.getMessage());
            crashInfo.put("report_error_stack2", formatStackTrace(e.getStackTrace()));
        }
        try {
            Log.i("XCrashInit", "report statistics event starting");
            if (callback != null) {
                callback.onPrepareReport(crashInfo);
            }
            CrashPref.INSTANCE.setLastCrash(GsonExtKt.getGson().toJson(crashInfo));
            // For a Java crash, the previous default handler runs only after this pause returns.
            Thread.sleep(500);
        } catch (Throwable e) {
            Log.e("XCrashInit", "report error " + e);
        }
    }
}
