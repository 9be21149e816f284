package com.lanlatix.alrivio.gift

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.gift.SendGiftParam
import app.settings.Result2
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.gift.manager.GiftManager
import com.lanlatix.alrivio.gift.manager.giftManager
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.alrivio.room.R
import com.lanlatix.frame.storage.sp.AppPref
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
import org.robolectric.RobolectricTestRunner
import start.Device
import start.TestServer
import start.enterRoom
import start.handOver
import start.myRoom
import start.registerByPhone
import start.waitFor
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The gift jobs in a room as its owner runs them against the server replacement: the panel from the
 * bottom bar and from a seat user's member card, gifts to one and to several seat users as the
 * panel's Send hands them to the gift view model, and the app's "not enough coins". The receivers
 * are other accounts on the seats, each a socket of its own.
 */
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
        // The bottom bar's buttons are icons: the gift button is its fourth.
        device.activity.findViewById<ViewGroup>(R.id.operate_box)!!.getChildAt(3).performClick()
        device.waitFor { "Backpack" in device.texts() }
        assertTrue(device.texts().toString(), device.texts().containsAll(listOf("Gifts", "Tricks", "VIP", "Exclusive", "Custom", "Backpack", "Send")))
        device.run("back; tap mic_1")
        assertTrue("ID: ${seated[0].uid}" in device.texts())
        // From the card the panel is for that user only: no receivers to choose.
        device.run("tap gift_btn")
        device.waitFor { "Backpack" in device.texts() }
        assertTrue(device.texts().toString(), "Send" in device.texts() && "Choose receivers" !in device.texts())
        device.run("back")
        seated.forEach { it.socket.close(1000, null) }
    }

    @Test
    fun giftsToSeatUsersCostTheirCoinsAndShowInTheRoom() {
        val (me, seated) = roomWithSeatUsers("2015550732", 1000, "2015550733", "2015550734")
        device.activity.findViewById<ViewGroup>(R.id.operate_box)!!.getChildAt(3).performClick()
        device.waitFor { "Rose" in device.texts() }
        device.run("tap avatar; tap Rose; tap Send; back")
        device.waitFor { server.wallet(seated[0].uid)[1] == 1L }
        assertEquals(999L, server.wallet(me)[0])
        // Every member of the room hears of it.
        device.waitFor { seated[1].pushes.any { it.getString("uri") == "GIFT_SEND_NOTIFY" } }
        assertTrue(seated[1].pushes.any { it.getString("uri") == "GIFT_SEND_NOTIFY" })
        // Several receivers: each gets the gift, the sender pays for each.
        send(seated.map { it.uid }.toSet(), "Heart")
        device.waitFor { server.wallet(me)[0] == 979L }
        assertEquals(listOf(11L, 10L), seated.map { server.wallet(it.uid)[1] })
        seated.forEach { it.socket.close(1000, null) }
    }

    @Test
    fun withTooFewCoinsTheSendIsRefusedAsNotEnoughCoins() {
        val (me, seated) = roomWithSeatUsers("2015550735", 5, "2015550736")
        val result = runBlocking { giftManager.sendGift(SendGiftParam(setOf(seated[0].uid), gift("Heart"), 1, FromScene.IN_ROOM.scene)) }
        val error = (result as Result2.Failure).error
        assertTrue(error is CurrencyNotSufficientError)
        assertEquals("Not enough coins", error.msg)
        assertEquals(5L, server.wallet(me)[0])
        seated.forEach { it.socket.close(1000, null) }
    }

    /** Hands [name] to the gift view model for [to], as the panel's Send does. */
    private fun send(to: Set<Long>, name: String) {
        GiftModule.getGiftViewModel(device.activity as FragmentActivity).sendGift(SendGiftParam(to, gift(name), 1, FromScene.IN_ROOM.scene))
        device.step("wait 300")
    }

    /** The catalogue's gift of [name], as the room loaded it. */
    private fun gift(name: String): GiftInfo {
        val gifts = (giftManager as GiftManager).gifts
        device.waitFor { gifts.any { it.name == name } }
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
        device.waitFor { WalletModule.getBalance(Currency.Coin) == coins.toInt() }
        val room = myRoom()
        device.enterRoom(room.roomName)
        val seated = tokens.mapIndexed { i, (uid, token) -> seat(uid, token, room.roomId, i + 1) }
        device.waitFor { users.all { "User${it.takeLast(4)}" in device.texts() } }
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
