/*
 * Works on the innermost cause of a throwable. One method builds a size-capped text report of its
 * class, message and stack; the other tests whether any frame belongs to the SDK's package. Both
 * methods follow getCause() to the end of the chain, so a wrapped exception is judged by its root.
 */
package crashreport;

import android.content.Context;
import android.text.TextUtils;

import util.DeviceUtils;

public class CrashUtils {
    /**
     * The cap is counted in chars, 10 * 1024 = 10240, and is also used as the builder's initial
     * capacity.
     */
    private static final int CRASH_INFO_LIMIT = 10 * 1024;

    public static String getDeviceInfo(Context context) {
        return DeviceUtils.getDeviceInfo(context);
    }

    public static String getCrashInfo(Throwable ex) {
        if (ex == null) {
            return null;
        }

        Throwable cause = ex;
        while(cause.getCause() != null){
            cause = cause.getCause();
        }
        String className = cause.getClass().getName();
        String exInfo = cause.getMessage();

        if(TextUtils.isEmpty(className)){
            return null;
        }

        StringBuilder builder = new StringBuilder(CRASH_INFO_LIMIT);
        // A null message is appended as the text "null".
        builder.append(className).append(": ").append(exInfo).append("\n");

        StackTraceElement[] stacks = cause.getStackTrace();
        for(StackTraceElement stack : stacks){
            // Each frame is written as "Class.method() File.java:42". A missing file name prints
            // as "null", and the line number can be negative.
            builder.append(stack.getClassName()).append(".").append(stack.getMethodName()).append("() ");
            builder.append(stack.getFileName()).append(":").append(stack.getLineNumber()).append("\n");
        }

        // A report longer than 10240 chars is cut to exactly its first 10240, which can split a
        // line in the middle.
        if(builder.length() >= CRASH_INFO_LIMIT){
            return builder.toString().substring(0, CRASH_INFO_LIMIT);
        }
        return builder.toString();
    }

    public static boolean isSdkException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        Throwable cause = ex;
        while(cause.getCause() != null){
            cause = cause.getCause();
        }

        String className = cause.getClass().getName();

        if(TextUtils.isEmpty(className)){
            return false;
        }

        StackTraceElement[] stacks = cause.getStackTrace();
        for(StackTraceElement stack : stacks){
            // This is a substring match, so subpackages and any class name that merely contains
            // the string also count. Only the root cause's frames are checked, not those of the
            // wrapping exceptions.
            if(stack.getClassName().contains("com.talnero.easysdk")){
                return true;
            }
        }

        return false;
    }
}
