/*
 * Stand-in for the app's own server (see AppServer): a couple's wedding and its red packet (wedding.json).
 * couple/updateWeddingTime sets the wedding of the caller's couple; at that time (at once for a time already past)
 * the wedding starts in the caller's room: the room becomes the wedding room (RoomMicMode.ROOM_MIC_WEDDING_ROOM,
 * 12, with the owner's seat and 14 member seats), the room's config GLOBAL_ROOM_WEDDING_MIC_MODE_ALLOW_CONFIG (44)
 * lets its owner choose the wedding room in the seat layouts until the wedding ends, and START_CP_WEEDING_NOTIFY
 * ({users, roomId}) goes to both partners. Gifts in the wedding room fill its red packet: each pushes
 * CP_WEDDING_ADD_COINS_NOTIFY to the room, and crossing a level's coins CP_WEDDING_LV<n>_NOTIFY. When its
 * countdown ends, the packet of the level reached is split at random (SecureRandom) among the room's members,
 * each grabbing one share of at least 1 coin and none twice; the shares go to their wallets and
 * CP_WEDDING_REWARD_NOTIFY ({roomid, level, rankInfo}) tells the room who got what, most first.
 * cp/weddingInfo answers the room's wedding: its packet's level, coins, amount and seconds left.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class WeddingApi {

    /** RoomMicMode.ROOM_MIC_WEDDING_ROOM. */
    static final int WEDDING_ROOM = 12;
    /** GlobalConfigType.GLOBAL_ROOM_WEDDING_MIC_MODE_ALLOW_CONFIG. */
    static final int WEDDING_ALLOW_CONFIG = 44;
    /** Member seats of the wedding room: the bride's, the host's and twelve guests'. */
    static final int WEDDING_SEATS = 14;

    private static final JsonObject DATA = JsonParser.parseReader(AppServer.dataFile("wedding.json")).getAsJsonObject();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "wedding-timer");
        t.setDaemon(true);
        return t;
    });

    /** One couple's wedding. Times in milliseconds. */
    static final class Wedding {
        long coupleId;
        long[] uids = new long[2];
        /** When it starts, as the couple set it. */
        long startTs;
        /** The room it is held in, 0 until it starts. */
        long roomId;
        long endTs;
        /** When the red packet opens. */
        long openTs;
        /** Coins given in the wedding room since it started. */
        long coins;
        /** The red packet's level reached, 0 for none. */
        int level;
        /** Set once the red packet has been split. */
        boolean opened;
        /** Who grabbed a share of the red packet, and how many coins. */
        Map<Long, Long> grabs = new LinkedHashMap<>();
    }

    private WeddingApi() {
    }

    static void register(AppServer server) {
        // Sets the caller's wedding time (ms): the caller must be one of a couple; a time already past starts it now.
        server.http("couple/updateWeddingTime", req -> {
            ServerState.Account me = req.me();
            CoupleApi.Couple couple = CoupleApi.of(server.state, me.uid);
            if (couple == null) throw new AppServer.Refusal(400, "You have no couple");
            long time = req.num("weddingTime");
            Wedding w = server.state.weddings.computeIfAbsent(couple.id, id -> new Wedding());
            if (w.roomId != 0 && w.endTs > System.currentTimeMillis()) throw new AppServer.Refusal(400, "The wedding has started");
            w.coupleId = couple.id;
            w.uids = couple.uids.clone();
            w.startTs = time;
            w.roomId = 0;
            w.opened = false;
            w.coins = 0;
            w.level = 0;
            w.grabs.clear();
            long delay = time - System.currentTimeMillis();
            if (delay <= 0) {
                start(server, w, me.uid);
            } else {
                long starter = me.uid;
                TIMER.schedule(() -> later(server, () -> {
                    if (server.state.weddings.get(couple.id) == w && w.roomId == 0 && w.startTs == time) start(server, w, starter);
                }), delay, TimeUnit.MILLISECONDS);
            }
            return null;
        });

        // The red packet of the wedding held in a room.
        server.http("cp/weddingInfo", req -> {
            req.me();
            Wedding w = inRoom(server.state, req.num("roomId"));
            if (w == null) throw new AppServer.Refusal(400, "No wedding in this room");
            return info(w);
        });

        server.giftListeners.add((room, from, to, gift, count, coinsEach) -> {
            if (room == null) return;
            Wedding w = inRoom(server.state, room.roomId);
            if (w == null || room.micMode != WEDDING_ROOM || w.opened) return;
            long add = coinsEach * to.size();
            w.coins += add;
            JsonObject added = new JsonObject();
            added.addProperty("roomid", room.roomId);
            added.addProperty("addValue", add);
            added.addProperty("currValue", w.coins);
            server.pushToRoom(room, "CP_WEDDING_ADD_COINS_NOTIFY", added, 0);
            int level = levelOf(w.coins);
            while (w.level < level) {
                w.level++;
                JsonObject up = new JsonObject();
                up.addProperty("roomId", room.roomId);
                up.addProperty("level", w.level);
                String uri = "CP_WEDDING_LV" + w.level + "_NOTIFY";
                if (w.level >= 3) server.pushToAll(uri, up);
                else server.pushToRoom(room, uri, up, 0);
            }
        });
    }

    /** Makes [uid1] and [uid2] a couple in the server's state (a test's own call; proposals are CoupleApi's). */
    public static long marry(AppServer server, long uid1, long uid2) {
        synchronized (server.state) {
            CoupleApi.Couple c = new CoupleApi.Couple();
            c.id = server.state.nextCoupleId++;
            c.uids = new long[]{uid1, uid2};
            c.sinceTs = System.currentTimeMillis();
            server.state.couples.put(c.id, c);
            return c.id;
        }
    }

    /** Opens the red packet of the wedding in [roomId] now, as its countdown's end does (a test's own call). */
    public static void openRedPacket(AppServer server, long roomId) {
        synchronized (server.state) {
            Wedding w = inRoom(server.state, roomId);
            if (w != null) open(server, w);
        }
    }

    /** Whether [room]'s owner may switch it to the wedding room: a wedding of the owner's couple is on in it. */
    static boolean allowed(ServerState state, ServerState.Room room) {
        return inRoom(state, room.roomId) != null;
    }

    /** Gives [room] the wedding room's seats: the owner's and [WEDDING_SEATS] members' seats. */
    static void weddingSeats(ServerState.Room room) {
        for (int i = 1; i <= WEDDING_SEATS; i++) room.seats.putIfAbsent(i, new ServerState.Seat());
    }

    private static void start(AppServer server, Wedding w, long starter) throws AppServer.Refusal {
        ServerState.Room room = null;
        for (ServerState.Room r : server.state.rooms.values()) if (r.owner == starter) room = r;
        if (room == null) throw new AppServer.Refusal(400, "Open your room first");
        long now = System.currentTimeMillis();
        w.roomId = room.roomId;
        w.endTs = now + DATA.get("durationSeconds").getAsLong() * 1000;
        w.openTs = now + DATA.get("redPacketOpenSeconds").getAsLong() * 1000;
        room.micMode = WEDDING_ROOM;
        weddingSeats(room);
        JsonObject allow = new JsonObject();
        allow.addProperty("expireTime", w.endTs);
        List<String> values = new ArrayList<>();
        values.add(allow.toString());
        room.configs.put(WEDDING_ALLOW_CONFIG, values);
        JsonObject notify = new JsonObject();
        JsonArray users = new JsonArray();
        for (long uid : w.uids) users.add(UserApi.user(server.state, uid).user);
        notify.add("users", users);
        notify.addProperty("roomId", room.roomId);
        for (long uid : w.uids) for (AppServer.Session s : server.sessionsOf(uid)) s.push("START_CP_WEEDING_NOTIFY", notify);
        TIMER.schedule(() -> later(server, () -> {
            if (server.state.weddings.get(w.coupleId) == w) open(server, w);
        }), w.openTs - now, TimeUnit.MILLISECONDS);
    }

    /**
     * Splits the red packet of the level reached among the members of the wedding's room: each one share, at
     * random, each at least 1 coin (members beyond the packet's coins get none), credited to their wallets.
     */
    static void open(AppServer server, Wedding w) {
        if (w.opened) return;
        w.opened = true;
        ServerState.Room room = server.state.rooms.get(w.roomId);
        if (room == null) return;
        long amount = amountOf(w.level);
        List<Long> grabbers = new ArrayList<>();
        for (long uid : room.members) if (!w.grabs.containsKey(uid)) grabbers.add(uid);
        long[] shares = split(amount, grabbers.size());
        List<long[]> ranked = new ArrayList<>();
        for (int i = 0; i < grabbers.size(); i++) {
            if (shares[i] <= 0) continue;
            long uid = grabbers.get(i);
            w.grabs.put(uid, shares[i]);
            ServerState.Account a = server.state.accounts.get(uid);
            if (a == null) continue;
            a.coins += shares[i];
            WalletApi.notifyCurrency(server, a);
            ranked.add(new long[]{uid, shares[i]});
        }
        ranked.sort((x, y) -> Long.compare(y[1], x[1]));
        JsonArray rankInfo = new JsonArray();
        int rank = 1;
        for (long[] r : ranked) {
            ServerState.Account a = server.state.accounts.get(r[0]);
            JsonObject e = new JsonObject();
            e.addProperty("uid", r[0]);
            e.addProperty("avatar", str(a.user, "url"));
            e.addProperty("name", str(a.user, "name"));
            e.addProperty("coins", r[1]);
            e.addProperty("packageId", 0);
            e.addProperty("rank", rank++);
            JsonArray rewards = new JsonArray();
            // The share as the app's RewardItem: coins (resource type 1), as many as the share.
            JsonObject coins = new JsonObject();
            coins.addProperty("rewardResourceType", 1);
            coins.addProperty("rewardResourceId", 0);
            coins.addProperty("rewardResourceName", "Coins");
            coins.addProperty("rewardResourceUrl", "");
            coins.addProperty("rewardNum", r[1]);
            coins.addProperty("rewardEffectTime", 0);
            coins.addProperty("num", r[1]);
            coins.addProperty("goodIdLengthType", 0);
            rewards.add(coins);
            e.add("rewards", rewards);
            rankInfo.add(e);
        }
        JsonObject notify = new JsonObject();
        notify.addProperty("roomid", room.roomId);
        notify.addProperty("level", w.level);
        notify.add("rankInfo", rankInfo);
        server.pushToRoom(room, "CP_WEDDING_REWARD_NOTIFY", notify, 0);
    }

    /**
     * [amount] coins in [n] random shares, each at least 1 and together all of it; with fewer coins than
     * grabbers, the first [amount] grabbers get 1 and the rest 0.
     */
    static long[] split(long amount, int n) {
        long[] shares = new long[n];
        if (n == 0 || amount <= 0) return shares;
        if (amount < n) {
            for (int i = 0; i < amount; i++) shares[i] = 1;
            return shares;
        }
        long left = amount - n;
        for (int i = 0; i < n - 1; i++) {
            // Each share takes up to twice the mean of what is left, as a red packet's draw does.
            long mean = left / (n - i);
            long extra = mean == 0 ? 0 : Math.min(left, (long) (RANDOM.nextDouble() * 2 * mean));
            shares[i] = 1 + extra;
            left -= extra;
        }
        shares[n - 1] = 1 + left;
        return shares;
    }

    private static JsonObject info(Wedding w) {
        JsonObject o = new JsonObject();
        o.addProperty("roomId", w.roomId);
        o.addProperty("type", Math.max(1, w.level));
        o.addProperty("amount", amountOf(w.level));
        o.addProperty("level", w.level);
        o.addProperty("coins", w.coins);
        o.addProperty("countdown", (int) Math.max(0, (w.openTs - System.currentTimeMillis()) / 1000));
        JsonArray levels = new JsonArray();
        for (JsonElement e : DATA.getAsJsonArray("levels")) {
            JsonObject l = new JsonObject();
            l.addProperty("level", e.getAsJsonObject().get("level").getAsInt());
            l.addProperty("coins", e.getAsJsonObject().get("coins").getAsLong());
            levels.add(l);
        }
        o.add("levels", levels);
        return o;
    }

    /** The red packet level [coins] reach: the highest whose coins they reach, 0 for none. */
    static int levelOf(long coins) {
        int level = 0;
        for (JsonElement e : DATA.getAsJsonArray("levels")) {
            JsonObject l = e.getAsJsonObject();
            if (coins >= l.get("coins").getAsLong()) level = Math.max(level, l.get("level").getAsInt());
        }
        return level;
    }

    private static long amountOf(int level) {
        for (JsonElement e : DATA.getAsJsonArray("levels")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("level").getAsInt() == level) return l.get("amount").getAsLong();
        }
        return 0;
    }

    /** The wedding on now in [roomId], or null. */
    private static Wedding inRoom(ServerState state, long roomId) {
        long now = System.currentTimeMillis();
        for (Wedding w : state.weddings.values()) if (w.roomId == roomId && roomId != 0 && w.endTs > now) return w;
        return null;
    }

    private interface Step {
        void run() throws AppServer.Refusal;
    }

    /** Runs a timed step on the state as a request would. */
    private static void later(AppServer server, Step step) {
        synchronized (server.state) {
            try {
                step.run();
            } catch (AppServer.Refusal e) {
                System.out.println("server: wedding: " + e.getMessage());
            }
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
