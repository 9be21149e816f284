package com.lanlatix.alrivio.eldevia

import android.Manifest
import android.os.Bundle
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.eldevia.activity.AuditionActivity
import com.lanlatix.alrivio.eldevia.activity.ContributionsActivity
import com.lanlatix.alrivio.eldevia.help.EldeViaRuleDialog
import com.lanlatix.alrivio.eldevia.result.EldeViaResultFullScreenDialog
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.module.eldevia.EldeViaModule
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.room.RoomActivity
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.migrab.EldeViaRoomFragment
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.Device
import start.DeviceMediaRecorder
import start.TestServer
import start.registerByPhone
import start.waitFor
import start.waitForSocket
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The EldeVia (mic grab) game as a user runs it against the server replacement: the game hub's Mic
 * Grab leads to a grab-mic room, whose game another player (a second socket client) plays with the
 * user: getting ready, grabbing the mic (the first grab wins), singing and the results; and the
 * game's song contributions: the songs open for recording and the user's own records, and a song's
 * audition recorded on the device's recorder and submitted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceMediaRecorder::class])
class EldeViaJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    private fun contributions(number: String) {
        device.registerByPhone(number, "Male")
        device.start("/eldevia/contributions")
        assertTrue(device.waitFor { device.activity is ContributionsActivity && "Lanterns on the River" in device.texts() })
    }

    @Test
    fun contributionsListTheSongsToRecordAndTheUsersOwnRecords() {
        contributions("2015551101")
        assertTrue("Morning Market" in device.texts())
        assertTrue("Every light a name I know" in device.texts())
        device.run("tap Record")
        assertTrue(device.waitFor { "No upload record" in device.texts() })
        assertTrue("No upload record" in device.texts())
    }

    @Test
    fun anAuditionRecordsTheSongsTwoHalvesAndAsksForTheTermsBeforeItSubmits() {
        contributions("2015551102")
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        device.run("tap Record it")
        assertTrue(device.waitFor { device.activity is AuditionActivity })
        assertTrue(device.activity is AuditionActivity)
        assertTrue("Lanterns drifting down the river\nEvery light a name I know" in device.texts())
        device.run("tap record_button; wait 11000; tap record_button")
        assertTrue(device.waitFor { "Record the third and fourth lines" in device.texts() })
        assertTrue("Hold the evening, let it linger\nSing it soft and sing it slow" in device.texts())
        device.run("tap record_button; wait 11000; tap record_button")
        assertTrue(device.waitFor { "Submit" in device.texts() })
        assertTrue("Submit" in device.texts())
        // Submitting before agreeing to the terms is refused by the app's own check.
        device.run("tap Submit")
        assertEquals("Please agree to the user agreement", ShadowToast.getTextOfLatestToast())
        // Both recordings go to the object store, then the audition to the server: it waits for review.
        device.run("tap agree_check_box; tap Submit")
        assertTrue(device.waitFor { "Submit" !in device.texts() })
        assertTrue("Contributions" in device.texts())
        device.run("back; tap Record")
        assertTrue(device.waitFor { "Waiting" in device.texts() })
        assertTrue("Lanterns on the River" in device.texts())
    }

    @Test
    fun theGameHubsMicGrabMakesTheUsersRoomAGrabMicRoomThatWaitsForPlayersAndShowsTheRule() {
        enterMicGrab("2015551103")
        assertEquals(Member.ofApp().myRoomId(), RoomManager.getRoomId())
        // The user started the room's game: it waits for a second player before it can start.
        assertTrue(device.waitFor { "Start game" in device.texts() })
        assertTrue("Waiting for the game to start" in device.texts())
        assertEquals(EldeViaGameStatus.PREPARE, EldeViaModule.gameStatus)
        assertFalse(device.activity.findViewById<android.view.View>(R.id.btn_op).isEnabled)
        // The top bar's exit and members stand above the seats, where nothing covers them.
        val seatsTop = IntArray(2).also(device.activity.findViewById<android.view.View>(R.id.mic_seat_fragment)::getLocationInWindow)[1]
        for (id in listOf(R.id.iv_exit, R.id.iv_member)) {
            val button = device.activity.findViewById<android.view.View>(id)
            assertTrue(button.height > 0 && IntArray(2).also(button::getLocationInWindow)[1] + button.height <= seatsTop)
        }
        device.run("tap iv_rule")
        assertTrue(device.waitFor { roomFragments().any { it is EldeViaRuleDialog } })
    }

    @Test
    fun theGrabMicRoomsMemberCountFollowsAPlayerWhoComesIn() {
        enterMicGrab("2015551108")
        val count = { device.activity.findViewById<TextView>(R.id.tv_member_count).text.toString() }
        Member("2015551109").join(RoomManager.getRoomId()!!)
        assertTrue(device.waitFor { count() == "2" })
    }

    @Test
    fun aMatchedUserGetsReadyAndTheFirstToGrabTheMicSingsTheSongsSecondPart() {
        val peer = Peer("2015551105")
        val roomId = peer.hostGame()
        enterMicGrab("2015551104")
        assertEquals(roomId, RoomManager.getRoomId())
        // Matched from the game hub, the user took a seat and is asked to get ready; both ready, the game starts.
        assertTrue(device.waitFor { "Ready" in device.texts() })
        device.run("tap Ready")
        peer.awaitState(LEADER_SING)
        assertTrue(device.waitFor { "Lanterns drifting down the river\nEvery light a name I know" in device.texts() })
        assertTrue("1/2" in device.texts())
        peer.awaitState(GRAB_MIC)
        grab()
        assertTrue(device.waitFor { "You grabbed the mic!" in device.texts() })
        // The other player grabs after the user: too late.
        assertEquals("Someone grabbed the mic first", peer.grab().get("message").asString)
        peer.awaitState(SINGER_SING)
        assertTrue(device.waitFor { "Hold the evening, let it linger\nSing it soft and sing it slow" in device.texts() })
        assertEquals(Member.ofApp().uid, peer.gameInfo().get("currentSingerId").asLong)
        peer.close()
    }

    @Test
    fun aGameOfTwoSongsEndsWithThePlayersResultsTheOneWhoLeftTheSeatWhileSingingBehind() {
        val peer = Peer("2015551107")
        peer.hostGame()
        val me = enterMicGrab("2015551106")
        assertTrue(device.waitFor { "Ready" in device.texts() })
        device.run("tap Ready")
        // First song: the user grabs the mic and sings it to its end on the seat: well sung.
        peer.awaitState(GRAB_MIC)
        grab()
        peer.awaitState(SINGER_SING)
        peer.awaitState(EVALUATE_RESULT)
        assertTrue(device.waitFor { "Well sung!" in device.texts() })
        assertEquals(1, peer.gameInfo().get("currentSingerSingResult").asInt)
        // Second song: the other player grabs first and leaves the seat while singing: a health lost.
        peer.awaitState(GRAB_MIC, round = 2)
        assertEquals(200, peer.grab().get("code").asInt)
        assertTrue(device.waitFor { "${peer.name} grabbed the mic" in device.texts() })
        peer.awaitState(SINGER_SING, round = 2)
        peer.send("MIC_OPERATE_REQUEST", """{"roomId":${peer.roomId},"op":1,"micIndex":0,"uid":0}""")
        peer.awaitState(EVALUATE_RESULT, round = 2)
        assertEquals(0, peer.gameInfo().get("currentSingerSingResult").asInt)
        // The results: the user first, with the one grab sung well; the other player second, one health left.
        val results = peer.awaitPush("GAME_MIC_GRAB_RESULT_LIST").getAsJsonArray("playerInfoList")
        assertEquals(me, results[0].asJsonObject.get("playerId").asLong)
        assertEquals(100, results[0].asJsonObject.get("singSuccessRatio").asInt)
        assertEquals(1, results[1].asJsonObject.get("health").asInt)
        assertTrue(device.waitFor { roomFragments().any { it is EldeViaResultFullScreenDialog } && "100%" in device.texts() })
        assertTrue(device.texts().containsAll(listOf("Rank", "1", peer.name)))
        // Sent to the background before its 15 s are up, the results close there without a crash
        // (the dialog counts them by the wall clock).
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(device.activity, Bundle())
        Thread.sleep(15_000)
        device.run("wait 15000")
        assertTrue(roomFragments().none { it is EldeViaResultFullScreenDialog })
        peer.close()
    }

    /** Registers [number] and taps the game hub's Mic Grab, the microphone allowed; answers the uid once the game's room shows. */
    private fun enterMicGrab(number: String): Long {
        val uid = device.registerByPhone(number, "Male")
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        device.waitForSocket()
        device.run("tab 2; tap Mic Grab")
        assertTrue(device.waitFor { roomFragments().any { it is EldeViaRoomFragment } && EldeViaModule.gameStatus != EldeViaGameStatus.NONE })
        return uid
    }

    /** Taps the grab button once it offers the mic. */
    private fun grab() {
        assertTrue(device.waitFor { EldeViaModule.gameStatus == EldeViaGameStatus.GRAB_MIC && "Grab" in device.texts() })
        device.run("tap Grab")
    }

    private fun roomFragments() = (device.activity as? RoomActivity)?.supportFragmentManager?.fragments.orEmpty()

    /** Another player on another device: an account of the app's API with its socket, whose frames are kept. */
    private class Peer(number: String) {
        val member = Member(number)
        val name: String = member.call("user/getUserInfo", """{"uid":${member.uid}}""").let { if (it.has("name")) it.get("name").asString else "" }
        var roomId = 0L
        private val frames = CopyOnWriteArrayList<Pair<String, JsonObject>>()
        private var seq = 10
        private val socket: WebSocket = OkHttpClient().newWebSocket(
            Request.Builder().url(TestServer.current!!.socketUrl()).header("token", member.token).build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    val frame = JsonParser.parseString(text).asJsonObject
                    frames.add(frame.get("uri").asString to (frame.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()))
                }
            })

        /** Taps Mic Grab as the app does: its own room becomes a grab-mic room, which it enters and takes a seat in; answers the room. */
        fun hostGame(): Long {
            roomId = member.call("micGrab/match", "{}").get("roomid").asLong
            send("JOINROOM", """{"roomId":$roomId}""")
            send("MIC_OPERATE_REQUEST", """{"roomId":$roomId,"op":0,"micIndex":0,"uid":0}""")
            return roomId
        }

        fun send(uri: String, data: String) {
            socket.send("""{"uri":"$uri","seqid":${seq++},"data":$data}""")
        }

        /** The game as the last seat push told it. */
        fun gameInfo(): JsonObject = frames.last { it.first == "MIC_PUSH" }.second.getAsJsonObject("micInfo")
            .getAsJsonObject("micModeInfo").getAsJsonObject("mode").get("gameInfo").asString.let { JsonParser.parseString(it).asJsonObject }

        /** Waits (at most 40 s) for the seat push that brings the game to [state] in [round]. */
        fun awaitState(state: Int, round: Int = 1) {
            val deadline = System.currentTimeMillis() + 40_000
            while (System.currentTimeMillis() < deadline) {
                val info = runCatching { gameInfo() }.getOrNull()
                if (info != null && info.get("gameState").asInt == state && info.get("currentRound").asInt == round) return
                Thread.sleep(20)
            }
            error("the game did not reach state $state of round $round")
        }

        /** Waits (at most 40 s) for a push of [uri]; answers its data. */
        fun awaitPush(uri: String): JsonObject {
            val deadline = System.currentTimeMillis() + 40_000
            while (System.currentTimeMillis() < deadline) {
                frames.lastOrNull { it.first == uri }?.let { return it.second }
                Thread.sleep(20)
            }
            error("no $uri")
        }

        /** Grabs the mic in the current round; answers the envelope. */
        fun grab(): JsonObject {
            val info = gameInfo()
            return member.call("micGrab/grabMic", """{"gameId":"${info.get("gameId").asString}","roomId":$roomId,"round":${info.get("currentRound").asInt}}""")
        }

        fun close() = socket.close(1000, null)
    }

    private companion object {
        /** The server's EldeViaGameInfo.gameState values. */
        const val LEADER_SING = 4
        const val GRAB_MIC = 6
        const val SINGER_SING = 8
        const val EVALUATE_RESULT = 10
    }
}
