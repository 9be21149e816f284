/*
 * Stand-in for the app's own server (see AppServer): profiles, follows, users' countries,
 * upload credentials, the global config, the client's reports and the socket's PING, served from the accounts in ServerState and the config in global-config.json.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class UserApi {

    private static final String[] EDITABLE = {
        "name", "url", "avatarDynamicUrl", "birthday", "gender", "profile", "photoWall", "personalCover",
        "constellation"
    };

    private UserApi() {
    }

    static void register(AppServer server) {
        ServerState state = server.state;
        JsonObject globalConfig = JsonParser.parseReader(AppServer.dataFile("global-config.json")).getAsJsonObject();

        server.http("config/getGlobalConfig", req -> {
            JsonObject configs = new JsonObject();
            JsonArray types = req.body.has("configs") ? req.body.getAsJsonArray("configs") : new JsonArray();
            for (JsonElement type : types) {
                JsonArray values = new JsonArray();
                JsonElement given = globalConfig.get(type.getAsString());
                if (given != null) for (JsonElement v : given.getAsJsonArray()) values.add(v.toString());
                configs.add(type.getAsString(), values);
            }
            JsonObject res = new JsonObject();
            res.add("configs", configs);
            res.addProperty("seqid", req.num("seqid"));
            return res;
        });

        server.http("user/getUserInfo", req -> FamilyApi.withFamily(state, user(state, req.num("uid"))));

        server.http("user/getUserInfoByGoodId", req -> {
            for (ServerState.Account a : state.accounts.values()) {
                if (a.user.get("sid").getAsLong() == req.num("goodId")) return a.user;
                JsonElement goodId = a.user.has("goodIdInfo") ? a.user.getAsJsonObject("goodIdInfo").get("goodId") : null;
                if (goodId != null && goodId.getAsLong() == req.num("goodId")) return a.user;
            }
            throw new AppServer.Refusal(531, "No such user");
        });

        server.http("user/batchGetUserInfo", req -> {
            JsonArray out = new JsonArray();
            for (long uid : ids(req, "uids")) {
                ServerState.Account a = state.accounts.get(uid);
                if (a == null) continue;
                JsonObject item = new JsonObject();
                item.addProperty("uid", uid);
                item.add("userInfo", FamilyApi.withFamily(state, a));
                out.add(item);
            }
            return out;
        });

        server.http("user/updateUserInfo", req -> {
            ServerState.Account me = req.me();
            for (String field : EDITABLE) {
                JsonElement v = req.body.get(field);
                if (v != null && !v.isJsonNull()) me.user.add(field, v);
            }
            if (me.user.get("name").getAsString().trim().isEmpty()) throw new AppServer.Refusal(506, "The name is empty");
            return me.user;
        });

        server.http("user/getOnlineStatus", req -> {
            List<Long> online = new ArrayList<>();
            for (long uid : ids(req, "uids")) if (!server.sessionsOf(uid).isEmpty()) online.add(uid);
            return online;
        });

        server.http("user/reportPhoneModel", req -> {
            ServerState.Account me = req.me();
            me.phoneModel = req.str("phoneModel");
            me.phoneModelScene = req.num("model");
            return null;
        });

        server.http("follow/followUser", req -> {
            ServerState.Account me = req.me();
            long uid = req.num("uid");
            user(state, uid);
            if (uid == me.uid) throw new AppServer.Refusal(506, "You cannot follow yourself");
            if (req.num("followType") == 1) {
                if (me.following.add(uid)) LadyPrivilegeApi.onNewFan(server, state.accounts.get(uid));
            } else me.following.remove(uid);
            return null;
        });

        server.http("follow/getUserFollowStatus", req -> {
            ServerState.Account me = req.me();
            long uid = req.num("uid");
            user(state, uid);
            JsonObject res = new JsonObject();
            res.addProperty("isFollowed", me.following.contains(uid));
            return res;
        });

        server.http("follow/getRecommendUsers", req -> {
            ServerState.Account me = req.me();
            List<ServerState.Account> others = new ArrayList<>(state.accounts.values());
            Collections.reverse(others);
            JsonArray out = new JsonArray();
            for (ServerState.Account a : others) {
                if (a == me || me.following.contains(a.uid) || a.user.get("gender").getAsInt() < 0) continue;
                JsonObject item = new JsonObject();
                item.addProperty("uid", a.uid);
                item.add("userInfo", FamilyApi.withFamily(state, a));
                out.add(item);
                if (out.size() == 20) break;
            }
            return out;
        });

        server.http("country/report_location", req -> {
            ServerState.Account me = req.me();
            JsonObject res = new JsonObject();
            res.addProperty("seqId", System.currentTimeMillis());
            res.add("region", me.user.get("region"));
            return res;
        });

        server.http("country/get", req -> {
            JsonObject countries = new JsonObject();
            for (long uid : ids(req, "uids")) {
                ServerState.Account a = state.accounts.get(uid);
                if (a == null) continue;
                JsonObject c = new JsonObject();
                c.add("country", a.user.get("country"));
                c.add("region", a.user.get("region"));
                c.addProperty("countryFlag", "");
                c.addProperty("lang", "");
                countries.add(String.valueOf(uid), c);
            }
            JsonObject res = new JsonObject();
            res.addProperty("seqId", req.num("seqid"));
            res.add("userCountry", countries);
            return res;
        });

        // Temporary credentials for the account's uploads to a bucket of the object-storage stand-in,
        // valid for an hour. Those of the other storage client (oss/federation_token) are OssApi's.
        server.http("oss/federation_token_cos", req -> {
            ServerState.Account me = req.me();
            if (req.str("bucket").isEmpty()) throw new AppServer.Refusal(506, "No bucket");
            long expires = System.currentTimeMillis() + 3600_000;
            JsonObject token = new JsonObject();
            token.addProperty("accessKeyId", "STS." + me.uid + "." + Long.toHexString(expires));
            token.addProperty("accessKeySecret", Long.toHexString(Double.doubleToLongBits(Math.random())));
            token.addProperty("securityToken", me.token + "." + req.str("bucket"));
            token.addProperty("expiration", java.time.Instant.ofEpochMilli(expires).toString());
            token.addProperty("expiredTs", expires / 1000);
            return token;
        });

        // Client statistics: the server only takes them in.
        server.http("stat/report_websocket", req -> null);
        server.http("stat/report_client_error", req -> null);

        server.socket("PING", (session, data) -> {
            JsonObject res = new JsonObject();
            res.addProperty("interval", 10_000);
            // A client in a room stops its media when this is 0.
            res.addProperty("mediaState", 1);
            return res;
        });
    }

    static ServerState.Account user(ServerState state, long uid) throws AppServer.Refusal {
        ServerState.Account a = state.accounts.get(uid);
        if (a == null) throw new AppServer.Refusal(525, "No such user");
        return a;
    }

    /** A list of ids, sent as repeated or comma-separated query values or as a JSON array. */
    static List<Long> ids(AppServer.Req req, String name) {
        List<Long> out = new ArrayList<>();
        if (req.body.has(name)) {
            for (JsonElement e : req.body.getAsJsonArray(name)) out.add(e.getAsLong());
            return out;
        }
        for (String v : req.url.queryParameterValues(name)) {
            if (v == null) continue;
            for (String part : v.split(",")) if (!part.trim().isEmpty()) out.add(Long.parseLong(part.trim()));
        }
        return out;
    }
}
