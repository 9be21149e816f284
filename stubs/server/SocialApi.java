/*
 * Stand-in for the app's own server (see AppServer): the people around an account - who it
 * follows and who follows it - and the search of users and rooms by their IDs, served from the
 * accounts and rooms in ServerState; the reports accounts make and the room support partners they add, kept in
 * ServerState.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

final class SocialApi {

    private SocialApi() {
    }

    static void register(AppServer server) {
        ServerState state = server.state;

        // The users the account follows, the latest followed first.
        server.http("follow/getFollowList", req -> {
            List<Long> following = new ArrayList<>(req.me().following);
            Collections.reverse(following);
            JsonArray out = new JsonArray();
            for (long uid : following) {
                ServerState.Account a = state.accounts.get(uid);
                if (a != null) out.add(a.user);
            }
            return out;
        });

        // The accounts that follow this one, the newest account first.
        server.http("follow/getFansList", req -> {
            ServerState.Account me = req.me();
            MeApi.sawFans(state, me);
            List<ServerState.Account> all = new ArrayList<>(state.accounts.values());
            Collections.reverse(all);
            JsonArray out = new JsonArray();
            for (ServerState.Account a : all) {
                if (a.following.contains(me.uid)) out.add(a.user);
            }
            return out;
        });

        // A report of a user or of content of theirs, kept as the app sent it with who made it and when.
        server.http("user/report", req -> {
            ServerState.Account me = req.me();
            UserApi.user(state, req.num("reportUid"));
            JsonObject report = req.body.deepCopy();
            report.addProperty("reporter", me.uid);
            report.addProperty("ts", System.currentTimeMillis());
            state.reports.add(report);
            return null;
        });

        // Each ID names a user (by uid or short id) and/or a room (by room id).
        server.http("search/searchUsersAndRooms", req -> {
            req.me();
            JsonArray out = new JsonArray();
            for (long id : ids(req, "ids")) {
                for (ServerState.Account a : state.accounts.values()) {
                    if (a.uid != id && a.user.get("sid").getAsLong() != id) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("uid", a.uid);
                    item.add("userInfo", a.user);
                    out.add(item);
                }
                ServerState.Room room = state.rooms.get(id);
                if (room != null) {
                    JsonObject info = new JsonObject();
                    info.addProperty("roomId", room.roomId);
                    info.addProperty("owner", room.owner);
                    info.addProperty("name", room.name);
                    info.addProperty("notice", room.notice);
                    info.addProperty("picurl", room.cover);
                    JsonObject item = new JsonObject();
                    item.addProperty("roomId", room.roomId);
                    item.add("roomInfo", info);
                    out.add(item);
                }
            }
            return out;
        });

        // Another user becomes the account's room support partner, once.
        server.http("roomSupport/addPartner", req -> {
            ServerState.Account me = req.me();
            long uid = UserApi.user(state, req.num("uid")).uid;
            if (uid == me.uid) throw new AppServer.Refusal(533, "You cannot add yourself");
            if (!state.roomSupportPartners.computeIfAbsent(me.uid, k -> new LinkedHashSet<>()).add(uid)) {
                throw new AppServer.Refusal(536, "This user is already your partner");
            }
            return null;
        });
    }

    /** A list of ids, sent as repeated or comma-separated query values. */
    private static List<Long> ids(AppServer.Req req, String name) {
        List<Long> out = new ArrayList<>();
        for (String v : req.url.queryParameterValues(name)) {
            if (v == null) continue;
            for (String part : v.split(",")) if (!part.trim().isEmpty()) out.add(Long.parseLong(part.trim()));
        }
        return out;
    }
}
