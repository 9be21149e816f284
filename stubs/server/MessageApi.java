/*
 * Stand-in for the app's own server (see AppServer): the message area. Chat match: each account may start
 * a day's number of matches (chat-match.json); a started match waits for another waiting account whose gender is the
 * one it asked for and who asked for its gender, then both are told by MATCH_RESULT_NOTIFY and by chatMatch/info.
 * A wait ends after the configured seconds, or by chatMatch/cancel. With tagsRequired, an account without profile tags
 * (ProfileTagsApi) is refused with MUST_SET_LABEL_BEFORE_MATCH (926).
 * Private messages: each conversation of two accounts keeps its messages in order, numbered 1, 2, ... (the message's
 * id and seq); message/send stores one and pushes it by PRIVATE_MESSAGE_NOTIFY to the receiver's sockets, pullNew
 * answers those after a seq (and marks them read for the puller), pullHistory those before an id, message/sessions
 * each conversation of the caller with its latest message and the caller's read offset (the unread count).
 * message/checkCustomerService answers which of the asked uids are customer-service accounts (ServerState, none by
 * default), message/customerService the first of them with whether it is online.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MessageApi {

    private static final JsonObject MATCH = JsonParser.parseReader(AppServer.dataFile("chat-match.json")).getAsJsonObject();

    /** An account waiting for a partner: its own match id, whether it asked for a female partner, since when (ms). */
    private static final class Waiting {
        final long uid;
        final long matchId;
        final boolean wantFemale;
        final long since;

        Waiting(long uid, long matchId, boolean wantFemale, long since) {
            this.uid = uid;
            this.matchId = matchId;
            this.wantFemale = wantFemale;
            this.since = since;
        }
    }

    private final AppServer server;
    private final List<Waiting> waiting = new ArrayList<>();
    /** The partner found for each "uid_matchId". */
    private final Map<String, Long> partners = new HashMap<>();

    private MessageApi(AppServer server) {
        this.server = server;
    }

    static void register(AppServer server) {
        new MessageApi(server).registerAll();
    }

    private void registerAll() {
        registerPrivateMessages();
        server.http("chatMatch/config", req -> matchConfig(req.me()));

        server.http("chatMatch/start", req -> {
            ServerState.Account me = req.me();
            long matchId = req.num("matchId");
            if (chancesLeft(server.state, me) <= 0) throw new AppServer.Refusal(927, "No chances to match today");
            if (MATCH.get("tagsRequired").getAsBoolean() && !ProfileTagsApi.hasTags(server.state, me.uid)) {
                throw new AppServer.Refusal(ProfileTagsApi.MUST_SET_TAGS, "Choose your tags before matching");
            }
            server.state.chatMatchStarts.computeIfAbsent(me.uid, k -> new ArrayList<>()).add(LocalDate.now().toString());
            dropExpired();
            waiting.removeIf(w -> w.uid == me.uid);
            boolean wantFemale = Boolean.parseBoolean(req.str("matchFemaleOrMale"));
            Waiting mine = new Waiting(me.uid, matchId, wantFemale, System.currentTimeMillis());
            Waiting partner = null;
            for (Waiting w : waiting) {
                ServerState.Account other = server.state.accounts.get(w.uid);
                if (other != null && w.wantFemale == (gender(me) == 0) && wantFemale == (gender(other) == 0)) {
                    partner = w;
                    break;
                }
            }
            if (partner == null) {
                waiting.add(mine);
            } else {
                waiting.remove(partner);
                matched(mine, partner.uid);
                matched(partner, me.uid);
            }
            return matchId;
        });

        server.http("chatMatch/info", req -> {
            ServerState.Account me = req.me();
            long matchId = req.num("matchId");
            return result(matchId, partners.getOrDefault(me.uid + "_" + matchId, 0L));
        });

        server.http("chatMatch/cancel", req -> {
            ServerState.Account me = req.me();
            long matchId = req.num("matchId");
            waiting.removeIf(w -> w.uid == me.uid && w.matchId == matchId);
            return null;
        });
    }

    private JsonObject matchConfig(ServerState.Account me) {
        JsonObject c = new JsonObject();
        c.addProperty("matchTimeutSeconds", MATCH.get("timeoutSeconds").getAsLong());
        c.addProperty("matchQueryInterval", MATCH.get("queryIntervalSeconds").getAsLong());
        c.addProperty("matchChance", chancesLeft(server.state, me));
        c.addProperty("entranceVisible", MATCH.get("entranceVisible").getAsBoolean());
        return c;
    }

    /** The chat matches [account] may still start today. */
    static int chancesLeft(ServerState state, ServerState.Account account) {
        String today = LocalDate.now().toString();
        int used = 0;
        for (String day : state.chatMatchStarts.getOrDefault(account.uid, List.of())) if (day.equals(today)) used++;
        return Math.max(0, MATCH.get("dailyChances").getAsInt() - used);
    }

    private void dropExpired() {
        long oldest = System.currentTimeMillis() - MATCH.get("timeoutSeconds").getAsLong() * 1000;
        waiting.removeIf(w -> w.since < oldest);
    }

    private void matched(Waiting w, long partnerUid) {
        partners.put(w.uid + "_" + w.matchId, partnerUid);
        for (AppServer.Session s : server.sessionsOf(w.uid)) s.push("MATCH_RESULT_NOTIFY", result(w.matchId, partnerUid));
    }

    /** A match as chatMatch/info and the push give it: the partner (0 while waiting) and the phase (0 waiting, 1 matched). */
    private static JsonObject result(long matchId, long partnerUid) {
        JsonObject r = new JsonObject();
        r.addProperty("matchId", matchId);
        r.addProperty("matchedUid", partnerUid);
        r.addProperty("matchedPhase", partnerUid == 0 ? 0 : 1);
        return r;
    }

    private static int gender(ServerState.Account a) {
        return a.user.has("gender") ? a.user.get("gender").getAsInt() : -1;
    }

    private static final int PAGE = 20;

    /** The AI account's uid, as the app's AI conversation names it. */
    private static final long AI_UID = 998L;

    private void registerPrivateMessages() {
        server.http("message/send", req -> {
            ServerState.Account me = req.me();
            long to = req.num("sessionId");
            if (to == me.uid || (to != AI_UID && !server.state.accounts.containsKey(to))) throw new AppServer.Refusal(1, "No such user");
            String body = req.str("messageData");
            if (body == null || body.isEmpty()) throw new AppServer.Refusal(1, "Empty message");
            JsonObject message = deliver(server, me.uid, to, body);
            long seq = message.get("seq").getAsLong();
            JsonObject res = new JsonObject();
            res.add("messageList", listData(conversationId(me.uid, to), List.of(message), req.num("startSeq"), seq));
            return res;
        });

        server.http("message/pullNew", req -> {
            ServerState.Account me = req.me();
            String sessionId = req.str("sessionId");
            List<JsonObject> list = conversationOf(me, sessionId);
            long after = req.num("endSeq");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : list) if (m.get("seq").getAsLong() > after) out.add(m);
            long end = list.isEmpty() ? after : list.get(list.size() - 1).get("seq").getAsLong();
            readUpTo(me.uid, sessionId, end);
            JsonObject res = new JsonObject();
            res.add("listData", listData(sessionId, out, req.num("startSeq"), end));
            return res;
        });

        server.http("message/checkCustomerService", req -> {
            req.me();
            JsonObject res = new JsonObject();
            JsonArray uids = req.body.has("uids") ? req.body.getAsJsonArray("uids") : new JsonArray();
            for (var uid : uids) res.addProperty(uid.getAsString(), server.state.customerServiceUids.contains(uid.getAsLong()));
            return res;
        });

        // The account's customer service: the first customer-service account, online while it has a socket; none: no data.
        server.http("message/customerService", req -> {
            req.me();
            for (long uid : server.state.customerServiceUids) {
                JsonObject res = new JsonObject();
                res.addProperty("uid", uid);
                res.addProperty("isOnline", !server.sessionsOf(uid).isEmpty());
                return res;
            }
            return null;
        });

        server.http("message/pullHistory", req -> {
            ServerState.Account me = req.me();
            List<JsonObject> list = conversationOf(me, req.str("sessionId"));
            long before = req.num("start");
            List<JsonObject> older = new ArrayList<>();
            for (JsonObject m : list) if (m.get("messageId").getAsLong() <= before) older.add(m);
            JsonArray page = new JsonArray();
            for (JsonObject m : older.subList(Math.max(0, older.size() - PAGE), older.size())) page.add(m);
            JsonObject res = new JsonObject();
            res.add("messages", page);
            return res;
        });

        server.http("message/pictureCheck", req -> {
            req.me();
            if (req.str("picUrl").isEmpty()) throw new AppServer.Refusal(1, "No picture");
            return null;
        });

        server.http("message/chatAIAskIncomplete", req -> {
            ServerState.Account me = req.me();
            List<JsonObject> list = server.state.privateMessages.getOrDefault(conversationId(me.uid, AI_UID), List.of());
            return !list.isEmpty() && list.get(list.size() - 1).get("sender").getAsLong() == me.uid;
        });

        server.http("message/sessions", req -> {
            ServerState.Account me = req.me();
            JsonArray sessions = new JsonArray();
            Map<String, Long> read = server.state.privateReadSeq.getOrDefault(me.uid, Map.of());
            for (Map.Entry<String, List<JsonObject>> e : server.state.privateMessages.entrySet()) {
                long[] uids = uidsOf(e.getKey());
                if (uids[0] != me.uid && uids[1] != me.uid) continue;
                JsonObject s = new JsonObject();
                s.addProperty("sessionId", e.getKey());
                JsonArray u = new JsonArray();
                u.add(uids[0]);
                u.add(uids[1]);
                s.add("uids", u);
                s.addProperty("sessionMessageReadOffset", read.getOrDefault(e.getKey(), 0L));
                s.addProperty("sessionOfficial1V1ReadOffset", 0);
                s.add("latestSessionMessageInfo", e.getValue().get(e.getValue().size() - 1));
                sessions.add(s);
            }
            JsonObject res = new JsonObject();
            res.add("localSessionInfo", sessions);
            res.addProperty("seqId", req.num("seqId"));
            return res;
        });
    }

    /** The id of the conversation of two accounts: the smaller uid, "_", the larger. */
    /** Stores [body] from [from] as the next message of its conversation with [to] and pushes it to [to]'s sockets. */
    static JsonObject deliver(AppServer server, long from, long to, String body) {
        String sessionId = conversationId(from, to);
        List<JsonObject> list = server.state.privateMessages.computeIfAbsent(sessionId, k -> new ArrayList<>());
        JsonObject message = new JsonObject();
        long seq = list.size() + 1;
        message.addProperty("messageId", seq);
        message.addProperty("official1V1MessageId", 0);
        message.addProperty("seq", seq);
        message.addProperty("messageTime", System.currentTimeMillis());
        message.addProperty("messageBody", body);
        message.addProperty("sender", from);
        list.add(message);
        server.state.privateReadSeq.computeIfAbsent(from, k -> new HashMap<>()).merge(sessionId, seq, Math::max);
        JsonObject notify = new JsonObject();
        notify.addProperty("sessionId", sessionId);
        notify.add("message", message);
        for (AppServer.Session s : server.sessionsOf(to)) s.push("PRIVATE_MESSAGE_NOTIFY", notify);
        return message;
    }

    static String conversationId(long a, long b) {
        return Math.min(a, b) + "_" + Math.max(a, b);
    }

    private static long[] uidsOf(String sessionId) {
        String[] parts = sessionId.split("_");
        return new long[] {Long.parseLong(parts[0]), Long.parseLong(parts[1])};
    }

    private List<JsonObject> conversationOf(ServerState.Account me, String sessionId) throws AppServer.Refusal {
        if (sessionId == null || !sessionId.matches("\\d+_\\d+")) throw new AppServer.Refusal(1, "No such conversation");
        long[] uids = uidsOf(sessionId);
        if (uids[0] != me.uid && uids[1] != me.uid) throw new AppServer.Refusal(1, "No such conversation");
        return server.state.privateMessages.getOrDefault(sessionId, List.of());
    }

    private void readUpTo(long uid, String sessionId, long seq) {
        server.state.privateReadSeq.computeIfAbsent(uid, k -> new HashMap<>()).merge(sessionId, seq, Math::max);
    }

    private static JsonObject listData(String sessionId, List<JsonObject> messages, long startSeq, long endSeq) {
        JsonObject d = new JsonObject();
        d.addProperty("sessionId", sessionId);
        JsonArray a = new JsonArray();
        for (JsonObject m : messages) a.add(m);
        d.add("messages", a);
        d.addProperty("startSeq", startSeq);
        d.addProperty("endSeq", endSeq);
        return d;
    }
}
