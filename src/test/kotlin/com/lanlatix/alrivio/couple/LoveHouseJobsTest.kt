package com.lanlatix.alrivio.couple

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.couple.view.CoupleOnlineFloatView
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.room.RoomActivity
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.alrivio.couple.fragment.WeddingInvitationDialog
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import start.Device
import start.TestServer
import start.ownRoom
import start.registerByPhone
import start.waitFor
import start.waitForSocket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Couples against the server replacement: the love store's ring viewer (`/couple_ring_view`), an
 * invitation answered, a proposal made and accepted on the invitation card (`/couple_invitation_card`), a
 * proposal with a ring accepted or refused, intimacy from gifts with its level-up notice, the love house themes
 * each level opens, the love house's candidates to invite and the banner that tells one of a couple the other
 * entered a room. The love house (`/love_house`) is opened from the Me tab; beyond it the other side of a couple
 * is a user of the app's API and socket.
 */
@RunWith(RobolectricTestRunner::class)
class LoveHouseJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /** The pushes [member]'s socket hears, from the moment the server has it and the [first] frames (its answer to a PING). */
    private fun pushes(member: Member, vararg first: String): MutableList<JsonObject> {
        val frames = CopyOnWriteArrayList<JsonObject>()
        val open = CountDownLatch(1)
        OkHttpClient().newWebSocket(Request.Builder().url(TestServer.current!!.socketUrl()).header("token", member.token).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                first.forEach { webSocket.send(it) }
                webSocket.send("""{"uri":"PING","seqid":0}""")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val frame = JsonParser.parseString(text).asJsonObject
                if (frame["uri"].asString == "PING") open.countDown() else frames.add(frame)
            }
        })
        open.await(10, TimeUnit.SECONDS)
        return frames
    }

    /** The couple-online banners the app shows over its screens. */
    private fun banners() = Shadow.extract<ShadowWindowManagerImpl>(App.instance.getSystemService(Context.WINDOW_SERVICE)).views
        .filterIsInstance<CoupleOnlineFloatView>().filter { it.isShown }

    /** Waits up to 10 s for a push or a state the server reaches on its own. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(50)
    }

    private fun code(reply: JsonObject) = if (reply.has("code")) reply["code"].asInt else 200

    private fun couple(of: Member) = of.call("couple/getIntimacyInfo", """{"uid":${of.uid},"intimacyStatus":1}""").getAsJsonArray("couples")

    /** [a] invites [b] to be a couple and [b] accepts, as the invitation notice's Accept does. */
    private fun makeCouple(a: Member, b: Member) {
        val heard = pushes(b)
        assertEquals(200, code(a.call("couple/inviteIntimacy", """{"uid":${b.uid},"type":1}""")))
        until { heard.any { it["uri"].asString == "INTIMACY_INVITE_NOTIFY" } }
        val invite = heard.first { it["uri"].asString == "INTIMACY_INVITE_NOTIFY" }["data"].asJsonObject
        assertEquals(a.uid, invite["userInfo"].asJsonObject["uid"].asLong)
        val id = invite["userInfo"].asJsonObject["intimacyId"].asString
        assertEquals(200, code(b.call("couple/hangingIntimacy", """{"intimacyId":"$id","status":1,"type":1}""")))
    }

    /**
     * The home loads the couple (and starts hearing its notices) 2 s after it opens, which the home opened at the sign-up
     * may have passed before the couple was made: the app is opened again from its icon, and the day's sign-in offer
     * that shows again over it closed.
     */
    private fun homeLoadsTheCouple() {
        device.run("launch")
        if (device.waitFor { "Sign in" in device.texts() }) device.run("tap Close")
        assertTrue(device.waitFor { CoupleModule.hasCouple() })
    }

    @Test
    fun aLoveStoreRingOpensTheRingViewer() {
        device.registerByPhone("2015552700", "Female")
        device.run("tab 5; tap Store; tap Love store; tap Ring")
        assertTrue(device.waitFor { "5000" in device.texts() })
        device.run("tap 5000")
        assertTrue(device.waitFor { "Eternal Ring" in device.texts() })
        assertTrue(device.texts().containsAll(listOf("Eternal Ring", "A ring for a proposal", "5000", "Buy")))
    }

    @Test
    fun theLoveHouseWithoutACoupleListsTheFollowedUsersAndTheInvitedOneBecomesTheCouple() {
        val b = Member("2015552711")
        device.registerByPhone("2015552712", "Female")
        val me = Member.ofApp()
        me.call("follow/followUser", """{"uid":${b.uid},"followType":1}""")
        val heard = pushes(b)
        device.run("tab 5; scroll scroll_view; tap Love house")
        assertTrue(device.waitFor { "User2711" in device.texts() })
        device.run("tap tv_invite; tap Invite")
        assertTrue(device.waitFor { "Invitation sent" in device.texts() })
        // A second invitation while the first waits is refused (536) with its own message.
        device.run("tap OK; tap tv_invite; tap Invite")
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() == "You have already sent an invitation" })
        until { heard.any { it["uri"].asString == "INTIMACY_INVITE_NOTIFY" } }
        val id = heard.first { it["uri"].asString == "INTIMACY_INVITE_NOTIFY" }["data"].asJsonObject["userInfo"].asJsonObject["intimacyId"].asString
        assertEquals(200, code(b.call("couple/hangingIntimacy", """{"intimacyId":"$id","status":1,"type":1}""")))
        assertEquals(b.uid, couple(me)[0].asJsonObject["uid"].asLong)
    }

    @Test
    fun theRoomMemberCardInvitesASeatUserToBeTheCoupleUntilTheyAreOne() {
        val b = Member("2015552713")
        val roomId = device.ownRoom("2015552714").roomId
        val heard = pushes(b, """{"uri":"JOINROOM","seqid":1,"data":{"roomId":$roomId}}""", """{"uri":"MIC_OPERATE_REQUEST","seqid":2,"data":{"roomId":$roomId,"op":0,"micIndex":1}}""")
        assertTrue(device.waitFor { "User2713" in device.texts() })
        device.run("tap mic_1")
        assertTrue(device.waitFor { "CP" in device.texts() })
        device.run("tap CP")
        assertTrue(device.waitFor { "Invite" in device.texts() })
        device.run("tap Invite")
        assertTrue(device.waitFor { "Invitation sent" in device.texts() })
        until { heard.any { it["uri"].asString == "INTIMACY_INVITE_NOTIFY" } }
        val id = heard.first { it["uri"].asString == "INTIMACY_INVITE_NOTIFY" }["data"].asJsonObject["userInfo"].asJsonObject["intimacyId"].asString
        assertEquals(200, code(b.call("couple/hangingIntimacy", """{"intimacyId":"$id","status":1,"type":1}""")))
        // A couple now: the card offers no invitation any more.
        device.run("tap OK; back; tap mic_1")
        assertTrue(device.waitFor { "ID: ${b.uid}" in device.texts() })
        assertTrue("CP" !in device.texts())
    }

    @Test
    fun thePartnerWhoEntersARoomIsAnnouncedAndTheBannersGoEntersThatRoom() {
        val b = Member("2015552717")
        device.registerByPhone("2015552718", "Female")
        device.waitForSocket()
        makeCouple(Member.ofApp(), b)
        homeLoadsTheCouple()
        val roomId = b.myRoomId()
        b.join(roomId)
        assertTrue(device.waitFor { banners().isNotEmpty() })
        device.run("tap btn_go")
        assertTrue(device.waitFor { device.activity is RoomActivity && getRoomService().getJoinController().currentRoomId == roomId })
    }

    @Test
    fun theLoveHouseOfAMarriedCoupleShowsItsRingAndTheGiftsThatBlessedIt() {
        val b = Member("2015552901")
        device.registerByPhone("2015552900", "Female")
        val me = Member.ofApp()
        makeCouple(me, b)
        TestServer.current!!.setCoins(me.uid, 5010)
        assertEquals(200, code(me.call("couple/inviteProposal", """{"goodsId":34001,"targetUid":${b.uid},"weedingTime":0,"inUserPackage":false,"scene":1}""")))
        assertEquals(200, code(b.call("couple/replyProposal", """{"agree":true,"targetUid":${me.uid}}""")))
        val roomId = b.myRoomId()
        me.join(roomId)
        me.call("gift/send", """{"giftId":3002,"giftCount":1,"receivers":[${b.uid}],"roomId":$roomId}""")
        // A married couple's first visit congratulates them first.
        device.run("tab 5; scroll scroll_view; tap Love house; tap btn_close")
        assertTrue(device.waitFor { "Heart x1" in device.texts() })
        assertTrue(device.texts().containsAll(listOf("Ring", "x1", "Recent gifts", "Gifts your friends sent to bless you two", "Send a gift")))
        // The couple's ring opens the ring viewer, which offers the owner to wear it.
        device.run("tap x1")
        assertTrue(device.waitFor { "Eternal Ring" in device.texts() })
        assertTrue("Equip" in device.texts())
    }

    @Test
    fun theWeddingCardsInviteFriendsListsTheMutualFollowsAndTheInvitedFriendReceivesTheInvitation() {
        val (b, friend, fan) = Triple(Member("2015553251"), Member("2015553252"), Member("2015553253"))
        device.registerByPhone("2015553250", "Female")
        val me = Member.ofApp()
        makeCouple(me, b)
        TestServer.current!!.setCoins(me.uid, 5000)
        val weddingTime = System.currentTimeMillis() + 86_400_000
        assertEquals(200, code(me.call("couple/inviteProposal", """{"goodsId":34001,"targetUid":${b.uid},"weedingTime":$weddingTime,"inUserPackage":false,"scene":1}""")))
        assertEquals(200, code(b.call("couple/replyProposal", """{"agree":true,"targetUid":${me.uid}}""")))
        // A friend follows back; a followed user who doesn't, and a fan one doesn't follow, are not friends.
        me.call("follow/followUser", """{"uid":${friend.uid},"followType":1}""")
        friend.call("follow/followUser", """{"uid":${me.uid},"followType":1}""")
        me.call("follow/followUser", """{"uid":${b.uid},"followType":1}""")
        fan.call("follow/followUser", """{"uid":${me.uid},"followType":1}""")
        val heard = pushes(friend)
        device.run("tab 5; scroll scroll_view; tap Love house; back; tap Invite friends")
        assertTrue(device.waitFor { "Invite your friends to the wedding" in device.texts() })
        // The card's own Invite friends button fades in at the flower animation's sixth frame, which the SVGA
        // stand-in never plays: its click is made on the hidden button.
        val card = (device.activity as FragmentActivity).supportFragmentManager.fragments.first { it is WeddingInvitationDialog }
        card.requireView().findViewById<View>(R.id.tv_btn).performClick()
        device.run("wait 500")
        assertTrue(device.waitFor { "User3252" in device.texts() })
        assertTrue("User3251" !in device.texts() && "User3253" !in device.texts())
        device.run("tap Invite")
        assertTrue(device.waitFor { "Invited" in device.texts() })
        until { heard.any { it["uri"].asString == "PRIVATE_MESSAGE_NOTIFY" } }
        val body = JsonParser.parseString(heard.first { it["uri"].asString == "PRIVATE_MESSAGE_NOTIFY" }["data"].asJsonObject["message"].asJsonObject["messageBody"].asString).asJsonObject
        assertEquals(4, body["subType"].asInt)
        assertEquals(listOf(me.uid, b.uid).sorted(), body["cpPartyInfo"].asJsonObject["users"].asJsonArray.map { it.asJsonObject["uid"].asLong }.sorted())
        assertEquals(weddingTime, body["cpPartyInfo"].asJsonObject["time"].asLong)
    }

    @Test
    fun anInvitedUserAcceptsTheProposalWithARingAndTheirGiftsRaiseTheCoupleLevel() {
        val (a, b) = Member("2015552701") to Member("2015552702")
        makeCouple(a, b)
        assertEquals(b.uid, couple(a)[0].asJsonObject["uid"].asLong)
        assertEquals(0, couple(a)[0].asJsonObject["marriedStatus"].asInt)

        // The ring is bought for the proposal: its 5000 coins go.
        TestServer.current!!.setCoins(a.uid, 6000)
        val heard = pushes(b)
        assertEquals(200, code(a.call("couple/inviteProposal", """{"goodsId":34001,"targetUid":${b.uid},"weedingTime":0,"inUserPackage":false,"scene":1}""")))
        assertEquals(1000L, TestServer.current!!.wallet(a.uid)[0])
        until { heard.any { it["uri"].asString == "URI_CP_PROPOSAL_NOTIFY" } }
        assertEquals(1, couple(b)[0].asJsonObject["marriedStatus"].asInt)
        assertEquals(200, code(b.call("couple/replyProposal", """{"agree":true,"targetUid":${a.uid}}""")))
        val married = couple(b)[0].asJsonObject
        assertEquals(2, married["marriedStatus"].asInt)
        assertEquals(34001L, married["ringGoodsInfo"].asJsonObject["id"].asLong)

        // 100 coins of gifts from one to the other take the couple to level 2, told to both.
        val roomId = b.myRoomId()
        a.join(roomId)
        TestServer.current!!.setCoins(a.uid, 100)
        a.call("gift/send", """{"giftId":3002,"giftCount":10,"receivers":[${b.uid}],"roomId":$roomId}""")
        until { heard.any { it["uri"].asString == "CP_LEVEL_UP_NOTIFY" } }
        assertEquals(2, heard.first { it["uri"].asString == "CP_LEVEL_UP_NOTIFY" }["data"].asJsonObject["level"].asInt)
        assertEquals(2, couple(a)[0].asJsonObject["level"].asInt)
        val wall = a.call("couple/getRecentGiftList", """{"uid":${a.uid}}""").getAsJsonArray("data")
        assertEquals(10, wall[0].asJsonObject["num"].asInt)
    }

    @Test
    fun aProposalOnTheCardBuysTheRingChosenFromTheListAndReachesThePartner() {
        val b = Member("2015552735")
        device.registerByPhone("2015552736", "Male")
        val me = Member.ofApp()
        makeCouple(me, b)
        val heard = pushes(b)
        device.run("tab 5; scroll scroll_view; tap Love house; tap Proposal")
        // Without a ring the card asks for one first; the ring comes from the love store's list.
        assertTrue(device.waitFor { "Choose a ring first" in device.texts() })
        device.run("tap btn_check_ring; pick Eternal Ring; tap Confirm; tap refuse_or_wedding_btn; tap Confirm; tap Proposal; tap Confirm")
        // The ring is bought with the proposal: without its 5000 coins the proposal is refused.
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() == "Not enough coins" })
        assertEquals(0, couple(b)[0].asJsonObject["marriedStatus"].asInt)
        TestServer.current!!.setCoins(me.uid, 5000)
        device.run("tap Proposal; tap Confirm")
        assertTrue(device.waitFor { "Proposal sent" in device.texts() })
        until { heard.any { it["uri"].asString == "URI_CP_PROPOSAL_NOTIFY" } }
        assertEquals(34001L, heard.first { it["uri"].asString == "URI_CP_PROPOSAL_NOTIFY" }["data"].asJsonObject["goodsId"].asLong)
        assertEquals(0L, TestServer.current!!.wallet(me.uid)[0])
        // The card then offers to tell the partner: the proposal goes to them as a private message.
        device.run("tap Confirm; tap Tell them")
        until { heard.any { it["uri"].asString == "PRIVATE_MESSAGE_NOTIFY" } }
        assertTrue(heard.any { it["uri"].asString == "PRIVATE_MESSAGE_NOTIFY" })
    }

    @Test
    fun theProposedPartnerAcceptsOnTheCardTheNoticeOpens() {
        val b = Member("2015552737")
        device.registerByPhone("2015552738", "Female")
        device.waitForSocket()
        val me = Member.ofApp()
        makeCouple(b, me)
        // Where the app already heard the invitation, it shows it and holds later notices until the user answers it.
        if (device.waitFor { "Invites you to be their Couple" in device.texts() }) device.run("tap Accept")
        homeLoadsTheCouple()
        TestServer.current!!.setCoins(b.uid, 5000)
        val weddingTime = System.currentTimeMillis() + 3_600_000
        assertEquals(200, code(b.call("couple/inviteProposal", """{"goodsId":34001,"targetUid":${me.uid},"weedingTime":$weddingTime,"inUserPackage":false,"scene":1}""")))
        assertTrue(device.waitFor { "Go and see" in device.texts() })
        device.run("tap Go and see")
        assertTrue(device.waitFor { "Accept" in device.texts() && "Reject" in device.texts() })
        device.run("tap Accept")
        assertTrue(device.waitFor { "Share with friends" in device.texts() })
        val married = couple(me)[0].asJsonObject
        assertEquals(2, married["marriedStatus"].asInt)
        assertEquals(34001L, married["ringGoodsInfo"].asJsonObject["id"].asLong)
    }

    @Test
    fun aRefusedProposalGivesTheRingBackAndProposingToOneselfOrWithoutTheRingIsRefused() {
        val (a, b) = Member("2015552703") to Member("2015552704")
        makeCouple(a, b)
        // Harmless mistakes the server checks: oneself, and a ring the backpack does not hold.
        assertEquals(533, code(a.call("couple/inviteProposal", """{"goodsId":34001,"targetUid":${a.uid},"weedingTime":0,"inUserPackage":true,"scene":1}""")))
        assertEquals(540, code(a.call("couple/inviteProposal", """{"goodsId":34001,"targetUid":${b.uid},"weedingTime":0,"inUserPackage":true,"scene":1}""")))

        TestServer.current!!.setCoins(a.uid, 5000)
        a.call("store/buy", """{"goodsId":34001}""")
        assertEquals(200, code(a.call("couple/inviteProposal", """{"goodsId":34001,"targetUid":${b.uid},"weedingTime":0,"inUserPackage":true,"scene":1}""")))
        assertEquals(200, code(b.call("couple/replyProposal", """{"agree":false,"targetUid":${a.uid}}""")))
        assertEquals(3, couple(a)[0].asJsonObject["marriedStatus"].asInt)
        // The ring is back in the proposer's backpack: a new proposal with it goes through.
        assertEquals(200, code(a.call("couple/inviteProposal", """{"goodsId":34001,"targetUid":${b.uid},"weedingTime":0,"inUserPackage":true,"scene":1}""")))
    }

    @Test
    fun invitationsAreCheckedAndEachLevelOpensItsThemes() {
        val (a, b, c) = Triple(Member("2015552705"), Member("2015552706"), Member("2015552707"))
        assertEquals(533, code(a.call("couple/inviteIntimacy", """{"uid":${a.uid},"type":1}""")))
        // The love house's candidates are the users one follows; one with a couple on either side can't be asked.
        a.call("follow/followUser", """{"uid":${c.uid},"followType":1}""")
        val candidates = { a.call("couple/searchUser", """{"fromUid":${a.uid}}""").getAsJsonArray("data") }
        assertEquals(listOf(c.uid), candidates().map { it.asJsonObject["uid"].asLong })
        assertTrue(candidates()[0].asJsonObject["canApplyCp"].asBoolean)
        makeCouple(a, b)
        assertTrue(!candidates()[0].asJsonObject["canApplyCp"].asBoolean)
        assertEquals(536, code(a.call("couple/inviteIntimacy", """{"uid":${b.uid},"type":1}""")))
        assertEquals(715, code(c.call("couple/inviteIntimacy", """{"uid":${a.uid},"type":1}""")))

        val themes = { a.call("couple/getLoveHouseThemes", "{}").getAsJsonArray("data") }
        // At level 1 only the default theme is open; the level-2 theme is refused until 100 coins of gifts.
        fun disabled(id: Int) = themes().let { t -> (0 until t.size()).map { t[it].asJsonObject }.first { it["themeId"].asInt == id }["disable"].asBoolean }
        assertTrue(disabled(1))
        assertEquals(400, code(a.call("couple/updateLoveHouseTheme", """{"themeId":1,"status":1}""")))
        val roomId = b.myRoomId()
        a.join(roomId)
        TestServer.current!!.setCoins(a.uid, 100)
        a.call("gift/send", """{"giftId":3002,"giftCount":10,"receivers":[${b.uid}],"roomId":$roomId}""")
        assertEquals(200, code(a.call("couple/updateLoveHouseTheme", """{"themeId":1,"status":1}""")))
        assertTrue(disabled(2))
    }
}
