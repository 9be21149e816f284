/*
 * Stand-in for the app's own server (see AppServer): the voice rooms. Each account's own room
 * (made the first time room/myRoom asks for it or a room list is read), the room lists, room info, online members,
 * settings, admins, password and contribution board over HTTP; joining and leaving, the mic
 * seats and the public chat over the socket, with the pushes every member of the room gets. Served
 * from the rooms in ServerState: a room's online count and list order come from who joined it and
 * has a socket.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RoomApi {

    static final int NO_PERMISSION = 502;
    static final int INVALID_PARAM = 506;
    static final int NOT_IN_ROOM = 508;
    static final int INVALID_ROOM_ID = 511;
    static final int ROOM_MIC_UNABLE = 514;
    static final int INVALID_UID = 525;
    static final int ROOM_PASSWORD_VERIFY_FAILED = 702;
    static final int ROOM_JOIN_NEED_PASSWORD = 707;
    static final int ROOM_MIC_ONLY_PERMIT_INVITE = 3041;

    /** MicIndex.OWNER: the owner's own seat. */
    static final int OWNER_SEAT = 0x7F;
    /** MicIndex.ASSIGN_BY_REMOTE: the server picks the first free seat. */
    static final int ANY_SEAT = 0;

    /** MicOperate values. */
    static final int MIC_ON = 0, MIC_OFF = 1, MIC_LOCK = 2, MIC_UN_LOCK = 3, MIC_MUTE = 4, MIC_UN_MUTE = 5,
            MIC_INVITE_OLD = 6, MIC_LISTEN = 7, MIC_INVITE = 8, MIC_ACCEPT_INVITE = 9, MIC_REJECT_INVITE = 10;

    /** SeatInviteNotifyType values. */
    static final int INVITE = 1, ACCEPT_INVITE = 2, REJECT_INVITE = 3;

    /** AdminPermissionSetting values the server checks. */
    static final int FORBIDDEN_MIC = 1, INVITE_MIC = 2, KICK_MIC_OFF = 3, KICK_ROOM_OUT = 4, CLEAR_ROOM_TEXT = 8,
            UP_MIC_MODE = 10;

    /** RoomListType values; COUNTRY is this server's, for the country list. */
    static final int POPULAR = 0, FOLLOW = 1, COUNTRY = 2;

    /** GlobalConfigType.GLOBAL_ROOM_ON_MIC_MODE: "1" anyone may take a seat, "0" by invitation. */
    static final int ON_MIC_MODE = 34;

    /** MicKickReason.KICK_BY_OWNER. */
    static final int KICK_BY_OWNER = 1;

    private static final int CHAT_KEPT = 100;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final AppServer server;
    private final ServerState state;

    RoomApi(AppServer server) {
        this.server = server;
        this.state = server.state;
    }

    static void register(AppServer server) {
        new RoomApi(server).registerAll();
    }

    private void registerAll() {
        server.http("room/myRoom", req -> {
            JsonObject res = new JsonObject();
            res.add("info", roomInfo(myRoom(req.me())));
            return res;
        });

        server.http("room/list", req -> roomList(req.me(), (int) req.num("type"), (int) req.num("pageIndex"),
                (int) req.num("pageSize"), req.str("countryCode"), bool(req.body, "withRoomInfo")));

        server.http("room/infoList", req -> {
            ServerState.Account me = req.me();
            List<Long> ids = new ArrayList<>();
            if (req.body.has("roomIds")) for (JsonElement e : req.body.getAsJsonArray("roomIds")) ids.add(e.getAsLong());
            for (String part : req.str("cursor").split(",")) if (!part.trim().isEmpty()) ids.add(Long.parseLong(part.trim()));
            List<ServerState.Room> rooms = new ArrayList<>();
            for (long id : new LinkedHashSet<>(ids)) {
                ServerState.Room room = state.rooms.get(id);
                if (room != null) rooms.add(room);
            }
            if (bool(req.body, "areaFirst")) {
                String mine = country(me);
                rooms.sort(Comparator.comparing(r -> mine.isEmpty() || !mine.equals(country(owner(r)))));
            }
            JsonArray infos = new JsonArray();
            for (ServerState.Room room : rooms) infos.add(roomInfo(room));
            JsonObject res = new JsonObject();
            res.add("roomInfos", infos);
            return res;
        });

        // The owner's room as a live-over check reads it: roomId 0 while the room is closed. The check asks
        // with the room id of a link or of a refused join, so an id that is no owner's uid is taken as a room id.
        server.http("room/userRooms", req -> {
            req.me();
            JsonObject rooms = new JsonObject();
            if (req.body.has("uids")) {
                for (JsonElement e : req.body.getAsJsonArray("uids")) {
                    ServerState.Room room = roomOf(e.getAsLong());
                    if (room == null) room = state.rooms.get(e.getAsLong());
                    if (room == null) continue;
                    JsonObject info = roomInfo(room);
                    if (room.closed) info.addProperty("roomId", 0);
                    rooms.add(e.getAsString(), info);
                }
            }
            JsonObject res = new JsonObject();
            res.add("rooms", rooms);
            return res;
        });

        server.http("room/join", req -> join(req.me(), req.body));

        server.http("room/channelToken", req -> {
            ServerState.Account me = req.me();
            String channelId = req.str("channelId");
            ServerState.Room room = null;
            for (ServerState.Room r : state.rooms.values()) if (channelId(r).equals(channelId)) room = r;
            if (room == null) throw new AppServer.Refusal(INVALID_ROOM_ID, "No such room");
            if (!room.members.contains(me.uid)) throw new AppServer.Refusal(NOT_IN_ROOM, "You are not in this room");
            JsonObject res = new JsonObject();
            res.addProperty("token", channelToken(room, me));
            return res;
        });

        server.http("room/members", req -> {
            req.me();
            JsonObject res = new JsonObject();
            res.add("uids", ids(orderedOnline(room(req.num("roomId")))));
            return res;
        });

        // The room's contribution board (belongType 2, rankType 3; timePeriod 0 daily, 1 weekly; day
        // yyyyMMdd, none for the current period). The current period lists the room's online members and
        // everyone who gave in it, by the coins given (Room.contributions) and then in the member list's
        // order; an earlier period has no records. userOnly answers the total only.
        server.http("room/contributionRank", req -> {
            req.me();
            JsonObject param = req.body.getAsJsonObject("param");
            if (param == null || num(param, "belongType") != 2 || num(param, "rankType") != 3) throw new AppServer.Refusal(INVALID_PARAM, "Unknown board");
            ServerState.Room room = room(num(param, "rdsId"));
            boolean weekly = num(param, "timePeriod") == 1;
            String day = nullableStr(req.body, "day");
            LocalDate today = LocalDate.now();
            boolean current;
            try {
                LocalDate asked = day == null || day.isEmpty() ? today : LocalDate.parse(day, DateTimeFormatter.BASIC_ISO_DATE);
                current = weekly ? asked.with(DayOfWeek.MONDAY).equals(today.with(DayOfWeek.MONDAY)) : asked.equals(today);
            } catch (DateTimeParseException e) {
                throw new AppServer.Refusal(INVALID_PARAM, "Bad day");
            }
            Map<Long, Long> coins = new LinkedHashMap<>();
            if (current) for (long uid : orderedOnline(room)) coins.put(uid, 0L);
            LocalDate from = weekly ? today.with(DayOfWeek.MONDAY) : today;
            if (current) {
                for (LocalDate d = from; !d.isAfter(today); d = d.plusDays(1)) {
                    Map<Long, Long> given = room.contributions.get(d.format(DateTimeFormatter.BASIC_ISO_DATE));
                    if (given != null) given.forEach((uid, c) -> coins.merge(uid, c, Long::sum));
                }
            }
            List<Long> board = new ArrayList<>(coins.keySet());
            board.sort(Comparator.comparing(coins::get, Comparator.reverseOrder()));
            long total = 0;
            JsonArray list = new JsonArray();
            for (long uid : board) {
                total += coins.get(uid);
                JsonObject item = new JsonObject();
                item.addProperty("coins", coins.get(uid));
                item.add("userInfo", UserApi.user(state, uid).user);
                list.add(item);
            }
            JsonObject res = new JsonObject();
            if (!bool(req.body, "userOnly")) res.add("list", list);
            res.addProperty("contribute", total);
            return res;
        });

        server.http("room/member", req -> {
            req.me();
            return roomMember(UserApi.user(state, req.num("uid")));
        });

        server.http("room/user", req -> {
            req.me();
            return UserApi.user(state, req.num("uid")).user;
        });

        server.http("room/update", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = room(req.num("roomId"));
            if (room.owner != me.uid && !room.admins.contains(me.uid)) throw new AppServer.Refusal(NO_PERMISSION, "Only the owner or an admin can do this");
            JsonObject notify = new JsonObject();
            String name = nullableStr(req.body, "roomName");
            if (name != null) {
                if (name.trim().isEmpty()) throw new AppServer.Refusal(INVALID_PARAM, "The room name is empty");
                room.name = name.trim();
                notify.addProperty("name", room.name);
            }
            String notice = nullableStr(req.body, "brief");
            if (notice != null) {
                room.notice = notice;
                notify.addProperty("notice", notice);
            }
            String cover = nullableStr(req.body, "roomCover");
            if (cover != null && !cover.isEmpty()) {
                room.cover = cover;
                notify.addProperty("cover", cover);
            }
            String password = nullableStr(req.body, "password");
            if (password != null) {
                if (room.owner != me.uid) throw new AppServer.Refusal(NO_PERMISSION, "Only the owner can set the password");
                if (!password.isEmpty() && (password.trim().isEmpty() || password.length() > 12)) {
                    throw new AppServer.Refusal(INVALID_PARAM, "The password must be 1 to 12 characters");
                }
                room.password = password;
                notify.addProperty("password", password.isEmpty() ? "" : "****");
            }
            roomInfoChanged(room, notify);
            return roomInfo(room);
        });

        server.http("room/kickOut", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = room(req.num("roomId"));
            long uid = req.num("uid");
            checkManages(room, me.uid, uid, KICK_ROOM_OUT);
            if (!room.members.contains(uid)) throw new AppServer.Refusal(NOT_IN_ROOM, "The user is not in this room");
            JsonObject kick = new JsonObject();
            kick.addProperty("roomId", room.roomId);
            kick.addProperty("reason", 0);
            for (AppServer.Session s : server.sessionsOf(uid)) s.push("USER_KICK_NOTIFY", kick);
            leave(room, uid);
            return null;
        });

        server.http("room/addAdmins", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = room(req.num("roomId"));
            if (room.owner != me.uid) throw new AppServer.Refusal(NO_PERMISSION, "Only the owner can choose admins");
            JsonArray added = new JsonArray();
            if (req.body.has("uids")) {
                for (JsonElement e : req.body.getAsJsonArray("uids")) {
                    long uid = UserApi.user(state, e.getAsLong()).uid;
                    if (uid == room.owner || room.admins.contains(uid)) continue;
                    room.admins.add(uid);
                    added.add(uid);
                }
            }
            if (added.size() > 0) adminsChanged(room);
            JsonObject res = new JsonObject();
            res.add("uids", added);
            return res;
        });

        server.http("room/delAdmin", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = room(req.num("roomId"));
            if (room.owner != me.uid) throw new AppServer.Refusal(NO_PERMISSION, "Only the owner can choose admins");
            long uid = req.num("uid");
            if (!room.admins.remove(uid)) throw new AppServer.Refusal(INVALID_UID, "The user is not an admin");
            room.adminPermissions.remove(uid);
            adminsChanged(room);
            return null;
        });

        server.http("room/adminPermission", req -> {
            req.me();
            ServerState.Room room = room(req.num("roomId"));
            long admin = req.num("adminUid");
            if (!room.admins.contains(admin)) throw new AppServer.Refusal(INVALID_UID, "The user is not an admin");
            return adminPermissions(room, admin);
        });

        server.http("room/setAdminPermission", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = room(req.num("roomId"));
            if (room.owner != me.uid) throw new AppServer.Refusal(NO_PERMISSION, "Only the owner can set admin permissions");
            long admin = req.num("adminUid");
            if (!room.admins.contains(admin)) throw new AppServer.Refusal(INVALID_UID, "The user is not an admin");
            Map<Integer, Boolean> set = room.adminPermissions.computeIfAbsent(admin, k -> new java.util.TreeMap<>());
            if (req.body.has("permissions")) {
                for (Map.Entry<String, JsonElement> e : req.body.getAsJsonObject("permissions").entrySet()) {
                    set.put(Integer.parseInt(e.getKey()), e.getValue().getAsBoolean());
                }
            }
            pushToMembers(room, "ADMIN_ROOM_PRIVILEGE_NOTIFY", roomIdOnly(room), 0);
            return adminPermissions(room, admin);
        });

        server.http("room/setConfig", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = room(req.num("roomId"));
            JsonObject config = req.body.has("config") ? req.body.getAsJsonObject("config") : new JsonObject();
            int type = config.has("configType") ? config.get("configType").getAsInt() : 0;
            String value = config.has("configValue") && !config.get("configValue").isJsonNull() ? config.get("configValue").getAsString() : null;
            if (type <= 0 || value == null) throw new AppServer.Refusal(INVALID_PARAM, "No setting given");
            checkManager(room, me.uid, type == ON_MIC_MODE ? UP_MIC_MODE : 0);
            List<String> values = new ArrayList<>();
            values.add(value);
            room.configs.put(type, values);
            JsonObject notify = new JsonObject();
            notify.addProperty("roomId", room.roomId);
            notify.addProperty("configType", type);
            notify.addProperty("configValue", value);
            pushToMembers(room, "URI_ROOM_CONFIG_CHANGE_NOTIFY", notify, 0);
            return null;
        });

        server.http("room/configs", req -> {
            req.me();
            ServerState.Room room = room(req.num("roomId"));
            JsonObject configs = new JsonObject();
            if (req.body.has("configTypes")) {
                for (JsonElement e : req.body.getAsJsonArray("configTypes")) {
                    JsonArray values = new JsonArray();
                    List<String> set = room.configs.get(e.getAsInt());
                    if (set != null) for (String v : set) values.add(v);
                    configs.add(e.getAsString(), values);
                }
            }
            JsonObject res = new JsonObject();
            res.add("configs", configs);
            return res;
        });

        server.http("room/clearChat", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = room(req.num("roomId"));
            checkManager(room, me.uid, CLEAR_ROOM_TEXT);
            room.chat.clear();
            pushToMembers(room, "URI_CLEAR_TEXT_REQUEST", roomIdOnly(room), 0);
            return null;
        });

        server.http("room/applyOnMic", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = memberRoom(req.num("roomId"), me.uid);
            if (seatOf(room, me.uid) != null) throw new AppServer.Refusal(INVALID_PARAM, "You are already on a seat");
            if (!room.micApplications.contains(me.uid)) room.micApplications.add(me.uid);
            applicationsChanged(room);
            return null;
        });

        server.http("room/cancelOnMicApply", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = room(req.num("roomId"));
            if (room.micApplications.remove(me.uid)) applicationsChanged(room);
            return null;
        });

        server.http("room/rejectOnMicApply", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = room(req.num("roomId"));
            checkManager(room, me.uid, INVITE_MIC);
            if (!room.micApplications.remove(req.num("uid"))) throw new AppServer.Refusal(INVALID_UID, "The user has not asked for a seat");
            applicationsChanged(room);
            return null;
        });

        server.http("room/agreeOnMicApply", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = room(req.num("roomId"));
            checkManager(room, me.uid, INVITE_MIC);
            long uid = req.num("uid");
            if (!room.micApplications.contains(uid)) throw new AppServer.Refusal(INVALID_UID, "The user has not asked for a seat");
            if (!room.members.contains(uid)) throw new AppServer.Refusal(NOT_IN_ROOM, "The user is not in this room");
            sit(room, uid, freeSeat(room, (int) req.num("micIndex"), uid));
            room.micApplications.remove(uid);
            applicationsChanged(room);
            seatsChanged(room);
            return null;
        });

        server.http("room/onMicApplications", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = room(req.num("roomId"));
            checkManager(room, me.uid, 0);
            JsonArray out = new JsonArray();
            for (long uid : room.micApplications) {
                ServerState.Account a = state.accounts.get(uid);
                if (a == null) continue;
                JsonObject item = new JsonObject();
                item.add("userInfo", a.user);
                out.add(item);
            }
            return out;
        });

        server.socket("JOINROOM", (session, data) -> join(session.account, data));

        server.socket("LEAVEROOM", (session, data) -> {
            ServerState.Room room = room(num(data, "roomId"));
            long uid = session.account.uid;
            if (uid == room.owner) close(room); else if (room.members.contains(uid)) leave(room, uid);
            return null;
        });

        server.socket("MIC_GET_REQUEST", (session, data) -> {
            ServerState.Room room = room(num(data, "roomId"));
            JsonObject res = new JsonObject();
            res.addProperty("roomId", room.roomId);
            res.add("micInfo", seatsInfo(room));
            res.add("micUserInfo", micUserInfo(room));
            return res;
        });

        server.socket("MIC_OPERATE_REQUEST", (session, data) -> {
            seatOperate(session.account, room(num(data, "roomId")), (int) num(data, "op"), (int) num(data, "micIndex"), num(data, "uid"));
            return null;
        });

        server.socket("TEXT_REQUEST", (session, data) -> {
            ServerState.Account me = session.account;
            ServerState.Room room = memberRoom(num(data, "roomId"), me.uid);
            checkChatOpen(room, me.uid);
            String type = str(data, "type").isEmpty() ? "text" : str(data, "type");
            JsonObject content = content(type, data.get("content"));
            ServerState.ChatLine line = new ServerState.ChatLine();
            line.sendUid = me.uid;
            line.type = type;
            line.content = content.toString();
            line.ts = System.currentTimeMillis();
            room.chat.add(line);
            while (room.chat.size() > CHAT_KEPT) room.chat.remove(0);
            JsonObject message = chatMessage(room, line, me);
            pushToMembers(room, "TEXT_BROADCAST", message, 0);
            return message;
        });

        // Room themes. The catalogue's free themes, for the room the caller is in (else
        // the caller's own), the room's one marked in use; its owner or an admin puts one in use,
        // which every member sees as the room's themeImg.
        server.http("room/themeList", req -> {
            ServerState.Room room = themeRoom(req.me());
            JsonArray list = new JsonArray();
            for (JsonElement t : THEMES) {
                JsonObject theme = t.getAsJsonObject().deepCopy();
                theme.addProperty("status", num(theme, "themeId") == room.themeId ? 1 : 0);
                theme.addProperty("remainingTime", -1);
                theme.addProperty("uid", 0);
                theme.addProperty("approvalStatus", 1);
                list.add(theme);
            }
            return list;
        });

        server.http("room/updateTheme", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = themeRoom(me);
            if (!manages(room, me.uid)) throw new AppServer.Refusal(NO_PERMISSION, "Only the owner or an admin can do this");
            JsonObject theme = theme(req.num("themeId"));
            room.themeId = num(theme, "themeId");
            JsonObject notify = new JsonObject();
            notify.addProperty("themeA", str(theme, "themeImg"));
            roomInfoChanged(room, notify);
            return null;
        });

        // --- settings: the public chat switch ---
        // room/chatOperate: manageOp 0 opens the public chat, 1 closes it, 5 opens it to seated users and
        // admins (the owner, or an admin the owner allows); 4 answers the switch. TEXT_REQUEST checks it.
        server.http("room/chatOperate", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = room(req.num("roomId"));
            int op = (int) req.num("manageOp");
            if (op == CHAT_OPEN || op == CHAT_CLOSE || op == CHAT_MIC_AND_ADMIN) {
                checkManager(room, me.uid, ROOM_TEXT_SETTING);
                room.textSwitch = op;
            } else if (op != CHAT_STATUS) {
                throw new AppServer.Refusal(INVALID_PARAM, "Unknown chat operation " + op);
            }
            JsonObject res = new JsonObject();
            res.addProperty("roomId", room.roomId);
            res.addProperty("textSwitchStatus", room.textSwitch != CHAT_CLOSE);
            res.addProperty("textSwitchValue", room.textSwitch);
            res.addProperty("micAdminEnabled", true);
            res.addProperty("adminPrivilege", manages(room, me.uid));
            return res;
        });

        // room/rankBoardMembers: the online users page's list, the room's online members by what they gave (this
        // server records no gifts, so in the member list's order).
        server.http("room/rankBoardMembers", req -> {
            req.me();
            JsonObject res = new JsonObject();
            res.add("uids", ids(orderedOnline(room(req.num("roomId")))));
            return res;
        });

        // room/setMicMode: a layout (RoomMicMode LAYOUT: 4 nine seats, 3 thirteen, 5 sixteen, 11 twenty-one) gives
        // the room that many member seats, freeing those that go; of the modes, the chat room (0), the Ludo room (7, see LudoApi)
        // and the video room (6, with its video's state, see YoutubeApi) are served.
        server.http("room/setMicMode", req -> {
            ServerState.Account me = req.me();
            ServerState.Room room = room(req.num("roomId"));
            checkManager(room, me.uid, ROOM_TYPE_SETTING);
            int mode = (int) req.num("micMode");
            Integer seats = LAYOUT_SEATS.get(mode);
            if (seats != null) {
                keepSeats(room, seats);
                room.micLayout = mode;
            } else if (mode == YoutubeApi.VIDEO_ROOM) {
                if (YoutubeApi.setVideo(state, room, req.body.get("videoInfo"))) keepSeats(room, YoutubeApi.VIDEO_SEATS);
            } else if (mode == 0 || mode == LudoApi.LUDO_ROOM) {
                if (room.micMode == YoutubeApi.VIDEO_ROOM) keepSeats(room, LAYOUT_SEATS.getOrDefault(room.micLayout, 8));
                room.micMode = mode;
                LudoApi.modeChanged(state, room, me.uid);
                MicGrabGame.modeChanged(state, room);
            } else if (mode == WeddingApi.WEDDING_ROOM && WeddingApi.allowed(state, room)) {
                room.micMode = mode;
                WeddingApi.weddingSeats(room);
            } else {
                throw new AppServer.Refusal(INVALID_PARAM, "This room type is not served");
            }
            seatsChanged(room);
            return null;
        });
    }

    // --- settings ---
    /** ChatOperate values of the public chat switch. */
    static final int CHAT_OPEN = 0, CHAT_CLOSE = 1, CHAT_STATUS = 4, CHAT_MIC_AND_ADMIN = 5;
    /** AdminPermissionSetting values: the public chat's switch, the room's type and seat layout. */
    static final int ROOM_TEXT_SETTING = 6, ROOM_TYPE_SETTING = 9;
    /** Member seats of each seat layout (RoomMicMode LAYOUT values). */
    private static final Map<Integer, Integer> LAYOUT_SEATS = Map.of(4, 8, 3, 12, 5, 15, 11, 20);

    /** Gives [room] [seats] member seats, freeing those that go. */
    private static void keepSeats(ServerState.Room room, int seats) {
        for (int i = 1; i <= seats; i++) room.seats.putIfAbsent(i, new ServerState.Seat());
        for (int i : new ArrayList<>(room.seats.keySet())) {
            if (i != OWNER_SEAT && i > seats) {
                ServerState.Seat gone = room.seats.remove(i);
                if (gone.uid != 0) free(gone);
            }
        }
    }

    /** A line reaches the room while its public chat is open to [uid]: ROOM_CHAT_MUTE 513 or 3044 when not. */
    private void checkChatOpen(ServerState.Room room, long uid) throws AppServer.Refusal {
        if (manages(room, uid)) return;
        if (room.textSwitch == CHAT_CLOSE) throw new AppServer.Refusal(513, "The public chat is closed");
        if (room.textSwitch == CHAT_MIC_AND_ADMIN && seatOf(room, uid) == null) {
            throw new AppServer.Refusal(3044, "Only users on a seat and admins can chat");
        }
    }

    private JsonObject join(ServerState.Account me, JsonObject data) throws AppServer.Refusal {
        ServerState.Room room = room(num(data, "roomId"));
        boolean manager = me.uid == room.owner || room.admins.contains(me.uid);
        if (room.closed && me.uid != room.owner) throw new AppServer.Refusal(INVALID_ROOM_ID, "The room is closed");
        if (!room.password.isEmpty() && !manager && !room.members.contains(me.uid)) {
            String given = str(data, "password");
            if (given.isEmpty()) throw new AppServer.Refusal(ROOM_JOIN_NEED_PASSWORD, "This room needs a password");
            if (!given.equals(room.password)) throw new AppServer.Refusal(ROOM_PASSWORD_VERIFY_FAILED, "Wrong password");
        }
        room.closed = false;
        dropGone(room, me.uid);
        for (ServerState.Room other : state.rooms.values()) {
            if (other != room && other.members.contains(me.uid)) {
                if (other.owner == me.uid) close(other); else leave(other, me.uid);
            }
        }
        if (room.members.add(me.uid) && !bool(data, "invisible")) {
            JsonObject notify = new JsonObject();
            notify.addProperty("roomId", room.roomId);
            notify.addProperty("uid", me.uid);
            notify.add("memberData", memberData(me));
            notify.add("onlineInfo", onlineInfo(room));
            pushToMembers(room, "MEMBER_JOIN_ROOM", notify, me.uid);
            onlineChanged(room);
            EnterEffectApi.entered(server, room, me);
            CoupleApi.enteredRoom(server, room, me.uid);
        }
        JsonObject rtc = new JsonObject();
        rtc.addProperty("rtcType", 0);
        JsonObject res = new JsonObject();
        res.addProperty("roomId", room.roomId);
        res.addProperty("channelId", channelId(room));
        res.add("rtcInfo", rtc);
        res.addProperty("channelToken", channelToken(room, me));
        res.add("roomDetail", roomInfo(room));
        res.addProperty("roomType", MicGrabGame.roomType(room));
        res.add("micModeInfo", micModeInfo(room));
        res.add("micSeatInfo", seatsInfo(room));
        res.add("onlineInfo", onlineInfo(room));
        return res;
    }

    /** [uid] leaves [room]: off their seat, out of the lists, and the others told. */
    private void leave(ServerState.Room room, long uid) {
        room.members.remove(uid);
        room.invites.remove(uid);
        if (room.micApplications.remove(uid)) applicationsChanged(room);
        LudoApi.left(state, room, uid);
        ServerState.Seat seat = seatOf(room, uid);
        if (seat != null) {
            free(seat);
            seatsChanged(room);
        }
        JsonObject notify = new JsonObject();
        notify.addProperty("roomId", room.roomId);
        notify.addProperty("uid", uid);
        notify.add("onlineInfo", onlineInfo(room));
        pushToMembers(room, "MEMBER_LEAVE_ROOM", notify, 0);
        onlineChanged(room);
    }

    /** The owner's leaving (the app's close room) closes it: everyone is out and the seats are free. */
    private void close(ServerState.Room room) {
        List<Long> others = new ArrayList<>(room.members);
        others.remove(room.owner);
        room.members.remove(room.owner);
        for (long uid : others) leave(room, uid);
        for (ServerState.Seat seat : room.seats.values()) free(seat);
        room.invites.clear();
        room.micApplications.clear();
        room.micVersion++;
        room.closed = true;
        JsonObject notify = new JsonObject();
        notify.addProperty("roomId", room.roomId);
        notify.add("onlineInfo", onlineInfo(room));
        notify.addProperty("closed", true);
        for (long uid : others) for (AppServer.Session s : server.sessionsOf(uid)) s.push("ROOM_ONLINE_NOTIFY", notify);
    }

    /** Members whose app has no socket any more (gone without leaving, or from a run before) are out. */
    private void dropGone(ServerState.Room room, long except) {
        for (long uid : new ArrayList<>(room.members)) {
            if (uid != except && server.sessionsOf(uid).isEmpty()) leave(room, uid);
        }
    }

    private void seatOperate(ServerState.Account me, ServerState.Room room, int op, int index, long uid) throws AppServer.Refusal {
        if (!room.members.contains(me.uid)) throw new AppServer.Refusal(NOT_IN_ROOM, "You are not in this room");
        long target = uid == 0 ? me.uid : uid;
        switch (op) {
            case MIC_ON: {
                if (target != me.uid) throw new AppServer.Refusal(NO_PERMISSION, "You can only take a seat yourself");
                if (!manages(room, me.uid) && "0".equals(config(room, ON_MIC_MODE))) {
                    throw new AppServer.Refusal(ROOM_MIC_ONLY_PERMIT_INVITE, "Seats are by invitation in this room");
                }
                sit(room, me.uid, freeSeat(room, index, me.uid));
                room.micApplications.remove(me.uid);
                break;
            }
            case MIC_LISTEN: // the owner's or an admin's "Off mic" on a member's card: that member off the seat
            case MIC_OFF: {
                ServerState.Seat seat = seatOf(room, target);
                if (seat == null) throw new AppServer.Refusal(ROOM_MIC_UNABLE, "Not on a seat");
                if (target != me.uid) {
                    checkManages(room, me.uid, target, KICK_MIC_OFF);
                    JsonObject kick = new JsonObject();
                    kick.addProperty("roomId", room.roomId);
                    kick.addProperty("uid", target);
                    kick.addProperty("reason", KICK_BY_OWNER);
                    for (AppServer.Session s : server.sessionsOf(target)) s.push("MICUSER_KICK_NOTIFY", kick);
                }
                free(seat);
                break;
            }
            case MIC_LOCK:
            case MIC_UN_LOCK: {
                checkManager(room, me.uid, 0);
                ServerState.Seat seat = seat(room, index);
                if (index == OWNER_SEAT) throw new AppServer.Refusal(ROOM_MIC_UNABLE, "The owner's seat cannot be locked");
                if (op == MIC_LOCK && seat.uid != 0) throw new AppServer.Refusal(ROOM_MIC_UNABLE, "Someone is on this seat");
                seat.locked = op == MIC_LOCK;
                break;
            }
            case MIC_MUTE:
            case MIC_UN_MUTE: {
                ServerState.Seat seat = index == ANY_SEAT ? seatOf(room, target) : seat(room, index);
                if (seat == null) throw new AppServer.Refusal(ROOM_MIC_UNABLE, "Not on a seat");
                boolean own = seat.uid == me.uid && (op == MIC_MUTE || seat.mutedBy == me.uid || !seat.muted);
                if (!own) checkManages(room, me.uid, seat.uid, FORBIDDEN_MIC);
                seat.muted = op == MIC_MUTE;
                seat.mutedBy = seat.muted ? me.uid : 0;
                break;
            }
            case MIC_INVITE_OLD:
            case MIC_INVITE: {
                checkManager(room, me.uid, INVITE_MIC);
                if (target == me.uid) throw new AppServer.Refusal(INVALID_PARAM, "You cannot invite yourself");
                if (!room.members.contains(target)) throw new AppServer.Refusal(NOT_IN_ROOM, "The user is not in this room");
                if (seatOf(room, target) != null) throw new AppServer.Refusal(INVALID_PARAM, "The user is already on a seat");
                int seatIndex = freeSeat(room, index, target);
                room.invites.put(target, seatIndex);
                inviteNotify(room, INVITE, me.uid, target, seatIndex, target);
                return;
            }
            case MIC_ACCEPT_INVITE: {
                Integer invited = room.invites.remove(me.uid);
                if (invited == null) throw new AppServer.Refusal(NO_PERMISSION, "You have not been invited to a seat");
                sit(room, me.uid, freeSeat(room, index == ANY_SEAT ? invited : index, me.uid));
                room.micApplications.remove(me.uid);
                inviteNotify(room, ACCEPT_INVITE, me.uid, me.uid, invited, 0);
                break;
            }
            case MIC_REJECT_INVITE: {
                Integer invited = room.invites.remove(me.uid);
                if (invited == null) throw new AppServer.Refusal(NO_PERMISSION, "You have not been invited to a seat");
                inviteNotify(room, REJECT_INVITE, me.uid, me.uid, invited, 0);
                return;
            }
            default:
                throw new AppServer.Refusal(INVALID_PARAM, "Unknown seat operation " + op);
        }
        seatsChanged(room);
    }

    private void sit(ServerState.Room room, long uid, int index) {
        ServerState.Seat old = seatOf(room, uid);
        if (old != null) free(old);
        ServerState.Seat seat = room.seats.get(index);
        seat.uid = uid;
        seat.ts = System.currentTimeMillis();
    }

    private static void free(ServerState.Seat seat) {
        // A user's own mute goes with them; the owner's or an admin's stays on the seat.
        if (seat.muted && seat.mutedBy == seat.uid) {
            seat.muted = false;
            seat.mutedBy = 0;
        }
        seat.uid = 0;
        seat.ts = 0;
    }

    /** The seat [uid] may sit on: [index], or with ANY_SEAT the first free one of the seats 1 to 8 and on. */
    private int freeSeat(ServerState.Room room, int index, long uid) throws AppServer.Refusal {
        if (index == ANY_SEAT) {
            for (Map.Entry<Integer, ServerState.Seat> e : room.seats.entrySet()) {
                if (e.getKey() != OWNER_SEAT && e.getValue().uid == 0 && !e.getValue().locked) return e.getKey();
            }
            throw new AppServer.Refusal(ROOM_MIC_UNABLE, "No free seat");
        }
        ServerState.Seat seat = seat(room, index);
        if (index == OWNER_SEAT && uid != room.owner) throw new AppServer.Refusal(NO_PERMISSION, "This seat is the owner's");
        if (seat.locked) throw new AppServer.Refusal(ROOM_MIC_UNABLE, "This seat is locked");
        if (seat.uid != 0 && seat.uid != uid) throw new AppServer.Refusal(ROOM_MIC_UNABLE, "Someone is on this seat");
        return index;
    }

    private static ServerState.Seat seat(ServerState.Room room, int index) throws AppServer.Refusal {
        ServerState.Seat seat = room.seats.get(index);
        if (seat == null) throw new AppServer.Refusal(ROOM_MIC_UNABLE, "No such seat " + index);
        return seat;
    }

    private static ServerState.Seat seatOf(ServerState.Room room, long uid) {
        for (ServerState.Seat seat : room.seats.values()) if (uid != 0 && seat.uid == uid) return seat;
        return null;
    }

    /** Every change of the seats goes to every member, under a new seat version. */
    void seatsChanged(ServerState.Room room) {
        // The version only grows, across rooms too: an app keeps the last one it saw of the seats' pushes.
        room.micVersion = Math.max(room.micVersion + 1, System.currentTimeMillis());
        JsonObject notify = new JsonObject();
        notify.addProperty("roomId", room.roomId);
        notify.add("micInfo", seatsInfo(room));
        notify.add("micUserInfo", micUserInfo(room));
        pushToMembers(room, "MIC_PUSH", notify, 0);
    }

    private void inviteNotify(ServerState.Room room, int type, long from, long about, int index, long to) {
        JsonObject notify = new JsonObject();
        // The app's MicSeatInviteNotify: invitedUid is the invited user, invitedUids those told.
        notify.addProperty("roomId", room.roomId);
        notify.addProperty("notifyType", type);
        notify.addProperty("inviter", from);
        notify.addProperty("invitedUid", about);
        notify.addProperty("micSeat", index);
        notify.addProperty("roomMicMode", room.micMode);
        notify.addProperty("upMicRightNow", false);
        if (to != 0) {
            JsonArray toUids = new JsonArray();
            toUids.add(to);
            notify.add("invitedUids", toUids);
            for (AppServer.Session s : server.sessionsOf(to)) s.push("USER_MIC_INVITED_NOTIFY", notify);
            return;
        }
        // An answer goes to the owner and the admins, who may have invited.
        JsonArray toUids = new JsonArray();
        for (long uid : room.members) if (manages(room, uid)) toUids.add(uid);
        notify.add("invitedUids", toUids);
        for (JsonElement uid : toUids) for (AppServer.Session s : server.sessionsOf(uid.getAsLong())) s.push("USER_MIC_INVITED_NOTIFY", notify);
    }

    private void applicationsChanged(ServerState.Room room) {
        JsonObject notify = new JsonObject();
        notify.addProperty("roomId", room.roomId);
        notify.addProperty("count", room.micApplications.size());
        notify.add("uids", ids(room.micApplications));
        for (long uid : room.members) {
            if (manages(room, uid)) for (AppServer.Session s : server.sessionsOf(uid)) s.push("URI_USER_UP_MIC_REQUEST_NOTIFY", notify);
        }
    }

    /** The app's MicSeatsInfo. */
    private JsonObject seatsInfo(ServerState.Room room) {
        JsonObject seats = new JsonObject();
        for (Map.Entry<Integer, ServerState.Seat> e : room.seats.entrySet()) {
            ServerState.Seat seat = e.getValue();
            JsonObject s = new JsonObject();
            s.addProperty("micUid", seat.uid);
            s.addProperty("micSeatStatus", seat.locked ? 2 : seat.muted ? 1 : 0);
            s.addProperty("ts", seat.ts);
            s.addProperty("level", 0);
            s.addProperty("superMicType", 0);
            MicGrabGame.addSeatGameInfo(state, room, seat.uid, s);
            seats.add(String.valueOf(e.getKey()), s);
        }
        JsonObject info = new JsonObject();
        info.add("micInfos", seats);
        info.addProperty("micVersion", room.micVersion);
        info.add("micModeInfo", micModeInfo(room));
        info.addProperty("sysCurrentTs", System.currentTimeMillis());
        info.addProperty("roomOwnerInOwnerMic", room.seats.get(OWNER_SEAT).uid == room.owner);
        return info;
    }

    private JsonObject micModeInfo(ServerState.Room room) {
        JsonObject mode = new JsonObject();
        mode.addProperty("roomId", room.roomId);
        mode.addProperty("micMode", room.micMode);
        LudoApi.addGameInfo(state, room, mode);
        YoutubeApi.addVideoInfo(state, room, mode);
        MicGrabGame.addGameInfo(server, room, mode);
        JsonObject layout = new JsonObject();
        layout.addProperty("roomId", room.roomId);
        layout.addProperty("micMode", room.micLayout);
        JsonObject info = new JsonObject();
        info.add("mode", mode);
        info.add("layout", layout);
        return info;
    }

    /** The users on the seats, by uid. */
    private JsonObject micUserInfo(ServerState.Room room) {
        JsonObject users = new JsonObject();
        for (ServerState.Seat seat : room.seats.values()) {
            ServerState.Account a = seat.uid == 0 ? null : state.accounts.get(seat.uid);
            if (a != null) users.add(String.valueOf(a.uid), memberData(a));
        }
        return users;
    }

    ServerState.Room myRoom(ServerState.Account me) {
        ServerState.Room room = roomOf(me.uid);
        if (room != null) return room;
        room = new ServerState.Room();
        room.roomId = state.nextRoomId++;
        room.owner = me.uid;
        room.name = name(me) + "'s room";
        room.cover = str(me.user, "url");
        room.createdTs = System.currentTimeMillis();
        for (int i = 1; i <= 8; i++) room.seats.put(i, new ServerState.Seat());
        room.seats.put(OWNER_SEAT, new ServerState.Seat());
        state.rooms.put(room.roomId, room);
        return room;
    }

    private ServerState.Room roomOf(long owner) {
        for (ServerState.Room r : state.rooms.values()) if (r.owner == owner) return r;
        return null;
    }

    ServerState.Room room(long roomId) throws AppServer.Refusal {
        ServerState.Room room = state.rooms.get(roomId);
        if (room == null) throw new AppServer.Refusal(INVALID_ROOM_ID, "No such room");
        return room;
    }

    private ServerState.Room memberRoom(long roomId, long uid) throws AppServer.Refusal {
        ServerState.Room room = room(roomId);
        if (!room.members.contains(uid)) throw new AppServer.Refusal(NOT_IN_ROOM, "You are not in this room");
        return room;
    }

    /** The app's RoomInfo of [room], with whether it is closed (for lists that put live rooms first). */
    static JsonObject roomInfoOf(AppServer server, ServerState.Room room) {
        JsonObject info = new RoomApi(server).roomInfo(room);
        info.addProperty("closed", room.closed);
        return info;
    }

    /** The app's RoomInfo. */
    private JsonObject roomInfo(ServerState.Room room) {
        JsonObject info = new JsonObject();
        if (room.themeId != 0) info.addProperty("themeImg", themeImg(room));
        info.addProperty("roomId", room.roomId);
        info.addProperty("owner", room.owner);
        info.addProperty("name", room.name);
        info.addProperty("picurl", room.cover);
        info.addProperty("notice", room.notice);
        info.addProperty("setPassword", !room.password.isEmpty());
        info.addProperty("sceneId", 0);
        info.add("adminList", ids(room.admins));
        info.addProperty("memberCount", online(room).size());
        return info;
    }

    private void roomInfoChanged(ServerState.Room room, JsonObject notify) {
        notify.addProperty("roomId", room.roomId);
        notify.add("roomDetail", roomInfo(room));
        pushToMembers(room, "ROOM_INFO_NOTIFY", notify, 0);
    }

    private void adminsChanged(ServerState.Room room) {
        pushToMembers(room, "ADMIN_ROOM_PRIVILEGE_NOTIFY", roomIdOnly(room), 0);
        roomInfoChanged(room, new JsonObject());
    }

    private JsonObject roomList(ServerState.Account me, int type, int pageIndex, int pageSize, String countryCode, boolean withRoomInfo)
            throws AppServer.Refusal {
        if (type != POPULAR && type != FOLLOW && type != COUNTRY) throw new AppServer.Refusal(INVALID_PARAM, "Unknown room list " + type);
        for (ServerState.Account a : new ArrayList<>(state.accounts.values())) myRoom(a);
        List<ServerState.Room> all = new ArrayList<>(state.rooms.values());
        // Live rooms before closed ones, then the most members online, then the newest.
        all.sort(Comparator.comparing((ServerState.Room r) -> r.closed)
                .thenComparing(Comparator.comparingInt((ServerState.Room r) -> online(r).size()).reversed())
                .thenComparing(Comparator.comparingLong((ServerState.Room r) -> r.createdTs).reversed()));
        Set<String> countries = new LinkedHashSet<>();
        List<ServerState.Room> rooms = new ArrayList<>();
        for (ServerState.Room r : all) {
            String country = country(owner(r));
            if (!country.isEmpty()) countries.add(country);
            if (type == FOLLOW && !me.following.contains(r.owner)) continue;
            if (!countryCode.isEmpty() && !countryCode.equalsIgnoreCase(country)) continue;
            rooms.add(r);
        }
        int size = pageSize <= 0 ? 20 : pageSize;
        int from = Math.max(0, pageIndex) * size;
        List<ServerState.Room> page = rooms.subList(Math.min(from, rooms.size()), Math.min(from + size, rooms.size()));
        JsonArray infos = new JsonArray();
        JsonArray roomIds = new JsonArray();
        StringBuilder cursor = new StringBuilder();
        for (ServerState.Room r : page) {
            if (withRoomInfo) infos.add(roomInfo(r));
            roomIds.add(r.roomId);
            cursor.append(cursor.length() == 0 ? "" : ",").append(r.roomId);
        }
        JsonArray codes = new JsonArray();
        for (String c : countries) codes.add(c);
        JsonObject res = new JsonObject();
        res.addProperty("nextPageIndex", Math.max(0, pageIndex) + 1);
        res.add("roomInfos", infos);
        res.addProperty("cursor", cursor.toString());
        res.add("countryCodes", codes);
        res.add("roomIds", roomIds);
        return res;
    }

    /** What {@code admin} may do in the room, each permission 1 to 15; one the owner never set is on. */
    private JsonObject adminPermissions(ServerState.Room room, long admin) {
        JsonObject permissions = new JsonObject();
        Map<Integer, Boolean> set = room.adminPermissions.get(admin);
        for (int p = 1; p <= 15; p++) permissions.addProperty(String.valueOf(p), set == null || set.getOrDefault(p, true));
        JsonObject res = new JsonObject();
        res.add("permissions", permissions);
        return res;
    }

    /** Who is in the room now: joined, not left, and with a socket open. */
    private List<Long> online(ServerState.Room room) {
        List<Long> out = new ArrayList<>();
        for (long uid : room.members) if (!server.sessionsOf(uid).isEmpty()) out.add(uid);
        return out;
    }

    /** The online list in the room's order: the owner, the admins, those on seats, then the others as they came. */
    private List<Long> orderedOnline(ServerState.Room room) {
        List<Long> online = online(room);
        List<Long> out = new ArrayList<>();
        if (online.contains(room.owner)) out.add(room.owner);
        for (long uid : online) if (!out.contains(uid) && room.admins.contains(uid)) out.add(uid);
        for (long uid : online) if (!out.contains(uid) && seatOf(room, uid) != null) out.add(uid);
        for (long uid : online) if (!out.contains(uid)) out.add(uid);
        return out;
    }

    private JsonObject onlineInfo(ServerState.Room room) {
        JsonObject info = new JsonObject();
        info.addProperty("roomId", room.roomId);
        info.addProperty("memberCount", online(room).size());
        return info;
    }

    private void onlineChanged(ServerState.Room room) {
        JsonObject notify = new JsonObject();
        notify.addProperty("roomId", room.roomId);
        notify.add("onlineInfo", onlineInfo(room));
        ServerState.Account owner = owner(room);
        if (owner != null) notify.add("memberData", memberData(owner));
        pushToMembers(room, "ROOM_ONLINE_NOTIFY", notify, 0);
    }

    private static JsonObject memberData(ServerState.Account a) {
        JsonObject data = new JsonObject();
        data.add("userInfo", a.user);
        return data;
    }

    /** The app's RoomMember of an account. */
    private static JsonObject roomMember(ServerState.Account a) {
        JsonObject m = new JsonObject();
        m.addProperty("uid", a.uid);
        m.addProperty("avatar_url", str(a.user, "url"));
        m.addProperty("name", name(a));
        m.addProperty("short_id", a.user.has("sid") ? a.user.get("sid").getAsLong() : a.uid);
        m.addProperty("sex", a.user.has("gender") ? a.user.get("gender").getAsInt() : -1);
        m.addProperty("role", a.user.has("role") ? a.user.get("role").getAsInt() : 0);
        m.addProperty("level", a.user.has("level") ? a.user.get("level").getAsInt() : 0);
        m.addProperty("vipLevel", a.user.has("vipLevel") ? a.user.get("vipLevel").getAsInt() : 0);
        m.addProperty("svipLevel", a.user.has("svipLevel") ? a.user.get("svipLevel").getAsInt() : 0);
        m.addProperty("country", str(a.user, "country"));
        return m;
    }

    private boolean manages(ServerState.Room room, long uid) {
        return uid == room.owner || room.admins.contains(uid);
    }

    /** The owner may; an admin may when the owner has not turned [permission] off (0: any admin). */
    private void checkManager(ServerState.Room room, long uid, int permission) throws AppServer.Refusal {
        if (uid == room.owner) return;
        if (room.admins.contains(uid)) {
            Map<Integer, Boolean> set = room.adminPermissions.get(uid);
            if (permission == 0 || set == null || set.getOrDefault(permission, true)) return;
        }
        throw new AppServer.Refusal(NO_PERMISSION, "Only the owner or an admin can do this");
    }

    /** As checkManager, and an admin may not act on the owner or another admin. */
    private void checkManages(ServerState.Room room, long uid, long target, int permission) throws AppServer.Refusal {
        checkManager(room, uid, permission);
        if (target == room.owner || (uid != room.owner && room.admins.contains(target))) {
            throw new AppServer.Refusal(NO_PERMISSION, "You cannot do this to the owner or an admin");
        }
    }

    private void pushToMembers(ServerState.Room room, String uri, JsonObject payload, long except) {
        server.pushToRoom(room, uri, payload, except);
    }

    /** The content's JSON, as the app's chat content parser reads it; an empty line is refused. */
    private static JsonObject content(String type, JsonElement given) throws AppServer.Refusal {
        String text = given == null || given.isJsonNull() ? "" : given.isJsonPrimitive() ? given.getAsString() : given.toString();
        JsonObject content = null;
        if (text.trim().startsWith("{")) {
            try {
                content = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                content = null;
            }
        }
        if (content == null) {
            content = new JsonObject();
            content.addProperty("type", type);
            content.addProperty("text", text);
        }
        if (!content.has("type")) content.addProperty("type", type);
        boolean empty = "text".equals(type) ? str(content, "text").trim().isEmpty() : content.size() <= 1;
        if (empty) throw new AppServer.Refusal(INVALID_PARAM, "The message is empty");
        return content;
    }

    /** The app's ChatMessage of a line. */
    private static JsonObject chatMessage(ServerState.Room room, ServerState.ChatLine line, ServerState.Account sender) {
        JsonObject userInfo = new JsonObject();
        userInfo.add("userInfo", sender.user);
        userInfo.add("configInfo", new JsonObject());
        JsonObject message = new JsonObject();
        message.addProperty("type", line.type);
        message.addProperty("sendUid", line.sendUid);
        message.addProperty("roomId", room.roomId);
        message.addProperty("ts", line.ts);
        message.addProperty("content", line.content);
        message.add("textUserInfo", userInfo);
        return message;
    }

    /** The app takes a room's media channel to be its room id as text. */
    private static String channelId(ServerState.Room room) {
        return String.valueOf(room.roomId);
    }

    /** Opaque to the app; the RTC stand-in takes any. */
    private static String channelToken(ServerState.Room room, ServerState.Account me) {
        return "rtc." + room.roomId + "." + me.uid + "." + Long.toHexString(RANDOM.nextLong());
    }

    private ServerState.Account owner(ServerState.Room room) {
        return state.accounts.get(room.owner);
    }

    private static String country(ServerState.Account a) {
        return a == null ? "" : str(a.user, "country");
    }

    private static String name(ServerState.Account a) {
        String name = str(a.user, "name");
        return name.isEmpty() ? "User" + a.uid : name;
    }

    private static String config(ServerState.Room room, int type) {
        List<String> values = room.configs.get(type);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static JsonObject roomIdOnly(ServerState.Room room) {
        JsonObject o = new JsonObject();
        o.addProperty("roomId", room.roomId);
        return o;
    }

    private static JsonArray ids(Iterable<Long> uids) {
        JsonArray out = new JsonArray();
        for (long uid : uids) out.add(uid);
        return out;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String nullableStr(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long num(JsonObject o, String name) throws AppServer.Refusal {
        String s = str(o, name);
        try {
            return s.isEmpty() ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw new AppServer.Refusal(INVALID_PARAM, "Bad " + name);
        }
    }

    private static boolean bool(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    // Room themes.
    private static final JsonArray THEMES = JsonParser.parseReader(AppServer.dataFile("themes.json")).getAsJsonArray();

    /** The room the caller is in, else the caller's own. */
    private ServerState.Room themeRoom(ServerState.Account me) {
        for (ServerState.Room room : state.rooms.values()) if (room.members.contains(me.uid)) return room;
        return myRoom(me);
    }

    private static JsonObject theme(long themeId) throws AppServer.Refusal {
        for (JsonElement t : THEMES) if (num(t.getAsJsonObject(), "themeId") == themeId) return t.getAsJsonObject();
        throw new AppServer.Refusal(INVALID_PARAM, "No such theme");
    }

    private static String themeImg(ServerState.Room room) {
        try {
            return str(theme(room.themeId), "themeImg");
        } catch (AppServer.Refusal e) {
            return "";
        }
    }
}
