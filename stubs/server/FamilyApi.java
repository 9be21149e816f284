/*
 * Stand-in for the app's own server (see AppServer): families. A family has a name, logo, announcement, a join mode
 * and an owner; its members with their roles, the applications to join it and every contribution a member made
 * (gifts, tasks), from which its ranks and each member's score are computed; the parties its members host.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FamilyApi {

    /** One family. Times in milliseconds. */
    static final class Family {
        long id;
        String name = "";
        String logo = "";
        String announcement = "";
        /** Family management (FamilyManageApi): the tag given at creation. */
        String tag = "";
        int joinMode;
        long ownerUid;
        long createdTs;
        List<Member> members = new ArrayList<>();
        List<Application> applications = new ArrayList<>();
        List<Contribution> contributions = new ArrayList<>();
        // The level a user needs to join and the most members the family takes.
        int levelLimit;
        int memberNumLimit = 50;
    }

    static final class Member {
        long uid;
        int role;
        long joinedTs;
    }

    static final class Application {
        long uid;
        long ts;
        /** 0 waiting, 1 approved, 2 refused. */
        int status;
    }

    static final class Contribution {
        long uid;
        long score;
        long ts;
    }

    /** The family's own page, its members and the join requests sent from it. */
    private static final int NOT_EXIST = 720;
    private static final int ALREADY_HAD = 721;
    private static final int MEMBER_OVER_LIMIT = 722;
    private static final int LEVEL_LIMIT = 724;
    private static final int JOIN = 1;
    private static final int LEAVE = 2;
    private static final int SEASON = 1;
    private static final int DAILY = 2;
    private static final int MONTH = 3;
    private static final ZoneId ZONE = ZoneId.systemDefault();

    private FamilyApi() {
    }

    static void register(AppServer server) {
        ServerState state = server.state;

        // The family a user is in (the Me tab, the home without a family id); NOT_EXIST without one.
        server.http("family/user", req -> {
            ServerState.Account me = req.me();
            Family f = of(state, req.num("uid"));
            if (f == null) throw new AppServer.Refusal(NOT_EXIST, "Not in a family");
            return info(state, f, me.uid);
        });

        // One family as the asking user sees it.
        server.http("family/info", req -> {
            ServerState.Account me = req.me();
            return info(state, find(state, req.num("familyId")), me.uid);
        });

        // Joining from the family's page (free join: a member at once; review: an application the owner
        // answers, and no family in the reply), or leaving it.
        server.http("family/joinOrLeave", req -> {
            ServerState.Account me = req.me();
            Family f = find(state, req.num("familyId"));
            long now = System.currentTimeMillis();
            if (req.num("launchType") == LEAVE) {
                if (f.ownerUid == me.uid) throw new AppServer.Refusal(502, "The owner cannot leave the family");
                if (!f.members.removeIf(m -> m.uid == me.uid)) throw new AppServer.Refusal(506, "Not a member");
                return null;
            }
            if (req.num("launchType") != JOIN) throw new AppServer.Refusal(506, "Unknown launch type");
            if (of(state, me.uid) != null) throw new AppServer.Refusal(ALREADY_HAD, "Already in a family");
            if (f.members.size() >= f.memberNumLimit) throw new AppServer.Refusal(MEMBER_OVER_LIMIT, "The family is full");
            if (LevelApi.levelOf(state.levelExp.getOrDefault(me.uid, 0L)) < f.levelLimit) {
                throw new AppServer.Refusal(LEVEL_LIMIT, "Level too low");
            }
            if (f.joinMode == 1) {
                for (Application a : f.applications) {
                    if (a.uid == me.uid && a.status == 0) return null;
                }
                Application a = new Application();
                a.uid = me.uid;
                a.ts = now;
                f.applications.add(a);
                return null;
            }
            Member m = new Member();
            m.uid = me.uid;
            m.role = 0;
            m.joinedTs = now;
            f.members.add(m);
            return info(state, f, me.uid);
        });

        // The ranks of families by their members' contribution: the day's (boardDate yyyy-MM-dd), the month's
        // (boardDate's month) or the season's (the quarter), top topNum, with the given or the asker's family.
        server.http("family/rank", req -> {
            ServerState.Account me = req.me();
            int type = (int) req.num("type");
            String date = req.str("boardDate");
            LocalDate day = date.isEmpty() ? LocalDate.now(ZONE)
                    : date.length() == 7 ? YearMonth.parse(date).atDay(1) : LocalDate.parse(date);
            long[] span = type == SEASON && req.num("seasonId") > 0 ? seasonSpan(state, (int) req.num("seasonId"))
                    : span(type, day);
            List<JsonObject> ranks = ranks(state, span[0], span[1]);
            long topNum = req.num("topNum");
            long familyId = req.num("familyId");
            if (familyId <= 0) {
                Family mine = of(state, me.uid);
                familyId = mine == null ? 0 : mine.id;
            }
            JsonArray list = new JsonArray();
            JsonObject self = null;
            for (JsonObject r : ranks) {
                if (topNum <= 0 || list.size() < topNum) list.add(r);
                if (r.get("familyId").getAsLong() == familyId) self = r;
            }
            JsonObject out = new JsonObject();
            out.add("rankInfoList", list);
            if (self != null) out.add("familyRankInfo", self);
            return out;
        });

        // The month whose rank runs now: its times, and status 1 while it runs.
        server.http("family/monthConfig", req -> {
            req.me();
            YearMonth month = YearMonth.now(ZONE);
            long[] span = monthSpan(month);
            JsonObject o = new JsonObject();
            o.addProperty("month", month.toString());
            o.addProperty("startTime", span[0]);
            o.addProperty("endTime", span[1]);
            o.addProperty("status", 1);
            o.add("packageConfigList", new JsonArray());
            return o;
        });

        // The season (quarter) running now, counted from the quarter the first family was made in (season 1).
        server.http("family/seasonConfig", req -> {
            req.me();
            int season = seasonOf(state, System.currentTimeMillis());
            long[] span = seasonSpan(state, season);
            JsonObject o = new JsonObject();
            o.addProperty("seasonId", season);
            o.addProperty("startTime", span[0]);
            o.addProperty("endTime", span[1]);
            o.add("packageConfigList", new JsonArray());
            return o;
        });

        // A family's three highest contributors of the running season, their place as the star type.
        server.http("family/seasonStars", req -> {
            req.me();
            Family f = find(state, req.num("familyId"));
            long[] span = seasonSpan(state, seasonOf(state, System.currentTimeMillis()));
            List<Member> members = new ArrayList<>(f.members);
            members.sort(Comparator.comparingLong((Member m) -> -score(state, f, m.uid, span[0], span[1]))
                    .thenComparingLong(m -> m.joinedTs));
            JsonArray out = new JsonArray();
            for (Member m : members) {
                long points = score(state, f, m.uid, span[0], span[1]);
                if (out.size() == 3 || points <= 0) break;
                ServerState.Account a = state.accounts.get(m.uid);
                JsonObject star = new JsonObject();
                star.addProperty("uid", m.uid);
                star.addProperty("name", a == null ? "" : a.user.get("name").getAsString());
                JsonElement url = a == null ? null : a.user.get("url");
                star.addProperty("avatar", url == null || url.isJsonNull() ? "" : url.getAsString());
                star.addProperty("contribute", points);
                star.addProperty("type", out.size() + 1);
                out.add(star);
            }
            return out;
        });

        // The asker's points in the running season by day: gifts sent (1) and the family's other contributions (4).
        server.http("family/seasonContributeScore", req -> {
            ServerState.Account me = req.me();
            Family f = of(state, me.uid);
            JsonArray out = new JsonArray();
            if (f == null) return out;
            long[] span = seasonSpan(state, seasonOf(state, System.currentTimeMillis()));
            Map<LocalDate, long[]> days = new java.util.TreeMap<>();
            long joined = 0;
            for (Member m : f.members) if (m.uid == me.uid) joined = m.joinedTs;
            for (LevelApi.GiftRecord g : state.giftRecords) {
                if (g.from != me.uid || g.ts < Math.max(span[0], joined) || g.ts >= span[1]) continue;
                days.computeIfAbsent(dayOf(g.ts), d -> new long[2])[0] += g.coins;
            }
            for (Contribution c : f.contributions) {
                if (c.uid != me.uid || c.ts < span[0] || c.ts >= span[1]) continue;
                days.computeIfAbsent(dayOf(c.ts), d -> new long[2])[1] += c.score;
            }
            for (Map.Entry<LocalDate, long[]> e : days.entrySet()) {
                JsonObject day = new JsonObject();
                day.addProperty("date", e.getKey().toString());
                JsonObject points = new JsonObject();
                if (e.getValue()[0] > 0) points.addProperty("1", e.getValue()[0]);
                if (e.getValue()[1] > 0) points.addProperty("4", e.getValue()[1]);
                day.add("type2Points", points);
                out.add(day);
            }
            return out;
        });

        // The join applications waiting for the owner of the asker's family; only its owner may ask.
        server.http("family/applyUnHandleNum", req -> {
            ServerState.Account me = req.me();
            Family f = of(state, me.uid);
            if (f == null) throw new AppServer.Refusal(NOT_EXIST, "Not in a family");
            if (f.ownerUid != me.uid) throw new AppServer.Refusal(502, "Not the family owner");
            int waiting = 0;
            for (Application a : f.applications) if (a.status == 0) waiting++;
            return waiting;
        });

        // The families the asker's followings are in: the mutual follows (friends) and the followings among
        // their members, most friends first.
        server.http("family/friendRank", req -> {
            ServerState.Account me = req.me();
            List<JsonObject> out = new ArrayList<>();
            for (Family f : state.families.values()) {
                int friends = 0;
                int follows = 0;
                JsonArray users = new JsonArray();
                for (Member m : f.members) {
                    if (m.uid == me.uid || !me.following.contains(m.uid)) continue;
                    follows++;
                    ServerState.Account a = state.accounts.get(m.uid);
                    if (a != null && a.following.contains(me.uid)) friends++;
                    JsonObject u = new JsonObject();
                    u.addProperty("uid", m.uid);
                    JsonElement url = a == null ? null : a.user.get("url");
                    u.addProperty("url", url == null || url.isJsonNull() ? "" : url.getAsString());
                    users.add(u);
                }
                if (follows == 0) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", f.id);
                o.addProperty("name", f.name);
                o.addProperty("coverUrl", f.logo);
                o.addProperty("friendNum", friends);
                o.addProperty("followNum", follows);
                o.add("userInfoList", users);
                out.add(o);
            }
            out.sort(Comparator.comparingInt((JsonObject o) -> -o.get("friendNum").getAsInt())
                    .thenComparingInt(o -> -o.get("followNum").getAsInt()));
            JsonArray list = new JsonArray();
            for (JsonObject o : out) list.add(o);
            return list;
        });

        // The parties the family's members host that have not ended: running ones, then those to start, each by its
        // start time, as the asker sees them.
        server.http("family/activity", req -> {
            ServerState.Account me = req.me();
            Family f = find(state, req.num("familyId"));
            List<PartyApi.Party> parties = new ArrayList<>();
            for (PartyApi.Party p : state.parties.values()) {
                for (Member m : f.members) if (m.uid == p.creator) parties.add(p);
            }
            parties.sort(Comparator.comparingLong((PartyApi.Party p) -> p.config.get("activityStartupTime").getAsLong())
                    .thenComparingLong(p -> p.id));
            JsonArray running = new JsonArray();
            JsonArray toStart = new JsonArray();
            for (PartyApi.Party p : parties) {
                int status = PartyApi.status(server, p);
                if (status == PartyApi.CANCELED || status == PartyApi.OVER) continue;
                (status == PartyApi.PUBLISHED ? toStart : running).add(PartyApi.status(server, p, me.uid));
            }
            JsonObject out = new JsonObject();
            out.add("running", running);
            out.add("toStart", toStart);
            return out;
        });

        // The members of the asker's family by contribution, highest first.
        server.http("family/contributionList", req -> {
            ServerState.Account me = req.me();
            Family f = of(state, me.uid);
            JsonArray out = new JsonArray();
            if (f == null) return out;
            List<Member> members = new ArrayList<>(f.members);
            members.sort(Comparator.comparingLong((Member m) -> -score(state, f, m.uid, 0, Long.MAX_VALUE))
                    .thenComparingLong(m -> m.joinedTs));
            for (Member m : members) {
                ServerState.Account a = state.accounts.get(m.uid);
                JsonObject item = new JsonObject();
                item.addProperty("uid", m.uid);
                item.addProperty("name", a == null ? "" : a.user.get("name").getAsString());
                JsonElement url = a == null ? null : a.user.get("url");
                item.addProperty("avatar", url == null || url.isJsonNull() ? "" : url.getAsString());
                item.addProperty("ranking", out.size() + 1);
                item.addProperty("rankScore", score(state, f, m.uid, 0, Long.MAX_VALUE));
                out.add(item);
            }
            return out;
        });
    }

    /** A new family of [ownerUid], its owner its first member (role 1); answers its id. */
    static long make(ServerState state, long ownerUid, String name, String logo, int joinMode) {
        Family f = new Family();
        f.id = state.nextFamilyId++;
        f.name = name;
        f.logo = logo;
        f.joinMode = joinMode;
        f.ownerUid = ownerUid;
        f.createdTs = System.currentTimeMillis();
        Member owner = new Member();
        owner.uid = ownerUid;
        owner.role = 1;
        owner.joinedTs = f.createdTs;
        f.members.add(owner);
        state.families.put(f.id, f);
        return f.id;
    }

    /** The family with this id; refused with NOT_EXIST when there is none. */
    static Family find(ServerState state, long familyId) throws AppServer.Refusal {
        Family f = state.families.get(familyId);
        if (f == null) throw new AppServer.Refusal(NOT_EXIST, "The family does not exist");
        return f;
    }

    /** A user's profile with the family's logo data (familyInfo) when the user is in one. */
    static JsonObject withFamily(ServerState state, ServerState.Account account) {
        Family f = of(state, account.uid);
        if (f == null) {
            account.user.remove("familyInfo");
            return account.user;
        }
        JsonObject logo = new JsonObject();
        logo.addProperty("id", f.id);
        logo.addProperty("uid", f.ownerUid);
        YearMonth last = YearMonth.now(ZONE).minusMonths(1);
        logo.addProperty("lastSeasonRanking", rankingIn(state, f.id, monthSpan(last)));
        logo.addProperty("tag", f.tag.isEmpty() ? f.name : f.tag);
        account.user.add("familyInfo", logo);
        return account.user;
    }

    /**
     * A member's contribution to the family between two times: the contributions recorded for the member and
     * the coins' worth of the gifts the member sent in rooms while a member.
     */
    static long score(ServerState state, Family f, long uid, long from, long to) {
        long joined = 0;
        for (Member m : f.members) if (m.uid == uid) joined = m.joinedTs;
        long sum = 0;
        for (Contribution c : f.contributions) {
            if (c.uid == uid && c.ts >= from && c.ts < to) sum += c.score;
        }
        for (LevelApi.GiftRecord g : state.giftRecords) {
            if (g.from == uid && g.ts >= Math.max(from, joined) && g.ts < to) sum += g.coins;
        }
        return sum;
    }

    private static long familyScore(ServerState state, Family f, long from, long to) {
        long sum = 0;
        for (Member m : f.members) sum += score(state, f, m.uid, from, to);
        return sum;
    }

    /** Every family ranked by its score in the span, highest first, ties by the older family. */
    static List<JsonObject> ranks(ServerState state, long from, long to) {
        Map<Family, Long> scores = new LinkedHashMap<>();
        for (Family f : state.families.values()) scores.put(f, familyScore(state, f, from, to));
        List<Family> order = new ArrayList<>(scores.keySet());
        order.sort(Comparator.comparingLong((Family f) -> -scores.get(f)).thenComparingLong(f -> f.id));
        List<JsonObject> out = new ArrayList<>();
        for (Family f : order) {
            JsonObject r = new JsonObject();
            r.addProperty("familyId", f.id);
            r.addProperty("name", f.name);
            r.addProperty("coverUrl", f.logo);
            r.addProperty("ranking", out.size() + 1);
            r.addProperty("rankScore", scores.get(f));
            r.addProperty("memberNum", f.members.size());
            r.add("tags", new JsonArray());
            out.add(r);
        }
        return out;
    }

    private static int rankingIn(ServerState state, long familyId, long[] span) {
        for (JsonObject r : ranks(state, span[0], span[1])) {
            if (r.get("familyId").getAsLong() == familyId && r.get("rankScore").getAsLong() > 0) {
                return r.get("ranking").getAsInt();
            }
        }
        return 0;
    }

    /** The times [from, to) of the day, its month or its season (quarter) for a rank type. */
    static long[] span(int type, LocalDate day) {
        if (type == DAILY) {
            return new long[]{millis(day), millis(day.plusDays(1))};
        }
        if (type == MONTH) return monthSpan(YearMonth.from(day));
        LocalDate start = LocalDate.of(day.getYear(), ((day.getMonthValue() - 1) / 3) * 3 + 1, 1);
        return new long[]{millis(start), millis(start.plusMonths(3))};
    }

    /** The first day of the quarter a time falls in. */
    private static LocalDate quarterStart(LocalDate day) {
        return LocalDate.of(day.getYear(), ((day.getMonthValue() - 1) / 3) * 3 + 1, 1);
    }

    private static LocalDate dayOf(long ts) {
        return Instant.ofEpochMilli(ts).atZone(ZONE).toLocalDate();
    }

    /** Season 1 is the quarter the first family was made in (now when there is none); one season a quarter. */
    private static LocalDate firstSeasonStart(ServerState state) {
        long first = System.currentTimeMillis();
        for (Family f : state.families.values()) first = Math.min(first, f.createdTs);
        return quarterStart(dayOf(first));
    }

    static int seasonOf(ServerState state, long ts) {
        LocalDate first = firstSeasonStart(state);
        LocalDate now = quarterStart(dayOf(ts));
        return (int) (java.time.temporal.ChronoUnit.MONTHS.between(first, now) / 3) + 1;
    }

    static long[] seasonSpan(ServerState state, int season) {
        LocalDate start = firstSeasonStart(state).plusMonths(3L * (season - 1));
        return new long[]{millis(start), millis(start.plusMonths(3))};
    }

    private static long[] monthSpan(YearMonth month) {
        return new long[]{millis(month.atDay(1)), millis(month.plusMonths(1).atDay(1))};
    }

    private static long millis(LocalDate day) {
        return day.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    /**
     * The app's FamilyInfo: joined says whether the asker is a member; medals are the family's places in the
     * top 10 of each past month since it was made, the last month's top 3 place also as a tag; friends are the
     * other members the asker follows.
     */
    static JsonObject info(ServerState state, Family f, long asker) {
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("uid", f.ownerUid);
        o.addProperty("name", f.name);
        o.addProperty("coverUrl", f.logo);
        o.addProperty("declaration", f.announcement);
        o.addProperty("joinMode", f.joinMode);
        o.addProperty("levelLimit", f.levelLimit);
        o.addProperty("memberNum", f.members.size());
        o.addProperty("memberNumLimit", f.memberNumLimit);
        boolean joined = false;
        for (Member m : f.members) if (m.uid == asker) joined = true;
        o.addProperty("joined", joined ? 1 : 0);
        JsonArray medals = new JsonArray();
        JsonArray tags = new JsonArray();
        YearMonth now = YearMonth.now(ZONE);
        YearMonth m = YearMonth.from(Instant.ofEpochMilli(f.createdTs).atZone(ZONE));
        for (; m.isBefore(now); m = m.plusMonths(1)) {
            int ranking = rankingIn(state, f.id, monthSpan(m));
            if (ranking < 1 || ranking > 10) continue;
            JsonObject medal = new JsonObject();
            medal.addProperty("url", "/files/family/medal_" + ranking + ".png");
            medal.addProperty("seasonId", m.getYear() * 100 + m.getMonthValue());
            medal.addProperty("ranking", ranking);
            medal.addProperty("dynamicUrl", "");
            medals.add(medal);
            if (ranking <= 3 && m.equals(now.minusMonths(1))) {
                JsonObject tag = new JsonObject();
                tag.addProperty("url", "/files/family/tag_" + ranking + ".png");
                tag.addProperty("ranking", ranking);
                tag.addProperty("seasonId", 0);
                tag.addProperty("month", m.toString());
                tags.add(tag);
            }
        }
        o.add("medals", medals);
        JsonArray friends = new JsonArray();
        ServerState.Account me = state.accounts.get(asker);
        for (Member mem : f.members) {
            if (me == null || mem.uid == asker || !me.following.contains(mem.uid)) continue;
            ServerState.Account a = state.accounts.get(mem.uid);
            JsonObject friend = new JsonObject();
            friend.addProperty("uid", mem.uid);
            JsonElement url = a == null ? null : a.user.get("url");
            friend.addProperty("url", url == null || url.isJsonNull() ? "" : url.getAsString());
            friends.add(friend);
        }
        o.add("friends", friends);
        o.add("tags", tags);
        return o;
    }

    /** The family the account is a member of, or null. */
    static Family of(ServerState state, long uid) {
        for (Family f : state.families.values()) {
            for (Member m : f.members) if (m.uid == uid) return f;
        }
        return null;
    }
}
