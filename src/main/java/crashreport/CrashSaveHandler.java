/*
 * Saves a record of each uncaught throwable whose root cause has a stack frame in the SDK's
 * package, so it can be uploaded later. It collects the device and crash text, encodes both, and
 * stores them in the exception database along with device, session and SDK version ids. Nothing is
 * saved if memory is low or if the crash is unrelated to the SDK.
 */
package crashreport;

import android.app.Application;
import android.text.TextUtils;

import appcontext.AppContextHolder;
import config.SdkInfo;
import encoding.ByteEncoder;
import logging.CacheLog;
import process.ProcessUtils;
import storage.ExceptionDatabase;
import storage.ExceptionRecord;
import util.DeviceUtils;
import util.MemoryUtils;

public class CrashSaveHandler implements Thread.UncaughtExceptionHandler {

    public Application application;

    public CrashSaveHandler(Application application) {
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        final String tag = "SPExSaveHandler";
        if (MemoryUtils.isLowMemory(application)) {
            return;
        }
        if (!CrashUtils.isSdkException(e)) {
            return;
        }
        String deviceInfo = CrashUtils.getDeviceInfo(application);
        String exInfo = CrashUtils.getCrashInfo(e);

        CacheLog.log(tag, "deviceInfo: " + deviceInfo);
        CacheLog.log(tag, "exInfo: " + exInfo);

        String deviceId = DeviceUtils.getDeviceId(AppContextHolder.getContext());
        String sessionId = ProcessUtils.getSessionId();
        String sdkVersion = SdkInfo.getSdkVersion();

        ExceptionRecord exRecord = new ExceptionRecord();
        // Null or empty text is stored as it is. Only non-empty text goes through ByteEncoder, and
        // getBytes() uses the platform default charset.
        exRecord.setDeviceInfo(TextUtils.isEmpty(deviceInfo) ? deviceInfo : ByteEncoder.encode(deviceInfo.getBytes()));
        exRecord.setExceptionInfo(TextUtils.isEmpty(exInfo) ? exInfo : ByteEncoder.encode(exInfo.getBytes()));
        exRecord.setDeviceId(deviceId);
        exRecord.setSessionId(sessionId);
        exRecord.setSdkVersion(sdkVersion);
        // The save result is only logged. The method returns normally either way, so the chain
        // goes on to its next handler.
        boolean result = ExceptionDatabase.getInstance().save(exRecord);
        CacheLog.log(tag, "saveResult=" + result);
    }
}
