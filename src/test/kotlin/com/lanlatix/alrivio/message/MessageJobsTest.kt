package com.lanlatix.alrivio.message

import android.widget.TextView
import androidx.fragment.app.Fragment
import app.message2.SessionItemData
import app.settings.Result2
import callback.MessageCallback
import chat.SessionInfo
import com.google.gson.Gson
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.message.manager.MessageManager
import com.lanlatix.alrivio.message.manager.messageManager
import com.lanlatix.alrivio.message.sessiondetail.PullNewMessagesReq
import com.lanlatix.alrivio.message.sessiondetail.SendMessageReq
import messageapi.MessageHttpService
import kotlinx.coroutines.runBlocking
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.android.material.tabs.TabLayout
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.game.playCenterEntry
import com.lanlatix.alrivio.message.match.ChatMatchFragment
import com.lanlatix.alrivio.message.match.ChatMatchIntentSelectActivity
import org.robolectric.shadows.ShadowToast
import com.lanlatix.alrivio.profile.data.ReportReason
import com.lanlatix.alrivio.message.sessiondetail.SessionDetailActivity
import com.lanlatix.alrivio.room.playcenter.data.RoomPlayCenterPartyType
import com.lanlatix.frame.storage.sp.AppPref
import entry.PartyEntry
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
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
import start.Device
import start.TestServer
import start.ownRoom
import start.registerByPhone
import start.waitForSocket
import start.waitFor

/**
 * The message area's jobs as users do them: chat match from the room's play center and the home's All tab, with the
 * partner as a second user of the same server at the same moment; the private message rules (a message reaches the
 * receiver's socket, counts as unread until pulled, and a pull gives only what is after the seq held).
 */
@RunWith(RobolectricTestRunner::class)
class MessageJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun chatMatchPairsTheUserWithAnotherWaitingUser() {
        device.ownRoom("2015551400")
        val partner = Member("2015551401")
        partner.call("user/updateUserInfo", """{"gender":1}""")
        partner.call("user/setSelectTags", """{"tags":{"1":[102]}}""")
        val pushes = pushesOf(partner.token)

        device.playCenterEntry { it is PartyEntry && it.type() == RoomPlayCenterPartyType.CHAT_MATCH }
        assertTrue(device.waitFor { "Matches left today: 5" in device.texts() })
        // A user without tags is sent to the tags editor first; the chosen tags start the match.
        device.run("tap Male; tap Start matching")
        assertTrue(device.waitFor { "Choose your tags to start matching" in device.texts() })
        device.run("tap Music; tap Travel")
        assertTrue(device.texts().toString(), "Selected 2/8" in device.texts())
        device.run("tap Confirm")
        assertTrue(device.waitFor { "Matching…" in device.texts() })
        assertEquals(listOf(101L, 103L), partner.call("user/getSelectTags", """{"uid":${AppPref.instance.uid}}""")
            .getAsJsonArray("goods")[0].asJsonObject.getAsJsonArray("selectIds").map { it.asLong })
        assertTrue(device.texts().toString(), "Matching…" in device.texts())

