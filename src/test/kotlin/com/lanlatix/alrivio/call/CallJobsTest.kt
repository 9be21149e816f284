package com.lanlatix.alrivio.call

import android.Manifest
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import app.settings.Result2
import com.lanlatix.alrivio.call.constant.CallMatchNoFreeTimesError
import com.lanlatix.alrivio.call.match.CallMatchActivity
import com.lanlatix.alrivio.call.match.manager.getCallMatchManager
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import kotlinx.coroutines.runBlocking
import com.lanlatix.alrivio.game.Member
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.Device
import start.TestServer
import start.registerByPhone
import start.waitFor
import start.waitForSocket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * One-to-one calls as a user runs them against the server replacement: the game hub's Voice Match
 * matches the user with another account that is waiting (a second socket client), both join the
 * call, talk and one hangs up; a call the other side declines is not entered. Then the rule they
 * rest on: a day's free matches, after which a match costs coins.
 */
@RunWith(RobolectricTestRunner::class)
class CallJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun voiceMatchPairsTheUserWithAWaitingAccountAndOpensTheCall() {
        val me = startMatching("2015551450", askMicrophone = true)
        val peer = Peer("2015551451")
        peer.startMatching(2)
        // The call asks for the microphone before it is entered.
        assertTrue(device.waitFor { shadowOf(device.activity).lastRequestedPermission != null })
        device.run("allow")
        assertTrue(device.waitFor { device.activity is CallActivity && "Me" in device.texts() })
        assertTrue(device.texts().containsAll(listOf("Mystery friend", "Me")))
        // The other side's socket may hear of the match after the app does.
        assertTrue(device.waitFor { peer.frames.any { it.first == "MATCH_RESULT_NOTIFY" } })
        assertEquals(me, peer.pushed("MATCH_RESULT_NOTIFY").get("matchedUid").asLong)
        // The other side leaves: the call ends on this screen too.
        val callId = peer.pushed("MATCH_RESULT_NOTIFY").get("matchVoiceChannel").asLong
        peer.send("CALL_LEAVE", """{"callId":$callId,"reason":"initiative"}""")
        assertTrue(device.waitFor { "The other side has left the call" in device.texts() })
        assertTrue("The other side has left the call" in device.texts())
        assertFalse(App.instance.mediaService.isInChannel())
        peer.close()
    }

    @Test
    fun theMatchedSidesTalkAndTheUserHangsUp() {
        startMatching("2015551452")
        val peer = Peer("2015551453")
        peer.startMatching(3)
        assertTrue(device.waitFor { device.activity is CallActivity && "Me" in device.texts() })
        // The other side's socket may hear of the match after the app does.
        assertTrue(device.waitFor { peer.frames.any { it.first == "MATCH_RESULT_NOTIFY" } })
        val callId = peer.pushed("MATCH_RESULT_NOTIFY").get("matchVoiceChannel").asLong
        peer.send("CALL_JOIN", """{"callId":$callId}""")
        // The app joins the call's channel once the call screen has set up, which may come after the push.
        assertTrue(device.waitFor { App.instance.mediaService.isInChannel() })
        // The other side shows itself: its name replaces "Mystery friend".
        val peerName = peer.member.call("callMatch/publicUserInfo", """{"callId":$callId}""").get("name").asString
        assertTrue(device.waitFor { peerName in device.texts() })
        assertFalse("Mystery friend" in device.texts())
        device.run("tap mic_button")
        assertTrue(App.instance.mediaService.isMuted())
        device.run("tap end_call_button; tap btn_positive")
        assertTrue(device.waitFor { peer.frames.any { it.first == "CALL_END_NOTIFY" } })
        assertEquals(callId, peer.pushed("CALL_END_NOTIFY").get("callId").asLong)
        assertFalse(App.instance.mediaService.isInChannel())
        peer.close()
    }

    @Test
    fun aCallTheOtherSideDeclinesIsNotEntered() {
        // The other account waits first: the user's Match pairs at once, found on the next check.
        val peer = Peer("2015551455")
        peer.declines = true
        peer.startMatching(4)
        startMatching("2015551454")
        device.run("wait 3500")
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast()?.toString()?.contains("The call has ended") == true })
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("The call has ended"))
        assertTrue(device.activity is CallMatchActivity)
        assertFalse(App.instance.mediaService.isInChannel())
        peer.close()
    }

    @Test
    fun theDaysFreeMatchesUsedAMatchCostsCoinsAndIsRefusedWhenShort() {
        val me = device.registerByPhone("2015551456", "Male")
        val manager = getCallMatchManager()
        runBlocking {
            repeat(5) {
                val started = manager.startMatching(Gender.FEMALE, false) as Result2.Success
                manager.cancelMatching(started.data)
            }
            assertTrue((manager.startMatching(Gender.FEMALE, false) as Result2.Failure).error is CallMatchNoFreeTimesError)
            assertTrue((manager.startMatching(Gender.FEMALE, true) as Result2.Failure).error is CurrencyNotSufficientError)
            TestServer.current!!.setCoins(me, 25)
            assertTrue(manager.startMatching(Gender.FEMALE, true) is Result2.Success)
        }
        assertEquals(5L, TestServer.current!!.wallet(me)[0])
    }

    /**
     * Registers [number] and taps Match in the game hub's Voice Match, the microphone allowed before unless
     * [askMicrophone]; answers the user's uid.
     */
    private fun startMatching(number: String, askMicrophone: Boolean = false): Long {
        val uid = device.registerByPhone(number, "Male")
        if (!askMicrophone) shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        device.run("tab 2; tap Voice Match")
        device.waitForSocket()
        device.run("tap btn_match")
        return uid
    }

    /** Another account on another device: its API requests and its socket, whose frames are kept. */
    private class Peer(number: String) {
        val member = Member(number)
        val frames = CopyOnWriteArrayList<Pair<String, JsonObject>>()
        /** Leaves each call it is matched to at once. */
        var declines = false
        private var seq = 10
        private val open = CountDownLatch(1)
        private val socket: WebSocket = OkHttpClient().newWebSocket(
            Request.Builder().url(TestServer.current!!.socketUrl()).header("token", member.token).build(),
            object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    webSocket.send("""{"uri":"PING","seqid":0}""")
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    val frame = JsonParser.parseString(text).asJsonObject
                    // The server's answer to a PING: it holds this socket now, so the match push reaches it.
                    if (frame.get("uri").asString == "PING") open.countDown()
                    val data = frame.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
                    frames.add(frame.get("uri").asString to data)
                    if (declines && frame.get("uri").asString == "MATCH_RESULT_NOTIFY") {
                        send("CALL_LEAVE", """{"callId":${data.get("matchVoiceChannel").asLong},"reason":"refuse"}""")
                    }
                }
            })

        /** Waits for another account as the app's matching does, wanting a man. */
        fun startMatching(matchId: Long) {
            open.await(5, TimeUnit.SECONDS)
            member.call("callMatch/start", """{"matchId":$matchId,"matchFemaleOrMale":false,"paidMatch":false}""")
        }

        fun send(uri: String, data: String) {
            socket.send("""{"uri":"$uri","seqid":${seq++},"data":$data}""")
        }

        fun pushed(uri: String): JsonObject = frames.last { it.first == uri }.second

        fun close() = socket.close(1000, null)
    }
}
