/*
 * Defines the common base for JSON gateway requests on RestRequest. By default each request is a
 * POST to api/gateway, carries a JSON content-type header plus version, timestamp and accessWay
 * parameters, and parses the reply into an UploadResponse. The bizType and merchantId setters
 * record their value both as a parameter and in a field. Subclasses override the path, method, URL
 * or parser.
 */
package pay.gateway;

import http.RestRequest;
import http.UploadResponse;
import org.json.JSONObject;
import util.TimeUtil;

public abstract class BaseGatewayRequest extends RestRequest {
    public String accessWay = "WEB";
    public String merchantId;
    public String bizType;
    /**
     * Captured once as a string when the object is built, so a reused request keeps its first
     * timestamp.
     */
    public String timestamp = TimeUtil.now() + "";


    public String version = "1.0";


    /**
     * Field initializers have already run here, so the three parameters get their default values.
     * Assigning those fields later does not add the parameters again.
     */
    public BaseGatewayRequest() {
        addHeader("Content-Type", "application/json; charset=UTF-8");

        addParam("version", version);
        addParam("timestamp", timestamp);
        addParam("accessWay", accessWay);
    }

    public void setBizType(String bizType) {
        this.addParam("bizType", bizType);
        this.bizType = bizType;
    }

    public void setMerchantId(String merchantId) {
        this.addParam("merchantId", merchantId);
        this.merchantId = merchantId;
    }

    public void setToken(String token) {
        this.addHeader("token", token);
    }

    @Override
    public UploadResponse parseResponse(JSONObject res) throws Exception {
        UploadResponse response = new UploadResponse();
        response.parseJson(res);
        return response;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public String getPath() {
        return "api/gateway";
    }

}
