/*
 * Stand-in for the app's own server (see AppServer): one-to-one voice calls and call matching (call.json).
 * An account that starts matching waits for another with a wanted gender (an unset gender suits any); when two
 * meet, a call is made between them and each is pushed MATCH_RESULT_NOTIFY with its own match id, the other's uid
 * and the call's id. Each day gives freeMatchesPerDay matches; a paid match costs paidMatchCoinPrice coins. Both
 * sides join the call over the socket (CALL_JOIN, which answers the call's voice channel); a side that leaves
 * (CALL_LEAVE) ends the call, and the other side is pushed CALL_END_NOTIFY. A side that reveals itself
 * (callMatch/publicUserInfo) is pushed to the other as MATCH_SHOW_USERINFO_NOTIFY.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class CallApi {

    private static final JsonObject CONFIG = JsonParser.parseReader(AppServer.dataFile("call.json")).getAsJsonObject();
    private static final int MATCH_ORDER_COMPLETED = 928;
    private static final int NO_FREE_MATCH_TIMES = 929;
    private static final int NOT_IN_MATCHING_CANT_CANCEL = 3074;
    private static final SecureRandom RANDOM = new SecureRandom();

    private CallApi() {
    }

    static void register(AppServer server) {
        server.http("callMatch/config", req -> {
            ServerState.Account me = req.me();
            JsonObject config = new JsonObject();
            config.addProperty("matchTimeutSeconds", timeoutSeconds());
            config.addProperty("matchQueryInterval", CONFIG.get("matchQueryIntervalSeconds").getAsLong());
            config.addProperty("matchChance", freeMatchesLeft(server.state, me.uid));
            config.addProperty("paidMatchCoinPrice", CONFIG.get("paidMatchCoinPrice").getAsInt());
            config.addProperty("entranceVisible", true);
            return config;
        });

        server.http("callMatch/start", req -> {
            ServerState.Account me = req.me();
            ServerState s = server.state;
            long matchId = req.num("matchId");
            boolean paid = req.body.has("paidMatch") && req.body.get("paidMatch").getAsBoolean();
            if (paid) {
                me.spend(CONFIG.get("paidMatchCoinPrice").getAsLong());
            } else if (freeMatchesLeft(s, me.uid) <= 0) {
                throw new AppServer.Refusal(NO_FREE_MATCH_TIMES, "No free matches left today");
            } else {
                s.callMatchesUsed.merge(dayKey(me.uid), 1, Integer::sum);
            }
            s.callMatchWaiting.removeIf(w -> w.uid == me.uid);
            ServerState.CallMatchWait mine = new ServerState.CallMatchWait();
            mine.uid = me.uid;
            mine.matchId = matchId;
            mine.wantFemale = req.body.has("matchFemaleOrMale") && req.body.get("matchFemaleOrMale").getAsBoolean();
            mine.since = System.currentTimeMillis();
            ServerState.CallMatchWait other = partnerOf(s, mine);
            if (other == null) {
                s.callMatchWaiting.add(mine);
            } else {
                s.callMatchWaiting.remove(other);
                ServerState.Call call = new ServerState.Call();
                call.id = s.nextCallId++;
                call.uids = new long[]{other.uid, me.uid};
                call.startTs = System.currentTimeMillis();
                s.calls.put(call.id, call);
                matched(server, other, me.uid, call);
                matched(server, mine, other.uid, call);
            }
            return new JsonObject();
        });

        server.http("callMatch/check", req -> {
            ServerState.Account me = req.me();
            long matchId = req.num("matchId");
            JsonObject result = server.state.callMatchResults.get(me.uid);
            if (result != null && result.get("matchId").getAsLong() == matchId) return result;
            return matchResult(matchId, 0, 0);
        });

        server.http("callMatch/cancel", req -> {
            ServerState.Account me = req.me();
            long matchId = req.num("matchId");
            if (!server.state.callMatchWaiting.removeIf(w -> w.uid == me.uid && w.matchId == matchId)) {
                throw new AppServer.Refusal(NOT_IN_MATCHING_CANT_CANCEL, "Not matching");
            }
            return new JsonObject();
        });

        server.http("callMatch/publicUserInfo", req -> {
            ServerState.Account me = req.me();
            ServerState.Call call = callOf(server.state, req.num("callId"), me.uid);
            JsonObject notify = new JsonObject();
            notify.addProperty("roomId", call.id);
            notify.add("showUserInfo", me.user);
            for (AppServer.Session session : server.sessionsOf(peerOf(call, me.uid))) session.push("MATCH_SHOW_USERINFO_NOTIFY", notify);
            return me.user;
        });

        server.http("callMatch/labelsAndTopics", req -> {
            ServerState.Account me = req.me();
            ServerState.Account peer = server.state.accounts.get(req.num("peerUid"));
            if (peer == null) throw new AppServer.Refusal(RoomApi.INVALID_UID, "No such user");
            List<JsonElement> mineTags = tags(me);
            JsonArray common = new JsonArray();
            JsonArray peerOnly = new JsonArray();
            for (JsonElement tag : tags(peer)) {
                if (mineTags.contains(tag)) common.add(tag); else peerOnly.add(tag);
            }
            List<String> topics = new ArrayList<>();
            for (JsonElement t : CONFIG.getAsJsonArray("topics")) topics.add(t.getAsString());
            JsonArray drawn = new JsonArray();
            int count = Math.min(CONFIG.get("topicsPerCall").getAsInt(), topics.size());
            for (int i = 0; i < count; i++) drawn.add(topics.remove(RANDOM.nextInt(topics.size())));
            JsonObject out = new JsonObject();
            out.add("commonLabels", common);
            out.add("peerLabels", peerOnly);
            out.add("recommendTopics", drawn);
            return out;
        });

        server.socket("CALL_JOIN", (session, data) -> {
            long uid = session.account.uid;
            ServerState.Call call = callOf(server.state, data.get("callId").getAsLong(), uid);
            if (call.endTs > 0) throw new AppServer.Refusal(MATCH_ORDER_COMPLETED, "The call has ended");
            JsonObject out = new JsonObject();
            out.addProperty("callId", call.id);
            out.addProperty("peerUid", peerOf(call, uid));
            out.addProperty("channel", "call_" + call.id);
            out.addProperty("token", session.account.token);
            return out;
        });

        server.socket("CALL_LEAVE", (session, data) -> {
            long uid = session.account.uid;
            ServerState.Call call = callOf(server.state, data.get("callId").getAsLong(), uid);
            if (call.endTs == 0) {
                call.endTs = System.currentTimeMillis();
                call.endedBy = uid;
                call.endReason = data.has("reason") ? data.get("reason").getAsString() : "";
                JsonObject notify = new JsonObject();
                notify.addProperty("callId", call.id);
                notify.addProperty("uid", uid);
                for (AppServer.Session s : server.sessionsOf(peerOf(call, uid))) s.push("CALL_END_NOTIFY", notify);
            }
            return new JsonObject();
        });
    }

    private static long timeoutSeconds() {
        return CONFIG.get("matchTimeoutSeconds").getAsLong();
    }

    private static String dayKey(long uid) {
        return uid + ":" + LocalDate.now(ZoneOffset.UTC);
    }

    private static int freeMatchesLeft(ServerState s, long uid) {
        return Math.max(0, CONFIG.get("freeMatchesPerDay").getAsInt() - s.callMatchesUsed.getOrDefault(dayKey(uid), 0));
    }

    /** The earliest account still waiting whose gender [mine] wants and who wants [mine]'s; expired waits are dropped. */
    private static ServerState.CallMatchWait partnerOf(ServerState s, ServerState.CallMatchWait mine) {
        long now = System.currentTimeMillis();
        Iterator<ServerState.CallMatchWait> it = s.callMatchWaiting.iterator();
        while (it.hasNext()) {
            ServerState.CallMatchWait w = it.next();
            if (now - w.since > timeoutSeconds() * 1000) {
                it.remove();
                continue;
            }
            if (suits(s, w.uid, mine.wantFemale) && suits(s, mine.uid, w.wantFemale)) return w;
        }
        return null;
    }

    private static boolean suits(ServerState s, long uid, boolean wantFemale) {
        ServerState.Account a = s.accounts.get(uid);
        int gender = a == null || !a.user.has("gender") ? -1 : a.user.get("gender").getAsInt();
        return gender < 0 || gender == (wantFemale ? 0 : 1);
    }

    private static void matched(AppServer server, ServerState.CallMatchWait wait, long peerUid, ServerState.Call call) {
        JsonObject result = matchResult(wait.matchId, peerUid, call.id);
        server.state.callMatchResults.put(wait.uid, result);
        for (AppServer.Session session : server.sessionsOf(wait.uid)) session.push("MATCH_RESULT_NOTIFY", result);
    }

    private static JsonObject matchResult(long matchId, long peerUid, long callId) {
        JsonObject r = new JsonObject();
        r.addProperty("matchId", matchId);
        r.addProperty("matchedUid", peerUid);
        r.addProperty("matchVoiceChannel", callId);
        r.addProperty("matchedPhase", peerUid == 0 ? 0 : 1);
        r.addProperty("matchType", 1);
        r.addProperty("matchedUidType", 0);
        return r;
    }

    /** The call [callId] that [uid] is in; refused for anyone else. */
    private static ServerState.Call callOf(ServerState s, long callId, long uid) throws AppServer.Refusal {
        ServerState.Call call = s.calls.get(callId);
        if (call == null || (call.uids[0] != uid && call.uids[1] != uid)) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No such call");
        return call;
    }

    private static long peerOf(ServerState.Call call, long uid) {
        return call.uids[0] == uid ? call.uids[1] : call.uids[0];
    }

    /** The account's profile tags, as its UserInfo JSON holds them. */
    private static List<JsonElement> tags(ServerState.Account a) {
        List<JsonElement> out = new ArrayList<>();
        JsonElement tags = a.user.get("labels");
        if (tags != null && tags.isJsonArray()) tags.getAsJsonArray().forEach(out::add);
        return out;
    }
}
