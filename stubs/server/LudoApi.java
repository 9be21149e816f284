/*
 * Stand-in for the app's own server (see AppServer): the Ludo room type and its game. A room switched to the Ludo
 * room (room/setMicMode with RoomMicMode.ROOM_MIC_LUDO_ROOM, by its owner or an admin allowed to change the room's
 * type) gets a game in the creating state, made by the one who switched; switched back, the game goes. While it
 * has one, the room's info names the room type LUDO (the join's roomType) and carries the game in every mic mode
 * info (mode.ludoGameInfo: the join and each seat push).
 *
 * The game's matching seats are the room's seats 10..13 (the app's MIC_9..MIC_12), as many as its players.
 * ludo/create: a member chooses mode (0 classic, 1 quick), players (2 or 4) and the entrance fee (one the app offers;
 * a paid one from MIN_LEVEL on) of a game not started (its creator again for a matching one, whose players get their
 * fees back); the creator pays the fee and takes the first seat. ludo/joinMatching: a member takes a free seat of a
 * matching game and pays its fee (518 when short); ludo/exitMatching takes the player off (the fee back while
 * matching, also by leaving the room; during the game they give up); ludo/kickMatching: the creator takes a player off (the fee back);
 * ludo/invite: the creator invites members onto a free seat (USER_MIC_INVITED_NOTIFY, notifyType GAME_INVITE);
 * ludo/start: the creator starts it with two players or more (it also starts when its last seat is taken);
 * ludo/restart: the creator opens an ended game's matching again with the same mode, players and fee; ludo/close:
 * the creator (or the owner or an admin once the creator has left the room) closes a game not running: the fees go
 * back and the room is a chat room again.
 *
 * The game: the app's board is a stand-in that takes what this server decides. Every TURN_MS the player whose turn
 * it is gets a die (drawn from the game's own seeded generator) and moves it on; the first to reach GOAL wins, as
 * does the last one left when the others give up. Pushes to the room's members, as the app parses them:
 * game_ludo_start (GameStartNotify), game_ludo_move (the die and the position) and game_ludo_result (the app's
 * GameResultDialogData: each player's coins and win); the winner gets every fee paid. Served from
 * ServerState.ludoGames.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class LudoApi {

    /** RoomMicMode.ROOM_MIC_LUDO_ROOM. */
    static final int LUDO_ROOM = 7;
    /** RoomType values. */
    static final int ROOM_TYPE_CHAT = 0, ROOM_TYPE_LUDO = 1;
    /** LudoGameStatus values. */
    static final int CREATING = -1, MATCHING = 0, START = 1, END = 2;
    /** LudoGameMode values. */
    static final int CLASSICAL = 0, QUICK = 1;
    /** The room's seat of MIC_9, the game's first matching seat. */
    static final int FIRST_SEAT = 10;
    /** SeatInviteNotifyType.GAME_INVITE. */
    static final int GAME_INVITE = 4;
    /** The entrance fees the app offers (LudoGamePlayerNumSelectFragment). */
    static final List<Integer> FEES = List.of(0, 100, 500, 1000, 10_000, 100_000);
    /** LudoManager.getMinLevel: the level from which paid games may be made and joined. */
    static final int MIN_LEVEL = 5;
    /** ServerCode values: too few players, a game already started, a creator still in the room. */
    static final int GAME_PEOPLE_LIMIT = 561, GAME_STARTED = 4039, CREATOR_IN_ROOM = 4045;
    /** Where a token has to get to win, and the time between two turns. */
    static final int GOAL = 15;
    static final long TURN_MS = 30;

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "server-ludo");
        t.setDaemon(true);
        return t;
    });

    /** A Ludo room's game: the app's LudoGameInfo, its players by matching seat, and the board. */
    static final class Game {
        String gameId = "";
        long gameRoomId;
        int gameMode = CLASSICAL;
        long createTime;
        long startTime;
        int maxPlayerCount;
        int gameFee;
        long gameCreator;
        int gameState = CREATING;
        /** The players' uids by matching seat (the room's seat index), in joining order. */
        Map<Integer, Long> players = new LinkedHashMap<>();
        /** While running and after: each player's position, in turn order; those who gave up are gone. */
        Map<Long, Integer> positions = new LinkedHashMap<>();
        /** Everyone who paid the fee of the running game, and whose turn it is. */
        List<Long> paid = new ArrayList<>();
        int turn;
    }

    private final AppServer server;
    private final ServerState state;
    private final RoomApi rooms;

    private LudoApi(AppServer server) {
        this.server = server;
        this.state = server.state;
        this.rooms = new RoomApi(server);
    }

    static void register(AppServer server) {
        new LudoApi(server).registerAll();
    }

    private void registerAll() {
        server.http("ludo/create", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = memberRoom(req, me);
            Game game = game(room);
            if (game.gameState == START) throw new AppServer.Refusal(GAME_STARTED, "The game has started");
            if (game.gameState == MATCHING && game.gameCreator != me.uid) {
                throw new AppServer.Refusal(RoomApi.NO_PERMISSION, "Only the game's creator can change it");
            }
            int mode = (int) req.num("gameMode");
            int count = (int) req.num("maxPlayerCount");
            int fee = (int) req.num("gameFee");
            if (mode != CLASSICAL && mode != QUICK) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No such mode");
            if (count != 2 && count != 4) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "A game is for 2 or 4 players");
            if (!FEES.contains(fee)) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No such entrance fee");
            if (fee > 0 && level(me) < MIN_LEVEL) {
                throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Paid games are for users from level " + MIN_LEVEL);
            }
            long refund = game.players.containsValue(me.uid) ? game.gameFee : 0;
            if (fee > me.coins + refund) throw new AppServer.Refusal(518, "Not enough coins");
            clearSeats(room, game, true);
            game.gameMode = mode;
            game.maxPlayerCount = count;
            game.gameFee = fee;
            game.gameCreator = me.uid;
            open(room, game);
            seat(room, game, me, FIRST_SEAT);
            rooms.seatsChanged(room);
            return null;
        });

        server.http("ludo/joinMatching", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = memberRoom(req, me);
            Game game = state.ludoGames.get(room.roomId);
            if (game == null || game.gameState != MATCHING) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No game is matching");
            int index = seatIndex(game, (int) req.num("micIndex"));
            if (game.players.containsValue(me.uid)) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "You are already in the game");
            ServerState.Seat seat = room.seats.get(index);
            if (seat == null || seat.locked || seat.uid != 0 || game.players.containsKey(index)) {
                throw new AppServer.Refusal(RoomApi.ROOM_MIC_UNABLE, "The seat is taken");
            }
            if (game.gameFee > 0 && level(me) < MIN_LEVEL) {
                throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Paid games are for users from level " + MIN_LEVEL);
            }
            seat(room, game, me, index);
            if (game.players.size() == game.maxPlayerCount) start(room, game);
            rooms.seatsChanged(room);
            return null;
        });

        server.http("ludo/exitMatching", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = memberRoom(req, me);
            Game game = game(room);
            int index = (int) req.num("micIndex");
            if (!Long.valueOf(me.uid).equals(game.players.get(index))) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "You are not on this seat");
            leave(room, game, index);
            rooms.seatsChanged(room);
            return null;
        });

        server.http("ludo/kickMatching", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = memberRoom(req, me);
            Game game = game(room);
            if (game.gameState != MATCHING) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No game is matching");
            if (game.gameCreator != me.uid) throw new AppServer.Refusal(RoomApi.NO_PERMISSION, "Only the game's creator can do this");
            int index = (int) req.num("micIndex");
            long uid = req.num("uid");
            if (uid == me.uid || !Long.valueOf(uid).equals(game.players.get(index))) {
                throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No such player on this seat");
            }
            leave(room, game, index);
            rooms.seatsChanged(room);
            return null;
        });

        server.http("ludo/invite", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = memberRoom(req, me);
            Game game = game(room);
            if (game.gameState != MATCHING) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No game is matching");
            if (game.gameCreator != me.uid) throw new AppServer.Refusal(RoomApi.NO_PERMISSION, "Only the game's creator can invite");
            int index = seatIndex(game, (int) req.num("micIndex"));
            if (game.players.containsKey(index)) throw new AppServer.Refusal(RoomApi.ROOM_MIC_UNABLE, "The seat is taken");
            JsonArray invited = req.body.has("players") ? req.body.getAsJsonArray("players") : new JsonArray();
            if (invited.size() == 0) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Nobody to invite");
            for (JsonElement e : invited) {
                long uid = e.getAsLong();
                if (uid == me.uid || !room.members.contains(uid)) throw new AppServer.Refusal(RoomApi.INVALID_UID, "Not a member of this room: " + uid);
            }
            JsonObject notify = new JsonObject();
            notify.addProperty("roomId", room.roomId);
            notify.addProperty("notifyType", GAME_INVITE);
            notify.addProperty("inviter", me.uid);
            notify.addProperty("micSeat", index);
            notify.addProperty("roomMicMode", room.micMode);
            notify.addProperty("upMicRightNow", false);
            notify.add("invitedUids", invited);
            JsonObject mode = new JsonObject();
            mode.addProperty("roomId", room.roomId);
            mode.addProperty("micMode", room.micMode);
            addGameInfo(state, room, mode);
            JsonObject modes = new JsonObject();
            modes.add("mode", mode);
            notify.add("micModeInfo", modes);
            for (JsonElement e : invited) {
                notify.addProperty("invitedUid", e.getAsLong());
                for (AppServer.Session s : server.sessionsOf(e.getAsLong())) s.push("USER_MIC_INVITED_NOTIFY", notify.deepCopy());
            }
            return null;
        });

        server.http("ludo/start", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = memberRoom(req, me);
            Game game = game(room);
            if (game.gameState != MATCHING) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No game is matching");
            if (game.gameCreator != me.uid) throw new AppServer.Refusal(RoomApi.NO_PERMISSION, "Only the game's creator can start it");
            if (game.players.size() < 2) throw new AppServer.Refusal(GAME_PEOPLE_LIMIT, "At least two players are needed");
            start(room, game);
            rooms.seatsChanged(room);
            return null;
        });

        server.http("ludo/restart", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = memberRoom(req, me);
            Game game = game(room);
            if (game.gameState != END) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "The game has not ended");
            if (game.gameCreator != me.uid) throw new AppServer.Refusal(RoomApi.NO_PERMISSION, "Only the game's creator can restart it");
            if (game.gameFee > me.coins) throw new AppServer.Refusal(518, "Not enough coins");
            clearSeats(room, game, false);
            open(room, game);
            seat(room, game, me, FIRST_SEAT);
            rooms.seatsChanged(room);
            return null;
        });

        server.http("ludo/close", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = memberRoom(req, me);
            Game game = game(room);
            if (game.gameState == START) throw new AppServer.Refusal(GAME_STARTED, "The game has started");
            if (game.gameCreator != me.uid) {
                if (me.uid != room.owner && !room.admins.contains(me.uid)) {
                    throw new AppServer.Refusal(RoomApi.NO_PERMISSION, "Only the game's creator can close it");
                }
                if (room.members.contains(game.gameCreator)) throw new AppServer.Refusal(CREATOR_IN_ROOM, "The game's creator is in the room");
            }
            room.micMode = 0;
            modeChanged(state, room, me.uid);
            rooms.seatsChanged(room);
            return null;
        });
    }

    /** The room of the request, of which [me] is a member. */
    private ServerState.Room memberRoom(AppServer.Req req, ServerState.Account me) throws AppServer.Refusal {
        ServerState.Room room = rooms.room(req.num("roomId"));
        if (!room.members.contains(me.uid)) throw new AppServer.Refusal(RoomApi.NOT_IN_ROOM, "You are not in this room");
        return room;
    }

    private Game game(ServerState.Room room) throws AppServer.Refusal {
        Game game = state.ludoGames.get(room.roomId);
        if (game == null) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "The room plays no Ludo");
        return game;
    }

    /** [micIndex] as one of [game]'s matching seats. */
    private static int seatIndex(Game game, int micIndex) throws AppServer.Refusal {
        if (micIndex < FIRST_SEAT || micIndex >= FIRST_SEAT + game.maxPlayerCount) {
            throw new AppServer.Refusal(RoomApi.ROOM_MIC_UNABLE, "No such seat " + micIndex);
        }
        return micIndex;
    }

    private static int level(ServerState.Account a) {
        return a.user.has("level") ? a.user.get("level").getAsInt() : 0;
    }

    /** A new matching of [game] with its mode, players and fee: its seats are there and free. */
    private static void open(ServerState.Room room, Game game) {
        game.gameId = room.roomId + "-" + System.currentTimeMillis();
        game.createTime = System.currentTimeMillis();
        game.startTime = 0;
        game.gameState = MATCHING;
        game.positions.clear();
        game.paid.clear();
        for (int i = 0; i < game.maxPlayerCount; i++) room.seats.putIfAbsent(FIRST_SEAT + i, new ServerState.Seat());
    }

    /** [a] pays the fee and sits on the seat [index] of [game]. */
    private static void seat(ServerState.Room room, Game game, ServerState.Account a, int index) throws AppServer.Refusal {
        a.spend(game.gameFee);
        for (ServerState.Seat other : room.seats.values()) if (other.uid == a.uid) other.uid = 0;
        ServerState.Seat seat = room.seats.get(index);
        seat.uid = a.uid;
        seat.ts = System.currentTimeMillis();
        game.players.put(index, a.uid);
    }

    /** Frees [game]'s seats; with [refund] its players get their fees back. */
    private void clearSeats(ServerState.Room room, Game game, boolean refund) {
        for (Map.Entry<Integer, Long> p : game.players.entrySet()) {
            ServerState.Seat seat = room.seats.get(p.getKey());
            if (seat != null && seat.uid == p.getValue()) seat.uid = 0;
            ServerState.Account a = state.accounts.get(p.getValue());
            if (refund && a != null) a.coins += game.gameFee;
        }
        game.players.clear();
    }

    /** The player of the seat [index] leaves: while matching with their fee back, while playing giving up. */
    private void leave(ServerState.Room room, Game game, int index) {
        long uid = game.players.remove(index);
        ServerState.Seat seat = room.seats.get(index);
        if (seat != null && seat.uid == uid) seat.uid = 0;
        if (game.gameState == MATCHING) {
            ServerState.Account a = state.accounts.get(uid);
            if (a != null) a.coins += game.gameFee;
        } else if (game.gameState == START && game.positions.remove(uid) != null && game.positions.size() == 1) {
            finish(room, game, game.positions.keySet().iterator().next());
        }
    }

    /** [game] begins: its board goes to the room, and its turns to the timer. */
    private void start(ServerState.Room room, Game game) {
        game.gameState = START;
        game.startTime = System.currentTimeMillis();
        game.turn = 0;
        game.paid.clear();
        game.positions.clear();
        for (long uid : game.players.values()) {
            game.paid.add(uid);
            game.positions.put(uid, 0);
        }
        JsonObject notify = new JsonObject();
        notify.addProperty("gameRoomId", room.roomId);
        notify.addProperty("gameSessionId", game.gameId);
        notify.addProperty("gameCreator", game.gameCreator);
        notify.addProperty("gameMeta", meta(game));
        notify.add("players", players(state, game));
        server.pushToRoom(room, "game_ludo_start", notify, 0);
        schedule(room.roomId, game.gameId, new Random(game.gameId.hashCode()));
    }

    /** The next turn of the game [gameId] of the room [roomId], while it runs. */
    private void schedule(long roomId, String gameId, Random dice) {
        TIMER.schedule(() -> {
            synchronized (state) {
                Game game = state.ludoGames.get(roomId);
                ServerState.Room room = state.rooms.get(roomId);
                if (game == null || room == null || game.gameState != START || !game.gameId.equals(gameId)) return;
                turn(room, game, dice);
                if (game.gameState == START) schedule(roomId, gameId, dice);
            }
        }, TURN_MS, TimeUnit.MILLISECONDS);
    }

    /** The player whose turn it is gets a die and moves on; reaching GOAL wins. */
    private void turn(ServerState.Room room, Game game, Random dice) {
        List<Long> order = new ArrayList<>(game.positions.keySet());
        long uid = order.get(game.turn % order.size());
        int die = 1 + dice.nextInt(6);
        int position = Math.min(GOAL, game.positions.get(uid) + die);
        game.positions.put(uid, position);
        game.turn = (game.turn + 1) % order.size();
        JsonObject move = new JsonObject();
        move.addProperty("gameSessionId", game.gameId);
        move.addProperty("uid", uid);
        move.addProperty("dice", die);
        move.addProperty("position", position);
        move.addProperty("nextUid", order.get(game.turn));
        server.pushToRoom(room, "game_ludo_move", move, 0);
        if (position == GOAL) finish(room, game, uid);
    }

    /** [winner] wins [game]: they get every fee paid, and the room hears the result. */
    private void finish(ServerState.Room room, Game game, long winner) {
        game.gameState = END;
        long pot = (long) game.gameFee * game.paid.size();
        ServerState.Account a = state.accounts.get(winner);
        if (a != null) a.coins += pot;
        JsonArray plays = new JsonArray();
        for (long uid : game.paid) {
            JsonObject p = new JsonObject();
            p.addProperty("id", uid);
            p.addProperty("coin", uid == winner ? pot - game.gameFee : -game.gameFee);
            p.addProperty("win", uid == winner ? 1 : 0);
            plays.add(p);
        }
        JsonObject result = new JsonObject();
        result.addProperty("gameSessionId", game.gameId);
        result.addProperty("is_over", 1);
        result.add("plays", plays);
        server.pushToRoom(room, "game_ludo_result", result, 0);
        rooms.seatsChanged(room);
    }

    /** The board as the app hands it to its game: where each player is, and where they have to get. */
    private static String meta(Game game) {
        JsonObject meta = new JsonObject();
        meta.addProperty("goal", GOAL);
        JsonObject positions = new JsonObject();
        for (Map.Entry<Long, Integer> p : game.positions.entrySet()) positions.addProperty(String.valueOf(p.getKey()), p.getValue());
        meta.add("positions", positions);
        return meta.toString();
    }

    /** [uid] leaves [room]: a player of its matching game leaves the game too, with the fee back (a running game plays on for them). */
    static void left(ServerState state, ServerState.Room room, long uid) {
        Game game = state.ludoGames.get(room.roomId);
        if (game == null || game.gameState != MATCHING || !game.players.values().remove(uid)) return;
        ServerState.Account a = state.accounts.get(uid);
        if (a != null) a.coins += game.gameFee;
    }

    /** After [room]'s mode was set by [uid]: a Ludo room gets its game, any other mode ends it. */
    static void modeChanged(ServerState state, ServerState.Room room, long uid) {
        if (room.micMode != LUDO_ROOM) {
            Game gone = state.ludoGames.remove(room.roomId);
            if (gone == null) return;
            // A game not ended gives its fees back; its players leave their seats.
            List<Long> refunded = gone.gameState == MATCHING ? new ArrayList<>(gone.players.values()) : gone.gameState == START ? gone.paid : List.of();
            for (long player : refunded) {
                ServerState.Account a = state.accounts.get(player);
                if (a != null) a.coins += gone.gameFee;
            }
            for (Map.Entry<Integer, Long> p : gone.players.entrySet()) {
                ServerState.Seat seat = room.seats.get(p.getKey());
                if (seat != null && seat.uid == p.getValue()) seat.uid = 0;
            }
            return;
        }
        if (state.ludoGames.containsKey(room.roomId)) return;
        Game game = new Game();
        game.gameId = room.roomId + "-" + System.currentTimeMillis();
        game.gameRoomId = room.roomId;
        game.createTime = System.currentTimeMillis();
        game.gameCreator = uid;
        state.ludoGames.put(room.roomId, game);
    }

    /** The room type a room is entered as. */
    static int roomType(ServerState.Room room) {
        return room.micMode == LUDO_ROOM ? ROOM_TYPE_LUDO : ROOM_TYPE_CHAT;
    }

    /** Adds [room]'s game, if it has one, to its mode info. */
    static void addGameInfo(ServerState state, ServerState.Room room, JsonObject mode) {
        Game game = state.ludoGames.get(room.roomId);
        if (game == null) return;
        JsonObject info = new JsonObject();
        info.addProperty("gameId", game.gameId);
        info.addProperty("gameRoomId", game.gameRoomId);
        info.addProperty("gameMode", game.gameMode);
        info.addProperty("createTime", game.createTime);
        info.addProperty("startTime", game.startTime);
        info.addProperty("gameUsers", game.players.size());
        info.addProperty("maxPlayerCount", game.maxPlayerCount);
        info.addProperty("gameFee", game.gameFee);
        info.addProperty("gameCreator", game.gameCreator);
        if (game.gameState != CREATING && game.gameState != MATCHING) info.addProperty("gameMeta", meta(game));
        info.addProperty("gameState", game.gameState);
        info.add("gamePlayers", players(state, game));
        mode.add("ludoGameInfo", info);
    }

    /** [game]'s players, as the app's GamePlayersInfo. */
    private static JsonArray players(ServerState state, Game game) {
        JsonArray players = new JsonArray();
        for (long uid : game.players.values()) {
            ServerState.Account a = state.accounts.get(uid);
            JsonObject p = new JsonObject();
            p.addProperty("feeOrder", game.gameId + "-" + uid);
            p.addProperty("playerId", uid);
            p.addProperty("playerAvatarUrl", a == null || !a.user.has("url") ? "" : a.user.get("url").getAsString());
            p.addProperty("playerName", a == null || !a.user.has("name") ? "" : a.user.get("name").getAsString());
            p.addProperty("rank", 0);
            p.addProperty("playerAvatarPath", "");
            players.add(p);
        }
        return players;
    }
}
