/*
 * Stand-in for the app's own server (see AppServer): which room games this build shows (game/showConfig), by the
 * app's config type (DecorType values), from game-show.json; a type the file does not name is not shown.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class GameConfigApi {

    private GameConfigApi() {
    }

    static void register(AppServer server) {
        JsonObject shown = JsonParser.parseReader(AppServer.dataFile("game-show.json")).getAsJsonObject();

        server.http("game/showConfig", req -> {
            JsonObject res = new JsonObject();
            if (!req.body.has("configTypes")) return res;
            for (JsonElement type : req.body.getAsJsonArray("configTypes")) {
                JsonObject config = shown.has(type.getAsString()) ? shown.getAsJsonObject(type.getAsString()).deepCopy() : new JsonObject();
                if (!config.has("show")) config.addProperty("show", false);
                res.add(type.getAsString(), config);
            }
            return res;
        });
    }
}
