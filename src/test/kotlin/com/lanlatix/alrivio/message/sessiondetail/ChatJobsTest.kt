package com.lanlatix.alrivio.message.sessiondetail

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.message2.SessionItemData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.imageselect.ImageSelectActivity
import com.lanlatix.alrivio.message.ai.ChatAISessionDetailDialog
import com.lanlatix.alrivio.message.manager.MessageManager
import com.lanlatix.frame.storage.sp.AppPref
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
import start.registerByPhone
import start.waitFor
import start.waitForSocket

/**
 * The private chat as users do it: opened from the messages tab, a text sent (an empty one is not), and the other
 * side, a second user on its own socket at the same moment, hears it and answers into the open chat; and the chat's
 * AI sheet, where a question goes to the AI account; and its media button, shown from the media level on.
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun chatSendsTextRefusesAnEmptyOneAndShowsTheOtherSidesAnswer() {
        device.registerByPhone("2015552200", "Female")
        device.waitForSocket()
        val other = Member("2015552201")
        val heard = pushesOf(other.token)
        fun say(text: String) = other.call("message/send", """{"sessionId":${AppPref.instance.uid},"messageData":"{\"type\":0,\"content\":\"$text\"}","startSeq":0,"sessionType":0}""")
        fun unreadOfOther() = Gson().fromJson(other.call("message/sessions", "{}").getAsJsonArray("localSessionInfo")[0], SessionItemData::class.java).unreadCount

        say("Hi there")
        device.run("tab 4")
        assertTrue(device.waitFor { "Hi there" in device.texts() })
        device.run("tap Hi there")
        assertTrue(device.waitFor { device.activity is SessionDetailActivity && "Hi there" in device.texts() })

        // Nothing typed: nothing is sent.
        device.run("tap send_btn")
        assertEquals(0, unreadOfOther())

        device.run("type input_et=Hello; tap send_btn")
        val push = heard.poll(5, TimeUnit.SECONDS)!!
        assertTrue(push.toString(), "Hello" in push.getAsJsonObject("message").get("messageBody").asString)
        assertEquals(1, unreadOfOther())
        assertTrue(device.waitFor { "Hello" in device.texts() })

        // The answer reaches the open chat by the push.
        say("How are you?")
        assertTrue(device.waitFor { "How are you?" in device.texts() })
        assertTrue(device.texts().toString(), "Hello" in device.texts() && "Hi there" in device.texts())
    }

    @Test
    fun theChatAiSheetOpensFromTheChatAndSendsTheQuestion() {
        device.registerByPhone("2015552202", "Male")
        device.waitForSocket()
        val other = Member("2015552203")
        device.open(Intent(device.activity, SessionDetailActivity::class.java).putExtra("extra_to_uid", other.uid))
        assertTrue(device.waitFor { device.activity is SessionDetailActivity })
        device.run("tap session_detail_chat_ai_ic")
        assertTrue(device.waitFor { "Chat AI" in device.texts() })

        val sheet = (device.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ChatAISessionDetailDialog>().single()
        device.run("type et_input=What is a rose?; tap btn_send")
        // Sent: the input is cleared and the question is a row of the AI chat.
        assertTrue(device.waitFor { sheet.binding.etInput.text.isEmpty() })
        assertTrue(device.waitFor { "What is a rose?" in device.texts() })
        // The server holds it as the last message to the AI, which has not answered yet.
        assertTrue(Member.ofApp().call("message/chatAIAskIncomplete", "{}")["data"].asBoolean)
    }

    /** The chat's media button shows from the media level (global config 38) on and opens the app's picker. */
    @Test
    fun theChatsMediaButtonShowsFromTheMediaLevelOnAndOpensThePicker() {
        val uid = device.registerByPhone("2015552204", "Female")
        val other = Member("2015552205")
        fun openChat() {
            device.open(Intent(device.activity, SessionDetailActivity::class.java).putExtra("extra_to_uid", other.uid))
            assertTrue(device.waitFor { device.activity is SessionDetailActivity })
        }
        openChat()
        assertEquals(View.GONE, device.activity.findViewById<View>(com.lanlatix.alrivio.R.id.media_input_iv).visibility)
        device.run("back")
        TestServer.current!!.setLevel(uid, 3)
        // The Me tab reads the user's own info again.
        device.run("tab 5")
        openChat()
        device.run("tap session_detail_media_ic")
        assertTrue(device.activity is ImageSelectActivity)
    }

    /** The private messages pushed to [token]'s socket, a second device's. */
    private fun pushesOf(token: String): LinkedBlockingQueue<JsonObject> {
        val pushes = LinkedBlockingQueue<JsonObject>()
        val open = CountDownLatch(1)
        OkHttpClient().newWebSocket(Request.Builder().url(TestServer.current!!.socketUrl()).header("token", token).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.send("""{"uri":"PING","seqid":0}""")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val frame = JsonParser.parseString(text).asJsonObject
                // The server's answer to a PING: it holds this socket now.
                if (frame.get("uri").asString == "PING") open.countDown()
                if (frame.get("uri").asString == MessageManager.PRIVATE_MESSAGE_NOTIFY) pushes.add(frame.getAsJsonObject("data"))
            }
        })
        open.await(10, TimeUnit.SECONDS)
        return pushes
    }
}
