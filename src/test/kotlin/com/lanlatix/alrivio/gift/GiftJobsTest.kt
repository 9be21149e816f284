package com.lanlatix.alrivio.gift

import android.view.ViewGroup
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.frame.storage.sp.AppPref
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device
import start.TestServer
import start.handOver
import start.enterRoom
import start.myRoom
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import start.registerByPhone
import start.waitFor

@RunWith(RobolectricTestRunner::class)
class GiftJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun explore() {
        device.registerByPhone("2015550701", "Male")
        val receiver = AppPref.instance.uid
        val token = AppPref.instance.token
        device.handOver()
        val me = device.registerByPhone("2015550702", "Female")
        TestServer.current!!.setCoins(me, 1000)
        device.run("launch")
        device.waitFor { WalletModule.getBalance(Currency.Coin) == 1000 }
        val room = myRoom()
        device.enterRoom(room.roomName)
        val socket = seated(token, room.roomId, 1)
        device.waitFor { "User0701" in device.texts() }
        device.activity.findViewById<ViewGroup>(R.id.operate_box)!!.getChildAt(3).performClick()
        device.step("wait 500")
        device.print("panel")
        runCatching { device.run("tap nothing_here") }.onFailure { println("IDS " + it.message) }
        device.run("tap Rose; tap Send")
        device.waitFor { TestServer.current!!.wallet(me)[0] < 1000 }
        device.step("wait 500")
        device.print("sent")
        println("WALLET " + TestServer.current!!.wallet(me).toList() + " " + TestServer.current!!.wallet(receiver).toList())
        device.run("back")
        device.print("room")
        socket.close(1000, null)
    }

    private fun seated(token: String, roomId: Long, seat: Int): WebSocket {
        val url = TestServer.current!!.socketUrl()
        val socket = OkHttpClient().newWebSocket(Request.Builder().url(url).header("token", token).build(), object : WebSocketListener() {})
        socket.send("""{"uri":"JOINROOM","seqid":1,"data":{"roomId":$roomId}}""")
        socket.send("""{"uri":"MIC_OPERATE_REQUEST","seqid":2,"data":{"roomId":$roomId,"op":0,"micIndex":$seat}}""")
        return socket
    }
}
