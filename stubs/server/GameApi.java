/*
 * Stand-in for the app's own server (see AppServer): the room games. Which games the play center
 * shows and the region's red packet amounts (games.json); red packets (sent from the sender's coins,
 * split at random into as many shares as grabs, each grab takes the next share; NEW_REDPACKET with
 * the room's waiting packets and GRAB_REDPACKET with each grab go to the room); the roulette (bets
 * from the players' coins make the pot; once a second player joins, the round starts after the join
 * time, each round knocks out one player drawn against the bets, the last one takes the pot less the
 * rebates; the SUPER_WINNER_* pushes go to the room); the rocket (the coins' worth of the gifts sent
 * in a room fill its energy for the day, each level's threshold launches it, rewarding the level's
 * top senders and the sender who launched it; the URI_ROOM_ROCKET_* pushes go to the room); and the
 * room's lucky number settings.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class GameApi {

    /** Server codes of the app's ServerCode the games answer with. */
    static final int UN_CONFIG = 528, NO_IN_BETTING_TIME = 560, GAME_PEOPLE_LIMIT = 561, BETTING_IS_WEED_OUT = 562,
            RED_PACKET_GRAB_UNABLE = 910, RED_PACKET_GRAB_COMPLETE = 911, RED_PACKET_HAS_GRABBED = 912;

    /** RouletteResultNotifyType: a player knocked out, the winner. */
    private static final int WEED_OUT = 1, WIN = 2;

    /** GlobalConfigType.GLOBAL_ROOM_LUCKY_NUMBER. */
    private static final int LUCKY_NUMBER_CONFIG = 43;

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Runs the roulette's rounds when their time comes. */
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "server-roulette");
        t.setDaemon(true);
        return t;
    });

    /** What the games keep in ServerState. */
    static final class Games {
        long nextRedPacketId = 1;
        /** By id, in sending order. */
        Map<String, RedPacket> redPackets = new LinkedHashMap<>();
        /** Each room's roulette round, by room id. */
        Map<Long, Roulette> roulettes = new LinkedHashMap<>();
        /** Each room's rocket of the day, by room id. */
        Map<Long, Rocket> rockets = new LinkedHashMap<>();
        /** The rocket rewards given, newest last. */
        List<RocketReward> rocketRewards = new ArrayList<>();
    }

    static final class RedPacket {
        String id = "";
        long roomId;
        long sender;
        long coinValue;
        long ts;
        /** The shares still to grab, in grabbing order. */
        List<Long> shares = new ArrayList<>();
        List<Grab> grabs = new ArrayList<>();
        /** Coins given back to the sender when the packet expired unfinished. */
        long refund;
    }

    static final class Grab {
        long uid;
        long coins;
        long ts;
    }

    static final class Roulette {
        /** Tells the timers of an earlier round apart. */
        long round;
        List<Player> players = new ArrayList<>();
        long pot;
        boolean inProgress;
        /** When the next step comes (the join time's end, the next knock-out), 0 for none. */
        long nextAt;
    }

    static final class Player {
        long uid;
        long coins;
        boolean loser;
    }

    static final class Rocket {
        /** The UTC day (yyyy-MM-dd) of this energy. */
        String day = "";
        long coins;
        /** The highest level launched today, 0 for none. */
        int launched;
        /** Coins each sender gave toward each level, by level and uid. */
        Map<Integer, Map<Long, Long>> senders = new LinkedHashMap<>();
        /** Who launched each level. */
        Map<Integer, Long> launchers = new LinkedHashMap<>();
    }

    static final class RocketReward {
        long uid;
        long roomId;
        int level;
        /** 1..3 for the top senders, 999 for the one who launched it. */
        int rank;
        long coins;
        long ts;
    }

    private final AppServer server;
    private final JsonObject config;

    private GameApi(AppServer server) {
        this.server = server;
        this.config = JsonParser.parseReader(AppServer.dataFile("games.json")).getAsJsonObject();
    }

    static void register(AppServer server) {
        GameApi api = new GameApi(server);
        api.registerAll();
        api.resumeRoulettes();
    }

    /** The rounds kept in the state take their next step when it is due: their timers ended with the last server. */
    private void resumeRoulettes() {
        synchronized (server.state) {
            for (Map.Entry<Long, Roulette> e : games().roulettes.entrySet()) {
                Roulette r = e.getValue();
                if (r.nextAt != 0) schedule(e.getKey(), r.round, Math.max(0, (r.nextAt - System.currentTimeMillis() + 999) / 1000));
            }
        }
    }

    private Games games() {
        return server.state.games;
    }

    private void registerAll() {
        server.http("game/showConfig", req -> {
            req.me();
            List<Integer> shown = new ArrayList<>();
            for (JsonElement e : config.getAsJsonArray("shownGames")) shown.add(e.getAsInt());
            JsonObject res = new JsonObject();
            if (req.body.has("configTypes")) {
                for (JsonElement e : req.body.getAsJsonArray("configTypes")) {
                    JsonObject game = new JsonObject();
                    game.addProperty("show", shown.contains(e.getAsInt()));
                    if (e.getAsInt() == 48) game.addProperty("matchChance", MessageApi.chancesLeft(server.state, req.me()));
                    res.add(e.getAsString(), game);
                }
            }
            return res;
        });

        server.http("user/getRegionConfig", req -> {
            ServerState.Account me = req.me();
            JsonObject res = config.getAsJsonObject("region").deepCopy();
            res.addProperty("level", me.user.has("level") ? me.user.get("level").getAsInt() : 0);
            res.add("redPacketCoinOptions", config.getAsJsonObject("redPacket").get("coinOptions"));
            return res;
        });

        server.http("game/updateLuckyNumber", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = room(req.num("roomId"));
            if (room.owner != me.uid && !room.admins.contains(me.uid)) throw new AppServer.Refusal(502, "Only the owner or an admin can do this");
            JsonObject value = new JsonObject();
            value.addProperty("enableMax", req.body.has("enableMax") && req.body.get("enableMax").getAsBoolean());
            value.addProperty("maxValue", intOf(req.body, "maxValue"));
            value.addProperty("price", intOf(req.body, "price"));
            value.addProperty("rangeEnd", intOf(req.body, "rangeEnd"));
            value.addProperty("rangeStart", intOf(req.body, "rangeStart"));
            List<String> values = new ArrayList<>();
            values.add(value.toString());
            room.configs.put(LUCKY_NUMBER_CONFIG, values);
            JsonObject notify = new JsonObject();
            notify.addProperty("roomId", room.roomId);
            notify.addProperty("configType", LUCKY_NUMBER_CONFIG);
            notify.addProperty("configValue", value.toString());
            server.pushToRoom(room, "URI_ROOM_CONFIG_CHANGE_NOTIFY", notify, 0);
            return null;
        });

        registerRedPackets();
        registerRoulette();
        registerRocket();
    }

    // Red packets

    private void registerRedPackets() {
        server.http("redPacket/send", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = memberRoom(req, me);
            long coinValue = req.num("coinValue");
            int grabNum = (int) req.num("grabNum");
            JsonObject rules = config.getAsJsonObject("redPacket");
            if (!contains(rules.getAsJsonArray("coinOptions"), coinValue) || !contains(rules.getAsJsonArray("peopleNumOptions"), grabNum)) {
                throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No such red packet");
            }
            me.spend(coinValue);
            WalletApi.notifyCurrency(server, me);
            RedPacket packet = new RedPacket();
            packet.id = "rp" + games().nextRedPacketId++;
            packet.roomId = room.roomId;
            packet.sender = me.uid;
            packet.coinValue = coinValue;
            packet.ts = System.currentTimeMillis();
            packet.shares = split(coinValue, grabNum);
            games().redPackets.put(packet.id, packet);
            pushQueue(room);
            JsonObject res = new JsonObject();
            res.addProperty("redPacketId", packet.id);
            return res;
        });

        server.http("redPacket/grab", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = memberRoom(req, me);
            RedPacket packet = games().redPackets.get(req.str("redPacketId"));
            if (packet == null || packet.roomId != room.roomId || expire(packet)) throw new AppServer.Refusal(RED_PACKET_GRAB_UNABLE, "This red packet cannot be grabbed");
            for (Grab g : packet.grabs) if (g.uid == me.uid) throw new AppServer.Refusal(RED_PACKET_HAS_GRABBED, "You have grabbed this red packet");
            if (packet.shares.isEmpty()) throw new AppServer.Refusal(RED_PACKET_GRAB_COMPLETE, "All grabbed");
            Grab grab = new Grab();
            grab.uid = me.uid;
            grab.coins = packet.shares.remove(0);
            grab.ts = System.currentTimeMillis();
            packet.grabs.add(grab);
            me.coins += grab.coins;
            WalletApi.notifyCurrency(server, me);
            JsonObject record = grabRecord(packet, grab);
            JsonObject notify = new JsonObject();
            notify.addProperty("seqId", grab.ts);
            notify.addProperty("roomId", room.roomId);
            notify.add("newRecord", record);
            notify.add("graberUserInfo", roomUserInfo(me));
            notify.add("packetSenderUserInfo", roomUserInfo(server.state.accounts.get(packet.sender)));
            server.pushToRoom(room, "GRAB_REDPACKET", notify, 0);
            if (packet.shares.isEmpty()) pushQueue(room);
            JsonObject res = new JsonObject();
            res.add("record", record);
            return res;
        });

        server.http("redPacket/detail", req -> {
            ServerState.Account me = req.me();
            RedPacket packet = games().redPackets.get(req.str("redPacketId"));
            if (packet == null || packet.roomId != req.num("roomId")) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No such red packet");
            expire(packet);
            JsonArray records = new JsonArray();
            for (Grab g : packet.grabs) records.add(grabRecord(packet, g));
            JsonObject res = new JsonObject();
            res.add("info", packetInfo(packet, me.uid));
            res.add("records", records);
            return res;
        });

        server.http("redPacket/history", req -> {
            req.me();
            long roomId = req.num("roomId");
            int page = Math.max(1, (int) req.num("page"));
            int pageSize = Math.max(1, (int) req.num("pageSize"));
            List<RedPacket> sent = new ArrayList<>();
            for (RedPacket p : games().redPackets.values()) if (p.roomId == roomId) sent.add(p);
            Collections.reverse(sent);
            JsonArray records = new JsonArray();
            for (int i = (page - 1) * pageSize; i < Math.min(sent.size(), page * pageSize); i++) {
                RedPacket p = sent.get(i);
                expire(p);
                ServerState.Account sender = server.state.accounts.get(p.sender);
                JsonObject r = new JsonObject();
                r.addProperty("redPacketId", p.id);
                r.addProperty("sender", p.sender);
                r.addProperty("senderNick", name(sender));
                r.addProperty("senderUrlImg", str(sender.user, "url"));
                r.addProperty("senderDynamicUrl", str(sender.user, "avatarDynamicUrl"));
                r.addProperty("sendTs", p.ts);
                r.addProperty("refundCoin", p.refund);
                r.addProperty("roomId", p.roomId);
                records.add(r);
            }
            JsonObject res = new JsonObject();
            res.add("records", records);
            return res;
        });

        server.http("redPacket/queue", req -> {
            ServerState.Account me = req.me();
            JsonObject res = new JsonObject();
            res.add("packets", queue(req.num("roomId"), me.uid));
            return res;
        });
    }

    /**
     * Splits [coins] into [count] shares of at least one coin each, at random: the cuts are
     * [count] - 1 different points drawn among the coins.
     */
    static List<Long> split(long coins, int count) throws AppServer.Refusal {
        if (count <= 0 || coins < count) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Too few coins for so many shares");
        TreeSet<Long> cuts = new TreeSet<>();
        while (cuts.size() < count - 1) cuts.add(1 + (long) (RANDOM.nextDouble() * (coins - 1)));
        List<Long> shares = new ArrayList<>();
        long last = 0;
        for (long cut : cuts) {
            shares.add(cut - last);
            last = cut;
        }
        shares.add(coins - last);
        return shares;
    }

    /** Gives an unfinished packet's coins back to its sender once it is older than the expiry; true when expired. */
    private boolean expire(RedPacket packet) {
        long expireMs = config.getAsJsonObject("redPacket").get("expireSeconds").getAsLong() * 1000;
        if (System.currentTimeMillis() - packet.ts < expireMs) return false;
        if (!packet.shares.isEmpty()) {
            for (long s : packet.shares) packet.refund += s;
            packet.shares.clear();
            ServerState.Account sender = server.state.accounts.get(packet.sender);
            if (sender != null) {
                sender.coins += packet.refund;
                WalletApi.notifyCurrency(server, sender);
            }
        }
        return true;
    }

    /** The room's packets still to grab, oldest first, as [uid] sees them. */
    private JsonArray queue(long roomId, long uid) {
        JsonArray out = new JsonArray();
        for (RedPacket p : games().redPackets.values()) {
            if (p.roomId == roomId && !expire(p) && !p.shares.isEmpty()) out.add(packetInfo(p, uid));
        }
        return out;
    }

    /** Sends each member of [room] the room's waiting packets. */
    private void pushQueue(ServerState.Room room) {
        for (long uid : room.members) {
            JsonObject notify = new JsonObject();
            notify.addProperty("seqId", System.nanoTime());
            notify.addProperty("roomID", room.roomId);
            notify.add("redPackets", queue(room.roomId, uid));
            for (AppServer.Session s : server.sessionsOf(uid)) s.push("NEW_REDPACKET", notify);
        }
    }

    private JsonObject packetInfo(RedPacket p, long uid) {
        ServerState.Account sender = server.state.accounts.get(p.sender);
        long grabbed = 0;
        boolean mine = false;
        for (Grab g : p.grabs) {
            grabbed += g.coins;
            mine |= g.uid == uid;
        }
        JsonObject info = new JsonObject();
        info.addProperty("redPacketId", p.id);
        info.addProperty("sender", p.sender);
        info.addProperty("maxGrabNum", p.grabs.size() + p.shares.size());
        info.addProperty("grabedNum", p.grabs.size());
        info.addProperty("coinValue", p.coinValue);
        info.addProperty("coinGrabedValue", grabbed);
        info.addProperty("redPacketTime", p.ts);
        info.addProperty("senderNick", name(sender));
        info.addProperty("senderUrlImg", str(sender.user, "url"));
        info.addProperty("senderDynamicUrl", str(sender.user, "avatarDynamicUrl"));
        info.addProperty("isMeOpen", mine);
        return info;
    }

    /** A grab as the app's RedPacketGrabRecord; the best grab is known once the packet is empty. */
    private JsonObject grabRecord(RedPacket p, Grab g) {
        ServerState.Account a = server.state.accounts.get(g.uid);
        long best = 0;
        for (Grab other : p.grabs) best = Math.max(best, other.coins);
        JsonObject r = new JsonObject();
        r.addProperty("redPacketId", p.id);
        r.addProperty("grabId", p.id + "-" + g.uid);
        r.addProperty("grabUid", g.uid);
        r.addProperty("grabCoin", String.valueOf(g.coins));
        r.addProperty("grabTime", g.ts);
        r.addProperty("bestGrab", p.shares.isEmpty() && g.coins == best);
        r.addProperty("redPacketSender", p.sender);
        r.addProperty("grabUserUrl", str(a.user, "url"));
        r.addProperty("grabUserDynamicUrl", str(a.user, "avatarDynamicUrl"));
        r.addProperty("grabUserNick", name(a));
        return r;
    }

    // Roulette

    private JsonObject rouletteConfig() {
        return config.getAsJsonObject("roulette");
    }

    private void registerRoulette() {
        server.http("superWinner/gameInfo", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = room(req.num("roomId"));
            Roulette r = games().roulettes.computeIfAbsent(room.roomId, k -> new Roulette());
            JsonObject c = rouletteConfig();
            JsonObject configInfo = new JsonObject();
            configInfo.addProperty("limitNum", c.get("limitNum").getAsInt());
            configInfo.addProperty("officialRebate", c.get("officialRebate").getAsFloat());
            configInfo.addProperty("ownerRebate", c.get("ownerRebate").getAsFloat());
            JsonArray players = new JsonArray();
            for (Player p : r.players) players.add(player(p));
            Player mine = find(r, me.uid);
            JsonObject info = new JsonObject();
            info.addProperty("allowedBet", !r.inProgress || (mine != null && !mine.loser));
            info.addProperty("bonusPool", r.pot);
            info.add("configInfo", configInfo);
            info.addProperty("inProgress", r.inProgress);
            info.addProperty("leftTime", r.nextAt == 0 ? 0 : Math.max(0, (r.nextAt - System.currentTimeMillis() + 999) / 1000));
            info.addProperty("playerCount", r.players.size());
            info.add("playerInfoList", players);
            info.addProperty("uid", me.uid);
            info.addProperty("winRate", mine == null || r.pot == 0 ? 0 : mine.coins * 100 / r.pot);
            info.addProperty("isShow", true);
            return info;
        });

        server.http("superWinner/playerInfo", req -> {
            ServerState.Account me = req.me();
            Roulette r = games().roulettes.get(room(req.num("roomId")).roomId);
            Player p = r == null ? null : find(r, me.uid);
            if (p == null) {
                p = new Player();
                p.uid = me.uid;
            }
            return player(p);
        });

        server.http("superWinner/bet", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = room(req.num("roomid"));
            if (!room.members.contains(me.uid)) throw new AppServer.Refusal(RoomApi.NOT_IN_ROOM, "You are not in this room");
            long amount = req.num("betAmount");
            if (!contains(rouletteConfig().getAsJsonArray("betOptions"), amount)) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No such bet");
            Roulette r = games().roulettes.computeIfAbsent(room.roomId, k -> new Roulette());
            Player p = find(r, me.uid);
            if (p != null && p.loser) throw new AppServer.Refusal(BETTING_IS_WEED_OUT, "You are out of this round");
            if (p == null && r.inProgress) throw new AppServer.Refusal(NO_IN_BETTING_TIME, "The round has started");
            if (p == null && r.players.size() >= rouletteConfig().get("limitNum").getAsInt()) throw new AppServer.Refusal(GAME_PEOPLE_LIMIT, "The round is full");
            me.spend(amount);
            WalletApi.notifyCurrency(server, me);
            boolean isNew = p == null;
            if (isNew) {
                p = new Player();
                p.uid = me.uid;
                r.players.add(p);
            }
            p.coins += amount;
            r.pot += amount;
            JsonObject notify = new JsonObject();
            notify.addProperty("seqId", System.nanoTime());
            notify.addProperty("uid", me.uid);
            notify.addProperty("avatar", str(me.user, "url"));
            notify.addProperty("avatarDynamicUrl", str(me.user, "avatarDynamicUrl"));
            notify.addProperty("name", name(me));
            notify.addProperty("coins", amount);
            notify.addProperty("roomid", room.roomId);
            notify.addProperty("isNew", isNew);
            server.pushToRoom(room, "SUPER_WINNER_BET_NOTIFY", notify, 0);
            if (isNew && r.players.size() == 1) {
                r.round++;
                schedule(room.roomId, r.round, rouletteConfig().get("cancelSeconds").getAsLong());
            } else if (isNew && r.players.size() == 2) {
                r.round++;
                schedule(room.roomId, r.round, rouletteConfig().get("joinSeconds").getAsLong());
            }
            return true;
        });
    }

    /** Runs the next step of the room's round [round] after [seconds]. */
    private void schedule(long roomId, long round, long seconds) {
        Roulette r = games().roulettes.get(roomId);
        r.nextAt = System.currentTimeMillis() + seconds * 1000;
        TIMER.schedule(() -> {
            synchronized (server.state) {
                Roulette now = games().roulettes.get(roomId);
                ServerState.Room room = server.state.rooms.get(roomId);
                if (now == null || now.round != round || room == null) return;
                step(room, now);
            }
        }, seconds, TimeUnit.SECONDS);
    }

    /**
     * The round's next step: a lone player's bet is given back; otherwise one player is knocked
     * out, drawn against the bets, and when two are left the winner is drawn by the bets and takes
     * the pot less the rebates.
     */
    private void step(ServerState.Room room, Roulette r) {
        List<Player> alive = new ArrayList<>();
        for (Player p : r.players) if (!p.loser) alive.add(p);
        if (!r.inProgress && alive.size() < 2) {
            for (Player p : alive) {
                server.state.accounts.get(p.uid).coins += p.coins;
                WalletApi.notifyCurrency(server, server.state.accounts.get(p.uid));
                JsonObject refund = new JsonObject();
                refund.addProperty("seqId", System.nanoTime());
                refund.addProperty("roomid", room.roomId);
                refund.addProperty("coins", p.coins);
                refund.addProperty("uid", p.uid);
                for (AppServer.Session s : server.sessionsOf(p.uid)) s.push("SUPER_WINNER_REFUND_NOTIFY", refund);
            }
            JsonObject cancel = new JsonObject();
            cancel.addProperty("seqId", System.nanoTime());
            cancel.addProperty("roomid", room.roomId);
            games().roulettes.put(room.roomId, next(r));
            server.pushToRoom(room, "SUPER_WINNER_CANCEL_NOTIFY", cancel, 0);
            return;
        }
        r.inProgress = true;
        if (alive.size() > 2) {
            Player out = drawLoser(alive);
            out.loser = true;
            server.pushToRoom(room, "SUPER_WINNER_RESULT_NOTIFY", result(WEED_OUT, out.uid, out.coins), 0);
            schedule(room.roomId, r.round, rouletteConfig().get("roundSeconds").getAsLong());
            return;
        }
        Player winner = drawWinner(alive);
        for (Player p : alive) p.loser = p != winner;
        long prize = prize(r.pot, rouletteConfig().get("officialRebate").getAsDouble(), rouletteConfig().get("ownerRebate").getAsDouble());
        server.state.accounts.get(winner.uid).coins += prize;
        WalletApi.notifyCurrency(server, server.state.accounts.get(winner.uid));
        long ownerShare = (long) Math.floor(r.pot * rouletteConfig().get("ownerRebate").getAsDouble());
        ServerState.Account owner = server.state.accounts.get(room.owner);
        if (owner != null && ownerShare > 0) {
            owner.coins += ownerShare;
            WalletApi.notifyCurrency(server, owner);
            JsonObject rebate = new JsonObject();
            rebate.addProperty("seqId", System.nanoTime());
            rebate.addProperty("uid", owner.uid);
            rebate.addProperty("coins", ownerShare);
            for (AppServer.Session s : server.sessionsOf(owner.uid)) s.push("SUPER_WINNER_ROOM_OWNER_NOTIFY", rebate);
        }
        games().roulettes.put(room.roomId, next(r));
        server.pushToRoom(room, "SUPER_WINNER_RESULT_NOTIFY", result(WIN, winner.uid, prize), 0);
    }

    /** A new round after [r], whose timers then no longer count. */
    private static Roulette next(Roulette r) {
        Roulette fresh = new Roulette();
        fresh.round = r.round + 1;
        return fresh;
    }

    /** The winner's coins: the pot less the official's and the owner's rebates, rounded down. */
    static long prize(long pot, double officialRebate, double ownerRebate) {
        return (long) Math.floor(pot * (1 - officialRebate - ownerRebate));
    }

    /** Draws the winner among [alive], each with odds of its bet against theirs. */
    static Player drawWinner(List<Player> alive) {
        long total = 0;
        for (Player p : alive) total += p.coins;
        long ticket = (long) (RANDOM.nextDouble() * total);
        for (Player p : alive) {
            if (ticket < p.coins) return p;
            ticket -= p.coins;
        }
        return alive.get(alive.size() - 1);
    }

    /** Draws who is knocked out among [alive], each with odds of the others' bets against its own. */
    static Player drawLoser(List<Player> alive) {
        long total = 0;
        for (Player p : alive) total += p.coins;
        long weights = total * (alive.size() - 1);
        long ticket = (long) (RANDOM.nextDouble() * weights);
        for (Player p : alive) {
            long w = total - p.coins;
            if (ticket < w) return p;
            ticket -= w;
        }
        return alive.get(alive.size() - 1);
    }

    private JsonObject result(int type, long uid, long coins) {
        ServerState.Account a = server.state.accounts.get(uid);
        JsonObject o = new JsonObject();
        o.addProperty("seqId", System.nanoTime());
        o.addProperty("type", type);
        o.addProperty("uid", uid);
        o.addProperty("avatar", str(a.user, "url"));
        o.addProperty("name", name(a));
        o.addProperty("coins", coins);
        return o;
    }

    private JsonObject player(Player p) {
        ServerState.Account a = server.state.accounts.get(p.uid);
        JsonObject o = new JsonObject();
        o.addProperty("avatar", str(a.user, "url"));
        o.addProperty("avatarDynamicUrl", str(a.user, "avatarDynamicUrl"));
        o.addProperty("coins", p.coins);
        o.addProperty("isLoser", p.loser);
        o.addProperty("name", name(a));
        o.addProperty("uid", p.uid);
        return o;
    }

    private static Player find(Roulette r, long uid) {
        for (Player p : r.players) if (p.uid == uid) return p;
        return null;
    }

    // Rocket

    private JsonObject rocketConfig() {
        return config.getAsJsonObject("rocket");
    }

    private void registerRocket() {
        server.giftListeners.add((room, from, to, gift, count, coinsEach) -> {
            if (room != null) addEnergy(room, from, coinsEach * to.size());
        });

        server.http("rocket/info", req -> {
            req.me();
            ServerState.Room room = room(req.num("roomId"));
            Rocket rocket = rocket(room.roomId);
            JsonObject info = new JsonObject();
            info.addProperty("level", Math.min(rocket.launched + 1, levels().size()));
            info.addProperty("roomCoins", rocket.coins);
            JsonArray configs = new JsonArray();
            JsonArray tabs = new JsonArray();
            if (req.num("needLevelConfigs") == 1) {
                for (JsonElement l : levels()) configs.add(l);
                for (JsonElement l : levels()) tabs.add(tab(l.getAsJsonObject().get("level").getAsInt()));
            }
            info.add("levelConfigs", configs);
            info.add("tabs", tabs);
            // The room's rocket is open while a level is left to launch.
            info.addProperty("claimable", rocket.launched < levels().size());
            return info;
        });

        server.http("rocket/topUser", req -> {
            req.me();
            ServerState.Room room = room(req.num("roomId"));
            JsonArray out = new JsonArray();
            int rank = 1;
            for (Map.Entry<Long, Long> e : top(rocket(room.roomId), (int) req.num("level"))) {
                ServerState.Account a = server.state.accounts.get(e.getKey());
                JsonObject u = new JsonObject();
                u.addProperty("rank", rank++);
                u.addProperty("coins", e.getValue());
                u.addProperty("uid", a.uid);
                u.addProperty("name", name(a));
                u.addProperty("avatar", str(a.user, "url"));
                u.addProperty("avatarDynamicUrl", str(a.user, "avatarDynamicUrl"));
                out.add(u);
            }
            return out;
        });

        server.http("rocket/levelReward", req -> {
            req.me();
            ServerState.Room room = room(req.num("roomId"));
            int level = (int) req.num("level");
            String today = today();
            JsonArray rankInfo = new JsonArray();
            for (RocketReward r : games().rocketRewards) {
                if (r.roomId != room.roomId || r.level != level || !today.equals(day(r.ts))) continue;
                JsonObject info = new JsonObject();
                info.addProperty("coins", r.coins);
                info.addProperty("packageId", level);
                info.addProperty("rank", r.rank);
                JsonArray rewards = new JsonArray();
                rewards.add(coinReward(r.coins, r.rank));
                info.add("rewards", rewards);
                info.addProperty("uid", r.uid);
                rankInfo.add(info);
            }
            JsonObject res = new JsonObject();
            res.addProperty("level", level);
            res.add("rankInfo", rankInfo);
            res.addProperty("roomid", room.roomId);
            return res;
        });

        server.http("rocket/rewardRecord", req -> {
            ServerState.Account me = req.me();
            int page = Math.max(1, (int) req.num("pageNum"));
            int pageSize = Math.max(1, (int) req.num("pageSize"));
            List<RocketReward> mine = new ArrayList<>();
            for (RocketReward r : games().rocketRewards) if (r.uid == me.uid) mine.add(r);
            Collections.reverse(mine);
            JsonArray records = new JsonArray();
            for (int i = (page - 1) * pageSize; i < Math.min(mine.size(), page * pageSize); i++) {
                RocketReward r = mine.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("createTime", r.ts);
                o.addProperty("roomid", r.roomId);
                o.addProperty("rank", r.rank);
                JsonArray rewards = new JsonArray();
                rewards.add(coinReward(r.coins, r.rank));
                o.add("rewards", rewards);
                records.add(o);
            }
            JsonObject res = new JsonObject();
            res.addProperty("page", page);
            res.add("records", records);
            return res;
        });
    }

    private JsonArray levels() {
        return rocketConfig().getAsJsonArray("levels");
    }

    /** The room's rocket of today (a new day starts from empty). */
    private Rocket rocket(long roomId) {
        Rocket rocket = games().rockets.get(roomId);
        if (rocket == null || !rocket.day.equals(today())) {
            rocket = new Rocket();
            rocket.day = today();
            games().rockets.put(roomId, rocket);
        }
        return rocket;
    }

    /** The level whose threshold [coins] has not reached yet, past the last one the last. */
    static int levelOf(long coins, long[] thresholds) {
        for (int i = 0; i < thresholds.length; i++) if (coins < thresholds[i]) return i + 1;
        return thresholds.length;
    }

    /**
     * Adds a gift's worth to the room's rocket: the new energy goes to every member, and each level
     * whose threshold it passes is launched, rewarding its top senders and the sender who launched it.
     */
    private void addEnergy(ServerState.Room room, ServerState.Account from, long coins) {
        Rocket rocket = rocket(room.roomId);
        JsonArray levels = levels();
        long[] thresholds = new long[levels.size()];
        for (int i = 0; i < thresholds.length; i++) thresholds[i] = levels.get(i).getAsJsonObject().get("coins").getAsLong();
        if (rocket.launched >= thresholds.length) return;
        int level = levelOf(rocket.coins, thresholds);
        rocket.coins += coins;
        rocket.senders.computeIfAbsent(level, k -> new LinkedHashMap<>()).merge(from.uid, coins, Long::sum);
        JsonObject add = new JsonObject();
        add.addProperty("roomId", room.roomId);
        add.addProperty("coins", rocket.coins);
        server.pushToRoom(room, "URI_ROOM_ROCKET_ADD_COINS_NOTIFY", add, 0);
        while (rocket.launched < thresholds.length && rocket.coins >= thresholds[rocket.launched]) {
            int launched = ++rocket.launched;
            rocket.launchers.put(launched, from.uid);
            JsonArray rewarded = reward(room, rocket, launched, from.uid);
            JsonObject upgrade = new JsonObject();
            upgrade.addProperty("roomId", room.roomId);
            upgrade.addProperty("level", launched);
            upgrade.addProperty("launchId", room.roomId + "-" + rocket.day + "-" + launched);
            upgrade.add("userIds", rewarded);
            upgrade.add("records", new JsonArray());
            server.pushToRoom(room, "URI_ROOM_ROCKET_UPGRADE_NOTIFY", upgrade, 0);
            JsonObject reward = new JsonObject();
            reward.addProperty("roomid", room.roomId);
            reward.addProperty("level", launched);
            server.pushToRoom(room, "URI_ROOM_ROCKET_REWARD_NOTIFY", reward, 0);
            HeadlineApi.rocketLaunched(server, room, launched);
        }
    }

    /** Gives the level's rewards in coins; answers the rewarded uids. */
    private JsonArray reward(ServerState.Room room, Rocket rocket, int level, long launcher) {
        JsonArray uids = new JsonArray();
        JsonArray rankCoins = rocketConfig().getAsJsonObject("rankCoins").getAsJsonArray(String.valueOf(level));
        int rank = 1;
        for (Map.Entry<Long, Long> e : top(rocket, level)) {
            if (rank > rankCoins.size()) break;
            give(room, e.getKey(), level, rank, rankCoins.get(rank - 1).getAsLong());
            uids.add(e.getKey());
            rank++;
        }
        give(room, launcher, level, 999, rocketConfig().getAsJsonObject("triggerCoins").get(String.valueOf(level)).getAsLong());
        if (!uids.contains(new com.google.gson.JsonPrimitive(launcher))) uids.add(launcher);
        return uids;
    }

    private void give(ServerState.Room room, long uid, int level, int rank, long coins) {
        ServerState.Account a = server.state.accounts.get(uid);
        if (a == null) return;
        a.coins += coins;
        WalletApi.notifyCurrency(server, a);
        RocketReward r = new RocketReward();
        r.uid = uid;
        r.roomId = room.roomId;
        r.level = level;
        r.rank = rank;
        r.coins = coins;
        r.ts = System.currentTimeMillis();
        games().rocketRewards.add(r);
    }

    /** The level's senders, most coins first. */
    private static List<Map.Entry<Long, Long>> top(Rocket rocket, int level) {
        List<Map.Entry<Long, Long>> list = new ArrayList<>(rocket.senders.getOrDefault(level, new LinkedHashMap<>()).entrySet());
        list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return list;
    }

    /** A level's reward tab: its top three ranks' and the launcher's coins, and for the last level the room's items. */
    private JsonObject tab(int level) {
        JsonObject tab = new JsonObject();
        tab.addProperty("level", level);
        tab.add("items", level == levels().size() ? rocketConfig().getAsJsonArray("roomItems") : new JsonArray());
        JsonArray entries = new JsonArray();
        JsonArray rankCoins = rocketConfig().getAsJsonObject("rankCoins").getAsJsonArray(String.valueOf(level));
        for (int rank = 1; rank <= rankCoins.size(); rank++) entries.add(entry(rank, rankCoins.get(rank - 1).getAsLong()));
        entries.add(entry(999, rocketConfig().getAsJsonObject("triggerCoins").get(String.valueOf(level)).getAsLong()));
        tab.add("entries", entries);
        return tab;
    }

    private static JsonObject entry(int tabIndex, long coins) {
        JsonObject e = new JsonObject();
        e.addProperty("tabIndex", tabIndex);
        JsonArray rewards = new JsonArray();
        rewards.add(coinReward(coins, tabIndex));
        e.add("rewards", rewards);
        return e;
    }

    /** Coins as the app's RewardInfo (ProductTypeConstant.COIN). */
    private static JsonObject coinReward(long coins, int id) {
        JsonObject r = new JsonObject();
        r.addProperty("rewardResourceType", 0);
        r.addProperty("rewardResourceName", "Coins");
        r.addProperty("rewardResourceUrl", "");
        r.addProperty("rewardNum", coins);
        r.addProperty("rewardDuration", 0);
        r.addProperty("id", id);
        r.addProperty("description", coins + " coins");
        return r;
    }

    // Shared

    private ServerState.Room room(long roomId) throws AppServer.Refusal {
        ServerState.Room room = server.state.rooms.get(roomId);
        if (room == null) throw new AppServer.Refusal(RoomApi.INVALID_ROOM_ID, "No such room");
        return room;
    }

    private ServerState.Room memberRoom(AppServer.Req req, ServerState.Account me) throws AppServer.Refusal {
        ServerState.Room room = room(req.num("roomId"));
        if (!room.members.contains(me.uid)) throw new AppServer.Refusal(RoomApi.NOT_IN_ROOM, "You are not in this room");
        return room;
    }

    private static JsonObject roomUserInfo(ServerState.Account a) {
        JsonObject o = new JsonObject();
        if (a != null) o.add("userInfo", a.user);
        o.add("configInfo", new JsonObject());
        return o;
    }

    private static boolean contains(JsonArray options, long value) {
        for (JsonElement e : options) if (e.getAsLong() == value) return true;
        return false;
    }

    private static int intOf(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String name(ServerState.Account a) {
        String name = str(a.user, "name");
        return name.isEmpty() ? "User" + a.uid : name;
    }

    private static String today() {
        return LocalDate.now(ZoneOffset.UTC).toString();
    }

    private static String day(long ts) {
        return java.time.Instant.ofEpochMilli(ts).atZone(ZoneOffset.UTC).toLocalDate().toString();
    }
}
