/*
 * Stand-in for the app's own server (see AppServer): guardians (guard.json). A user guards another by protecting
 * (couple/protectUser): free [freeProtectsPerDay] times a day, each worth [protectValue] guard points; past that
 * the server answers RESCODE_CP_PROTECT_VAL_NOT_ENOUGH (4086) and the app guards on by sending gifts, whose coins
 * count as guard points too (gifts in rooms, heard from GiftApi). Nobody guards themselves (400).
 * couple/getGuardianList ranks a user's guardians by their points, the earlier on a tie, with the caller's own
 * entry (rank 0 when not among them) and whether the caller guards the user.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GuardApi {

    /** ServerCode.RESCODE_CP_PROTECT_VAL_NOT_ENOUGH: the day's free protects are used up. */
    static final int PROTECT_VAL_NOT_ENOUGH = 4086;

    private static final JsonObject DATA = JsonParser.parseReader(AppServer.dataFile("guard.json")).getAsJsonObject();

    private GuardApi() {
    }

    static void register(AppServer server) {
        // The caller protects [uid]: one of the day's free protects, worth protectValue points.
        server.http("couple/protectUser", req -> {
            ServerState.Account me = req.me();
            long uid = req.num("uid");
            if (uid == me.uid) throw new AppServer.Refusal(400, "You cannot guard yourself");
            UserApi.user(server.state, uid);
            Map<String, Integer> days = server.state.protects.computeIfAbsent(me.uid, u -> new LinkedHashMap<>());
            int today = days.getOrDefault(today(), 0);
            if (today >= DATA.get("freeProtectsPerDay").getAsInt()) {
                throw new AppServer.Refusal(PROTECT_VAL_NOT_ENOUGH, "No free protect left today: send a gift to guard");
            }
            days.put(today(), today + 1);
            int value = DATA.get("protectValue").getAsInt();
            addPoints(server.state, uid, me.uid, value);
            JsonObject res = new JsonObject();
            res.addProperty("protectValue", value);
            return res;
        });

        // A user's guardians, ranked.
        server.http("couple/getGuardianList", req -> {
            ServerState.Account me = req.me();
            long uid = req.num("anotherUserId");
            if (uid == 0) uid = me.uid;
            ServerState.Account target = UserApi.user(server.state, uid);
            List<Map.Entry<Long, Long>> ranked = ranked(server.state, uid);
            JsonArray list = new JsonArray();
            JsonObject mine = null;
            long above = -1;
            for (int i = 0; i < ranked.size(); i++) {
                Map.Entry<Long, Long> e = ranked.get(i);
                JsonObject entry = entry(server.state, e.getKey(), i + 1, e.getValue(), above);
                list.add(entry);
                if (e.getKey() == me.uid) mine = entry;
                above = e.getValue();
            }
            if (mine == null) mine = entry(server.state, me.uid, 0, 0, -1);
            JsonObject res = new JsonObject();
            if (req.body.has("targetUserInfo") && req.body.get("targetUserInfo").getAsBoolean()) res.add("user", target.user);
            res.addProperty("isGuarding", mine.get("rank").getAsInt() != 0);
            res.add("myGuardInfo", mine);
            res.add("guardList", list);
            return res;
        });

        server.giftListeners.add((room, from, to, gift, count, coinsEach) -> {
            for (long uid : to) if (uid != from.uid) addPoints(server.state, uid, from.uid, coinsEach);
        });
    }

    /** [uid]'s guardians with their points, most first, the earlier on a tie. */
    static List<Map.Entry<Long, Long>> ranked(ServerState state, long uid) {
        List<Map.Entry<Long, Long>> out = new ArrayList<>(state.guardPoints.getOrDefault(uid, new LinkedHashMap<>()).entrySet());
        out.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return out;
    }

    private static void addPoints(ServerState state, long uid, long guardian, long points) {
        state.guardPoints.computeIfAbsent(uid, u -> new LinkedHashMap<>()).merge(guardian, points, Long::sum);
    }

    /** The app's GuardListUserInfo; [above] is the points of the one ranked just above (-1 for none). */
    private static JsonObject entry(ServerState state, long uid, int rank, long points, long above) {
        ServerState.Account a = state.accounts.get(uid);
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        Map<String, Integer> days = state.protects.get(uid);
        o.addProperty("hasProtect", days != null && days.getOrDefault(today(), 0) > 0);
        o.addProperty("icon", a == null ? "" : str(a.user, "url"));
        o.addProperty("avatarDynamicUrl", a == null ? "" : str(a.user, "avatarDynamicUrl"));
        o.addProperty("name", a == null ? "" : str(a.user, "name"));
        if (above >= 0) o.addProperty("lastRankScore", above - points);
        o.addProperty("rank", rank);
        o.addProperty("score", points);
        return o;
    }

    private static String today() {
        return LocalDate.now(ZoneOffset.UTC).toString();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
