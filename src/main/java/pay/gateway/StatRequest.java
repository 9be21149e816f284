/*
 * Sends statistics to the statUrl endpoint with version 2.1 and a bizType that
 * StringUtil.unscramble derives from a fixed string. The merchantId and extraInfo setters send
 * their values as parameters and keep them for toString. The method and path come unchanged from
 * the base request.
 */
package pay.gateway;

import util.StringUtil;

public class StatRequest extends BaseGatewayRequest {
    public String statMerchantId;
    public String extraInfo;

    public StatRequest() {
        // Runs after the base constructor has already added version 1.0. Which value is sent
        // depends on how addParam handles a repeated key.
        addParam("version", "2.1");
        setBizType(StringUtil.unscramble("ca@1abcUserAccess", "@1abc"));
    }

    @Override
    public String getUrlType() {
        return "statUrl";
    }

    // Stored in this class's own field, not the base request's.
    @Override
    public void setMerchantId(String merchantId) {
        this.addParam("merchantId", merchantId);
        this.statMerchantId = merchantId;
    }

    public void setExtraInfo(String extraInfo) {
        this.addParam("extraInfo", extraInfo);
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString() {
        // For example, merchant "m1" with no extra info gives "[ merchantId: m1, extra: null]".
        return "[ merchantId: " + statMerchantId + ", extra: " + extraInfo + "]";
    }

}
