package com.lanlatix.alrivio.rank

import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device
import start.TestServer
import start.registerByPhone
import start.waitFor

/**
 * The leaderboards, opened from the room list as a user does, against the server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class RankJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun theGiftersBoardShowsTheDaysGiftersAndReloadsForThePickedDay() {
        val uid = device.registerByPhone("2015551901", "Female")
        val roomId = Member.ofApp().myRoomId()
        val givers = listOf(Member("2015551902"), Member("2015551903"))
        val names = givers.map { it.call("user/getUserInfo?uid=${it.uid}", "{}").get("name").asString }
        givers.forEach { it.join(roomId); TestServer.current!!.setCoins(it.uid, 1000) }
        givers[0].call("gift/send", """{"roomId":$roomId,"giftId":3003,"giftCount":1,"receivers":[$uid]}""")
        givers[1].call("gift/send", """{"roomId":$roomId,"giftId":3002,"giftCount":2,"receivers":[$uid]}""")

        device.run("tap tv_rank")
        device.waitFor { device.activity is RankActivity }
        device.run("tap Top gifters")
        device.waitFor { device.texts().containsAll(names + listOf("99", "20")) }

        device.run("tap right")
        device.waitFor { device.activity is RankActivity && device.texts().contains("Confirm") }
        device.run("tap Confirm")
        device.waitFor { "Confirm" !in device.texts() && device.texts().containsAll(names) }
        givers.forEach { it.leave() }
    }
}
