package com.lanlatix.alrivio.pk

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.pk.singlepk.dialog.AcceptSinglePKDialog
import com.lanlatix.alrivio.room.micseat.pk.PKSeatsTemplate
import com.lanlatix.alrivio.room.sdk.data.MicIndex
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.PkApi
import start.Device
import start.TestServer
import start.enterRoom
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
 * seats, the single PK against another room's owner (refused, accepted and recorded, its result for
 * the rooms' members), and the team PK's seats until its time is up.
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
        assertTrue(device.waitFor { device.activity.findViewById<View>(R.id.tv_countdown)?.isShown == true })
        // The 6h picked: the countdown starts in its sixth hour.
        assertTrue(device.waitFor { device.activity.findViewById<TextView>(R.id.tv_countdown)!!.text.startsWith("05:") })
        assertTrue(device.activity.findViewById<TextView>(R.id.tv_countdown)!!.text.startsWith("05:"))
        device.run("back")

        val socket = socket(giverToken, room.roomId, CopyOnWriteArrayList())
        TestServer.current!!.setCoins(giver, 1000)
        post(giverToken, "gift/send", """{"roomId":${room.roomId},"giftId":3003,"giftCount":2,"receivers":[$owner]}""")
        PkApi.timeUp(TestServer.current!!)
        // The result opens from the seats when the PK ends: the seated owner first, with the gifts' 198 diamonds.
        assertTrue(device.waitFor { "198" in device.texts() })
        assertTrue(device.texts().containsAll(listOf("User0802", "198")))
        socket.close(1000, null)
        device.run("back")

        // A PK ended from the sheet, then another: the room shows the new one's countdown (its pushes are newer).
        device.run("tap room_play_center; tap Mic PK; tap 12h; tap submit_btn; tap submit_btn; tap OK; back; tap 6h; tap submit_btn; back")
        assertTrue(device.waitFor { device.activity.findViewById<TextView>(R.id.tv_countdown)?.text?.startsWith("05:") == true })
        assertTrue(device.activity.findViewById<TextView>(R.id.tv_countdown)!!.isShown)
        device.leaveRoom()
    }

    @Test
    fun aSinglePKInvitationToASearchedOwnerWhoRefusesEndsWithTheRefusalTip() {
        val (other, otherToken) = another("2015550830")
        val frames = CopyOnWriteArrayList<JsonObject>()
        val otherSocket = socket(otherToken, myRoomOf(otherToken)["roomId"].asLong, frames)
        device.ownRoom("2015550831")
        device.run("tap room_play_center; tap 1v1 PK; tap 5 min; tap confirm_btn; type edit_search=$other; enter edit_search")
        device.run("tap User0830; tap btn_select_over")
        assertTrue(device.waitFor { frames.any { it["uri"].asString == "URI_USER_PK_INVITE_NOTIFY" } })
        val pkId = frames.first { it["uri"].asString == "URI_USER_PK_INVITE_NOTIFY" }["data"].asJsonObject["pkId"].asString

        post(otherToken, "pk/replySinglePK", """{"pkId":"$pkId","accept":false}""")
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() == "Everyone rejected your PK invite" })
        assertEquals("Everyone rejected your PK invite", ShadowToast.getTextOfLatestToast())
        // When this device's socket still spoke for the other account (signed out here just before), it heard the
        // invitation too: its sheet is closed before leaving.
        val sheets = (device.activity as AppCompatActivity).supportFragmentManager.fragments
        if (sheets.any { it is AcceptSinglePKDialog }) device.run("back")
        otherSocket.close(1000, null)
        device.leaveRoom()
    }

    @Test
    fun aRoomMemberPickedFromTheSearchStaysPickedInTheRoomListOnceTheSearchIsCleared() {
        val (other, otherToken) = another("2015550840")
        val room = device.ownRoom("2015550841")
        val otherSocket = socket(otherToken, room.roomId, CopyOnWriteArrayList())
        device.run("tap room_play_center; tap 1v1 PK; tap 5 min; tap confirm_btn")
        assertTrue(device.waitFor { "User0840" in device.texts() })
        device.run("type edit_search=$other; enter edit_search; tap User0840; type edit_search=")
        // The room's list is back with its row of the picked member checked: a tap on the check takes the pick back.
        device.run("tap common_check_selected_ic")
        assertEquals(1, device.texts().count { it == "User0840" })
        device.run("back")
        otherSocket.close(1000, null)
        device.leaveRoom()
    }

    @Test
    fun anAcceptedSinglePKShowsBothScoresAndIsRecordedWithItsWinner() {
        val (_, otherToken) = another("2015550803")
        val otherSocket = socket(otherToken, myRoomOf(otherToken)["roomId"].asLong, CopyOnWriteArrayList())
        val (fan, fanToken) = another("2015550804")
        val room = device.ownRoom("2015550805")
        // The other room's owner invites this room's owner, who accepts on the invitation's sheet.
        post(otherToken, "pk/inviteSinglePK", """{"timestamp":0,"pkDuration":300,"inviters":[${AppPref.instance.uid}]}""")
        assertTrue(device.waitFor { "User0803" in device.texts() })
        device.run("tap accept_btn")

        // A fan in this room gives its owner 3 Hearts: 30 on this side of the panel.
        val fanSocket = socket(fanToken, room.roomId, CopyOnWriteArrayList())
        TestServer.current!!.setCoins(fan, 1000)
        post(fanToken, "gift/send", """{"roomId":${room.roomId},"giftId":3002,"giftCount":3,"receivers":[${AppPref.instance.uid}]}""")
        assertTrue(device.waitFor { device.texts().containsAll(listOf("User0803", "User0805", "30")) })
        assertTrue(device.texts().containsAll(listOf("User0803", "User0805", "30", "Time left")))

        // Time is up: the panel goes, this side's result shows its score and the fan as its MVP
        // (once its background has come from the media store), and the records list the PK this side won.
        PkApi.timeUp(TestServer.current!!)
        assertTrue(device.waitFor { "Time left" !in device.texts() && device.texts().containsAll(listOf("+30", "User0804")) })
        device.run("tap close_btn")
        device.run("tap room_play_center; tap 1v1 PK; tap record_btn")
        assertTrue(device.waitFor { "Win" in device.texts() })
        assertTrue(device.texts().containsAll(listOf("User0803", "User0805", "30", "Win")))
        device.run("back; back")
        otherSocket.close(1000, null)
        fanSocket.close(1000, null)
        device.leaveRoom()
    }

    @Test
    fun aSinglePKsResultOpensForTheMembersOfItsRoomsWhenTimeIsUp() {
        val (_, aToken) = another("2015550832")
        val aRoom = myRoomOf(aToken)
        val (b, bToken) = another("2015550833")
        val sockets = listOf(socket(aToken, aRoom["roomId"].asLong, CopyOnWriteArrayList()), socket(bToken, myRoomOf(bToken)["roomId"].asLong, CopyOnWriteArrayList()))
        val invite = JsonParser.parseString(post(aToken, "pk/inviteSinglePK", """{"timestamp":0,"pkDuration":300,"inviters":[$b]}"""))
        post(bToken, "pk/replySinglePK", """{"pkId":"${invite.asJsonObject["data"].asJsonObject["pkId"].asString}","accept":true}""")

        // A member comes into the first owner's room while they PK: the panel, then the result.
        device.registerByPhone("2015550834", "Male")
        device.enterRoom(aRoom["name"].asString)
        assertTrue(device.waitFor { "Time left" in device.texts() })
        PkApi.timeUp(TestServer.current!!)
        assertTrue(device.waitFor { device.texts().containsAll(listOf("User0832", "User0833", "MVP", "OK")) })
        assertTrue(device.texts().containsAll(listOf("User0832", "User0833", "MVP", "OK")))
        device.run("tap confirm_btn")
        sockets.forEach { it.close(1000, null) }
        device.leaveRoom()
    }

    @Test
    fun aTeamPKPutsTheRoomOnThePKSeats() {
        device.ownRoom("2015550806")
        device.run("tap room_play_center; tap Room PK; tap start_btn")
        assertTrue(device.waitFor { device.activity.findViewById<View>(R.id.seat_effect_1) != null })
        assertTrue(device.activity.findViewById<View>(R.id.seat_effect_1)!!.isAttachedToWindow)
        // The seats stand in rows of four under the owner's: the red team's two on the left of each row.
        val (owner, mic1, mic2, mic5) = listOf(R.id.mic_owner, R.id.mic_1, R.id.mic_2, R.id.mic_5).map { id ->
            IntArray(2).also { device.activity.findViewById<View>(id)!!.getLocationInWindow(it) }
        }
        assertTrue(mic1[1] > owner[1] && mic2[0] > mic1[0] && mic2[1] == mic1[1] && mic5[1] > mic1[1] && mic5[0] == mic1[0])
        // While it runs, leaving a team's seat asks first.
        assertTrue(PKSeatsTemplate.isPkSeat(MicIndex.MIC_1))
        device.run("back")
        // Time is up: the sheet opened again finds no team PK, and the room goes back to its seats.
        PkApi.timeUp(TestServer.current!!)
        device.run("tap room_play_center; tap Room PK")
        assertTrue(device.waitFor { "No team PK is running." in device.texts() })
        assertTrue(device.waitFor { device.activity.findViewById<View>(R.id.seat_effect_1) == null })
        assertFalse(PKSeatsTemplate.isPkSeat(MicIndex.MIC_1))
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

    private fun myRoomOf(token: String): JsonObject =
        JsonParser.parseString(post(token, "room/myRoom", "{}")).asJsonObject["data"].asJsonObject["info"].asJsonObject

    /** A socket of the account with [token] in room [roomId], keeping the frames it receives. */
    private fun socket(token: String, roomId: Long, frames: MutableList<JsonObject>): WebSocket {
        val url = TestServer.current!!.socketUrl()
        val socket = OkHttpClient().newWebSocket(Request.Builder().url(url).header("token", token).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                frames.add(JsonParser.parseString(text).asJsonObject)
            }
        })
        socket.send("""{"uri":"JOINROOM","seqid":1,"data":{"roomId":$roomId}}""")
        assertTrue(device.waitFor { frames.isNotEmpty() })
        return socket
    }

    private fun post(token: String, path: String, json: String): String {
        val request = Request.Builder().url(TestServer.current!!.httpUrl() + path).header("token", token)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }
}
