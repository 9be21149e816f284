/*
 * Stand-in for the app's own server (see AppServer): the store. The goods on sale and the customized
 * IDs' prices come from store.json; an account buys a good with its coins (refused with 518 when it holds
 * too few: Account.spend) or gives one to another account, paying for it; each good held lasts its
 * valid days from the purchase, a second purchase adds them. A held car, frame or theme is put on with
 * store/use (one of each type at a time): the car is the one the account rides into rooms
 * (EnterEffectApi); the backpack (BackpackApi) lists, uses and hands over the goods held. A
 * customized ID of 4-8 digits is free when no account holds it and it is no account's uid or short ID;
 * bought, it is the profile's goodIdInfo (the ID profiles show) for its duration. Pictures are squares of the good's colour (or of the birthday bag reward's, LevelApi); animations are blank SVGAs.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;

public final class StoreApi {

    private static final JsonObject DATA = JsonParser.parseReader(AppServer.dataFile("store.json")).getAsJsonObject();
    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    /** The app's StoreGoodType values. */
    static final int THEME = 0, FRAME = 1, CAR = 2, RING = 4;
    /** The app's UserGoodOpType values. */
    static final int USE = 1, NO_USE = 2;

    /** A good an account holds until [expire] (0: for ever). */
    static final class Owned {
        long goodsId;
        int goodsType;
        long expire;
        /** Who gave it; 0 when the account bought it. */
        long fromUid;
    }

    /** A customized ID an account holds until [expire]. */
    static final class OwnedId {
        long goodId;
        long expire;
    }

    static void register(AppServer server) {
        ServerState state = server.state;

        server.files("store", name -> {
            try {
                if (name.matches("\\d+\\.png")) {
                    long id = Long.parseLong(name.replace(".png", ""));
                    JsonObject good = good(id) != null ? good(id) : LevelApi.birthdayReward(id);
                    return good == null ? null : picture(good.get("color").getAsString());
                }
                return name.matches("\\d+\\.svga") ? EmotionApi.blankSvga(375f, 20) : null;
            } catch (IOException e) {
                return null;
            }
        });

        // store/goodsList: the goods of one type on sale in one store (normal or love), each marked when the account holds it.
        server.http("store/goodsList", req -> {
            ServerState.Account me = req.me();
            int type = (int) req.num("goodsType");
            int storeType = (int) req.num("storeType");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : DATA.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("goodsType").getAsInt() == type && g.get("storeType").getAsInt() == storeType) {
                    list.add(info(req, g, held(state, me.uid, g.get("id").getAsLong()) != null));
                }
            }
            return list;
        });

        // store/ringList: the rings on sale.
        server.http("store/ringList", req -> {
            ServerState.Account me = req.me();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : DATA.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("goodsType").getAsInt() == RING) list.add(info(req, g, held(state, me.uid, g.get("id").getAsLong()) != null));
            }
            return list;
        });

        // store/buy: pays the good's price in coins and adds its days to what the account holds.
        server.http("store/buy", req -> {
            ServerState.Account me = req.me();
            JsonObject good = onSale(req.num("goodsId"));
            me.spend(good.get("goldCoins").getAsLong());
            add(state, me.uid, good, 0);
            WalletApi.notifyCurrency(server, me);
            return null;
        });

        // store/give: the sender pays the good's price; the good goes to the receiver's held goods.
        server.http("store/give", req -> {
            ServerState.Account me = req.me();
            JsonObject good = onSale(req.num("goodsId"));
            ServerState.Account to = state.accounts.get(req.num("targetUid"));
            if (to == null) throw new AppServer.Refusal(404, "User not found");
            if (to.uid == me.uid) throw new AppServer.Refusal(400, "You cannot give a good to yourself");
            me.spend(good.get("goldCoins").getAsLong());
            add(state, to.uid, good, me.uid);
            WalletApi.notifyCurrency(server, me);
            return null;
        });

        // store/use: puts a held good on (one per type) or takes it off.
        server.http("store/use", req -> {
            use(server, req.me(), req.num("goodsId"), (int) req.num("opType"));
            return null;
        });

        // store/goodIdInfo: a customized ID's prices, refused when it cannot be sold (916) or is taken (915).
        server.http("store/goodIdInfo", req -> {
            req.me();
            long goodId = req.num("goodId");
            JsonArray prices = prices(goodId);
            if (taken(state, goodId)) throw new AppServer.Refusal(915, "This ID has been taken");
            JsonObject info = new JsonObject();
            info.addProperty("goodId", goodId);
            info.add("prices", prices);
            return info;
        });

        // store/buyGoodId: pays the ID's price (the price option the app sends as its discount id) and makes it the profile's ID for its duration.
        server.http("store/buyGoodId", req -> {
            ServerState.Account me = req.me();
            long goodId = req.num("goodId");
            JsonArray prices = prices(goodId);
            OwnedId mine = state.goodIds.get(me.uid);
            boolean renew = mine != null && mine.goodId == goodId && mine.expire > System.currentTimeMillis();
            if (!renew && taken(state, goodId)) throw new AppServer.Refusal(915, "This ID has been taken");
            JsonObject price = null;
            for (JsonElement e : prices) {
                if (e.getAsJsonObject().get("discountId").getAsLong() == req.num("discount")) price = e.getAsJsonObject();
            }
            if (price == null) throw new AppServer.Refusal(400, "Unknown price");
            me.spend(price.get("price").getAsLong());
            OwnedId id = renew ? mine : new OwnedId();
            id.goodId = goodId;
            id.expire = Math.max(id.expire, System.currentTimeMillis()) + price.get("duration").getAsLong();
            state.goodIds.put(me.uid, id);
            me.user.add("goodIdInfo", goodIdInfo(me.uid, id));
            WalletApi.notifyCurrency(server, me);
            return null;
        });

        // store/myGoodId: the customized ID the account holds, or none.
        server.http("store/myGoodId", req -> {
            ServerState.Account me = req.me();
            OwnedId id = state.goodIds.get(me.uid);
            JsonObject res = new JsonObject();
            if (id != null && id.expire > System.currentTimeMillis()) res.add("goodIdInfo", goodIdInfo(me.uid, id));
            return res;
        });

        // store/giftGoodsList: the goods account [uid] holds now that another account gave it.
        server.http("store/giftGoodsList", req -> {
            req.me();
            long uid = req.num("uid");
            List<JsonObject> list = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (Owned o : state.storeGoods.getOrDefault(uid, List.of())) {
                JsonObject good = good(o.goodsId);
                if (good == null || o.fromUid == 0 || (o.expire != 0 && o.expire <= now)) continue;
                JsonObject info = info(req, good, true);
                JsonObject g = new JsonObject();
                g.addProperty("goodsId", o.goodsId);
                g.addProperty("goodsType", o.goodsType);
                g.add("img", info.get("previewUrl"));
                g.addProperty("intimacyType", 0);
                g.addProperty("num", 1);
                g.add("coins", info.get("goldCoins"));
                g.add("url", info.get("url"));
                list.add(g);
            }
            return list;
        });

        // store/userGoodsList: the goods account [uid] (the caller when absent) holds now, by kind.
        server.http("store/userGoodsList", req -> {
            ServerState.Account me = req.me();
            long uid = req.str("uid").isEmpty() ? me.uid : req.num("uid");
            Map<Integer, Long> worn = state.storeWorn.getOrDefault(uid, Map.of());
            JsonObject res = new JsonObject();
            String[] keys = {"carList", "photoFrameList", "themeList", "ringList"};
            int[] types = {CAR, FRAME, THEME, RING};
            long now = System.currentTimeMillis();
            for (int i = 0; i < keys.length; i++) {
                JsonArray list = new JsonArray();
                for (Owned o : state.storeGoods.getOrDefault(uid, List.of())) {
                    JsonObject good = good(o.goodsId);
                    if (good == null || o.goodsType != types[i] || (o.expire != 0 && o.expire <= now)) continue;
                    JsonObject info = info(req, good, true);
                    JsonObject g = new JsonObject();
                    g.addProperty("goodsName", "");
                    g.addProperty("expireTime", o.expire);
                    g.addProperty("goodsId", o.goodsId);
                    g.addProperty("goodsType", o.goodsType);
                    g.add("previewUrl", info.get("previewUrl"));
                    g.addProperty("status", Long.valueOf(o.goodsId).equals(worn.get(o.goodsType)) ? 1 : 0);
                    g.addProperty("uid", uid);
                    g.add("url", info.get("url"));
                    g.add("dynamicResourceUrl", info.get("dynamicResourceUrl"));
                    g.addProperty("scaleRatio", 1.0f);
                    g.add("coverUrl", info.get("previewUrl"));
                    list.add(g);
                }
                res.add(keys[i], list);
            }
            return res;
        });
    }

    /** Puts held good [goodsId] on (one per type) or takes it off; refused with 540 when [me] holds none. */
    static void use(AppServer server, ServerState.Account me, long goodsId, int op) throws AppServer.Refusal {
        Owned owned = held(server.state, me.uid, goodsId);
        if (owned == null) throw new AppServer.Refusal(540, "The good has expired");
        if (op == USE) {
            server.state.storeWorn.computeIfAbsent(me.uid, u -> new LinkedHashMap<>()).put(owned.goodsType, goodsId);
            if (owned.goodsType == CAR) EnterEffectApi.equipCar(server, me.uid, goodsId);
        } else if (op == NO_USE) {
            takeOff(server, me, owned);
        } else {
            throw new AppServer.Refusal(400, "Unknown operation");
        }
    }

    /** Takes [owned] off when [me] wears it. */
    static void takeOff(AppServer server, ServerState.Account me, Owned owned) {
        Map<Integer, Long> worn = server.state.storeWorn.get(me.uid);
        if (worn != null && Long.valueOf(owned.goodsId).equals(worn.get(owned.goodsType))) {
            worn.remove(owned.goodsType);
            if (owned.goodsType == CAR) EnterEffectApi.equipCar(server, me.uid, 0);
        }
    }

    /** Adds a held good handed over by another account to [uid]'s goods, with the days it has left. */
    static void receive(ServerState state, long uid, Owned given) {
        List<Owned> mine = state.storeGoods.computeIfAbsent(uid, u -> new ArrayList<>());
        long now = System.currentTimeMillis();
        for (Owned o : mine) {
            if (o.goodsId == given.goodsId) {
                if (o.expire == 0 || given.expire == 0) o.expire = 0;
                else o.expire = Math.max(o.expire, now) + (given.expire - now);
                o.fromUid = given.fromUid;
                return;
            }
        }
        mine.add(given);
    }

    private static JsonObject goodIdInfo(long uid, OwnedId id) {
        JsonObject o = new JsonObject();
        o.addProperty("goodId", id.goodId);
        o.addProperty("uid", uid);
        o.addProperty("expire", id.expire);
        return o;
    }

    /** The prices of a customized ID by its number of digits; refused with 916 when it has too few or too many. */
    private static JsonArray prices(long goodId) throws AppServer.Refusal {
        JsonObject rules = DATA.getAsJsonObject("goodId");
        int digits = String.valueOf(goodId).length();
        if (goodId <= 0 || digits < rules.get("minDigits").getAsInt() || digits > rules.get("maxDigits").getAsInt()) {
            throw new AppServer.Refusal(916, "This ID cannot be sold");
        }
        JsonArray prices = new JsonArray();
        for (JsonElement e : rules.getAsJsonObject("pricesByDigits").getAsJsonArray(String.valueOf(digits))) {
            JsonObject p = e.getAsJsonObject();
            JsonObject price = new JsonObject();
            price.addProperty("discountId", p.get("discountId").getAsLong());
            price.addProperty("price", p.get("price").getAsInt());
            price.addProperty("duration", p.get("durationDays").getAsLong() * DAY);
            price.addProperty("discount", p.get("discount").getAsInt());
            prices.add(price);
        }
        return prices;
    }

    /** Whether an account holds [goodId] as its customized ID, or has it as its uid or short ID. */
    private static boolean taken(ServerState state, long goodId) {
        long now = System.currentTimeMillis();
        for (OwnedId id : state.goodIds.values()) {
            if (id.goodId == goodId && id.expire > now) return true;
        }
        for (ServerState.Account a : state.accounts.values()) {
            if (a.uid == goodId) return true;
            JsonElement sid = a.user.get("sid");
            if (sid != null && !sid.isJsonNull() && sid.getAsLong() == goodId) return true;
        }
        return false;
    }

    static JsonObject good(long id) {
        for (JsonElement e : DATA.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject onSale(long id) throws AppServer.Refusal {
        JsonObject good = good(id);
        if (good == null) throw new AppServer.Refusal(916, "This good is not on sale");
        return good;
    }

    /** The good [uid] holds now, or null. */
    static Owned held(ServerState state, long uid, long goodsId) {
        long now = System.currentTimeMillis();
        for (Owned o : state.storeGoods.getOrDefault(uid, List.of())) {
            if (o.goodsId == goodsId && (o.expire == 0 || o.expire > now)) return o;
        }
        return null;
    }

    /** Adds [good]'s valid days to what [uid] holds of it (from now when it holds none). */
    private static void add(ServerState state, long uid, JsonObject good, long fromUid) {
        long id = good.get("id").getAsLong();
        long days = good.get("validDays").getAsLong();
        long now = System.currentTimeMillis();
        List<Owned> mine = state.storeGoods.computeIfAbsent(uid, u -> new ArrayList<>());
        Owned owned = null;
        for (Owned o : mine) {
            if (o.goodsId == id) owned = o;
        }
        if (owned == null) {
            owned = new Owned();
            owned.goodsId = id;
            owned.goodsType = good.get("goodsType").getAsInt();
            mine.add(owned);
        } else if (owned.expire != 0 && owned.expire < now) {
            owned.expire = now;
        }
        owned.fromUid = fromUid;
        owned.expire = days == 0 ? 0 : Math.max(owned.expire, now) + days * DAY;
    }

    /** The app's StoreGoodsInfo of good [id] (a couple's ring), held or not. */
    static JsonObject goodsInfo(AppServer.Req req, long id) {
        JsonObject good = good(id);
        return good == null ? null : info(req, good, false);
    }

    /** The app's StoreGoodsInfo of [good] (its validPeriod in seconds, as the app's previews read it). */
    private static JsonObject info(AppServer.Req req, JsonObject good, boolean held) {
        long id = good.get("id").getAsLong();
        int type = good.get("goodsType").getAsInt();
        String base = req.url.newBuilder().encodedPath("/files/").query(null).build().toString();
        String anim = type == CAR ? base + "car/" + id + ".svga" : base + "store/" + id + ".svga";
        JsonObject o = new JsonObject();
        o.addProperty("goldCoins", good.get("goldCoins").getAsInt());
        o.addProperty("goodsType", type);
        o.addProperty("id", id);
        o.addProperty("currencyType", WalletApi.COIN);
        o.addProperty("payType", 2);
        o.addProperty("previewUrl", base + "store/" + id + ".png");
        o.addProperty("url", anim);
        o.addProperty("dynamicResourceUrl", anim);
        o.addProperty("validPeriod", TimeUnit.DAYS.toSeconds(good.get("validDays").getAsLong()));
        o.addProperty("scaleRatio", 1.0f);
        o.addProperty("originalGoldCoins", good.get("goldCoins").getAsInt());
        o.addProperty("intimacyType", 0);
        o.addProperty("parentId", 0);
        o.addProperty("inUserPackage", held);
        if (good.has("ringDesc")) o.addProperty("ringDesc", good.get("ringDesc").toString());
        return o;
    }

    /** A picture: a square of [color]. */
    static byte[] picture(String color) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
