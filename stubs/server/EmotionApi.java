/*
 * Stand-in for the app's own server (see AppServer): the room emotions. The catalogue of emotion
 * packages from emotions.json; an emotion sent into a room draws its result between the emotion's
 * randomBegin and randomEnd and goes to every member of the room as EMOTION_BROADCAST; sent in the
 * lucky-number scene it goes as LUCKY_EMOTION_BROADCAST, and the lucky-number emotion then costs the
 * room's lucky-number price and draws in the room's range (a room without the setting: free, the
 * emotion's range). Each emotion's package is served by this server (its packageUrl is on the
 * address the app asked): a zip of the animation the app plays (a blank one-frame SVGA of the
 * emotion's size) and, for the drawn emotions, the result pictures result1..result10.png, each a
 * square of its own colour.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;
import java.util.List;
import java.util.Map;

final class EmotionApi {

    /** EmotionKind values of the lucky-number, dice and finger-guess emotions. */
    private static final int LUCKY_NUMBER = 5, DICE = 6, FINGER_GUESS = 7;

    /** SendEmotionScene.LUCKY_NUMBER: an emotion sent from the play center's lucky-number entries or a chat line's plus icon. */
    private static final int LUCKY_SCENE = 2;

    /** GlobalConfigType.GLOBAL_ROOM_LUCKY_NUMBER, the room config of its lucky-number setting. */
    private static final int LUCKY_NUMBER_CONFIG = 43;

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Width and height of the served animations and result pictures, in pixels. */
    private static final float SIZE = 72f;

    /** The colours of the result pictures result1..result10.png, one for each result. */
    private static final int[] RESULT_COLOURS = {
        0xE53935, 0xFB8C00, 0xFDD835, 0x43A047, 0x00897B, 0x1E88E5, 0x3949AB, 0x8E24AA, 0xD81B60, 0x6D4C41
    };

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
            for (JsonElement p : packages) {
                if (p.getAsJsonObject().get("disable").getAsBoolean()) continue;
                JsonObject copy = p.getAsJsonObject().deepCopy();
                JsonArray emotions = new JsonArray();
                for (JsonElement e : copy.getAsJsonArray("emotionList")) emotions.add(served(req, e.getAsJsonObject()));
                copy.add("emotionList", emotions);
                list.add(copy);
            }
            return list;
        });

        server.http("emotion/info", req -> {
            req.me();
            return served(req, emotion((int) req.num("emotionId")));
        });

        server.http("emotion/luckyNumber", req -> {
            req.me();
            JsonArray emotions = new JsonArray();
            for (JsonElement p : packages) {
                for (JsonElement e : p.getAsJsonObject().getAsJsonArray("emotionList")) {
                    int kind = e.getAsJsonObject().get("kind").getAsInt();
                    if (kind == LUCKY_NUMBER || kind == DICE || kind == FINGER_GUESS) emotions.add(served(req, e.getAsJsonObject()));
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
            boolean lucky = req.body.has("selectType") && req.body.get("selectType").getAsInt() == LUCKY_SCENE;
            JsonObject config = luckyNumberConfig(room);
            boolean luckyNumber = lucky && emotion.get("kind").getAsInt() == LUCKY_NUMBER;
            if (luckyNumber && config != null) me.spend(config.get("price").getAsLong());
            JsonObject notify = new JsonObject();
            notify.addProperty("roomId", room.roomId);
            notify.addProperty("fromUid", me.uid);
            notify.addProperty("emotionId", emotion.get("resourceId").getAsInt());
            notify.addProperty("seatIndex", seatIndex(room, me.uid));
            notify.addProperty("result", luckyNumber && config != null ? draw(config.get("rangeStart").getAsInt(), config.get("rangeEnd").getAsInt()) : result(emotion));
            String uri = lucky ? "LUCKY_EMOTION_BROADCAST" : "EMOTION_BROADCAST";
            for (long uid : room.members) for (AppServer.Session s : server.sessionsOf(uid)) s.push(uri, notify);
            return true;
        });

        server.files("emotion", name -> {
            try {
                return name.matches("\\d+\\.zip") ? zip(emotion(Integer.parseInt(name.replace(".zip", "")))) : null;
            } catch (AppServer.Refusal | IOException e) {
                return null;
            }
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

    /** The emotion with its packageUrl on this server, at the address [req] reached it by. */
    private static JsonObject served(AppServer.Req req, JsonObject emotion) {
        JsonObject copy = emotion.deepCopy();
        copy.addProperty("packageUrl", req.url.newBuilder().encodedPath("/files/emotion/" + emotion.get("resourceId").getAsInt() + ".zip").query(null).build().toString());
        return copy;
    }

    /**
     * The emotion's package: emotion.svga (SVGA 2: the deflated MovieEntity message with its version
     * and params viewBoxWidth, viewBoxHeight, fps, frames, no sprites), and for a drawn emotion
     * (one with a range) its result pictures.
     */
    private static byte[] zip(JsonObject emotion) throws IOException {
        byte[] svga = blankSvga(SIZE, 1);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("emotion.svga"));
            zip.write(svga);
            if (emotion.has("randomBegin")) {
                for (int i = 1; i <= 10; i++) {
                    zip.putNextEntry(new ZipEntry("result" + i + ".png"));
                    BufferedImage picture = new BufferedImage((int) SIZE, (int) SIZE, BufferedImage.TYPE_INT_RGB);
                    for (int x = 0; x < SIZE; x++) for (int y = 0; y < SIZE; y++) picture.setRGB(x, y, RESULT_COLOURS[i - 1]);
                    ImageIO.write(picture, "png", zip);
                }
            }
        }
        return bytes.toByteArray();
    }

    /** A blank SVGA 2 animation: the deflated MovieEntity with its version and params (a square of [size], 20 fps, [frames] frames), no sprites. */
    static byte[] blankSvga(float size, int frames) throws IOException {
        ByteArrayOutputStream params = new ByteArrayOutputStream();
        params.write(0x0d);
        params.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(size).array());
        params.write(0x15);
        params.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(size).array());
        params.write(new byte[] {0x18, 20, 0x20, (byte) frames});
        ByteArrayOutputStream movie = new ByteArrayOutputStream();
        byte[] version = "2.0.0".getBytes(StandardCharsets.UTF_8);
        movie.write(0x0a);
        movie.write(version.length);
        movie.write(version);
        movie.write(0x12);
        movie.write(params.size());
        params.writeTo(movie);
        ByteArrayOutputStream svga = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(svga)) {
            movie.writeTo(out);
        }
        return svga.toByteArray();
    }

    /** A draw between randomBegin and randomEnd inclusive; 0 for an emotion without a range. */
    private static int result(JsonObject emotion) {
        if (!emotion.has("randomBegin") || !emotion.has("randomEnd")) return 0;
        return draw(emotion.get("randomBegin").getAsInt(), emotion.get("randomEnd").getAsInt());
    }

    /** A draw between [begin] and [end] inclusive. */
    private static int draw(int begin, int end) {
        return begin + RANDOM.nextInt(end - begin + 1);
    }

    /** The room's lucky-number setting (GameApi's game/updateLuckyNumber): price and range; null while the owner set none. */
    private static JsonObject luckyNumberConfig(ServerState.Room room) {
        List<String> values = room.configs.get(LUCKY_NUMBER_CONFIG);
        return values == null || values.isEmpty() ? null : JsonParser.parseString(values.get(0)).getAsJsonObject();
    }

    /** The sender's seat index, -1 off the seats. */
    private static int seatIndex(ServerState.Room room, long uid) {
        for (Map.Entry<Integer, ServerState.Seat> e : room.seats.entrySet()) if (e.getValue().uid == uid) return e.getKey();
        return -1;
    }
}
