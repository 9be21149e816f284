/*
 * Stand-in for the app's own server (see AppServer): couples. A proposal goes with a ring to another user, who
 * accepts or refuses it; an accepted one makes the two a couple, whose intimacy grows with the gifts between them.
 * One of a couple who enters a room is announced to the other.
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
import java.util.List;
import javax.imageio.ImageIO;

final class CoupleApi {

    /** One couple. Times in milliseconds. */
    static final class Couple {
        long id;
        long[] uids = new long[2];
        long ringId;
        long intimacy;
        long sinceTs;
        /** 1 couple, 2 friend (the app's CoupleType). */
        int type = 1;
        /** 0 invited and unanswered, 1 confirmed, 2 refused (the app's IntimacyStatus). */
        int status = 1;
        /** The love house's state (the app's LoveHouseType): 0 a partner, 1 proposed, 2 married, 3 refused. */
        int marriedStatus;
        /** Who proposed last, 0 for nobody. */
        long proposalUid;
        long weddingTime;
        /** The love house's theme in use (couple.json) and its picture. */
        long themeId;
        String profileUrl = "";
        /** The gifts the two gave each other, newest last. */
        List<BlessGift> gifts = new ArrayList<>();
    }

    /** One gift between the two of a couple (the love house's wall). */
    static final class BlessGift {
        long id;
        long ts;
        long from;
        long to;
        long giftId;
        String giftName = "";
        int num;
    }

    /** One proposal. */
    static final class Proposal {
        long id;
        long from;
        long to;
        long ringId;
        long ts;
        /** 0 waiting, 1 accepted, 2 refused. */
        int status;
        long weddingTime;
        /** Whether the ring came from the proposer's backpack (else it was bought for the proposal). */
        boolean fromBackpack;
        /** When the backpack's ring would have expired (0 never), for its return on a refusal. */
        long ringExpire;
    }

    private CoupleApi() {
    }

    /** The couple the account is one of, or null. */
    static Couple of(ServerState state, long uid) {
        for (Couple c : state.couples.values()) {
            if (c.uids[0] == uid || c.uids[1] == uid) return c;
        }
        return null;
    }

    private static final JsonObject DATA = JsonParser.parseReader(AppServer.dataFile("couple.json")).getAsJsonObject();
    /** The app's ServerCode: inviting oneself, inviting twice, too many couples, too many friends, not a couple. */
    static final int INVITE_YOURSELF = 533, INVITE_REPEAT = 536, OVER_CP = 715, OVER_FRIEND = 716, NOT_FRIEND = 4035;
    static final int COUPLE = 1, FRIEND = 2;
    static final int PROPOSED = 1, MARRIED = 2, REFUSED = 3;

    static void register(AppServer server) {
        ServerState state = server.state;

        server.files("couple", name -> {
            try {
                for (JsonElement e : DATA.getAsJsonArray("levels")) {
                    if (name.startsWith("level" + e.getAsJsonObject().get("level").getAsInt() + "_")) {
                        return name.endsWith(".svga") ? EmotionApi.blankSvga(375f, 20) : picture(e.getAsJsonObject().get("color").getAsString());
                    }
                }
                for (JsonElement e : DATA.getAsJsonArray("themes")) {
                    if (name.equals("theme" + e.getAsJsonObject().get("themeId").getAsLong() + ".png")) {
                        return picture(e.getAsJsonObject().get("color").getAsString());
                    }
                }
                return name.endsWith(".svga") ? EmotionApi.blankSvga(375f, 20) : null;
            } catch (IOException e) {
                return null;
            }
        });

        // Each couple level's pictures and colours, by level.
        server.http("couple/getLevelConfigs", req -> {
            JsonObject out = new JsonObject();
            for (JsonElement e : DATA.getAsJsonArray("levels")) {
                JsonObject l = e.getAsJsonObject();
                int level = l.get("level").getAsInt();
                JsonObject c = new JsonObject();
                c.addProperty("level", level);
                for (String k : new String[]{"iconUrl", "bgUrl", "frameUrl", "micUrl", "cardUrl"}) {
                    c.addProperty(k, file(req, "level" + level + "_" + k + ".png"));
                }
                c.addProperty("effectUrl", file(req, "level" + level + "_effect.svga"));
                c.addProperty("startColor", l.get("startColor").getAsString());
                c.addProperty("endColor", l.get("endColor").getAsString());
                c.addProperty("textColor", l.get("textColor").getAsString());
                out.add(String.valueOf(level), c);
            }
            return out;
        });

        // The users [fromUid] can invite (the ones it follows), or only [toUid]; a couple can be asked by one without a couple.
        server.http("couple/searchUser", req -> {
            ServerState.Account me = req.me();
            long from = req.num("fromUid") == 0 ? me.uid : req.num("fromUid");
            ServerState.Account fromAccount = UserApi.user(state, from);
            long to = req.num("toUid");
            JsonArray out = new JsonArray();
            for (long uid : to == 0 ? fromAccount.following : java.util.List.of(to)) {
                ServerState.Account a = state.accounts.get(uid);
                if (a == null || uid == from) continue;
                JsonObject o = new JsonObject();
                o.addProperty("uid", uid);
                o.addProperty("sid", longOf(a.user, "sid", uid));
                o.addProperty("canApplyCp", coupleOf(state, from) == null && coupleOf(state, uid) == null);
                o.addProperty("country", strOf(a.user, "country"));
                o.addProperty("countryFlag", strOf(a.user, "countryFlag"));
                o.addProperty("gender", longOf(a.user, "gender", 0));
                o.addProperty("icon", strOf(a.user, "url"));
                o.addProperty("avatarDynamicUrl", strOf(a.user, "avatarDynamicUrl"));
                o.addProperty("name", strOf(a.user, "name"));
                o.addProperty("online", server.sessionsOf(uid).isEmpty() ? 0 : 1);
                o.addProperty("protectVal", 0);
                out.add(o);
            }
            return out;
        });

        // Invites a user to be the caller's couple or friend; the user hears INTIMACY_INVITE_NOTIFY and answers.
        server.http("couple/inviteIntimacy", req -> {
            ServerState.Account me = req.me();
            ServerState.Account to = UserApi.user(state, req.num("uid"));
            int type = (int) req.num("type");
            checkInvite(state, me.uid, to.uid, type);
            Couple c = new Couple();
            c.id = state.nextCoupleId++;
            c.uids[0] = me.uid;
            c.uids[1] = to.uid;
            c.type = type;
            c.status = 0;
            c.sinceTs = System.currentTimeMillis();
            state.couples.put(c.id, c);
            JsonObject notify = new JsonObject();
            notify.add("userInfo", userInfo(req, state, c, me.uid));
            notify.addProperty("type", type);
            for (AppServer.Session s : server.sessionsOf(to.uid)) s.push("INTIMACY_INVITE_NOTIFY", notify);
            return null;
        });

        // room/canInviteCp: whether the room member card offers to invite [uid] to be the caller's couple: status 1 when
        // either of the two has a couple, 0 while an invitation between them waits, else -1; never the caller themselves.
        server.http("room/canInviteCp", req -> {
            ServerState.Account me = req.me();
            ServerState.Account to = UserApi.user(state, req.num("uid"));
            int status = coupleOf(state, me.uid) != null || coupleOf(state, to.uid) != null ? 1 : -1;
            for (Couple c : state.couples.values()) {
                boolean both = (c.uids[0] == me.uid && c.uids[1] == to.uid) || (c.uids[0] == to.uid && c.uids[1] == me.uid);
                if (status == -1 && both && c.type == COUPLE && c.status == 0) status = 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("enable", to.uid != me.uid);
            o.addProperty("status", status);
            return o;
        });

        // The invited user's answer: 1 accepts (the two are a couple or friends from now), 2 refuses.
        server.http("couple/hangingIntimacy", req -> {
            ServerState.Account me = req.me();
            Couple c = state.couples.get(parseId(req.str("intimacyId")));
            if (c == null || c.uids[1] != me.uid || c.status != 0) throw new AppServer.Refusal(400, "No such invitation");
            if (req.num("status") == 1) {
                checkInvite(state, c.uids[0], me.uid, c.type, c);
                c.status = 1;
                c.sinceTs = System.currentTimeMillis();
            } else {
                c.status = 2;
            }
            return null;
        });

        // Ends a couple or a friendship; the other one hears INTIMACY_DISSOLVE_NOTIFY.
        server.http("couple/dissolveIntimacy", req -> {
            ServerState.Account me = req.me();
            Couple c = state.couples.get(parseId(req.str("intimacyId")));
            if (c == null || c.status != 1 || (c.uids[0] != me.uid && c.uids[1] != me.uid)) throw new AppServer.Refusal(400, "No such relation");
            state.couples.remove(c.id);
            JsonObject notify = new JsonObject();
            notify.add("userInfo", userInfo(req, state, c, me.uid));
            notify.addProperty("type", c.type);
            for (AppServer.Session s : server.sessionsOf(other(c, me.uid))) s.push("INTIMACY_DISSOLVE_NOTIFY", notify);
            return null;
        });

        // A user's couples and friends in one state (of one type, or both), each as the other one of the two; of the
        // invitations not answered yet (state 0), those the user received.
        server.http("couple/getIntimacyInfo", req -> {
            req.me();
            long uid = req.num("uid");
            String typeArg = req.str("intimacy");
            int status = (int) req.num("intimacyStatus");
            JsonArray couples = new JsonArray();
            JsonArray friends = new JsonArray();
            for (Couple c : state.couples.values()) {
                if ((c.uids[0] != uid && c.uids[1] != uid) || c.status != status) continue;
                // Invitations not answered yet are the ones the user received, to answer.
                if (status == 0 && c.uids[1] != uid) continue;
                if (!typeArg.isEmpty() && Integer.parseInt(typeArg) != c.type) continue;
                (c.type == COUPLE ? couples : friends).add(userInfo(req, state, c, other(c, uid)));
            }
            JsonObject out = new JsonObject();
            out.add("couples", couples);
            out.add("friends", friends);
            out.addProperty("friendPosition", DATA.get("friendPositions").getAsInt());
            return out;
        });

        // Users the caller may invite: the one whose uid or short id is searched for, else those the caller follows.
        server.http("couple/searchUser", req -> {
            ServerState.Account me = req.me();
            long toUid = req.num("toUid");
            List<ServerState.Account> found = new ArrayList<>();
            for (ServerState.Account a : state.accounts.values()) {
                JsonElement sid = a.user.get("sid");
                boolean match = toUid != 0
                        ? a.uid == toUid || (sid != null && !sid.isJsonNull() && sid.getAsLong() == toUid)
                        : me.following.contains(a.uid);
                if (match) found.add(a);
            }
            JsonArray out = new JsonArray();
            for (ServerState.Account a : found) {
                JsonObject o = new JsonObject();
                o.addProperty("uid", a.uid);
                o.addProperty("sid", longOf(a.user, "sid", a.uid));
                o.addProperty("canApplyCp", a.uid != me.uid && coupleOf(state, a.uid) == null && coupleOf(state, me.uid) == null);
                o.addProperty("country", strOf(a.user, "country"));
                o.addProperty("countryFlag", strOf(a.user, "countryFlag"));
                o.addProperty("gender", (int) longOf(a.user, "gender", 0));
                o.addProperty("icon", strOf(a.user, "url"));
                o.addProperty("avatarDynamicUrl", strOf(a.user, "avatarDynamicUrl"));
                o.addProperty("name", strOf(a.user, "name"));
                o.addProperty("online", server.sessionsOf(a.uid).isEmpty() ? 0 : 1);
                o.addProperty("protectVal", 0);
                out.add(o);
            }
            return out;
        });

        // A couple's card sent as a private message from the caller (the chat's CP card, type 5): type 0 the waiting
        // proposal to the caller's couple (subType 3), type 1 the wedding invitation of a married couple to peerUid
        // (subType 4); the peer hears PRIVATE_MESSAGE_NOTIFY.
        server.http("couple/cpProposalIm", req -> {
            ServerState.Account me = req.me();
            long peer = req.num("peerUid");
            int type = (int) req.num("type");
            Couple c = coupleOf(state, me.uid);
            if (c == null) throw new AppServer.Refusal(NOT_FRIEND, "You have no couple");
            if (peer == me.uid || !state.accounts.containsKey(peer)) throw new AppServer.Refusal(400, "No such user");
            int subType;
            if (type == 0) {
                if (c.marriedStatus != PROPOSED || c.proposalUid != me.uid || other(c, me.uid) != peer) throw new AppServer.Refusal(400, "No proposal of yours to send");
                subType = 3;
            } else if (type == 1) {
                if (c.marriedStatus != MARRIED) throw new AppServer.Refusal(400, "You are not married");
                subType = 4;
            } else {
                throw new AppServer.Refusal(400, "Unknown card");
            }
            ServerState.Account a = state.accounts.get(c.uids[0]);
            ServerState.Account b = state.accounts.get(c.uids[1]);
            WeddingApi.Wedding w = state.weddings.get(c.id);
            JsonObject info = new JsonObject();
            JsonArray users = new JsonArray();
            users.add(a.user);
            users.add(b.user);
            info.add("users", users);
            info.addProperty("content", String.format(DATA.getAsJsonObject("imCards").get(String.valueOf(subType)).getAsString(),
                    strOf(a.user, "name"), strOf(b.user, "name")));
            info.addProperty("time", w != null && w.startTs != 0 ? w.startTs : c.weddingTime);
            info.addProperty("senderUid", me.uid);
            info.addProperty("cpLevel", levelOf(c.intimacy));
            info.addProperty("ringUrl", c.ringId != 0 ? strOf(StoreApi.goodsInfo(req, c.ringId), "previewUrl") : "");
            JsonObject body = new JsonObject();
            body.addProperty("type", 5);
            body.addProperty("subType", subType);
            body.add("cpPartyInfo", info);
            MessageApi.deliver(server, me.uid, peer, body.toString());
            return null;
        });

        // Proposes to the caller's couple with a ring: from the backpack (refused with 540 when not held) or bought
        // for it (refused with 518 without the coins); the other one hears URI_CP_PROPOSAL_NOTIFY.
        server.http("couple/inviteProposal", req -> {
            ServerState.Account me = req.me();
            long target = req.num("targetUid");
            if (target == me.uid) throw new AppServer.Refusal(INVITE_YOURSELF, "You cannot propose to yourself");
            Couple c = coupleOf(state, me.uid);
            if (c == null || other(c, me.uid) != target) throw new AppServer.Refusal(NOT_FRIEND, "Propose to your couple");
            if (c.marriedStatus == PROPOSED || c.marriedStatus == MARRIED) throw new AppServer.Refusal(INVITE_REPEAT, "Already proposed");
            long ringId = req.num("goodsId");
            JsonObject ring = StoreApi.good(ringId);
            if (ring == null || ring.get("goodsType").getAsInt() != StoreApi.RING) throw new AppServer.Refusal(916, "Choose a ring");
            boolean fromBackpack = req.body.has("inUserPackage") && req.body.get("inUserPackage").getAsBoolean();
            long ringExpire = 0;
            if (fromBackpack) {
                StoreApi.Owned owned = StoreApi.held(state, me.uid, ringId);
                if (owned == null) throw new AppServer.Refusal(540, "The ring is not in your backpack");
                state.storeGoods.get(me.uid).remove(owned);
                ringExpire = owned.expire;
            } else {
                me.spend(ring.get("goldCoins").getAsLong());
                WalletApi.notifyCurrency(server, me);
            }
            Proposal p = new Proposal();
            p.id = state.nextCoupleId++;
            p.from = me.uid;
            p.to = target;
            p.ringId = ringId;
            p.ts = System.currentTimeMillis();
            p.weddingTime = req.num("weedingTime");
            p.fromBackpack = fromBackpack;
            p.ringExpire = ringExpire;
            state.proposals.put(p.id, p);
            c.marriedStatus = PROPOSED;
            c.proposalUid = me.uid;
            c.ringId = ringId;
            c.weddingTime = p.weddingTime;
            JsonObject notify = new JsonObject();
            notify.addProperty("fromUid", me.uid);
            notify.addProperty("goodsId", ringId);
            for (AppServer.Session s : server.sessionsOf(target)) s.push("URI_CP_PROPOSAL_NOTIFY", notify);
            return null;
        });

        // The answer to the waiting proposal from targetUid: agreed, the two are married with its ring; refused, the
        // ring goes back to the proposer's backpack when it came from there.
        server.http("couple/replyProposal", req -> {
            ServerState.Account me = req.me();
            Proposal p = waiting(state, req.num("targetUid"), me.uid);
            if (p == null) throw new AppServer.Refusal(400, "No proposal to answer");
            Couple c = coupleOf(state, me.uid);
            boolean agree = req.body.has("agree") && req.body.get("agree").getAsBoolean();
            p.status = agree ? 1 : 2;
            if (c != null) c.marriedStatus = agree ? MARRIED : REFUSED;
            if (!agree && p.fromBackpack) {
                StoreApi.Owned back = new StoreApi.Owned();
                back.goodsId = p.ringId;
                back.goodsType = StoreApi.RING;
                back.expire = p.ringExpire;
                StoreApi.receive(state, p.from, back);
            }
            return null;
        });

        // The ring the couple shows: one of the rings its two hold or proposed with.
        server.http("couple/updateUsingRing", req -> {
            ServerState.Account me = req.me();
            Couple c = coupleOf(state, me.uid);
            if (c == null) throw new AppServer.Refusal(NOT_FRIEND, "No couple");
            long ringId = req.num("ringGoodsId");
            if (ringId != c.ringId && StoreApi.held(state, me.uid, ringId) == null) throw new AppServer.Refusal(540, "Ring not held");
            c.ringId = ringId;
            return null;
        });

        // The love house's wall: the newest gifts between the couple of uid.
        server.http("couple/getRecentGiftList", req -> {
            req.me();
            Couple c = coupleOf(state, req.num("uid"));
            JsonArray out = new JsonArray();
            if (c == null) return out;
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (int i = c.gifts.size() - 1; i >= 0 && out.size() < 20; i--) {
                BlessGift g = c.gifts.get(i);
                ServerState.Account from = state.accounts.get(g.from);
                ServerState.Account to = state.accounts.get(g.to);
                JsonObject o = new JsonObject();
                o.addProperty("createTime", f.format(new java.util.Date(g.ts)));
                o.addProperty("giftIcon", req.url.newBuilder().encodedPath("/files/gift/" + g.giftId + ".png").query(null).build().toString());
                o.addProperty("giftId", g.giftId);
                JsonObject name = new JsonObject();
                name.addProperty("en", g.giftName);
                o.addProperty("giftName", name.toString());
                o.addProperty("id", g.id);
                o.addProperty("intimacyId", String.valueOf(c.id));
                o.addProperty("num", g.num);
                o.addProperty("sendIcon", strOf(from.user, "url"));
                o.addProperty("sendName", strOf(from.user, "name"));
                o.addProperty("sendUid", g.from);
                o.addProperty("toIcon", strOf(to.user, "url"));
                o.addProperty("toName", strOf(to.user, "name"));
                o.addProperty("toUid", g.to);
                out.add(o);
            }
            return out;
        });

        // The rings on the love house of uid and coupleUid: those of the accepted proposals uid made to coupleUid
        // ("send") and coupleUid made to uid ("receive"), one entry a ring with how many times it was given.
        server.http("store/giftGoods", req -> {
            req.me();
            long uid = req.num("uid");
            long cpUid = req.num("coupleUid");
            JsonObject out = new JsonObject();
            out.add("send", ringsGiven(req, state, uid, cpUid));
            out.add("receive", ringsGiven(req, state, cpUid, uid));
            return out;
        });

        // The love house's picture.
        server.http("couple/updateLoveHouseProfile", req -> {
            ServerState.Account me = req.me();
            Couple c = coupleOf(state, me.uid);
            if (c == null) throw new AppServer.Refusal(NOT_FRIEND, "No couple");
            c.profileUrl = req.str("loveHouseProfileUrl");
            return null;
        });

        // The love house themes, each open from its couple level; the one in use marked.
        server.http("couple/getLoveHouseThemes", req -> {
            ServerState.Account me = req.me();
            Couple c = coupleOf(state, me.uid);
            int level = c == null ? 0 : levelOf(c.intimacy);
            JsonArray out = new JsonArray();
            for (JsonElement e : DATA.getAsJsonArray("themes")) {
                JsonObject t = e.getAsJsonObject();
                long id = t.get("themeId").getAsLong();
                JsonObject o = new JsonObject();
                o.addProperty("themeId", id);
                o.addProperty("themeImg", file(req, "theme" + id + ".png"));
                o.addProperty("cpLevel", t.get("cpLevel").getAsInt());
                o.addProperty("status", c != null && c.themeId == id ? 1 : 0);
                o.addProperty("disable", level < t.get("cpLevel").getAsInt());
                out.add(o);
            }
            return out;
        });

        // Puts a theme on (status 1; refused below its level) or back to the default.
        server.http("couple/updateLoveHouseTheme", req -> {
            ServerState.Account me = req.me();
            Couple c = coupleOf(state, me.uid);
            if (c == null) throw new AppServer.Refusal(NOT_FRIEND, "No couple");
            long id = req.num("themeId");
            JsonObject theme = null;
            for (JsonElement e : DATA.getAsJsonArray("themes")) {
                if (e.getAsJsonObject().get("themeId").getAsLong() == id) theme = e.getAsJsonObject();
            }
            if (theme == null) throw new AppServer.Refusal(400, "No such theme");
            if (levelOf(c.intimacy) < theme.get("cpLevel").getAsInt()) throw new AppServer.Refusal(400, "The couple level is too low");
            c.themeId = req.num("status") == 1 ? id : 0;
            return null;
        });

        // Intimacy grows by the coins' worth of each gift one of a couple gives the other; a new level is pushed to
        // both as CP_LEVEL_UP_NOTIFY.
        server.giftListeners.add((room, from, to, gift, count, coinsEach) -> {
            for (long uid : to) {
                Couple c = coupleOf(state, from.uid);
                if (c == null || other(c, from.uid) != uid) continue;
                BlessGift g = new BlessGift();
                g.id = c.gifts.size() + 1;
                g.ts = System.currentTimeMillis();
                g.from = from.uid;
                g.to = uid;
                g.giftId = gift.has("resourceId") ? gift.get("resourceId").getAsLong() : 0;
                g.giftName = gift.has("name") ? gift.get("name").getAsString() : "";
                g.num = count;
                c.gifts.add(g);
                int before = levelOf(c.intimacy);
                c.intimacy += coinsEach;
                int after = levelOf(c.intimacy);
                if (after > before) {
                    for (int i = 0; i < 2; i++) {
                        ServerState.Account a = state.accounts.get(c.uids[i]);
                        ServerState.Account b = state.accounts.get(c.uids[1 - i]);
                        JsonObject n = new JsonObject();
                        n.addProperty("level", after);
                        n.addProperty("uid", a.uid);
                        n.addProperty("otherUid", b.uid);
                        n.addProperty("name", strOf(a.user, "name"));
                        n.addProperty("otherName", strOf(b.user, "name"));
                        n.addProperty("avatar", strOf(a.user, "url"));
                        n.addProperty("otherAvatar", strOf(b.user, "url"));
                        for (AppServer.Session s : server.sessionsOf(a.uid)) s.push("CP_LEVEL_UP_NOTIFY", n);
                    }
                }
            }
        });
    }

    /** The couple level of an intimacy: the highest level of couple.json whose exp it reaches. */
    static int levelOf(long intimacy) {
        int level = 1;
        for (JsonElement e : DATA.getAsJsonArray("levels")) {
            if (intimacy >= e.getAsJsonObject().get("exp").getAsLong()) level = Math.max(level, e.getAsJsonObject().get("level").getAsInt());
        }
        return level;
    }

    /** The confirmed couple (not friendship) uid is one of, or null. */
    static Couple coupleOf(ServerState state, long uid) {
        for (Couple c : state.couples.values()) {
            if (c.type == COUPLE && c.status == 1 && (c.uids[0] == uid || c.uids[1] == uid)) return c;
        }
        return null;
    }

    /** Refuses an invitation to oneself (533), a second one between the two (536), a second couple (715) or a friend more than the places (716). */
    private static void checkInvite(ServerState state, long from, long to, int type, Couple... answered) throws AppServer.Refusal {
        if (from == to) throw new AppServer.Refusal(INVITE_YOURSELF, "You cannot invite yourself");
        if (type != COUPLE && type != FRIEND) throw new AppServer.Refusal(400, "Unknown relation");
        int friends = 0;
        for (Couple c : state.couples.values()) {
            if (answered.length > 0 && c == answered[0]) continue;
            boolean both = (c.uids[0] == from && c.uids[1] == to) || (c.uids[0] == to && c.uids[1] == from);
            if (both && c.status != 2) throw new AppServer.Refusal(INVITE_REPEAT, "Already invited");
            if (c.status == 1 && c.type == FRIEND && (c.uids[0] == from || c.uids[1] == from)) friends++;
        }
        if (type == COUPLE && (coupleOf(state, from) != null || coupleOf(state, to) != null)) throw new AppServer.Refusal(OVER_CP, "Already a couple");
        if (type == FRIEND && friends >= DATA.get("friendPositions").getAsInt()) throw new AppServer.Refusal(OVER_FRIEND, "No friend place left");
    }

    /** The waiting proposal from [from] to [to], or null. */
    static Proposal waiting(ServerState state, long from, long to) {
        for (Proposal p : state.proposals.values()) {
            if (p.from == from && p.to == to && p.status == 0) return p;
        }
        return null;
    }

    /** The app's GiftGoodsInfo of each ring [from] gave [to] with an accepted proposal, counted. */
    private static JsonArray ringsGiven(AppServer.Req req, ServerState state, long from, long to) {
        java.util.Map<Long, JsonObject> rings = new java.util.LinkedHashMap<>();
        for (Proposal p : state.proposals.values()) {
            if (p.from != from || p.to != to || p.status != 1) continue;
            JsonObject ring = rings.get(p.ringId);
            if (ring != null) {
                ring.addProperty("num", ring.get("num").getAsInt() + 1);
                continue;
            }
            JsonObject info = StoreApi.goodsInfo(req, p.ringId);
            if (info == null) continue;
            ring = new JsonObject();
            ring.addProperty("goodsId", p.ringId);
            ring.addProperty("goodsType", info.get("goodsType").getAsInt());
            ring.addProperty("img", info.get("previewUrl").getAsString());
            ring.addProperty("intimacyType", COUPLE);
            ring.addProperty("num", 1);
            ring.addProperty("coins", info.get("goldCoins").getAsInt());
            ring.addProperty("url", info.get("dynamicResourceUrl").getAsString());
            if (info.has("ringDesc")) ring.add("ringDesc", info.get("ringDesc"));
            rings.put(p.ringId, ring);
        }
        JsonArray out = new JsonArray();
        rings.values().forEach(out::add);
        return out;
    }

    /**
     * [uid] came into [room]: its couple, when not in that room, hears INTIMACY_ONLINE_NOTIFY (the partner and the
     * room, which the app's banner enters).
     */
    static void enteredRoom(AppServer server, ServerState.Room room, long uid) {
        Couple c = coupleOf(server.state, uid);
        if (c == null || room.members.contains(other(c, uid))) return;
        JsonObject notify = new JsonObject();
        notify.add("userInfo", userInfo(null, server.state, c, uid));
        notify.addProperty("roomId", room.roomId);
        for (AppServer.Session s : server.sessionsOf(other(c, uid))) s.push("INTIMACY_ONLINE_NOTIFY", notify);
    }

    static long other(Couple c, long uid) {
        return c.uids[0] == uid ? c.uids[1] : c.uids[0];
    }

    /** The app's CoupleUserInfo of [uid] as one of couple [c]; with no request, without the ring. */
    private static JsonObject userInfo(AppServer.Req req, ServerState state, Couple c, long uid) {
        ServerState.Account a = state.accounts.get(uid);
        JsonObject o = new JsonObject();
        o.addProperty("intimacyId", String.valueOf(c.id));
        o.addProperty("uid", uid);
        o.addProperty("sid", longOf(a.user, "sid", uid));
        o.addProperty("name", strOf(a.user, "name"));
        o.addProperty("avatar", strOf(a.user, "url"));
        o.addProperty("avatarDynamicUrl", strOf(a.user, "avatarDynamicUrl"));
        o.addProperty("createTime", c.sinceTs);
        o.addProperty("exp", c.intimacy);
        o.addProperty("level", levelOf(c.intimacy));
        o.addProperty("blessValue", c.intimacy);
        o.addProperty("marriedStatus", c.marriedStatus);
        o.addProperty("partyStatus", 0);
        o.addProperty("weddingTime", c.weddingTime);
        o.addProperty("weddingEndTime", c.weddingTime);
        o.addProperty("weddingNum", c.marriedStatus == MARRIED ? 1 : 0);
        o.addProperty("partyTime", 0);
        o.addProperty("partyEndTime", 0);
        o.addProperty("canWeddingMicMode", false);
        o.addProperty("loveHouseProfileUrl", c.profileUrl);
        o.addProperty("proposalUid", c.proposalUid);
        o.add("userInfo", a.user);
        if (c.ringId != 0 && req != null) o.add("ringGoodsInfo", StoreApi.goodsInfo(req, c.ringId));
        return o;
    }

    private static long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String strOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long longOf(JsonObject o, String key, long otherwise) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? otherwise : e.getAsLong();
    }

    private static String file(AppServer.Req req, String name) {
        return req.url.newBuilder().encodedPath("/files/couple/" + name).query(null).build().toString();
    }

    /** A one-colour square. */
    private static byte[] picture(String color) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
