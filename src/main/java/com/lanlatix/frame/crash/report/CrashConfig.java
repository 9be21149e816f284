/*
 * Global switches: enabled gates CrashReporter.report, and the thread-dump values go into XCrash
 * init.
 */
package com.lanlatix.frame.crash.report;

public final class CrashConfig {

    public static boolean enabled = true;

    // 初始化异常捕获的时候，是否需要捕获所有的java线程
    public static boolean dumpAllThreads = false;

    // 需要捕获的线程数量的最大值
    public static int dumpAllThreadsCountMax;

    // 需要捕获的线程名白名单
    public static String[] dumpAllThreadsWhiteList = null;
}
