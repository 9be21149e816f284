package com.lanlatix.alrivio.medal

import com.google.gson.JsonObject
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device
import start.TestServer
import start.registerByPhone

/**
 * The rules under the medals on the server replacement: a medal is earned when its count (coins' worth of
 * gifts sent or received) reaches its exp, each earned medal is told once, and only earned medals are worn.
 */
@RunWith(RobolectricTestRunner::class)
class MedalRulesTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun aMedalIsEarnedAtItsExpToldOnceAndOnlyEarnedMedalsAreWorn() {
        val uid = device.registerByPhone("2015551920", "Male")
        val roomId = Member.ofApp().myRoomId()
        val giver = Member("2015551921")
        giver.join(roomId)
        TestServer.current!!.setCoins(giver.uid, 2000)
        fun status(m: Member) = m.call("medal/all", "{}").getAsJsonArray("data")
            .associate { it.asJsonObject["medalId"].asLong to it.asJsonObject["status"].asInt }
        fun send(giftId: Int) = giver.call("gift/send", """{"roomId":$roomId,"giftId":$giftId,"giftCount":1,"receivers":[$uid]}""")
        fun told(m: Member) = m.call("medal/history", "{}").getAsJsonArray("items").map { it.asJsonObject["json"].asString }

        // 99 coins' worth stays under the 100 of Generous I (101) and Beloved I (201); 109 reaches both.
        send(3003)
        assertEquals(0, status(giver)[101L])
        val refused: JsonObject = giver.call("medal/updateEquipped", """{"medalIds":[101]}""")
        assertEquals(400, refused["code"].asInt)
        send(3002)
        assertEquals(listOf(1, 0), listOf(status(giver)[101L], status(giver)[102L]))
        assertEquals(1, status(Member.ofApp())[201L])
        assertEquals(0, status(Member.ofApp())[101L])
        // The gift that earned it already told the giver (URI_USER_MEDAL_NOTIFY); the history tells nothing twice.
        assertEquals(emptyList<String>(), told(giver))

        giver.call("medal/updateEquipped", """{"medalIds":[101]}""")
        assertEquals(2, status(giver)[101L])
        assertEquals(listOf(101L), giver.call("medal/equipped", "{}").getAsJsonArray("data").map { it.asJsonObject["medalId"].asLong })
        giver.leave()
    }
}
