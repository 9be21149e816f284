package com.lanlatix.alrivio.room

import android.content.Intent
import android.net.Uri
import app.settings.Result2
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.RouterDeepLinkActivity
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import room.model.RoomInfo
import roomapi.RoomHttpApi
import start.Device
import start.TestServer
import start.registerByPhone

@RunWith(RobolectricTestRunner::class)
class RoomJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    private val api get() = App.instance.networkService.createService(RoomHttpApi::class.java)

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    private fun myRoom(): RoomInfo = runBlocking { api.fetchMyRoomInfo() }.let { (it as Result2.Success).data.data!!.info }

    @Test
    fun explore() {
        device.registerByPhone("2015550123", "Female")
        val room = myRoom()
        AccountManager.logout(false)
        device.activity.finish()
        device.registerByPhone("2015550124", "Male")
        val link = Router.getDeepLink("/room") + "?room_id=${room.roomId}&inviter_sid=1"
        device.open(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(device.activity, RouterDeepLinkActivity::class.java))
        device.run("wait 500")
    }
}
