package com.lanlatix.alrivio.anchor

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
import start.waitForSocket

/**
 * Agency notices as a user meets them against the server replacement: an agency's manager (anchor.json names the
 * managers' numbers) on another device invites the user or tells its anchors something; the home screen's anchor
 * manager shows each message and answers it.
 */
@RunWith(RobolectricTestRunner::class)
class AnchorJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    private fun user(number: String): Long = device.registerByPhone(number, "Female").also { device.waitForSocket() }

    /** The answer's data of an anchor request whose data is no object, or its refusal's code. */
    private fun Member.value(path: String, body: String) = call(path, body).let { if (it.get("code").asInt == 200) it.get("data") else it.get("code") }

    @Test
    fun anAgencysInvitationAcceptedMakesTheUserItsAnchorAndTheAnchorCenterShows() {
        val uid = user("2015553910")
        val manager = Member("2015553900")
        manager.call("anchor/invite", """{"uid":$uid}""")
        assertTrue(device.waitFor { "Star Agency invites you to be its anchor." in device.texts() })
        assertTrue("User3900" in device.texts())
        device.run("tap Accept")
        assertTrue(device.waitFor { "Join the agency as its anchor?" in device.texts() })
        device.run("tap btn_positive")
        assertTrue(device.waitFor { Member.ofApp().value("anchor/type", "{}").asLong == 1L })
        device.run("tab 5")
        assertTrue(device.waitFor { "Anchor center" in device.texts() })
        // An anchor is not invited again, and the answered invitation is not answered twice.
        assertEquals(3007, manager.value("anchor/invite", """{"uid":$uid}""").asInt)
        assertEquals(3005, Member.ofApp().value("anchor/reply", """{"messageId":1,"messagetype":0,"replyCode":2}""").asInt)
    }

    @Test
    fun anAgencysNoticeReachesItsAnchorsAndItsButtonMarksItRead() {
        val uid = user("2015553911")
        val manager = Member("2015553901")
        manager.call("anchor/invite", """{"uid":$uid}""")
        val invite = device.waitFor { "Moon Agency invites you to be its anchor." in device.texts() }
        assertTrue(invite)
        device.run("tap Accept; tap btn_positive")
        assertTrue(device.waitFor { Member.ofApp().value("anchor/type", "{}").asLong == 1L })
        // An empty notice is refused; one other users send is not theirs to send.
        assertEquals(400, manager.value("anchor/notice", """{"title":"Meeting","message":""}""").asInt)
        assertEquals(400, Member.ofApp().value("anchor/notice", """{"title":"Meeting","message":"Hi"}""").asInt)
        assertEquals(1, manager.value("anchor/notice", """{"title":"Meeting","message":"The agency meets at 8 pm."}""").asInt)
        assertTrue(device.waitFor { "The agency meets at 8 pm." in device.texts() && "Meeting" in device.texts() })
        device.run("tap Got it")
        assertTrue(device.waitFor { "Are you sure to Got it?" in device.texts() })
        device.run("tap btn_positive")
        assertTrue(device.waitFor { Member.ofApp().call("anchor/messages", "{}").getAsJsonArray("data").isEmpty })
    }
}
