/*
 * Stand-in for the app's own server (see AppServer): the room music catalogue (music.json) and the catalogue songs
 * each account keeps in "my music". A song's musicUrl is its file under this server's /files/music/, served as a
 * silent WAV of the song's length (1 kHz, 8-bit mono); asking for a song's url (the app does so before downloading
 * it) keeps the song in the asker's list, which music/delete takes it out of.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class MusicApi {

    private static final JsonArray SONGS = JsonParser.parseReader(AppServer.dataFile("music.json")).getAsJsonObject().getAsJsonArray("songs");

    private MusicApi() {
    }

    static void register(AppServer server) {
        server.files("music", name -> {
            for (JsonElement e : SONGS) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("file").getAsString().equals(name)) return silence(s.get("duration").getAsInt());
            }
            return null;
        });

        server.http("music/list", req -> {
            req.me();
            int from = (int) Math.max(0, req.num("cursor"));
            int size = (int) Math.max(1, req.num("size"));
            List<JsonObject> page = new ArrayList<>();
            for (int i = from; i < SONGS.size() && page.size() < size; i++) page.add(song(server, SONGS.get(i).getAsJsonObject()));
            return list(page, from + page.size());
        });

        server.http("music/search", req -> {
            req.me();
            List<String> words = new ArrayList<>();
            JsonElement keywords = req.body.get("keywords");
            if (keywords != null && keywords.isJsonArray()) {
                for (JsonElement k : keywords.getAsJsonArray()) words.add(k.getAsString().toLowerCase(Locale.ROOT));
            }
            if (words.isEmpty()) words.add(req.str("title").toLowerCase(Locale.ROOT));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : SONGS) {
                JsonObject s = e.getAsJsonObject();
                String text = (s.get("name").getAsString() + " " + s.get("singer").getAsString()).toLowerCase(Locale.ROOT);
                for (String w : words) {
                    if (!w.isBlank() && text.contains(w)) {
                        found.add(song(server, s));
                        break;
                    }
                }
            }
            return list(found, found.size());
        });

        server.http("music/my", req -> {
            ServerState.Account me = req.me();
            List<JsonObject> mine = new ArrayList<>();
            for (long id : server.state.myMusic.getOrDefault(me.uid, List.of())) {
                JsonObject s = find(id);
                if (s != null) mine.add(song(server, s));
            }
            return list(mine, mine.size());
        });

        server.http("music/url", req -> {
            ServerState.Account me = req.me();
            long id = req.num("musicId");
            JsonObject s = find(id);
            if (s == null) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No such song");
            List<Long> mine = server.state.myMusic.computeIfAbsent(me.uid, k -> new ArrayList<>());
            mine.remove(id);
            mine.add(0, id);
            JsonObject url = new JsonObject();
            url.addProperty("musicId", id);
            url.addProperty("musicUrl", song(server, s).get("musicUrl").getAsString());
            return url;
        });

        server.http("music/delete", req -> {
            ServerState.Account me = req.me();
            long id = req.num("musicId");
            List<Long> mine = server.state.myMusic.get(me.uid);
            if (mine == null || !mine.remove(id)) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Not in your music");
            return new JsonObject();
        });
    }

    private static JsonObject find(long id) {
        for (JsonElement e : SONGS) {
            if (e.getAsJsonObject().get("musicId").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** A catalogue entry as the app's MusicItem JSON. */
    private static JsonObject song(AppServer server, JsonObject s) {
        JsonObject item = new JsonObject();
        item.add("musicId", s.get("musicId"));
        item.add("albumId", s.get("albumId"));
        item.add("album", s.get("album"));
        item.add("name", s.get("name"));
        item.add("singer", s.get("singer"));
        item.add("duration", s.get("duration"));
        item.addProperty("musicUrl", "http://" + server.hostAndPort() + "/files/music/" + s.get("file").getAsString());
        return item;
    }

    /** A WAV of [millis] ms of silence at 1 kHz, 8-bit mono. */
    private static byte[] silence(int millis) {
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + millis).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + millis).put("WAVE".getBytes())
            .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(1000).putInt(1000)
            .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(millis);
        while (wav.hasRemaining()) wav.put((byte) 0x80);
        return wav.array();
    }

    /** The app's MusicListRes: the songs and the cursor of the next page. */
    private static JsonObject list(List<JsonObject> songs, long cursor) {
        JsonArray array = new JsonArray();
        songs.forEach(array::add);
        JsonObject res = new JsonObject();
        res.add("list", array);
        res.addProperty("cursor", cursor);
        return res;
    }
}
