/*
 * Parses a server response into a list of preload URL items, each a URL with an md5 string, plus a
 * config version. The base class parseJson runs first and supplies getData(). This class then
 * reads "preloadUrls" and "configVersion" from that data, and isValid reports whether any item was
 * read.
 */
package app.config2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import response.UploadResponse;

public class PreloadUrlConfig extends UploadResponse {
    public List<PreloadUrlItem> urls;
    public String configVersion;

    @Override
    public void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        // When there is no data object, urls and configVersion keep their previous values.
        if (getData() != null) {
            JSONArray array = getData().optJSONArray("preloadUrls");
            configVersion = getData().optString("configVersion");
            // urls is only allocated for a non-empty array, so an empty or missing array leaves it
            // as it was rather than making it an empty list.
            if (array != null && array.length() > 0) {
                urls = new ArrayList<PreloadUrlItem>();
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject tem = array.getJSONObject(i);
                    if (tem != null) {
                        // optString gives "" for a missing url or md5, so an item is still added
                        // without them.
                        PreloadUrlItem item = new PreloadUrlItem(tem.optString("url"), tem.optString("md5"));
                        urls.add(item);
                    }
                }
            }
        }
    }



    public static class PreloadUrlItem {
        public String url;
        public String md5;

        public PreloadUrlItem(String url, String md5) {
            this.url = url;
            this.md5 = md5;
        }

        public String getMd5() {
            return md5;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return url + "; " + md5;
        }
    }

    public List<PreloadUrlItem> getUrls() {
        return urls;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    @Override
    public String toString() {
        // Returns "" when there are no items. Otherwise each item appears as {url; md5} followed
        // by ", ", including after the last one.
        if (urls != null && !urls.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (PreloadUrlItem item : urls) {
                stringBuilder.append("{" + item.toString() + "}, ");
            }
            return stringBuilder.toString();
        }
        return "";
    }

    /**
     * True only when at least one item has been parsed.
     */
    @Override
    public boolean isValid() {
        if (urls != null && urls.size() > 0) {
            return true;
        }
        return false;
    }
}
