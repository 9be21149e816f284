/*
 * Reduces tombstone text to short grouping keys: native tags from backtrace lines, Java tags from
 * a Java stack, a simplified thread name, and the app library nearest the top or bottom of a
 * backtrace. A library counts as the app's when its file name appears in libraryNames, the cached
 * listing of the app's native library directory. The tag and library methods catch exceptions and
 * return "".
 */
package com.lanlatix.frame.crash.report;

import android.text.TextUtils;

import com.lanlatix.frame.util.AppUtil;

import java.io.File;
import java.util.regex.Pattern;

public final class NativeStackParser {

    /**
     * Must stay two builders: extractNativeTags appends parseLibFrame's result to sharedBuilder
     * while parseLibFrame fills shortBuilder.
     */
    public static transient StringBuilder sharedBuilder = new StringBuilder(512);
    public static transient StringBuilder shortBuilder = new StringBuilder(64);
    /**
     * Null until loaded. While it stays null each call tries again, and containsString matches
     * nothing.
     */
    public static String[] libraryNames;

    /**
     * 提取 backtrace 前 10 帧组成 native tag
     */
    public static String extractNativeTag(String data) {
        return extractNativeTags(data, 10);
    }

    /**
     * 提取 backtrace 前 maxCount 帧组成 native tag
     */
    public static String extractNativeTags(String data, int maxCount) {
        // Takes the first maxCount backtrace lines and concatenates each parsed frame. A failure
        // to list the library directory is ignored, so every library is then treated as a system
        // one.
        try {
            if (TextUtils.isEmpty(data)) {
                return "";
            }
            if (null == libraryNames) {
                try {
                    String libraryDir = AppUtil.INSTANCE.getApplication().getApplicationInfo().nativeLibraryDir;
                    libraryNames = new File(libraryDir).list();
                } catch (Exception ex) {
                }
            }
            sharedBuilder.setLength(0);
            String[] split = data.split("\n");
            if (split.length > 0) {
                int index = 0;
                for (String str : split) {
                    if (index >= maxCount) {
                        break;
                    } else {
                        index++;
                        sharedBuilder.append(parseLibFrame(str));
                    }
                }
            }
            return sharedBuilder.toString();
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * 解析一帧 native 堆栈：应用自带的库保留地址，函数名去除数字和 "+"，以 "$" 结尾
     */
    public static String parseLibFrame(String source) {
        // Splits on single spaces. A hex-only token is kept as the address. A .so or .oat token is
        // cut to its base name, prefixed with the address only for an app library. A parenthesised
        // token loses digits and "+". With libfoo.so listed, "pc 01a2b4 /lib/libfoo.so
        // (foo_bar+20)" gives "01a2b4 libfoo.so(foo_bar)$".
        if (TextUtils.isEmpty(source)) {
            return "";
        }

        String[] split = source.split(" ");
        if (split.length == 0) {
            return "";
        }

        String libName = "";
        String address = "";

        shortBuilder.setLength(0);

        for (String sp : split) {
            //地址
            if (sp.matches("^[A-Fa-f0-9]+$")) {
                address = sp;
                continue;
            }
            //库
            if (sp.endsWith(".so") || sp.endsWith(".oat")) {
                libName = sp.substring(sp.lastIndexOf("/") + 1);
                if (CrashCollector.containsString(libName, libraryNames) && !TextUtils.isEmpty(address)) {
                    shortBuilder.append(address).append(" ").append(libName);
                } else {
                    shortBuilder.append(libName);
                }
                continue;
            }
            //函数名
            if (sp.startsWith("(") && sp.endsWith(")")) {
                shortBuilder.append(Pattern.compile("[\\d]").matcher(sp).replaceAll("").replace("+", ""));
            }
        }
        return shortBuilder.length() > 0 ? shortBuilder.append("$").toString() : "";
    }

    /**
     * 如果线程名中存在数字，过滤数字。
     * Binder:4097_9 --> Binder
     * Thread-1 -->Thread-1
     */
    public static String simplifyThreadName(String threadName) {
        // Names matching no prefix lose every digit, so "pool-3-thread-1" becomes "pool--thread-".
        try {
            if (TextUtils.isEmpty(threadName)) {
                return "";
            } else if (threadName.startsWith("Thread-")) {
                return threadName;
            } else if (threadName.startsWith("Binder")) {
                return "Binder";
            } else {
                return Pattern.compile("[\\d]").matcher(threadName).replaceAll("");
            }
        } catch (Exception e) {
            return "";
        }
    }

    public static String extractJavaTag(String source) {
        return extractTags(source, 4);
    }

    /**
     * Joins each line's method name with "$", so "at com.a.B.run(B.java:10)" contributes "run$".
     * Text containing "no managed stack frames" yields "".
     */
    public static String extractTags(String source, int number) {
        try {
            if (TextUtils.isEmpty(source)) {
                return "";
            } else if (source.contains("no managed stack frames")) {
                return "";
            }
            String[] split = source.split("\n");
            if (split.length == 0) {
                return "";
            }
            sharedBuilder.setLength(0);
            int flag = 0;
            for (String str : split) {
                if (flag >= number) {
                    break;
                }
                flag++;
                sharedBuilder.append(extractMethodName(str)).append("$");
            }
            return sharedBuilder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 在 backtrace 中查找应用自带的 so 库，top 为 true 时从顶部开始找，否则从底部开始，找不到时返回 "system"
     */
    public static String findLibrary(String source, boolean top) {
        // A failure listing the library directory here returns "" through the outer catch.
        // libc++_shared.so is skipped even when listed.
        try {
            if (TextUtils.isEmpty(source)) {
                return "";
            }
            String[] split = source.split("\n");
            if (split.length == 0) {
                return "";
            }
            if (null == libraryNames) {
                String libraryDir = AppUtil.INSTANCE.getApplication().getApplicationInfo().nativeLibraryDir;
                libraryNames = new File(libraryDir).list();
            }
            if (null == libraryNames || libraryNames.length == 0) {
                return "";
            }
            if (top) {
                for (String v : split) {
                    String libName = extractSoName(v);
                    // 忽略 libc++_shared.so
                    if ("libc++_shared.so".equals(libName)) {
                        continue;
                    }
                    if (CrashCollector.containsString(libName, libraryNames)) {
                        return libName;
                    }
                }
            } else {
                for (int i = split.length - 1; i >= 0; i--) {
                    String libName = extractSoName(split[i]);
                    if ("libc++_shared.so".equals(libName)) {
                        continue;
                    }
                    if (CrashCollector.containsString(libName, libraryNames)) {
                        return libName;
                    }
                }
            }
            return "system";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Takes the text before the first "(" and returns what follows its last "."; with no "." the
     * whole prefix is returned, leading spaces included.
     */
    public static String extractMethodName(String source) {
        if (TextUtils.isEmpty(source)) {
            return "unknown";
        }
        String[] split = source.split("\\(");
        if (split.length == 0) {
            return "unknown";
        }
        String firstStr = split[0];
        return firstStr.substring(firstStr.lastIndexOf(".") + 1);
    }

    /**
     * Returns the base name of the first token ending in .so; unlike parseLibFrame, .oat files are
     * not recognised.
     */
    public static String extractSoName(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        String[] split = source.split(" ");
        if (split.length == 0) {
            return "";
        }
        for (String v : split) {
            if (v.endsWith(".so")) {
                return v.substring(v.lastIndexOf("/") + 1);
            }
        }
        return "";
    }

}
