/*
 * Builds a lookup of mix resources from the "src" array of a JSON object, keyed by each item's
 * key. A missing "src" array makes the constructor throw JSONException.
 */
package com.tencent.tcmediax.tceffectplayer.g;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourceIndex {//资源json
    public HashMap<String, MixResourceItem> items;
    public ResourceIndex(JSONObject json) throws JSONException {
        this.items = new HashMap<>();
        JSONArray srcArray = json.getJSONArray("src");
        for(int i = 0, len = srcArray.length(); i < len; ++i) {
            JSONObject jsonObject = srcArray.getJSONObject(i);
            if(jsonObject == null)
                continue;

            MixResourceItem item = new MixResourceItem(jsonObject);
            // Items typed "unknown" are dropped, and a later item with the same key replaces an
            // earlier one.
            if(!item.type.equals("unknown")) {
                this.items.put(item.key, item);
            }
        }
    }
}
