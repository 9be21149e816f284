/*
 * Sends a configuration request to a caller-set full URL, using a selectable HTTP method that
 * defaults to GET, and parses the reply as a PreloadUrlConfig. The constructor adds configVersion
 * only when the process reports a non-empty one. It then sets a fixed token header and uses the
 * process name as the merchant id. Call setUrl before sending, since the base URL logic is
 * bypassed.
 */
package pay.gateway;

import android.text.TextUtils;

import app.config2.PreloadUrlConfig;
import http.UploadResponse;
import org.json.JSONObject;
import process.ProcessUtils;

public class ConfigRequest extends BaseGatewayRequest {

    public String httpMethod = "GET";

    public String url;

    public ConfigRequest() {
        String configVer = ProcessUtils.getConfigVersion();
        if (!TextUtils.isEmpty(configVer)) {
            this.addParam("configVersion", configVer);
        }
        setToken("YOUR_GATEWAY_TOKEN");
        setMerchantId(ProcessUtils.getProcessName());
    }

    /**
     * Null or empty input keeps the current method. "post" in any letter case gives POST and
     * anything else gives GET, e.g. "Post" becomes POST and "put" becomes GET.
     */
    public void setHttpMethod(String httpMethod) {
        if (!TextUtils.isEmpty(httpMethod)) {
            if (httpMethod.toLowerCase().equals("post")) {
                this.httpMethod = "POST";
            } else {
                this.httpMethod = "GET";
            }
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }


    @Override
    public UploadResponse parseResponse(JSONObject res) throws Exception {
        PreloadUrlConfig response = new PreloadUrlConfig();
        response.parseJson(res);
        return response;
    }

    @Override
    public String getMethod() {
        return httpMethod;
    }

    /**
     * Returns null until setUrl has been called.
     */
    @Override
    public String getUrl() {
        return url;
    }
}
