/*
 * Stand-in for the app's own server (see AppServer): the PKs of the voice rooms. The mic charm PK
 * of a room (the diamonds its seated users receive while it runs, pushed as MIC_CHARM_PKINFO), the
 * single PK between two users in their rooms (invite, accept or refuse, each side's gift value
 * pushed as URI_USER_PK_STATUS_NOTIFY, the winner and the records), the team PK of a room and the
 * room's game PK. Scores come from the gifts the gift send hands to GiftListener; a PK ends when its
 * time is up (a timer, or PkApi.timeUp as that moment), an invitation when nobody accepts in time.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Serves the room PK endpoints from the in-memory ServerState: each handler checks the caller and
 * room, changes the mic charm, single or team PK record, and pushes the new state to the users'
 * sessions. Gifts reach onGift through the server's gift listeners, which adds coinsEach to the
 * seated receivers and to the matching side of each running single PK. Ending is lazy: settle(now)
 * closes the PKs and invitations whose deadline has passed. Handlers call it before reading state,
 * timer tasks scheduled at each deadline call it while holding the state lock, and timeUp calls it
 * with Long.MAX_VALUE to end all of them at once.
 */
public final class PkApi {

    static final int NO_PERMISSION = 502;
    static final int INVALID_PARAM = 506;
    static final int NOT_IN_ROOM = 508;
    static final int NO_EXIST = 531;
    static final int GAME_PLAY_CONFLICT = 3001;
    static final int PK_ACCEPTED = 3071;
    static final int PK_OVER = 3072;
    static final int NOT_IN_MATCHING_CANT_CANCEL = 3074;
    static final int CANT_INVITE_PKING = 3075;

    /** SinglePKStatus values. */
    static final int MATCHING = 0, PKING = 1, OVER = 2, REJECTED = 3, CANCELED = 4;
    /** PKStatus values of a team PK. */
    static final int TEAM_IN_PROGRESS = 1, TEAM_END = 2;

    /** The PK settings: single PK durations, how long an invitation waits, the mic charm PK's limits. */
    private static final JsonObject CONFIG = JsonParser.parseReader(AppServer.dataFile("pk.json")).getAsJsonObject();

