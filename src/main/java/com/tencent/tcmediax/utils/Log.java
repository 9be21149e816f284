/*
 * Sends log lines to a native logger loaded from the tcmediax library. Error, info and warning
 * lines also go to Android logcat, while debug lines go only to the native side. init sets the log
 * directory under the app's external files folder and starts the native module. After that,
 * enabled follows reportXLog, so false silences every level. Before init, logging is on.
 */
package com.tencent.tcmediax.utils;

import android.content.Context;

import java.io.File;

public class Log {
  native private static void _setLogPath(String path);
  native private static void _initModule(boolean reportXLog);
  native private static void _deinitModule();
  native private static void _logNative(String level, String msg);
  private static boolean enabled = true;
  static {
    System.loadLibrary("tcmediax");
  }

  public static void init(Context context, boolean reportXLog) {
    File dir = context.getExternalFilesDir("TCMediaXLog");
    // getExternalFilesDir returns null when shared storage is unavailable; then nothing is set up
    // and enabled keeps its value.
    if(null != dir) {
      String absLogPath = dir.getAbsolutePath();
      _setLogPath(absLogPath);
      _initModule(reportXLog);
      enabled = reportXLog;
    }
  }

  public static void deinit() {
    _deinitModule();
  }
  @Keep
  public static void d(String tag, String msg) {
    // Each level checks the flag first, so a disabled logger makes no native call at all.
    if(!enabled) return;
    _logNative("D/"+tag, msg);
  }

  @Keep
  public static void e(String tag, String msg) {
    if(!enabled) return;
    android.util.Log.e(tag, msg);
    _logNative("E/"+tag, msg);
  }

  @Keep
  public static void i(String tag, String msg) {
    if(!enabled) return;
    android.util.Log.i(tag, msg);
    _logNative("I/"+tag, msg);
  }

  @Keep
  public static void w(String tag, String msg) {
    if(!enabled) return;
    android.util.Log.w(tag, msg);
    _logNative("W/"+tag, msg);
  }

  public static String getStackTrace(Throwable throwable) {
    return android.util.Log.getStackTraceString(throwable);
  }
}
