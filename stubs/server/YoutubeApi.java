/*
 * Stand-in for the app's own server (see AppServer): the video room (RoomMicMode.ROOM_MIC_VIDEO_ROOM, 6). room/setMicMode
 * with mode 6 (RoomApi hands it here) makes a room the video room, with the owner's seat and 7 member seats, and sets the
 * state of the room's video from the request's videoInfo: the video (an id as YouTube's: 11 letters, digits, - or _),
 * where it is in seconds and whether it is stopped (0), playing (1) or paused (2); the app's player sends it the same way
 * on each play, pause, seek or end. The room's members get that state in the mode entry of the seat push (MIC_PUSH), of a
 * join and of MIC_GET_REQUEST, with videoPlayTs (when it was set) and serverTs (now), from which the app computes how far
 * a playing video has got. Each video that played in a room stays in the room's list, newest first, which
 * youtube/videoList pages through for the caller's room, or searches by name or id.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

final class YoutubeApi {

    /** RoomMicMode.ROOM_MIC_VIDEO_ROOM, and its member seats (VideoRoomSeatsTemplate's mic_1..mic_7). */
    static final int VIDEO_ROOM = 6;
    static final int VIDEO_SEATS = 7;
    /** RoomVideoPlayStatus.PLAYING. */
    private static final int PLAYING = 1;
    private static final Pattern VIDEO_ID = Pattern.compile("[0-9A-Za-z_-]{11}");

    /** A video as the app's YoutubeVideoData: length in seconds, name, id, cover and description. */
    static final class Video {
        long duration;
        String name = "";
        String videoId = "";
        String previewUrl = "";
        String videoDesc = "";
    }

    /** A video room's video (null before one is picked), its state, and the videos it played, newest first. */
    static final class RoomVideo {
        Video video;
        int progress;
        int status;
        long playTs;
        List<Video> played = new ArrayList<>();
    }

    private YoutubeApi() {
    }

    static void register(AppServer server) {
        server.http("youtube/videoList", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = null;
            for (ServerState.Room r : server.state.rooms.values()) if (r.members.contains(me.uid)) room = r;
            if (room == null) throw new AppServer.Refusal(RoomApi.NOT_IN_ROOM, "You are not in a room");
            RoomVideo rv = server.state.roomVideos.get(room.roomId);
            String word = req.str("keyWord").trim().toLowerCase(Locale.ROOT);
            List<Video> found = new ArrayList<>();
            for (Video v : rv == null ? List.<Video>of() : rv.played) {
                if (word.isEmpty() || v.name.toLowerCase(Locale.ROOT).contains(word) || v.videoId.toLowerCase(Locale.ROOT).contains(word)) found.add(v);
            }
            int from = req.str("nextPageToken").matches("\\d+") ? Integer.parseInt(req.str("nextPageToken")) : 0;
            int size = (int) Math.max(1, req.num("pageNum"));
            JsonArray list = new JsonArray();
            for (int i = from; i < found.size() && i < from + size; i++) list.add(video(found.get(i)));
            JsonObject res = new JsonObject();
            res.addProperty("nextPageToken", from + size < found.size() ? String.valueOf(from + size) : "");
            res.add("videoList", list);
            return res;
        });
    }

    /**
     * [room] is (or stays) the video room and its video takes the state of [given], the request's videoInfo; a video
     * whose id is not YouTube's is refused. Answers whether the room became the video room just now.
     */
    static boolean setVideo(ServerState state, ServerState.Room room, JsonElement given) throws AppServer.Refusal {
        JsonObject info = given != null && given.isJsonObject() ? given.getAsJsonObject() : new JsonObject();
        JsonElement data = info.get("videoInfo");
        Video video = null;
        if (data != null && data.isJsonObject()) {
            JsonObject d = data.getAsJsonObject();
            video = new Video();
            video.videoId = text(d, "videoId");
            if (!VIDEO_ID.matcher(video.videoId).matches()) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Not a YouTube video");
            video.duration = d.has("duration") ? d.get("duration").getAsLong() : 0;
            video.name = text(d, "name");
            video.previewUrl = text(d, "previewUrl");
            video.videoDesc = text(d, "videoDesc");
        }
        boolean entered = room.micMode != VIDEO_ROOM;
        room.micMode = VIDEO_ROOM;
        RoomVideo rv = state.roomVideos.computeIfAbsent(room.roomId, id -> new RoomVideo());
        if (entered || video != null) rv.video = video;
        rv.progress = info.has("videoProgress") ? Math.max(0, info.get("videoProgress").getAsInt()) : 0;
        rv.status = info.has("videoStatus") ? info.get("videoStatus").getAsInt() : 0;
        rv.playTs = System.currentTimeMillis();
        if (video != null) {
            for (Video v : new ArrayList<>(rv.played)) {
                if (v.videoId.equals(video.videoId)) {
                    rv.played.remove(v);
                    if (video.name.isEmpty()) video.name = v.name;
                }
            }
            rv.played.add(0, video);
        }
        return entered;
    }

    /** Adds the video room's video and its state to the room's mode entry [mode]. */
    static void addVideoInfo(ServerState state, ServerState.Room room, JsonObject mode) {
        if (room.micMode != VIDEO_ROOM) return;
        RoomVideo rv = state.roomVideos.get(room.roomId);
        long now = System.currentTimeMillis();
        JsonObject info = new JsonObject();
        if (rv != null && rv.video != null) info.add("videoInfo", video(rv.video));
        // A paused or stopped video is where it was set: its time runs only while it plays.
        info.addProperty("videoPlayTs", rv != null && rv.status == PLAYING ? rv.playTs : now);
        info.addProperty("serverTs", now);
        info.addProperty("videoProgress", rv == null ? 0 : rv.progress);
        info.addProperty("videoStatus", rv == null ? 0 : rv.status);
        mode.add("videoInfo", info);
    }

    private static JsonObject video(Video v) {
        JsonObject o = new JsonObject();
        o.addProperty("duration", v.duration);
        o.addProperty("name", v.name);
        o.addProperty("videoId", v.videoId);
        o.addProperty("previewUrl", v.previewUrl);
        o.addProperty("videoDesc", v.videoDesc);
        return o;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
