/*
 * Stand-in for the app's own server (see AppServer): the medals of medals.json, each earned by a count this
 * server keeps, worked out on each request from the gifts sent in rooms (ServerState.giftRecords, recorded by
 * LevelApi): the coins' worth of gifts an account sent or received. A medal is earned when its count reaches
 * its exp, at the moment of the gift that took it there (its createTime). The app's MedalData: status 0 not
 * earned, 1 earned, 2 earned and worn (ServerState.equippedMedals). A gift that earns a medal pushes
 * URI_USER_MEDAL_NOTIFY ({medalId}) to the earner's sockets.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;

final class MedalApi {

    private static final JsonArray MEDALS = JsonParser.parseReader(AppServer.dataFile("medals.json"))
            .getAsJsonObject().getAsJsonArray("medals");

    private MedalApi() {
    }

    static void register(AppServer server) {
        // Every medal with the caller's progress.
        server.http("medal/all", req -> {
            ServerState.Account me = req.me();
            JsonArray out = new JsonArray();
            for (JsonElement m : MEDALS) out.add(medalOf(server.state, me.uid, m.getAsJsonObject()));
            return out;
        });

        // The medals the caller wears, in its order.
        server.http("medal/equipped", req -> {
            ServerState.Account me = req.me();
            return worn(server.state, me.uid);
        });

        // The medals a user has earned, worn ones first (a profile's medals).
        server.http("medal/user", req -> {
            req.me();
            long uid = req.num("uid");
            JsonArray out = worn(server.state, uid);
            for (JsonElement m : MEDALS) {
                JsonObject medal = medalOf(server.state, uid, m.getAsJsonObject());
                if (medal.get("status").getAsInt() == 1) out.add(medal);
            }
            return out;
        });

        // Wears the given earned medals in the given order; others are refused.
        server.http("medal/updateEquipped", req -> {
            ServerState.Account me = req.me();
            List<Long> ids = new ArrayList<>();
            for (JsonElement id : req.body.getAsJsonArray("medalIds")) {
                JsonObject m = find(id.getAsLong());
                if (m == null || earnedAt(server.state, me.uid, m) == 0) throw new AppServer.Refusal(400, "Medal not earned");
                if (!ids.contains(id.getAsLong())) ids.add(id.getAsLong());
            }
            server.state.equippedMedals.put(me.uid, ids);
            return new JsonObject();
        });

        // The earned medals the caller has not been told of yet (each told once).
        server.http("medal/history", req -> {
            ServerState.Account me = req.me();
            JsonArray items = new JsonArray();
            for (long id : untold(server.state, me.uid)) {
                JsonObject info = new JsonObject();
                info.addProperty("medalId", id);
                JsonObject item = new JsonObject();
                item.addProperty("json", info.toString());
                items.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("items", items);
            return out;
        });

        server.giftListeners.add((room, from, to, gift, count, coinsEach) -> {
            List<Long> uids = new ArrayList<>(to);
            uids.add(0, from.uid);
            for (long uid : uids) {
                for (long id : untold(server.state, uid)) {
                    JsonObject notify = new JsonObject();
                    notify.addProperty("medalId", id);
                    for (AppServer.Session s : server.sessionsOf(uid)) s.push("URI_USER_MEDAL_NOTIFY", notify);
                }
            }
        });
    }

    /** The medals [uid] earned and was not told of; from now on they count as told. */
    private static List<Long> untold(ServerState state, long uid) {
        List<Long> told = state.medalsTold.computeIfAbsent(uid, k -> new ArrayList<>());
        List<Long> out = new ArrayList<>();
        for (JsonElement m : MEDALS) {
            long id = m.getAsJsonObject().get("medalId").getAsLong();
            if (!told.contains(id) && earnedAt(state, uid, m.getAsJsonObject()) != 0) out.add(id);
        }
        told.addAll(out);
        return out;
    }

    private static JsonArray worn(ServerState state, long uid) {
        JsonArray out = new JsonArray();
        for (long id : state.equippedMedals.getOrDefault(uid, new ArrayList<>())) {
            JsonObject m = find(id);
            if (m != null) out.add(medalOf(state, uid, m));
        }
        return out;
    }

    private static JsonObject find(long medalId) {
        for (JsonElement m : MEDALS) {
            if (m.getAsJsonObject().get("medalId").getAsLong() == medalId) return m.getAsJsonObject();
        }
        return null;
    }

    /** The medal as the app's MedalData, with [uid]'s progress. */
    private static JsonObject medalOf(ServerState state, long uid, JsonObject medal) {
        JsonObject out = new JsonObject();
        long id = medal.get("medalId").getAsLong();
        long earned = earnedAt(state, uid, medal);
        out.addProperty("medalId", id);
        out.addProperty("url", medal.get("url").getAsString());
        out.addProperty("dynamicUrl", medal.get("dynamicUrl").getAsString());
        out.addProperty("type", medal.get("type").getAsLong());
        out.addProperty("level", medal.get("level").getAsInt());
        out.addProperty("currExp", Math.min(count(state, uid, medal), medal.get("exp").getAsLong()));
        out.addProperty("exp", medal.get("exp").getAsLong());
        out.addProperty("name", medal.get("name").getAsString());
        out.addProperty("desc", medal.get("desc").getAsString());
        int status = earned == 0 ? 0 : state.equippedMedals.getOrDefault(uid, new ArrayList<>()).contains(id) ? 2 : 1;
        out.addProperty("status", status);
        out.addProperty("createTime", earned);
        out.addProperty("expireTime", -1L);
        return out;
    }

    private static boolean counts(JsonObject medal, LevelApi.GiftRecord r, long uid) {
        String count = medal.get("count").getAsString();
        return count.equals("giftCoinsSent") ? r.from == uid : count.equals("giftCoinsReceived") && r.to == uid;
    }

    /** [uid]'s count towards [medal] so far. */
    private static long count(ServerState state, long uid, JsonObject medal) {
        long sum = 0;
        for (LevelApi.GiftRecord r : state.giftRecords) if (counts(medal, r, uid)) sum += r.coins;
        return sum;
    }

    /** When [uid]'s count first reached the medal's exp, or 0 while it has not. */
    private static long earnedAt(ServerState state, long uid, JsonObject medal) {
        long exp = medal.get("exp").getAsLong();
        long sum = 0;
        for (LevelApi.GiftRecord r : state.giftRecords) {
            if (!counts(medal, r, uid)) continue;
            sum += r.coins;
            if (sum >= exp) return r.ts;
        }
        return 0;
    }
}
