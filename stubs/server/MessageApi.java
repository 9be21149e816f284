/*
 * Stand-in for the app's own server (see AppServer): the message area (issue 18). Chat match: each account may start
 * a day's number of matches (chat-match.json); a started match waits for another waiting account whose gender is the
 * one it asked for and who asked for its gender, then both are told by MATCH_RESULT_NOTIFY and by chatMatch/info.
 * A wait ends after the configured seconds, or by chatMatch/cancel.
 */
package server;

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
        server.http("chatMatch/config", req -> matchConfig(req.me()));

        server.http("chatMatch/start", req -> {
            ServerState.Account me = req.me();
            long matchId = req.num("matchId");
            if (chancesLeft(server.state, me) <= 0) throw new AppServer.Refusal(927, "No chances to match today");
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
}
