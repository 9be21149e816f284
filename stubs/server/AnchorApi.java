/*
 * Stand-in for the app's own server (see AppServer): anchors and agencies (anchor.json). An agency is managed by the
 * account of its managerPhone. Its manager invites a user (anchor/invite): the user gets an ANCHOR_INVITE anchor
 * message, pushed over the socket (ANCHOR_MESSAGE_NOTIFY) and kept in anchor/messages until it is answered
 * (anchor/reply); accepting makes the user an anchor of the agency. The manager's notice (anchor/notice) reaches
 * each of the agency's anchors the same way, as a template message with one button. A message answered twice is
 * refused with ANCHOR_MESSAGE_REPLIED (3005), an invitation of an anchor with ALREADY_ANCHOR (3007). In its own room
 * an anchor is told how many fans (the accounts following it) it has and may greet them with one private message.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;

final class AnchorApi {

    /** ServerCode.ANCHOR_MESSAGE_REPLIED, ServerCode.ALREADY_ANCHOR. */
    static final int MESSAGE_REPLIED = 3005;
    static final int ALREADY_ANCHOR = 3007;
    /** The app's AnchorType: no anchor, an anchor on a schedule, an agency manager. */
    private static final long NO_ANCHOR = 0, SCHEDULE = 1, MANAGER = 3;
    /** The app's AnchorMessageType.ANCHOR_INVITE, AnchorMessageTemplateType.Normal, AnchorMsgBtnType.Strong, AnchorMsgBtnAction.NO. */
    private static final int INVITE = 0, NORMAL_TEMPLATE = 1, STRONG = 1, ACTION_READ = 0;
    /** The notice's message type, one the app shows by its template alone. */
    private static final int NOTICE = 100;
    /** The app's AnchorMessageReplyCode.REPLY_ACCEPTED. */
    private static final int ACCEPTED = 2;

    private static final JsonObject DATA = JsonParser.parseReader(AppServer.dataFile("anchor.json")).getAsJsonObject();
    private static final JsonArray AGENCIES = DATA.getAsJsonArray("agencies");
    /** The anchor center's guide in the anchor's room, with the number of its fans. */
    private static final String GUIDE = DATA.get("roomGuide").getAsString();

    private AnchorApi() {
    }

    static void register(AppServer server) {
        server.http("anchor/type", req -> type(server.state, req.me()));

        server.http("anchor/isSigned", req -> server.state.anchorAgency.containsKey(req.num("uid")));

        // The agency a user is an anchor of and the one it manages, each by its id.
        server.http("anchor/agencyInfo", req -> {
            ServerState.Account user = UserApi.user(server.state, req.num("uid"));
            JsonObject res = new JsonObject();
            String agency = server.state.anchorAgency.get(user.uid);
            if (agency != null) res.add("anchorInfo", idOf(agency));
            JsonObject managed = managedBy(user);
            if (managed != null) res.add("unionChiefInfo", idOf(managed.get("id").getAsString()));
            return res;
        });

        server.http("anchor/info", req -> {
            String agency = server.state.anchorAgency.get(req.me().uid);
            return agency == null ? null : idOf(agency);
        });

        // The caller's anchor messages not answered yet, oldest first.
        server.http("anchor/messages", req -> server.state.anchorMessages.getOrDefault(req.me().uid, new ArrayList<>()));

        server.http("anchor/reply", req -> {
            ServerState.Account me = req.me();
            long id = req.num("messageId");
            List<JsonObject> mine = server.state.anchorMessages.getOrDefault(me.uid, new ArrayList<>());
            JsonObject message = null;
            for (JsonObject m : mine) if (m.get("messageId").getAsLong() == id) message = m;
            if (message == null) throw new AppServer.Refusal(MESSAGE_REPLIED, "This message has been answered");
            mine.remove(message);
            if (message.get("messageType").getAsInt() == INVITE && req.num("replyCode") == ACCEPTED) {
                if (server.state.anchorAgency.containsKey(me.uid)) throw new AppServer.Refusal(ALREADY_ANCHOR, "You are an anchor already");
                server.state.anchorAgency.put(me.uid, message.get("agencyId").getAsString());
            }
            return null;
        });

        // The actions the app reports (opening a banner, the recharge page...), kept with the account.
        server.http("anchor/reportAction", req -> {
            JsonObject action = new JsonObject();
            action.addProperty("actionType", req.num("actionType"));
            action.addProperty("actionObjectId", req.num("actionObjectId"));
            server.state.anchorActions.computeIfAbsent(req.me().uid, u -> new ArrayList<>()).add(action);
            return null;
        });

        // An agency's manager invites [uid] to be its anchor.
        server.http("anchor/invite", req -> {
            JsonObject agency = managedBy(req.me());
            if (agency == null) throw new AppServer.Refusal(400, "Only an agency manager invites anchors");
            ServerState.Account user = UserApi.user(server.state, req.num("uid"));
            if (server.state.anchorAgency.containsKey(user.uid)) throw new AppServer.Refusal(ALREADY_ANCHOR, "The user is an anchor already");
            JsonObject invite = new JsonObject();
            invite.addProperty("uid", req.me().uid);
            invite.addProperty("name", agency.get("name").getAsString());
            JsonObject message = message(server.state, INVITE, 0);
            message.add("anchorInviteMessage", invite);
            message.addProperty("agencyId", agency.get("id").getAsString());
            send(server, user.uid, message);
            return null;
        });

        // An agency's manager tells its anchors [title] and [message]; answers how many it reached.
        server.http("anchor/notice", req -> {
            JsonObject agency = managedBy(req.me());
            if (agency == null) throw new AppServer.Refusal(400, "Only an agency manager sends notices");
            if (req.str("message").isEmpty()) throw new AppServer.Refusal(400, "A notice needs a text");
            int sent = 0;
            for (java.util.Map.Entry<Long, String> e : server.state.anchorAgency.entrySet()) {
                if (!e.getValue().equals(agency.get("id").getAsString())) continue;
                JsonObject button = new JsonObject();
                button.addProperty("type", STRONG);
                button.addProperty("text", "Got it");
                button.addProperty("action", ACTION_READ);
                JsonArray buttons = new JsonArray();
                buttons.add(button);
                JsonObject template = new JsonObject();
                template.addProperty("title", req.str("title"));
                template.addProperty("message", req.str("message"));
                template.add("buttons", buttons);
                JsonObject message = message(server.state, NOTICE, NORMAL_TEMPLATE);
                message.add("template", template);
                send(server, e.getKey(), message);
                sent++;
            }
            return sent;
        });

        // An agency manager's activation, from anchor.json (1 activated, 0 in review); none for other users.
        server.http("anchor/activeAgency", req -> {
            JsonObject agency = managedBy(req.me());
            if (agency == null) return null;
            JsonObject res = new JsonObject();
            res.addProperty("status", agency.get("activeStatus").getAsInt());
            return res;
        });

        // An anchor's quick chat: the fans (the accounts that follow it) it may greet, in the order the accounts were made.
        server.http("anchor/quickChatUsers", req -> {
            JsonArray users = new JsonArray();
            for (ServerState.Account fan : fans(server.state, req.me())) users.add(fan.user);
            JsonObject res = new JsonObject();
            res.add("users", users);
            return res;
        });

        // The anchor greets [uids], each of them its fan, with the private message [content].
        server.http("anchor/quickChat", req -> {
            ServerState.Account me = req.me();
            List<ServerState.Account> fans = fans(server.state, me);
            JsonArray uids = req.body.getAsJsonArray("uids");
            if (uids == null || uids.isEmpty()) throw new AppServer.Refusal(400, "Nobody to greet");
            for (JsonElement uid : uids) {
                if (fans.stream().noneMatch(f -> f.uid == uid.getAsLong())) throw new AppServer.Refusal(400, "Only fans are greeted");
            }
            for (JsonElement uid : uids) MessageApi.deliver(server, me.uid, uid.getAsLong(), req.str("content"));
            return null;
        });

        // The anchor center's guide for [scene] (0, in the anchor's own room): how many fans wait for a greeting.
        server.http("anchor/centerGuide", req -> {
            JsonArray list = new JsonArray();
            int count = fans(server.state, req.me()).size();
            if (req.num("scene") == 0 && count > 0) list.add(String.format(GUIDE, count));
            JsonObject res = new JsonObject();
            res.add("list", list);
            return res;
        });
    }

    /** The accounts following [me] when it is an anchor; none for other users. */
    private static List<ServerState.Account> fans(ServerState state, ServerState.Account me) {
        List<ServerState.Account> fans = new ArrayList<>();
        if (type(state, me) != SCHEDULE) return fans;
        for (ServerState.Account a : state.accounts.values()) if (a.following.contains(me.uid)) fans.add(a);
        return fans;
    }

    /** [me]'s anchor type: the manager of an agency, an anchor of one, or neither. */
    static long type(ServerState state, ServerState.Account me) {
        if (managedBy(me) != null) return MANAGER;
        return state.anchorAgency.containsKey(me.uid) ? SCHEDULE : NO_ANCHOR;
    }

    /** The agency [account] manages, or null. */
    private static JsonObject managedBy(ServerState.Account account) {
        for (JsonElement e : AGENCIES) {
            JsonObject agency = e.getAsJsonObject();
            // The number's digits, so that it matches however the app writes the number.
            String digits = account.phone.replaceAll("\\D", "");
            if (!digits.isEmpty() && agency.get("managerPhone").getAsString().replaceAll("\\D", "").equals(digits)) return agency;
        }
        return null;
    }

    private static JsonObject message(ServerState state, int type, int template) {
        JsonObject m = new JsonObject();
        m.addProperty("messageId", state.nextAnchorMessageId++);
        m.addProperty("messageType", type);
        m.addProperty("templateType", template);
        return m;
    }

    /** Keeps [message] for [uid] until answered and pushes it to the user's sockets. */
    private static void send(AppServer server, long uid, JsonObject message) {
        server.state.anchorMessages.computeIfAbsent(uid, u -> new ArrayList<>()).add(message);
        for (AppServer.Session s : server.sessionsOf(uid)) s.push("ANCHOR_MESSAGE_NOTIFY", message);
    }

    private static JsonObject idOf(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }
}
