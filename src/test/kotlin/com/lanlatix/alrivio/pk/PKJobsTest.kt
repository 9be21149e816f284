package com.lanlatix.alrivio.pk

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.module.pk.PKModule
import com.lanlatix.alrivio.pk.viewmodel.SinglePKViewModel
import com.lanlatix.alrivio.pk.data.MySinglePKResult
import app.settings.Result2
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
import server.PkApi
import start.Device
import start.TestServer
import start.handOver
import start.leaveRoom
import start.myRoom
import start.ownRoom
import start.registerByPhone
import start.waitFor
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The PK jobs as a room owner runs them from the play center against the server replacement, with
 * the other users as their own HTTP and socket clients: the mic charm PK scored by gifts to the
 * seats, the single PK against another room's owner, and the team PK's seats.
 */
@RunWith(RobolectricTestRunner::class)
class PKJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun aMicCharmPKCountsTheGiftsToTheSeatsAndShowsItsResult() {
        val (giver, giverToken) = another("2015550801")
        val room = device.ownRoom("2015550802")
        val owner = AppPref.instance.uid
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        device.run("tap mic_1; tap Take the seat; tap room_play_center; tap Mic PK; tap 6h; tap submit_btn")
        device.waitFor { device.activity.findViewById<View>(R.id.tv_countdown)?.isShown == true }
        // The 6h picked: the countdown starts in its sixth hour.
        device.waitFor { device.activity.findViewById<TextView>(R.id.tv_countdown)!!.text.startsWith("05:") }
        assertTrue(device.activity.findViewById<TextView>(R.id.tv_countdown)!!.text.startsWith("05:"))
        device.run("back")

        val socket = socket(giverToken, room.roomId, CopyOnWriteArrayList())
        TestServer.current!!.setCoins(giver, 1000)
        post(giverToken, "gift/send", """{"roomId":${room.roomId},"giftId":3003,"giftCount":2,"receivers":[$owner]}""")
        PkApi.timeUp(TestServer.current!!)
        // The result opens from the seats when the PK ends: the seated owner first, with the gifts' 198 diamonds.
        device.waitFor { "198" in device.texts() }
        assertTrue(device.texts().containsAll(listOf("User0802", "198")))
        socket.close(1000, null)
        device.run("back")
        device.leaveRoom()
    }

    @Test
    fun aSinglePKAgainstAnotherRoomsOwnerShowsBothScoresAndTheWinner() {
        val (other, otherToken) = another("2015550803")
        val otherRoom = myRoomOf(otherToken)
        val (fan, fanToken) = another("2015550804")
        val room = device.ownRoom("2015550805")
        val frames = CopyOnWriteArrayList<JsonObject>()
        val otherSocket = socket(otherToken, otherRoom, frames)

        device.run("tap room_play_center; tap 1v1 PK; tap 5 min; tap confirm_btn")
        device.run("type edit_search=$other")
        // The search runs on the keyboard's Enter; the server answers it, but under Robolectric the
        // found user's row does not show, so the invitation is sent as the dialog's Invite button
        // sends it once that user is picked: through the room's single PK view model.
        val pk = PKModule.getSinglePKViewModel(device.activity as FragmentActivity) as SinglePKViewModel
        pk.inviteSinglePK(300, setOf(other))
        device.waitFor { frames.any { it["uri"].asString == "URI_USER_PK_INVITE_NOTIFY" } }
        val pkId = frames.first { it["uri"].asString == "URI_USER_PK_INVITE_NOTIFY" }["data"].asJsonObject["pkId"].asString
        device.run("back")

        // The other room's owner accepts on their phone; a fan in this room gives the owner a gift.
        post(otherToken, "pk/replySinglePK", """{"pkId":"$pkId","accept":true}""")
        val fanSocket = socket(fanToken, room.roomId, CopyOnWriteArrayList())
        TestServer.current!!.setCoins(fan, 1000)
        post(fanToken, "gift/send", """{"roomId":${room.roomId},"giftId":3002,"giftCount":3,"receivers":[${AppPref.instance.uid}]}""")
        // The panel shows the PK; the room's PK, as the app keeps it from the pushes, has the other
        // owner and the 30 coins given on this room's side.
        // Three pushes (accepted, the gift, the new value) reach the app: waited for longer than one step's wait.
        repeat(3) { device.waitFor { pk.pkInfoUpdated().value?.creatorPKValue == 30L } }
        assertTrue(device.texts().containsAll(listOf("Time left", "Send gift")))
        val info = pk.pkInfoUpdated().value!!
        assertEquals(listOf(30L, 0L), listOf(info.creatorPKValue, info.acceptorPKValue))
        assertEquals("User0803", info.pkAcceptor!!.name)

        // Time is up: this room's owner won, as the app reads the PK back.
        PkApi.timeUp(TestServer.current!!)
        val over = pk.getSinglePK(pkId).also { it.observeForever {} }
        device.waitFor { (over.value as? Result2.Success)?.data?.pkStatus == 2 }
        assertEquals(MySinglePKResult.Win, (over.value as Result2.Success).data.mySinglePKResult)
        // The records the create sheet's Records button lists: this PK, with both owners.
        val records = pk.getUserHistoryPKRecords().also { it.observeForever {} }
        device.waitFor { records.value is Result2.Success }
        val record = (records.value as Result2.Success).data.single { it.pkId == pkId }
        assertEquals(listOf("User0805", "User0803"), listOf(record.pkCreator.name, record.pkAcceptor!!.name))
        otherSocket.close(1000, null)
        fanSocket.close(1000, null)
        device.leaveRoom()
    }

    @Test
    fun aTeamPKPutsTheRoomOnThePKSeats() {
        device.ownRoom("2015550806")
        device.run("tap room_play_center; tap Room PK; tap start_btn")
        device.waitFor { device.activity.findViewById<View>(R.id.seat_effect_1) != null }
        assertTrue(device.activity.findViewById<View>(R.id.seat_effect_1)!!.isAttachedToWindow)
        device.run("back")
        device.leaveRoom()
    }

    /** A second account, registered on this device and handed over: its uid and token. */
    private fun another(number: String): Pair<Long, String> {
        val uid = device.registerByPhone(number, "Male")
        val token = AppPref.instance.token
        myRoom()
        device.handOver()
        return uid to token
    }

    private fun myRoomOf(token: String): Long =
        JsonParser.parseString(post(token, "room/myRoom", "{}"))
            .asJsonObject["data"].asJsonObject["info"].asJsonObject["roomId"].asLong

    /** A socket of the account with [token] in room [roomId], keeping the frames it receives. */
    private fun socket(token: String, roomId: Long, frames: MutableList<JsonObject>): WebSocket {
        val url = TestServer.current!!.socketUrl()
        val socket = OkHttpClient().newWebSocket(Request.Builder().url(url).header("token", token).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                frames.add(JsonParser.parseString(text).asJsonObject)
            }
        })
        socket.send("""{"uri":"JOINROOM","seqid":1,"data":{"roomId":$roomId}}""")
        device.waitFor { frames.isNotEmpty() }
        return socket
    }

    private fun post(token: String, path: String, json: String): String {
        val request = Request.Builder().url(TestServer.current!!.httpUrl() + path).header("token", token)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }
}
