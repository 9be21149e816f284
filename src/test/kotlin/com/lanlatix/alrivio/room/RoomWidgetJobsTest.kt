/*
 * Drives a logged-out app through registering and opening its own room, then waits for the rocket
 * icon in the room's widget strip to become visible. It taps the icon and checks that a
 * RocketPanelDialog fragment appears showing its Rules and Records texts.
 */
package com.lanlatix.alrivio.room

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.game.rocket.dialog.RocketPanelDialog
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device
import start.TestServer
import start.ownRoom
import start.waitFor

/**
 * The room's widget strip as a user sees it in the own room against the server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class RoomWidgetJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun theWidgetStripShowsTheRocketAndOpensItsPanel() {
        device.ownRoom("2015551600")
        val rocketShown = { device.activity.findViewById<View>(R.id.iv_rocket)?.isShown == true }
        // The result of waitFor is ignored here, but the assert below reads the view again, so a
        // timeout still fails the test.
        device.waitFor(rocketShown)
        assertTrue(rocketShown())
        device.run("tap iv_rocket")
        assertTrue(device.waitFor { "Records" in device.texts() })
        // Only the activity's top-level fragments are searched, so this passes only while the
        // panel is added directly to the activity's fragment manager.
        assertTrue((device.activity as FragmentActivity).supportFragmentManager.fragments.any { it is RocketPanelDialog })
        assertTrue("Rules" in device.texts() && "Records" in device.texts())
    }
}
