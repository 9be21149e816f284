package com.lanlatix.alrivio.game

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.room.playcenter.RoomGamePanelFragment
import com.lanlatix.alrivio.setting.roomsetting.RoomSettingDialog
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.frame.router.RouterManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.Device
import start.TestServer
import start.ownRoom
import start.waitFor

/**
 * The room's play center as its owner opens it from the bottom bar: the games and party tools the
 * server's game config shows, each opening the screen its route names.
 */
@RunWith(RobolectricTestRunner::class)
class PlayCenterJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun thePlayCenterShowsItsEntriesAndEachOpensItsRoute() {
        device.ownRoom("2015550854")
        openPlayCenter()
        assertTrue(device.texts().toString(), device.texts().containsAll(
            listOf("Game", "Roulette", "Ludo", "Party", "Red packet", "Mic PK", "1v1 PK", "Room PK", "Settings")
        ))
        device.run("back")

        val entries = mapOf(
            "Roulette" to "/game/roulette",
            "Red packet" to "/game/send_red_packet",
            "Mic PK" to "/game/mic_charm_pk/setting",
            "1v1 PK" to "/pk/create_single_pk",
            "Room PK" to "/pk/room_pk",
        )
        for ((entry, path) in entries) {
            openPlayCenter()
            device.run("tap $entry")
            // The panel closes; the route's screen (none while the route is not registered) opens over the room.
            val shown = shownDialogs(activity().supportFragmentManager)
            assertEquals(entry, listOfNotNull(RouterManager.getRouteClass(path)), shown.map { it.javaClass })
            if (shown.isNotEmpty()) device.run("back")
        }
        // An entry once used opens again.
        openPlayCenter()
        device.run("tap 1v1 PK")
        assertEquals(listOfNotNull(RouterManager.getRouteClass("/pk/create_single_pk")), shownDialogs(activity().supportFragmentManager).map { it.javaClass })
    }

    @Test
    fun theRoomSettingsSheetSavesTheUsersSwitch() {
        device.ownRoom("2015550856")
        openPlayCenter()
        device.run("tap Settings")
        assertTrue(device.waitFor { switches().size == 6 })
        assertTrue(device.texts().containsAll(listOf("Chat AI", "1v1 PK", "Gift effects", "Car effects", "Public screen")))
        // The first row is Chat AI; it is off until the user turns it on.
        assertEquals(false, switches().first().isChecked)
        device.run("tap switch_button")
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() == "Success" })
        device.run("back")
        openPlayCenter()
        device.run("tap Settings")
        assertTrue(device.waitFor { switches().firstOrNull()?.isChecked == true })
    }

    private fun switches(): List<SwitchButton> = shownDialogs(activity().supportFragmentManager)
        .filterIsInstance<RoomSettingDialog>().flatMap { views(it.requireView()) }.filterIsInstance<SwitchButton>()

    private fun views(view: android.view.View): List<android.view.View> = listOf(view) +
        ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun activity() = device.activity as FragmentActivity

    /** The bottom bar's play center button (named by the tag the app's guides find it by). */
    private fun openPlayCenter() = device.run("tap room_play_center; wait 300")

    private fun shownDialogs(manager: FragmentManager): List<DialogFragment> = manager.fragments.flatMap { f ->
        val self = if (f is DialogFragment && f !is RoomGamePanelFragment && f.dialog?.isShowing == true) listOf(f) else emptyList()
        self + shownDialogs(f.childFragmentManager)
    }
}
