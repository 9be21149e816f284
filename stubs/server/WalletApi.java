/*
 * Stand-in for the app's own server (see AppServer): the wallet's balances. wallet/currency answers
 * the account's counts of the currencies the app names (coins and diamonds from the account; the
 * diamonds are whole, so their decimal part is 0). After each gift in a room the sender's and the
 * receivers' counts go to their sockets as CURRENCY_NOTIFY, which the app's wallet manager caches.
 * Nothing here adds coins: they come from the sign-in and go out for gifts and games.
 *
 * Recharge (recharge.json): the packages the app lists, orders the app creates for one (unpaid until
 * paid; the Play and web pay channels are outside and their stand-ins never complete a payment, so
 * only a test's own call, AppServer.setOrderPaid, pays one and adds its coins), the order's state as
 * the web pay channel's page asks it (payermax/order), the purchase verification (refused while
 * unpaid) and whether a country pays through the web channel. History: the account's orders, its
 * coin spendings and diamond records, kept from the gifts it sent and received and its exchanges.
 * Diamond exchange: the rates in recharge.json, refused when the diamonds are short.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class WalletApi {

    /** Wire bytes of the app's Currency that an account holds: coins, diamonds, the diamonds' decimal part. */
    static final int COIN = 0, DIAMOND = 1, DECIMAL_PARTS_DIAMOND = 9;

    /** Order states as the app reads them: unpaid (the pay channel's answer), paid, failed. */
    static final int UNPAID = 0, PAID = 1;
    /** CURRENCY_NOT_ENOUGH, also for too few diamonds. */
    static final int NOT_ENOUGH = 518;
    /** The purchase was not completed (the app's verify failure). */
    static final int NOT_PAID = 1008;

    /** One recharge order the app created. */
    static final class Order {
        String orderId;
        long uid;
        int packageId;
        String productId;
        long coins;
        String channelType;
        String currency;
        /** The price in hundredths of [currency], as the app sent it. */
        long amountCents;
        int status;
        long ts;
        long coinsFrom;
        long coinsTo;
        /** Whether the app reported the paid order to its stats (payermax/updateOrderReportStatus). */
        boolean reported;
    }

    private final AppServer server;
    private final JsonObject data;

    private WalletApi(AppServer server) {
        this.server = server;
        this.data = JsonParser.parseReader(AppServer.dataFile("recharge.json")).getAsJsonObject();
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

        server.http("wallet/thirdPayOpen", req -> {
            req.me();
            JsonObject countries = data.getAsJsonObject("thirdPayCountries");
            String country = req.str("channelType");
            return countries.has(country) ? countries.get(country).getAsString() : "";
        });

        server.http("wallet/rechargeList", req -> {
            req.me();
            List<String> channels = new ArrayList<>();
            JsonArray asked = req.body.getAsJsonArray("channels");
            if (asked != null) for (JsonElement c : asked) channels.add(c.getAsString());
            JsonArray products = new JsonArray();
            for (JsonElement p : data.getAsJsonArray("packages")) {
                if (channels.contains(p.getAsJsonObject().get("channelType").getAsString())) products.add(p.deepCopy());
            }
            JsonObject config = new JsonObject();
            config.add("products", products);
            JsonObject configs = new JsonObject();
            configs.add("default", config);
            JsonObject res = new JsonObject();
            res.add("productConfigs", configs);
            return res;
        });

        server.http("wallet/createOrder", req -> {
            ServerState.Account me = req.me();
            JsonObject pack = pack(req.str("productId"));
            Order order = new Order();
            order.orderId = "R" + me.uid + "-" + server.state.nextOrderNo++;
            order.uid = me.uid;
            order.packageId = pack.get("id").getAsInt();
            order.productId = pack.get("productId").getAsString();
            order.coins = pack.get("coins").getAsLong();
            order.channelType = req.str("channelType");
            order.currency = req.str("currency");
            order.amountCents = req.body.has("money") ? Math.round(req.body.get("money").getAsDouble() * 100) : 0;
            order.status = UNPAID;
            order.ts = System.currentTimeMillis();
            server.state.orders.add(order);
            JsonObject res = new JsonObject();
            res.addProperty("tradeId", order.orderId);
            return res;
        });

        server.http("wallet/verifyOrder", req -> {
            Order order = order(req.me(), req.str("tradeId"));
            if (order.status != PAID) throw new AppServer.Refusal(NOT_PAID, "The payment was not completed");
            return new JsonObject();
        });

        server.http("payermax/order", req -> {
            Order order = order(req.me(), req.str("orderId"));
            JsonObject res = new JsonObject();
            res.addProperty("status", order.status);
            res.addProperty("payAmount", String.format(java.util.Locale.ENGLISH, "%.2f", order.amountCents / 100.0));
            res.addProperty("payCurrency", order.currency);
            res.addProperty("paymentType", order.channelType);
            res.addProperty("orderId", order.orderId);
            return res;
        });

        server.http("payermax/getNeedReportOrders", req -> {
            ServerState.Account me = req.me();
            JsonArray list = new JsonArray();
            for (Order o : server.state.orders) {
                if (o.uid != me.uid || o.status != PAID || o.reported) continue;
                JsonObject r = new JsonObject();
                r.addProperty("amount", String.format(java.util.Locale.ENGLISH, "%.2f", o.amountCents / 100.0));
                r.addProperty("countryCode", me.countryCode);
                r.addProperty("currency", o.currency);
                r.addProperty("goldCoins", o.coins);
                r.addProperty("orderId", o.orderId);
                r.addProperty("paymentTypeCode", o.channelType);
                r.addProperty("productId", o.packageId);
                r.addProperty("subject", o.productId);
                r.addProperty("type", 0);
                r.addProperty("userId", o.uid);
                r.addProperty("productType", "coin");
                list.add(r);
            }
            return list;
        });

        server.http("payermax/updateOrderReportStatus", req -> {
            order(req.me(), req.str("orderId")).reported = true;
            return new JsonObject();
        });

        server.http("wallet/orderHistory", req -> {
            ServerState.Account me = req.me();
            JsonArray list = new JsonArray();
            List<Order> mine = new ArrayList<>();
            for (Order o : server.state.orders) if (o.uid == me.uid) mine.add(o);
            Collections.reverse(mine);
            for (Order o : mine) {
                JsonObject r = new JsonObject();
                r.addProperty("amount", o.amountCents);
                r.addProperty("currency", o.currency);
                r.addProperty("goldCoins", o.coins);
                r.addProperty("orderId", o.orderId);
                r.addProperty("paymentType", o.channelType);
                r.addProperty("status", o.status);
                r.addProperty("ts", o.ts);
                r.addProperty("orderNumber", o.orderId);
                r.addProperty("coinsFrom", o.coinsFrom);
                r.addProperty("coinsTo", o.coinsTo);
                r.addProperty("channel", o.channelType);
                list.add(r);
            }
            return list;
        });

        server.http("wallet/consumptionRecords", req -> newestFirst(server.state.coinRecords.get(req.me().uid)));

        server.http("wallet/diamondRecords", req -> newestFirst(server.state.diamondRecords.get(req.me().uid)));

        server.http("wallet/diamondExchangeList", req -> {
            req.me();
            return data.getAsJsonArray("diamondExchange");
        });

        server.http("wallet/diamondExchange", req -> {
            ServerState.Account me = req.me();
            JsonObject rate = null;
            for (JsonElement e : data.getAsJsonArray("diamondExchange")) {
                if (e.getAsJsonObject().get("id").getAsLong() == req.num("id")) rate = e.getAsJsonObject();
            }
            if (rate == null) throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No such exchange");
            long diamonds = rate.get("diamondNum").getAsLong();
            if (me.diamonds < diamonds) throw new AppServer.Refusal(NOT_ENOUGH, "Not enough diamonds");
            long coins = rate.get("goldNum").getAsLong();
            me.diamonds -= diamonds;
            me.coins += coins;
            diamondRecord(server, me.uid, -diamonds, 0, 0, 0, "Exchanged for " + coins + " coins");
            notifyCurrency(server, me);
            return new JsonObject();
        });

        server.giftListeners.add((room, from, to, gift, count, coinsEach) -> {
            long giftId = gift.has("resourceId") ? gift.get("resourceId").getAsLong() : gift.get("id").getAsLong();
            String name = gift.has("name") ? gift.get("name").getAsString() : "Gift";
            long spent = coinsEach * to.size();
            JsonObject spending = new JsonObject();
            spending.addProperty("amount", spent);
            spending.addProperty("coinFrom", from.coins + spent);
            spending.addProperty("coinTo", from.coins);
            spending.addProperty("orderId", "G" + from.uid + "-" + System.nanoTime());
            spending.addProperty("channel", "gift");
            spending.addProperty("recordTs", System.currentTimeMillis());
            spending.addProperty("productId", giftId);
            spending.addProperty("productType", 1);
            spending.addProperty("productName", name);
            spending.addProperty("productNum", count * to.size());
            server.state.coinRecords.computeIfAbsent(from.uid, u -> new ArrayList<>()).add(spending);
            for (long uid : to) diamondRecord(server, uid, coinsEach, giftId, count, from.uid, name);
            notifyCurrency(server, from);
            for (long uid : to) {
                ServerState.Account receiver = server.state.accounts.get(uid);
                if (receiver != null) notifyCurrency(server, receiver);
            }
        });
    }

    /** The recharge package of the app's productId (the package's id). */
    private JsonObject pack(String id) throws AppServer.Refusal {
        for (JsonElement p : data.getAsJsonArray("packages")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(id)) return p.getAsJsonObject();
        }
        throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No such package");
    }

    /** [me]'s order [orderId]. */
    private Order order(ServerState.Account me, String orderId) throws AppServer.Refusal {
        for (Order o : server.state.orders) if (o.orderId.equals(orderId) && o.uid == me.uid) return o;
        throw new AppServer.Refusal(RoomApi.INVALID_PARAM, "No such order");
    }

    private static JsonArray newestFirst(List<JsonObject> records) {
        JsonArray list = new JsonArray();
        if (records != null) for (int i = records.size() - 1; i >= 0; i--) list.add(records.get(i));
        return list;
    }

    /** Keeps a change of [uid]'s diamonds: [amount] from the gift [giftId] x [count] of [sender], or [desc]. */
    private static void diamondRecord(AppServer server, long uid, long amount, long giftId, int count, long sender, String desc) {
        JsonObject r = new JsonObject();
        r.addProperty("amount", amount);
        r.addProperty("giftId", giftId);
        r.addProperty("giftCount", count);
        r.addProperty("userId", sender);
        r.addProperty("desc", desc);
        r.addProperty("ts", System.currentTimeMillis());
        server.state.diamondRecords.computeIfAbsent(uid, u -> new ArrayList<>()).add(r);
    }

    /** Pays [orderId], as a test's own call: its coins go to the account, pushed as CURRENCY_NOTIFY. */
    static void setPaid(AppServer server, String orderId) {
        for (Order o : server.state.orders) {
            if (!o.orderId.equals(orderId) || o.status == PAID) continue;
            ServerState.Account account = server.state.accounts.get(o.uid);
            o.status = PAID;
            o.coinsFrom = account.coins;
            account.coins += o.coins;
            o.coinsTo = account.coins;
            notifyCurrency(server, account);
        }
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
