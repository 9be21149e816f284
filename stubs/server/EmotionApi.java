/*
 * Stand-in for the app's own server (see AppServer): the room emotions. The catalogue of emotion
 * packages from emotions.json; an emotion sent into a room draws its result between the emotion's
 * randomBegin and randomEnd and goes to every member of the room as EMOTION_BROADCAST. The
 * packages' zip files are not served.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.security.SecureRandom;
import java.util.Map;

final class EmotionApi {

    /** EmotionKind values of the lucky-number, dice and finger-guess emotions. */
    private static final int LUCKY_NUMBER = 5, DICE = 6, FINGER_GUESS = 7;

    private static final SecureRandom RANDOM = new SecureRandom();

    private final AppServer server;
    private final JsonArray packages;

    private EmotionApi(AppServer server) {
        this.server = server;
        this.packages = JsonParser.parseReader(AppServer.dataFile("emotions.json")).getAsJsonArray();
    }

    static void register(AppServer server) {
        new EmotionApi(server).registerAll();
    }

    private void registerAll() {
        server.http("emotion/packages", req -> {
            req.me();
            JsonArray list = new JsonArray();
            for (JsonElement p : packages) if (!p.getAsJsonObject().get("disable").getAsBoolean()) list.add(p);
            return list;
        });

        server.http("emotion/info", req -> {
            req.me();
            return emotion((int) req.num("emotionId"));
        });

        server.http("emotion/luckyNumber", req -> {
            req.me();
            JsonArray emotions = new JsonArray();
            for (JsonElement p : packages) {
                for (JsonElement e : p.getAsJsonObject().getAsJsonArray("emotionList")) {
                    int kind = e.getAsJsonObject().get("kind").getAsInt();
                    if (kind == LUCKY_NUMBER || kind == DICE || kind == FINGER_GUESS) emotions.add(e);
                }
            }
            JsonObject res = new JsonObject();
            res.add("emotions", emotions);
            return res;
        });

        server.http("emotion/send", req -> {
            ServerState.Account me = req.me();
            JsonObject emotion = emotion((int) req.num("emotionId"));
            ServerState.Room room = server.state.rooms.get(req.num("roomId"));
            if (room == null) throw new AppServer.Refusal(RoomApi.INVALID_ROOM_ID, "No such room");
            if (!room.members.contains(me.uid)) throw new AppServer.Refusal(RoomApi.NOT_IN_ROOM, "You are not in this room");
            JsonObject notify = new JsonObject();
            notify.addProperty("roomId", room.roomId);
            notify.addProperty("fromUid", me.uid);
            notify.addProperty("emotionId", emotion.get("resourceId").getAsInt());
            notify.addProperty("seatIndex", seatIndex(room, me.uid));
            notify.addProperty("result", result(emotion));
            for (long uid : room.members) for (AppServer.Session s : server.sessionsOf(uid)) s.push("EMOTION_BROADCAST", notify);
            return true;
        });
    }

    /** The catalogue's emotion of this id; an unknown id is refused. */
    private JsonObject emotion(int emotionId) throws AppServer.Refusal {
        for (JsonElement p : packages) {
            for (JsonElement e : p.getAsJsonObject().getAsJsonArray("emotionList")) {
                if (e.getAsJsonObject().get("resourceId").getAsInt() == emotionId) return e.getAsJsonObject();
            }
        }
        throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No such emotion");
    }

    /** A draw between randomBegin and randomEnd inclusive; 0 for an emotion without a range. */
    private static int result(JsonObject emotion) {
        if (!emotion.has("randomBegin") || !emotion.has("randomEnd")) return 0;
        int begin = emotion.get("randomBegin").getAsInt();
        int end = emotion.get("randomEnd").getAsInt();
        return begin + RANDOM.nextInt(end - begin + 1);
    }

    /** The sender's seat index, -1 off the seats. */
    private static int seatIndex(ServerState.Room room, long uid) {
        for (Map.Entry<Integer, ServerState.Seat> e : room.seats.entrySet()) if (e.getValue().uid == uid) return e.getKey();
        return -1;
    }
}
