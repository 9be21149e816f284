package com.lanlatix.alrivio.room

import android.Manifest
import android.content.Intent
import android.net.Uri
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.RouterDeepLinkActivity
import com.lanlatix.frame.storage.sp.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import room.model.RoomInfo
import start.Device
import start.TestServer
import start.enterRoom
import start.handOver
import start.leaveRoom
import start.myRoom
import start.registerByPhone
import start.waitFor

/**
 * The voice room's jobs on the room screen, as a user runs them against the server replacement: a room
 * of an earlier account entered through its shared `/room` link, chat lines sent, a seat taken and left.
 */
@RunWith(RobolectricTestRunner::class)
class RoomJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()


    /** A first account's own room, then a second account logged in; answers that room. */
    private fun otherUsersRoom(): RoomInfo {
        device.registerByPhone("2015550123", "Female")
        val room = myRoom()
        device.handOver()
        device.registerByPhone("2015550124", "Male")
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        return room
    }

    /** Opens the room's share link as the system hands it to the router's deep-link activity. */
    private fun openShareLink(room: RoomInfo) {
        val link = Router.getDeepLink("/room") + "?room_id=${room.roomId}&inviter_sid=${room.owner}"
        device.open(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(device.activity, RouterDeepLinkActivity::class.java))
        assertTrue(device.waitFor { device.activity is RoomActivity })
    }

    @Test
    fun shareLinkOpensTheRoomWhereSeatsAndChatWork() {
        val room = otherUsersRoom()
        openShareLink(room)
        assertTrue(device.activity is RoomActivity)
        assertEquals(room.roomId, getRoomService().getJoinController().currentRoomId)
        assertTrue(device.texts().contains(room.roomName))

        // An empty line is not sent; a line goes to the room once.
        device.run("tap input_tv; tap btn_send")
        assertEquals("Please enter something", ShadowToast.getTextOfLatestToast())
        device.run("type edit_text=Hello room; tap btn_send")
        assertTrue(device.waitFor { "Hello room" in device.texts() })
        assertEquals(1, device.texts().count { it == "Hello room" })

        // A seat taken is the user's; the own seat opens the member card, whose mic button leaves it.
        val me = AppPref.instance.uid
        val seats = getRoomService().getSeatController()
        device.run("tap mic_1")
        assertTrue(device.waitFor { seats.getMicIndex(me) == MicIndex.fromIndex(1) })
        assertEquals(MicIndex.fromIndex(1), seats.getMicIndex(me))
        device.run("tap mic_1")
        assertTrue(device.texts().containsAll(listOf("User0124", "ID: $me")))
        device.run("tap mic_off_btn")
        assertTrue(device.waitFor { seats.getOnMicUids().isEmpty() })
        assertEquals("Leaving the seat succeeded", ShadowToast.getTextOfLatestToast())
        assertTrue(seats.getOnMicUids().isEmpty())
        device.leaveRoom()
    }

    @Test
    fun ownerOpensTheOwnRoomFromTheListAndLocksASeat() {
        device.registerByPhone("2015550125", "Female")
        val room = myRoom()
        device.enterRoom(room.roomName)
        assertTrue(device.texts().containsAll(listOf(room.roomName, "Welcome! Be friendly in the room: abuse, spam and ads are removed, and the accounts that post them are blocked.")))

        val seats = getRoomService().getSeatController()
        device.run("tap mic_1; tap Lock")
        assertTrue(device.waitFor { seats.getMicSeatInfo(MicIndex.fromIndex(1)).isLock() })
        assertTrue(seats.getMicSeatInfo(MicIndex.fromIndex(1)).isLock())
        device.run("tap mic_1")
        assertTrue(device.texts().containsAll(listOf("Unlock", "Invite to the seat")))
        assertTrue("Take the seat" !in device.texts())
        device.run("back")
        device.leaveRoom()
    }

    @Test
    fun roomListShowsEveryAccountsRoomAndFollowingOnlyFollowedOnes() {
        device.registerByPhone("2015550127", "Female")
        val first = myRoom()
        device.handOver()
        // The second account follows the first one among the people offered at registration.
        device.registerByPhone("2015550128", "Male")
        val own = myRoom()
        device.run("wait 500")
        assertTrue(device.texts().containsAll(listOf(first.roomName, own.roomName)))
        device.run("tap Following; wait 500")
        assertTrue(first.roomName in device.texts())
        assertTrue(own.roomName !in device.texts())
    }
}
