/*
 * Stand-in for the app's own server (see AppServer): the daily sign-in. Seven days of rewards
 * (coins growing by the day, a three-day item on the seventh); each account's signed days are kept
 * in ServerState, today is the server's date, and signing in marks today as the next day of the
 * seven, and a coins day adds its coins to the account's wallet. The entry shows until the seventh day has been signed and that day is over.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;

final class OperationApi {

    /** Days of the sign-in; rewardType values of the app's RewardType (1 coins, 3 an item). */
    private static final int DAYS = 7, COINS = 1, GOODS = 3;

    private OperationApi() {
    }

    static void register(AppServer server) {
        server.http("signIn/dailyRewards", req -> {
            ServerState.Account me = req.me();
            boolean todaySigned = me.signInDays.contains(today());
            JsonArray rewards = new JsonArray();
            for (int day = 1; day <= DAYS; day++) {
                JsonObject r = new JsonObject();
                r.addProperty("rewardId", day);
                r.addProperty("dayType", day);
                r.addProperty("rewardType", day == DAYS ? GOODS : COINS);
                r.addProperty("rewardValue", day == DAYS ? 3 * 86400 : 10 * day);
                r.addProperty("url", "");
                r.addProperty("status", day <= me.signInDays.size() ? 1 : 0);
                rewards.add(r);
            }
            JsonObject res = new JsonObject();
            res.addProperty("entryVisible", me.signInDays.size() < DAYS || todaySigned);
            res.addProperty("todaySigned", todaySigned);
            res.add("rewards", rewards);
            return res;
        });

        // False when today is signed already or all the days are.
        server.http("signIn/signIn", req -> {
            ServerState.Account me = req.me();
            if (me.signInDays.contains(today()) || me.signInDays.size() >= DAYS) return false;
            me.signInDays.add(today());
            if (me.signInDays.size() < DAYS) me.coins += 10L * me.signInDays.size();
            WalletApi.notifyCurrency(server, me);
            return true;
        });
    }

    private static String today() {
        return LocalDate.now().toString();
    }
}
