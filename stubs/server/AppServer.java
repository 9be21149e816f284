/*
 * Stand-in for the app's own server, which cannot be had here: a small working replacement on
 * loopback. HTTP JSON under /api/<area>/<action> in the Response envelope ({code, message, data},
 * code 200 on success), the account found by the "token" header; one WebSocket at /api/websocket
 * (handshake header "token"; text frames {uri, data, seqid} answered under the request's uri and
 * seqid, pushes with a fresh non-zero seqid). Each area registers its requests in its own class of
 * this package; every answer is computed from the request and the state in ServerState.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class AppServer {

    /** An answer that refuses the request with a server code. */
    public static final class Refusal extends Exception {
        final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One HTTP request: its body, query, token and the account the token belongs to. */
    public static final class Req {
        public final JsonObject body;
        final HttpUrl url;
        final String token;
        final AppServer server;

        Req(AppServer server, HttpUrl url, String token, JsonObject body) {
            this.server = server;
            this.url = url;
            this.token = token;
            this.body = body;
        }

        public String str(String name) {
            JsonElement e = body.get(name);
            if (e != null && !e.isJsonNull()) return e.getAsString();
            String q = url.queryParameter(name);
            return q == null ? "" : q;
        }

        public long num(String name) {
            String s = str(name);
            return s.isEmpty() ? 0 : Long.parseLong(s);
        }

        /** The logged-in account of this request; refused with TOKEN_EXPIRE without one. */
        public ServerState.Account me() throws Refusal {
            ServerState.Account a = server.state.byToken(token);
            if (a == null) throw new Refusal(501, "Please log in again");
            return a;
        }
    }

    public interface HttpHandler {
        Object handle(Req req) throws Refusal;
    }

    public interface SocketHandler {
        Object handle(Session session, JsonObject data) throws Refusal;
    }

    /**
     * Hears each gift sent, in a room or (room null) outside any (records, levels, medals; in a room also rocket energy,
     * PK scores, headlines): the sender, the receivers, the gift (its
     * entry in the gift catalogue, as the app's gift info JSON), how many each receiver got and their worth in coins.
     */
    public interface GiftListener {
        void onGift(ServerState.Room room, ServerState.Account from, List<Long> to, JsonObject gift, int count, long coinsEach) throws Refusal;
    }

    /** One client's socket. */
    public final class Session extends WebSocketListener {
        public final ServerState.Account account;
        WebSocket socket;

        Session(ServerState.Account account) {
            this.account = account;
        }

        /** Sends a push: the payload itself, under a fresh seqid. */
        public void push(String uri, Object data) {
            send(uri, pushSeq.incrementAndGet(), gson.toJsonTree(data));
        }

        void send(String uri, long seqid, JsonElement data) {
            JsonObject frame = new JsonObject();
            frame.addProperty("uri", uri);
            frame.addProperty("seqid", seqid);
            frame.add("data", data);
            if (socket != null) socket.send(frame.toString());
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            sessions.add(this);
            System.out.println("server: socket open for uid " + account.uid);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
            String uri = frame.get("uri").getAsString();
            long seqid = frame.get("seqid").getAsLong();
            JsonObject data = frame.has("data") && frame.get("data").isJsonObject()
                    ? frame.getAsJsonObject("data") : new JsonObject();
            SocketHandler handler = socketHandlers.get(uri);
            JsonObject envelope;
            busy.incrementAndGet();
            try {
                synchronized (state) {
                    envelope = handler == null ? envelope(404, "unknown uri " + uri, null)
                            : envelope(200, "", handler.handle(this, data));
                    save();
                }
            } catch (Refusal r) {
                envelope = envelope(r.code, r.getMessage(), null);
            } finally {
                busy.decrementAndGet();
            }
            System.out.println(handler == null ? "server: no socket handler for " + uri : "server: " + uri + " from uid " + account.uid);
            send(uri, seqid, envelope);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            sessions.remove(this);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sessions.remove(this);
        }
    }

    final Gson gson = new Gson();
    final ServerState state;
    private File stateFile;
    private final MockWebServer web = new MockWebServer();
    private final Map<String, HttpHandler> httpHandlers = new HashMap<>();
    private final Map<String, SocketHandler> socketHandlers = new HashMap<>();
    private final Map<String, java.util.function.Function<String, byte[]>> fileHandlers = new HashMap<>();
    private java.util.function.Function<RecordedRequest, MockResponse> objectStore;
    final List<Session> sessions = new CopyOnWriteArrayList<>();
    /** Accounts whose connection is cut (see dropSockets). */
    final java.util.Set<Long> unreachable = java.util.concurrent.ConcurrentHashMap.newKeySet();
    final List<GiftListener> giftListeners = new CopyOnWriteArrayList<>();
    private final AtomicInteger busy = new AtomicInteger();
    private final AtomicLong pushSeq = new AtomicLong(System.currentTimeMillis());

    private AppServer(File stateFile) {
        this.stateFile = stateFile;
        this.state = ServerState.load(stateFile);
        AccountApi.register(this);
        UserApi.register(this);
        RoomApi.register(this);
        EmotionApi.register(this);
        OperationApi.register(this);
        PkApi.register(this);
        GiftApi.register(this);
        WalletApi.register(this);
        HeadlineApi.register(this);
        GameApi.register(this);
        LudoApi.register(this);
        GameHubApi.register(this);
        EldeViaApi.register(this);
        MicGrabGame.register(this);
        MusicApi.register(this);
        YoutubeApi.register(this);
        EnterEffectApi.register(this);
        MomentApi.register(this);
        SocialApi.register(this);
        MessageApi.register(this);
        OssApi.register(this);
        CallApi.register(this);
        ProfileApi.register(this);
        MeApi.register(this);
        StoreApi.register(this);
        PartyApi.register(this);
        BackpackApi.register(this);
        LevelApi.register(this);
        RankApi.register(this);
        MedalApi.register(this);
        FamilyManageApi.register(this);
        SettingApi.register(this);
        WebApi.register(this);
        LoginApi.register(this);
        FamilyApi.register(this);
        WeddingApi.register(this);
        GuardApi.register(this);
        AnchorApi.register(this);
        CoupleApi.register(this);
        FollowApi.register(this);
        ShareApi.register(this);
        ProfileTagsApi.register(this);
        GiftWishApi.register(this);
        BannerApi.register(this);
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return AppServer.this.dispatch(request);
            }
        });
    }

    /**
     * Starts the server on a free loopback port. The state is read from [stateFile] and written
     * back after each request; a null file keeps it in memory.
     */
    public static AppServer start(File stateFile) throws IOException {
        AppServer server = new AppServer(stateFile);
        server.web.start(InetAddress.getByName("127.0.0.1"), 0);
        return server;
    }

    /**
     * Starts over from the state in [stateFile] (empty without one), as another deployment of the
     * server on the same address; the sockets of the state before are closed.
     */
    public void reset(File stateFile) {
        synchronized (state) {
            this.stateFile = stateFile;
            ServerState fresh = ServerState.load(stateFile);
            // Ids are never given twice, as a real server's are: what an app keeps by uid or room id stays apart.
            fresh.nextUid = Math.max(fresh.nextUid, state.nextUid);
            fresh.nextRoomId = Math.max(fresh.nextRoomId, state.nextRoomId);
            state.replaceWith(fresh);
        }
        for (Session s : sessions) if (s.socket != null) s.socket.close(1001, null);
    }

    public String hostAndPort() {
        return "127.0.0.1:" + web.getPort();
    }

    public String httpUrl() {
        return "http://" + hostAndPort() + "/api/";
    }

    public String socketUrl() {
        return "ws://" + hostAndPort() + "/api/websocket";
    }

    public String gameSocketUrl() {
        return "ws://" + hostAndPort() + "/api/gamewebsocket";
    }

    /** True while a request is being answered. */
    public boolean isBusy() {
        return busy.get() > 0;
    }

    /** The text of the last SMS to a number that ends with these digits, or null. */
    public String lastSms(String number) {
        String digits = number.replaceAll("\\D", "");
        synchronized (state) {
            for (Map.Entry<String, String> e : state.sms.entrySet()) {
                if (!digits.isEmpty() && e.getKey().replaceAll("\\D", "").endsWith(digits)) return e.getValue();
            }
        }
        return null;
    }

    /** Whether the account [uid] follows [other]. */
    public boolean follows(long uid, long other) {
        synchronized (state) {
            ServerState.Account a = state.accounts.get(uid);
            return a != null && a.following.contains(other);
        }
    }

    /** The reasons of the reports the account [reporter] made of [reported], oldest first. */
    public List<String> reportReasons(long reporter, long reported) {
        synchronized (state) {
            List<String> out = new java.util.ArrayList<>();
            for (JsonObject r : state.reports) {
                if (r.get("reporter").getAsLong() == reporter && r.get("reportUid").getAsLong() == reported) out.add(r.get("reportReason").getAsString());
            }
            return out;
        }
    }

    /** The evidence pictures (the app's JSON list of the uploaded files' urls) of the reports [reporter] made of [reported], oldest first. */
    public List<String> reportPictures(long reporter, long reported) {
        synchronized (state) {
            List<String> out = new java.util.ArrayList<>();
            for (JsonObject r : state.reports) {
                if (r.get("reporter").getAsLong() == reporter && r.get("reportUid").getAsLong() == reported) out.add(r.get("address").getAsString());
            }
            return out;
        }
    }

    /** The device type the account's app reported (share/reportType: 1 emulator or virtual APK, 2 AD), or 0. */
    public int reportedUserType(long uid) {
        synchronized (state) {
            return state.shareUserTypes.getOrDefault(uid, 0);
        }
    }

    /** The phone model the account last reported, with its scene ("Pixel @5"); empty when none was. */
    public String reportedPhoneModel(long uid) {
        synchronized (state) {
            ServerState.Account account = state.accounts.get(uid);
            return account == null || account.phoneModel.isEmpty() ? "" : account.phoneModel + " @" + account.phoneModelScene;
        }
    }

    /** The contents of the feedback the account [uid] sent, oldest first (SettingApi). */
    public List<String> feedbackContents(long uid) {
        synchronized (state) {
            List<String> out = new java.util.ArrayList<>();
            for (JsonObject f : state.feedbacks) if (f.get("uid").getAsLong() == uid) out.add(f.get("content").getAsString());
            return out;
        }
    }

    /** Bans an account, as the server's operators do (a test's or run's own call): see LoginApi.ban. */
    public void ban(long uid, String reason) {
        synchronized (state) {
            LoginApi.ban(this, uid, reason);
        }
    }

    /**
     * Cuts an account's connection, as a lost network does (a test's or run's own call): its sockets break and
     * its new ones are refused until [restoreSockets].
     */
    public void dropSockets(long uid) {
        unreachable.add(uid);
        for (Session session : sessions) {
            // The server side of a MockWebServer socket has no call to cancel: its streams are failed instead.
            if (session.account.uid == uid && session.socket instanceof okhttp3.internal.ws.RealWebSocket) {
                ((okhttp3.internal.ws.RealWebSocket) session.socket).failWebSocket(new java.io.IOException("connection lost"), null);
            }
        }
    }

    /** Gives an account its connection back after [dropSockets]. */
    public void restoreSockets(long uid) {
        unreachable.remove(uid);
    }

    /** Makes an account a customer-service account, as a test's own call (the state names none by default). */
    public void addCustomerService(long uid) {
        synchronized (state) {
            state.customerServiceUids.add(uid);
        }
    }

    /** Sets an account's coins, as a test's own call (coins otherwise come only from the app's flows). */
    public void setCoins(long uid, long coins) {
        synchronized (state) {
            state.accounts.get(uid).coins = coins;
        }
    }

    /** Sets an account's level, as a test's own call (levels otherwise come from the gifts it sends). */
    public void setLevel(long uid, int level) {
        synchronized (state) {
            state.accounts.get(uid).user.addProperty("level", level);
        }
    }

    /**
     * Makes a family owned by [ownerUid] with its owner as its only member, as a test's own call (the program
     * offers no entry to create one); answers its id.
     */
    public long makeFamily(long ownerUid, String name, String logo, int joinMode) {
        synchronized (state) {
            return FamilyApi.make(state, ownerUid, name, logo, joinMode);
        }
    }

    /** Records a contribution (a family task) of [score] by [uid] to its family now, as a test's own call. */
    public void addFamilyContribution(long familyId, long uid, long score) {
        synchronized (state) {
            FamilyApi.Contribution c = new FamilyApi.Contribution();
            c.uid = uid;
            c.score = score;
            c.ts = System.currentTimeMillis();
            state.families.get(familyId).contributions.add(c);
        }
    }

    /** Pays the recharge order [orderId], as a test's own call (pay channels never complete a payment here). */
    public void setOrderPaid(String orderId) {
        synchronized (state) {
            WalletApi.setPaid(this, orderId);
        }
    }

    /** An account's coins and diamonds. */
    public long[] wallet(long uid) {
        synchronized (state) {
            ServerState.Account a = state.accounts.get(uid);
            return new long[] {a.coins, a.diamonds};
        }
    }

    /** The SMS gateway is outside: the text is printed and kept as the number's last message. */
    void sendSms(String phone, String text) {
        System.out.println("sms to " + phone + ": " + text);
        state.sms.put(phone, text);
    }

    void http(String path, HttpHandler handler) {
        httpHandlers.put(path, handler);
    }

    void socket(String uri, SocketHandler handler) {
        socketHandlers.put(uri, handler);
    }

    /** Files the server hands out under /files/<folder>/: the bytes of a name, null for none. */
    void files(String folder, java.util.function.Function<String, byte[]> handler) {
        fileHandlers.put(folder, handler);
    }

    /** The object store's requests: those sent to another host (the store's) through this machine as a proxy. */
    void objects(java.util.function.Function<RecordedRequest, MockResponse> handler) {
        objectStore = handler;
    }

    /** Where the object store keeps its files: objects/ beside the state file (target/test-server/ for one in memory). */
    public File objectDir() {
        return new File(stateFile != null ? stateFile.getAbsoluteFile().getParentFile() : new File("target", "test-server"), "objects");
    }

    /** Tells the areas that count gifts that [from] gave [count] of [gift], [coinsEach] coins' worth, to each of [to] in [room] (null: outside any room). */
    void giftSent(ServerState.Room room, ServerState.Account from, List<Long> to, JsonObject gift, int count, long coinsEach) throws Refusal {
        for (GiftListener l : giftListeners) l.onGift(room, from, to, gift, count, coinsEach);
    }

    /** Pushes [payload] under [uri] to every member of [room] but [except] (0 for none). */
    void pushToRoom(ServerState.Room room, String uri, Object payload, long except) {
        for (long uid : room.members) {
            if (uid == except) continue;
            for (Session s : sessionsOf(uid)) s.push(uri, payload);
        }
    }

    /** Pushes [payload] under [uri] to every connected socket (a notice for the whole app). */
    void pushToAll(String uri, Object payload) {
        for (Session s : sessions) s.push(uri, payload);
    }

        /** The sockets of an account (one per device it is logged in on). */
    List<Session> sessionsOf(long uid) {
        List<Session> out = new CopyOnWriteArrayList<>();
        for (Session s : sessions) if (s.account.uid == uid) out.add(s);
        return out;
    }

    /** A plain data file of the server, beside this class in stubs/server. */
    static Reader dataFile(String name) {
        return new InputStreamReader(AppServer.class.getResourceAsStream(name), StandardCharsets.UTF_8);
    }

    private MockResponse dispatch(RecordedRequest request) {
        if (objectStore != null && request.getRequestLine().matches("\\S+ https?://.*")) return objectStore.apply(request);
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().replaceFirst("^/(api/)?", "");
        String token = request.getHeader("token");
        if (path.equals("websocket")) {
            ServerState.Account account;
            synchronized (state) {
                account = state.byToken(token);
            }
            if (account == null) return new MockResponse().setResponseCode(401);
            if (unreachable.contains(account.uid)) return new MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_AT_START);
            return new MockResponse().withWebSocketUpgrade(new Session(account));
        }
        java.util.function.Function<String, byte[]> files = fileHandlers.get(path.replaceFirst("^files/([^/]+)/.*", "$1"));
        if (path.startsWith("files/") && files != null) {
            byte[] bytes = files.apply(path.substring(path.lastIndexOf('/') + 1));
            return bytes == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new okio.Buffer().write(bytes));
        }
        HttpHandler handler = httpHandlers.get(path);
        if (handler == null) {
            System.out.println("server: no handler for " + path);
            return new MockResponse().setResponseCode(404);
        }
        String text = request.getBody().readUtf8();
        JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        if (text.matches("-?\\d+")) body.addProperty("body", Long.parseLong(text)); // a bare number (@Body uid)
        if (text.startsWith("[")) body.add("body", JsonParser.parseString(text)); // a bare list (@ReqParam ids)
        JsonObject envelope;
        busy.incrementAndGet();
        try {
            synchronized (state) {
                envelope = envelope(200, "", handler.handle(new Req(this, url, token, body)));
                save();
            }
        } catch (Refusal r) {
            envelope = envelope(r.code, r.getMessage(), null);
        } finally {
            busy.decrementAndGet();
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(envelope.toString());
    }

    private JsonObject envelope(int code, String message, Object data) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        e.add("data", gson.toJsonTree(data));
        return e;
    }

    private void save() {
        if (stateFile != null) state.save(stateFile);
    }
}
