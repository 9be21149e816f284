/*
 * Parses the "preloadCfg" entry of a config object into a preload switch, a config URL, a request
 * method, update policies and a package-name list. It then answers, per package, whether
 * preloading applies. UploadConfig creates a new instance on each parse, calls parseJson, and
 * reads the result through the getters and isMerchant.
 */
package app.config2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import util.JsonConverter;

/**
 * 预请求开关
 */

public class PreloadConfig {
	public boolean enabled = true;
	public String cfgUrl;
	/**
	 * 策略列表
	 */
	public ArrayList<UploadConfig.UpdatePolicy> policies;

	/**
	 * 预请求方法
	 */
	public String reqMethod;

	/**
	 * 商户名单
	 */
	public List<String> merchantList;

	public String getCfgUrl() {
		return cfgUrl;
	}

	/**
	 * Returns the first policy with a matching update type, or null if the list is null, empty or
	 * has no match.
	 */
	public UploadConfig.UpdatePolicy getPolicy(int updatePolicy) {
		UploadConfig.UpdatePolicy policic = null;
		if (policies != null && policies.size() > 0) {
			for (int i = 0; i < policies.size(); i++) {
				if (policies.get(i).getUpdateType() == updatePolicy) {
					policic = policies.get(i);
					break;
				}
			}
		}
		return policic;
	}

	public void parseJson(JSONObject data) {
		if (data == null) {
			return;
		}
		try {
			JSONObject obj = JsonConverter.toJsonObject(data.optString("preloadCfg"));
			if (null != obj) {
				// Keys absent from preloadCfg leave their fields unchanged. optString yields ""
				// for a missing cfgUrl or reqMethod, while the lists stay null when their arrays
				// are missing.
				enabled = obj.optBoolean("enablePreload", true);
				cfgUrl = obj.optString("cfgUrl");
				JSONArray json = obj.optJSONArray("policy");
				if (null != json) {
					policies = new ArrayList<UploadConfig.UpdatePolicy>();
					for (int i = 0; i < json.length(); i++) {
						JSONObject jsonObject = json.getJSONObject(i);
						// Unlike crash and cloud policies, preload policies default netType to 1
						// when the key is absent.
						policies.add(new UploadConfig.UpdatePolicy(
								jsonObject.optInt("updateType", 0), jsonObject
										.optLong("interval", 0), jsonObject
										.optInt("netType", 1)));
					}
				}
				reqMethod = obj.optString("reqMethod");
				JSONArray array = obj.optJSONArray("merchantList");
				if (null != array) {
					merchantList = new ArrayList<String>();
					for (int i = 0; i < array.length(); i++) {
						merchantList.add(array.getString(i));
					}
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * The list inverts the switch: a listed package gets !enabled, while any other, null or empty
	 * name gets enabled. For example, with enabled=true and list ["a"], "a" gives false, "b" gives
	 * true and null gives true.
	 */
	public boolean isMerchant(String packageName) {
		boolean merchant = enabled;
		if (!TextUtils.isEmpty(packageName)) {
			if (merchantList != null && merchantList.size() != 0) {
				merchant = enabled;
				for (int i = 0; i < merchantList.size(); i++) {
					if (packageName.equals(merchantList.get(i))) {
						merchant = !enabled;
						break;
					}
				}
			}
		}
		return merchant;
	}

	public String getReqMethod() {
		return reqMethod;
	}

	@Override
	public String toString() {
		StringBuilder temp = new StringBuilder();
		temp.append("[");
		temp.append("enablePreload=" + enabled);
		temp.append(", cfgUrl=[" + cfgUrl + "]");
		temp.append(", policy=[");
		if (policies != null) {
			for (int i = 0; i < policies.size(); i++) {
				temp.append("{" + policies.get(i).toString() + "},");
			}
		}
		temp.append("]");
		temp.append(", reqMethod=" + reqMethod);
		temp.append(", merchantList=[");
		if (merchantList != null) {
			for (int i = 0; i < merchantList.size(); i++) {
				temp.append(merchantList.get(i) + ",");
			}
		}
		temp.append("]");
		return temp.toString();
	}

}
