/*
 * Stand-in for the app's own server (see AppServer): the Ludo room type. A room switched to the Ludo room
 * (room/setMicMode with RoomMicMode.ROOM_MIC_LUDO_ROOM, by its owner or an admin allowed to change the room's
 * type) gets a game in the creating state, made by the one who switched; switched back, the game goes. While it
 * has one, the room's info names the room type LUDO (the join's roomType) and carries the game in every mic mode
 * info (mode.ludoGameInfo: the join and each seat push). ludo/joinMatching takes a user onto a matching seat of a
 * matching game: one of the game's seats, free, the user not yet a player, the game's fee paid from the wallet
 * (518 when short); the game starts when its last seat is taken. Served from ServerState.ludoGames.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class LudoApi {

    /** RoomMicMode.ROOM_MIC_LUDO_ROOM. */
    static final int LUDO_ROOM = 7;
    /** RoomType values. */
    static final int ROOM_TYPE_CHAT = 0, ROOM_TYPE_LUDO = 1;
    /** LudoGameStatus values. */
    static final int CREATING = -1, MATCHING = 0, START = 1;
    /** LudoGameMode.Classical. */
    static final int CLASSICAL = 0;

    /** A Ludo room's game: the app's LudoGameInfo, its players by matching seat. */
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
        /** The players' uids by matching seat (the room's mic seat index), in joining order. */
        Map<Integer, Long> players = new LinkedHashMap<>();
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
        server.http("ludo/joinMatching", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = rooms.room(req.num("roomId"));
            if (!room.members.contains(me.uid)) throw new AppServer.Refusal(RoomApi.NOT_IN_ROOM, "You are not in this room");
            Game game = state.ludoGames.get(room.roomId);
            if (game == null || game.gameState != MATCHING) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No game is matching");
            int index = (int) req.num("micIndex");
            if (index < 1 || index > game.maxPlayerCount) throw new AppServer.Refusal(RoomApi.ROOM_MIC_UNABLE, "No such seat " + index);
            if (game.players.containsValue(me.uid)) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "You are already in the game");
            ServerState.Seat seat = room.seats.get(index);
            if (seat == null || seat.locked || (seat.uid != 0 && seat.uid != me.uid) || game.players.containsKey(index)) {
                throw new AppServer.Refusal(RoomApi.ROOM_MIC_UNABLE, "The seat is taken");
            }
            me.spend(game.gameFee);
            for (ServerState.Seat other : room.seats.values()) if (other.uid == me.uid) other.uid = 0;
            seat.uid = me.uid;
            seat.ts = System.currentTimeMillis();
            game.players.put(index, me.uid);
            if (game.players.size() == game.maxPlayerCount) {
                game.gameState = START;
                game.startTime = System.currentTimeMillis();
            }
            rooms.seatsChanged(room);
            return null;
        });
    }

    /** After [room]'s mode was set by [uid]: a Ludo room gets its game, any other mode ends it. */
    static void modeChanged(ServerState state, ServerState.Room room, long uid) {
        if (room.micMode != LUDO_ROOM) {
            state.ludoGames.remove(room.roomId);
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
        info.addProperty("gameState", game.gameState);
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
        info.add("gamePlayers", players);
        mode.add("ludoGameInfo", info);
    }
}
