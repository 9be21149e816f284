package com.lanlatix.alrivio.zalvovo

import com.lanlatix.alrivio.MainActivity
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.frame.router.RouterManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device
import start.TestServer
import start.enterRoom
import start.myRoom
import start.registerByPhone
import start.waitFor

/**
 * The home's game tab as a user opens it against the server replacement: the games the server lists for the
 * user, in its order, the entry of a game whose screens come with a dynamic feature, and the mic grab entry
 * asking first while the user keeps a room open.
 */
@RunWith(RobolectricTestRunner::class)
class GameHubJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    private val names = listOf("Mic Grab", "Ludo", "Ludo Survive", "Ralsatra", "UNO", "101 Okey", "Oblanex", "Brainstorm", "Guess", "Voice Match")

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun theGameTabListsTheServersGamesAndADynamicGameEndsAtItsFeature() {
        device.registerByPhone("2015551150", "Female")
        device.run("tab 2")
        assertTrue(device.waitFor { "Ralsatra" in device.texts() })
        // gamehub.json lists mic grab first; the app puts Ludo Survive after Ludo itself.
        val shown = device.texts().filter { it in names }
        assertTrue(shown.size >= 4)
        assertEquals(names.take(shown.size), shown)

        // Ralsatra's screens and their route come with its feature module, which Play would deliver.
        assertNull(RouterManager.getRouteClass("/ralsatra"))
        device.run("tap Ralsatra")
        assertTrue(device.activity is MainActivity && "Ralsatra" in device.texts())
    }

    @Test
    fun theMicGrabEntryAsksFirstWhileARoomIsKept() {
        device.registerByPhone("2015551155", "Female")
        device.enterRoom(myRoom().roomName)
        // Without the overlay permission the room is kept in the app's own small window.
        device.run("back; tap Minimize; tap Cancel; tab 2")
        assertTrue(device.waitFor { "Mic Grab" in device.texts() })
        device.run("tap Mic Grab")
        assertTrue("You are currently in Hot Song Scramble. Leave it first" in device.texts())
        device.run("tap Cancel")
        assertTrue(device.activity is MainActivity && "Mic Grab" in device.texts())
    }
}
