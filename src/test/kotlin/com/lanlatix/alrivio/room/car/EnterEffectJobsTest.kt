package com.lanlatix.alrivio.room.car

import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.room.RoomActivity
import com.lanlatix.alrivio.room.ludo.LudoRoomFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.EnterEffectApi
import start.Device
import start.TestServer
import start.ownRoom
import start.waitFor

/**
 * A room's enter effects against the server replacement: a member riding a car enters the room and
 * the room's car comp shows the entry (the Ludo room's, the comp this build joins).
 */
@RunWith(RobolectricTestRunner::class)
class EnterEffectJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun aMemberWithACarEntersAndTheRoomShowsTheEntry() {
        val room = device.ownRoom("2015551650")
        Member.ofApp().call("room/setMicMode", """{"roomId":${room.roomId},"micMode":7}""")
        assertTrue(device.waitFor { (device.activity as RoomActivity).supportFragmentManager.fragments.any { it is LudoRoomFragment } })
        val rider = Member("2015551651")
        val walker = Member("2015551652")
        EnterEffectApi.equipCar(TestServer.current!!, rider.uid, 1)
        walker.join(room.roomId)
        rider.join(room.roomId)
        assertTrue(device.waitFor { device.texts().any { it == "User1651 entered the room" } })
        assertTrue(device.texts().any { it == "User1651 entered the room" })
        assertTrue(device.texts().none { it == "User1652 entered the room" })
    }
}
