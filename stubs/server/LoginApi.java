/*
 * Stand-in for the app's own server (see AppServer): the push requests - the app's FCM token - and the
 * account ban, which the server's operators give and push to the banned account's sockets. Third-party login
 * itself is AccountApi's account/thirdLogin.
 */
package server;

import com.google.gson.JsonObject;

final class LoginApi {

    private LoginApi() {
    }

    static void register(AppServer server) {
        ServerState state = server.state;

        server.http("push/reportToken", req -> {
            ServerState.Account me = req.me();
            String token = req.str("deviceToken");
            if (token.isEmpty()) throw new AppServer.Refusal(AccountApi.INVALID_PARAM, "No push token");
            state.pushTokens.put(me.uid, token);
            return null;
        });
    }

    /**
     * Bans the account [uid] for [reason], as the server's operators do: the ban is pushed as
     * BG_BLOCK_ACCOUNT_NOTIFY to each socket of that account.
     */
    static void ban(AppServer server, long uid, String reason) {
        JsonObject data = new JsonObject();
        data.addProperty("uid", uid);
        data.addProperty("reason", reason);
        for (AppServer.Session session : server.sessions) {
            if (session.account.uid == uid) session.push("BG_BLOCK_ACCOUNT_NOTIFY", data);
        }
    }
}
