package com.lanlatix.alrivio.ludo

import android.Manifest
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.data.LudoGameStatus
import com.lanlatix.alrivio.room.RoomActivity
import com.lanlatix.alrivio.room.chatroom.ChatRoomFragment
import com.lanlatix.alrivio.room.ludo.LudoRoomFragment
import com.lanlatix.alrivio.room.ludo.micseat.LudoMicSeatFragment
import com.lanlatix.alrivio.room.ludo.setting.GameRoomDetailInfoFragment
import com.lanlatix.frame.storage.sp.AppPref
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import room.model.RoomInfo
import start.Device
import start.TestServer
import start.enterRoom
import start.handOver
import start.myRoom
import start.registerByPhone
import start.waitFor

/**
 * The Ludo room type as a member meets it against the server replacement: a room its owner switched
 * to the Ludo room is entered as the Ludo room with its seats, a member inside follows the owner's
 * switches between the chat and the Ludo room (with the owner's game), and the Ludo room's settings sheet.
 */
@RunWith(RobolectricTestRunner::class)
class LudoJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /** A first account's room; answers the room and the owner's token, with the second account logged in. */
    private fun anotherUsersRoom(owner: String, member: String): Pair<RoomInfo, String> {
        device.registerByPhone(owner, "Female")
        val room = myRoom()
        val ownerToken = AppPref.instance.token
        device.handOver()
        device.registerByPhone(member, "Male")
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        return room to ownerToken
    }

    /** The owner (with [token]) sets the room's mode from another device, as RoomSeatViewModel.changeRoomMicMode asks. */
    private fun ownerSetsMode(token: String, roomId: Long, micMode: Int) {
        val body = """{"roomId":$roomId,"micMode":$micMode}""".toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(TestServer.current!!.httpUrl() + "room/setMicMode").header("token", token).post(body).build()
        OkHttpClient().newCall(request).execute().use { assertTrue(it.body!!.string().contains("\"code\":200")) }
    }

    private fun roomScreen() = (device.activity as RoomActivity).supportFragmentManager.fragments

    @Test
    fun aRoomSwitchedToLudoIsEnteredAsTheLudoRoomWithItsSeats() {
        val (room, ownerToken) = anotherUsersRoom("2015551050", "2015551051")
        ownerSetsMode(ownerToken, room.roomId, 7)
        device.enterRoom(room.roomName)
        assertTrue(device.waitFor { roomScreen().any { it is LudoRoomFragment } })
        assertTrue(roomScreen().any { it is LudoRoomFragment })
        val ludoRoom = roomScreen().first { it is LudoRoomFragment }
        assertTrue(ludoRoom.childFragmentManager.fragments.any { it is LudoMicSeatFragment })
    }

    @Test
    fun aMemberFollowsTheOwnersSwitchesBetweenTheChatAndTheLudoRoom() {
        val (room, ownerToken) = anotherUsersRoom("2015551052", "2015551053")
        device.enterRoom(room.roomName)
        assertTrue(device.waitFor { roomScreen().any { it is ChatRoomFragment } })
        ownerSetsMode(ownerToken, room.roomId, 7)
        assertTrue(device.waitFor { roomScreen().any { it is LudoRoomFragment } })
        assertTrue(roomScreen().any { it is LudoRoomFragment })
        val game = LudoManager.getGameInfo()!!
        assertEquals(LudoGameStatus.Creating, game.gameStatus)
        assertEquals(room.owner, game.gameCreator)
        ownerSetsMode(ownerToken, room.roomId, 0)
        assertTrue(device.waitFor { roomScreen().any { it is ChatRoomFragment } })
        assertTrue(roomScreen().any { it is ChatRoomFragment })
        assertEquals(null, LudoManager.getGameInfo())
    }

    @Test
    fun theLudoRoomsSettingsSheetOpensFromItsOnlineBar() {
        val (room, ownerToken) = anotherUsersRoom("2015551054", "2015551055")
        ownerSetsMode(ownerToken, room.roomId, 7)
        device.enterRoom(room.roomName)
        assertTrue(device.waitFor { roomScreen().any { it is LudoRoomFragment } })
        device.run("tap online_member_cl")
        val ludoRoom = roomScreen().first { it is LudoRoomFragment }
        assertTrue(device.waitFor { ludoRoom.childFragmentManager.fragments.any { it is GameRoomDetailInfoFragment } })
        assertTrue(ludoRoom.childFragmentManager.fragments.any { it is GameRoomDetailInfoFragment })
    }
}
