/*
 * Stand-in for the app's own server (see AppServer): the levels. Each gift sent in a room is recorded
 * (ServerState.giftRecords, which the leaderboards rank from) and adds its coins' worth to the sender's level
 * experience; the level is the highest of levels.json's thresholds the experience reached, kept in the
 * profile's "level". When a gift takes the sender over a threshold, the sender's sockets get
 * URI_LEVEL_UP_NOTIFY (the app's ServerLevelUpgradeNotify: preLevel, crrLevel and the new level's rewards
 * from levels.json). The level page's requests (level/*) answer from the same experience and levels.json: the
 * user's level and its thresholds, the level rewards by type with what the account received, receiving a reached
 * level's reward once, experience for the daily actions, the level styles and SVIP configs, and the birthday bag on
 * the user's birthday, once a year, whose rewards go into the backpack (StoreApi's held goods).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Calendar;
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
                r.roomId = room == null ? 0 : room.roomId;
                r.coins = coinsEach;
                server.state.giftRecords.add(r);
            }
            addExp(server, from, coinsEach * to.size());
        });
        ServerState state = server.state;

        // user/getCommonLevelConfig: the wealth levels of the requested levelType from levels.json, keyed by level, each with
        // its config as the JSON the app reads (WealthLevelConfig).
        server.http("user/getCommonLevelConfig", req -> {
            req.me();
            long levelType = req.num("levelType");
            JsonObject map = new JsonObject();
            for (JsonElement e : CONFIG.getAsJsonArray("wealthLevels")) {
                JsonObject w = e.getAsJsonObject();
                if (w.get("levelType").getAsLong() != levelType) continue;
                JsonObject config = new JsonObject();
                config.add("level", w.get("level"));
                config.addProperty("region", "");
                config.add("name", w.get("name"));
                config.add("score", w.get("score"));
                config.add("period", w.get("period"));
                JsonObject item = new JsonObject();
                item.addProperty("region", "");
                item.add("level", w.get("level"));
                item.add("name", w.get("name"));
                item.add("levelType", w.get("levelType"));
                item.add("score", w.get("score"));
                item.add("period", w.get("period"));
                item.addProperty("configJson", config.toString());
                item.addProperty("labelUrl", "");
                item.addProperty("medalDynamicUrl", "");
                map.add(w.get("level").getAsString(), item);
            }
            JsonObject res = new JsonObject();
            res.addProperty("seqid", req.num("seqid"));
            res.add("commonLevelConfigMap", map);
            return res;
        });

        // level/userLevelInfo: a user's level, experience and the thresholds of its level and the next.
        server.http("level/userLevelInfo", req -> {
            req.me();
            ServerState.Account a = state.accounts.get(req.num("uid"));
            if (a == null) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No such user");
            long exp = state.levelExp.getOrDefault(a.uid, 0L);
            int level = levelOf(exp);
            JsonArray thresholds = CONFIG.getAsJsonArray("thresholds");
            JsonObject info = new JsonObject();
            info.addProperty("uid", a.uid);
            info.addProperty("level", level);
            info.addProperty("exp", exp);
            info.addProperty("levelExp", thresholds.get(level).getAsLong());
            info.addProperty("nextLevelExp", level + 1 < thresholds.size() ? thresholds.get(level + 1).getAsLong() : exp);
            return info;
        });

        // level/configs: the level rewards by the app's config type, each level's with status 1 once received.
        server.http("level/configs", req -> {
            ServerState.Account me = req.me();
            List<Integer> received = state.levelRewardsReceived.getOrDefault(me.uid, new ArrayList<>());
            JsonObject types = CONFIG.getAsJsonObject("configTypes");
            JsonObject byType = new JsonObject();
            for (String level : CONFIG.getAsJsonObject("rewards").keySet()) {
                for (JsonElement e : CONFIG.getAsJsonObject("rewards").getAsJsonArray(level)) {
                    JsonObject reward = e.getAsJsonObject();
                    String type = types.get(reward.get("rewardResourceType").getAsString()).getAsString();
                    JsonArray rewards = new JsonArray();
                    rewards.add(reward.deepCopy());
                    JsonObject config = new JsonObject();
                    config.addProperty("type", Integer.parseInt(type));
                    config.addProperty("level", Integer.parseInt(level));
                    config.addProperty("maxLevel", Integer.parseInt(level));
                    config.addProperty("url", "");
                    config.addProperty("name", reward.get("rewardResourceName").getAsString());
                    config.addProperty("rewardPackageId", Integer.parseInt(level));
                    config.add("rewards", rewards);
                    config.addProperty("status", received.contains(Integer.parseInt(level)) ? 1 : 0);
                    if (!byType.has(type)) byType.add(type, new JsonArray());
                    byType.getAsJsonArray(type).add(config);
                }
            }
            return byType;
        });

        // level/receiveReward: the reward of a level the account reached, once.
        server.http("level/receiveReward", req -> {
            ServerState.Account me = req.me();
            int level = (int) req.num("level");
            if (!CONFIG.getAsJsonObject("rewards").has(String.valueOf(level))) {
                throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No reward for this level");
            }
            if (levelOf(state.levelExp.getOrDefault(me.uid, 0L)) < level) {
                throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Level not reached");
            }
            List<Integer> received = state.levelRewardsReceived.computeIfAbsent(me.uid, k -> new ArrayList<>());
            if (received.contains(level)) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Already received");
            received.add(level);
            return null;
        });

        // level/addExp: the experience a daily action gives (levels.json actionExp).
        server.http("level/addExp", req -> {
            ServerState.Account me = req.me();
            JsonElement exp = CONFIG.getAsJsonObject("actionExp").get(String.valueOf(req.num("type")));
            if (exp == null) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No such action");
            addExp(server, me, exp.getAsLong());
            return null;
        });

        // level/vipConfigs and level/svipConfigs: the level styles and SVIP level configs of levels.json.
        server.http("level/vipConfigs", req -> {
            req.me();
            JsonObject res = new JsonObject();
            res.add("configs", CONFIG.getAsJsonArray("styles").deepCopy());
            return res;
        });
        server.http("level/svipConfigs", req -> {
            req.me();
            JsonObject res = new JsonObject();
            res.add("configs", CONFIG.getAsJsonObject("svip").deepCopy());
            return res;
        });

        // level/birthdayBags: on the user's birthday, the birthday bag's message until it is received that year.
        server.http("level/birthdayBags", req -> {
            ServerState.Account me = req.me();
            JsonArray messages = new JsonArray();
            long birthday = me.user.has("birthday") ? me.user.get("birthday").getAsLong() : 0;
            Calendar now = Calendar.getInstance();
            if (birthday > 0 && state.birthdayBagYear.getOrDefault(me.uid, 0) != now.get(Calendar.YEAR)) {
                Calendar born = Calendar.getInstance();
                born.setTimeInMillis(birthday);
                if (born.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                        && born.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) {
                    JsonObject message = new JsonObject();
                    message.addProperty("msgId", me.uid * 10000L + now.get(Calendar.YEAR));
                    message.addProperty("messageType", 1);
                    String base = req.url.newBuilder().encodedPath("/files/store/").query(null).build().toString();
                    JsonArray rewards = CONFIG.getAsJsonArray("birthdayBag").deepCopy();
                    for (JsonElement r : rewards) {
                        JsonObject reward = r.getAsJsonObject();
                        reward.addProperty("rewardResourceUrl", base + reward.get("rewardResourceId").getAsLong() + ".png");
                    }
                    message.addProperty("messageBody", rewards.toString());
                    messages.add(message);
                }
            }
            return messages;
        });

        // level/receiveBirthdayBag: receives this year's birthday bag, its rewards into the backpack for their duration.
        server.http("level/receiveBirthdayBag", req -> {
            ServerState.Account me = req.me();
            int year = Calendar.getInstance().get(Calendar.YEAR);
            if (req.num("messageId") != me.uid * 10000L + year) {
                throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No such birthday bag");
            }
            if (state.birthdayBagYear.getOrDefault(me.uid, 0) == year) {
                throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Already received");
            }
            state.birthdayBagYear.put(me.uid, year);
            for (JsonElement e : CONFIG.getAsJsonArray("birthdayBag")) {
                JsonObject reward = e.getAsJsonObject();
                StoreApi.Owned owned = new StoreApi.Owned();
                owned.goodsId = reward.get("rewardResourceId").getAsLong();
                owned.goodsType = reward.get("rewardResourceType").getAsInt();
                owned.expire = System.currentTimeMillis() + reward.get("rewardDuration").getAsLong() * 1000;
                StoreApi.receive(state, me.uid, owned);
            }
            return null;
        });
    }

    /** The birthday bag's reward of resource [id] (its picture's colour), or null. */
    static JsonObject birthdayReward(long id) {
        for (JsonElement e : CONFIG.getAsJsonArray("birthdayBag")) {
            if (e.getAsJsonObject().get("rewardResourceId").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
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
