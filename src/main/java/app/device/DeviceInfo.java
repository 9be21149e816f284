/*
 * Gathers a snapshot of app, OS, display, locale, network and telephony details into public fields
 * and flattens them into a key/value map or JSON. createBase fills the fields that need only the
 * Context, package metadata and Build constants. create starts from that result and adds network
 * type, hardware identifiers, SIM counts, carrier and orientation. toMap is the single
 * serialization point: it drops strings that fail WebViewInterface.isNotEmpty, integers still at 0
 * and SIM counts still at Integer.MIN_VALUE, and toJson and toString both build on it.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import cloudconfig.SdkInfo;

import com.talnero.easysdk.core.common.util.AppMetadata;
import com.talnero.easysdk.core.common.util.CommonWebChromeClient;
import com.talnero.easysdk.core.common.util.WebViewInterface;
import com.talnero.easysdk.core.telephony.MediaItem2;

import identity.DeviceIds;
import network.PairResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {

    public String deviceId;
    public String appId;
    public int appVersionCode;
    public String appVersionName;
    public int osVersion;
    public String osType;
    public int screenWidth;
    public int screenHeight;
    public String deviceCategory;
    public String deviceModel;
    public String releaseChannel;
    public String language;
    public String country;
    public String manufacturer;
    public int dpi;
    public String net;
    public String androidId;
    public String mac;
    public String imei;
    public String mobileNetType;
    public String imsi;
    public String beylaId;
    // Integer.MIN_VALUE 表示未采集
    public int simCount = Integer.MIN_VALUE;
    /**
     * Uses the same not-collected sentinel as simCount; create overwrites it only with a
     * non-negative count, so toMap can still send a genuine 0.
     */
    public int simActiveCount = Integer.MIN_VALUE;
    public int sdkVersionCode;
    public String sdkVersionName;
    public String carrier;

    public String ndId;
    /**
     * Holds the Configuration orientation value; toMap sends it with no unset check, so an
     * instance built by createBase alone reports 0.
     */
    public int orientation;

    public DeviceInfo() {
    }

    /**
     * Base fields come first, then identifier and network lookups that run outside the try, so an
     * exception from any of them propagates to the caller.
     */
    public static DeviceInfo create(Context context) {
        DeviceInfo info = createBase(context);
        info.net = PairResult.getNetworkType(context);
        info.androidId = CommonWebChromeClient.getAndroidId(context);
        info.mac = CommonWebChromeClient.getMacAddress(context);
        info.imei = CommonWebChromeClient.getImei(context);
        // Any exception here silently abandons the rest of the block: if getActiveSimCount throws,
        // simActiveCount stays Integer.MIN_VALUE and mobileNetType, imsi, carrier and orientation
        // keep their defaults.
        try {
            int simCount = CommonWebChromeClient.getSimCount(context);
            // A negative count keeps the sentinel, so a result of -1 leaves sim_count out of the
            // map.
            if (simCount >= 0) {
                info.simCount = simCount;
            }
            int simActiveCount = CommonWebChromeClient.getActiveSimCount(context);
            if (simActiveCount >= 0) {
                info.simActiveCount = simActiveCount;
            }
            MediaItem2 simItem = MediaItem2.getInstance(context);
            info.mobileNetType = simItem.getMobileNetType();
            info.imsi = simItem.getImsi();
            info.carrier = simItem.getCarrier();


            info.orientation = context.getResources().getConfiguration().orientation;
        } catch (Exception ignored) {
        }
        return info;
    }

    /**
     * Fills the fields needing only the Context, package metadata and Build constants; create
     * calls it first and then adds more.
     */
    public static DeviceInfo createBase(Context context) {
        DeviceInfo info = new DeviceInfo();
        info.deviceId = CommonWebChromeClient.getDeviceId(context);
        Resources resources = context.getResources();
        info.appId = AppMetadata.getAppId(context);
        // A failed version lookup is absorbed: the code becomes 0, which toMap treats as unset and
        // omits.
        try {

            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            // The flag 16384 is passed to getPackageInfo as given; only versionCode and
            // versionName are read from the result.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 16384);

            info.appVersionCode = packageInfo.versionCode;
            info.appVersionName = packageInfo.versionName;
        } catch (Exception e) {
            info.appVersionCode = 0;
            info.appVersionName = "";
        }
        info.osVersion = Build.VERSION.SDK_INT;
        info.osType = "android";
        info.screenWidth = resources.getDisplayMetrics().widthPixels;
        info.screenHeight = resources.getDisplayMetrics().heightPixels;
        info.deviceCategory = WebViewInterface.getDeviceCategory(context).toString();
        info.deviceModel = Build.MODEL;
        info.releaseChannel = AppMetadata.getReleaseChannel();
        info.language = resources.getConfiguration().locale.getLanguage();
        info.country = resources.getConfiguration().locale.getCountry();
        info.manufacturer = Build.MANUFACTURER;
        info.dpi = resources.getDisplayMetrics().densityDpi;
        info.beylaId = DeviceIds.getBeylaId();
        // SDK version code and name are fixed literals written on every instance rather than read
        // from package metadata.
        info.sdkVersionCode = 10008;
        info.sdkVersionName = "1.0.08";
        info.ndId = DeviceIds.getNdId();
        return info;
    }

    /**
     * Copies each toMap entry into a new JSONObject; a JSONException stops the copy partway and is
     * swallowed, so the caller may get a partially filled object but never a JSONException.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : toMap().entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
        }
        return json;
    }

    /**
     * Builds a fresh HashMap on each call, so key order is unspecified and changes to the result
     * do not touch the instance. Key names are the wire format: most are snake_case, but
     * sdkVerName, sdkVerCode and ndId are camelCase.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        if (WebViewInterface.isNotEmpty(this.deviceId)) {
            map.put("device_id", this.deviceId);
        }
        if (WebViewInterface.isNotEmpty(this.appId)) {
            map.put("app_id", this.appId);
        }
        // Integer fields use 0 as unset, so a real value of 0 is never sent; app_ver is omitted
        // whenever the version lookup in createBase failed.
        if (this.appVersionCode != 0) {
            map.put("app_ver", this.appVersionCode);
        }
        if (WebViewInterface.isNotEmpty(this.appVersionName)) {
            map.put("app_ver_name", this.appVersionName);
        }
        if (this.osVersion != 0) {
            map.put("os_ver", this.osVersion);
        }
        if (WebViewInterface.isNotEmpty(this.osType)) {
            map.put("os_type", this.osType);
        }
        if (this.screenWidth != 0) {
            map.put("screen_width", this.screenWidth);
        }
        if (this.screenHeight != 0) {
            map.put("screen_height", this.screenHeight);
        }
        if (WebViewInterface.isNotEmpty(this.deviceCategory)) {
            map.put("device_category", this.deviceCategory);
        }
        if (WebViewInterface.isNotEmpty(this.deviceModel)) {
            map.put("device_model", this.deviceModel);
        }
        if (WebViewInterface.isNotEmpty(this.releaseChannel)) {
            map.put("release_channel", this.releaseChannel);
        }
        if (WebViewInterface.isNotEmpty(this.language)) {
            map.put("lang", this.language);
        }
        if (WebViewInterface.isNotEmpty(this.country)) {
            map.put("country", this.country);
        }
        if (WebViewInterface.isNotEmpty(this.manufacturer)) {
            map.put("manufacturer", this.manufacturer);
        }
        if (this.dpi != 0) {
            map.put("dpi", this.dpi);
        }
        if (WebViewInterface.isNotEmpty(this.net)) {
            map.put("net", this.net);
        }
        if (WebViewInterface.isNotEmpty(this.androidId)) {
            map.put("android_id", this.androidId);
        }
        if (WebViewInterface.isNotEmpty(this.mac)) {
            map.put("mac", this.mac);
        }
        if (WebViewInterface.isNotEmpty(this.imei)) {
            map.put("imei", this.imei);
        }
        if (WebViewInterface.isNotEmpty(this.mobileNetType)) {
            map.put("mobile_net_type", this.mobileNetType);
        }
        if (WebViewInterface.isNotEmpty(this.imsi)) {
            map.put("imsi", this.imsi);
        }
        if (WebViewInterface.isNotEmpty(this.beylaId)) {
            map.put("beyla_id", this.beylaId);
        }
        // Unlike the other integers these compare against the sentinel, so a device reporting 0
        // SIM cards still sends sim_count 0.
        if (this.simCount != Integer.MIN_VALUE) {
            map.put("sim_count", this.simCount);
        }
        if (this.simActiveCount != Integer.MIN_VALUE) {
            map.put("sim_active_cnt", this.simActiveCount);
        }
        if (WebViewInterface.isNotEmpty(this.sdkVersionName)) {
            map.put("sdkVerName", this.sdkVersionName);
        }
        if (this.sdkVersionCode != 0) {
            map.put("sdkVerCode", this.sdkVersionCode);
        }
        if (WebViewInterface.isNotEmpty(this.carrier)) {
            map.put("carrier", this.carrier);
        }
        if (WebViewInterface.isNotEmpty(this.ndId)) {
            map.put("ndId", this.ndId);
        }
        map.put("orientation", this.orientation);

        // Every map carries a constant sdk_type and the preload flag read from the SdkInfo
        // singleton at call time, not when the instance was created.
        map.put("sdk_type", "EasySDK");
        map.put("enable_preload", SdkInfo.getInstance().isEnabled());

        return map;
    }

    /**
     * Delegates to toJson, so the text follows toMap's filtering and reflects enable_preload as of
     * this call.
     */
    @Override
    public String toString() {
        return toJson().toString();
    }
}
