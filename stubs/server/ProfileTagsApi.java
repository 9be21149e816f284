/*
 * Stand-in for the app's own server (see AppServer): the profile tags. The tag classes and their tags are
 * user-tags.json's; each account's chosen tags are kept in ServerState.userTags by tag class. A user's tags are
 * answered as the app's UserSelectTags (every class with its tags and the ids chosen in it); setting them takes
 * the chosen ids by class, keeps only tags of that class and at most maxSelected in all.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ProfileTagsApi {

    private static final JsonObject DATA = JsonParser.parseReader(AppServer.dataFile("user-tags.json")).getAsJsonObject();
    /** The app's ServerCode.MUST_SET_LABEL_BEFORE_MATCH. */
    static final int MUST_SET_TAGS = 926;

    private ProfileTagsApi() {
    }

    static void register(AppServer server) {
        ServerState state = server.state;

        server.http("user/getSelectTags", req -> {
            req.me();
            ServerState.Account user = UserApi.user(state, req.num("uid"));
            return tagsOf(state, user.uid);
        });

        server.http("user/setSelectTags", req -> {
            ServerState.Account me = req.me();
            JsonObject sent = req.body.has("tags") ? req.body.getAsJsonObject("tags") : new JsonObject();
            Map<Long, List<Long>> chosen = new LinkedHashMap<>();
            int count = 0;
            for (JsonElement c : DATA.getAsJsonArray("classes")) {
                JsonObject cls = c.getAsJsonObject();
                String classId = cls.get("id").getAsString();
                List<Long> ids = new ArrayList<>();
                if (sent.has(classId)) {
                    for (JsonElement id : sent.getAsJsonArray(classId)) {
                        if (hasTag(cls, id.getAsLong()) && !ids.contains(id.getAsLong())) ids.add(id.getAsLong());
                    }
                }
                count += ids.size();
                chosen.put(cls.get("id").getAsLong(), ids);
            }
            if (count > DATA.get("maxSelected").getAsInt()) {
                throw new AppServer.Refusal(400, "Choose at most " + DATA.get("maxSelected").getAsInt() + " tags");
            }
            state.userTags.put(me.uid, chosen);
            return tagsOf(state, me.uid);
        });
    }

    /** Whether the account has chosen any tag. */
    static boolean hasTags(ServerState state, long uid) {
        Map<Long, List<Long>> chosen = state.userTags.get(uid);
        if (chosen == null) return false;
        for (List<Long> ids : chosen.values()) if (!ids.isEmpty()) return true;
        return false;
    }

    private static boolean hasTag(JsonObject cls, long id) {
        for (JsonElement t : cls.getAsJsonArray("tags")) if (t.getAsJsonObject().get("id").getAsLong() == id) return true;
        return false;
    }

    private static JsonObject tagsOf(ServerState state, long uid) {
        Map<Long, List<Long>> chosen = state.userTags.getOrDefault(uid, new LinkedHashMap<>());
        JsonArray goods = new JsonArray();
        for (JsonElement c : DATA.getAsJsonArray("classes")) {
            JsonObject cls = c.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.add("id", cls.get("id"));
            out.add("title", cls.get("title"));
            out.add("icon", cls.get("icon"));
            out.add("labelList", cls.getAsJsonArray("tags").deepCopy());
            JsonArray selected = new JsonArray();
            for (long id : chosen.getOrDefault(cls.get("id").getAsLong(), new ArrayList<>())) selected.add(id);
            out.add("selectIds", selected);
            goods.add(out);
        }
        JsonObject res = new JsonObject();
        res.add("goods", goods);
        return res;
    }
}
