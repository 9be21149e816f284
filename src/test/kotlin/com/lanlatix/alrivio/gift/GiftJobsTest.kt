package com.lanlatix.alrivio.gift

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.gift.SendGiftParam
import app.settings.Result2
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.gift.data.GiftAnimType
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.gift.manager.GiftManager
import com.lanlatix.alrivio.gift.manager.giftManager
import com.lanlatix.alrivio.gift.view.SendGiftComboView
import com.lanlatix.alrivio.module.gift.view.OnSendGiftComboListener
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.gift.RoomGiftPanelFragment
import com.lanlatix.frame.storage.sp.AppPref
import combo.ComboCreator
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import resource.GiftResourceUrls
import start.Device
import start.TestServer
import start.enterRoom
import start.handOver
import start.myRoom
import start.registerByPhone
import start.waitFor
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The gift jobs in a room as its owner runs them against the server replacement: the panel from the
 * bottom bar and from a seat user's member card, gifts to one and to several seat users as the
 * panel's Send hands them to the gift view model, a combo, the app's "not enough coins", a lucky
 * gift's reward and record, and a custom gift. The receivers are other accounts on the seats, each a
 * socket of its own. Native graphics: the legacy BitmapFactory shadow ignores `inBitmap`, on which
 * Fresco's decoder insists, so no gift icon (and no notice or effect waiting for one) would show.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class GiftJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }
    private val server get() = TestServer.current!!

    /** Another account on a seat of the room: its uid, its socket and the pushes it got. */
    private class Seated(val uid: Long, val socket: WebSocket, val pushes: MutableList<JSONObject>)

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun thePanelOpensFromTheBottomBarAndFromASeatUsersMemberCard() {
        val seated = roomWithSeatUsers("2015550730", 100, "2015550731").second
        openPanel()
        assertTrue(device.texts().toString(), device.texts().containsAll(listOf("Gifts", "Tricks", "VIP", "Exclusive", "Custom", "Backpack", "Send")))
        // The backpack page: this user's backpack is empty.
        device.run("tap Backpack")
        assertTrue(device.texts().toString(), "Send" in device.texts() && "Rose" !in device.texts())
        device.run("back; tap mic_1")
        assertTrue("ID: ${seated[0].uid}" in device.texts())
        // From the card the panel is for that user only: no receivers to choose.
        device.run("tap gift_btn")
        assertTrue(device.waitFor { "Backpack" in device.texts() })
        assertTrue(device.texts().toString(), "Send" in device.texts() && "Choose receivers" !in device.texts())
        device.run("back")
        seated.forEach { it.socket.close(1000, null) }
    }

    /** The panel's backpack page lists the goods the user holds; Send gives the picked one to the chosen seat user. */
    @Test
    fun theBackpackPageGivesAHeldGoodToTheChosenSeatUser() {
        val seated = roomWithSeatUsers("2015553554", 1200, "2015553555").second
        val held = { Member.ofApp().call("backpack/list", "{}")["data"].asJsonArray.size() }
        Member.ofApp().call("store/buy?goodsId=30002", "{}")
        openPanel()
        device.run("tap avatar; tap Backpack")
        assertTrue(device.waitFor { device.texts().containsAll(listOf("x1", "15 days")) })
        device.run("tap Send")
        assertTrue(device.waitFor { held() == 0 })
        assertEquals(0, held())
        seated.forEach { it.socket.close(1000, null) }
    }

    @Test
    fun giftsToSeatUsersCostTheirCoinsAndShowInTheRoom() {
        val (me, seated) = roomWithSeatUsers("2015550732", 1000, "2015550733", "2015550734")
        openPanel()
        // The panel shows the user's coins, and what is left after a send.
        assertTrue(device.waitFor { balance() == "1000" })
        device.run("tap avatar; tap Rose; tap Send")
        assertTrue(device.waitFor { server.wallet(seated[0].uid)[1] == 1L })
        assertEquals(999L, server.wallet(me)[0])
        assertTrue(device.waitFor { balance() == "999" })
        assertEquals("999", balance())
        device.run("back")
        // The notice in the room, the icon flying to the seat, the room's contribution on its board.
        assertTrue(device.waitFor { "sent" in device.texts() })
        assertTrue(device.texts().toString(), device.texts().containsAll(listOf("User0732", "sent", "User0733")))
        assertTrue(descendants(device.activity.findViewById(R.id.static_gift_effect_view)!!) > 2)
        assertTrue(device.waitFor { device.activity.findViewById<View>(R.id.room_rank_entrance)!!.isShown })
        // Every member of the room hears of it.
        assertTrue(device.waitFor { seated[1].pushes.any { it.getString("uri") == "GIFT_SEND_NOTIFY" } })
        assertTrue(seated[1].pushes.any { it.getString("uri") == "GIFT_SEND_NOTIFY" })
        // Several receivers: each gets the gift, the sender pays for each.
        send(seated.map { it.uid }.toSet(), "Heart")
        assertTrue(device.waitFor { server.wallet(me)[0] == 979L })
        assertEquals(listOf(11L, 10L), seated.map { server.wallet(it.uid)[1] })
        device.run("tap room_rank_entrance")
        assertTrue(device.waitFor { "21" in device.texts() })
        assertTrue(device.texts().toString(), device.texts().containsAll(listOf("User0732", "21")))
        seated.forEach { it.socket.close(1000, null) }
    }

    @Test
    fun aComboGiftSentAgainInItsTimeIsOneComboForTheRoom() {
        val (me, seated) = roomWithSeatUsers("2015550737", 100, "2015550738")
        // As the combo button does: the same gift again, the next number of the same combo.
        val flag = ComboCreator.create()
        for (n in 1..3) send(setOf(seated[0].uid), "Rose", n, flag)
        assertTrue(device.waitFor { seated[0].pushes.count { it.getString("uri") == "GIFT_SEND_NOTIFY" } == 3 })
        val combo = seated[0].pushes.filter { it.getString("uri") == "GIFT_SEND_NOTIFY" }.map { it.getJSONObject("data") }
        assertEquals(listOf(1, 2, 3), combo.map { it.getInt("giftComboCount") })
        assertEquals(1, combo.map { it.getString("giftComboId") }.toSet().size)
        assertEquals(97L, server.wallet(me)[0])
        assertEquals(3L, server.wallet(seated[0].uid)[1])
        seated.forEach { it.socket.close(1000, null) }
    }

    @Test
    fun withTooFewCoinsTheSendIsRefusedAsNotEnoughCoins() {
        val (me, seated) = roomWithSeatUsers("2015550735", 5, "2015550736")
        openPanel()
        device.run("tap avatar; tap Heart; tap Send")
        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast())
        assertEquals(5L, server.wallet(me)[0])
        assertEquals(0L, server.wallet(seated[0].uid)[1])
        seated.forEach { it.socket.close(1000, null) }
    }

    /** Holding the combo button sends a combo; lifting the finger after the long press sends no extra one. */
    @Test
    fun releasingALongPressedComboButtonSendsNoExtraCombo() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = SendGiftComboView(activity, null)
        activity.setContentView(button, ViewGroup.LayoutParams(200, 200))
        var combos = 0
        button.setOnSendGiftComboListener(object : OnSendGiftComboListener {
            override fun onCombo() { combos++ }
            override fun onComboHide() {}
        })
        // Frames come only as the clock moves on, so the button's 3 s countdown runs in time, not at once.
        ShadowChoreographer.setPaused(true)
        button.show(1, 3000L)
        shadowOf(Looper.getMainLooper()).idle()
        val down = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50f, 50f, 0))
        // Just past the long-press time, before the ticker's next round (180 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50L))
        assertEquals(1, combos)
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50f, 50f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, combos)
    }

    @Test
    fun aLuckyGiftsWinShowsItsRewardAndStaysInTheRecord() {
        val (me, seated) = roomWithSeatUsers("2015550739", 1000, "2015550740")
        openPanel()
        device.run("tap avatar; tap Lucky Clover")
        // Each send is one draw with the odds of gifts.json: sent until one wins.
        var sends = 0
        // Ten sends cross level 1 (levels.json): its level-up pops up over the panel, and is closed (its Got it opens
        // the level page).
        val levelUp = { if ("Got it" in device.texts()) device.run("tap iv_close") }
        while (device.texts().none { it.startsWith("You got") } && sends < 40) {
            levelUp()
            device.run("tap Send; wait 1000")
            sends++
            levelUp()
        }
        val reward = device.texts()
        assertTrue(reward.toString(), reward.any { it.matches(Regex("Lucky Clover won \\d+x the reward!")) })
        val ratio = reward.first { it.startsWith("You got") }.substringAfter("*").substringBefore(" ").toLong()
        // The button lets one tap a second through: the sends made are those the room heard of.
        val sent = seated[0].pushes.count { it.getString("uri") == "GIFT_SEND_NOTIFY" }
        assertEquals(1000L - 10L * sent + 10L * ratio, server.wallet(me)[0])
        device.run("tap btn_close")
        levelUp()
        device.run("tap history_button")
        assertTrue(device.waitFor { "x$ratio" in device.texts() })
        assertTrue(device.texts().toString(), "x$ratio" in device.texts())
        seated.forEach { it.socket.close(1000, null) }
    }

    @Test
    fun aCustomGiftIsMadeThenExtendedAndChangedForCoins() {
        val me = roomWithSeatUsers("2015550742", 500).first
        openPanel()
        tapTab("Custom")
        assertTrue(device.waitFor { "You can make a custom gift" in device.texts() })
        // Saved without a cover: the page asks for one.
        device.run("tap Set; tap btn_gift_save_show")
        assertEquals("Please add a cover first.", ShadowToast.getTextOfLatestToast())
        // With a cover, the page uploads it to the object store (an outside service, not here), then sends this.
        val cover = App.instance.aliyunOssService.getObjectUrl("gift/cover.png")
        val made = runBlocking { giftManager.createCustomGift(GiftAnimType.SVGA.type, cover, GiftResourceUrls.customGiftSvgaUrl(), null) }
        assertTrue(made.toString(), made is Result2.Success)
        device.run("back; back")
        openPanel()
        tapTab("Custom")
        val expires = Regex("custom gift expires in (\\d+) h")
        assertTrue(device.waitFor { device.texts().any { expires.containsMatchIn(it) } })
        val hours = { device.texts().firstNotNullOf { expires.find(it)?.groupValues?.get(1)?.toInt() } }
        assertTrue(hours() in 167..168)
        // Seven more days for the first renewal price, then one more change for the modify price.
        device.run("tap Extend; tap btn_confirm")
        assertTrue(device.waitFor { server.wallet(me)[0] == 200L })
        device.run("back")
        openPanel()
        tapTab("Custom")
        assertTrue(device.waitFor { device.texts().any { expires.containsMatchIn(it) } && hours() > 300 })
        device.run("tap btn_edit; tap btn_confirm")
        assertTrue(device.waitFor { server.wallet(me)[0] == 100L })
        assertTrue(device.activity.javaClass.name, device.activity is CustomGiftActivity)
    }

    /** Opens the gift panel with the bottom bar's gift button, its fourth (an icon with no text or tag). */
    private fun openPanel() {
        device.activity.findViewById<ViewGroup>(R.id.operate_box)!!.getChildAt(3).performClick()
        assertTrue(device.waitFor { device.texts().containsAll(listOf("Backpack", "Rose")) })
    }

    /** The coin balance the open panel shows. */
    private fun balance(): String = panel().findViewById<TextView>(R.id.balance)!!.text.toString()

    /** Taps the panel's tab [name], off the strip's visible part (as a user swipes the strip to it first). */
    private fun tapTab(name: String) {
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        val tab = all(panel()).first { (it as? TextView)?.text == name }
        generateSequence(tab) { it.parent as? View }.first { it.isClickable }.performClick()
        device.step("wait 100")
    }

    /** The gift panel's window. */
    private fun panel(): View {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all((device.activity as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<RoomGiftPanelFragment>().first().dialog!!.window!!.decorView
    }

    private fun descendants(view: View): Int = if (view !is ViewGroup) 1 else 1 + (0 until view.childCount).sumOf { descendants(view.getChildAt(it)) }

    /** Hands [name] to the gift view model for [to], as the panel's Send (or its combo button, with [combo] of [flag]) does. */
    private fun send(to: Set<Long>, name: String, combo: Int = 1, flag: String? = null) {
        GiftModule.getGiftViewModel(device.activity as FragmentActivity).sendGift(SendGiftParam(to, gift(name), 1, FromScene.IN_ROOM.scene, flag).apply { this.combo = combo })
        device.step("wait 300")
    }

    /** The catalogue's gift of [name], as the room loaded it. */
    private fun gift(name: String): GiftInfo {
        val gifts = (giftManager as GiftManager).gifts
        assertTrue(device.waitFor { gifts.any { it.name == name } })
        return gifts.first { it.name == name }
    }

    /** Registers the seat users, then [owner] with [coins], who enters the own room where they sit on seats 1, 2... */
    private fun roomWithSeatUsers(owner: String, coins: Long, vararg users: String): Pair<Long, List<Seated>> {
        val tokens = users.map { number ->
            device.registerByPhone(number, "Male")
            (AppPref.instance.uid to AppPref.instance.token).also { device.handOver() }
        }
        val me = device.registerByPhone(owner, "Female")
        server.setCoins(me, coins)
        device.run("launch")
        assertTrue(device.waitFor { WalletModule.getBalance(Currency.Coin) == coins.toInt() })
        val room = myRoom()
        device.enterRoom(room.roomName)
        val seated = tokens.mapIndexed { i, (uid, token) -> seat(uid, token, room.roomId, i + 1) }
        assertTrue(device.waitFor { users.all { "User${it.takeLast(4)}" in device.texts() } })
        return me to seated
    }

    /** A socket of the account with [token] that joins the room, takes [seat] and keeps the pushes it gets. */
    private fun seat(uid: Long, token: String, roomId: Long, seat: Int): Seated {
        val pushes = CopyOnWriteArrayList<JSONObject>()
        val socket = OkHttpClient().newWebSocket(Request.Builder().url(server.socketUrl()).header("token", token).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                pushes.add(JSONObject(text))
            }
        })
        socket.send("""{"uri":"JOINROOM","seqid":1,"data":{"roomId":$roomId}}""")
        socket.send("""{"uri":"MIC_OPERATE_REQUEST","seqid":2,"data":{"roomId":$roomId,"op":0,"micIndex":$seat}}""")
        return Seated(uid, socket, pushes)
    }
}
