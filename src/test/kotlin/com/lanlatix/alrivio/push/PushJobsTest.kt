/*
 * Drives the app through a scripted Device against TestServer, one user-facing scenario per test:
 * Google and Facebook sign-in, a delivered push and its notification tap, deep links, a ban from
 * the server, a dropped socket and the debug environment switch. The sign-in tests choose the
 * account the sign-in yields through a system property set just before the tap. The @Before hook
 * clears the stored account, so each test starts logged out. The @After hook removes both sign-in
 * properties, so one test's choice does not reach the next. Most checks wait with device.waitFor,
 * then assert on the foreground activity or on AppPref and AccountModule state.
 */
package com.lanlatix.alrivio.push

import android.Manifest
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.room.RoomActivity
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.alrivio.account.login.LoginActivity
import com.lanlatix.alrivio.account.register.RegisterActivity
import com.lanlatix.alrivio.MainActivity
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.network.NetworkHosts
import com.lanlatix.alrivio.profile.userprofile.UserProfileActivity
import com.lanlatix.alrivio.follow.RelationshipActivity
import com.lanlatix.alrivio.setting.feedback.FeedbackActivity
import com.lanlatix.frame.network.ISocket
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.alrivio.App
import com.lanlatix.frame.storage.sp.AppPref
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Device
import start.TestServer
import start.closeSignInOffer
import start.leaveRoom
import start.myRoom
import start.registerByPhone
import start.waitFor
import start.waitForSocket

/**
 * What reaches a user from outside the screens: Google and Facebook sign-in, a push message and its tap, a deep
 * link, a ban from the server, a lost socket, and the debug page, as a user meets them against the server
 * replacement.
 */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {

    /**
     * Built lazily on first use, with TestServer's SMS code and busy check passed as function
     * references; JUnit makes a new test instance per test, so each test gets its own Device.
     */
    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /**
     * Clears both properties after every test, even one that set neither; a property left set
     * would turn a later test's first tap into a completed sign-in.
     */
    @After
    fun noAccountsOnTheDevice() {
        System.clearProperty("google.account")
        System.clearProperty("facebook.account")
    }

    @Test
    fun googleSignInCancelledStaysThenANewAccountRegisters() {
        device.start()
        // With no google.account property, the tap ends as a cancelled sign-in: the login screen
        // stays and nobody is logged in.
        device.run("tap google_login_btn")
        assertTrue(device.activity is LoginActivity)
        assertFalse(AccountModule.isLoggedIn())

        // With an address set, the same tap completes sign-in; an account the server does not know
        // leads to registration rather than the main screen.
        System.setProperty("google.account", "ann2500@gmail.com")
        device.run("tap google_login_btn")
        assertTrue(device.waitFor { device.activity is RegisterActivity })
        assertTrue(device.activity is RegisterActivity)
    }

    @Test
    fun facebookSignInRegistersThenLogsTheKnownAccountIn() {
        // Set before start, so the very first tap already signs in.
        System.setProperty("facebook.account", "fb-2501")
        device.start()
        device.run("tap fb_login_btn")
        assertTrue(device.waitFor { device.activity is RegisterActivity })
        // Completes registration; the sign-in offer shown afterwards is closed before the new
        // account's uid is read.
        device.run("tap Male; tap Next; tap Finish")
        device.closeSignInOffer()
        val uid = AppPref.instance.uid

        AccountManager.logout()
        // The same Facebook id signs in again after logout, waiting 100 ms first; since the
        // account is now known, it goes straight to MainActivity with an unchanged uid, so no
        // second account was made.
        device.run("wait 100; tap fb_login_btn")
        assertTrue(device.waitFor { device.activity is MainActivity })
        assertTrue(device.activity is MainActivity)
        assertEquals(uid, AppPref.instance.uid)
    }

    @Test
    fun aPushMessageIsShownAndItsTapOpensItsRoute() {
        device.registerByPhone("2015552502", "Female")
        // The payload is given as query-style fields; its deeplink names the relationship route,
        // and its title is what the notification command finds and taps.
        device.run("push push_id=7&msgtype=1&title=New fans&message=Someone followed you&deeplink=lama://router/relationship")
        device.run("notification New fans")
        assertTrue(device.waitFor { device.activity is RelationshipActivity })
        assertTrue(device.activity is RelationshipActivity)
    }

    @Test
    fun aDeepLinkOpensAProfileAndARoom() {
        val uid = device.registerByPhone("2015552503", "Female")
        // extra_uid carries the user's own uid, returned by registerByPhone.
        device.run("deeplink lama://router/userProfile?extra_uid=$uid")
        assertTrue(device.waitFor { device.activity is UserProfileActivity })
        assertTrue(device.activity is UserProfileActivity)

        // RECORD_AUDIO is granted and the socket connected before the room is read and its deep
        // link opened.
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        device.waitForSocket()
        val room = myRoom()
        device.run("deeplink lama://router/room?room_id=${room.roomId}")
        assertTrue(device.waitFor { device.activity is RoomActivity })
        // Confirms that the join controller joined the linked room, not just that the room screen
        // opened.
        assertEquals(room.roomId, getRoomService().getJoinController().currentRoomId)
        device.leaveRoom()
    }

    @Test
    fun aBanLogsOutAndItsNoticeLeadsToTheAppeal() {
        device.registerByPhone("2015552504", "Female")
        device.waitForSocket()
        // The ban is delivered over the socket, which is why the test waited for it to connect.
        device.run("ban Spamming in rooms")
        // The reason text showing is the sign that the ban landed; by then the account is logged
        // out, and the notice's positive button opens the feedback screen.
        assertTrue(device.waitFor { "Spamming in rooms" in device.texts() })
        assertFalse(AccountModule.isLoggedIn())
        assertTrue(device.activity is LoginActivity)
        device.run("tap btn_positive")
        assertTrue(device.activity is FeedbackActivity)
    }

    @Test
    fun theNetworkFloatShowsWhenTheSocketDropsAndItsTapReconnects() {
        device.registerByPhone("2015552505", "Female")
        device.waitForSocket()
        // Cast to NetworkService to read reconnectCount and connectState.
        val socket = App.instance.networkService as NetworkService
        device.run("drop")
        // After the drop, the condition holds only once at least three reconnects have been tried
        // and the state rests at DISCONNECT.
        assertTrue(device.waitFor { socket.reconnectCount >= 3 && socket.connectState == ISocket.ConnectState.DISCONNECT })
        // online restores the network, and tapping the "Network disconnected" float starts the
        // reconnect that the test then waits for.
        device.run("online; tap Network disconnected")
        device.waitForSocket()
        assertEquals(ISocket.ConnectState.CONNECTED, socket.connectState)
    }

    @Test
    fun theDebugPageSwitchesTheServerEnvironment() {
        device.registerByPhone("2015552506", "Female")
        device.start("/debug")
        // The debug settings are kept per logged-in uid: the switch writes the account's own and logs it out.
        val uid = AppPref.instance.uid
        device.run("tap switch_environment; pick 生产")
        val prefs = App.instance.getSharedPreferences("pref_debug", android.content.Context.MODE_PRIVATE)
        assertEquals("https://${NetworkHosts.apiHosts[0]}/api/", prefs.getString("${uid}_key_http_url", null))
        assertFalse(AccountModule.isLoggedIn())
    }
}
