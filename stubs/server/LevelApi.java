/*
 * Stand-in for the app's own server (see AppServer): the levels. Each gift sent in a room is recorded
 * (ServerState.giftRecords, which the leaderboards rank from) and adds its coins' worth to the sender's level
 * experience; the level is the highest of levels.json's thresholds the experience reached, kept in the
 * profile's "level". When a gift takes the sender over a threshold, the sender's sockets get
 * URI_LEVEL_UP_NOTIFY (the app's ServerLevelUpgradeNotify: preLevel, crrLevel and the new level's rewards
 * from levels.json).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;

final class LevelApi {

    private static final JsonObject CONFIG = JsonParser.parseReader(AppServer.dataFile("levels.json")).getAsJsonObject();

    /** One gift send to one receiver: when, who sent it, who got it, in which room and its worth in coins. */
    static final class GiftRecord {
        long ts;
        long from;
        long to;
        long roomId;
        long coins;
    }

    private LevelApi() {
    }

    static void register(AppServer server) {
        server.giftListeners.add((room, from, to, gift, count, coinsEach) -> {
            long now = System.currentTimeMillis();
            for (long uid : to) {
                GiftRecord r = new GiftRecord();
                r.ts = now;
                r.from = from.uid;
                r.to = uid;
                r.roomId = room.roomId;
                r.coins = coinsEach;
                server.state.giftRecords.add(r);
            }
            addExp(server, from, coinsEach * to.size());
        });
    }

    /** The level [exp] experience reaches: the last threshold not above it. */
    static int levelOf(long exp) {
        JsonArray thresholds = CONFIG.getAsJsonArray("thresholds");
        int level = 0;
        for (int i = 0; i < thresholds.size(); i++) {
            if (exp >= thresholds.get(i).getAsLong()) level = i;
        }
        return level;
    }

    /** Adds [exp] to the account's experience; a level crossed is written to the profile and pushed to the account. */
    static void addExp(AppServer server, ServerState.Account account, long exp) {
        long total = server.state.levelExp.getOrDefault(account.uid, 0L) + exp;
        server.state.levelExp.put(account.uid, total);
        int pre = account.user.has("level") ? account.user.get("level").getAsInt() : 0;
        int cur = levelOf(total);
        if (cur <= pre) return;
        account.user.addProperty("level", cur);
        JsonObject notify = new JsonObject();
        notify.addProperty("uid", account.uid);
        notify.addProperty("preLevel", pre);
        notify.addProperty("crrLevel", cur);
        JsonElement rewards = CONFIG.getAsJsonObject("rewards").get(String.valueOf(cur));
        notify.addProperty("issueReward", rewards == null ? 0 : 1);
        notify.add("rewardItems", rewards == null ? new JsonArray() : rewards.deepCopy());
        List<AppServer.Session> sessions = server.sessionsOf(account.uid);
        for (AppServer.Session s : sessions) s.push("URI_LEVEL_UP_NOTIFY", notify);
    }
}
