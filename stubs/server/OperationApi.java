/*
 * Stand-in for the app's own server (see AppServer): the daily sign-in. The days and their rewards
 * come from operation.json (coins growing by the day, a three-day item on the last); each account's
 * signed days are kept in ServerState, today is the server's date, and signing in marks today as
 * the next day, and a coins day adds its coins to the account's wallet. The entry shows until the
 * last day has been signed and that day is over.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;

final class OperationApi {

    /** The days of the sign-in, each with its rewardType (the app's RewardType: 1 coins, 3 an item), value and picture. */
    private static final JsonArray DAYS_DATA = JsonParser.parseReader(AppServer.dataFile("operation.json"))
            .getAsJsonObject().getAsJsonArray("signIn");
    private static final int DAYS = DAYS_DATA.size(), COINS = 1;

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
                JsonObject data = DAYS_DATA.get(day - 1).getAsJsonObject();
                r.addProperty("rewardType", data.get("rewardType").getAsInt());
                r.addProperty("rewardValue", data.get("rewardValue").getAsInt());
                r.addProperty("url", data.get("url").getAsString());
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
            JsonObject data = DAYS_DATA.get(me.signInDays.size() - 1).getAsJsonObject();
            if (data.get("rewardType").getAsInt() == COINS) me.coins += data.get("rewardValue").getAsLong();
            WalletApi.notifyCurrency(server, me);
            return true;
        });
    }

    private static String today() {
        return LocalDate.now().toString();
    }
}
