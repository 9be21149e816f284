package logging;

import android.util.Log;

/**
 * The SDK's log: lines go to logcat when their priority reaches the level set with
 * {@link #setLevel} (an android.util.Log priority; everything is logged until one is set).
 * {@code error} formats its message with the given arguments, and a trailing Throwable is logged
 * with its stack trace.
 */
public final class CacheLog {

    private static volatile int level = Log.VERBOSE;

    private CacheLog() {
    }

    public static void setLevel(int priority) {
        level = priority;
    }

    public static void setLogLevel(int priority) {
        setLevel(priority);
    }

    public static void verbose(String tag, String msg) {
        print(Log.VERBOSE, tag, msg);
    }

    public static void log(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void error(String tag, String msg, Object... args) {
        Throwable throwable = null;
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            throwable = (Throwable) args[args.length - 1];
        }
        String text = msg;
        if (args != null && args.length > 0 && msg != null && msg.contains("%")) {
            try {
                text = String.format(msg, args);
            } catch (RuntimeException ignored) {
                text = msg;
            }
        }
        if (throwable != null) {
            text = text + "\n" + Log.getStackTraceString(throwable);
        }
        print(Log.ERROR, tag, text);
    }

    private static void print(int priority, String tag, String msg) {
        if (priority < level) {
            return;
        }
        Log.println(priority, tag, msg == null ? "null" : msg);
    }
}
