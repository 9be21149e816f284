package com.tencent.mars.xlog;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for Tencent Mars xlog (a native log appender, not runnable on the JVM): a small
 * replacement that appends plain-text lines to {@code <logPath>/<name>.xlog}, drops lines below
 * the opened level and echoes them to logcat when the console log is open.
 */
public class Xlog {

    public static final int AppednerModeAsync = 0;

    private static final Object LOCK = new Object();
    private static int openLevel = Log.VERBOSE;
    private static boolean consoleLogOpen;
    private static Writer writer;

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix,
                                    int cacheDays, String pubKey) {
        synchronized (LOCK) {
            openLevel = level;
            try {
                File dir = new File(logDir);
                dir.mkdirs();
                writer = new FileWriter(new File(dir, namePrefix + ".xlog"), true);
            } catch (IOException e) {
                writer = null;
            }
        }
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    public void log(int level, String tag, String msg) {
        if (level < openLevel) {
            return;
        }
        if (consoleLogOpen) {
            Log.println(level, tag, msg);
        }
        synchronized (LOCK) {
            if (writer == null) {
                return;
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date());
            try {
                writer.write(time + " " + level + " " + tag + ": " + msg + "\n");
            } catch (IOException ignored) {
            }
        }
    }

    public void appenderFlush(boolean isSync) {
        synchronized (LOCK) {
            if (writer == null) {
                return;
            }
            try {
                writer.flush();
            } catch (IOException ignored) {
            }
        }
    }
}
