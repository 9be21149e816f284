/*
 * Requests host configuration from the api/gateway/config path and parses the reply as an
 * UploadConfig. The constructor stores the host first, then sends bizType hostConfig, the current
 * config version from ConfigCenter, a fixed sdkVersion, a fixed token header and the process name
 * as the merchant id. The optional setters add appId and appVerName as plain parameters.
 */
package pay.gateway;

import android.text.TextUtils;

import app.config2.UploadConfig;
import cloudconfig.ConfigCenter;
import cloudconfig.SdkInfo;
import http.UploadResponse;
import org.json.JSONObject;
import process.ProcessUtils;

public class HostConfigRequest extends BaseGatewayRequest {
    public String host;

    public HostConfigRequest(String host) {
        this.host = host;
        setBizType("hostConfig");
        addParam("configVersion", ConfigCenter.getInstance().getCurrentConfig());
        addParam("sdkVersion", "1.0.08");
        setToken("YOUR_GATEWAY_TOKEN");
        setMerchantId(ProcessUtils.getProcessName());
    }

    public void setAppId(String appId){
        addParam("appId", appId);
    }

    public void setAppVerName(String appVerName){
        addParam("appVerName", appVerName);
    }


    /**
     * Looks up the base URL for the configUrl type. The lookup is keyed by the host given to the
     * constructor, or by the build type when that host is null or empty.
     */
    @Override
    public String getBaseUrl() {
        return SdkInfo.getInstance().getUrlForType(getUrlType(),
                TextUtils.isEmpty(host) ? SdkInfo.getBuildType() : host);
    }

    @Override
    public String getUrlType() {
        return "configUrl";
    }

    @Override
    public String getPath() {
        return "api/gateway/config";
    }

    @Override
    public UploadResponse parseResponse(JSONObject res) throws Exception {
        UploadConfig response = new UploadConfig();
        response.parseJson(res);
        return response;
    }
}
