/*
 * Stand-in for the app's own server (see AppServer): moments. Each account publishes moments (text and the urls of
 * its uploaded photos, seen by all or by the users who follow it), likes them, comments on them and deletes its own
 * moments and comments; the feed lists every moment the reader may see, newest first, the follow feed those of the
 * accounts the reader follows, and a user's page that user's own (the profile's row counts them). The notices list,
 * per moment, the others' likes and comments on the reader's moments and the answers to the reader's comments; an
 * admin deletes any moment or comment.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class MomentApi {

    /** Moments in one page of a feed. */
    private static final int PAGE = 10;
    /** Photos in a user's moments row on the profile. */
    private static final int PROFILE_PICS = 4;
    /** Replies in one page of a moment's detail. */
    private static final int REPLY_PAGE = 20;
    /** The app's MomentTopicDelete: the status that deletes a moment. */
    private static final int STATUS_DELETE = 0;
    /** The app's MomentVisibleRange. */
    private static final int VISIBLE_TO_ALL = 1;
    private static final int VISIBLE_TO_FRIEND = 2;
    /** The app's MomentAdminDelete operations and the UserRole values of the admins who may run them. */
    private static final int ADMIN_DELETE_MOMENT = 25;
    private static final int ADMIN_DELETE_REPLY = 26;
    private static final int ROLE_SUPER_ADMIN = 2;
    private static final int ROLE_NORMAL_ADMIN = 3;

    /** One published moment. */
    static final class Moment {
        long topicId;
        long uid;
        String text = "";
        List<String> photos = new ArrayList<>();
        int visibleRange = VISIBLE_TO_ALL;
        long createTime;
        Set<Long> likes = new LinkedHashSet<>();
        List<Reply> replies = new ArrayList<>();
    }

    /** One comment under a moment; toUid 0 answers the moment itself. */
    static final class Reply {
        long replyId;
        long uid;
        long toReplyId;
        long toUid;
        String text = "";
        long createTime;
    }

    private MomentApi() {
    }

    static void register(AppServer server) {
        server.http("moment/publish", req -> {
            ServerState.Account me = req.me();
            JsonObject content = req.body.has("momentContent") && req.body.get("momentContent").isJsonObject()
                    ? req.body.getAsJsonObject("momentContent") : new JsonObject();
            String text = str(content, "text").trim();
            List<String> photos = new ArrayList<>();
            JsonElement images = content.get("images");
            if (images != null && images.isJsonArray()) {
                for (JsonElement e : images.getAsJsonArray()) if (!e.isJsonNull() && !e.getAsString().isBlank()) photos.add(e.getAsString());
            }
            if (text.isEmpty() && photos.isEmpty()) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Say something or add a photo");
            if (photos.size() > 9) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "At most 9 photos");
            Moment m = new Moment();
            m.topicId = server.state.nextMomentId++;
            m.uid = me.uid;
            m.text = text;
            m.photos = photos;
            m.visibleRange = req.num("visibleType") == VISIBLE_TO_FRIEND ? VISIBLE_TO_FRIEND : VISIBLE_TO_ALL;
            m.createTime = System.currentTimeMillis();
            server.state.moments.add(m);
            return item(server, m, me.uid);
        });

        server.http("moment/list", req -> {
            ServerState.Account me = req.me();
            List<Moment> seen = new ArrayList<>();
            for (Moment m : newestFirst(server)) if (maySee(server, me.uid, m)) seen.add(m);
            return page(server, seen, me.uid, req.body.get("hasMore") != null && req.body.get("hasMore").getAsBoolean() ? req.num("momentId") : 0);
        });

        server.http("moment/followList", req -> {
            ServerState.Account me = req.me();
            List<Moment> seen = new ArrayList<>();
            for (Moment m : newestFirst(server)) if (me.following.contains(m.uid) && maySee(server, me.uid, m)) seen.add(m);
            if (!seen.isEmpty()) server.state.followMomentSeen.merge(me.uid, seen.get(0).topicId, Math::max);
            long from = 0;
            if (req.body.get("hasMore") != null && req.body.get("hasMore").getAsBoolean()) {
                long before = req.num("timestamp");
                while (from < seen.size() && seen.get((int) from).topicId >= before && before > 0) from++;
            }
            return page(server, seen, me.uid, from);
        });

        server.http("moment/personal", req -> page(server, usersMoments(server, req), req.me().uid, req.num("momentId")));

        // A user's moments as the profile's row shows them: how many the reader may see, the newest one's text and
        // the photos of the newest ones.
        server.http("moment/status", req -> {
            List<Moment> seen = usersMoments(server, req);
            JsonObject out = new JsonObject();
            out.addProperty("count", seen.size());
            if (!seen.isEmpty() && !seen.get(0).text.isEmpty()) out.addProperty("text", seen.get(0).text);
            JsonArray pics = new JsonArray();
            for (Moment m : seen) for (String photo : m.photos) if (pics.size() < PROFILE_PICS) pics.add(photo);
            out.add("pics", pics);
            return out;
        });

        server.http("moment/like", req -> {
            ServerState.Account me = req.me();
            Moment m = visible(server, me.uid, req.num("topicId"));
            if (req.body.get("isLike") != null && req.body.get("isLike").getAsBoolean()) m.likes.add(me.uid);
            else m.likes.remove(me.uid);
            JsonObject out = new JsonObject();
            out.addProperty("likeCount", m.likes.size());
            return out;
        });

        server.http("moment/likeList", req -> {
            ServerState.Account me = req.me();
            Moment m = visible(server, me.uid, req.num("topicId"));
            // The like list pages from 1.
            int page = (int) Math.max(1, req.num("page"));
            List<Long> likes = new ArrayList<>(m.likes);
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * 20; i < likes.size() && i < page * 20; i++) {
                JsonObject u = new JsonObject();
                u.add("userInfo", topicUser(server, likes.get(i)));
                out.add(u);
            }
            return out;
        });

        server.http("moment/comment", req -> {
            ServerState.Account me = req.me();
            Moment m = visible(server, me.uid, req.num("topicId"));
            JsonObject content = req.body.has("content") && req.body.get("content").isJsonObject()
                    ? req.body.getAsJsonObject("content") : new JsonObject();
            String text = str(content, "text").trim();
            if (text.isEmpty()) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Say something");
            Reply r = new Reply();
            r.replyId = server.state.nextMomentId++;
            r.uid = me.uid;
            r.toReplyId = req.num("replyId");
            r.toUid = req.num("replyUid");
            if (r.toReplyId != 0 && m.replies.stream().noneMatch(x -> x.replyId == r.toReplyId)) {
                throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No such comment");
            }
            r.text = text;
            r.createTime = System.currentTimeMillis();
            m.replies.add(r);
            JsonObject out = new JsonObject();
            out.addProperty("commentId", r.replyId);
            return out;
        });

        server.http("moment/deleteComment", req -> {
            ServerState.Account me = req.me();
            Moment m = visible(server, me.uid, req.num("topicId"));
            long replyId = req.num("replyId");
            Reply r = m.replies.stream().filter(x -> x.replyId == replyId).findFirst().orElse(null);
            if (r == null) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No such comment");
            if (r.uid != me.uid && m.uid != me.uid) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Not your comment");
            m.replies.remove(r);
            return null;
        });

        server.http("moment/adminOperate", req -> {
            ServerState.Account me = req.me();
            int role = me.user.has("role") ? me.user.get("role").getAsInt() : 0;
            if (role != ROLE_SUPER_ADMIN && role != ROLE_NORMAL_ADMIN) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Not an admin");
            Moment m = visible(server, me.uid, req.num("topicId"));
            JsonElement operations = req.body.get("operations");
            if (operations == null || !operations.isJsonArray()) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No operation");
            for (JsonElement op : operations.getAsJsonArray()) {
                if (op.getAsInt() == ADMIN_DELETE_MOMENT) {
                    server.state.moments.remove(m);
                } else if (op.getAsInt() == ADMIN_DELETE_REPLY) {
                    long replyId = req.num("replyId");
                    if (!m.replies.removeIf(x -> x.replyId == replyId)) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No such comment");
                } else {
                    throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Unknown operation");
                }
            }
            return null;
        });

        server.http("moment/detail", req -> {
            ServerState.Account me = req.me();
            long topicId = req.num("topicId");
            // A moment that is gone or hidden from the reader answers with no item.
            JsonObject out = new JsonObject();
            for (Moment m : server.state.moments) {
                if (m.topicId == topicId && maySee(server, me.uid, m)) out.add("item", item(server, m, me.uid));
            }
            return out;
        });

        server.http("moment/replies", req -> {
            ServerState.Account me = req.me();
            Moment m = visible(server, me.uid, req.num("topicId"));
            // The app sends the page, from 1, in limit; the newest replies come first.
            int page = (int) Math.max(1, req.num("limit"));
            JsonArray all = item(server, m, me.uid).getAsJsonArray("replyList");
            JsonArray out = new JsonArray();
            for (int i = all.size() - 1 - (page - 1) * REPLY_PAGE; i >= 0 && i > all.size() - 1 - page * REPLY_PAGE; i--) {
                out.add(all.get(i));
            }
            return out;
        });

        server.http("moment/msgList", req -> {
            ServerState.Account me = req.me();
            long before = req.body.get("after") != null && req.body.get("after").getAsBoolean() ? req.num("score") : 0;
            int size = (int) Math.max(1, req.num("size"));
            if (before == 0) server.state.momentNoticesSeen.put(me.uid, noticeCount(server, me.uid));
            List<JsonObject> notices = new ArrayList<>();
            long lastId = 0;
            boolean hasMore = false;
            for (Moment m : newestFirst(server)) {
                if (before > 0 && m.topicId >= before) continue;
                JsonObject notice = notice(server, m, me.uid);
                if (notice == null) continue;
                if (notices.size() == size) {
                    hasMore = true;
                    break;
                }
                notices.add(notice);
                lastId = m.topicId;
            }
            JsonArray list = new JsonArray();
            notices.forEach(list::add);
            JsonObject out = new JsonObject();
            out.add("list", list);
            out.addProperty("hasMore", hasMore);
            out.addProperty("lastId", lastId);
            return out;
        });

        // moment/msgCount: the likes and comments on the reader's moments and the answers to its comments that came
        // since it last opened the notices.
        server.http("moment/msgCount", req -> {
            ServerState.Account me = req.me();
            long seen = server.state.momentNoticesSeen.getOrDefault(me.uid, 0L);
            JsonObject out = new JsonObject();
            out.addProperty("count", Math.max(0, noticeCount(server, me.uid) - seen));
            return out;
        });

        // moment/followMsgCount: the moments the followed users published after the newest one the reader saw in the
        // follow feed.
        server.http("moment/followMsgCount", req -> {
            ServerState.Account me = req.me();
            long seen = server.state.followMomentSeen.getOrDefault(me.uid, 0L);
            int count = 0;
            for (Moment m : server.state.moments) {
                if (m.topicId > seen && me.following.contains(m.uid) && maySee(server, me.uid, m)) count++;
            }
            JsonObject out = new JsonObject();
            out.addProperty("count", count);
            return out;
        });

        server.http("moment/update", req -> {
            ServerState.Account me = req.me();
            Moment m = visible(server, me.uid, req.num("topicId"));
            if (m.uid != me.uid) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Not your moment");
            if (req.num("status") == STATUS_DELETE) server.state.moments.remove(m);
            else m.visibleRange = req.num("visibleRange") == VISIBLE_TO_FRIEND ? VISIBLE_TO_FRIEND : VISIBLE_TO_ALL;
            return null;
        });
    }

    /** The others' likes on [reader]'s moments and the comments that answer [reader] or its moments, as the notices count them. */
    private static long noticeCount(AppServer server, long reader) {
        long n = 0;
        for (Moment m : server.state.moments) {
            if (m.uid == reader) for (long uid : m.likes) if (uid != reader) n++;
            for (Reply r : m.replies) {
                if (r.uid != reader && (r.toUid == reader || (m.uid == reader && r.toUid == 0))) n++;
            }
        }
        return n;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The moments of the request's user ("uid") that the reader may see, newest first. */
    private static List<Moment> usersMoments(AppServer server, AppServer.Req req) throws AppServer.Refusal {
        ServerState.Account me = req.me();
        long uid = req.num("uid");
        if (!server.state.accounts.containsKey(uid)) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No such user");
        List<Moment> seen = new ArrayList<>();
        for (Moment m : newestFirst(server)) if (m.uid == uid && maySee(server, me.uid, m)) seen.add(m);
        return seen;
    }

    private static List<Moment> newestFirst(AppServer server) {
        List<Moment> out = new ArrayList<>(server.state.moments);
        java.util.Collections.reverse(out);
        return out;
    }

    /** A moment for friends is seen by its author and by the users who follow the author and whom the author follows. */
    private static boolean maySee(AppServer server, long reader, Moment m) {
        if (m.visibleRange != VISIBLE_TO_FRIEND || m.uid == reader) return true;
        ServerState.Account author = server.state.accounts.get(m.uid);
        ServerState.Account me = server.state.accounts.get(reader);
        return author != null && me != null && author.following.contains(reader) && me.following.contains(m.uid);
    }

    private static Moment visible(AppServer server, long reader, long topicId) throws AppServer.Refusal {
        for (Moment m : server.state.moments) if (m.topicId == topicId && maySee(server, reader, m)) return m;
        throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "This moment has been deleted");
    }

    /** Moments [from] on; the next page's cursor is the offset after it and the last moment's id. */
    private static JsonObject page(AppServer server, List<Moment> seen, long reader, long from) {
        JsonArray list = new JsonArray();
        int start = (int) Math.max(0, Math.min(from, seen.size()));
        int end = Math.min(seen.size(), start + PAGE);
        for (int i = start; i < end; i++) list.add(item(server, seen.get(i), reader));
        JsonObject out = new JsonObject();
        out.add("momentList", list);
        out.addProperty("hasMore", end < seen.size());
        out.addProperty("minScore", end > start ? seen.get(end - 1).topicId : 0);
        out.addProperty("offset", end);
        return out;
    }

    /** The app's MomentDetailItem of [m] as [reader] sees it. */
    static JsonObject item(AppServer server, Moment m, long reader) {
        JsonObject content = new JsonObject();
        content.addProperty("topicId", m.topicId);
        content.addProperty("uid", m.uid);
        content.add("user", topicUser(server, m.uid));
        content.addProperty("isOffical", 1);
        content.addProperty("visibleRange", m.visibleRange);
        content.addProperty("createTime", m.createTime);
        JsonObject body = new JsonObject();
        JsonArray photos = new JsonArray();
        for (String p : m.photos) photos.add(p);
        body.add("photos", photos);
        body.addProperty("text", m.text);
        content.add("content", body);
        JsonObject item = new JsonObject();
        item.add("content", content);
        item.addProperty("likeCount", m.likes.size());
        item.addProperty("commentCount", m.replies.size());
        item.addProperty("isLike", m.likes.contains(reader));
        JsonArray likeUsers = new JsonArray();
        for (long uid : m.likes) {
            JsonObject u = new JsonObject();
            u.add("userInfo", topicUser(server, uid));
            likeUsers.add(u);
        }
        item.add("likeUsers", likeUsers);
        JsonArray replies = new JsonArray();
        for (Reply r : m.replies) {
            JsonObject o = new JsonObject();
            o.addProperty("topicId", m.topicId);
            o.addProperty("replyId", r.replyId);
            o.addProperty("uid", r.uid);
            o.add("userInfo", profile(server, r.uid));
            o.addProperty("toReplyId", r.toReplyId);
            o.addProperty("toUid", r.toUid);
            if (r.toUid != 0) o.add("toUserInfo", profile(server, r.toUid));
            JsonObject text = new JsonObject();
            text.addProperty("text", r.text);
            o.add("content", text);
            o.addProperty("createTime", r.createTime);
            replies.add(o);
        }
        item.add("replyList", replies);
        return item;
    }

    /**
     * What others did on [m] that concerns [reader]: on the reader's own moment, the others' likes and comments; on
     * another's moment, the answers to the reader's comments. Null when there is nothing.
     */
    private static JsonObject notice(AppServer server, Moment m, long reader) {
        JsonObject item = item(server, m, reader);
        JsonArray likeUsers = new JsonArray();
        if (m.uid == reader) {
            for (long uid : m.likes) {
                if (uid == reader) continue;
                JsonObject u = new JsonObject();
                u.add("userInfo", topicUser(server, uid));
                likeUsers.add(u);
            }
        }
        JsonArray replies = new JsonArray();
        for (JsonElement e : item.getAsJsonArray("replyList")) {
            JsonObject r = e.getAsJsonObject();
            long from = r.get("uid").getAsLong();
            long to = r.get("toUid").getAsLong();
            if (from != reader && (to == reader || (m.uid == reader && to == 0))) replies.add(r);
        }
        if (likeUsers.isEmpty() && replies.isEmpty()) return null;
        item.add("likeUsers", likeUsers);
        item.add("replyList", replies);
        return item;
    }

    /** An account's profile in the app's UserInfo JSON. */
    private static JsonObject profile(AppServer server, long uid) {
        ServerState.Account a = server.state.accounts.get(uid);
        return a == null ? new JsonObject() : a.user.deepCopy();
    }

    /** An author's card in the app's TopicUserInfo JSON, from the profile. */
    private static JsonObject topicUser(AppServer server, long uid) {
        JsonObject p = profile(server, uid);
        JsonObject u = new JsonObject();
        u.addProperty("uid", uid);
        u.addProperty("sid", p.has("sid") ? p.get("sid").getAsLong() : uid);
        u.addProperty("name", p.has("name") ? p.get("name").getAsString() : "");
        u.addProperty("url", p.has("url") ? p.get("url").getAsString() : "");
        u.addProperty("birthday", p.has("birthday") ? p.get("birthday").getAsLong() : 0);
        u.addProperty("gender", p.has("gender") ? p.get("gender").getAsInt() : -1);
        u.addProperty("level", p.has("level") ? p.get("level").getAsInt() : 0);
        u.addProperty("vipLevel", 0);
        u.addProperty("svipLevel", 0);
        return u;
    }
}
