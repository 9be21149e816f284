/*
 * Stand-in for the app's own server (see AppServer): parties. A user with a room creates a party in it (topic,
 * description, type, cover, optional banner, start time and duration in hours), edits it once, closes it; other
 * users subscribe to it. A party's status comes from the clock: waiting until its start, running while its time
 * lasts (shown as offline while the room is closed), then over. The square lists running and waiting parties; the
 * subscription tab the user's own, the ones whose room the user is in and the ones the user subscribed to. The
 * limits, party types and preset covers are in party.json; the covers are plain images served under /files/party/.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import javax.imageio.ImageIO;

final class PartyApi {

    /** The app's PartyActivityStatus. */
    static final int PUBLISHED = 2;
    static final int RUNNING = 3;
    static final int CANCELED = 4;
    static final int OVER = 5;
    static final int START_BUT_ROOM_OFFLINE = 6;

    /** The app's ServerCode: OPERATION_LIMIT (too many parties), INVITE_REPEAT (times overlap), OP_COUNT_LIMIT. */
    static final int OPERATION_LIMIT = 544;
    static final int TIME_REPEAT = 536;
    static final int EDIT_LIMIT = 565;
    static final int USER_NO_ROOM = 510;

    private static final JsonObject CONFIG = JsonParser.parseReader(AppServer.dataFile("party.json")).getAsJsonObject();

    /** One party. Times in seconds, the duration in hours. */
    static final class Party {
        long id;
        long creator;
        long roomId;
        /** The app's PartyActivityConfigInfo. */
        JsonObject config = new JsonObject();
        boolean canceled;
        int edits;
        Set<Long> subscribers = new LinkedHashSet<>();
        long createdTs;
    }

    private PartyApi() {
    }

    static void register(AppServer server) {
        server.files("party", name -> cover(name));

        server.http("activity/officialConfig", req -> {
            ServerState.Account me = req.me();
            JsonObject res = new JsonObject();
            res.addProperty("canCreate", open(server, me.uid).size() < CONFIG.get("maxOpen").getAsInt());
            JsonArray covers = new JsonArray();
            for (JsonElement c : CONFIG.getAsJsonArray("covers")) {
                covers.add("http://" + server.hostAndPort() + "/files/party/" + c.getAsJsonObject().get("name").getAsString() + ".png");
            }
            res.add("covers", covers);
            JsonArray types = CONFIG.getAsJsonArray("types").deepCopy();
            res.add("activityTypeList", types);
            for (JsonElement t : types) {
                if (t.getAsJsonObject().get("id").getAsLong() == CONFIG.get("rewardTypeId").getAsLong()) res.add("activityTypeItem", t);
            }
            res.addProperty("headerIconUrl", covers.size() > 0 ? covers.get(0).getAsString() : "");
            res.addProperty("squareImageUrl", covers.size() > 0 ? covers.get(0).getAsString() : "");
            return res;
        });

        server.http("activity/create", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = roomOf(server, me.uid);
            if (room == null) throw new AppServer.Refusal(USER_NO_ROOM, "You have no room");
            JsonObject config = checked(req.body.getAsJsonObject("info"));
            if (open(server, me.uid).size() >= CONFIG.get("maxOpen").getAsInt()) {
                throw new AppServer.Refusal(OPERATION_LIMIT, "Too many parties");
            }
            overlap(server, me.uid, 0, config);
            Party p = new Party();
            p.id = server.state.nextPartyId++;
            p.creator = me.uid;
            p.roomId = room.roomId;
            p.config = config;
            p.createdTs = System.currentTimeMillis();
            server.state.parties.put(p.id, p);
            return status(server, p, me.uid);
        });

        server.http("activity/update", req -> {
            ServerState.Account me = req.me();
            Party p = own(server, me.uid, req.num("activityId"));
            if (p.edits > 0) throw new AppServer.Refusal(RoomApi.NO_PERMISSION, "A party can be edited only once");
            int status = status(server, p);
            if (status != PUBLISHED) throw new AppServer.Refusal(RoomApi.NO_PERMISSION, "This party can no longer be edited");
            JsonObject config = checked(req.body.getAsJsonObject("info"));
            if (config.equals(p.config)) throw new AppServer.Refusal(EDIT_LIMIT, "Nothing has changed");
            overlap(server, me.uid, p.id, config);
            p.config = config;
            p.edits++;
            return status(server, p, me.uid);
        });

        server.http("activity/cancel", req -> {
            ServerState.Account me = req.me();
            Party p = own(server, me.uid, req.num("activityId"));
            int status = status(server, p);
            if (status != PUBLISHED && status != RUNNING && status != START_BUT_ROOM_OFFLINE) {
                throw new AppServer.Refusal(RoomApi.NO_PERMISSION, "This party is already over");
            }
            p.canceled = true;
            return true;
        });

        server.http("activity/updateStatus", req -> {
            ServerState.Account me = req.me();
            Party p = own(server, me.uid, req.num("activityId"));
            if (req.body.has("enable") && !req.body.get("enable").getAsBoolean()) p.canceled = true;
            return !p.canceled;
        });

        server.http("activity/subscribe", req -> {
            ServerState.Account me = req.me();
            Party p = party(server, req.num("activityId"));
            if (p.creator == me.uid) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "This is your own party");
            boolean subscribe = req.body.has("subscribe") && req.body.get("subscribe").getAsBoolean();
            if (subscribe && status(server, p) != PUBLISHED) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "This party has started");
            if (subscribe) p.subscribers.add(me.uid); else p.subscribers.remove(me.uid);
            return status(server, p, me.uid);
        });

        server.http("activity/status", req -> status(server, party(server, req.num("activityId")), req.me().uid));

        server.http("activity/roomStatus", req -> {
            ServerState.Account me = req.me();
            long roomId = req.num("roomId");
            for (Party p : newestFirst(server)) {
                int status = status(server, p);
                if (p.roomId == roomId && (status == PUBLISHED || status == RUNNING || status == START_BUT_ROOM_OFFLINE)) return status(server, p, me.uid);
            }
            throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No party in this room");
        });

        server.http("activity/statusList", req -> {
            ServerState.Account me = req.me();
            long type = req.num("type");
            JsonArray list = new JsonArray();
            for (Party p : newestFirst(server)) {
                if (p.config.get("activityType").getAsLong() == type && status(server, p) != CANCELED && status(server, p) != OVER) list.add(status(server, p, me.uid));
            }
            return list;
        });

        server.http("activity/detail", req -> {
            ServerState.Account me = req.me();
            Party p = party(server, req.num("activityId"));
            JsonObject res = new JsonObject();
            res.add("statusInfo", status(server, p, me.uid));
            JsonArray subscribers = new JsonArray();
            for (long uid : p.subscribers) {
                ServerState.Account a = server.state.accounts.get(uid);
                if (a != null) subscribers.add(a.user.deepCopy());
            }
            res.add("subscribers", subscribers);
            return res;
        });

        server.http("activity/list", req -> {
            ServerState.Account me = req.me();
            List<Party> parties = new ArrayList<>(server.state.parties.values());
            parties.sort(Comparator.comparingLong((Party p) -> start(p)).thenComparingLong(p -> p.id));
            JsonArray running = new JsonArray();
            JsonArray toStart = new JsonArray();
            JsonArray hosted = new JsonArray();
            JsonArray joined = new JsonArray();
            JsonArray subscribed = new JsonArray();
            for (Party p : parties) {
                int status = status(server, p);
                if (status == CANCELED || status == OVER) continue;
                JsonObject item = status(server, p, me.uid);
                if (status == PUBLISHED) toStart.add(item); else running.add(item);
                ServerState.Room room = server.state.rooms.get(p.roomId);
                if (p.creator == me.uid) {
                    hosted.add(item);
                } else if (status != PUBLISHED && room != null && room.members.contains(me.uid)) {
                    joined.add(item);
                } else if (p.subscribers.contains(me.uid)) {
                    subscribed.add(item);
                }
            }
            JsonObject res = new JsonObject();
            res.add("running", running);
            res.add("toStart", toStart);
            res.add("hosted", hosted);
            res.add("joined", joined);
            res.add("subscribed", subscribed);
            return res;
        });
    }

    /** The party config the app sent, refused when a field the party needs is missing or out of range. */
    private static JsonObject checked(JsonObject info) throws AppServer.Refusal {
        if (info == null) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No party given");
        String topic = str(info, "topic").trim();
        String description = str(info, "description").trim();
        if (topic.isEmpty()) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "The party needs a theme");
        if (topic.length() > 80 || description.length() > 100) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "The text is too long");
        if (str(info, "activityCover").isEmpty()) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "The party needs a cover");
        long now = System.currentTimeMillis() / 1000;
        long start = num(info, "activityStartupTime");
        long hours = num(info, "activityDuration");
        if (start < now - 60 || start > now + CONFIG.get("maxDaysAhead").getAsLong() * 86400) {
            throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Choose a start time within the coming days");
        }
        if (hours < 1 || hours > CONFIG.get("maxDurationHours").getAsLong()) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Choose a duration");
        boolean typeKnown = num(info, "activityType") == 0;
        for (JsonElement t : CONFIG.getAsJsonArray("types")) {
            JsonObject type = t.getAsJsonObject();
            if (type.get("id").getAsLong() == num(info, "activityType") && type.get("enabled").getAsBoolean()) typeKnown = true;
        }
        if (!typeKnown) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No such party type");
        JsonObject config = new JsonObject();
        config.addProperty("activityType", num(info, "activityType"));
        config.addProperty("activityStartupTime", start);
        config.addProperty("activityDuration", hours);
        config.addProperty("activityCover", str(info, "activityCover"));
        config.addProperty("description", description);
        config.addProperty("topic", topic);
        config.addProperty("banner", str(info, "banner"));
        config.addProperty("notifyFans", info.has("notifyFans") && info.get("notifyFans").getAsBoolean());
        return config;
    }

    /** Refuses a party whose time meets another open party of the same creator. */
    private static void overlap(AppServer server, long uid, long except, JsonObject config) throws AppServer.Refusal {
        long start = config.get("activityStartupTime").getAsLong();
        long end = start + config.get("activityDuration").getAsLong() * 3600;
        for (Party p : open(server, uid)) {
            if (p.id != except && start < end(p) && start(p) < end) throw new AppServer.Refusal(TIME_REPEAT, "You already have a party at this time");
        }
    }

    /** The creator's parties that are waiting or running. */
    private static List<Party> open(AppServer server, long uid) {
        List<Party> list = new ArrayList<>();
        for (Party p : server.state.parties.values()) {
            int status = status(server, p);
            if (p.creator == uid && status != CANCELED && status != OVER) list.add(p);
        }
        return list;
    }

    private static Party party(AppServer server, long id) throws AppServer.Refusal {
        Party p = server.state.parties.get(id);
        if (p == null) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No such party");
        return p;
    }

    private static Party own(AppServer server, long uid, long id) throws AppServer.Refusal {
        Party p = party(server, id);
        if (p.creator != uid) throw new AppServer.Refusal(RoomApi.NO_PERMISSION, "Not your party");
        return p;
    }

    private static List<Party> newestFirst(AppServer server) {
        List<Party> list = new ArrayList<>(server.state.parties.values());
        list.sort(Comparator.comparingLong((Party p) -> p.id).reversed());
        return list;
    }

    private static ServerState.Room roomOf(AppServer server, long uid) {
        for (ServerState.Room r : server.state.rooms.values()) if (r.owner == uid) return r;
        return null;
    }

    private static long start(Party p) {
        return p.config.get("activityStartupTime").getAsLong();
    }

    private static long end(Party p) {
        return start(p) + p.config.get("activityDuration").getAsLong() * 3600;
    }

    /** The party's status now, from the clock and its room. */
    static int status(AppServer server, Party p) {
        if (p.canceled) return CANCELED;
        long now = System.currentTimeMillis() / 1000;
        if (now < start(p)) return PUBLISHED;
        if (now >= end(p)) return OVER;
        ServerState.Room room = server.state.rooms.get(p.roomId);
        return room == null || room.closed ? START_BUT_ROOM_OFFLINE : RUNNING;
    }

    /** The party in the app's PartyActivityStatusInfo JSON, as the reader sees it. */
    static JsonObject status(AppServer server, Party p, long reader) {
        ServerState.Account creator = server.state.accounts.get(p.creator);
        JsonObject user = creator == null ? new JsonObject() : creator.user;
        ServerState.Room room = server.state.rooms.get(p.roomId);
        int status = status(server, p);
        JsonObject s = new JsonObject();
        s.addProperty("activityId", p.id);
        s.add("configInfo", p.config.deepCopy());
        s.addProperty("createrId", user.has("sid") ? user.get("sid").getAsLong() : p.creator);
        s.addProperty("createrUid", p.creator);
        s.addProperty("creatorNickName", user.has("name") ? user.get("name").getAsString() : "");
        s.addProperty("creatorImgUrl", user.has("url") ? user.get("url").getAsString() : "");
        s.addProperty("creatorGender", user.has("gender") ? user.get("gender").getAsInt() : -1);
        s.addProperty("numSubscribed", p.subscribers.size());
        s.addProperty("relatedRoomId", p.roomId);
        s.addProperty("roomOnline", room == null ? 0 : room.members.size());
        s.addProperty("leftSeconds", Math.max(0, start(p) - System.currentTimeMillis() / 1000));
        s.addProperty("subscribed", p.subscribers.contains(reader));
        s.addProperty("activityStatus", status);
        s.addProperty("activityCanUpdate", p.creator == reader && p.edits == 0 && status == PUBLISHED);
        return s;
    }

    /** A preset cover: a plain image in the cover's colour from party.json. */
    private static byte[] cover(String name) {
        for (JsonElement c : CONFIG.getAsJsonArray("covers")) {
            JsonObject cover = c.getAsJsonObject();
            if (!(cover.get("name").getAsString() + ".png").equals(name)) continue;
            BufferedImage image = new BufferedImage(351, 152, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(Color.decode(cover.get("color").getAsString()));
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        }
        return null;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String name) throws AppServer.Refusal {
        JsonElement e = o.get(name);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (NumberFormatException ex) {
            throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Bad " + name);
        }
    }
}
