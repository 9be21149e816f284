package com.lanlatix.alrivio.operation

import com.lanlatix.alrivio.account.AccountManager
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
 * The operation banners (the server's banners.json): the home's top banners at the head of the popular list and
 * the party square's own, each opening its page when tapped.
 */
@RunWith(RobolectricTestRunner::class)
class BannerJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /** The page the web screen on top opens, empty on another screen. */
    private fun page() = device.activity.intent.getStringExtra("extra_url").orEmpty()

    @Test
    fun theHomeAndThePartySquareShowTheirBannersAndEachOpensItsPage() {
        device.registerByPhone("2015552060", "Female")
        // The home's two banners take turns; a tap opens the one shown.
        device.run("wait 1000; tap icon")
        assertTrue(device.waitFor { page().isNotEmpty() })
        assertTrue(page(), page().endsWith("/events/weekly-star") || page().endsWith("/events/lucky-week"))
        device.run("back; wait 1000; tap iv_party_square; wait 1000; tap icon")
        assertTrue(device.waitFor { page().endsWith("/events/party-night") })
    }
}
