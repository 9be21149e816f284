package com.lanlatix.alrivio.room

import android.Manifest
import app.notify.MicSeatInviteNotify
import app.settings.Result2
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.room.data.MicOperate
import com.lanlatix.alrivio.room.data.SeatInviteNotifyType
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.frame.network.ISocket
import com.lanlatix.frame.network.NetworkConfig
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.frame.storage.sp.AppPref
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import room.model.RoomInfo
import roomapi.RoomSocketService
import roomproto.SeatOperateReq
import roomproto.SocketJoinRequest
import start.Device
import start.TestServer
import start.enterRoom
import start.handOver
import start.leaveRoom
import start.myRoom
import start.registerByPhone
import start.waitFor
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The seat jobs of the voice room from the room screen: a seat taken, muted and left, a seat locked, a user
 * invited to a seat. The app runs one account at a time, so the second user of a room is that user's
 * phone: the app's own socket client ([NetworkService] with the room's socket requests) under that
 * user's token, as another device holds it.
 */
@RunWith(RobolectricTestRunner::class)
class SeatJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    private val seats get() = getRoomService().getSeatController()

    private val phones = mutableListOf<Phone>()

    /** Another user's phone in a room: the app's socket client under [token], and the seat invites it got. */
    private inner class Phone(token: String, val uid: Long) {
        private val net = NetworkService(object : NetworkConfig by (App.instance.networkService as NetworkService).config {
            override val token = token
        })
        val invites = CopyOnWriteArrayList<MicSeatInviteNotify>()
        private val socket by lazy { net.getService(RoomSocketService::class.java)!! }

        init {
            net.registerNotify(object : ProtocolNotify<MicSeatInviteNotify> {
                override val uri = "USER_MIC_INVITED_NOTIFY"
                override fun shouldHandle(data: MicSeatInviteNotify) = true
                override fun handle(data: MicSeatInviteNotify) {
                    invites += data
                }
            })
            net.connect()
            assertTrue(device.waitFor { net.connectState == ISocket.ConnectState.CONNECTED })
            phones += this
        }

        fun join(room: RoomInfo) = assertTrue(runBlocking { socket.joinRoom(SocketJoinRequest(room.roomId)) } is Result2.Success)

        /** A seat operation as this user's app sends it; answers the server's code (200 when done). */
        fun seat(room: RoomInfo, op: MicOperate, index: MicIndex, uid: Long = this.uid): Int =
            when (val res = runBlocking { socket.seatOperate(SeatOperateReq(room.roomId, op.op.toInt(), index.index, uid)) }) {
                is Result2.Success -> res.data.code
                is Result2.Failure -> res.error.serverCode
            }

        fun close() = net.close(ISocket.CloseCode.NORMAL)
    }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @After
    fun phonesOff() = phones.forEach { it.close() }

    /** Registers [number] and answers its own room, its uid and its token. */
    private fun register(number: String): Triple<RoomInfo, Long, String> {
        val uid = device.registerByPhone(number, "Female")
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val room = myRoom()
        return Triple(room, uid, AppPref.instance.token)
    }

    /** Opens [room] from the room list once the home screen has settled and the app's socket is up. */
    private fun openRoom(room: RoomInfo) {
        device.step("wait 1000")
        device.enterRoom(room.roomName) { device.activity is RoomActivity && getRoomService().getJoinController().currentRoomId == room.roomId }
    }

    @Test
    fun ownerTakesASeatMutesAndUnmutesAndLeavesIt() {
        val (room, me) = register("2015550211")
        openRoom(room)

        device.run("tap mic_1; tap Take the seat")
        assertTrue(device.waitFor { seats.getMicIndex(me) == MicIndex.MIC_1 })
        assertEquals(MicIndex.MIC_1, seats.getMicIndex(me))
        assertTrue("User0211" in device.texts())

        // The owner's seat menu mutes a seat and unmutes it again.
        device.run("tap mic_2; tap Mute")
        assertTrue(device.waitFor { seats.getMicSeatInfo(MicIndex.MIC_2).isMute() })
        assertTrue(seats.getMicSeatInfo(MicIndex.MIC_2).isMute())
        device.run("tap mic_2")
        assertTrue("Unmute" in device.texts())
        device.run("tap Unmute")
        assertTrue(device.waitFor { !seats.getMicSeatInfo(MicIndex.MIC_2).isMute() })
        assertFalse(seats.getMicSeatInfo(MicIndex.MIC_2).isMute())

        // The own seat opens the own card, whose mic button leaves the seat (no PK runs: nothing to confirm).
        device.run("tap mic_1")
        assertTrue(device.texts().containsAll(listOf("User0211", "ID: $me", "Off mic")))
        device.run("tap Off mic")
        assertTrue(device.waitFor { !seats.isOnMic(me) })
        assertEquals("Leaving the seat succeeded", ShadowToast.getTextOfLatestToast())
        device.leaveRoom()
    }

    @Test
    fun ownerMutesAMemberAndTakesThemOffTheSeatFromTheMemberCard() {
        val (_, guest, guestToken) = register("2015550212")
        device.handOver()
        val (room, _) = register("2015550213")
        val phone = Phone(guestToken, guest).apply { join(room) }
        assertEquals(200, phone.seat(room, MicOperate.MIC_ON, MicIndex.MIC_2))
        openRoom(room)
        assertTrue(device.waitFor { seats.getMicIndex(guest) == MicIndex.MIC_2 })

        device.run("tap mic_2")
        assertTrue(device.texts().containsAll(listOf("User0212", "Mute", "Off mic")))
        device.run("tap Mute")
        assertTrue(device.waitFor { seats.isMicMute(guest) })
        assertTrue(seats.isMicMute(guest))
        // A seat the owner muted stays muted for its user; the owner unmutes it.
        assertEquals(RoomApiCodes.NO_PERMISSION, phone.seat(room, MicOperate.MIC_UN_MUTE, MicIndex.MIC_2))
        assertTrue(device.waitFor { "Unmute" in device.texts() })
        device.run("tap Unmute")
        assertTrue(device.waitFor { !seats.isMicMute(guest) })
        assertFalse(seats.isMicMute(guest))
        // The card's "Off mic" takes the member off the seat (no PK runs: nothing to confirm).
        device.run("tap Off mic")
        assertTrue(device.waitFor { !seats.isOnMic(guest) })
        assertFalse(seats.isOnMic(guest))
        device.run("back")
        device.leaveRoom()
    }

    @Test
    fun aSeatTheOwnerLockedCannotBeTaken() {
        val (_, guest, guestToken) = register("2015550214")
        device.handOver()
        val (room, _) = register("2015550215")
        openRoom(room)
        val phone = Phone(guestToken, guest).apply { join(room) }

        device.run("tap mic_3; tap Lock")
        assertTrue(device.waitFor { seats.getMicSeatInfo(MicIndex.MIC_3).isLock() })
        // The member's app is refused the locked seat, and a member may not unlock it.
        assertEquals(RoomApiCodes.ROOM_MIC_UNABLE, phone.seat(room, MicOperate.MIC_ON, MicIndex.MIC_3))
        assertEquals(RoomApiCodes.NO_PERMISSION, phone.seat(room, MicOperate.MIC_UN_LOCK, MicIndex.MIC_3))
        assertEquals(200, phone.seat(room, MicOperate.MIC_ON, MicIndex.MIC_4))
        assertTrue(device.waitFor { seats.getMicIndex(guest) == MicIndex.MIC_4 })
        assertTrue(seats.getMicSeatInfo(MicIndex.MIC_3).isSeatEmpty())
        device.leaveRoom()
    }

    @Test
    fun aMemberTapsALockedSeatAndNothingIsTaken() {
        val (room, owner, ownerToken) = register("2015550216")
        device.handOver()
        val (_, me) = register("2015550217")
        val phone = Phone(ownerToken, owner).apply { join(room) }
        assertEquals(200, phone.seat(room, MicOperate.MIC_LOCK, MicIndex.MIC_3))
        openRoom(room)
        assertTrue(device.waitFor { seats.getMicSeatInfo(MicIndex.MIC_3).isLock() })

        device.run("tap mic_3")
        assertTrue(device.activity is RoomActivity)
        assertFalse(seats.isOnMic(me))
        device.run("tap mic_4")
        assertTrue(device.waitFor { seats.getMicIndex(me) == MicIndex.MIC_4 })
        assertEquals(MicIndex.MIC_4, seats.getMicIndex(me))
        device.leaveRoom()
    }

    @Test
    fun ownerInvitesAMemberFromTheRoomMembers() {
        val (_, guest, guestToken) = register("2015550218")
        device.handOver()
        val (room, _) = register("2015550219")
        val phone = Phone(guestToken, guest).apply { join(room) }
        openRoom(room)

        device.run("tap mic_2; tap Invite to the seat")
        assertTrue(device.waitFor { "User0218" in device.texts() })
        device.run("pick User0218")
        assertTrue(device.waitFor { phone.invites.isNotEmpty() })
        assertEquals(MicIndex.MIC_2.index, phone.invites.single().micIndex)
        assertEquals(200, phone.seat(room, MicOperate.MIC_ACCEPT_INVITE, MicIndex.MIC_2))
        assertTrue(device.waitFor { seats.getMicIndex(guest) == MicIndex.MIC_2 })
        assertEquals(MicIndex.MIC_2, seats.getMicIndex(guest))
        // The seat menu stays open under the invite list; closed, the room shows the guest on seat 2.
        device.run("back")
        assertTrue(device.waitFor { "User0218" in device.texts() })
        assertTrue("User0218" in device.texts())
        device.leaveRoom()
    }

    @Test
    fun anInvitedMemberAcceptsOrRefusesTheSeat() {
        val (room, owner, ownerToken) = register("2015550220")
        device.handOver()
        val (_, me) = register("2015550221")
        val phone = Phone(ownerToken, owner).apply { join(room) }
        openRoom(room)

        assertEquals(200, phone.seat(room, MicOperate.MIC_INVITE, MicIndex.MIC_5, me))
        assertTrue(device.waitFor { "Accept" in device.texts() })
        assertTrue(device.texts().containsAll(listOf("The host invites you to take a seat", "Accept", "Reject")))
        device.run("tap Reject")
        // The refusal reaches the owner, who invited.
        assertTrue(device.waitFor { phone.invites.any { it.notifyType == SeatInviteNotifyType.REJECT_INVITE.type } })
        assertTrue(phone.invites.any { it.notifyType == SeatInviteNotifyType.REJECT_INVITE.type && it.invitedUid == me })
        assertFalse(seats.isOnMic(me))

        assertEquals(200, phone.seat(room, MicOperate.MIC_INVITE, MicIndex.MIC_5, me))
        assertTrue(device.waitFor { "Accept" in device.texts() })
        device.run("tap Accept")
        assertTrue(device.waitFor { seats.getMicIndex(me) == MicIndex.MIC_5 })
        assertEquals(MicIndex.MIC_5, seats.getMicIndex(me))
        device.leaveRoom()
    }

    /** The server's refusal codes these rules answer with. */
    private object RoomApiCodes {
        const val NO_PERMISSION = 502
        const val ROOM_MIC_UNABLE = 514
    }
}
