package com.lanlatix.alrivio.share

import android.content.Intent
import com.lanlatix.alrivio.account.AccountManager
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device
import start.TestServer
import start.ownRoom
import start.registerByPhone
import start.waitFor

/**
 * Sharing through the bottom share sheet, as a user does it against the server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class ShareJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun theRoomsShareButtonSharesTheRoomsLinkThroughTheSheet() {
        val room = device.ownRoom("2015551700")
        device.run("tap room_share")
        assertTrue(device.waitFor { "Copy link" in device.texts() })
        device.run("pick More")
        val shared = { device.systemRequests.filter { it.action == Intent.ACTION_SEND } }
        repeat(3) { device.waitFor { shared().isNotEmpty() } }
        val sent = shared().single()
        assertEquals("text/plain", sent.type)
        // The link carries the landing link (encoded once per wrapping): the own room and its sharer.
        val text = generateSequence(sent.getStringExtra(Intent.EXTRA_TEXT)!!) { URLDecoder.decode(it, "UTF-8").takeIf { d -> d != it } }.last()
        assertTrue(text, "room_id=${room.roomId}&inviter_sid=" in text)
    }

    /** The main screen reports a logged-in account's device type: Robolectric's files lie outside /data/data, as a virtual APK's do. */
    @Test
    fun theMainScreenReportsTheDeviceTypeOfALoggedInAccount() {
        val uid = device.registerByPhone("2015553553", "Male")
        assertTrue(device.waitFor { TestServer.current!!.reportedUserType(uid) != 0 })
        assertEquals(1, TestServer.current!!.reportedUserType(uid))
    }
}
