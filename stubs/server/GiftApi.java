/*
 * Stand-in for the app's own server (see AppServer): the gifts. The catalogue from gifts.json (each
 * gift's icon and, for the SVGA gifts, its effect served by this server: a one-colour square and a
 * blank SVGA); a send takes price x count x receivers coins from the sender (refused with 518 when
 * short), gives each receiver the gift's worth in diamonds and charm, counts the coins as the sender's
 * contribution in the room (the room's new weekly total pushed as ROOM_CONTRIBUTE_UPDATE_NOTIFY), tells
 * the areas that count gifts (AppServer.giftSent) and pushes the gift to every member as GIFT_SEND_NOTIFY. Sends of the same gift to the same users within the app's
 * combo time make one combo. A lucky gift draws once per send with the odds in gifts.json and pays
 * the sender the ratio drawn times the gift's price (the reward the app's dialog shows, price*ratio), pushed as
 * LUCKYGIFT_LOTTERY_NOTIFY. Each account
 * may make one custom gift (gifts.json's custom settings), buy changes of it and renew it for coins.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;

final class GiftApi {

    static final int GIFT_INVALID = 517;
    /** OP_COUNT_LIMIT: a change of a custom gift with none left. */
    static final int GIFT_CUSTOM_TIMES_LIMIT = 565;
    /** GiftStatus of an approved gift. */
    private static final int APPROVED = 2;
    private static final long DAY_MS = 24L * 3600 * 1000;
    /** GiftType of a lucky gift. */
    static final int LUCKY = 4;
    /** GiftAnimType of an SVGA effect. */
    private static final int SVGA = 1;
    /** The app keeps a combo open 3 s after each tap; a send this soon after the last joins its combo. */
    private static final long COMBO_MS = 3500;
    private static final float EFFECT_SIZE = 375f;

    private static final SecureRandom RANDOM = new SecureRandom();

    /** A combo in progress: its id, the gifts counted so far and when the last send came. */
    private static final class Combo {
        String id;
        int count;
        long ts;
    }

    private final AppServer server;
    private final JsonObject data;
    private final Map<Long, JsonObject> catalogue = new LinkedHashMap<>();
    private final Map<String, Combo> combos = new HashMap<>();

    private GiftApi(AppServer server) {
        this.server = server;
        this.data = JsonParser.parseReader(AppServer.dataFile("gifts.json")).getAsJsonObject();
        for (JsonElement g : data.getAsJsonArray("gifts")) catalogue.put(g.getAsJsonObject().get("resourceId").getAsLong(), g.getAsJsonObject());
        for (JsonElement g : data.getAsJsonObject("custom").getAsJsonArray("configList")) {
            catalogue.put(g.getAsJsonObject().get("resourceId").getAsLong(), g.getAsJsonObject());
        }
    }

    static void register(AppServer server) {
        new GiftApi(server).registerAll();
    }

    private void registerAll() {
        // The gifts the client does not hold in the version it sent.
        server.http("gift/list", req -> {
            req.me();
            Map<Long, Long> held = new HashMap<>();
            JsonArray versions = req.body.getAsJsonArray("giftVersions");
            if (versions != null) {
                for (JsonElement v : versions) held.put(v.getAsJsonObject().get("giftId").getAsLong(), v.getAsJsonObject().get("version").getAsLong());
            }
            JsonArray list = new JsonArray();
            for (JsonElement g : data.getAsJsonArray("gifts")) {
                JsonObject gift = g.getAsJsonObject();
                Long version = held.get(gift.get("resourceId").getAsLong());
                if (version == null || version < gift.get("version").getAsLong()) list.add(served(req, gift));
            }
            JsonObject res = new JsonObject();
            res.add("giftList", list);
            return res;
        });

        server.http("gift/send", req -> {
            ServerState.Account me = req.me();
            JsonObject gift = gift(req.num("giftId"));
            int count = (int) req.num("giftCount");
            if (count <= 0) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No gift count");
            List<Long> to = new ArrayList<>();
            JsonArray receivers = req.body.getAsJsonArray("receivers");
            if (receivers != null) for (JsonElement r : receivers) if (!to.contains(r.getAsLong())) to.add(r.getAsLong());
            if (to.isEmpty()) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No receiver");
            for (long uid : to) UserApi.user(server.state, uid);
            long roomId = req.num("roomId");
            ServerState.Room room = roomId == 0 ? null : server.state.rooms.get(roomId);
            if (roomId != 0 && room == null) throw new AppServer.Refusal(RoomApi.INVALID_ROOM_ID, "No such room");
            if (room != null && !room.members.contains(me.uid)) throw new AppServer.Refusal(RoomApi.NOT_IN_ROOM, "You are not in this room");
            long coinsEach = gift.get("price").getAsLong() * count;
            long cost = cost(gift.get("price").getAsLong(), count, to.size());
            me.spend(cost);
            for (long uid : to) {
                ServerState.Account receiver = UserApi.user(server.state, uid);
                receiver.diamonds += coinsEach;
                server.state.charm.merge(uid, coinsEach, Long::sum);
                server.state.giftsReceived.computeIfAbsent(uid, u -> new LinkedHashMap<>()).merge(gift.get("resourceId").getAsLong(), (long) count, Long::sum);
            }
            JsonObject served = served(req, gift);
            String sceneText = req.str("fromScene");
            if (room != null) {
                room.contribute(me.uid, cost);
                JsonObject contribute = new JsonObject();
                contribute.addProperty("roomId", room.roomId);
                contribute.addProperty("contribute", weekContribution(room));
                server.pushToRoom(room, "ROOM_CONTRIBUTE_UPDATE_NOTIFY", contribute, 0);
            }
            server.giftSent(room, me, to, served, count, coinsEach);
            if (room != null) server.pushToRoom(room, "GIFT_SEND_NOTIFY", notify(room, me, to, gift, count, sceneText), 0);
            if (gift.get("type").getAsInt() == LUCKY) lucky(room, me, served, gift);
            JsonObject res = new JsonObject();
            res.addProperty("id", server.state.nextGiftSendId++);
            return res;
        });

        // The gifts of the ids asked for (the body is the list of ids), for a gift wall or record that names gifts
        // the app has not listed yet; an unknown id is left out.
        server.http("gift/listByIds", req -> {
            req.me();
            JsonArray list = new JsonArray();
            for (JsonElement id : req.body.getAsJsonArray("body")) {
                try {
                    list.add(served(req, gift(id.getAsLong())));
                } catch (AppServer.Refusal unknown) {
                    // not a gift of this server
                }
            }
            return list;
        });

        // The gift activities of the panel's activity tab, from gifts.json.
        server.http("gift/activityList", req -> {
            req.me();
            return data.has("activities") ? data.getAsJsonArray("activities") : new JsonArray();
        });

        // The caller's lucky-gift wins, newest first.
        server.http("gift/luckyGiftRecord", req -> {
            ServerState.Account me = req.me();
            JsonArray list = new JsonArray();
            for (ServerState.LuckyWin win : server.state.luckyWins.getOrDefault(me.uid, new ArrayList<>())) {
                JsonObject record = new JsonObject();
                record.addProperty("createTime", win.ts);
                record.addProperty("giftIcon", served(req, gift(win.giftId)).get("iconUrl").getAsString());
                record.addProperty("giftId", win.giftId);
                record.addProperty("rewardAmount", win.coins);
                record.addProperty("times", win.ratio);
                list.add(record);
            }
            return list;
        });

        // The custom gift's settings from gifts.json, for the caller's level.
        server.http("gift/customConfig", req -> {
            ServerState.Account me = req.me();
            JsonObject custom = data.getAsJsonObject("custom").deepCopy();
            JsonArray configs = new JsonArray();
            for (JsonElement g : custom.getAsJsonArray("configList")) configs.add(served(req, g.getAsJsonObject()));
            custom.add("configList", configs);
            custom.addProperty("userLevel", me.user.has("level") ? me.user.get("level").getAsInt() : 0);
            JsonObject mine = server.state.customGifts.get(me.uid);
            if (mine != null) custom.add("myGift", served(req, mine));
            custom.remove("validDays");
            return custom;
        });

        // A custom gift made or changed by its owner: a new one (no resourceId) from the settings'
        // first gift, valid validDays; a change (its resourceId) spends one of the changes bought.
        // This server has no reviewers: the gift is approved as it comes.
        server.http("gift/createCustomGift", req -> {
            ServerState.Account me = req.me();
            JsonObject mine = server.state.customGifts.get(me.uid);
            long resourceId = req.num("resourceId");
            if (resourceId == 0) {
                if (mine != null) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "You already have a custom gift");
                mine = data.getAsJsonObject("custom").getAsJsonArray("configList").get(0).getAsJsonObject().deepCopy();
                mine.addProperty("resourceId", server.state.nextCustomGiftId++);
                mine.addProperty("uid", me.uid);
                mine.addProperty("version", 0);
                mine.addProperty("updateNum", 0);
                mine.addProperty("expireTime", System.currentTimeMillis() + data.getAsJsonObject("custom").get("validDays").getAsLong() * DAY_MS);
            } else {
                if (mine == null || mine.get("resourceId").getAsLong() != resourceId) throw new AppServer.Refusal(GIFT_INVALID, "No such gift");
                if (mine.get("updateNum").getAsLong() <= 0) throw new AppServer.Refusal(GIFT_CUSTOM_TIMES_LIMIT, "No changes left");
                mine.addProperty("updateNum", mine.get("updateNum").getAsLong() - 1);
            }
            String cover = req.str("coverUrl");
            if (!cover.isEmpty()) mine.addProperty("coverUrl", cover);
            if (!mine.has("coverUrl")) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No cover");
            mine.addProperty("animType", req.num("animType"));
            mine.addProperty("effectUrl", req.str("effectUrl"));
            mine.addProperty("version", mine.get("version").getAsLong() + 1);
            mine.addProperty("status", APPROVED);
            server.state.customGifts.put(me.uid, mine);
            return new JsonObject();
        });

        // One more change of the caller's custom gift, for the settings' modifyPrice.
        server.http("gift/buyCustomGiftNum", req -> {
            ServerState.Account me = req.me();
            JsonObject mine = customGift(me, req.num("resourceId"));
            me.spend(data.getAsJsonObject("custom").get("modifyPrice").getAsLong());
            WalletApi.notifyCurrency(server, me);
            mine.addProperty("updateNum", mine.get("updateNum").getAsLong() + 1);
            return new JsonObject();
        });

        // More days of the caller's custom gift, at the price renewalConfig names for that many days.
        server.http("gift/renewCustomGift", req -> {
            ServerState.Account me = req.me();
            JsonObject mine = customGift(me, req.num("resourceId"));
            JsonElement price = data.getAsJsonObject("custom").getAsJsonObject("renewalConfig").get(req.str("time"));
            if (price == null) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No such renewal");
            me.spend(price.getAsLong());
            WalletApi.notifyCurrency(server, me);
            long from = Math.max(System.currentTimeMillis(), mine.get("expireTime").getAsLong());
            mine.addProperty("expireTime", from + req.num("time") * DAY_MS);
            return new JsonObject();
        });

        server.files("gift", name -> {
            try {
                if (name.matches("\\d+\\.png")) return icon(gift(Long.parseLong(name.replace(".png", ""))));
                if (name.matches("\\d+\\.svga")) return EmotionApi.blankSvga(EFFECT_SIZE, 20);
                return null;
            } catch (AppServer.Refusal | IOException e) {
                return null;
            }
        });
    }

    /** The coins given in [room] this week (from Monday), the total its contribution board shows. */
    private static long weekContribution(ServerState.Room room) {
        String monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        long total = 0;
        for (Map.Entry<String, Map<Long, Long>> day : room.contributions.entrySet()) {
            if (day.getKey().compareTo(monday) >= 0) for (long coins : day.getValue().values()) total += coins;
        }
        return total;
    }

    /** What a send of [count] gifts of [price] coins to [receivers] users costs. */
    static long cost(long price, int count, int receivers) {
        return price * count * receivers;
    }

    /**
     * The ratio a lucky gift pays, drawn with [odds] ({ratio, weight} entries): each entry wins with its
     * weight's share of all weights; [roll] is a number in 0 until that sum.
     */
    static int luckyRatio(JsonArray odds, long roll) {
        long at = 0;
        for (JsonElement o : odds) {
            at += o.getAsJsonObject().get("weight").getAsLong();
            if (roll < at) return o.getAsJsonObject().get("ratio").getAsInt();
        }
        return 0;
    }

    /** The sum of the odds' weights. */
    static long luckyWeights(JsonArray odds) {
        long sum = 0;
        for (JsonElement o : odds) sum += o.getAsJsonObject().get("weight").getAsLong();
        return sum;
    }

    /** Draws a lucky gift's ratio for a send; a win (the gift's price times the ratio) is paid to the sender, kept in the record and pushed. */
    private void lucky(ServerState.Room room, ServerState.Account me, JsonObject served, JsonObject gift) {
        JsonArray odds = gift.getAsJsonArray("luckyOdds");
        int ratio = luckyRatio(odds, (long) (RANDOM.nextDouble() * luckyWeights(odds)));
        if (ratio == 0) return;
        long won = gift.get("price").getAsLong() * ratio;
        me.coins += won;
        WalletApi.notifyCurrency(server, me);
        ServerState.LuckyWin win = new ServerState.LuckyWin();
        win.giftId = gift.get("resourceId").getAsLong();
        win.ratio = ratio;
        win.coins = won;
        win.ts = System.currentTimeMillis();
        server.state.luckyWins.computeIfAbsent(me.uid, u -> new ArrayList<>()).add(0, win);
        JsonObject notify = new JsonObject();
        notify.add("userInfo", me.user);
        notify.add("giftInfo", served);
        notify.addProperty("lotteryRatio", ratio);
        notify.addProperty("lotteryCoins", won);
        notify.addProperty("showPlace", gift.has("luckyBannerRatio") && ratio >= gift.get("luckyBannerRatio").getAsInt() ? 1 : 0);
        if (room != null) {
            server.pushToRoom(room, "LUCKYGIFT_LOTTERY_NOTIFY", notify, 0);
        } else {
            for (AppServer.Session s : server.sessionsOf(me.uid)) s.push("LUCKYGIFT_LOTTERY_NOTIFY", notify);
        }
    }

    /** The app's ServerSendGiftNotify of a send, counting it into the sender's combo of the same gift to the same users. */
    private JsonObject notify(ServerState.Room room, ServerState.Account me, List<Long> to, JsonObject gift, int count, String scene) throws AppServer.Refusal {
        long giftId = gift.get("resourceId").getAsLong();
        String key = room.roomId + "/" + me.uid + "/" + giftId + "/" + count + "/" + to;
        long now = System.currentTimeMillis();
        Combo combo = combos.get(key);
        if (combo == null || now - combo.ts > COMBO_MS || gift.get("isComboGift").getAsInt() != 1) {
            combo = new Combo();
            combo.id = UUID.randomUUID().toString();
            combos.put(key, combo);
        }
        combo.count += count;
        combo.ts = now;
        JsonObject users = new JsonObject();
        users.add(String.valueOf(me.uid), me.user);
        for (long uid : to) users.add(String.valueOf(uid), UserApi.user(server.state, uid).user);
        JsonObject notify = new JsonObject();
        notify.addProperty("seqId", now);
        notify.addProperty("roomId", room.roomId);
        notify.addProperty("sender", me.uid);
        JsonArray receivers = new JsonArray();
        for (long uid : to) receivers.add(uid);
        notify.add("receivers", receivers);
        notify.addProperty("giftId", giftId);
        notify.addProperty("giftCount", count);
        notify.add("notifyUserInfo", users);
        notify.addProperty("giftComboCount", combo.count);
        notify.addProperty("giftComboId", combo.id);
        notify.addProperty("isComboGiftNotify", combo.count > count);
        if (!scene.isEmpty()) notify.addProperty("fromScene", Integer.parseInt(scene));
        notify.addProperty("receiverCount", to.size());
        notify.addProperty("frameEffectInfo", "");
        return notify;
    }

    /** The catalogue's gift of this id, or a custom gift; an unknown id is refused as GIFT_INVALID. */
    JsonObject gift(long giftId) throws AppServer.Refusal {
        JsonObject gift = catalogue.get(giftId);
        if (gift == null) {
            for (JsonObject custom : server.state.customGifts.values()) if (custom.get("resourceId").getAsLong() == giftId) return custom;
            throw new AppServer.Refusal(GIFT_INVALID, "No such gift");
        }
        return gift;
    }

    /** The caller's custom gift of this id; another id is refused as GIFT_INVALID. */
    private JsonObject customGift(ServerState.Account me, long resourceId) throws AppServer.Refusal {
        JsonObject mine = server.state.customGifts.get(me.uid);
        if (mine == null || mine.get("resourceId").getAsLong() != resourceId) throw new AppServer.Refusal(GIFT_INVALID, "No such gift");
        return mine;
    }

    /** The gift with its icon and effect on this server (a custom gift's own), at the address [req] reached it by. */
    static JsonObject served(AppServer.Req req, JsonObject gift) {
        JsonObject copy = gift.deepCopy();
        long id = gift.get("resourceId").getAsLong();
        if (gift.has("coverUrl")) {
            copy.remove("coverUrl");
            copy.remove("effectUrl");
            copy.addProperty("iconUrl", gift.get("coverUrl").getAsString());
            copy.addProperty("packageUrl", gift.get("effectUrl").getAsString());
            return copy;
        }
        copy.addProperty("iconUrl", req.url.newBuilder().encodedPath("/files/gift/" + id + ".png").query(null).build().toString());
        if (gift.get("animType").getAsInt() == SVGA) {
            copy.addProperty("packageUrl", req.url.newBuilder().encodedPath("/files/gift/" + id + ".svga").query(null).build().toString());
        }
        return copy;
    }

    /** The gift's icon: a square of its colour. */
    private static byte[] icon(JsonObject gift) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(gift.has("color") ? gift.get("color").getAsString() : "#888888"));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
