/*
 * Stand-in for the app's own server (see AppServer): the room's enter effects. An account with a car
 * (equipped in state: the store and backpack that sell cars are StoreApi's, and a test sets it by its
 * own call, equipCar) that enters a room is pushed to the room's members, itself included, as
 * AUDIENCE_ENTER_ROOM_NOTIFY (the app's ServerRoomUserEnterNotify: roomId, seqid, enterUser by uid with
 * the app's RoomUserEnterAttr, serverTs). The car's effect is served by this server as a blank SVGA.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;

public final class EnterEffectApi {

    private static final float EFFECT_SIZE = 375f;

    static void register(AppServer server) {
        server.files("car", name -> {
            try {
                return name.matches("\\d+\\.svga") ? EmotionApi.blankSvga(EFFECT_SIZE, 20) : null;
            } catch (IOException e) {
                return null;
            }
        });
    }

    /** Equips car [carId] as [uid]'s car for entering rooms; 0 takes it off (a test's own call). */
    public static void equipCar(AppServer server, long uid, long carId) {
        synchronized (server.state) {
            if (carId == 0) server.state.enterCars.remove(uid); else server.state.enterCars.put(uid, carId);
        }
    }

    /** Tells the members of [room] that [me] entered it riding its car; nothing when it has none. */
    static void entered(AppServer server, ServerState.Room room, ServerState.Account me) {
        Long car = server.state.enterCars.get(me.uid);
        if (car == null) return;
        JsonObject attr = new JsonObject();
        attr.addProperty("userCarDynamicResourceUrl", "http://" + server.hostAndPort() + "/files/car/" + car + ".svga");
        attr.addProperty("newAnimType", 0);
        attr.addProperty("userLevel", num(me.user, "level"));
        attr.addProperty("userVipLevel", num(me.user, "vipLevel"));
        String name = str(me.user, "name");
        attr.addProperty("userNick", name.isEmpty() ? "User" + me.uid : name);
        attr.addProperty("userImgUrl", str(me.user, "url"));
        JsonObject users = new JsonObject();
        users.add(String.valueOf(me.uid), attr);
        long now = System.currentTimeMillis();
        JsonObject notify = new JsonObject();
        notify.addProperty("roomId", room.roomId);
        notify.addProperty("seqid", now);
        notify.add("enterUser", users);
        notify.addProperty("serverTs", now);
        server.pushToRoom(room, "AUDIENCE_ENTER_ROOM_NOTIFY", notify, 0);
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }
}
