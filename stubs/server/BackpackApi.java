/*
 * Stand-in for the app's own server (see AppServer): the backpack, the store goods an account holds
 * (bought or given, StoreApi). backpack/list answers them as the app's UserPackageInfo (one entry per
 * good, its id the good's id); backpack/use puts one on as store/use does; backpack/send and
 * backpack/sendGift hand a held good over to other accounts with the days it has left (one good, one
 * receiver: a second receiver finds nothing left to give). No customized-ID gifts wait for anyone here,
 * so backpack/checkGiftGoodId answers none.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

public final class BackpackApi {

    /** The app's PackageItemType of a store good. */
    private static final int GOOD = 2;

    static void register(AppServer server) {
        ServerState state = server.state;

        // backpack/list: the goods the account holds now.
        server.http("backpack/list", req -> {
            ServerState.Account me = req.me();
            String base = req.url.newBuilder().encodedPath("/files/").query(null).build().toString();
            List<JsonObject> list = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (StoreApi.Owned o : state.storeGoods.getOrDefault(me.uid, List.of())) {
                if (o.expire != 0 && o.expire <= now) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", o.goodsId);
                item.addProperty("type", GOOD);
                item.addProperty("linkId", o.goodsId);
                // The validity left, in seconds (0 for a good that does not expire), as the backpack pages read it.
                item.addProperty("value", o.expire == 0 ? 0 : (o.expire - now) / 1000);
                item.addProperty("num", 1);
                item.addProperty("img", base + "store/" + o.goodsId + ".png");
                item.addProperty("goodsType", o.goodsType);
                item.addProperty("intimacyType", 0);
                list.add(item);
            }
            return list;
        });

        // backpack/use: puts a held good on.
        server.http("backpack/use", req -> {
            ServerState.Account me = req.me();
            StoreApi.use(server, me, req.num("id"), StoreApi.USE);
            return null;
        });

        // backpack/send: gives a held good to toUid.
        server.http("backpack/send", req -> {
            ServerState.Account me = req.me();
            give(server, me, req.num("id"), List.of(req.num("toUid")));
            return null;
        });

        // backpack/sendGift: gives a held good (linkId) to each of receiverUids.
        server.http("backpack/sendGift", req -> {
            ServerState.Account me = req.me();
            List<Long> to = new ArrayList<>();
            JsonElement uids = req.body.get("receiverUids");
            if (uids != null && uids.isJsonArray()) for (JsonElement e : uids.getAsJsonArray()) to.add(e.getAsLong());
            give(server, me, req.num("linkId"), to);
            return null;
        });

        // backpack/checkGiftGoodId: no customized-ID gift waits for the account.
        server.http("backpack/checkGiftGoodId", req -> {
            req.me();
            return null;
        });
    }

    /** Moves [goodsId] from [me] to the receivers, one each; refused when [me] holds none left for one of them. */
    private static void give(AppServer server, ServerState.Account me, long goodsId, List<Long> to) throws AppServer.Refusal {
        ServerState state = server.state;
        if (to.isEmpty()) throw new AppServer.Refusal(400, "Choose who gets it");
        for (long uid : to) {
            if (!state.accounts.containsKey(uid)) throw new AppServer.Refusal(404, "User not found");
            if (uid == me.uid) throw new AppServer.Refusal(400, "You cannot give a good to yourself");
        }
        for (long uid : to) {
            StoreApi.Owned owned = StoreApi.held(state, me.uid, goodsId);
            if (owned == null) throw new AppServer.Refusal(540, "The good has expired");
            state.storeGoods.get(me.uid).remove(owned);
            StoreApi.takeOff(server, me, owned);
            owned.fromUid = me.uid;
            StoreApi.receive(state, uid, owned);
        }
    }
}