    private static final Map<AppServer, PkApi> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    private final AppServer server;
    private final ServerState state;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "pk-timer");
        t.setDaemon(true);
        return t;
    });

    private PkApi(AppServer server) {
        this.server = server;
        this.state = server.state;
    }

    static void register(AppServer server) {
        PkApi api = new PkApi(server);
        BY_SERVER.put(server, api);
        api.registerAll();
    }

    /** An account's configType2ConfigInfoMap: the 1v1 PK invitations it is shown (type 26) and its public screen switch (type 30, the room chat and its lucky-number entries), both on. */
    static JsonObject userConfigs(long uid) {
        JsonObject map = new JsonObject();
        for (Map.Entry<String, JsonElement> e : CONFIG.getAsJsonObject("userConfigs").entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("configType", Integer.parseInt(e.getKey()));
            c.addProperty("configValue", e.getValue().getAsString());
            c.addProperty("uid", uid);
            map.add(e.getKey(), c);
        }
        return map;
    }

    /** The moment every running PK's time is up and every waiting invitation's: each ends as its timer would end it. */
    public static void timeUp(AppServer server) {
        PkApi api = BY_SERVER.get(server);
        synchronized (api.state) {
            api.settle(Long.MAX_VALUE);
        }
    }

    private void registerAll() {
        server.giftListeners.add(this::onGift);

        // Mic charm PK.
        server.http("game/micCharmPk/start", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = room(req.num("roomId"));
            if (room.owner != me.uid && !room.admins.contains(me.uid)) throw new AppServer.Refusal(NO_PERMISSION, "Only the owner or an admin can do this");
            long duration = req.num("duration");
            if (duration < CONFIG.get("micCharmMinSeconds").getAsLong() || duration > CONFIG.get("micCharmMaxSeconds").getAsLong()) {
                throw new AppServer.Refusal(INVALID_PARAM, "Invalid PK time");
            }
            ServerState.MicCharmPk last = state.micCharmPks.get(room.roomId);
            if (last != null && last.running) throw new AppServer.Refusal(GAME_PLAY_CONFLICT, "A mic charm PK is already running");
            ServerState.MicCharmPk pk = new ServerState.MicCharmPk();
            pk.id = newId("mc");
            pk.roomId = room.roomId;
            pk.running = true;
            // The room's push versions go on rising from one PK to the next: the app drops a push older than the last it saw.
            if (last != null) pk.version = last.version;
            pk.endTs = System.currentTimeMillis() + duration * 1000;
            for (ServerState.Seat seat : room.seats.values()) if (seat.uid != 0) pk.diamonds.put(seat.uid, 0L);
            state.micCharmPks.put(room.roomId, pk);
            schedule(pk.endTs);
            return pushMicCharm(room, pk);
        });

        server.http("game/micCharmPk/close", req -> {
            ServerState.Account me = req.me();
            ServerState.MicCharmPk pk = null;
            for (ServerState.MicCharmPk p : state.micCharmPks.values()) if (p.id.equals(req.str("pkId"))) pk = p;
            if (pk == null) throw new AppServer.Refusal(NO_EXIST, "No such PK");
            ServerState.Room room = room(pk.roomId);
            if (room.owner != me.uid && !room.admins.contains(me.uid)) throw new AppServer.Refusal(NO_PERMISSION, "Only the owner or an admin can do this");
            if (pk.running) {
                pk.running = false;
                pk.endTs = System.currentTimeMillis();
            }
            return pushMicCharm(room, pk);
        });

        server.http("game/micCharmPk/info", req -> {
            req.me();
            ServerState.MicCharmPk pk = state.micCharmPks.get(room(req.num("roomId")).roomId);
            boolean running = !req.body.has("running") || req.body.get("running").getAsBoolean();
            if (pk == null || (running && !pk.running)) return null;
            return micCharmEvent(pk);
        });

        // The single PK invitation's search: the users with these short ids.
        server.http("user/getUsersInfoBySids", req -> {
            req.me();
            System.out.println("server: user/getUsersInfoBySids " + req.url.queryParameterValues("sids"));
            JsonArray list = new JsonArray();
            for (String v : req.url.queryParameterValues("sids")) {
                if (v == null) continue;
                for (String part : v.split(",")) {
                    if (part.trim().isEmpty()) continue;
                    long sid = Long.parseLong(part.trim());
                    for (ServerState.Account a : state.accounts.values()) {
                        if (!a.user.has("sid") || a.user.get("sid").getAsLong() != sid) continue;
                        JsonObject r = new JsonObject();
                        r.addProperty("uid", a.uid);
                        r.add("userInfo", a.user);
                        list.add(r);
                    }
                }
            }
            return list;
        });

        // Single PK.
        server.http("pk/singlePKStatus", req -> {
            req.me();
            JsonObject res = new JsonObject();
            res.addProperty("isShowEntry", true);
            res.add("times", CONFIG.get("singlePkSeconds"));
            res.addProperty("isGuided", false);
            return res;
        });

        server.http("pk/inviteSinglePK", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = roomOf(me.uid);
            if (room == null) throw new AppServer.Refusal(NOT_IN_ROOM, "You are not in a room");
            if (activePk(me.uid) != null) throw new AppServer.Refusal(CANT_INVITE_PKING, "You are already in a PK");
            long duration = req.num("pkDuration");
            boolean allowed = false;
            for (JsonElement t : CONFIG.getAsJsonArray("singlePkSeconds")) if (t.getAsLong() == duration) allowed = true;
            if (!allowed) throw new AppServer.Refusal(INVALID_PARAM, "Invalid PK time");
            Set<Long> invitees = new LinkedHashSet<>();
            if (req.body.has("inviters")) for (JsonElement e : req.body.getAsJsonArray("inviters")) invitees.add(e.getAsLong());
            invitees.remove(me.uid);
            if (invitees.isEmpty()) throw new AppServer.Refusal(INVALID_PARAM, "Nobody invited");
            for (long uid : invitees) UserApi.user(state, uid);
            ServerState.SinglePk pk = new ServerState.SinglePk();
            pk.id = newId("sp");
            pk.creator = me.uid;
            pk.creatorRoom = room.roomId;
            pk.invitees.addAll(invitees);
            pk.duration = duration;
            pk.status = MATCHING;
            pk.createdTs = System.currentTimeMillis();
            state.singlePks.put(pk.id, pk);
            JsonObject invite = new JsonObject();
            invite.addProperty("pkId", pk.id);
            invite.add("pkCreator", me.user);
            invite.addProperty("pkDuration", pk.duration);
            for (long uid : invitees) for (AppServer.Session s : server.sessionsOf(uid)) s.push("URI_USER_PK_INVITE_NOTIFY", invite);
            schedule(pk.createdTs + CONFIG.get("inviteWaitSeconds").getAsLong() * 1000);
            return singlePkInfo(pk);
        });

        server.http("pk/replySinglePK", req -> {
            ServerState.Account me = req.me();
            ServerState.SinglePk pk = singlePk(req.str("pkId"));
            settle(System.currentTimeMillis());
            if (!pk.invitees.contains(me.uid)) throw new AppServer.Refusal(NO_PERMISSION, "You were not invited to this PK");
            if (pk.status == PKING) throw new AppServer.Refusal(PK_ACCEPTED, "The PK was accepted by someone else");
            if (pk.status != MATCHING) throw new AppServer.Refusal(PK_OVER, "The PK is over");
            boolean accept = req.body.has("accept") && req.body.get("accept").getAsBoolean();
            if (accept) {
                ServerState.Room room = roomOf(me.uid);
                if (room == null) throw new AppServer.Refusal(NOT_IN_ROOM, "You are not in a room");
                if (activePk(me.uid) != null) throw new AppServer.Refusal(CANT_INVITE_PKING, "You are already in a PK");
                pk.acceptor = me.uid;
                pk.acceptorRoom = room.roomId;
                pk.status = PKING;
                pk.startTs = System.currentTimeMillis();
                schedule(pk.startTs + pk.duration * 1000);
            } else {
                pk.rejected.add(me.uid);
                if (pk.rejected.containsAll(pk.invitees)) pk.status = REJECTED;
            }
            pushSinglePk(pk);
            return singlePkInfo(pk);
        });

        server.http("pk/getSinglePK", req -> {
            req.me();
            settle(System.currentTimeMillis());
            return singlePkInfo(singlePk(req.str("pkId")));
        });

        server.http("pk/cancelSinglePK", req -> {
            ServerState.Account me = req.me();
            ServerState.SinglePk pk = singlePk(req.str("pkId"));
            settle(System.currentTimeMillis());
            if (pk.creator != me.uid) throw new AppServer.Refusal(NO_PERMISSION, "Only its creator can cancel a PK");
            if (pk.status != MATCHING) throw new AppServer.Refusal(NOT_IN_MATCHING_CANT_CANCEL, "The PK is no longer waiting");
            pk.status = CANCELED;
            pushSinglePk(pk);
            return null;
        });

        server.http("pk/roomSinglePK", req -> {
            req.me();
            settle(System.currentTimeMillis());
            long roomId = req.num("roomId");
            ServerState.SinglePk found = null;
            for (ServerState.SinglePk pk : state.singlePks.values()) {
                boolean inRoom = pk.creatorRoom == roomId || pk.acceptorRoom == roomId;
                if (inRoom && (pk.status == MATCHING || pk.status == PKING)) found = pk;
            }
            if (found == null) throw new AppServer.Refusal(NO_EXIST, "The room has no PK");
            return singlePkInfo(found);
        });

        server.http("pk/regionSinglePKRecords", req -> {
            req.me();
            settle(System.currentTimeMillis());
            List<String> ids = new ArrayList<>();
            for (ServerState.SinglePk pk : state.singlePks.values()) if (pk.status == PKING || pk.status == OVER) ids.add(0, pk.id);
            return ids.subList(0, Math.min(ids.size(), CONFIG.get("recordsShown").getAsInt()));
        });

        server.http("pk/singlePKList", req -> {
            ServerState.Account me = req.me();
            settle(System.currentTimeMillis());
            JsonArray list = new JsonArray();
            for (ServerState.SinglePk pk : state.singlePks.values()) {
                if ((pk.creator == me.uid || pk.acceptor == me.uid) && (pk.status == PKING || pk.status == OVER)) list.add(singlePkInfo(pk));
            }
            return list;
        });

        // Team PK.
        server.http("pk/team/info", req -> {
            req.me();
            settle(System.currentTimeMillis());
            ServerState.TeamPk pk = state.teamPks.get(req.num("roomId"));
            return pk == null || pk.status != TEAM_IN_PROGRESS ? null : teamPkInfo(pk);
        });

        server.http("pk/team/setup", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = room(req.num("roomId"));
            if (room.owner != me.uid && !room.admins.contains(me.uid)) throw new AppServer.Refusal(NO_PERMISSION, "Only the owner or an admin can do this");
            long duration = req.num("duration");
            boolean allowed = false;
            for (JsonElement t : CONFIG.getAsJsonArray("teamPkSeconds")) if (t.getAsLong() == duration) allowed = true;
            if (!allowed) throw new AppServer.Refusal(INVALID_PARAM, "Invalid PK time");
            settle(System.currentTimeMillis());
            ServerState.TeamPk last = state.teamPks.get(room.roomId);
            if (last != null && last.status == TEAM_IN_PROGRESS) throw new AppServer.Refusal(GAME_PLAY_CONFLICT, "A team PK is already running");
            ServerState.TeamPk pk = new ServerState.TeamPk();
            pk.gameId = newId("tp");
            pk.roomId = room.roomId;
            pk.status = TEAM_IN_PROGRESS;
            pk.startTs = System.currentTimeMillis();
            pk.endTs = pk.startTs + duration * 1000;
            state.teamPks.put(room.roomId, pk);
            schedule(pk.endTs);
            return teamPkInfo(pk);
        });

        server.http("pk/team/cancel", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = room(req.num("roomId"));
            if (room.owner != me.uid && !room.admins.contains(me.uid)) throw new AppServer.Refusal(NO_PERMISSION, "Only the owner or an admin can do this");
            ServerState.TeamPk pk = state.teamPks.get(room.roomId);
            if (pk == null || pk.status != TEAM_IN_PROGRESS) throw new AppServer.Refusal(NO_EXIST, "No team PK is running");
            pk.status = TEAM_END;
            pk.endTs = System.currentTimeMillis();
            return teamPkInfo(pk);
        });

        // Game PK: nothing in the app starts one (its create sheet is not in the tree), so a room has none.
        server.http("pk/game/info", req -> {
            req.me();
            room(req.num("roomId"));
            return null;
        });
    }

    /** Scores a gift: the mic charm PK and team PK of its room for seated receivers, the single PKs for their sides. */
    private void onGift(ServerState.Room room, ServerState.Account from, List<Long> to, JsonObject gift, int count, long coinsEach) {
        if (room == null) return;
        settle(System.currentTimeMillis());
        long value = coinsEach;
        ServerState.MicCharmPk mic = state.micCharmPks.get(room.roomId);
        if (mic != null && mic.running) {
            boolean changed = false;
            for (long uid : to) {
                if (!seated(room, uid)) continue;
                mic.diamonds.merge(uid, value, Long::sum);
                changed = true;
            }
            if (changed) pushMicCharm(room, mic);
        }
        ServerState.TeamPk team = state.teamPks.get(room.roomId);
        if (team != null && team.status == TEAM_IN_PROGRESS) {
            for (long uid : to) if (seated(room, uid)) team.received.merge(uid, value, Long::sum);
        }
        for (ServerState.SinglePk pk : state.singlePks.values()) {
            if (pk.status != PKING) continue;
            boolean changed = false;
            for (long uid : to) {
                if (uid == pk.creator && room.roomId == pk.creatorRoom) {
                    pk.creatorValue += value;
                    pk.creatorContributes.merge(from.uid, value, Long::sum);
                    changed = true;
                } else if (uid == pk.acceptor && room.roomId == pk.acceptorRoom) {
                    pk.acceptorValue += value;
                    pk.acceptorContributes.merge(from.uid, value, Long::sum);
                    changed = true;
                }
            }
            if (changed) pushSinglePk(pk);
        }
    }

    /** Ends what is due at [now]: PKs whose time is up, invitations nobody accepted in time. */
    private void settle(long now) {
        for (ServerState.MicCharmPk pk : state.micCharmPks.values()) {
            if (pk.running && pk.endTs <= now) {
                pk.running = false;
                ServerState.Room room = state.rooms.get(pk.roomId);
                if (room != null) pushMicCharm(room, pk);
            }
        }
        long wait = CONFIG.get("inviteWaitSeconds").getAsLong() * 1000;
        for (ServerState.SinglePk pk : state.singlePks.values()) {
            if (pk.status == MATCHING && pk.createdTs + wait <= now) {
                pk.status = REJECTED;
                pushSinglePk(pk);
            } else if (pk.status == PKING && pk.startTs + pk.duration * 1000 <= now) {
                pk.status = OVER;
                pk.winner = winner(pk.creator, pk.creatorValue, pk.acceptor, pk.acceptorValue);
                pushSinglePk(pk);
            }
        }
        for (ServerState.TeamPk pk : state.teamPks.values()) {
            if (pk.status == TEAM_IN_PROGRESS && pk.endTs <= now) pk.status = TEAM_END;
        }
    }

    /** The side with more gift value wins; equal values are a draw (null). */
    static Long winner(long creator, long creatorValue, long acceptor, long acceptorValue) {
        if (creatorValue == acceptorValue) return null;
        return creatorValue > acceptorValue ? creator : acceptor;
    }

    private void schedule(long atMillis) {
        timer.schedule(() -> {
            synchronized (state) {
                settle(System.currentTimeMillis());
            }
        }, Math.max(0, atMillis - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
    }

    private JsonObject pushMicCharm(ServerState.Room room, ServerState.MicCharmPk pk) {
        pk.version++;
        JsonObject event = micCharmEvent(pk);
        server.pushToRoom(room, "MIC_CHARM_PKINFO", event, 0);
        return event;
    }

    /** The app's CharmPKStateEvent. */
    private JsonObject micCharmEvent(ServerState.MicCharmPk pk) {
        JsonObject info = new JsonObject();
        info.addProperty("pkId", pk.id);
        info.addProperty("pkStatus", pk.running);
        JsonObject diamonds = new JsonObject();
        JsonObject users = new JsonObject();
        for (Map.Entry<Long, Long> e : pk.diamonds.entrySet()) {
            diamonds.addProperty(String.valueOf(e.getKey()), e.getValue());
            ServerState.Account a = state.accounts.get(e.getKey());
            if (a != null) users.add(String.valueOf(e.getKey()), a.user);
        }
        info.add("micUserDiamonds", diamonds);
        info.add("userInfo", users);
        info.addProperty("pushVersion", pk.version);
        info.addProperty("serverTs", System.currentTimeMillis());
        JsonObject event = new JsonObject();
        event.addProperty("pkGameId", pk.id);
        event.addProperty("pkEndTime", pk.endTs);
        event.add("pkInfoPush", info);
        return event;
    }

    /** Tells both sides and the members of both rooms the PK's new state. */
    private void pushSinglePk(ServerState.SinglePk pk) {
        JsonObject info = singlePkInfo(pk);
        Set<Long> uids = new LinkedHashSet<>();
        uids.add(pk.creator);
        if (pk.status == MATCHING || pk.status == REJECTED || pk.status == CANCELED) uids.addAll(pk.invitees);
        else uids.add(pk.acceptor);
        for (long roomId : new long[] {pk.creatorRoom, pk.acceptorRoom}) {
            ServerState.Room room = state.rooms.get(roomId);
            if (room != null) uids.addAll(room.members);
        }
        for (long uid : uids) for (AppServer.Session s : server.sessionsOf(uid)) s.push("URI_USER_PK_STATUS_NOTIFY", info);
    }

    /** The app's SinglePKInfo. */
    private JsonObject singlePkInfo(ServerState.SinglePk pk) {
        JsonObject o = new JsonObject();
        o.addProperty("pkId", pk.id);
        o.add("pkCreator", state.accounts.get(pk.creator).user);
        o.addProperty("creatorPKValue", pk.creatorValue);
        o.addProperty("creatorInRoom", pk.creatorRoom);
        o.add("creatorTopContributes", contributes(pk.creatorContributes));
        ServerState.Account acceptor = state.accounts.get(pk.acceptor);
        if (acceptor != null) o.add("pkAcceptor", acceptor.user);
        o.addProperty("acceptorPKValue", pk.acceptorValue);
        o.addProperty("acceptorInRoom", pk.acceptorRoom);
        o.add("acceptorTopContributes", contributes(pk.acceptorContributes));
        o.addProperty("pkStartTime", pk.startTs);
        o.addProperty("pkEndTime", pk.startTs == 0 ? 0 : pk.startTs + pk.duration * 1000);
        o.addProperty("pkDuration", pk.duration);
        o.addProperty("serverTs", System.currentTimeMillis());
        if (pk.winner != null) o.addProperty("pkWinner", pk.winner);
        o.addProperty("pkCreatorLevel", level(pk.creatorValue));
        o.addProperty("pkAcceptorLevel", level(pk.acceptorValue));
        o.addProperty("pkStatus", pk.status);
        return o;
    }

    /** A side's PK level: how many of the data's value steps its gift value has passed. */
    private static int level(long value) {
        int level = 0;
        for (JsonElement step : CONFIG.getAsJsonArray("singlePkLevelValues")) if (value >= step.getAsLong()) level++;
        return level;
    }

    private JsonArray contributes(Map<Long, Long> byGiver) {
        List<Map.Entry<Long, Long>> entries = new ArrayList<>(byGiver.entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray out = new JsonArray();
        for (Map.Entry<Long, Long> e : entries.subList(0, Math.min(entries.size(), CONFIG.get("topContributesShown").getAsInt()))) {
            JsonObject c = new JsonObject();
            ServerState.Account a = state.accounts.get(e.getKey());
            if (a != null) c.add("userInfo", a.user);
            c.addProperty("contributeValue", e.getValue());
            out.add(c);
        }
        return out;
    }

    /** The app's GaldeToInfo, with the seated user who has received the most so far as its MVP. */
    private JsonObject teamPkInfo(ServerState.TeamPk pk) {
        JsonObject o = new JsonObject();
        o.addProperty("gameId", pk.gameId);
        o.addProperty("roomId", pk.roomId);
        o.addProperty("status", pk.status);
        o.addProperty("startTime", pk.startTs);
        o.addProperty("endTime", pk.endTs);
        long mvp = 0, best = 0;
        for (Map.Entry<Long, Long> e : pk.received.entrySet()) {
            if (e.getValue() > best) {
                best = e.getValue();
                mvp = e.getKey();
            }
        }
        o.addProperty("mvpUid", mvp);
        return o;
    }

    /** The running or waiting single PK [uid] takes part in, or null. */
    private ServerState.SinglePk activePk(long uid) {
        for (ServerState.SinglePk pk : state.singlePks.values()) {
            if ((pk.status == MATCHING && pk.creator == uid) || (pk.status == PKING && (pk.creator == uid || pk.acceptor == uid))) return pk;
        }
        return null;
    }

    private ServerState.SinglePk singlePk(String id) throws AppServer.Refusal {
        ServerState.SinglePk pk = state.singlePks.get(id);
        if (pk == null) throw new AppServer.Refusal(NO_EXIST, "No such PK");
        return pk;
    }

    private ServerState.Room room(long roomId) throws AppServer.Refusal {
        ServerState.Room room = state.rooms.get(roomId);
        if (room == null) throw new AppServer.Refusal(511, "No such room");
        return room;
    }

    /** The room [uid] is in (joined by socket), or null. */
    private ServerState.Room roomOf(long uid) {
        for (ServerState.Room room : state.rooms.values()) if (room.members.contains(uid)) return room;
        return null;
    }

    private static boolean seated(ServerState.Room room, long uid) {
        for (ServerState.Seat seat : room.seats.values()) if (seat.uid == uid) return true;
        return false;
    }

    private String newId(String prefix) {
        return prefix + System.currentTimeMillis() + "-" + state.nextPkId++;
    }
}
