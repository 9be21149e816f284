/*
 * Stand-in for the app's own server (see AppServer), the user profile page's requests: a user's follow and fans
 * counts, which room each asked user is in and the gifts a user has received (the gift wall), computed from the
 * accounts, rooms and gift records in ServerState.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;

final class ProfileApi {

    private ProfileApi() {
    }

    static void register(AppServer server) {
        ServerState state = server.state;

        // followerNum: how many users the user follows; followedNum: how many users follow the user.
        server.http("follow/getFollowInfo", req -> {
            req.me();
            long uid = req.num("uid");
            ServerState.Account user = UserApi.user(state, uid);
            int fans = 0;
            for (ServerState.Account a : state.accounts.values()) if (a.following.contains(uid)) fans++;
            JsonObject res = new JsonObject();
            res.addProperty("followerNum", user.following.size());
            res.addProperty("followedNum", fans);
            return res;
        });

        // Each asked uid with the room it is in, 0 when it is in none.
        server.http("user/getInRoomStatus", req -> {
            req.me();
            JsonObject status = new JsonObject();
            for (String s : req.url.queryParameterValues("uids")) {
                long uid = Long.parseLong(s);
                long roomId = 0;
                for (ServerState.Room room : state.rooms.values()) if (room.members.contains(uid)) roomId = room.roomId;
                status.addProperty(String.valueOf(uid), roomId);
            }
            JsonObject res = new JsonObject();
            res.add("usersInRoomStatus", status);
            return res;
        });

        // gift/giftWall (the body is the uid): each gift the user has received, with how many.
        server.http("gift/giftWall", req -> {
            req.me();
            long uid = req.num("body");
            UserApi.user(state, uid);
            JsonArray wall = new JsonArray();
            for (Map.Entry<Long, Long> e : state.giftsReceived.getOrDefault(uid, Collections.emptyMap()).entrySet()) {
                JsonObject gift = new JsonObject();
                gift.addProperty("giftId", e.getKey());
                gift.addProperty("count", e.getValue());
                wall.add(gift);
            }
            JsonObject res = new JsonObject();
            res.addProperty("seqId", req.num("seqId"));
            res.add("userGiftWall", wall);
            return res;
        });
    }
}
