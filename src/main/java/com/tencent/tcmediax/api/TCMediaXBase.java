/*
 * Process-wide singleton that stores the application context and hands native code the package
 * name and a TCMediaX folder under the app's files directory. setLicense then queues the license
 * request on a single background thread. The native tcmediax library is loaded when this class is
 * initialized, before any instance exists. setLicense or setLogEnable must run before anything
 * reads getAppContext, which stays null until then.
 */
package com.tencent.tcmediax.api;

import android.content.Context;

import com.tencent.tcmediax.a.BuildConfig;
import com.tencent.tcmediax.impl.TCMediaXBase.Jni_MediaX;
import com.tencent.tcmediax.utils.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TCMediaXBase {
  private ExecutorService executor;

  public static class InstanceHolder {
    private static final TCMediaXBase INSTANCE = new TCMediaXBase();

    private InstanceHolder() {
    }

    public static TCMediaXBase getInstance() {
      return INSTANCE;
    }
  }

  private TCMediaXBase() {
    // A single worker thread runs queued license requests one at a time, in the order they were
    // submitted, off the caller's thread.
    executor = Executors.newSingleThreadExecutor();
  }

  private static void applyLicense(String appId, String licenseKey, ILicenseCallback callback) { Jni_MediaX._setLicense(appId, licenseKey, callback); }

  public static TCMediaXBase getInstance() {
    return InstanceHolder.getInstance();
  }

  private Context appContext;

  public Context getAppContext() { return appContext; }

  public String getSdkVersion() {
      return BuildConfig.VERSION_NAME;
  }

  /**
   * With a null context this returns silently and the callback is never invoked.
   */
  public void setLicense(Context context, String appId, String licenseKey, ILicenseCallback callback) {
    if (context == null) {
      return;
    }
    Log.d("MediaXBase", "SdkVersion:" + getSdkVersion());

    appContext = context.getApplicationContext();
    Jni_MediaX._setAppName(appContext.getPackageName());
    Jni_MediaX._setDataDir(appContext.getFilesDir().getAbsolutePath() + "/TCMediaX");
    // App name and data dir are set synchronously before the license task is queued, so native
    // code already has them when the license is applied.
    executor.execute(() -> applyLicense(appId, licenseKey, callback));
  }

  public void setLogEnable(Context context, boolean enable) {
    if (context == null) {
      return;
    }
    appContext = context.getApplicationContext();
    Jni_MediaX._setAppName(appContext.getPackageName());
    Jni_MediaX._setDataDir(appContext.getFilesDir().getAbsolutePath() + "/TCMediaX");
    Log.a(context, enable);
  }

  static {
    // Runs once when the class initializes, so the native methods of Jni_MediaX are bound before
    // getInstance can return.
    System.loadLibrary("tcmediax");
  }

}
