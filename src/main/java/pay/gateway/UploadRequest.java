/*
 * Uploads device, exception, language and user details under bizType userAccessDevice with a fixed
 * token header, and each setter adds its value as a parameter. The merchantId setter sends only
 * the parameter. getUrl can send the request to a base URL chosen by pathParam instead of the
 * inherited one.
 */
package pay.gateway;

import cloudconfig.SdkInfo;

public class UploadRequest extends BaseGatewayRequest {

    public String pathParam;

    public UploadRequest() {
        setBizType("userAccessDevice");
        setToken("YOUR_GATEWAY_TOKEN");
    }


    public void setPathParam(String pathParam) {
        this.pathParam = pathParam;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.addParam("deviceInfo", deviceInfo);
    }

    public void setExceptionInfo(String exceptionInfo) {
        this.addParam("exceptionInfo", exceptionInfo);
    }

    public void setLanguage(String language) {
        this.addParam("language", language);
    }

    public void setUserInfo(String userInfo) {
        this.addParam("userInfo", userInfo);
    }

    /**
     * Only adds the parameter, so the inherited merchantId field stays null.
     */
    @Override
    public void setMerchantId(String merchantId) {
        this.addParam("merchantId", merchantId);
    }


    /**
     * Without pathParam the inherited URL is used. Otherwise the base URL for this URL type, keyed
     * by pathParam, is joined to getPath(). In a Mock build the bizType parameter is also
     * appended, e.g. base + "api/gateway" + "/userAccessDevice".
     */
    @Override
    public String getUrl() {
        String url = super.getUrl();
        if (pathParam != null) {
            url = SdkInfo.getInstance().getUrlForType(getUrlType(), pathParam)
                    + getPath();

            if ("Mock".equals(SdkInfo.getBuildType()) && getParams() != null) {
                Object obj = getParams().get("bizType");
                url = url + "/" + obj;
            }

        }
        return url;
    }

}
