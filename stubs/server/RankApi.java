/*
 * Stand-in for the app's own server (see AppServer): the leaderboards, ranked from the gifts sent in rooms
 * (ServerState.giftRecords, recorded by LevelApi). A board is a type (0 rooms by the gifts given in them,
 * 1 gifters by coins given, 2 stars by gifts received, 4 couples by the gifts the two gave each other, 5 couples by
 * the blessings, the gifts others gave either of them), a time (0 the day, 1 the week from Monday, 2 the month,
 * 3 all time) around the picked date, and a range (0 everyone, 1 the caller's country). Higher scores first; of equal
 * scores, the one that reached it first. A couple (CoupleApi) counts the gifts from the day it became one.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class RankApi {

    static final int ROOMS = 0;
    static final int GIFTERS = 1;
    static final int STARS = 2;
    private static final int COUPLES = 4;
    private static final int BLESSINGS = 5;
    private static final int DAY = 0;
    private static final int WEEK = 1;
    private static final int MONTH = 2;
    private static final int LIST_SIZE = 50;

    /** A place on a board: the user (a room's owner on the room board), its room, its score and when it got there. */
    static final class Entry {
        long uid;
        long roomId;
        long score;
        long reachedTs;
        /** On a couple board, the couple; [uid] is then its first member. */
        CoupleApi.Couple couple;
    }

    private RankApi() {
    }

    static void register(AppServer server) {
        // The board asked for, with the caller's own place.
        server.http("rank/list", req -> {
            ServerState.Account me = req.me();
            JsonObject info = req.body.getAsJsonObject("boardInfo");
            int type = info.get("type").getAsInt();
            List<Entry> board = board(server.state, me, info, at(req));
            JsonObject out = new JsonObject();
            JsonArray list = new JsonArray();
            for (int i = 0; i < Math.min(LIST_SIZE, board.size()); i++) list.add(json(server.state, board.get(i), i + 1));
            out.add("boardRankInfos", list);
            for (int i = 0; i < board.size(); i++) {
                if (board.get(i).uid == me.uid) out.add("userRankInfo", json(server.state, board.get(i), i + 1));
            }
            CoupleApi.Couple mine = CoupleApi.coupleOf(server.state, me.uid);
            if (mine != null && (type == COUPLES || type == BLESSINGS)) {
                // The user's couple, with its place, or none and no score while it is not on the board.
                Entry own = new Entry();
                own.uid = mine.uids[0];
                own.couple = mine;
                int place = 0;
                for (int i = 0; i < board.size(); i++) if (board.get(i).couple == mine) { own = board.get(i); place = i + 1; }
                out.add("userCouple", json(server.state, own, place));
            }
            out.addProperty("scoreType", type == STARS ? 1 : 0);
            return out;
        });

        // The first five of a board, for the rule sheet.
        server.http("rank/top", req -> {
            ServerState.Account me = req.me();
            List<Entry> board = board(server.state, me, req.body.getAsJsonObject("boardInfo"), at(req));
            JsonArray members = new JsonArray();
            for (int i = 0; i < Math.min(5, board.size()); i++) members.add(json(server.state, board.get(i), i + 1));
            JsonObject out = new JsonObject();
            out.add("members", members);
            return out;
        });

        // What each user asked for has given in gifts in all.
        server.http("rank/contribution", req -> {
            req.me();
            JsonObject out = new JsonObject();
            for (JsonElement uid : req.body.getAsJsonArray("uids")) out.addProperty(uid.getAsString(), 0L);
            for (LevelApi.GiftRecord r : server.state.giftRecords) {
                String key = String.valueOf(r.from);
                if (out.has(key)) out.addProperty(key, out.get(key).getAsLong() + r.coins);
            }
            return out;
        });
    }

    /** The moment the board is asked for: the picked day (boardDate), else the picked time, else now. */
    private static long at(AppServer.Req req) {
        try {
            String date = req.str("boardDate");
            if (!date.isEmpty()) return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date).getTime();
            String time = req.str("boardTime");
            if (!time.isEmpty()) return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(time).getTime();
        } catch (ParseException ignored) {
            // an unreadable date asks for the board of now
        }
        return System.currentTimeMillis();
    }

    /** [from, to) of the day, week (from Monday) or month around [at]; all time for any other time. */
    static long[] window(int time, long at) {
        if (time != DAY && time != WEEK && time != MONTH) return new long[] {0, Long.MAX_VALUE};
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(at);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int unit = Calendar.DAY_OF_MONTH;
        if (time == WEEK) {
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            if (c.getTimeInMillis() > at) c.add(Calendar.WEEK_OF_YEAR, -1);
            unit = Calendar.WEEK_OF_YEAR;
        } else if (time == MONTH) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            unit = Calendar.MONTH;
        }
        long from = c.getTimeInMillis();
        c.add(unit, 1);
        return new long[] {from, c.getTimeInMillis()};
    }

    /** The board of [info] around [at], ranked. */
    static List<Entry> board(ServerState state, ServerState.Account me, JsonObject info, long at) {
        int type = info.get("type").getAsInt();
        int range = info.has("range") ? info.get("range").getAsInt() : 0;
        long[] window = window(info.get("time").getAsInt(), at);
        String country = country(me);
        Map<Long, Entry> byKey = new LinkedHashMap<>();
        if (type == ROOMS || type == GIFTERS || type == STARS) {
            for (LevelApi.GiftRecord r : state.giftRecords) {
                if (r.ts < window[0] || r.ts >= window[1]) continue;
                long key;
                long uid;
                if (type == ROOMS) {
                    ServerState.Room room = state.rooms.get(r.roomId);
                    if (room == null) continue;
                    key = room.roomId;
                    uid = room.owner;
                } else {
                    uid = type == GIFTERS ? r.from : r.to;
                    key = uid;
                }
                if (range == 1 && !country.equals(country(state.accounts.get(uid)))) continue;
                Entry e = byKey.computeIfAbsent(key, k -> new Entry());
                e.uid = uid;
                e.roomId = type == ROOMS ? key : roomOf(state, uid);
                e.score += r.coins;
                e.reachedTs = r.ts;
            }
        }
        if (type == COUPLES || type == BLESSINGS) {
            for (CoupleApi.Couple c : state.couples.values()) {
                if (c != CoupleApi.coupleOf(state, c.uids[0])) continue;
                if (range == 1 && !country.equals(country(state.accounts.get(c.uids[0])))
                        && !country.equals(country(state.accounts.get(c.uids[1])))) continue;
                Entry e = new Entry();
                e.uid = c.uids[0];
                e.couple = c;
                for (LevelApi.GiftRecord r : state.giftRecords) {
                    if (r.ts < window[0] || r.ts >= window[1] || r.ts < c.sinceTs) continue;
                    boolean toThem = r.to == c.uids[0] || r.to == c.uids[1];
                    boolean fromThem = r.from == c.uids[0] || r.from == c.uids[1];
                    if (toThem && r.from != r.to && (type == COUPLES) == fromThem) {
                        e.score += r.coins;
                        e.reachedTs = r.ts;
                    }
                }
                if (e.score > 0) byKey.put(c.id, e);
            }
        }
        return rank(new ArrayList<>(byKey.values()));
    }

    /** Higher scores first; of equal scores, the one that reached it first. */
    static List<Entry> rank(List<Entry> entries) {
        entries.sort((a, b) -> a.score != b.score ? Long.compare(b.score, a.score) : Long.compare(a.reachedTs, b.reachedTs));
        return entries;
    }

    private static String country(ServerState.Account a) {
        if (a == null || !a.user.has("country") || a.user.get("country").isJsonNull()) return "";
        return a.user.get("country").getAsString();
    }

    /** The room the user is in now, 0 when none. */
    private static long roomOf(ServerState state, long uid) {
        for (ServerState.Room room : state.rooms.values()) if (room.members.contains(uid)) return room.roomId;
        return 0;
    }

    private static JsonObject json(ServerState state, Entry e, int place) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", e.uid);
        o.addProperty("rankScore", e.score);
        o.addProperty("roomId", e.roomId);
        o.addProperty("rank", place);
        ServerState.Account a = state.accounts.get(e.uid);
        if (a != null && a.user.has("flag")) o.add("countryFlag", a.user.get("flag"));
        if (e.couple != null) {
            // A couple: its two members with their user info, and their uids in one string.
            JsonArray members = new JsonArray();
            for (long uid : e.couple.uids) {
                JsonObject m = new JsonObject();
                m.addProperty("uid", uid);
                m.add("userInfo", state.accounts.get(uid).user);
                members.add(m);
            }
            o.add("members", members);
            o.addProperty("uids", e.couple.uids[0] + "," + e.couple.uids[1]);
        }
        return o;
    }
}
