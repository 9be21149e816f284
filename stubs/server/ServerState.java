/*
 * Stand-in for the app's own server (see AppServer): what it keeps between requests - accounts,
 * tokens, profiles, follows, each number's last SMS and the voice rooms - in memory, saved as JSON to a file so that
 * a later run meets the users that earlier runs created.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class ServerState {

    static final class Account {
        long uid;
        /** The full number as the app sends it, or empty for a third-party account. */
        String phone = "";
        String countryCode = "";
        String password = "";
        /** "fb" or "google" with the third party's token, for accounts made by thirdLogin. */
        String thirdKey = "";
        String token = "";
        String refreshToken = "";
        /** The profile, in the app's UserInfo JSON. */
        JsonObject user = new JsonObject();
        Set<Long> following = new LinkedHashSet<>();
        /** The days (yyyy-MM-dd) of the daily sign-in this account signed, in order. */
        List<String> signInDays = new ArrayList<>();
        /** The wallet: coins come from the app's own flows (the sign-in, rewards) and go out for gifts and games. */
        long coins;
        /** Diamonds, raised by the gifts this account receives. */
        long diamonds;
        /** The phone model the app last reported, and the scene of that report (5 at start, 6 after a purchase). */
        String phoneModel = "";
        long phoneModelScene;

        /** Takes coins from the wallet; refused with CURRENCY_NOT_ENOUGH (518) when it holds fewer. */
        void spend(long amount) throws AppServer.Refusal {
            if (amount > coins) throw new AppServer.Refusal(518, "Not enough coins");
            coins -= amount;
        }
    }

    /** One mic seat of a room. */
    static final class Seat {
        /** Who sits on it, 0 for nobody. */
        long uid;
        boolean locked;
        boolean muted;
        /** Who muted it: the user on it may undo only a mute of their own. */
        long mutedBy;
        /** When its user sat down. */
        long ts;
    }

    /** One line of a room's public chat, as it was broadcast. */
    static final class ChatLine {
        long sendUid;
        String type = "";
        /** The content's JSON text. */
        String content = "";
        long ts;
    }

    /** A voice room: each account's own room, made the first time its owner asks for it. */
    static final class Room {
        long roomId;
        long owner;
        String name = "";
        String cover = "";
        String notice = "";
        /** Empty for no password. */
        String password = "";
        long createdTs;
        /** Set when the owner leaves; the owner joining opens it again. */
        boolean closed;
        List<Long> admins = new ArrayList<>();
        /** Each admin's permissions (AdminPermissionSetting values); an unset one is allowed. */
        Map<Long, Map<Integer, Boolean>> adminPermissions = new LinkedHashMap<>();
        /** By seat index (1..8, and 127 the owner's seat). */
        Map<Integer, Seat> seats = new TreeMap<>();
        long micVersion = 1;
        int micMode;
        int micLayout = 4;
        /** Who joined by socket and has not left, in joining order. */
        Set<Long> members = new LinkedHashSet<>();
        /** Seat invitations waiting for an answer: invited uid to seat index. */
        Map<Long, Integer> invites = new LinkedHashMap<>();
        /** Who asked for a seat, in asking order. */
        List<Long> micApplications = new ArrayList<>();
        /** The room's settings by config type, as text. */
        Map<Integer, List<String>> configs = new LinkedHashMap<>();
        /** The latest chat lines. */
        List<ChatLine> chat = new ArrayList<>();
        /** The theme in use (themes.json), 0 for none. */
        long themeId;

        /** The public chat switch (ChatOperate: 0 open, 1 closed, 5 seated users and admins). */
        int textSwitch;
        /** Coins given in this room, by day (yyyyMMdd) and giver: the room's contribution board. */
        Map<String, Map<Long, Long>> contributions = new TreeMap<>();

        /** Records [coins] given in this room today by [uid]. */
        void contribute(long uid, long coins) {
            contributions.computeIfAbsent(java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE),
                    d -> new LinkedHashMap<>()).merge(uid, coins, Long::sum);
        }
    }

    // PK: mic charm PKs, single PKs between two rooms' users and team PKs.

    /** A room's mic charm PK: the diamonds each seated user received while it ran. */
    static final class MicCharmPk {
        String id = "";
        long roomId;
        long endTs;
        boolean running;
        Map<Long, Long> diamonds = new LinkedHashMap<>();
        long version;
    }

    /** A single PK: its creator and the invitees, then the one who accepted, each side's gift value and room. */
    static final class SinglePk {
        String id = "";
        long creator;
        long creatorRoom;
        List<Long> invitees = new ArrayList<>();
        Set<Long> rejected = new LinkedHashSet<>();
        long acceptor;
        long acceptorRoom;
        /** Seconds. */
        long duration;
        /** SinglePKStatus: 0 matching, 1 running, 2 over, 3 rejected, 4 cancelled. */
        int status;
        long createdTs;
        long startTs;
        long creatorValue;
        long acceptorValue;
        /** The winner's uid; null for a draw or while it runs. */
        Long winner;
        /** Coins given to each side in the PK, by giver. */
        Map<Long, Long> creatorContributes = new LinkedHashMap<>();
        Map<Long, Long> acceptorContributes = new LinkedHashMap<>();
    }

    /** A room's team PK: the gift coins each seated user received while it ran. */
    static final class TeamPk {
        String gameId = "";
        long roomId;
        /** PKStatus: 1 running, 2 over. */
        int status;
        long startTs;
        long endTs;
        Map<Long, Long> received = new LinkedHashMap<>();
    }

    long nextPkId = 1;
    /** Each room's last mic charm PK. */
    Map<Long, MicCharmPk> micCharmPks = new LinkedHashMap<>();
    Map<String, SinglePk> singlePks = new LinkedHashMap<>();
    /** Each room's last team PK. */
    Map<Long, TeamPk> teamPks = new LinkedHashMap<>();

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    long nextUid = 100001;
    Map<Long, Account> accounts = new LinkedHashMap<>();
    /** Verification codes waiting to be used, by full number. */
    Map<String, String> codes = new LinkedHashMap<>();
    /** Each number's last SMS. */
    Map<String, String> sms = new LinkedHashMap<>();
    long nextRoomId = 200001;
    Map<Long, Room> rooms = new LinkedHashMap<>();
    /** Room games: red packets, the roulette's rounds, the rockets and their rewards. */
    GameApi.Games games = new GameApi.Games();

    // gift: each account's charm (coins' worth of gifts received), the gifts it received by gift id,
    // its lucky-gift wins (newest first) and the id of the next gift send.
    /** One lucky-gift win: the gift, the ratio drawn and the coins paid. */
    static final class LuckyWin {
        long giftId;
        int ratio;
        long coins;
        long ts;
    }
    Map<Long, Long> charm = new LinkedHashMap<>();
    Map<Long, Map<Long, Long>> giftsReceived = new LinkedHashMap<>();
    Map<Long, List<LuckyWin>> luckyWins = new LinkedHashMap<>();
    long nextGiftSendId = 1;
    /** Each account's custom gift (the app's GiftInfo JSON) and the id the next new one gets. */
    Map<Long, JsonObject> customGifts = new LinkedHashMap<>();
    long nextCustomGiftId = 3601;
    // eldevia: each account's song submissions (the app's UserAddRecord JSON: songName, status 0 waiting,
    // 1 passed, 2 not passed), oldest first.
    Map<Long, List<JsonObject>> eldeViaRecords = new LinkedHashMap<>();
    /** Each grab-mic room's game (MicGrabGame), by room id. */
    Map<Long, MicGrabGame.Game> micGrabGames = new LinkedHashMap<>();

    // me: the fans each account had when it last opened its fans list (MeApi), by account uid.
    Map<Long, Set<Long>> fansSeen = new LinkedHashMap<>();

    // ludo: each Ludo room's game, by room id (LudoApi).
    Map<Long, LudoApi.Game> ludoGames = new LinkedHashMap<>();
    // youtube: each video room's video, its state and the videos it played, by room id (YoutubeApi).
    Map<Long, YoutubeApi.RoomVideo> roomVideos = new LinkedHashMap<>();
    // game hub: the accounts that were offered the new user's game.
    Set<Long> gameHubOffered = new LinkedHashSet<>();

    // music: the catalogue songs each account keeps in "my music" (music ids, newest first).
    Map<Long, List<Long>> myMusic = new LinkedHashMap<>();

    // room enter effects: the car each account rides into rooms, by uid (EnterEffectApi).
    Map<Long, Long> enterCars = new LinkedHashMap<>();
    // store (StoreApi): the goods each account holds (bought or given), by uid; the good of each type it
    // wears (type -> goods id); the customized ID it holds.
    Map<Long, List<StoreApi.Owned>> storeGoods = new LinkedHashMap<>();
    Map<Long, Map<Integer, Long>> storeWorn = new LinkedHashMap<>();
    Map<Long, StoreApi.OwnedId> goodIds = new LinkedHashMap<>();
    // moment: the moments published, oldest first (MomentApi), and the id the next moment or comment gets.
    List<MomentApi.Moment> moments = new ArrayList<>();
    long nextMomentId = 500001;
    // party: the parties users created (PartyApi), by id, and the id the next one gets.
    Map<Long, PartyApi.Party> parties = new LinkedHashMap<>();
    long nextPartyId = 700001;
    // moment counts (MomentApi): per account, how many notices it had when it last read them, and the
    // newest followed users' moment it had seen when it last read the follow feed.
    Map<Long, Long> momentNoticesSeen = new LinkedHashMap<>();
    Map<Long, Long> followMomentSeen = new LinkedHashMap<>();
    // share (ShareApi): the device type each account reported (ShareUserType), and the invitation code
    // it said it was invited with.
    Map<Long, Integer> shareUserTypes = new LinkedHashMap<>();
    Map<Long, String> shareInviteCodes = new LinkedHashMap<>();

    // reports: the reports accounts made, oldest first, each with its reporter and time added.
    List<JsonObject> reports = new ArrayList<>();
    // chat match: the days (yyyy-MM-dd) on which each account started a chat match, one entry a match (MessageApi).
    Map<Long, List<String>> chatMatchStarts = new LinkedHashMap<>();
    // private messages: each conversation ("smallerUid_largerUid") with its messages, oldest first, and
    // the seq each account has read up to in each of its conversations (MessageApi).
    Map<String, List<JsonObject>> privateMessages = new LinkedHashMap<>();
    Map<Long, Map<String, Long>> privateReadSeq = new LinkedHashMap<>();
    // private chat: the uids of the customer-service accounts; none by default (MessageApi).
    Set<Long> customerServiceUids = new LinkedHashSet<>();
    // uploads: the object store's temporary credentials given by oss/federation_token, by access key id (OssApi).
    Map<String, OssApi.Key> ossKeys = new LinkedHashMap<>();
    // wallet: the recharge orders the app created, oldest first, the number the next one gets, and each
    // account's coin spendings and diamond records, oldest first (WalletApi).
    List<WalletApi.Order> orders = new ArrayList<>();
    long nextOrderNo = 1;
    // setting (SettingApi): the feedback sent, oldest first (the app's form with its sender and time), each
    // account's blacklist (blocked uids, by uid) and the uids of the accounts deleted.
    List<JsonObject> feedbacks = new ArrayList<>();
    Map<Long, Set<Long>> blacklists = new LinkedHashMap<>();
    Set<Long> deletedAccounts = new LinkedHashSet<>();
    Map<Long, List<JsonObject>> coinRecords = new LinkedHashMap<>();
    Map<Long, List<JsonObject>> diamondRecords = new LinkedHashMap<>();
    // call: accounts waiting for a call match (oldest first), each account's last match result (the app's
    // CallMatchResult JSON), the free matches used per "uid:day", the one-to-one calls by id and the next call's id.
    static final class CallMatchWait {
        long uid;
        long matchId;
        boolean wantFemale;
        long since;
    }
    static final class Call {
        long id;
        long[] uids;
        long startTs;
        long endTs;
        long endedBy;
        String endReason = "";
    }
    List<CallMatchWait> callMatchWaiting = new ArrayList<>();
    Map<Long, JsonObject> callMatchResults = new LinkedHashMap<>();
    Map<String, Integer> callMatchesUsed = new LinkedHashMap<>();
    Map<Long, Call> calls = new LinkedHashMap<>();
    long nextCallId = 300001;
    // level: every gift sent in a room, oldest first (the leaderboards rank from them, RankApi), and each
    // account's level experience (coins' worth of gifts sent, LevelApi).
    List<LevelApi.GiftRecord> giftRecords = new ArrayList<>();
    Map<Long, Long> levelExp = new LinkedHashMap<>();

    // medal: the medals each account wears, in its order, and the earned medals already told to it (MedalApi).
    Map<Long, List<Long>> equippedMedals = new LinkedHashMap<>();
    Map<Long, List<Long>> medalsTold = new LinkedHashMap<>();
    // push (LoginApi): each account's FCM token
    Map<Long, String> pushTokens = new LinkedHashMap<>();

    // web: the one-time login code of each account's last BS H5 game start-up (WebApi).
    Map<Long, String> bsCodes = new LinkedHashMap<>();

    // level pages: the levels whose reward each account received, and the year in which each account last
    // received its birthday bag (LevelApi).
    Map<Long, List<Integer>> levelRewardsReceived = new LinkedHashMap<>();
    Map<Long, Integer> birthdayBagYear = new LinkedHashMap<>();

    // families (FamilyApi): the families by id and the id the next one gets.
    Map<Long, FamilyApi.Family> families = new LinkedHashMap<>();
    long nextFamilyId = 10001;
    // couples (CoupleApi): the couples and the proposals by id, and the id the next one gets.
    Map<Long, CoupleApi.Couple> couples = new LinkedHashMap<>();
    Map<Long, CoupleApi.Proposal> proposals = new LinkedHashMap<>();
    long nextCoupleId = 1;
    // weddings and guardians (WeddingApi, GuardApi): each couple's wedding by couple id; each user's guardians
    // with their guard points; each guardian's protects by day (yyyy-MM-dd).
    Map<Long, WeddingApi.Wedding> weddings = new LinkedHashMap<>();
    Map<Long, Map<Long, Long>> guardPoints = new LinkedHashMap<>();
    Map<Long, Map<String, Integer>> protects = new LinkedHashMap<>();
    // profile tags (ProfileTagsApi): each account's profile tags, the chosen tag ids by tag class id.
    Map<Long, Map<Long, List<Long>>> userTags = new LinkedHashMap<>();
    // sensitive words (SettingApi): each account's sensitive words as the app's SensitiveWordData (id, uid, word,
    // wordType), and the id the next word gets.
    Map<Long, List<JsonObject>> sensitiveWords = new LinkedHashMap<>();
    long nextSensitiveWordId = 1;
    // room support (SocialApi): the room support partners each account added, by uid, in the order added.
    Map<Long, Set<Long>> roomSupportPartners = new LinkedHashMap<>();
    // anchors (AnchorApi): the agency each anchor belongs to, by uid; each account's anchor messages not answered
    // yet, as the app's AnchorMessage, and the id the next one gets; the anchor actions each account reported.
    Map<Long, String> anchorAgency = new LinkedHashMap<>();
    Map<Long, List<JsonObject>> anchorActions = new LinkedHashMap<>();
    Map<Long, List<JsonObject>> anchorMessages = new LinkedHashMap<>();
    long nextAnchorMessageId = 1;
    // gift wish (GiftWishApi): each account's latest gift wish, by uid.
    Map<Long, GiftWishApi.Wish> giftWishes = new LinkedHashMap<>();

    static ServerState load(File file) {
        if (file == null || !file.isFile()) return new ServerState();
        try {
            return GSON.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), ServerState.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read server state " + file, e);
        }
    }

    void save(File file) {
        try {
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) dir.mkdirs();
            Files.write(file.toPath(), GSON.toJson(this).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot write server state " + file, e);
        }
    }

    void replaceWith(ServerState other) {
        nextUid = other.nextUid;
        accounts = other.accounts;
        codes = other.codes;
        sms = other.sms;
        nextRoomId = other.nextRoomId;
        rooms = other.rooms;
        nextPkId = other.nextPkId;
        micCharmPks = other.micCharmPks;
        singlePks = other.singlePks;
        teamPks = other.teamPks;
        games = other.games;
        charm = other.charm;
        giftsReceived = other.giftsReceived;
        luckyWins = other.luckyWins;
        nextGiftSendId = other.nextGiftSendId;
        customGifts = other.customGifts;
        nextCustomGiftId = other.nextCustomGiftId;
        ludoGames = other.ludoGames;
        gameHubOffered = other.gameHubOffered;
        eldeViaRecords = other.eldeViaRecords;
        micGrabGames = other.micGrabGames;
        fansSeen = other.fansSeen;
        myMusic = other.myMusic;
        enterCars = other.enterCars;
        moments = other.moments;
        parties = other.parties;
        nextPartyId = other.nextPartyId;
        nextMomentId = other.nextMomentId;
        momentNoticesSeen = other.momentNoticesSeen;
        followMomentSeen = other.followMomentSeen;
        shareUserTypes = other.shareUserTypes;
        shareInviteCodes = other.shareInviteCodes;
        reports = other.reports;
        chatMatchStarts = other.chatMatchStarts;
        privateMessages = other.privateMessages;
        privateReadSeq = other.privateReadSeq;
        customerServiceUids = other.customerServiceUids;
        ossKeys = other.ossKeys;
        callMatchWaiting = other.callMatchWaiting;
        callMatchResults = other.callMatchResults;
        callMatchesUsed = other.callMatchesUsed;
        calls = other.calls;
        nextCallId = other.nextCallId;
        orders = other.orders;
        nextOrderNo = other.nextOrderNo;
        coinRecords = other.coinRecords;
        diamondRecords = other.diamondRecords;
        giftRecords = other.giftRecords;
        levelExp = other.levelExp;
        equippedMedals = other.equippedMedals;
        medalsTold = other.medalsTold;
        families = other.families;
        nextFamilyId = other.nextFamilyId;
        levelRewardsReceived = other.levelRewardsReceived;
        birthdayBagYear = other.birthdayBagYear;
        weddings = other.weddings;
        guardPoints = other.guardPoints;
        protects = other.protects;
        couples = other.couples;
        proposals = other.proposals;
        nextCoupleId = other.nextCoupleId;
        userTags = other.userTags;
        roomSupportPartners = other.roomSupportPartners;
        anchorAgency = other.anchorAgency;
        anchorMessages = other.anchorMessages;
        anchorActions = other.anchorActions;
        nextAnchorMessageId = other.nextAnchorMessageId;
        giftWishes = other.giftWishes;
    }

    Account byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (Account a : accounts.values()) if (token.equals(a.token)) return a;
        return null;
    }

    Account byPhone(String phone) {
        for (Account a : accounts.values()) if (!phone.isEmpty() && phone.equals(a.phone)) return a;
        return null;
    }

    Account byThirdKey(String key) {
        for (Account a : accounts.values()) if (key.equals(a.thirdKey)) return a;
        return null;
    }
}
