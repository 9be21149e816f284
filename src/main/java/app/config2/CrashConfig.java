/*
 * Holds the crash-collection switch and its update policies, read from the "crashCfg" entry of a
 * config object. UploadConfig builds a fresh one on each parse and queries it through getPolicy
 * and isEnabled.
 */
package app.config2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import util.JsonConverter;

public class CrashConfig {
    public ArrayList<UploadConfig.UpdatePolicy> policies;
    public boolean enabled = true;

    public boolean isEnabled(String merchantId) {
        return enabled;
    }

    /**
     * Scans the list in order and returns the first policy whose update type equals type, or null
     * when the list is null, empty or has no match.
     */
    public UploadConfig.UpdatePolicy getPolicy(int type) {
        UploadConfig.UpdatePolicy polic = null;
        if (policies != null && policies.size() > 0) {
            for (int i = 0; i < policies.size(); i++) {
                if (policies.get(i).getUpdateType() == type) {
                    polic = policies.get(i);
                    break;
                }
            }
        }
        return polic;
    }

    public void parseJson(JSONObject data) {
        if (data == null) {
            return;
        }
        try {
            JSONObject obj = JsonConverter.toJsonObject(data.optString("crashCfg"));
            if (null != obj) {
                enabled = obj.optBoolean("enable", true);
                JSONArray json = obj.optJSONArray("policy");
                if (null != json) {
                    policies = new ArrayList<UploadConfig.UpdatePolicy>();
                    for (int i = 0; i < json.length(); i++) {
                        // Entries use the key "type" rather than "updateType" and default netType
                        // to 0. A non-object element throws, and the empty catch keeps the
                        // policies parsed before it.
                        JSONObject jsonObject = json.getJSONObject(i);
                        policies.add(new UploadConfig.UpdatePolicy
                                (jsonObject.optInt("type", 0), jsonObject.optLong("interval", 0), jsonObject.optInt("netType", 0)));
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
