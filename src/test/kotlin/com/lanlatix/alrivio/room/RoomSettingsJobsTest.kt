package com.lanlatix.alrivio.room

import android.Manifest
import app.settings.Result2
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.room.sdk.service.WPRoomService
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.frame.storage.sp.AppPref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import room.model.RoomInfo
import roomapi.RoomHttpApi
import start.Device
import start.TestServer
import start.registerByPhone
import sun.misc.Unsafe

/**
 * The room's info and settings as its owner runs them from the room screen, against the server
 * replacement, and what the next member who enters the room meets.
 */
@RunWith(RobolectricTestRunner::class)
class RoomSettingsJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    private val api get() = App.instance.networkService.createService(RoomHttpApi::class.java)

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /** Registers [phone] and opens the own room from the list as its owner; answers the room. */
    private fun ownRoom(phone: String): RoomInfo {
        device.registerByPhone(phone, "Female")
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val room = runBlocking { api.fetchMyRoomInfo() }.let { (it as Result2.Success).data.data!!.info }
        device.run("tap ${room.roomName}")
        waitFor { device.activity is RoomActivity }
        return room
    }

    /**
     * The owner minimizes the room (it stays open) and the next member registers on another
     * device: a new process, with its own room service, as the test host gives each test's app.
     */
    private fun nextMember(phone: String) {
        device.run("back; tap Minimize")
        AccountManager.logout(false)
        device.activity.finish()
        val lazyService = Class.forName("com.lanlatix.alrivio.room.sdk.service.WPRoomServiceKtKt").getDeclaredField("roomServiceLazy")
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        unsafe.putObject(unsafe.staticFieldBase(lazyService), unsafe.staticFieldOffset(lazyService), lazy { WPRoomService().apply { create() } })
        device.registerByPhone(phone, "Male")
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    /** The room's socket answers and pushes arrive while the user looks at the screen: waits up to 3 s for them. */
    private fun waitFor(done: () -> Boolean) {
        repeat(30) { if (done()) return; device.step("wait 100") }
    }

    /** Leaves the room as a user does: the back key, then Exit in the close prompt. */
    private fun leave() {
        device.run("back; tap Exit")
        waitFor { getRoomService().getJoinController().currentRoomId.let { it == null || it == 0L } }
    }

    @Test
    fun roomInfoShowsTheRoomAndWhoIsOnline() {
        val room = ownRoom("2015550381")
        device.run("tap room_name_tv")
        assertTrue(device.texts().containsAll(listOf("Settings", "Online users", room.roomName, "ID: ${room.roomId}")))
        device.run("tap Online users")
        waitFor { "Online: 1" in device.texts() }
        assertTrue(device.texts().containsAll(listOf("Online: 1", "User0381")))
        device.run("back")
        leave()
    }

    @Test
    fun ownersSettingsReachTheNextMemberWhoEnters() {
        ownRoom("2015550382")
        device.run("tap room_name_tv; tap Edit; type edit_name=Party Place; tap tv_send_name")
        device.run("tap Taking seats; tap Invite mode")
        device.run("tap Public chat; tap Nobody can chat")
        device.run("tap Seat layout; tap 13 seats")
        device.run("tap room_name_tv; tap Effects; tap switch_button; back")
        //TMP device.run("scroll scrollview; tap Write a notice; type input_edit=Games at nine; tap commit")
        assertTrue(device.texts().containsAll(listOf("Party Place", "Invite mode", "13 seats")))
        device.run("back")

        nextMember("2015550383")
        device.run("tap Party Place")
        waitFor { device.activity is RoomActivity }
        waitFor { "Announcement: Games at nine" in device.texts() }
        assertTrue(device.texts().containsAll(listOf("Party Place", "Announcement: Games at nine")))
        device.run("tap mic_12")
        assertTrue("Take the seat" !in device.texts())
        assertTrue(!getRoomService().getAttrController().isRoomConfigEnabled(31))
        device.run("tap input_tv; type edit_text=Hello; tap btn_send")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The room owner has closed the chat", ShadowToast.getTextOfLatestToast())
        leave()
    }
}
