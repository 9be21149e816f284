/*
 * Stand-in for the app's own server (see AppServer): the wallet's balances. wallet/currency answers
 * the account's counts of the currencies the app names (coins and diamonds from the account; the
 * diamonds are whole, so their decimal part is 0). After each gift in a room the sender's and the
 * receivers' counts go to their sockets as CURRENCY_NOTIFY, which the app's wallet manager caches.
 * Nothing here adds coins: they come from the sign-in and go out for gifts and games.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

final class WalletApi {

    /** Wire bytes of the app's Currency that an account holds: coins, diamonds, the diamonds' decimal part. */
    static final int COIN = 0, DIAMOND = 1, DECIMAL_PARTS_DIAMOND = 9;

    private final AppServer server;

    private WalletApi(AppServer server) {
        this.server = server;
    }

    static void register(AppServer server) {
        new WalletApi(server).registerAll();
    }

    private void registerAll() {
        server.http("wallet/currency", req -> {
            ServerState.Account me = req.me();
            List<Integer> types = new ArrayList<>();
            for (String t : req.str("currencies").split(",")) {
                if (!t.isBlank()) types.add(Integer.parseInt(t.trim()));
            }
            return counts(me, types);
        });

        server.giftListeners.add((room, from, to, gift, count, coinsEach) -> {
            notifyCurrency(server, from);
            for (long uid : to) {
                ServerState.Account receiver = server.state.accounts.get(uid);
                if (receiver != null) notifyCurrency(server, receiver);
            }
        });
    }

    /** Sends [account]'s counts to its sockets as CURRENCY_NOTIFY (the areas that change a wallet call this). */
    static void notifyCurrency(AppServer server, ServerState.Account account) {
        JsonObject counts = counts(account, List.of(COIN, DIAMOND, DECIMAL_PARTS_DIAMOND));
        for (AppServer.Session s : server.sessionsOf(account.uid)) s.push("CURRENCY_NOTIFY", counts);
    }

    /** The app's CurrencyNotify: the uid and one {type, count} per asked currency the account holds. */
    private static JsonObject counts(ServerState.Account account, List<Integer> types) {
        JsonArray currencies = new JsonArray();
        for (int type : types) {
            long count;
            if (type == COIN) count = account.coins;
            else if (type == DIAMOND) count = account.diamonds;
            else if (type == DECIMAL_PARTS_DIAMOND) count = 0;
            else continue;
            JsonObject c = new JsonObject();
            c.addProperty("type", type);
            c.addProperty("count", count);
            currencies.add(c);
        }
        JsonObject res = new JsonObject();
        res.addProperty("uid", account.uid);
        res.add("currencies", currencies);
        return res;
    }
}
