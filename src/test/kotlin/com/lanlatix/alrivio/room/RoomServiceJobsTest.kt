package com.lanlatix.alrivio.room

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.room.liveover.LiveOverActivity
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.RouterDeepLinkActivity
import com.lanlatix.frame.storage.sp.AppPref
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Device
import start.TestServer
import start.handOver
import start.leaveRoom
import start.myRoom
import start.ownRoom
import start.registerByPhone
import start.waitFor
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The room module's service (RoomServiceImpl behind RoomModule) and the room's seat decor as a user meets them
 * against the server replacement: the live-over countdown's pick of a hot room, and the diamonds a mic-charm PK
 * shows on the seats.
 */
@RunWith(RobolectricTestRunner::class)
class RoomServiceJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun liveOverCountdownEntersOneOfTheHottestLiveRooms() {
        val closed = device.ownRoom("2015551000")
        device.leaveRoom()
        device.handOver()
        device.registerByPhone("2015551001", "Female")
        val hot = myRoom()
        val hotToken = AppPref.instance.token
        device.handOver()
        device.registerByPhone("2015551003", "Female")
        val other = myRoom()
        device.handOver()
        device.registerByPhone("2015551002", "Male")
        // The owner of the hot room is in it on another phone.
        val socket = joins(hotToken, hot.roomId)
        val own = myRoom()

        // The closed room's share link (its card is below the live rooms in the list).
        val link = Router.getDeepLink("/room") + "?room_id=${closed.roomId}&inviter_sid=${closed.owner}"
        device.open(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(device.activity, RouterDeepLinkActivity::class.java))
        assertTrue(device.waitFor { device.activity is LiveOverActivity })
        assertTrue(device.activity is LiveOverActivity)
        // After the 3 s countdown the app asks for the three most popular rooms, the live ones before the closed
        // one, and enters one of them.
        repeat(3) { device.waitFor { device.activity is RoomActivity } }
        assertTrue(device.activity is RoomActivity)
        val entered = getRoomService().getJoinController().currentRoomId
        assertTrue("entered $entered", entered in setOf(hot.roomId, other.roomId, own.roomId))
        socket.close(1000, null)
        device.leaveRoom()
    }

    @Test
    fun aMicCharmPKShowsTheDiamondsOfEachSeatOnTheSeat() {
        val giver = device.registerByPhone("2015551004", "Male")
        val giverToken = AppPref.instance.token
        myRoom()
        device.handOver()
        val room = device.ownRoom("2015551005")
        val owner = AppPref.instance.uid
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        device.run("tap mic_1; tap Take the seat; tap room_play_center; tap Mic PK; tap 6h; tap submit_btn")
        assertTrue(device.waitFor { device.activity.findViewById<View>(R.id.tv_countdown)?.isShown == true })
        device.run("back")
        val diamonds = device.activity.findViewById<ViewGroup>(R.id.mic_1)!!.findViewById<TextView>(R.id.id_mic_seat_diamonds_decor)!!
        assertTrue(device.waitFor { diamonds.isShown })
        assertEquals("0", diamonds.text.toString())

        val socket = joins(giverToken, room.roomId)
        TestServer.current!!.setCoins(giver, 1000)
        val send = Request.Builder().url(TestServer.current!!.httpUrl() + "gift/send").header("token", giverToken)
            .post("""{"roomId":${room.roomId},"giftId":3003,"giftCount":2,"receivers":[$owner]}""".toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(send).execute().close()
        // The two gifts' 198 diamonds reach the seated owner's seat.
        assertTrue(device.waitFor { diamonds.text.toString() == "198" })
        assertEquals("198", diamonds.text.toString())
        socket.close(1000, null)
    }

    /** A socket of the account with [token] (another phone) that joins room [roomId], once the join is answered. */
    private fun joins(token: String, roomId: Long): WebSocket {
        val joined = CountDownLatch(1)
        val socket = OkHttpClient().newWebSocket(
            Request.Builder().url(TestServer.current!!.socketUrl()).header("token", token).build(), object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    if ("\"JOINROOM\"" in text) joined.countDown()
                }
            })
        socket.send("""{"uri":"JOINROOM","seqid":1,"data":{"roomId":$roomId}}""")
        joined.await(10, TimeUnit.SECONDS)
        return socket
    }
}
