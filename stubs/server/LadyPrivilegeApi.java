/*
 * Stand-in for the app's own server (see AppServer): the lady privilege's reward. An account of the gender
 * web.json's ladyPrivilege names whose new fan brings her fans to lady-privilege.json's fansForAvatarFrame gets
 * the avatar frame it names (into her store goods, for its valid days) and is told over the socket
 * (LADY_PRIVILEGE_REWARD_NOTIFY: the reward types, 0 the avatar frame, and the fans count that earned it).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.concurrent.TimeUnit;

final class LadyPrivilegeApi {

    private static final JsonObject DATA = JsonParser.parseReader(AppServer.dataFile("lady-privilege.json")).getAsJsonObject();
    private static final int LADY_GENDER = JsonParser.parseReader(AppServer.dataFile("web.json")).getAsJsonObject()
            .getAsJsonObject("ladyPrivilege").get("gender").getAsInt();
    /** The app's LadyPrivilegeRewardType.AvatarFrame. */
    private static final long AVATAR_FRAME = 0;

    private LadyPrivilegeApi() {
    }

    /** Called when [user] has just got a new fan. */
    static void onNewFan(AppServer server, ServerState.Account user) {
        if (user == null || !user.user.has("gender") || user.user.get("gender").isJsonNull()
                || user.user.get("gender").getAsInt() != LADY_GENDER) return;
        int fans = 0;
        for (ServerState.Account a : server.state.accounts.values()) if (a.following.contains(user.uid)) fans++;
        if (fans != DATA.get("fansForAvatarFrame").getAsInt()) return;

        JsonObject frame = DATA.getAsJsonObject("avatarFrame");
        StoreApi.Owned owned = new StoreApi.Owned();
        owned.goodsId = frame.get("goodsId").getAsLong();
        owned.goodsType = StoreApi.FRAME;
        owned.expire = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(frame.get("validDays").getAsLong());
        StoreApi.receive(server.state, user.uid, owned);

        JsonObject notify = new JsonObject();
        JsonArray types = new JsonArray();
        types.add(AVATAR_FRAME);
        notify.add("rewardTypes", types);
        JsonObject counts = new JsonObject();
        counts.addProperty("fans", fans);
        notify.add("reasonCounts", counts);
        for (AppServer.Session s : server.sessionsOf(user.uid)) s.push("LADY_PRIVILEGE_REWARD_NOTIFY", notify);
    }
}
