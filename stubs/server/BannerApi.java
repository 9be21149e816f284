/*
 * Stand-in for the app's own server (see AppServer): the operation banners of banners.json. operation/banners answers
 * the banners of the type codes asked for, each with its picture (a one-colour PNG under /files/banner/) and its
 * link, a page on this server.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;

final class BannerApi {

    private static final JsonArray BANNERS = JsonParser.parseReader(AppServer.dataFile("banners.json")).getAsJsonObject().getAsJsonArray("banners");

    private BannerApi() {
    }

    static void register(AppServer server) {
        server.http("operation/banners", req -> {
            req.me();
            JsonObject map = new JsonObject();
            for (JsonElement t : req.body.getAsJsonArray("types")) {
                JsonArray list = new JsonArray();
                for (JsonElement b : BANNERS) {
                    JsonObject banner = b.getAsJsonObject();
                    if (banner.get("type").getAsInt() != t.getAsInt()) continue;
                    JsonObject info = new JsonObject();
                    info.addProperty("imageUrl", req.url.newBuilder().encodedPath("/files/banner/" + banner.get("id").getAsInt() + ".png").query(null).build().toString());
                    info.addProperty("link", req.url.newBuilder().encodedPath(banner.get("link").getAsString()).query(null).build().toString());
                    list.add(info);
                }
                map.add(t.getAsString(), list);
            }
            JsonObject res = new JsonObject();
            res.add("bannerMap", map);
            return res;
        });

        server.files("banner", name -> {
            for (JsonElement b : BANNERS) {
                JsonObject banner = b.getAsJsonObject();
                if (!(banner.get("id").getAsInt() + ".png").equals(name)) continue;
                try {
                    return StoreApi.picture(banner.get("color").getAsString());
                } catch (IOException e) {
                    return null;
                }
            }
            return null;
        });
    }
}
