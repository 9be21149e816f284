/*
 * Stand-in for the app's own server (see AppServer): the EldeVia (mic grab) game. micGrab/match finds a user a
 * grab-mic room whose game waits for players with a seat free, else makes the user's own room one (the room type
 * MIC_GRAB, RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM) with its owner as the game's starter. The room's info carries the game
 * in its mode info (mode.gameInfo, the app's EldeViaGameInfo JSON) and each seated user's part in the seat's
 * userMicGameInfo; every change of the game goes out in the seat push. Seated users get ready (the starter is);
 * when all are, at least two, the game counts down and starts (the starter may start it earlier). A game is
 * eldevia-songs.json's rounds, a song each, in catalogue order: the song's first part is sung for the players, then
 * they may grab the mic and the first grab wins; the singer sings the second part (after the minimum time they may
 * finish it) and passes while still on a seat with the mic open, else loses health, and with none left is out. The
 * phases' times are the data file's and the song parts'; the state moves on as they pass (a timer, and each
 * request that reads it). The players' places (MIC_COMMON_STAT_PUSH) follow each song; the results
 * (GAME_MIC_GRAB_RESULT_LIST) end the game, and a new one waits for players.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class MicGrabGame {

    /** RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM; RoomType.MIC_GRAB. */
    static final int MIC_GRAB_ROOM = 10, ROOM_TYPE_MIC_GRAB = 2;
    /** EldeViaGameInfo.gameState values. */
    static final int PREPARE = 1, PREPARE_COUNT_DOWN = 2, START_GAME = 3, LEADER_SING = 4, GRAB_MIC_COUNT_DOWN = 5,
            GRAB_MIC = 6, GRAB_MIC_RESULT = 7, SINGER_SING = 8, EVALUATE = 9, EVALUATE_RESULT = 10;
    /** UserMicGameStatus values. */
    static final int PREPARING = 0, PREPARED = 1, ELIMINATED = 2;
    /** EldeViaEvaluateResult values. */
    static final int FAIL = 0, SUCCESS = 1, OUT = 2;
    /** MicStatMessage.statType of the game's places. */
    static final int STAT_RANK = 6;

    private static final JsonObject DATA = JsonParser.parseReader(AppServer.dataFile("eldevia-songs.json")).getAsJsonObject();
    private static final JsonObject CONFIG = DATA.getAsJsonObject("game");
    private static final JsonArray SONGS = DATA.getAsJsonArray("songs");

    /** Moves the games on when their phases end. */
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "server-mic-grab");
        t.setDaemon(true);
        return t;
    });

    /** A player of a started game. */
    static final class Player {
        long uid;
        int health;
        boolean out;
        int grabs;
        int sungWell;
    }

    /** A grab-mic room's game. */
    static final class Game {
        String gameId = "";
        long roomId;
        long starter;
        int state = PREPARE;
        long stateStart;
        /** The phase's length in seconds, 0 for one that waits (getting ready). */
        long stateDuration;
        /** The ready users while getting ready. */
        List<Long> ready = new ArrayList<>();
        List<Long> songIds = new ArrayList<>();
        int round;
        Long singer;
        Integer singResult;
        /** The started game's players, in the order they got ready. */
        Map<Long, Player> players = new LinkedHashMap<>();
        /** How many games the room had, which picks the songs of the next. */
        int played;
    }

    private final AppServer server;
    private final ServerState state;
    private final RoomApi rooms;

    private MicGrabGame(AppServer server) {
        this.server = server;
        this.state = server.state;
        this.rooms = new RoomApi(server);
    }

    static void register(AppServer server) {
        new MicGrabGame(server).registerAll();
    }

    private void registerAll() {
        // micGrab/entrance: the room list shows the game's entrance while there are songs to sing.
        server.http("micGrab/entrance", req -> {
            req.me();
            JsonObject res = new JsonObject();
            res.addProperty("show", SONGS.size() > 0);
            return res;
        });

        // micGrab/isSignedSinger: a singer is signed once an audition of theirs passed review (status 1).
        server.http("micGrab/isSignedSinger", req -> {
            ServerState.Account me = req.me();
            for (JsonObject record : state.eldeViaRecords.getOrDefault(me.uid, new ArrayList<>())) {
                if (record.get("status").getAsInt() == 1) return true;
            }
            return false;
        });

        server.http("micGrab/match", req -> {
            ServerState.Account me = req.me();
            JsonObject res = new JsonObject();
            res.addProperty("roomid", match(me).roomId);
            return res;
        });

        server.http("micGrab/ready", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = seatedRoom(req, me);
            Game game = game(room, req.str("gameId"));
            if (game.state != PREPARE && game.state != PREPARE_COUNT_DOWN) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "The game has started");
            if (!game.ready.contains(me.uid)) game.ready.add(me.uid);
            if (game.state == PREPARE && allReady(room, game)) enter(game, PREPARE_COUNT_DOWN, num("prepareCountDownSeconds"));
            changed(room);
            return null;
        });

        server.http("micGrab/startGame", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = rooms.room(req.num("roomId"));
            Game game = game(room, req.str("gameId"));
            if (me.uid != game.starter) throw new AppServer.Refusal(RoomApi.NO_PERMISSION, "Only the game's starter may start it");
            if (game.state != PREPARE && game.state != PREPARE_COUNT_DOWN) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "The game has started");
            if (readySeated(room, game).size() < num("minPlayers")) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Not enough players are ready");
            start(room, game);
            changed(room);
            return null;
        });

        // micGrab/grabMic: the first alive player to grab while grabbing is open sings this round.
        server.http("micGrab/grabMic", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = seatedRoom(req, me);
            Game game = game(room, req.str("gameId"));
            Player player = game.players.get(me.uid);
            if (player == null || player.out) throw new AppServer.Refusal(RoomApi.NO_PERMISSION, "You are not in this game");
            if (req.num("round") != game.round) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "This round is over");
            if (game.state == GRAB_MIC_RESULT || game.singer != null) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Someone grabbed the mic first");
            if (game.state != GRAB_MIC) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "The mic cannot be grabbed now");
            game.singer = me.uid;
            player.grabs++;
            enter(game, GRAB_MIC_RESULT, num("grabResultSeconds"));
            changed(room);
            return null;
        });

        // micGrab/singFinish: the singer ends the song, once the minimum singing time is over.
        server.http("micGrab/singFinish", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = rooms.room(req.num("roomId"));
            Game game = game(room, req.str("gameId"));
            if (game.state != SINGER_SING || game.singer == null || game.singer != me.uid) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "You are not singing");
            if (System.currentTimeMillis() < game.stateStart + num("minimumSingingSeconds") * 1000) {
                throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Sing a little longer first");
            }
            evaluate(room, game, System.currentTimeMillis());
            changed(room);
            return null;
        });

        server.http("micGrab/rankInfo", req -> {
            req.me();
            ServerState.Room room = rooms.room(req.num("roomId"));
            return ranks(room, game(room, req.str("gameId")));
        });
    }

    /** The room [me] is matched to: another's grab-mic room waiting for players with a seat free, else their own made one. */
    private ServerState.Room match(ServerState.Account me) {
        for (ServerState.Room room : state.rooms.values()) {
            Game game = state.micGrabGames.get(room.roomId);
            if (room.owner == me.uid || room.closed || game == null || room.micMode != MIC_GRAB_ROOM) continue;
            tick(room);
            if ((game.state == PREPARE || game.state == PREPARE_COUNT_DOWN) && seated(room).size() < num("maxPlayers")) return room;
        }
        ServerState.Room own = rooms.myRoom(me);
        if (own.micMode != MIC_GRAB_ROOM || !state.micGrabGames.containsKey(own.roomId)) {
            own.micMode = MIC_GRAB_ROOM;
            LudoApi.modeChanged(state, own, me.uid);
            Game game = new Game();
            game.roomId = own.roomId;
            game.starter = me.uid;
            state.micGrabGames.put(own.roomId, game);
            newGame(game);
            rooms.seatsChanged(own);
        }
        return own;
    }

    /** After [room]'s mode was set: any mode but the grab-mic room ends its game. */
    static void modeChanged(ServerState state, ServerState.Room room) {
        if (room.micMode != MIC_GRAB_ROOM) state.micGrabGames.remove(room.roomId);
    }

    /** The room type a room is entered as. */
    static int roomType(ServerState.Room room) {
        return room.micMode == MIC_GRAB_ROOM ? ROOM_TYPE_MIC_GRAB : LudoApi.roomType(room);
    }

    /** Adds [room]'s game, if it has one, to its mode info: the game, the time to get ready and its starter. */
    static void addGameInfo(AppServer server, ServerState.Room room, JsonObject mode) {
        Game game = server.state.micGrabGames.get(room.roomId);
        if (game == null) return;
        new MicGrabGame(server).tick(room);
        mode.addProperty("gameInfo", gameInfo(game).toString());
        mode.addProperty("micUserMaxUnprepareSeconds", num("maxUnprepareSeconds"));
        mode.addProperty("starterId", game.starter);
    }

    /** Adds [uid]'s part in [room]'s game, if it has one, to their seat. */
    static void addSeatGameInfo(ServerState state, ServerState.Room room, long uid, JsonObject seat) {
        Game game = state.micGrabGames.get(room.roomId);
        if (game == null || uid == 0) return;
        Player player = game.players.get(uid);
        int status = player != null ? (player.out ? ELIMINATED : PREPARED)
                : game.state <= PREPARE_COUNT_DOWN && (game.ready.contains(uid) || uid == game.starter) ? PREPARED : PREPARING;
        JsonObject extra = new JsonObject();
        extra.addProperty("health", player != null ? player.health : num("health"));
        JsonObject info = new JsonObject();
        info.addProperty("gameMicMode", MIC_GRAB_ROOM);
        info.addProperty("gameId", game.gameId);
        info.addProperty("gameUid", uid);
        info.addProperty("userGameStatus", status);
        info.addProperty("micGameInfo", extra.toString());
        seat.add("userMicGameInfo", info);
    }

    /** The app's EldeViaGameInfo of [game]. */
    private static JsonObject gameInfo(Game game) {
        JsonObject info = new JsonObject();
        info.addProperty("roomId", game.roomId);
        info.addProperty("gameId", game.gameId);
        info.addProperty("gameState", game.state);
        info.addProperty("currentStateStartTs", game.stateStart);
        info.addProperty("currentStateDuration", game.stateDuration);
        JsonArray ids = new JsonArray();
        for (long id : game.songIds) ids.add(id);
        info.add("songIds", ids);
        info.addProperty("totalRound", game.songIds.size());
        info.addProperty("currentRound", game.round);
        if (game.round >= 1 && game.round <= game.songIds.size()) info.add("currentSongInfo", songInfo(song(game.songIds.get(game.round - 1))));
        if (game.singer != null) info.addProperty("currentSingerId", game.singer);
        if (game.singResult != null) info.addProperty("currentSingerSingResult", game.singResult);
        if (game.state == SINGER_SING) info.addProperty("minimumSingingTime", num("minimumSingingSeconds"));
        return info;
    }

    /** The app's SongInfo: the song's lyrics in its two parts, each with its length in seconds. */
    private static JsonObject songInfo(JsonObject song) {
        JsonArray lines = song.getAsJsonArray("lyric");
        JsonArray durations = song.getAsJsonArray("partDurations");
        JsonArray parts = new JsonArray();
        int half = (lines.size() + 1) / 2;
        for (int p = 0; p < 2; p++) {
            JsonArray partLines = new JsonArray();
            for (int i = p * half; i < Math.min(lines.size(), (p + 1) * half); i++) partLines.add(lines.get(i));
            JsonObject part = new JsonObject();
            part.add("lyric", partLines);
            part.addProperty("duration", durations.get(p).getAsLong());
            parts.add(part);
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", song.get("songId").getAsLong());
        info.addProperty("uid", song.get("uid").getAsLong());
        info.addProperty("avatarUrl", "");
        info.addProperty("name", song.get("author").getAsString());
        info.addProperty("songName", song.get("songName").getAsString());
        info.addProperty("author", song.get("author").getAsString());
        info.add("lyricInfos", parts);
        return info;
    }

    private static JsonObject song(long songId) {
        for (JsonElement s : SONGS) if (s.getAsJsonObject().get("songId").getAsLong() == songId) return s.getAsJsonObject();
        throw new IllegalStateException("no song " + songId);
    }

    private static long num(String name) {
        return CONFIG.get(name).getAsLong();
    }

    /** A new game of the room waits for players; its songs are the next of the catalogue. */
    private void newGame(Game game) {
        game.gameId = game.roomId + "-" + System.currentTimeMillis();
        game.ready.clear();
        game.players.clear();
        game.songIds.clear();
        for (int i = 0; i < num("rounds"); i++) {
            game.songIds.add(SONGS.get((int) ((game.played * num("rounds") + i) % SONGS.size())).getAsJsonObject().get("songId").getAsLong());
        }
        game.round = 0;
        game.singer = null;
        game.singResult = null;
        enter(game, PREPARE, 0);
    }

    private void enter(Game game, int phase, long seconds) {
        enterAt(game, phase, seconds, System.currentTimeMillis());
    }

    /** [game] enters [phase] at [at] for [seconds]; the timer looks at it again when that is over. */
    private void enterAt(Game game, int phase, long seconds, long at) {
        game.state = phase;
        game.stateStart = at;
        game.stateDuration = seconds;
        if (seconds > 0) {
            long roomId = game.roomId;
            TIMER.schedule(() -> {
                synchronized (state) {
                    ServerState.Room room = state.rooms.get(roomId);
                    if (room != null && tick(room)) changed(room);
                }
            }, Math.max(0, at + seconds * 1000 - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
        }
    }

    /** Moves [room]'s game through the phases whose time is over; whether it changed. */
    private boolean tick(ServerState.Room room) {
        Game game = state.micGrabGames.get(room.roomId);
        boolean changed = false;
        while (game != null && game.stateDuration > 0 && System.currentTimeMillis() >= game.stateStart + game.stateDuration * 1000) {
            next(room, game, game.stateStart + game.stateDuration * 1000);
            changed = true;
        }
        return changed;
    }

    /** The phase after [game]'s current one, entered at [at] when the current one's time ran out. */
    private void next(ServerState.Room room, Game game, long at) {
        switch (game.state) {
            case PREPARE_COUNT_DOWN:
                if (readySeated(room, game).size() >= num("minPlayers")) start(room, game);
                else enterAt(game, PREPARE, 0, at);
                break;
            case START_GAME:
                round(game, 1, at);
                break;
            case LEADER_SING:
                enterAt(game, GRAB_MIC_COUNT_DOWN, num("grabCountDownSeconds"), at);
                break;
            case GRAB_MIC_COUNT_DOWN:
                enterAt(game, GRAB_MIC, num("grabSeconds"), at);
                break;
            case GRAB_MIC:
                enterAt(game, GRAB_MIC_RESULT, num("grabResultSeconds"), at);
                break;
            case GRAB_MIC_RESULT:
                if (game.singer != null) enterAt(game, SINGER_SING, part(game, 1), at);
                else roundOver(room, game, at);
                break;
            case SINGER_SING:
                evaluate(room, game, at);
                break;
            case EVALUATE:
                enterAt(game, EVALUATE_RESULT, num("evaluateResultSeconds"), at);
                break;
            case EVALUATE_RESULT:
                roundOver(room, game, at);
                break;
            default:
                game.stateDuration = 0;
        }
    }

    /** The length in seconds of part [index] of the round's song. */
    private static long part(Game game, int index) {
        return song(game.songIds.get(game.round - 1)).getAsJsonArray("partDurations").get(index).getAsLong();
    }

    /** The game starts with the seated users who are ready, each with the data file's health. */
    private void start(ServerState.Room room, Game game) {
        game.players.clear();
        for (long uid : readySeated(room, game)) {
            Player p = new Player();
            p.uid = uid;
            p.health = (int) num("health");
            game.players.put(uid, p);
        }
        game.ready.clear();
        enter(game, START_GAME, num("startSeconds"));
    }

    private void round(Game game, int round, long at) {
        game.round = round;
        game.singer = null;
        game.singResult = null;
        enterAt(game, LEADER_SING, part(game, 0), at);
    }

    /** The singer passes while still on a seat with the mic open; else they lose health, and with none left are out. */
    private void evaluate(ServerState.Room room, Game game, long at) {
        Player singer = game.players.get(game.singer);
        ServerState.Seat seat = null;
        for (ServerState.Seat s : room.seats.values()) if (s.uid == singer.uid) seat = s;
        if (seat != null && !seat.muted) {
            singer.sungWell++;
            game.singResult = SUCCESS;
        } else {
            singer.health = Math.max(0, singer.health - 1);
            singer.out = singer.health == 0;
            game.singResult = singer.out ? OUT : FAIL;
        }
        enterAt(game, EVALUATE, num("evaluateSeconds"), at);
        JsonObject stat = ranks(room, game);
        server.pushToRoom(room, "MIC_COMMON_STAT_PUSH", stat, 0);
    }

    /** After a round: the next song, or with none left (or fewer than two players alive) the results and a new game. */
    private void roundOver(ServerState.Room room, Game game, long at) {
        long alive = game.players.values().stream().filter(p -> !p.out).count();
        if (game.round < game.songIds.size() && alive >= 2) {
            round(game, game.round + 1, at);
            return;
        }
        JsonObject results = new JsonObject();
        results.addProperty("roomId", room.roomId);
        results.addProperty("gameId", game.gameId);
        results.add("playerInfoList", results(game));
        server.pushToRoom(room, "GAME_MIC_GRAB_RESULT_LIST", results, 0);
        game.played++;
        newGame(game);
    }

    /** The players from first to last: by songs sung well, then grabs, then health left, then the order they joined. */
    private static List<Player> ranked(Game game) {
        List<Player> order = new ArrayList<>(game.players.values());
        order.sort(Comparator.comparingInt((Player p) -> -p.sungWell).thenComparingInt(p -> -p.grabs).thenComparingInt(p -> -p.health));
        return order;
    }

    /** The app's MicStatMessage of the players' places. */
    private static JsonObject ranks(ServerState.Room room, Game game) {
        JsonObject rankMap = new JsonObject();
        List<Player> order = ranked(game);
        for (int i = 0; i < order.size(); i++) {
            JsonObject rank = new JsonObject();
            rank.addProperty("rank", i + 1);
            rankMap.add(String.valueOf(order.get(i).uid), rank);
        }
        JsonObject stat = new JsonObject();
        stat.addProperty("roomId", room.roomId);
        stat.addProperty("statType", STAT_RANK);
        stat.addProperty("version", System.currentTimeMillis());
        stat.add("rankMap", rankMap);
        return stat;
    }

    /** The app's EldeViaResultData of each player, in their places. */
    private JsonArray results(Game game) {
        JsonArray list = new JsonArray();
        List<Player> order = ranked(game);
        for (int i = 0; i < order.size(); i++) {
            Player p = order.get(i);
            ServerState.Account a = state.accounts.get(p.uid);
            int ratio = p.grabs == 0 ? 0 : p.sungWell * 100 / p.grabs;
            JsonObject r = new JsonObject();
            r.addProperty("rank", i + 1);
            r.addProperty("playerId", p.uid);
            r.addProperty("playerName", a == null || !a.user.has("name") ? "" : a.user.get("name").getAsString());
            r.addProperty("playerUrl", a == null || !a.user.has("url") ? "" : a.user.get("url").getAsString());
            r.addProperty("playerState", p.out ? ELIMINATED : PREPARED);
            r.addProperty("health", p.health);
            r.addProperty("grabSuccessNum", p.grabs);
            r.addProperty("singSuccessNum", p.sungWell);
            r.addProperty("singSuccessRatio", ratio);
            r.addProperty("level", level(p, ratio));
            list.add(r);
        }
        return list;
    }

    /**
     * EldeViaResultLevel: 0 (fail) with no song sung well; else by the share of grabs sung well, C under 50%, B under
     * 70%, A under 90%, S under 100%, and at 100% SS, SSS or SSS+ for one, two or more songs.
     */
    private static int level(Player p, int ratio) {
        if (p.sungWell == 0) return 0;
        if (ratio < 50) return 1;
        if (ratio < 70) return 2;
        if (ratio < 90) return 3;
        if (ratio < 100) return 4;
        return Math.min(7, 4 + p.sungWell);
    }

    /** Whether every seated user is ready, and there are enough of them. */
    private boolean allReady(ServerState.Room room, Game game) {
        List<Long> seated = seated(room);
        return seated.size() >= num("minPlayers") && readySeated(room, game).size() == seated.size();
    }

    /** The seated users who are ready: those who said so, and the starter. */
    private List<Long> readySeated(ServerState.Room room, Game game) {
        List<Long> out = new ArrayList<>();
        for (long uid : seated(room)) if (uid == game.starter || game.ready.contains(uid)) out.add(uid);
        return out;
    }

    private static List<Long> seated(ServerState.Room room) {
        List<Long> out = new ArrayList<>();
        for (ServerState.Seat seat : room.seats.values()) if (seat.uid != 0) out.add(seat.uid);
        return out;
    }

    /** The room of the request, in which [me] sits. */
    private ServerState.Room seatedRoom(AppServer.Req req, ServerState.Account me) throws AppServer.Refusal {
        ServerState.Room room = rooms.room(req.num("roomId"));
        if (!seated(room).contains(me.uid)) throw new AppServer.Refusal(RoomApi.ROOM_MIC_UNABLE, "Take a seat first");
        return room;
    }

    /** [room]'s game, moved on to now, which must be the one named [gameId]. */
    private Game game(ServerState.Room room, String gameId) throws AppServer.Refusal {
        tick(room);
        Game game = state.micGrabGames.get(room.roomId);
        if (game == null || !game.gameId.equals(gameId)) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "This game is over");
        return game;
    }

    /** Everyone in the room hears the game's new state with the seats. */
    private void changed(ServerState.Room room) {
        rooms.seatsChanged(room);
    }
}
