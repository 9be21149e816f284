/*
 * Uses the app's room HTTP API and socket service directly, with no screens. The owner joins its
 * own room, sets a password and logs out. A guest then meets both password errors, joins with the
 * right password, and takes and leaves a seat. Seat changes arrive as MIC_PUSH notifications,
 * which micPush appends to seatPushes. awaitSeats polls that list while running the main looper.
 * micPush is registered only after the failed joins and unregistered at the end.
 */
package com.lanlatix.alrivio.room

import android.os.Looper
import app.zalvovo.dto.GetMicSeatsReq
import app.settings.Result2
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.room.data.MicOperate
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.sdk.data.RoomJoinNeedPwdError
import com.lanlatix.alrivio.room.sdk.data.RoomJoinPwdError
import com.lanlatix.frame.network.ProtocolNotify
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import roomapi.RoomHttpApi
import roomapi.RoomSocketService
import roomdata.RoomUpdateRequest
import roomerror.ErrorConverter
import roomproto.LeaveRoomRequest
import roomproto.MicSeatUpdate
import roomproto.RoomMemberConverter
import roomproto.SeatOperateReq
import roomproto.SocketJoinRequest
import start.Device
import start.TestServer
import start.registerByPhone

/**
 * Joining a room, a seat taken and left, and the room password, through the room's own requests
 * against the server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class RoomServiceTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    /**
     * Looked up through the app's network service on every access.
     */
    private val http get() = App.instance.networkService.createService(RoomHttpApi::class.java)
    /**
     * The !! fails at once if the socket service is not registered.
     */
    private val socket get() = App.instance.networkService.getService(RoomSocketService::class.java)!!

    /** Every MIC_PUSH this device receives, in order. */
    private val seatPushes = mutableListOf<MicSeatUpdate>()
    /**
     * Accepts every MIC_PUSH, so seatPushes keeps all of them and awaitSeats does the filtering.
     */
    private val micPush = object : ProtocolNotify<MicSeatUpdate> {
        override val uri: String = "MIC_PUSH"
        override fun shouldHandle(data: MicSeatUpdate): Boolean = true
        override fun handle(data: MicSeatUpdate) {
            // Guarded by the list's own lock, which awaitSeats also takes when reading.
            synchronized(seatPushes) { seatPushes.add(data) }
        }
    }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    private fun logOut() {
        AccountManager.logout(false)
        // Finishing the screen lets the next registration start from a fresh activity.
        device.activity.finish()
    }

    private fun <T> ok(result: Result2<T>): T {
        // The message is the result itself, so a failure shows its error.
        assertTrue("$result", result is Result2.Success)
        return (result as Result2.Success).data
    }

    /**
     * The cast makes a join that unexpectedly succeeds fail the test. ErrorConverter turns the raw
     * error into the typed join errors checked below.
     */
    private fun joinError(roomId: Long, password: String?) =
        ErrorConverter.convert((runBlocking { socket.joinRoom(SocketJoinRequest(roomId, password = password)) } as Result2.Failure).error)

    /** Waits for a seat push that [test] accepts. */
    private fun awaitSeats(test: (MicSeatUpdate) -> Boolean): MicSeatUpdate {
        // 100 rounds of 50 ms give up after about five seconds.
        repeat(100) {
            // Idling the main looper delivers notifies that were posted to it.
            shadowOf(Looper.getMainLooper()).idle()
            // Returns the newest matching push. The return leaves awaitSeats itself, since
            // repeat's lambda is inline.
            synchronized(seatPushes) { seatPushes.lastOrNull { test(it) } }?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no such MIC_PUSH in $seatPushes")
    }

    @Test
    fun joinTakeAndLeaveASeatAndTheRoomPasswordIsChecked() {
        val owner = device.registerByPhone("2015550131", "Female")
        val roomId = ok(runBlocking { http.fetchMyRoomInfo() }).data!!.info.roomId
        // The owner joins its own room before setting the password "4321" on it.
        ok(runBlocking { socket.joinRoom(SocketJoinRequest(roomId)) })
        ok(runBlocking { http.updateRoomInfo(RoomUpdateRequest(roomId, password = "4321")) })
        logOut()

        val guest = device.registerByPhone("2015550132", "Male")
        assertTrue(guest != owner)
        assertTrue(joinError(roomId, null) is RoomJoinNeedPwdError)
        assertTrue(joinError(roomId, "1234") is RoomJoinPwdError)
        // Registered only now, so no pushes from the failed joins are kept.
        App.instance.networkService.registerNotify(micPush)
        val joined = ok(runBlocking { socket.joinRoom(SocketJoinRequest(roomId, password = "4321")) }).data!!
        assertEquals(roomId, joined.roomDetail.roomId)

        // ASSIGN_BY_REMOTE leaves the choice of seat to the server, so the test reads the seat
        // from the push.
        val take = SeatOperateReq(roomId, MicOperate.MIC_ON.op.toInt(), MicIndex.ASSIGN_BY_REMOTE.index, guest)
        ok(runBlocking { socket.seatOperate(take) })
        val taken = awaitSeats { push -> push.micSeatsInfo.micInfo.values.any { it.micUid == guest } }
        assertEquals(roomId, taken.roomId)
        // single() fails if the guest shows up on no seat or on two.
        val seat = taken.micSeatsInfo.micInfo.entries.single { it.value.micUid == guest }.key
        assertTrue(seat != MicIndex.OWNER.index)
        assertEquals(guest, RoomMemberConverter.toRoomMember(taken.users!!.getValue(guest))!!.uid)
        // A pulled seat list must agree with the pushed one.
        val seats = ok(runBlocking { socket.getMicSeatsInfo(GetMicSeatsReq(roomId)) }).data!!
        assertEquals(guest, seats.micSeatsInfo.micInfo.getValue(seat).micUid)

        ok(runBlocking { socket.seatOperate(SeatOperateReq(roomId, MicOperate.MIC_OFF.op.toInt(), seat, guest)) })
        // The micVersion check skips older pushes from before the take, which also lack the guest.
        // Only a newer push counts as the seat being left.
        awaitSeats { push -> push.micSeatsInfo.micInfo.values.none { it.micUid == guest } && push.micSeatsInfo.micVersion > taken.micSeatsInfo.micVersion }
        ok(runBlocking { socket.leaveRoom(LeaveRoomRequest(roomId)) })
        App.instance.networkService.unregisterNotify(micPush)
    }
}
