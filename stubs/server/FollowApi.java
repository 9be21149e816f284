/*
 * Stand-in for the app's own server (see AppServer): the follow requests of the follow feature's
 * own service (FollowServiceImpl and its FollowManager), answered from the accounts' follows in
 * ServerState.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class FollowApi {

    private FollowApi() {
    }

    static void register(AppServer server) {
        ServerState state = server.state;

        // follow/getUsersFollowStatus: for each uid of the repeated `uids` query parameter (or a
        // comma list), whether the account follows it; unknown uids are left out.
        server.http("follow/getUsersFollowStatus", req -> {
            ServerState.Account me = req.me();
            JsonArray out = new JsonArray();
            for (String v : req.url.queryParameterValues("uids")) {
                if (v == null) continue;
                for (String part : v.split(",")) {
                    if (part.trim().isEmpty()) continue;
                    long uid = Long.parseLong(part.trim());
                    if (!state.accounts.containsKey(uid)) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("uid", uid);
                    item.addProperty("isFollowed", me.following.contains(uid));
                    out.add(item);
                }
            }
            return out;
        });
    }
}
