/*
 * Bridge to the native tcmediax library. Three native setters take the license data, the data
 * directory and the app name. getPackageFile reads a whole asset as text through the application
 * context stored by TCMediaXBase.
 */
package com.tencent.tcmediax.impl.TCMediaXBase;

import com.tencent.tcmediax.api.ILicenseCallback;
import com.tencent.tcmediax.api.TCMediaXBase;
import com.tencent.tcmediax.utils.Keep;
import com.tencent.tcmediax.utils.Log;

import java.io.IOException;
import java.io.InputStream;

@Keep
public class Jni_MediaX {
    private static final String TAG = "Jni_MediaX";

    @Keep
    public static String getPackageFile(String fileName) {
        String fileBody = "";
        InputStream inputStream = null;
        try {
            // Needs the app context to be set already, which happens in TCMediaXBase.setLicense or
            // setLogEnable.
            inputStream = TCMediaXBase.getInstance().getAppContext().getAssets().open(fileName);
            // available() is taken as the asset length and read runs once; if that read returns 0
            // or less, the result stays empty.
            int len = inputStream.available();
            byte[] buffer = new byte[len];
            int readLength = inputStream.read(buffer);
            if (readLength > 0) {
                inputStream.close();
                // The bytes are decoded with the platform default charset.
                fileBody = new String(buffer);
            }
        } catch (IOException e) {
            Log.w(TAG, "read asset file failed." + e);
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        // When an IOException occurs it is logged and the empty string is returned instead of
        // content.
        return fileBody;
    }

    public static native void _setLicense(String appId, String licenseKey, ILicenseCallback callback);
    public static native void _setDataDir(String dataDir);
    public static native void _setAppName(String name);
}
