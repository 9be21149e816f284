package com.lanlatix.alrivio.headline

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.frame.storage.sp.AppPref
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import room.model.RoomInfo
import start.Device
import start.TestServer
import start.handOver
import start.myRoom
import start.ownRoom
import start.registerByPhone
import start.waitFor
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The headline strip at the top of a room as a user sees it: big gifts and rocket launches in other rooms (a second
 * user on another phone, a socket and HTTP client of its own) show there, and the strip's Go opens the room they name;
 * gifts under the price threshold make none, and the strip shows its notices one at a time.
 */
@RunWith(RobolectricTestRunner::class)
class HeadlineJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    /** The second user: their room and token, back in their room on another phone. */
    private class Sender(val uid: Long, val name: String, val room: RoomInfo, val token: String, val socket: WebSocket)

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun aBigGiftInAnotherRoomShowsOnTheStripAndGoOpensThatRoom() {
        val sender = sender("2015550850")
        val own = device.ownRoom("2015550851")
        // The strip slides in and out with the frames of the device's clock, which the steps' waits move on.
        ShadowChoreographer.setPaused(true)
        send(sender, CASTLE, AppPref.instance.uid)
        // It slides in from the side, then stays 5 s.
        assertTrue(device.waitFor { goShown() })
        assertTrue(device.texts().containsAll(listOf(sender.name, "1", "Go")))
        assertEquals(own.roomId, getRoomService().getJoinController().currentRoomId)

        ShadowChoreographer.setPaused(false)
        device.run("tap Go")
        assertTrue(device.waitFor { getRoomService().getJoinController().currentRoomId == sender.room.roomId })
        assertEquals(sender.room.roomId, getRoomService().getJoinController().currentRoomId)
        assertTrue(sender.room.roomName in device.texts())
        sender.socket.close(1000, null)
    }

    @Test
    fun aRocketLaunchedInAnotherRoomShowsOnTheStripAndGoOpensThatRoom() {
        val sender = sender("2015550852")
        device.ownRoom("2015550853")
        ShadowChoreographer.setPaused(true)
        // 6000 hearts (10 coins each) fill the other room's rocket past its third level (games.json).
        send(sender, HEART, AppPref.instance.uid, 6000)
        // The app first fetches the level's launch effect (which the media store replacement does not hold), then shows the notice.
        repeat(8) { device.waitFor { goShown() } }
        assertTrue(device.texts().toString(), device.texts().containsAll(listOf("A rocket launched in room ${sender.room.roomId}", "Go")))

        ShadowChoreographer.setPaused(false)
        device.run("tap Go")
        assertTrue(device.waitFor { getRoomService().getJoinController().currentRoomId == sender.room.roomId })
        assertEquals(sender.room.roomId, getRoomService().getJoinController().currentRoomId)
        sender.socket.close(1000, null)
    }

    @Test
    fun aSecondLevelRocketReachesTheUserInTheirRoom() {
        val sender = sender("2015550870")
        device.ownRoom("2015550871")
        ShadowChoreographer.setPaused(true)
        // 3000 hearts fill the other room's rocket to its second level only: the level whose notice a room's user hears.
        send(sender, HEART, AppPref.instance.uid, 3000)
        repeat(8) { device.waitFor { goShown() } }
        assertTrue(device.texts().toString(), "A rocket launched in room ${sender.room.roomId}" in device.texts())
        ShadowChoreographer.setPaused(false)
        sender.socket.close(1000, null)
    }

    @Test
    fun onlyGiftsAtThePriceThresholdMakeHeadlinesAndTheStripShowsOneAtATime() {
        val sender = sender("2015550855")
        device.ownRoom("2015550856")
        val me = ProfileManager.getMyUserInfo()!!.name
        ShadowChoreographer.setPaused(true)
        // A rose (1 coin) under the threshold, then two castles (500): one to this user, one to the sender.
        send(sender, ROSE, AppPref.instance.uid)
        send(sender, CASTLE, AppPref.instance.uid)
        send(sender, CASTLE, sender.uid)
        assertTrue(device.waitFor { goShown() })
        val strip = device.activity.findViewById<ViewGroup>(R.id.effect_view)
        assertEquals(1, strip.childCount)
        // The other castle waits until the first has left the strip.
        val firstToMe = me in device.texts()
        repeat(3) { device.waitFor { goShown() && (me in device.texts()) != firstToMe } }
        assertTrue(device.texts().toString(), goShown() && (me in device.texts()) != firstToMe)
        // Then the strip is empty: the rose never comes.
        repeat(3) { device.waitFor { strip.childCount == 0 } }
        assertEquals(0, strip.childCount)
        ShadowChoreographer.setPaused(false)
        sender.socket.close(1000, null)
    }

    /** The strip's Go is on the screen: the headline has slid in. */
    private fun goShown(): Boolean =
        device.activity.findViewById<View>(R.id.btn_go)?.let { it.isShown && it.getGlobalVisibleRect(Rect()) } == true

    /** Registers [number] with its own room, then hands the phone on; the account comes back to its room by socket. */
    private fun sender(number: String): Sender {
        val uid = device.registerByPhone(number, "Female")
        val room = myRoom()
        val token = AppPref.instance.token
        val name = ProfileManager.getMyUserInfo()!!.name
        device.handOver()
        TestServer.current!!.setCoins(uid, 60000)
        val joined = CountDownLatch(1)
        val socket = OkHttpClient().newWebSocket(
            Request.Builder().url(TestServer.current!!.socketUrl()).header("token", token).build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    if ("\"JOINROOM\"" in text) joined.countDown()
                }
            })
        socket.send("""{"uri":"JOINROOM","seqid":1,"data":{"roomId":${room.roomId}}}""")
        assertTrue(joined.await(5, TimeUnit.SECONDS))
        return Sender(uid, name, room, token, socket)
    }

    /** The sender gives [count] of [giftId] to [to] in their room, as the app's gift/send asks; answers the server's reply. */
    private fun send(sender: Sender, giftId: Long, to: Long, count: Int = 1): String {
        val body = """{"giftId":$giftId,"giftCount":$count,"receivers":[$to],"roomId":${sender.room.roomId}}"""
        val request = Request.Builder().url(TestServer.current!!.httpUrl() + "gift/send").header("token", sender.token)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }.also { assertTrue(it, "\"code\":200" in it) }
    }

    private companion object {
        /** gifts.json: the Castle (500 coins, at the headline's threshold), the Heart (10) and the Rose (1). */
        const val CASTLE = 3004L
        const val HEART = 3002L
        const val ROSE = 3001L
    }
}
