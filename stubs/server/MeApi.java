/*
 * Stand-in for the app's own server (see AppServer): the Me tab's requests. The event entry's switch comes from
 * me.json; whether a user has new fans is counted from the follows in the state against the fans the user had
 * when they last opened their fans list.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.LinkedHashSet;
import java.util.Set;

final class MeApi {

    private static final JsonObject CONFIG = JsonParser.parseReader(AppServer.dataFile("me.json")).getAsJsonObject();

    private MeApi() {
    }

    static void register(AppServer server) {
        ServerState state = server.state;

        // user/getEventEntrySwitch: whether the Me tab shows its event entry.
        server.http("user/getEventEntrySwitch", req -> {
            req.me();
            return CONFIG.get("eventEntry").getAsBoolean();
        });

        // follow/checkNewFans: whether someone follows the user who was not among their fans when they last
        // opened the fans list.
        server.http("follow/checkNewFans", req -> {
            ServerState.Account me = req.me();
            Set<Long> seen = state.fansSeen.getOrDefault(me.uid, new LinkedHashSet<>());
            for (ServerState.Account a : state.accounts.values()) {
                if (a.following.contains(me.uid) && !seen.contains(a.uid)) return true;
            }
            return false;
        });
    }

    /** Records the fans [me] has now as seen; called when the fans list is served. */
    static void sawFans(ServerState state, ServerState.Account me) {
        Set<Long> fans = new LinkedHashSet<>();
        for (ServerState.Account a : state.accounts.values()) {
            if (a.following.contains(me.uid)) fans.add(a.uid);
        }
        state.fansSeen.put(me.uid, fans);
    }
}
