/*
 * Stand-in for the app's own server (see AppServer): the EldeVia (mic grab) game's song contributions. The songs
 * open for recording come from eldevia-songs.json, a page at a time; a user's own submissions (the audition's
 * recordings, each waiting for review, passed or not passed) are kept per account in the state as the audition
 * submits them.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;

final class EldeViaApi {

    private static final JsonArray SONGS = JsonParser.parseReader(AppServer.dataFile("eldevia-songs.json"))
            .getAsJsonObject().getAsJsonArray("songs");

    private EldeViaApi() {
    }

    static void register(AppServer server) {
        // micGrab/songPage: the songs a user can record for the game, pageNum counting from 1.
        server.http("micGrab/songPage", req -> {
            req.me();
            List<JsonElement> songs = new ArrayList<>();
            for (JsonElement song : SONGS) {
                JsonObject s = song.getAsJsonObject().deepCopy();
                s.addProperty("status", 0);
                songs.add(s);
            }
            return page(songs, req);
        });

        // micGrab/userAddRecord: the user's own submissions, newest first.
        server.http("micGrab/userAddRecord", req -> {
            ServerState.Account me = req.me();
            List<JsonElement> records = new ArrayList<JsonElement>(server.state.eldeViaRecords.getOrDefault(me.uid, new ArrayList<>()));
            java.util.Collections.reverse(records);
            return page(records, req);
        });

        // micGrab/submitAudition: an audition of one of the songs, both recordings in the object store; it waits for
        // review (status 0) in the user's records.
        server.http("micGrab/submitAudition", req -> {
            ServerState.Account me = req.me();
            JsonObject song = null;
            for (JsonElement s : SONGS) {
                if (s.getAsJsonObject().get("songId").getAsLong() == req.num("songId")) song = s.getAsJsonObject();
            }
            if (song == null) throw new AppServer.Refusal(531, "No such song");
            if (req.str("url1").isEmpty() || req.str("url2").isEmpty()) throw new AppServer.Refusal(506, "Both recordings are needed");
            JsonObject record = new JsonObject();
            record.addProperty("songId", song.get("songId").getAsLong());
            record.addProperty("songName", song.get("songName").getAsString());
            record.addProperty("status", 0);
            record.addProperty("url1", req.str("url1"));
            record.addProperty("duration1", req.num("duration1"));
            record.addProperty("url2", req.str("url2"));
            record.addProperty("duration2", req.num("duration2"));
            server.state.eldeViaRecords.computeIfAbsent(me.uid, k -> new ArrayList<>()).add(record);
            return null;
        });
    }

    /** The page of [items] that the request's pageNum and pageSize name, as the app's page ({list}). */
    private static JsonObject page(List<JsonElement> items, AppServer.Req req) throws AppServer.Refusal {
        long pageNum = Math.max(1, req.num("pageNum"));
        long pageSize = req.num("pageSize");
        if (pageSize <= 0) throw new AppServer.Refusal(506, "Invalid page size");
        JsonArray list = new JsonArray();
        long from = (pageNum - 1) * pageSize;
        for (long i = from; i < Math.min(items.size(), from + pageSize); i++) list.add(items.get((int) i));
        JsonObject res = new JsonObject();
        res.add("list", list);
        return res;
    }
}
