/*
 * Drives the real screens through Device, a script runner of taps, typing and picks, against
 * TestServer, which also hands out the SMS code sent to a number. Each test starts logged out. The
 * register helper walks a new number from the country search through code, password and gender up
 * to RegisterActivity, then returns the uid stored at that point. The tests then cover reaching
 * home, following a recommended user, password and code refusals, and a relaunched app reaching
 * home with a connected socket that answers a ping.
 */
package com.lanlatix.alrivio.account

import android.widget.TextView
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.MainActivity
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.login.phone.PhoneInputActivity
import com.lanlatix.alrivio.account.login.phone.PhoneLoginActivity
import com.lanlatix.alrivio.account.register.RegisterActivity
import com.lanlatix.alrivio.network.PingApi
import com.lanlatix.alrivio.network.PingReq
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.ui.home.HomeFragment
import com.lanlatix.frame.network.ISocket
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.frame.storage.sp.AppPref
import app.settings.Result2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.Device
import start.TestServer

/**
 * The phone-account jobs, run on the screens as a user runs them, against the server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneAccountTest {

    /**
     * JUnit makes a new test-class instance per test, so each test gets its own Device, built at
     * its first use.
     */
    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    /** Robolectric keeps the app's key-value store between the tests of one run; each test starts logged out. */
    @Before
    fun loggedOut() = AccountManager.clearAccount()

    /**
     * Searching "States" finds United States. The number plus Next and Confirm then lead to the
     * screen with pin_field.
     */
    private fun choosePhone(number: String) = device.run(
        "tap Log in with phone number; type search_input=States; pick United States; " +
            "type phone_edit_text=$number; tap Next; tap Confirm"
    )

    /** A new number through code, password and gender, up to the recommended users; answers the new uid. */
    private fun register(number: String, gender: String): Long {
        device.start()
        choosePhone(number)
        // Fills the code field and sets the password secret12, which the password-login test types
        // again later. It then taps the gender button named by the caller.
        device.run("type pin_field={sms}; type password_et=secret12; tap submit_button; tap $gender; tap Next")
        assertTrue(device.activity is RegisterActivity)
        // The uid is read once RegisterActivity is showing, so callers can compare it with the uid
        // after a later login.
        return AppPref.instance.uid
    }

    /**
     * logout(false) drops the account. Finishing the screen left open lets the next device.start
     * begin a new flow.
     */
    private fun logOut() {
        AccountManager.logout(false)
        device.activity.finish()
    }

    private fun assertHome() {
        // The cast fails if any other screen is current, so this also proves home is on top; 5 is
        // the home's tab count.
        val main = device.activity as MainActivity
        val home = main.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
        assertEquals(5, home.getCount())
    }

    /** A country name of two words, typed whole into the search, is found and picked. */
    @Test
    fun aCountryNameOfTwoWordsIsFoundBySearch() {
        device.start()
        // Types the full two-word name instead of "States". Leaving PhoneInputActivity shows that
        // both the pick and the number were accepted.
        device.run(
            "tap Log in with phone number; type search_input=United States; pick United States; " +
                "type phone_edit_text=2015550126; tap Next; tap Confirm"
        )
        assertTrue(device.activity !is PhoneInputActivity)
    }

    @Test
    fun newNumberRegistersChoosesGenderAndReachesHome() {
        val uid = register("2015550123", "Female")
        // Registration clears needRegister, and the profile now holds FEMALE's gender code.
        assertFalse(AppPref.instance.needRegister)
        assertEquals(Gender.FEMALE.gender, ProfileManager.currentUserInfo()!!.gender)
        device.step("tap Finish")
        assertHome()
        // Finishing keeps the same account, so the stored uid is unchanged.
        assertEquals(uid, AppPref.instance.uid)
        // The home is started clearing its task: the login screens under it are gone, so back (after the day's
        // sign-in offer) leaves the app.
        device.run("wait 1000; tap Close; back")
        assertTrue(device.activity is MainActivity && device.activity.isFinishing)
    }

    @Test
    fun secondNumberIsRecommendedTheFirstAndFollowsIt() {
        val first = register("2015550123", "Female")
        device.step("tap Finish")
        logOut()
        val second = register("2015550124", "Male")
        // The recommendations load on a background thread that may start after the screen has settled.
        val deadline = System.currentTimeMillis() + 10_000
        // Each settle lets the screen run pending work. The loop ends when User0123 shows or after
        // 10 seconds; in the second case the assert below fails.
        while ("User0123" !in device.texts() && System.currentTimeMillis() < deadline) device.settle()
        assertTrue(device.texts().contains("User0123"))
        device.step("tap Finish")
        assertHome()
        // The server state confirms that the second account follows the first after Finish.
        assertTrue(TestServer.current!!.follows(second, first))
    }

    @Test
    fun passwordLoginIsTheSameAccountAndMistakesAreRefused() {
        val uid = register("2015550123", "Female")
        device.step("tap Finish")
        logOut()
        device.start()
        // An empty number is refused by the screen itself.
        device.run("tap Log in with phone number; type search_input=States; pick United States")
        assertFalse(device.activity.findViewById<TextView>(R.id.next_button).isEnabled)
        device.run("type phone_edit_text=2015550123; tap Next; tap Confirm")
        assertTrue(device.activity is PhoneLoginActivity)
        device.run("type password_et=wrong123; tap login_button")
        // A wrong password shows the server's message with code 922 and leaves the user logged
        // out. The right password then goes home on the first account's uid.
        assertEquals("Incorrect password (922)", ShadowToast.getTextOfLatestToast())
        assertFalse(AccountManager.isLoggedIn())
        device.run("type password_et=secret12; tap login_button")
        assertHome()
        assertEquals(uid, AppPref.instance.uid)
    }

    @Test
    fun wrongCodeIsRefused() {
        device.start()
        choosePhone("2015550125")
        val code = TestServer.smsCode("2015550125")!!
        // Adding one modulo 10000 keeps four digits and can never equal the real code. For
        // example, 0042 becomes 0043 and 9999 becomes 0000.
        val wrong = ((code.toInt() + 1) % 10_000).toString().padStart(4, '0')
        device.step("type pin_field=$wrong")
        assertEquals("Incorrect verification code (920)", ShadowToast.getTextOfLatestToast())
        assertFalse(AccountManager.isLoggedIn())
        // The user stays logged out, and the current screen is not PhoneInputActivity.
        assertTrue(device.activity !is PhoneInputActivity)
    }

    @Test
    fun loggedInLauncherGoesHomeAndTheSocketAnswersPing() {
        register("2015550123", "Female")
        device.step("tap Finish")
        device.activity.finish()
        // Relaunches the app with the saved login, which must go straight to home.
        device.step("launch")
        assertHome()
        val network = App.instance.networkService as NetworkService
        assertEquals(ISocket.ConnectState.CONNECTED, network.connectState)
        // The ping goes through the socket service; a Success carrying mediaState 1 shows the
        // round trip worked.
        val ping = runBlocking { network.getService(PingApi::class.java).ping(PingReq(mapOf(0 to "1", 1 to ""), 0)) }
        assertEquals(1L, (ping as Result2.Success).data.data!!.mediaState)
    }
}
