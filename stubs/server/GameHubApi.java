/*
 * Stand-in for the app's own server (see AppServer): the game hub tab. Its list of games for the user's campaign
 * (the campaign's list in gamehub.json, else the default one), each downloadable game's resource version, and the
 * new user's game offer (made once to each account, with the game gamehub.json names).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class GameHubApi {

    private final AppServer server;
    private final JsonObject config;

    private GameHubApi(AppServer server) {
        this.server = server;
        this.config = JsonParser.parseReader(AppServer.dataFile("gamehub.json")).getAsJsonObject();
    }

    static void register(AppServer server) {
        new GameHubApi(server).registerAll();
    }

    private void registerAll() {
        server.http("gameHub/tabConfig", req -> {
            req.me();
            JsonObject lists = config.getAsJsonObject("tabs");
            String campaign = req.str("campaignId");
            JsonArray tabs = lists.has(campaign) ? lists.getAsJsonArray(campaign) : lists.getAsJsonArray("default");
            JsonObject res = new JsonObject();
            res.addProperty("seqid", config.get("seqid").getAsLong());
            res.add("tabs", tabs.deepCopy());
            return res;
        });

        server.http("gameHub/versionConfig", req -> {
            req.me();
            String type = String.valueOf(req.num("gameType"));
            JsonObject res = new JsonObject();
            JsonElement version = config.getAsJsonObject("versions").get(type);
            if (version != null) {
                JsonObject data = version.getAsJsonObject().deepCopy();
                String name = data.remove("code").getAsString() + "-" + data.get("version").getAsString() + ".zip";
                data.addProperty("resourceUrl", req.url.newBuilder().encodedPath("/files/gamehub/" + name).query(null).build().toString());
                res.add(type, data);
            }
            return res;
        });

        server.http("gameHub/newUserGame", req -> {
            ServerState.Account me = req.me();
            boolean first = server.state.gameHubOffered.add(me.uid);
            JsonObject res = new JsonObject();
            res.addProperty("show", first);
            if (first) res.addProperty("gameType", config.get("newUserGame").getAsInt());
            return res;
        });
    }
}
