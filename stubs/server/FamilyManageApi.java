/*
 * Stand-in for the app's own server (see AppServer): managing a family (FamilyApi's model). The creation config
 * (family.json: its price in coins and the level a creator needs); creating one (the creator becomes its owner),
 * the owner's edit of its name, cover, announcement, join mode and level limit (an empty name or one another family
 * has is refused), the owner's review of the applications to join, the removal
 * of a member, and the family's rooms: the rooms its members own, live ones first.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class FamilyManageApi {

    static final int MEMBER = 0;
    /** FamilyReviewOp. */
    static final int AGREE = 1, REJECT = 2;
    /** FamilyApplyStatus. */
    static final int TO_HANDLE = 0, PASSED = 1, REJECTED = 2;
    static final int NOT_EXIST = 720, ALREADY_HAD = 721, MEMBER_LIMIT_REACHED = 722, DUPLICATE_NAME = 723, LEVEL_LIMIT = 724;
    private static final JsonObject CONFIG = JsonParser.parseReader(AppServer.dataFile("family.json")).getAsJsonObject();
    private static final int PAGE_SIZE = 20;

    private FamilyManageApi() {
    }

    static void register(AppServer server) {
        ServerState state = server.state;

        // What creating a family costs and the level it needs.
        server.http("family/config", req -> {
            req.me();
            return CONFIG.deepCopy();
        });

        // A new family owned by the caller, who must be in none, have the config's level and pay its coins.
        server.http("family/create", req -> {
            ServerState.Account me = req.me();
            if (FamilyApi.of(state, me.uid) != null) throw new AppServer.Refusal(ALREADY_HAD, "You are already in a family");
            if (LevelApi.levelOf(state.levelExp.getOrDefault(me.uid, 0L)) < CONFIG.get("requiredLevel").getAsInt()) {
                throw new AppServer.Refusal(LEVEL_LIMIT, "Level too low");
            }
            String name = req.str("name").trim();
            checkName(state, name, 0);
            long price = CONFIG.get("createFamilyCoins").getAsLong();
            if (price > 0) {
                me.spend(price);
                WalletApi.notifyCurrency(server, me);
            }
            FamilyApi.Family f = state.families.get(FamilyApi.make(state, me.uid, name, req.str("coverUrl"), (int) req.num("joinMode")));
            f.announcement = req.str("declaration");
            f.tag = req.str("tag");
            f.levelLimit = (int) req.num("levelLimit");
            return FamilyApi.info(state, f, me.uid);
        });

        // The owner's edit of the own family; a field not sent stays as it was.
        server.http("family/update", req -> {
            ServerState.Account me = req.me();
            FamilyApi.Family f = owned(state, me.uid);
            if (req.body.has("name") && !req.body.get("name").isJsonNull()) {
                String name = req.str("name").trim();
                checkName(state, name, f.id);
                f.name = name;
            }
            if (given(req, "coverUrl")) f.logo = req.str("coverUrl");
            if (given(req, "declaration")) f.announcement = req.str("declaration");
            if (given(req, "tag")) f.tag = req.str("tag");
            if (given(req, "joinMode")) f.joinMode = (int) req.num("joinMode");
            if (given(req, "levelLimit")) f.levelLimit = (int) req.num("levelLimit");
            return FamilyApi.info(state, f, me.uid);
        });

        // The applications to join the owner's family, newest first, a page at a time; an application's id is its
        // place in the family's applications (1 the first).
        server.http("family/applyRecords", req -> {
            ServerState.Account me = req.me();
            FamilyApi.Family f = owned(state, me.uid);
            int page = Math.max(1, (int) req.num("page"));
            int from = (page - 1) * PAGE_SIZE;
            JsonArray records = new JsonArray();
            for (int i = f.applications.size() - 1 - from; i >= 0 && records.size() < PAGE_SIZE; i--) {
                FamilyApi.Application a = f.applications.get(i);
                JsonObject record = new JsonObject();
                record.addProperty("id", i + 1);
                record.addProperty("uid", a.uid);
                record.addProperty("familyId", f.id);
                record.addProperty("status", a.status);
                records.add(record);
            }
            JsonObject res = new JsonObject();
            res.add("records", records);
            return res;
        });

        // The owner agrees to (the applicant joins, unless already in a family or the family is full) or refuses
        // one waiting application.
        server.http("family/review", req -> {
            ServerState.Account me = req.me();
            FamilyApi.Family f = owned(state, me.uid);
            long id = req.num("id");
            int op = (int) req.num("status");
            FamilyApi.Application a = id >= 1 && id <= f.applications.size() ? f.applications.get((int) id - 1) : null;
            if (a == null || a.status != TO_HANDLE) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "This application was already handled");
            if (op == AGREE) {
                if (FamilyApi.of(state, a.uid) != null) throw new AppServer.Refusal(ALREADY_HAD, "This user is already in a family");
                if (f.members.size() >= f.memberNumLimit) throw new AppServer.Refusal(MEMBER_LIMIT_REACHED, "The family is full");
                FamilyApi.Member m = new FamilyApi.Member();
                m.uid = a.uid;
                m.role = MEMBER;
                m.joinedTs = System.currentTimeMillis();
                f.members.add(m);
                a.status = PASSED;
            } else if (op == REJECT) {
                a.status = REJECTED;
            } else {
                throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "Unknown review " + op);
            }
            return new JsonObject();
        });

        // The owner removes a member of the family (not the owner).
        server.http("family/removeMember", req -> {
            ServerState.Account me = req.me();
            FamilyApi.Family f = owned(state, me.uid);
            long uid = req.num("uid");
            if (uid == f.ownerUid || !f.members.removeIf(m -> m.uid == uid)) {
                throw new AppServer.Refusal(RoomApi.INVALID_UID, "Not a member of your family");
            }
            return new JsonObject();
        });

        // The rooms the family's members own, live ones first, then the most members online.
        server.http("family/rooms", req -> {
            req.me();
            FamilyApi.Family f = state.families.get(req.num("familyId"));
            if (f == null) throw new AppServer.Refusal(NOT_EXIST, "No such family");
            List<JsonObject> infos = new ArrayList<>();
            List<ServerState.Room> rooms = new ArrayList<>();
            for (ServerState.Room r : state.rooms.values()) {
                for (FamilyApi.Member m : f.members) if (m.uid == r.owner) rooms.add(r);
            }
            for (ServerState.Room r : rooms) infos.add(RoomApi.roomInfoOf(server, r));
            infos.sort(Comparator.comparing((JsonObject o) -> o.get("closed").getAsBoolean())
                    .thenComparing(Comparator.comparingInt((JsonObject o) -> o.get("memberCount").getAsInt()).reversed()));
            JsonArray out = new JsonArray();
            JsonArray ids = new JsonArray();
            for (JsonObject o : infos) {
                o.remove("closed");
                out.add(o);
                ids.add(o.get("roomId"));
            }
            JsonObject res = new JsonObject();
            res.add("roomInfos", out);
            res.add("roomIds", ids);
            return res;
        });
    }

    private static boolean given(AppServer.Req req, String name) {
        JsonElement e = req.body.get(name);
        return e != null && !e.isJsonNull();
    }

    /** Refuses an empty name, and one another family than [ownId] has (case aside). */
    static void checkName(ServerState state, String name, long ownId) throws AppServer.Refusal {
        if (name.isEmpty()) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "The family name is empty");
        for (FamilyApi.Family other : state.families.values()) {
            if (other.id != ownId && other.name.equalsIgnoreCase(name)) {
                throw new AppServer.Refusal(DUPLICATE_NAME, "A family with this name already exists");
            }
        }
    }

    /** The family [uid] owns; refused for anyone else. */
    private static FamilyApi.Family owned(ServerState state, long uid) throws AppServer.Refusal {
        FamilyApi.Family f = FamilyApi.of(state, uid);
        if (f == null) throw new AppServer.Refusal(NOT_EXIST, "You are not in a family");
        if (f.ownerUid != uid) throw new AppServer.Refusal(RoomApi.NO_PERMISSION, "Only the family's owner can do this");
        return f;
    }
}
