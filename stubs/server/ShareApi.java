/*
 * Stand-in for the app's own server (see AppServer): what the share feature's service
 * (ShareServiceImpl) reports, kept per account in ServerState, and whether the invite rebate is
 * offered (share.json; the rebate's web page is not served here, so the file does not offer it).
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class ShareApi {

    private static final JsonObject CONFIG = JsonParser.parseReader(AppServer.dataFile("share.json")).getAsJsonObject();

    private ShareApi() {
    }

    static void register(AppServer server) {
        ServerState state = server.state;

        // share/inviteRebateInfo: whether the invite rebate entries show to the account.
        server.http("share/inviteRebateInfo", req -> {
            req.me();
            JsonObject out = new JsonObject();
            out.addProperty("show", CONFIG.get("inviteRebateOffered").getAsBoolean());
            return out;
        });

        // share/reportType: the kind of device the account is on (the app's ShareUserType type).
        server.http("share/reportType", req -> {
            ServerState.Account me = req.me();
            state.shareUserTypes.put(me.uid, (int) req.num("type"));
            return null;
        });

        // share/reportInvite: the invitation code the account was invited with; the first report counts.
        server.http("share/reportInvite", req -> {
            ServerState.Account me = req.me();
            String code = req.str("invitationCode");
            if (code == null || code.isEmpty()) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No invitation code");
            state.shareInviteCodes.putIfAbsent(me.uid, code);
            return null;
        });
    }
}
