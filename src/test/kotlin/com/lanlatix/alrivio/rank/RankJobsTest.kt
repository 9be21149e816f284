/*
 * Walks the app's leaderboard screens with Device taps while Member clients create the gifts and
 * couple links that the boards show. Both tests register the app user, bring other members into
 * that user's room with coins, and have them send gifts to the user. They then open RankActivity
 * from tv_rank and compare the texts on screen. The first test checks the givers' board and its
 * day picker; the second checks the CP tab's boards and their order.
 */
package com.lanlatix.alrivio.rank

import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        // Names are read first so the board can be matched by display name.
        val names = givers.map { it.call("user/getUserInfo?uid=${it.uid}", "{}").get("name").asString }
        givers.forEach { it.join(roomId); TestServer.current!!.setCoins(it.uid, 1000) }
        // The first giver spends 99 (one 3003) and the second spends 20 (two 3002).
        givers[0].call("gift/send", """{"roomId":$roomId,"giftId":3003,"giftCount":1,"receivers":[$uid]}""")
        givers[1].call("gift/send", """{"roomId":$roomId,"giftId":3002,"giftCount":2,"receivers":[$uid]}""")

        device.run("tap tv_rank")
        assertTrue(device.waitFor { device.activity is RankActivity })
        device.run("tap Top gifters")
        assertTrue(device.waitFor { device.texts().containsAll(names + listOf("99", "20")) })

        // The right arrow opens a date dialog; after Confirm, the board reloads for the chosen day
        // and still lists both givers once the dialog is gone.
        device.run("tap right")
        assertTrue(device.waitFor { device.activity is RankActivity && device.texts().contains("Confirm") })
        device.run("tap Confirm")
        assertTrue(device.waitFor { "Confirm" !in device.texts() && device.texts().containsAll(names) })
        givers.forEach { it.leave() }
    }

    @Test
    fun theCpBoardRanksCouplesByTheGiftsBetweenThemAndTheBlessingListByTheGiftsOthersGaveThem() {
        device.registerByPhone("2015551904", "Female")
        val me = Member.ofApp()
        val partner = Member("2015551905")
        val guest = Member("2015551906")
        // me invites the partner, the partner finds the pending invitation (intimacyStatus 0) and
        // accepts it with status 1, so the two become a couple.
        me.call("couple/inviteIntimacy", """{"uid":${partner.uid},"type":1}""")
        val invitation = partner.call("couple/getIntimacyInfo", """{"uid":${partner.uid},"intimacyStatus":0}""").getAsJsonArray("couples")[0]
        partner.call("couple/hangingIntimacy", """{"intimacyId":"${invitation.asJsonObject["intimacyId"].asString}","status":1,"type":1}""")
        val roomId = me.myRoomId()
        listOf(partner, guest).forEach { it.join(roomId); TestServer.current!!.setCoins(it.uid, 1000) }
        partner.call("gift/send", """{"roomId":$roomId,"giftId":3003,"giftCount":1,"receivers":[${me.uid}]}""")
        guest.call("gift/send", """{"roomId":$roomId,"giftId":3002,"giftCount":2,"receivers":[${me.uid}]}""")

        device.run("tap tv_rank")
        assertTrue(device.waitFor { device.activity is RankActivity })
        device.run("tap CP")
        // Weekly, Total and the Blessing list side by side, each with its head and the user's own couple below:
        // the couple first with the 99 coins between them, and with the 20 that the guest gave on the Blessing list.
        val couple = listOf("1", "User1904", "User1905")
        // Six rows of four texts, 24 in all: rank 1, both names, then the score, which is 99 in
        // four rows and 20 in two.
        val boards = listOf(99, 99, 99, 99, 20, 20).flatMap { couple + "$it" }
        // takeWhile cuts the list at the first Global, so only the CP boards above it are
        // compared; the assertEquals that follows reports the difference if they do not match.
        assertTrue(device.waitFor { device.texts().takeWhile { it != "Global" } == boards })
        assertEquals(boards, device.texts().takeWhile { it != "Global" })
        listOf(partner, guest).forEach { it.leave() }
    }
}
