/*
 * Stand-in for the app's own server (see AppServer): the gift wishes. A user on a mic seat (where the room's gifts
 * reach them) wishes, once a day, for up to maxGifts of the gifts in gift-wish.json, each with its target count; the wish is kept in ServerState by uid with
 * the day it was made. Gifts sent to the user in a room (AppServer.giftSent) count towards the wished gifts: one
 * reaching its target is completed, and the wish is completed when all are. A wish's state (the app's
 * BriroNixStatus: 0 unset, 1 wished, 2 completed) is computed from those counts, and each change is pushed to the
 * room as GIFT_WISH_UPDATE_NOTIFY; a completed wish makes a headline (HeadlineApi.wishCompleted). Another user helps a wish by sending one of a wished gift from it: it costs
 * the gift's price, and the receiver gets its worth in diamonds, as any gift.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class GiftWishApi {

    /** One user's wish: the day it was made (yyyy-MM-dd), and each wished gift's target and the count received. */
    static final class Wish {
        String day = "";
        Map<Long, Integer> targets = new LinkedHashMap<>();
        Map<Long, Integer> received = new LinkedHashMap<>();
    }

    static final int UNSET = 0, WISHED = 1, COMPLETED = 2;

    private static final JsonObject DATA = JsonParser.parseReader(AppServer.dataFile("gift-wish.json")).getAsJsonObject();
    private static final Map<Long, JsonObject> CATALOGUE = new LinkedHashMap<>();

    static {
        for (JsonElement g : JsonParser.parseReader(AppServer.dataFile("gifts.json")).getAsJsonObject().getAsJsonArray("gifts")) {
            CATALOGUE.put(g.getAsJsonObject().get("resourceId").getAsLong(), g.getAsJsonObject());
        }
    }

    private GiftWishApi() {
    }

    static void register(AppServer server) {
        // The user's wish of today: the gifts to choose from while unset (offered to a user on a mic seat, where gifts reach
        // them; nothing to others), else the wished gifts with their states.
        server.http("giftWish/info", req -> {
            req.me();
            long uid = req.num("uid");
            UserApi.user(server.state, uid);
            Wish wish = today(server.state, uid);
            JsonArray gifts = new JsonArray();
            if (wish == null) {
                if (seated(server.state, uid)) for (JsonElement c : DATA.getAsJsonArray("gifts")) gifts.add(entry(req, c.getAsJsonObject().get("giftId").getAsLong(), UNSET));
            } else {
                for (long giftId : wish.targets.keySet()) gifts.add(entry(req, giftId, giftStatus(wish, giftId)));
            }
            JsonObject res = new JsonObject();
            res.addProperty("status", status(wish));
            res.add("giftWishes", gifts);
            return res;
        });

        // Today's wish of the caller: one to maxGifts of the gifts offered, once a day.
        server.http("giftWish/set", req -> {
            ServerState.Account me = req.me();
            JsonArray ids = req.body.getAsJsonArray("giftIds");
            if (ids == null || ids.isEmpty()) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Choose a gift");
            if (ids.size() > DATA.get("maxGifts").getAsInt()) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Too many gifts");
            if (today(server.state, me.uid) != null) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Today's wish is made already");
            Wish wish = new Wish();
            wish.day = LocalDate.now().toString();
            for (JsonElement id : ids) {
                Integer target = target(id.getAsLong());
                if (target == null) throw new AppServer.Refusal(GiftApi.GIFT_INVALID, "No such gift");
                wish.targets.put(id.getAsLong(), target);
                wish.received.put(id.getAsLong(), 0);
            }
            server.state.giftWishes.put(me.uid, wish);
            ServerState.Room room = server.state.rooms.get(req.num("roomId"));
            if (room != null && room.members.contains(me.uid)) notify(server, room, me.uid, WISHED);
            return true;
        });

        // One of a wished gift from the caller to the wish's owner in a room; answers the count it has now.
        server.http("giftWish/help", req -> {
            ServerState.Account me = req.me();
            long giftId = req.num("giftId");
            ServerState.Account receiver = UserApi.user(server.state, req.num("receiver"));
            ServerState.Room room = server.state.rooms.get(req.num("roomId"));
            if (room == null) throw new AppServer.Refusal(RoomApi.INVALID_ROOM_ID, "No such room");
            if (!room.members.contains(me.uid)) throw new AppServer.Refusal(RoomApi.NOT_IN_ROOM, "You are not in this room");
            if (receiver.uid == me.uid) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "This is your own wish");
            Wish wish = today(server.state, receiver.uid);
            if (wish == null || giftStatus(wish, giftId) != WISHED) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "This gift is not wished");
            JsonObject gift = CATALOGUE.get(giftId);
            long price = gift.get("price").getAsLong();
            me.spend(price);
            WalletApi.notifyCurrency(server, me);
            receiver.diamonds += price;
            server.state.charm.merge(receiver.uid, price, Long::sum);
            server.state.giftsReceived.computeIfAbsent(receiver.uid, u -> new LinkedHashMap<>()).merge(giftId, 1L, Long::sum);
            server.giftSent(room, me, Collections.singletonList(receiver.uid), GiftApi.served(req, gift), 1, price);
            JsonObject res = new JsonObject();
            res.addProperty("totalNum", wish.received.get(giftId));
            return res;
        });

        server.giftListeners.add((room, from, to, gift, count, coinsEach) -> {
            if (room == null) return;
            long giftId = gift.get("resourceId").getAsLong();
            for (long uid : to) {
                Wish wish = today(server.state, uid);
                if (wish == null || !wish.targets.containsKey(giftId)) continue;
                int before = status(wish);
                wish.received.merge(giftId, count, Integer::sum);
                if (status(wish) == before) continue;
                notify(server, room, uid, status(wish));
                if (status(wish) == COMPLETED) {
                    int total = 0;
                    for (int n : wish.received.values()) total += n;
                    HeadlineApi.wishCompleted(server, UserApi.user(server.state, uid), total);
                }
            }
        });
    }

    /** [uid]'s wish of today, null when none is made. */
    private static Wish today(ServerState state, long uid) {
        Wish wish = state.giftWishes.get(uid);
        return wish != null && wish.day.equals(LocalDate.now().toString()) ? wish : null;
    }

    /** Whether [uid] sits on a mic seat of a room. */
    private static boolean seated(ServerState state, long uid) {
        for (ServerState.Room room : state.rooms.values()) {
            for (ServerState.Seat seat : room.seats.values()) if (seat.uid == uid) return true;
        }
        return false;
    }

    private static Integer target(long giftId) {
        for (JsonElement c : DATA.getAsJsonArray("gifts")) {
            if (c.getAsJsonObject().get("giftId").getAsLong() == giftId) return c.getAsJsonObject().get("target").getAsInt();
        }
        return null;
    }

    private static int giftStatus(Wish wish, long giftId) {
        Integer target = wish.targets.get(giftId);
        if (target == null) return UNSET;
        return wish.received.getOrDefault(giftId, 0) >= target ? COMPLETED : WISHED;
    }

    private static int status(Wish wish) {
        if (wish == null) return UNSET;
        for (long giftId : wish.targets.keySet()) if (giftStatus(wish, giftId) != COMPLETED) return WISHED;
        return COMPLETED;
    }

    /** A gift of a wish, as the app's BriroNix: its id, its icon and its state. */
    private static JsonObject entry(AppServer.Req req, long giftId, int status) {
        JsonObject entry = new JsonObject();
        entry.addProperty("giftId", giftId);
        entry.addProperty("img", GiftApi.served(req, CATALOGUE.get(giftId)).get("iconUrl").getAsString());
        entry.addProperty("status", status);
        return entry;
    }

    /** Tells [room] that [uid]'s wish is now in [status], as the app's BriroNixUpdateNotify. */
    private static void notify(AppServer server, ServerState.Room room, long uid, int status) {
        JsonObject notify = new JsonObject();
        notify.addProperty("uid", uid);
        notify.addProperty("status", status);
        notify.addProperty("roomId", room.roomId);
        server.pushToRoom(room, "GIFT_WISH_UPDATE_NOTIFY", notify, 0);
    }
}
