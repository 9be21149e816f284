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
import start.registerByPhone
import start.waitFor

/**
 * The home's game tab as a user opens it against the server replacement: the games the server lists for the
 * user, in its order, and the entry of a game whose screens come with a dynamic feature.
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
        device.waitFor { "Ralsatra" in device.texts() }
        // gamehub.json lists mic grab first; the app puts Ludo Survive after Ludo itself.
        val shown = device.texts().filter { it in names }
        assertTrue(shown.size >= 4)
        assertEquals(names.take(shown.size), shown)

        // Ralsatra's screens and their route come with its feature module, which Play would deliver.
        assertNull(RouterManager.getRouteClass("/ralsatra"))
        device.run("tap Ralsatra")
        assertTrue(device.activity is MainActivity && "Ralsatra" in device.texts())
    }
}
