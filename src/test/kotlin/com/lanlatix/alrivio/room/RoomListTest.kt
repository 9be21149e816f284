package com.lanlatix.alrivio.room

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.settings.Result2
import app.socket.Response
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.room.roomlist.EmptyStateBinder
import com.lanlatix.alrivio.room.roomlist.EmptyStateItem
import com.lanlatix.alrivio.room.roomlist.RoomCardBinder
import com.lanlatix.alrivio.room.roomlist.RoomListErrorEmptyType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import room.model.RoomInfo
import roomapi.RoomHttpApi
import roomdata.RoomCardItem
import roomdata.RoomListResult
import start.Device
import start.TestServer
import start.registerByPhone

/**
 * The room lists' data and rows: rooms the server made for two users (the second following the
 * first), listed as popular, followed and by country through the app's room API, and shown as the
 * lists' cards. The home tab that hosts the lists is not in the build yet.
 */
@RunWith(RobolectricTestRunner::class)
class RoomListTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    private val api get() = App.instance.networkService.createService(RoomHttpApi::class.java)

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    private fun myRoom(): RoomInfo = runBlocking { api.fetchMyRoomInfo() }.let { (it as Result2.Success).data.data!!.info }

    private fun list(type: Int, countryCode: String = ""): Result2<Response<RoomListResult>> =
        runBlocking { api.fetchRoomList(type, 0, 20, countryCode, withRoomInfo = true) }

    private fun rooms(type: Int, countryCode: String = ""): List<RoomInfo> =
        (list(type, countryCode) as Result2.Success).data.data!!.roomInfos

    @Test
    fun popularFollowedAndCountryListsShowTheServersRooms() {
        val first = device.registerByPhone("2015550123", "Female")
        val firstRoom = myRoom()
        AccountManager.logout(false)
        device.activity.finish()
        val second = device.registerByPhone("2015550124", "Male")
        val secondRoom = myRoom()
        assertEquals(first, firstRoom.owner)
        assertEquals(second, secondRoom.owner)

        assertEquals(setOf(firstRoom.roomId, secondRoom.roomId), rooms(0).map { it.roomId }.toSet())
        // The second user follows the first from the recommended users, so only the first's room is followed.
        assertEquals(listOf(firstRoom.roomId), rooms(1).map { it.roomId })
        val country = (list(0) as Result2.Success).data.data!!.countryCodes!!.single()
        assertEquals(2, rooms(0, country).size)
        assertTrue(rooms(0, "ZZ").isEmpty())
        // A list type the server does not have is refused.
        assertTrue(list(7) is Result2.Failure)

        val clicked = mutableListOf<RoomInfo>()
        val binder = RoomCardBinder(object : RoomCardBinder.RoomClickListener {
            override fun onRoomClick(position: Int, roomInfo: RoomInfo) {
                clicked.add(roomInfo)
            }
        })
        val inflater = LayoutInflater.from(device.activity)
        val card = binder.onCreateViewHolder(inflater, FrameLayout(device.activity))
        binder.onBindViewHolder(card, RoomCardItem(rooms(1).single()))
        assertEquals(firstRoom.roomName, card.binding.tvRoomName.text.toString())
        assertEquals(View.GONE, card.binding.ivLock.visibility)
        card.binding.root.performClick()
        assertEquals(firstRoom.roomId, clicked.single().roomId)

        val empty = EmptyStateBinder().let { b ->
            b.onCreateViewHolder(inflater, FrameLayout(device.activity)).also {
                b.onBindViewHolder(it, EmptyStateItem(RoomListErrorEmptyType.NetError))
            }
        }
        assertEquals(device.activity.getString(R.string.common_net_error), empty.binding.tvEmpty.text.toString())
    }
}
