package com.lanlatix.alrivio.game

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.redpacket.RedPacketGrabResultActivity
import com.lanlatix.alrivio.game.redpacket.history.RedPacketHistoryActivity
import com.lanlatix.alrivio.game.rocket.dialog.RocketPanelDialog
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.playcenter.data.RoomPlayCenterGameType
import com.lanlatix.alrivio.room.playcenter.data.RoomPlayCenterPartyType
import entry.GameEntry
import entry.PartyEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import start.Device
import start.TestServer
import start.enterRoom
import start.myRoom
import start.registerByPhone
import start.waitFor

/**
 * The room games as a user runs them from the room against the server replacement: a red packet
 * sent from the play center and grabbed, the roulette played against another user, the rocket
 * launched by another user's gifts.
 */
@RunWith(RobolectricTestRunner::class)
class GameJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /** Registers [number] with [coins] on the server, opens the app again for the balance and enters the own room. */
    private fun ownRoomWith(number: String, coins: Long): Long {
        val uid = device.registerByPhone(number, "Female")
        TestServer.current!!.setCoins(uid, coins)
        device.run("launch")
        device.waitFor { WalletModule.getBalance(Currency.Coin) == coins.toInt() }
        device.enterRoom(myRoom().roomName)
        return uid
    }

    private fun shown(id: Int) = device.activity.findViewById<View>(id)?.isShown == true

    @Test
    fun aRedPacketFromThePlayCenterIsGrabbedAndListedInTheHistory() {
        val uid = ownRoomWith("2015550750", 500)
        val redPacket = { it: Any -> it is PartyEntry && it.type() == RoomPlayCenterPartyType.RED_PACKET }
        device.playCenterEntry(redPacket)
        device.waitFor { "1000" in device.texts() }
        // 500 coins are too few for the smallest packet: the app's own check opens the wallet's prompt.
        device.run("tap send_button")
        assertTrue("Recharge" in device.texts())
        device.run("back; back")

        TestServer.current!!.setCoins(uid, 1500)
        device.run("launch")
        device.waitFor { WalletModule.getBalance(Currency.Coin) == 1500 }
        device.enterRoom(myRoom().roomName)
        device.playCenterEntry(redPacket)
        device.waitFor { "1000" in device.texts() }
        device.run("tap send_button")
        device.waitFor { TestServer.current!!.wallet(uid)[0] == 500L }
        // The room's new packet shows as its entry (or at once as the grab dialog) and is grabbed.
        device.waitFor { shown(R.id.room_red_packet_entry) || "iv_grab" in ids() }
        if ("iv_grab" !in ids()) device.run("tap room_red_packet_entry")
        device.run("tap iv_grab")
        device.waitFor { device.activity is RedPacketGrabResultActivity }
        val share = TestServer.current!!.wallet(uid)[0] - 500
        assertTrue(share in 1..996)
        assertTrue(share.toString() in device.texts())

        device.run("back")
        device.playCenterEntry(redPacket)
        device.run("tap history_button")
        device.waitFor { device.activity is RedPacketHistoryActivity && "User0750" in device.texts() }
        assertTrue("User0750" in device.texts())
    }

    @Test
    fun theRouletteIsPlayedAgainstAnotherMemberAndItsWinnerShown() {
        val owner = ownRoomWith("2015550760", 1000)
        val member = Member("2015550761")
        TestServer.current!!.setCoins(member.uid, 1000)
        member.join(myRoom().roomId)

        device.playCenterEntry { it is GameEntry && it.type() == RoomPlayCenterGameType.ROULETTE }
        device.run("tap btn_bet1; tap Confirm")
        device.waitFor { TestServer.current!!.wallet(owner)[0] == 900L }
        member.call("superWinner/bet", """{"betAmount":300,"roomid":${myRoom().roomId}}""")
        // The round starts once the join time after the second player is over; the wheel then draws the winner.
        val deadline = System.currentTimeMillis() + 40_000
        while ("tv_winner_name" !in ids() && System.currentTimeMillis() < deadline) device.step("wait 1000")
        assertTrue("tv_winner_name" in ids())
        // The winner takes the pot less 15% (10% official, 5% the room owner's, who is the first player).
        val coins = TestServer.current!!.wallet(owner)[0] to TestServer.current!!.wallet(member.uid)[0]
        assertTrue(coins == (900L + 340 + 20) to 700L || coins == (900L + 20) to (700L + 340))
        val winner = if (coins.second == 700L) "User0760" else "User0761"
        assertTrue(winner in device.texts())
        member.leave()
    }

    @Test
    fun anotherMembersGiftsFillTheRocketAndLaunchIt() {
        val owner = ownRoomWith("2015550770", 0)
        val member = Member("2015550771")
        TestServer.current!!.setCoins(member.uid, 20000)
        val roomId = myRoom().roomId
        member.join(roomId)
        // The room's rocket entrance opens this panel.
        RocketPanelDialog().show((device.activity as FragmentActivity).supportFragmentManager)
        device.step("wait 300")
        device.waitFor { "0%" in device.texts() }
        assertTrue("0%" in device.texts())

        member.call("gift/send", """{"giftId":3004,"giftCount":4,"receivers":[$owner],"roomId":$roomId}""")
        device.waitFor { "20%" in device.texts() }
        assertTrue("20%" in device.texts())
        device.run("back")
        // 10000 coins launch the first level: its effect plays, then the user, no sender, is told of no reward.
        member.call("gift/send", """{"giftId":3004,"giftCount":16,"receivers":[$owner],"roomId":$roomId}""")
        device.step("wait 16000")
        val noReward = "The rocket launched. No reward for you this time."
        device.waitFor { noReward in device.texts() }
        assertTrue(noReward in device.texts())
        assertEquals(0L, TestServer.current!!.wallet(owner)[0])
        member.leave()
    }

    /** The id names of the shown views of the screen and its dialogs. */
    private fun ids(): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.isShown && v.id != View.NO_ID) runCatching { out += v.resources.getResourceEntryName(v.id) }
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { walk(g.getChildAt(it)) } }
        }
        (ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView } + device.activity.window.decorView).forEach { walk(it) }
        return out
    }
}
