/*
 * Stand-in for the app's own server (see AppServer): the headline strip's notices, told to every connected app. A
 * gift whose price reaches the threshold in headline.json goes out as the app's global room broadcast
 * (GLOBAL_ROOM_BROADCAST with a GIFT_SEND_NOTIFY giftSendNotify); a room's rocket that reaches a level goes out as the
 * rocket's level notice (URI_ROOM_ROCKET_LV<level>_NOTIFY). Both name the room, which the strip's Go opens. A
 * completed gift wish goes out as the broadcast's RAMADAN_GIFT_SEND_NOTIFY (the wisher and the gifts received).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

final class HeadlineApi {

    private static final JsonObject CONFIG = JsonParser.parseReader(AppServer.dataFile("headline.json")).getAsJsonObject();
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis());

    private HeadlineApi() {
    }

    static void register(AppServer server) {
        server.giftListeners.add((room, from, to, gift, count, coinsEach) -> {
            if (room != null && isBig(gift)) server.pushToAll("GLOBAL_ROOM_BROADCAST", giftBroadcast(server.state, room, from, to, gift, count));
        });
    }

    /** Whether a gift makes a headline: its price reaches the threshold in headline.json. */
    static boolean isBig(JsonObject gift) {
        return gift.get("price").getAsLong() >= CONFIG.get("bigGiftPrice").getAsLong();
    }

    /**
     * Tells every app that [room]'s rocket reached [level] (the level of the app's RocketReachLevelNotify); the
     * levels with a notice are those in headline.json's rocketLevels. Called by the rocket when it launches.
     */
    static void rocketLaunched(AppServer server, ServerState.Room room, int level) {
        boolean shown = false;
        for (JsonElement l : CONFIG.getAsJsonArray("rocketLevels")) shown |= l.getAsInt() == level;
        if (!shown) return;
        ServerState.Account owner = server.state.accounts.get(room.owner);
        JsonObject notice = new JsonObject();
        notice.addProperty("roomid", room.roomId);
        notice.addProperty("level", level);
        String picture = room.cover;
        if (picture.isEmpty() && owner != null && owner.user.has("url")) picture = owner.user.get("url").getAsString();
        notice.addProperty("picurl", picture);
        if (owner != null && owner.user.has("region")) notice.add("region", owner.user.get("region"));
        notice.addProperty("seqId", SEQ.incrementAndGet());
        server.pushToAll("URI_ROOM_ROCKET_LV" + level + "_NOTIFY", notice);
    }

    /** Tells every app that [owner]'s gift wish is completed with [total] gifts received (the app's BriroNixNotify). */
    static void wishCompleted(AppServer server, ServerState.Account owner, int total) {
        JsonObject notify = new JsonObject();
        notify.addProperty("seqId", SEQ.incrementAndGet());
        notify.addProperty("uid", owner.uid);
        notify.addProperty("name", owner.user.has("name") ? owner.user.get("name").getAsString() : "");
        notify.addProperty("avatar", owner.user.has("url") ? owner.user.get("url").getAsString() : "");
        notify.addProperty("totalNum", total);
        JsonObject broadcast = new JsonObject();
        broadcast.addProperty("seqid", notify.get("seqId").getAsLong());
        broadcast.addProperty("broadcastUri", "RAMADAN_GIFT_SEND_NOTIFY");
        broadcast.add("ramadanGiftSendNotify", notify);
        server.pushToAll("GLOBAL_ROOM_BROADCAST", broadcast);
    }

    /** The app's HeadlineNotify of a gift: who gave [count] of [gift] to whom, in which room. */
    private static JsonObject giftBroadcast(ServerState state, ServerState.Room room, ServerState.Account from, List<Long> to,
                                            JsonObject gift, int count) throws AppServer.Refusal {
        JsonObject users = new JsonObject();
        users.add(String.valueOf(from.uid), from.user);
        JsonArray receivers = new JsonArray();
        for (long uid : to) {
            users.add(String.valueOf(uid), UserApi.user(state, uid).user);
            receivers.add(uid);
        }
        JsonObject notify = new JsonObject();
        notify.addProperty("roomId", room.roomId);
        notify.addProperty("sender", from.uid);
        notify.add("receivers", receivers);
        notify.addProperty("giftId", gift.get("resourceId").getAsLong());
        notify.addProperty("giftCount", count);
        notify.add("notifyUserInfo", users);
        notify.addProperty("giftComboCount", count);
        notify.addProperty("isComboGiftNotify", false);
        notify.addProperty("receiverCount", to.size());
        notify.addProperty("cpLevel", 0);
        notify.addProperty("cpType", false);
        notify.addProperty("giftIconUrl", gift.has("iconUrl") ? gift.get("iconUrl").getAsString() : "");
        notify.addProperty("frameEffectInfo", "");
        JsonObject broadcast = new JsonObject();
        broadcast.addProperty("seqid", SEQ.incrementAndGet());
        broadcast.addProperty("broadcastUri", "GIFT_SEND_NOTIFY");
        broadcast.add("giftSendNotify", notify);
        return broadcast;
    }
}
