/*
 * Drives a simulated phone through registration, the room screen and leaving against the test
 * server, then checks which screen is showing and what the room service still holds. Each test
 * starts logged out. nextUser swaps accounts on the same device. floatViews reads the
 * minimized-room windows from Robolectric's window manager shadow. The joined room is read from
 * getJoinController().currentRoomId, which stays set while the room is minimized.
 */
package com.lanlatix.alrivio.room

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.room.liveover.LiveOverActivity
import com.lanlatix.alrivio.room.minimize.view.MinimizedRoomFloatView
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.RouterDeepLinkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import start.Device
import start.TestServer
import start.enterRoom
import start.handOver
import start.leaveRoom
import start.myRoom
import start.ownRoom
import start.registerByPhone
import start.waitFor
import start.waitForSocket

/**
 * Leaving the voice room as a user does against the server replacement: minimized to its float window and
 * back, closed by its owner (a member who comes later sees live over), and shared from the room screen.
 */
@RunWith(RobolectricTestRunner::class)
class RoomLeaveJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /** Logs the account out and registers [number] in its place, as a second user of the device. */
    private fun nextUser(number: String) {
        device.handOver()
        device.registerByPhone(number, "Male")
        // Waits for the new account's socket before the test goes on to the room steps.
        device.waitForSocket()
    }

    /** The windows the app added over its screens. */
    private fun floatViews() = Shadow.extract<ShadowWindowManagerImpl>(App.instance.getSystemService(Context.WINDOW_SERVICE)).views
        .filterIsInstance<MinimizedRoomFloatView>().filter { it.isShown }

    @Test
    fun minimizedRoomFloatsOverTheHomeAndItsTapReturnsWithoutANewJoin() {
        val room = device.ownRoom("2015550402")
        // An unchanged enter time after the float tap shows the return reused the existing join
        // rather than joining again.
        val entered = getRoomService().getEnterTime()
        // With the overlay permission granted, Minimize goes straight to the float window instead
        // of the permission dialog the next test meets.
        ShadowSettings.setCanDrawOverlays(true)
        device.run("back; tap Minimize")
        assertTrue(device.activity !is RoomActivity)
        assertEquals(room.roomId, getRoomService().getJoinController().currentRoomId)
        // single() fails if no float, or more than one, is shown.
        val float = floatViews().single()

        float.performClick()
        // The short wait lets the click's start of the room screen run.
        device.step("wait 100")
        assertTrue(device.activity is RoomActivity)
        assertEquals(entered, getRoomService().getEnterTime())
        assertTrue(floatViews().isEmpty())
        device.leaveRoom()
    }

    @Test
    fun withoutTheOverlayPermissionMinimizeAsksForItAndCancelKeepsTheRoomInTheScreen() {
        device.ownRoom("2015550403")
        // Without the permission, Minimize first shows the dialog asking for it.
        ShadowSettings.setCanDrawOverlays(false)
        device.run("back; tap Minimize")
        assertTrue(device.texts().containsAll(listOf("Keep the room in a small window", "OK", "Cancel")))
        device.run("tap Cancel")
        assertEquals("Allow display over other apps to keep the room in a small window", ShadowToast.getTextOfLatestToast())
        assertTrue(device.activity !is RoomActivity)
        // Even after Cancel a float is shown, and tapping it returns to the room.
        floatViews().single().performClick()
        device.step("wait 100")
        assertTrue(device.activity is RoomActivity)
        device.leaveRoom()
    }

    @Test
    fun ownerExitClosesTheRoomAndAMemberWhoEntersSeesLiveOver() {
        val room = device.ownRoom("2015550404")
        // The owner leaving closes the room, so a later entry finds it over.
        device.leaveRoom()
        assertTrue(device.activity !is RoomActivity)
        nextUser("2015550405")
        // The wait condition is the live-over screen, since the room screen never opens here.
        device.enterRoom(room.roomName) { device.activity is LiveOverActivity }
        assertTrue(device.activity is LiveOverActivity)
        // Only the part of the room name before "'s room" is expected, so a name "User0404's room"
        // is matched as "User0404".
        assertTrue(device.texts().containsAll(listOf("This room has closed", room.roomName.substringBefore("'s room"))))
        // An id of zero or below counts the same as null: no room joined.
        assertEquals(null, getRoomService().getJoinController().currentRoomId?.takeIf { it > 0 })
    }

    @Test
    fun aMembersExitOnlyLeavesAndTheRoomOpensAgain() {
        // This account's room is only read, never entered, so leaving it is left to the member.
        device.registerByPhone("2015550407", "Female")
        val room = myRoom()
        nextUser("2015550408")
        device.enterRoom(room.roomName)
        device.leaveRoom()
        device.enterRoom(room.roomName)
        assertEquals(room.roomId, getRoomService().getJoinController().currentRoomId)
        device.leaveRoom()
    }

    @Test
    fun theShareLinkOfAClosedRoomOpensLiveOverBeforeAnyJoin() {
        val room = device.ownRoom("2015550409")
        device.leaveRoom()
        nextUser("2015550410")
        val link = Router.getDeepLink("/room") + "?room_id=${room.roomId}&inviter_sid=${room.owner}"
        device.open(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(device.activity, RouterDeepLinkActivity::class.java))
        assertTrue(device.waitFor { device.activity is LiveOverActivity })
        assertTrue(device.activity is LiveOverActivity)
        // No join happened: the app went to live over from the link alone.
        assertEquals(null, getRoomService().getJoinController().currentRoomId?.takeIf { it > 0 })
    }
}
