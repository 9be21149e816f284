package com.lanlatix.alrivio.room

import android.Manifest
import android.view.View
import app.settings.Result2
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.chat.manager.ChatMessageManager
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.alrivio.room.sdk.service.WPRoomService
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.frame.storage.sp.AppPref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.lanlatix.alrivio.room.sdk.data.RoomJoinNeedPwdError
import com.lanlatix.alrivio.room.sdk.data.RoomJoinPwdError
import room.model.JoinRoomReq
import room.model.RoomInfo
import roomdata.RoomUpdateRequest
import roomapi.RoomHttpApi
import start.Device
import start.TestServer
import start.enterRoom
import start.handOver
import start.leaveRoom
import start.myRoom
import start.registerByPhone
import start.renewLazy
import start.waitFor
import start.waitForSocket

/**
 * The room's info and settings as its owner runs them from the room screen, against the server
 * replacement, and what the next member who enters the room meets.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class RoomSettingsJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    private val api get() = App.instance.networkService.createService(RoomHttpApi::class.java)

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /** Registers [phone] and opens the own room from the list as its owner; answers the room. */
    private fun ownRoom(phone: String): RoomInfo {
        device.registerByPhone(phone, "Female")
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        return myRoom().also { device.enterRoom(it.roomName) }
    }

    /**
     * The owner minimizes the room (it stays open) and the next member registers on another
     * device: a new process, whose room service and chat are its own.
     */
    private fun nextMember(phone: String) {
        device.run("back; tap Minimize")
        device.handOver()
        ownersService = getRoomService()
        newProcess()
        device.registerByPhone(phone, "Male")
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        device.waitForSocket()
    }

    /** The minimized owner's room service, left behind by [nextMember]. */
    private var ownersService: WPRoomService? = null

    /** The owner's device is put away at the end: its room service leaves (the room is no longer its), so it can't act on later tests' apps. */
    @After
    fun ownersDeviceOff() {
        ownersService?.let { runBlocking { it.getJoinController().tryLeaveRoom(LeaveRoomReason.INITIATIVE) } }
    }

    /**
     * The room service, the room's chat and the media engine, made once a process, made anew as a new process would:
     * the owner's room service keeps the owner's engine, joined to the room's channel.
     */
    private fun newProcess() {
        renewLazy("com.lanlatix.alrivio.room.sdk.service.WPRoomServiceKtKt", "roomServiceLazy") { WPRoomService().apply { create() } }
        newChat()
        val engine = App::class.java.getDeclaredField("mediaService\$delegate").apply { isAccessible = true }.get(App.instance)
        engine.javaClass.getDeclaredField("initializer").apply { isAccessible = true }
            .set(engine, Class.forName("com.lanlatix.alrivio.AppMediaServiceClosure2").getField("INSTANCE").get(null))
        engine.javaClass.getDeclaredField("_value").apply { isAccessible = true }
            .set(engine, engine.javaClass.classLoader.loadClass("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
    }

    /** Each test's app starts with a new room service (see PerTestAppReset), and with a chat of its own here. */
    @Before
    fun newChat() = renewLazy("com.lanlatix.alrivio.room.chat.manager.ChatMessageManagerKtKt", "chatMessageManagerLazy") { ChatMessageManager() }

    @Test
    fun roomInfoShowsTheRoomAndWhoIsOnline() {
        val room = ownRoom("2015550381")
        device.run("tap room_name_tv")
        assertTrue(device.texts().containsAll(listOf("Settings", "Online users", room.roomName, "ID: ${room.roomId}")))
        device.run("tap Online users")
        assertTrue(device.waitFor { "Online: 1" in device.texts() })
        assertTrue(device.texts().containsAll(listOf("Online: 1", ProfileManager.getMyUserInfo()!!.name)))
        device.run("back")
        device.leaveRoom()
    }

    @Test
    fun theOnlineUsersSearchFindsAMemberByItsId() {
        val room = ownRoom("2015550390")
        val member = Member("2015550391")
        member.join(room.roomId)
        device.run("tap room_name_tv; tap Online users")
        assertTrue(device.waitFor { "Online: 2" in device.texts() })
        device.run("type et_search=${member.uid}; enter et_search")
        assertTrue(device.waitFor { ProfileManager.getMyUserInfo()!!.name !in device.texts() })
        assertTrue(device.texts().toString(), "User0391" in device.texts())
        device.run("type et_search=999999; enter et_search")
        assertTrue(device.waitFor { "No results found" in device.texts() })
        member.leave()
        device.run("back")
        device.leaveRoom()
    }

    @Test
    fun ownersSettingsReachTheNextMemberWhoEnters() {
        ownRoom("2015550382")
        device.run("tap room_name_tv; tap Edit; type edit_name=Party Place; tap tv_send_name")
        // The name is saved over the network; the editor closes on the answer.
        assertTrue(device.waitFor { "Taking seats" in device.texts() })
        device.run("tap Taking seats; tap Invite mode")
        assertTrue(device.waitFor { "Invite mode" in device.texts() && "Public chat" in device.texts() })
        device.run("tap Public chat; tap Nobody can chat")
        assertTrue(device.waitFor { "Seat layout" in device.texts() })
        device.run("tap Seat layout; tap 13 seats")
        // The sheet closes; the room lays out its seats anew.
        assertTrue(device.waitFor { device.activity.findViewById<View>(R.id.mic_12) != null })
        device.run("tap room_name_tv; tap Effects; tap switch_button; back")
        device.run("scroll scrollview; tap Write a notice; type input_edit=Games at nine; tap commit")
        assertTrue(device.waitFor { "Games at nine" in device.texts() })
        assertTrue(device.texts().containsAll(listOf("Party Place", "Invite mode", "13 seats", "Games at nine")))
        device.run("back")

        nextMember("2015550383")
        device.enterRoom("Party Place")
        assertTrue(device.waitFor { "Announcement: Games at nine" in device.texts() })
        assertTrue(device.texts().containsAll(listOf("Party Place", "Announcement: Games at nine")))
        // 13 seats, taken by invitation: a free seat asks the owner instead of seating the member.
        device.run("tap mic_12")
        assertTrue(getRoomService().getSeatController().getOnMicUids().isEmpty())
        device.run("back")
        assertTrue(!getRoomService().getAttrController().isRoomConfigEnabled(31))
        device.run("tap input_tv; type edit_text=Hello; tap btn_send")
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("The public chat is closed (513)", ShadowToast.getTextOfLatestToast())
        device.run("back")
        device.leaveRoom()
    }

    @Test
    fun aLockedRoomAsksForItsPasswordAndRefusesAWrongOne() {
        val room = ownRoom("2015550384")
        device.run("tap room_name_tv; tap Password; type et_password=1234; tap set_password; wait 1600")
        assertTrue(device.waitFor { getRoomService().getJoinController().channelInfo?.passwordEnabled == true })
        device.run("tap room_name_tv")
        assertTrue("Unlock" in device.texts())
        device.run("back")

        nextMember("2015550385")
        device.run("tap ${room.roomName}")
        assertTrue("Enter the room password" in device.texts())
        device.run("type pin_field=9999; tap btn_confirm")
        assertTrue("Enter the room password" in device.texts())
        assertTrue(device.activity !is RoomActivity)
        device.run("type pin_field=1234; tap btn_confirm")
        assertTrue(device.waitFor { device.activity is RoomActivity })
        assertEquals(room.roomId, getRoomService().getJoinController().currentRoomId)
        device.leaveRoom()
    }

    @Test
    fun ownerListsAndRemovesAnAdmin() {
        device.registerByPhone("2015550386", "Male")
        val admin = AppPref.instance.uid
        val adminName = ProfileManager.getMyUserInfo()!!.name
        device.handOver()
        val room = ownRoom("2015550387")
        // The admin list's Add opens the user search (/search), whose screen is outside the build:
        // the owner's choice goes out through the app's own request.
        runBlocking { api.addAdmins(RoomHttpApi.AdminsRequest(room.roomId, listOf(admin))) }
        device.run("tap room_name_tv; tap Admins")
        assertTrue(device.waitFor { adminName in device.texts() })
        assertTrue(device.texts().containsAll(listOf("Admins (1/20)", adminName)))
        device.run("tap Permissions")
        assertTrue(device.activity.javaClass.simpleName == "RoomAdminPermissionSettingActivity")
        device.run("back; tap Remove; tap OK")
        assertTrue(device.waitFor { "No admins yet" in device.texts() })
        assertTrue(device.texts().containsAll(listOf("Admins (0/20)", "No admins yet")))
        assertTrue(getRoomService().getJoinController().channelInfo!!.adminList.isNullOrEmpty())
        device.run("back")
        device.leaveRoom()
    }

    /** The rules under the jobs, as the app's own join and requests meet them. */
    @Test
    fun onlyTheOwnerSetsTheRoomAndAJoinNeedsTheRightPassword() {
        val room = ownRoom("2015550388")
        device.run("tap room_name_tv; tap Password; type et_password=4321; tap set_password; wait 1600")
        nextMember("2015550389")
        val join = getRoomService().getJoinController()
        val none = runBlocking { join.updateChannelConfig(JoinRoomReq(room.roomId, "room_list")) }
        assertTrue((none as Result2.Failure).error is RoomJoinNeedPwdError)
        val wrong = runBlocking { join.updateChannelConfig(JoinRoomReq(room.roomId, "room_list", "1111")) }
        assertTrue((wrong as Result2.Failure).error is RoomJoinPwdError)
        val rename = runBlocking { api.updateRoomInfo(RoomUpdateRequest(room.roomId, roomName = "Mine now")) }
        assertEquals(502, (rename as Result2.Failure).error.serverCode)
        val right = runBlocking { join.updateChannelConfig(JoinRoomReq(room.roomId, "room_list", "4321")) }
        assertTrue(right is Result2.Success)
        assertEquals(room.roomId, join.currentRoomId)
        runBlocking { join.tryLeaveRoom(LeaveRoomReason.INITIATIVE) }
    }
}
