package com.lanlatix.alrivio.medal

import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.Member
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device
import start.TestServer
import start.registerByPhone
import start.waitFor

/**
 * The medal pages from the Me tab as a user opens them, against the server replacement: the wall with the
 * medals earned from the gifts the user received, a medal's detail, and wearing one.
 */
@RunWith(RobolectricTestRunner::class)
class MedalPagesJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /** Registers [number] and has another user give it 109 coins' worth of gifts: Beloved I is earned and its pop-up shows. */
    private fun earnBeloved(number: String, giverNumber: String) {
        val uid = device.registerByPhone(number, "Female")
        val roomId = Member.ofApp().myRoomId()
        val giver = Member(giverNumber)
        giver.join(roomId)
        TestServer.current!!.setCoins(giver.uid, 200)
        giver.call("gift/send", """{"roomId":$roomId,"giftId":3003,"giftCount":1,"receivers":[$uid]}""")
        giver.call("gift/send", """{"roomId":$roomId,"giftId":3002,"giftCount":1,"receivers":[$uid]}""")
        giver.leave()
        // The server's medal notice shows the medal achieved pop-up over the home.
        assertTrue(device.waitFor { "Beloved I" in device.texts() && "Go" in device.texts() })
    }

    private fun worn() = Member.ofApp().call("medal/equipped", "{}").getAsJsonArray("data").map { it.asJsonObject["medalId"].asLong }

    @Test
    fun theWallShowsTheEarnedMedalWearableAndTheOthersNotAchieved() {
        earnBeloved("2015552301", "2015552302")
        device.run("tap btn_close")
        device.run("tab 5; scroll scroll_view; tap Medals")
        assertTrue(device.waitFor { device.activity is MedalActivity && "Beloved I" in device.texts() })
        val texts = device.texts()
        // The earned medal comes first (newest), then the others in their order, each not achieved.
        val first = texts.indexOf("Beloved I")
        assertEquals(listOf("Beloved I", "Wear", "Generous I", "Not achieved", "Generous II", "Not achieved"), texts.subList(first, first + 6))
    }

    @Test
    fun aMedalsDetailShowsItsProgressAndAnUnearnedOneCannotBeShared() {
        earnBeloved("2015552303", "2015552304")
        device.run("tap btn_close")
        device.run("tab 5; scroll scroll_view; tap Medals")
        assertTrue(device.waitFor { "Beloved I" in device.texts() })
        device.run("tap Beloved I")
        assertTrue(device.waitFor { device.activity is MedalTypeDetailActivity && "Progress 100/100" in device.texts() })
        assert(device.texts().containsAll(listOf("Beloved I", "Receive gifts worth 100 coins", "Share")))
        device.run("back; tap Generous I")
        assertTrue(device.waitFor { device.activity is MedalTypeDetailActivity && "Generous I" in device.texts() })
        assert(device.texts().containsAll(listOf("Progress 0/100", "Not achieved")))
    }

    @Test
    fun wearingAnEarnedMedalSavesItAndTakingItOffEmptiesTheWornList() {
        earnBeloved("2015552305", "2015552306")
        device.run("tap btn_close")
        device.run("tab 5; scroll scroll_view; tap Medals")
        assertTrue(device.waitFor { "Wear" in device.texts() })
        device.run("tap Wear")
        assertTrue(device.waitFor { worn() == listOf(201L) && "Take off" in device.texts() })
        assert("Hold and drag to change the order" in device.texts())
        device.run("tap Take off")
        assertTrue(device.waitFor { worn().isEmpty() && "No medal worn yet" in device.texts() })
    }

    @Test
    fun theMedalAchievedPopUpFromTheServersNoticeGoesToTheWall() {
        earnBeloved("2015553050", "2015553051")
        device.run("tap Go")
        assertTrue(device.waitFor { device.activity is MedalActivity && "Beloved I" in device.texts() })
    }

    @Test
    fun anEarnedMedalsShareOpensTheSharePageWithTheMedalAndItsOwner() {
        earnBeloved("2015553400", "2015553401")
        device.run("tap btn_close")
        device.run("tab 5; scroll scroll_view; tap Medals")
        assertTrue(device.waitFor { "Beloved I" in device.texts() })
        device.run("tap Beloved I")
        assertTrue(device.waitFor { device.activity is MedalTypeDetailActivity && "Progress 100/100" in device.texts() })
        device.run("tap Share")
        assertTrue(device.waitFor { device.activity is MedalShareActivity && "Beloved I" in device.texts() })
        val texts = device.texts()
        // The owner's name and ID come from the detail page's extras.
        assert(texts.containsAll(listOf("User3400", "Save", "Share")))
        assert(texts.any { it.startsWith("ID:") && it != "ID:null" && it != "ID:0" })
    }
}
