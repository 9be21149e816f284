/*
 * Stand-in for the app's own server (see AppServer): what the web screens ask. The BS H5 games' start-up config
 * (the app's id at the game platform from web.json, the user, a fresh one-time login code drawn with SecureRandom
 * and kept for the account, the account's language) and the lady privilege that shows the room list's banner to
 * the accounts of the gender web.json names.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.security.SecureRandom;

final class WebApi {

    private static final JsonObject DATA = JsonParser.parseReader(AppServer.dataFile("web.json")).getAsJsonObject();
    private static final JsonObject BS = DATA.getAsJsonObject("bs");
    private static final SecureRandom RANDOM = new SecureRandom();

    private WebApi() {
    }

    static void register(AppServer server) {
        server.http("bs/getConfig", req -> {
            ServerState.Account me = req.me();
            byte[] bytes = new byte[BS.get("codeBytes").getAsInt()];
            RANDOM.nextBytes(bytes);
            StringBuilder code = new StringBuilder();
            for (byte b : bytes) code.append(String.format("%02x", b));
            synchronized (server.state) {
                server.state.bsCodes.put(me.uid, code.toString());
            }
            JsonElement language = me.user.get("language");
            JsonObject config = new JsonObject();
            config.addProperty("appId", BS.get("appId").getAsString());
            config.addProperty("uid", me.uid);
            config.addProperty("code", code.toString());
            config.addProperty("language", language == null || language.isJsonNull() ? BS.get("defaultLanguage").getAsString() : language.getAsString());
            return config;
        });

        server.http("user/checkLadyPrivilege", req -> {
            ServerState.Account me = req.me();
            JsonElement gender = me.user.get("gender");
            JsonObject status = new JsonObject();
            status.addProperty("hasPrivilege", gender != null && !gender.isJsonNull()
                    && gender.getAsInt() == DATA.getAsJsonObject("ladyPrivilege").get("gender").getAsInt());
            return status;
        });
    }
}
