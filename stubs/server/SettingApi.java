/*
 * Stand-in for the app's own server (see AppServer): the settings area's requests - feedback, each account's
 * blacklist, the user's own config switches, sensitive words and deleting an account - served from ServerState.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class SettingApi {

    static final int INVALID_PARAM = 506;

    private SettingApi() {
    }

    static void register(AppServer server) {
        ServerState state = server.state;

        // setting/feedback: keeps the form (type, content, picture addresses, contact) with its sender; an empty
        // content is refused.
        server.http("setting/feedback", req -> {
            ServerState.Account me = req.me();
            String content = req.str("content").trim();
            if (content.isEmpty()) throw new AppServer.Refusal(INVALID_PARAM, "Please describe the problem");
            JsonObject entry = new JsonObject();
            entry.addProperty("uid", me.uid);
            entry.addProperty("type", req.num("type"));
            entry.addProperty("content", content);
            JsonArray images = new JsonArray();
            if (req.body.has("images")) for (JsonElement e : req.body.getAsJsonArray("images")) images.add(e.getAsString());
            entry.add("images", images);
            entry.addProperty("contact", req.str("contact"));
            entry.addProperty("time", System.currentTimeMillis());
            state.feedbacks.add(entry);
            return null;
        });

        // follow/addBlacklist, follow/delBlacklist, follow/checkBlacklist: the user's own blacklist; blocking also
        // ends the user's following of the blocked account.
        server.http("follow/addBlacklist", req -> {
            ServerState.Account me = req.me();
            long uid = req.num("uid");
            if (uid == me.uid || !state.accounts.containsKey(uid)) throw new AppServer.Refusal(INVALID_PARAM, "Invalid user");
            blacklist(state, me.uid).add(uid);
            me.following.remove(uid);
            return null;
        });

        server.http("follow/delBlacklist", req -> {
            ServerState.Account me = req.me();
            blacklist(state, me.uid).remove(req.num("uid"));
            return null;
        });

        server.http("follow/checkBlacklist", req -> {
            ServerState.Account me = req.me();
            return blacklist(state, me.uid).contains(req.num("uid"));
        });

        // follow/getBlacklist: the users the user blocked, newest first, as the app's UserBlacklistInfo (uid, name, url).
        server.http("follow/getBlacklist", req -> {
            ServerState.Account me = req.me();
            List<Long> uids = new ArrayList<>(blacklist(state, me.uid));
            Collections.reverse(uids);
            JsonArray out = new JsonArray();
            for (long uid : uids) {
                ServerState.Account a = state.accounts.get(uid);
                if (a == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("uid", uid);
                row.addProperty("name", a.user.has("name") ? a.user.get("name").getAsString() : "");
                row.addProperty("url", a.user.has("url") ? a.user.get("url").getAsString() : "");
                out.add(row);
            }
            return out;
        });

        // user/updateUserConfig: the user's own switch of a config type (the message settings' greetings, friends'
        // and followed users' messages, the game entrances), kept in the profile's configType2ConfigInfoMap, which
        // user/getUserInfo answers.
        server.http("user/updateUserConfig", req -> {
            ServerState.Account me = req.me();
            long type = req.num("typeId");
            JsonObject configs = me.user.has("configType2ConfigInfoMap")
                    ? me.user.getAsJsonObject("configType2ConfigInfoMap") : new JsonObject();
            JsonObject config = new JsonObject();
            config.addProperty("configType", type);
            config.addProperty("configValue", req.str("configValue"));
            config.addProperty("uid", me.uid);
            configs.add(String.valueOf(type), config);
            me.user.add("configType2ConfigInfoMap", configs);
            return null;
        });

        // user/getUserConfig: the user's configs of the asked types (by type number), from the same
        // configType2ConfigInfoMap that user/updateUserConfig writes and user/getUserInfo answers; a type the user
        // has no config for is left out.
        server.http("user/getUserConfig", req -> {
            ServerState.Account a = UserApi.user(state, req.num("uid"));
            JsonObject map = new JsonObject();
            for (JsonObject c : configs(a, UserApi.ids(req, "types"))) map.addProperty(c.get("configType").getAsString(), c.get("configValue").getAsString());
            JsonObject out = new JsonObject();
            out.add("configMap", map);
            return out;
        });

        // user/batchGetUserConfig: for each asked user the server knows, its configs of the asked types, as
        // user/getUserConfig reads them.
        server.http("user/batchGetUserConfig", req -> {
            List<Long> types = UserApi.ids(req, "types");
            JsonObject byUid = new JsonObject();
            for (long uid : UserApi.ids(req, "uids")) {
                ServerState.Account a = state.accounts.get(uid);
                if (a == null) continue;
                JsonArray items = new JsonArray();
                for (JsonObject c : configs(a, types)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("typeId", c.get("configType").getAsInt());
                    item.addProperty("configValue", c.get("configValue").getAsString());
                    items.add(item);
                }
                byUid.add(String.valueOf(uid), items);
            }
            JsonObject out = new JsonObject();
            out.add("itemsByUid", byUid);
            return out;
        });

        // sensitiveWord/list: the user's sensitive words, in the order they were saved.
        server.http("sensitiveWord/list", req -> {
            ServerState.Account me = req.me();
            JsonArray out = new JsonArray();
            for (JsonObject w : state.sensitiveWords.getOrDefault(me.uid, Collections.emptyList())) out.add(w);
            return out;
        });

        // sensitiveWord/save: the list the user saves replaces the old one (at most ten words); a word kept keeps
        // its id. wordType is 12 when the words also apply to private messages (imImpacted), else 4 (room text).
        server.http("sensitiveWord/save", req -> {
            ServerState.Account me = req.me();
            boolean imImpacted = req.body.has("imImpacted") && req.body.get("imImpacted").getAsBoolean();
            List<JsonObject> old = state.sensitiveWords.getOrDefault(me.uid, Collections.emptyList());
            List<JsonObject> words = new ArrayList<>();
            if (req.body.has("words")) for (JsonElement e : req.body.getAsJsonArray("words")) {
                String word = e.getAsString().trim();
                if (word.isEmpty() || words.stream().anyMatch(w -> w.get("word").getAsString().equals(word))) continue;
                JsonObject entry = old.stream().filter(w -> w.get("word").getAsString().equals(word)).findFirst()
                        .orElse(null);
                long id = entry != null ? entry.get("id").getAsLong() : state.nextSensitiveWordId++;
                entry = new JsonObject();
                entry.addProperty("id", id);
                entry.addProperty("uid", me.uid);
                entry.addProperty("word", word);
                entry.addProperty("wordType", imImpacted ? 12 : 4);
                words.add(entry);
            }
            if (words.size() > 10) throw new AppServer.Refusal(INVALID_PARAM, "At most 10 words");
            state.sensitiveWords.put(me.uid, words);
            return null;
        });

        // account/deleteAccount: the account's number, third-party id and tokens are dropped, so it can no longer
        // log in (the number counts as not registered again); its profile stays for what others hold of it.
        server.http("account/deleteAccount", req -> {
            ServerState.Account me = req.me();
            me.phone = "";
            me.password = "";
            me.thirdKey = "";
            me.token = "";
            me.refreshToken = "";
            state.deletedAccounts.add(me.uid);
            return null;
        });
    }

    static Set<Long> blacklist(ServerState state, long uid) {
        return state.blacklists.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    /** The account's configs of the given types from its configType2ConfigInfoMap, else from the defaults a new account gets. */
    private static List<JsonObject> configs(ServerState.Account a, List<Long> types) {
        JsonObject all = a.user.has("configType2ConfigInfoMap")
                ? a.user.getAsJsonObject("configType2ConfigInfoMap") : PkApi.userConfigs(a.uid);
        List<JsonObject> out = new ArrayList<>();
        for (long type : types) {
            JsonElement c = all.get(String.valueOf(type));
            if (c != null && c.isJsonObject()) out.add(c.getAsJsonObject());
        }
        return out;
    }
}
