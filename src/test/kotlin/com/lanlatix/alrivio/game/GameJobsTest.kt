package com.lanlatix.alrivio.game

import android.view.View
import android.view.ViewGroup
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.redpacket.RedPacketGrabResultActivity
import com.lanlatix.alrivio.game.redpacket.history.RedPacketHistoryActivity
import com.lanlatix.alrivio.game.rocket.manager.getRocketManager
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.playcenter.data.RoomPlayCenterGameType
import com.lanlatix.alrivio.room.playcenter.data.RoomPlayCenterPartyType
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import emotionproto.EmotionEvent
import entry.GameEntry
import entry.PartyEntry
import message.ChatMessage
import message.EmotionMessageContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.Device
import start.TestServer
import start.enterRoom
import start.myRoom
import start.registerByPhone
import start.waitFor

/**
 * The room games as a user runs them from the room against the server replacement: a red packet
 * sent from the play center and grabbed, the roulette played against another user, the rocket
 * filled and launched by the user's gifts, a lucky number drawn again from the chat.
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
        assertTrue(device.waitFor { WalletModule.getBalance(Currency.Coin) == coins.toInt() })
        device.enterRoom(myRoom().roomName)
        return uid
    }

    private fun shown(id: Int) = device.activity.findViewById<View>(id)?.isShown == true

    @Test
    fun aRedPacketFromThePlayCenterIsGrabbedAndListedInTheHistory() {
        val uid = ownRoomWith("2015550750", 1500)
        val redPacket = { it: Any -> it is PartyEntry && it.type() == RoomPlayCenterPartyType.RED_PACKET }
        device.playCenterEntry(redPacket)
        assertTrue(device.waitFor { "1000" in device.texts() })
        // 1500 coins are too few for a packet of 3000: the app's own check opens the wallet's prompt.
        device.run("tap 3000; tap send_button")
        assertTrue("Recharge" in device.texts())
        ShadowToast.reset()
        device.run("tap Cancel; tap 1000; tap send_button")
        assertTrue(device.waitFor { TestServer.current!!.wallet(uid)[0] == 500L })
        // The sent packet is told as a success, or as the room keeping its pop-up off.
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() in listOf("Success", "Red packet pop-ups are off in this room") })
        // The room's new packet shows as the grab dialog, or as its entry when the room keeps the dialog off.
        assertTrue(device.waitFor { shown(R.id.room_red_packet_entry) || "iv_grab" in ids() })
        if ("iv_grab" !in ids()) device.run("tap room_red_packet_entry")
        device.run("tap iv_grab")
        assertTrue(device.waitFor { device.activity is RedPacketGrabResultActivity })
        val share = TestServer.current!!.wallet(uid)[0] - 500
        assertTrue(share in 1..996)
        assertTrue(device.waitFor { share.toString() in device.texts() })
        assertTrue(share.toString() in device.texts())

        device.run("back")
        device.playCenterEntry(redPacket)
        device.run("tap history_button")
        assertTrue(device.waitFor { device.activity is RedPacketHistoryActivity && "User0750" in device.texts() })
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
        assertTrue(device.waitFor { TestServer.current!!.wallet(owner)[0] == 900L })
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
        // The player opens the wallet at once: the winner's card closes itself behind it.
        device.run("route /wallet; wait 5000")
        member.leave()
    }

    @Test
    fun giftsFillTheRocketAndItsLaunchRewardsTheTopSender() {
        val uid = ownRoomWith("2015550770", 20000)
        val member = Member("2015550771")
        val roomId = myRoom().roomId
        member.join(roomId)
        // The user's gifts to the member, as the room's gift panel sends them.
        val castles = { n: Int -> Member.ofApp().call("gift/send", """{"giftId":3004,"giftCount":$n,"receivers":[${member.uid}],"roomId":$roomId}""") }
        castles(4)
        assertTrue(device.waitFor { getRocketManager().roomCoins == 2000L })
        assertEquals(2000L, getRocketManager().roomCoins)
        // 10000 coins launch the first level: its effect plays, then the user, its top sender and launcher, sees the rewards.
        castles(16)
        val effect = device.activity.findViewById<ViewGroup>(R.id.room_rocket_effect)!!
        val deadline = System.currentTimeMillis() + 30_000
        while (effect.childCount == 0 && System.currentTimeMillis() < deadline) device.step("wait 100")
        assertTrue(effect.getChildAt(0).isShown)
        device.step("wait 16000")
        val tip = "The level 1 rocket launched. Your rewards:"
        assertTrue(device.waitFor { tip in device.texts() })
        assertTrue(tip in device.texts())
        assertEquals(20000L - 10000 + 1000 + 200, TestServer.current!!.wallet(uid)[0])
        device.run("tap confirm_btn")
        member.leave()
    }

    @Test
    fun aLuckyNumberInTheChatIsDrawnAgainAtTheRoomsPriceFromItsPlusIcon() {
        val uid = ownRoomWith("2015550793", 100)
        val roomId = myRoom().roomId
        // The owner's lucky-number setting (its dialog has no opener in the build): 10 coins a draw, in 0..99.
        Member.ofApp().call("game/updateLuckyNumber", """{"roomId":$roomId,"enableMax":false,"price":10,"rangeEnd":99}""")
        val member = Member("2015550794")
        member.join(roomId)
        // The member draws as the play center's lucky-number entry sends it; short of the price at first.
        val draw = """{"emotionId":201,"roomId":$roomId,"selectType":2}"""
        assertEquals(518, member.call("emotion/send", draw).get("code").asInt)
        TestServer.current!!.setCoins(member.uid, 10)
        member.call("emotion/send", draw)
        assertTrue(device.waitFor { shown(R.id.plus_iv) })
        device.run("tap plus_iv")
        assertTrue(device.texts().any { "10 coins. Go on?" in it })
        assertTrue("Don't show again" in device.texts())
        device.run("tap btn_go")
        assertTrue(device.waitFor { luckyNumbers().size == 2 })
        assertEquals(listOf(member.uid, uid), luckyNumbers().map { it.senderId })
        assertTrue(luckyNumbers().all { it.result in 0..99 })
        assertEquals(listOf(0L, 90L), listOf(member.uid, uid).map { TestServer.current!!.wallet(it)[0] })
        member.leave()
    }

    /** The lucky-number emotions of the room's chat, oldest first. */
    private fun luckyNumbers(): List<EmotionEvent> = (device.activity.findViewById<RecyclerView>(R.id.message_rv)!!.adapter as ListAdapter<*, *>)
        .currentList.mapNotNull { ((it as ChatMessage).content as? EmotionMessageContent)?.emotion?.takeIf { e -> e.isLuckyNumberEmotion } }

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