        // The partner, a man looking for a woman, starts matching while the user waits.
        partner.call("chatMatch/start", """{"matchId":77,"matchFemaleOrMale":true}""")
        val push = pushes.poll(5, TimeUnit.SECONDS)!!
        assertEquals(77L, push.get("matchId").asLong)
        assertEquals(AppPref.instance.uid, push.get("matchedUid").asLong)
        assertEquals(AppPref.instance.uid, partner.call("chatMatch/info", """{"matchId":77}""").get("matchedUid").asLong)
        // The user's sheet hears the same match and closes.
        assertTrue(device.waitFor { device.fragments().none { it is ChatMatchFragment } })
        assertTrue(device.fragments().none { it is ChatMatchFragment })
        assertEquals(4, partner.call("chatMatch/config", "{}").get("matchChance").asInt)
    }

    /**
     * The home's All tab puts the chat-match entrance among the rooms, with the matches left today; it opens the
     * match, and once the day's matches are used up it says so instead.
     */
    @Test
    fun theAllTabsChatMatchEntranceShowsTheMatchesLeftAndOpensTheMatchWhileAnyIsLeft() {
        device.registerByPhone("2015551402", "Female")
        device.run("tap All")
        assertTrue(device.waitFor { "Chat match" in device.texts() && "5" in device.texts() })

        // The day's five matches are used (by the test's own calls); the match page's config counts none left,
        // and the entrance hears the same count.
        val me = Member.ofApp()
        me.call("user/setSelectTags", """{"tags":{"1":[102]}}""")
        for (matchId in 1..5) {
            me.call("chatMatch/start", """{"matchId":$matchId,"matchFemaleOrMale":false}""")
            me.call("chatMatch/cancel", """{"matchId":$matchId}""")
        }
        device.run("tap Chat match")
        assertTrue(device.waitFor { device.activity is ChatMatchIntentSelectActivity && "Matches left today: 0" in device.texts() })
        device.run("back; tap Chat match")
        assertTrue(device.waitFor { "Come again tomorrow" in device.texts() })
        assertTrue(device.activity !is ChatMatchIntentSelectActivity)
    }

    @Test
    fun privateMessageReachesTheReceiverUnreadAndTheReplyIsPulledAfterTheSeqHeld() {
        device.registerByPhone("2015551410", "Female")
        device.waitForSocket()
        val other = Member("2015551411")
        val pushes = pushesOf(other.token, MessageManager.PRIVATE_MESSAGE_NOTIFY)
        val heard = LinkedBlockingQueue<SessionInfo>()
        messageManager.addMessageCallback(object : MessageCallback {
            override fun onNewMessage(sessionInfo: SessionInfo) {
                heard.add(sessionInfo)
            }
        })
        val service = App.instance.networkService.createService(MessageHttpService::class.java)

        val sent = runBlocking { service.sendMessage(SendMessageReq(other.uid, "Hello", 0L, 0)) }
        val list = (sent as Result2.Success).data.data!!.messageList
        messageManager.saveSessionInfo(list.buildSessionInfo(other.uid))
        val push = pushes.poll(5, TimeUnit.SECONDS)!!
        assertEquals(list.sessionId, push.get("sessionId").asString)
        assertEquals("Hello", push.getAsJsonObject("message").get("messageBody").asString)
        fun unread() = Gson().fromJson(other.call("message/sessions", "{}").getAsJsonArray("localSessionInfo")[0], SessionItemData::class.java).unreadCount
        assertEquals(1, unread())

        other.call("message/send", """{"sessionId":${AppPref.instance.uid},"messageData":"Hi back","startSeq":0,"sessionType":0}""")
        assertEquals(0, unread())
        assertTrue(device.waitFor { heard.isNotEmpty() })
        val held = heard.poll()!!
        val pulled = runBlocking { service.pullNewMessages(PullNewMessagesReq(held.sessionId, held.startSeq, held.endSeq)) }
        val messages = (pulled as Result2.Success).data.data!!.listData.messages!!
        assertEquals(listOf("Hi back"), messages.map { it.body })
        assertEquals(other.uid, messages[0].uid)
    }

    @Test
    fun messagesTabListsTheOtherUsersMessageWithItsUnreadCount() {
        device.registerByPhone("2015552000", "Female")
        device.waitForSocket()
        val other = Member("2015552001")
        fun say(text: String) = other.call("message/send", """{"sessionId":${AppPref.instance.uid},"messageData":"{\"type\":0,\"content\":\"$text\"}","startSeq":0,"sessionType":0}""")

        say("Hi there")
        device.run("tab 4")
        assertTrue(device.waitFor { "Hi there" in device.texts() })
        assertTrue(device.texts().toString(), "User2001" in device.texts() && "1" in device.texts())

        // A message sent while the list shows reaches it by the push, with the count raised.
        say("Still there?")
        assertTrue(device.waitFor { "Still there?" in device.texts() })
        assertTrue(device.texts().toString(), "2" in device.texts() && "Hi there" !in device.texts())

        // The conversation with the newest message comes first.
        Member("2015552003").call("message/send", """{"sessionId":${AppPref.instance.uid},"messageData":"{\"type\":0,\"content\":\"Hello from me too\"}","startSeq":0,"sessionType":0}""")
        assertTrue(device.waitFor { "Hello from me too" in device.texts() })
        assertTrue(device.texts().toString(), device.texts().indexOf("User2003") < device.texts().indexOf("User2001"))
    }

    /**
     * The home's Messages tab counts the unread messages of all conversations, pulled again on each private message;
     * the count goes once the conversation is read.
     */
    @Test
    fun theMessagesTabsDotCountsTheUnreadMessagesUntilTheConversationIsRead() {
        device.registerByPhone("2015553362", "Female")
        device.waitForSocket()
        assertTrue(device.waitFor { messagesTabDot() == null })
        val other = Member("2015553363")
        fun say(text: String) = other.call("message/send", """{"sessionId":${AppPref.instance.uid},"messageData":"{\"type\":0,\"content\":\"$text\"}","startSeq":0,"sessionType":0}""")

        say("Hi there")
        say("Still there?")
        assertTrue(device.waitFor { messagesTabDot() == "2" })
        device.run("tab 4; tap Still there?")
        assertTrue(device.waitFor { device.activity is SessionDetailActivity })
        device.run("back")
        assertTrue(device.waitFor { messagesTabDot() == null })
    }

    /** The Me tab offers the customer service that the server names; its row opens the chat with it. */
    @Test
    fun theMeTabsCustomerServiceRowOpensTheChatWithTheCustomerService() {
        device.registerByPhone("2015553364", "Female")
        val service = Member("2015553365")
        TestServer.current!!.addCustomerService(service.uid)
        device.run("tab 5; scroll scroll_view; tap Customer service")
        assertTrue(device.waitFor { device.activity is SessionDetailActivity && "User3365" in device.texts() })
    }

    /**
     * The private chat's report: the sheet offers the other user's messages, the chosen one goes with the
     * reason to the server.
     */
    @Test
    fun thePrivateChatIsReportedWithTheOtherUsersMessageAndAReason() {
        device.registerByPhone("2015553352", "Female")
        device.waitForSocket()
        val other = Member("2015553353")
        other.call("message/send", """{"sessionId":${AppPref.instance.uid},"messageData":"{\"type\":0,\"content\":\"Send me a gift\"}","startSeq":0,"sessionType":0}""")
        device.run("tab 4")
        assertTrue(device.waitFor { "Send me a gift" in device.texts() })
        device.run("tap Send me a gift")
        assertTrue(device.waitFor { device.activity is SessionDetailActivity })
        device.run("tap more_iv; tap Report")
        assertTrue(device.waitFor { "Next" in device.texts() })
        device.run("tap Send me a gift; tap Next; tap Harassment; tap Confirm")
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() == "Reported, thank you" })
        assertEquals(listOf(ReportReason.HARASSMENT.value.toString()), TestServer.current!!.reportReasons(AppPref.instance.uid, other.uid))
    }

    /** The pushes of [uri] (chat match results by default) to [token]'s socket, a second device's. */
    private fun pushesOf(token: String, uri: String = "MATCH_RESULT_NOTIFY"): LinkedBlockingQueue<JsonObject> {
        val pushes = LinkedBlockingQueue<JsonObject>()
        val open = CountDownLatch(1)
        OkHttpClient().newWebSocket(Request.Builder().url(TestServer.current!!.socketUrl()).header("token", token).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.send("""{"uri":"PING","seqid":0}""")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val frame = JsonParser.parseString(text).asJsonObject
                // The server's answer to a PING: it holds this socket now, so its pushes reach it.
                if (frame.get("uri").asString == "PING") open.countDown()
                if (frame.get("uri").asString == uri) pushes.add(frame.getAsJsonObject("data"))
            }
        })
        open.await(5, TimeUnit.SECONDS)
        return pushes
    }

    /** What the home's Messages tab (the fourth) shows on its dot; null while the dot is hidden. */
    private fun messagesTabDot(): String? {
        val home = (device.activity as FragmentActivity).supportFragmentManager.findFragmentByTag("HomeFragment")
        val dot = home?.view?.findViewById<TabLayout>(R.id.tab_layout)?.getTabAt(3)?.customView?.findViewById<TextView>(R.id.tab_dot_view)
        return dot?.takeIf { it.isShown }?.text?.toString()
    }

    private fun Device.fragments(): List<Fragment> = all((activity as FragmentActivity).supportFragmentManager)

    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}
