/*
 * Drives the settings jobs through Device scripts against TestServer and checks each result both
 * on screen and on the server. Before each test the stored account is cleared. A fresh phone
 * number is then registered and semicolon-separated commands are run, such as tap, type, scroll
 * and wait. Toasts and texts are awaited with waitFor. The private login and blacklist helpers
 * call the server through Member.ofApp(), so they report server state rather than what the screen
 * shows.
 */
package com.lanlatix.alrivio.setting

import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.account.login.LoginActivity
import com.lanlatix.alrivio.account.login.password.ChangePasswordActivity
import com.lanlatix.alrivio.account.login.phone.BindPhoneNumberActivity
import com.lanlatix.alrivio.game.Member
import com.lanlatix.alrivio.setting.blacklist.BlackListActivity
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.locale.language.languageManager
import com.lanlatix.frame.router.Router
import locale.LocaleManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.Device
import start.TestServer
import start.registerByPhone
import start.waitFor

/**
 * The settings area (feedback, the blacklist, the language, the password and the bound number, deleting the account) as a user runs it
 * against the server replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class SettingJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun feedbackIsSentWithItsTextAndNotWhileEmpty() {
        val uid = device.registerByPhone("2015552350", "Female")
        // Submitting with no type chosen and no text typed must send nothing, as the empty
        // feedback list for this uid shows.
        device.run("tab 5; scroll scroll_view; tap Feedback; tap btn_submit")
        assertTrue(TestServer.current!!.feedbackContents(uid).isEmpty())
        device.run("tap type_suggestion; type et_problem_desc=The room list loads slowly; tap btn_submit")
        // The success toast is awaited first, and only then is the server's feedback list read.
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() == "Thanks, your feedback was sent" })
        assertEquals(listOf("The room list loads slowly"), TestServer.current!!.feedbackContents(uid))
    }

    @Test
    fun aUserIsBlockedFromTheirProfileAndRemovedFromTheBlacklist() {
        device.registerByPhone("2015552351", "Male")
        val other = Member("2015552352")
        // The other member's name is fetched from the server so that the blacklist screen can
        // later be checked for it.
        val name = other.call("user/getUserInfo?uid=${other.uid}", "{}").get("name").asString
        val app = RuntimeEnvironment.getApplication()
        // Opens the other user's profile by route with their uid; the activity that Robolectric
        // records as started is then handed to device.open.
        Router.build(app, "/userProfile").withLong("extra_uid", other.uid).start()
        device.open(shadowOf(app).nextStartedActivity)
        device.run("wait 500; tap right; tap Block; tap btn_positive")
        // Success is judged on the server: the blacklist must hold exactly the other uid.
        assertTrue(device.waitFor { blacklist() == listOf(other.uid) })

        device.start("/blacklist")
        assertTrue(device.waitFor { device.activity is BlackListActivity && name in device.texts() })
        device.run("tap Remove")
        assertTrue(device.waitFor { "No one is on your blacklist" in device.texts() })
        assertTrue(blacklist().isEmpty())
    }

    @Test
    fun twoUsersRemovedOneRightAfterTheOtherBothLeaveTheBlacklist() {
        device.registerByPhone("2015552360", "Male")
        val others = listOf(Member("2015552361"), Member("2015552362"))
        val names = others.map { it.call("user/getUserInfo?uid=${it.uid}", "{}").get("name").asString }
        // Both users are blacklisted directly on the server, so the screen opens with two rows
        // without any taps.
        others.forEach { Member.ofApp().call("follow/addBlacklist", """{"uid":${it.uid}}""") }
        assertTrue(device.waitFor { blacklist().size == 2 })

        device.start("/blacklist")
        assertTrue(device.waitFor { device.activity is BlackListActivity && device.texts().containsAll(names) })
        // The second Remove is tapped before the first removal's answer arrives.
        val screen = device.activity as BlackListActivity
        // Calls onDeleteClick on the screen itself for positions 0 and 1, bypassing the script.
        // The expected end state is the empty-list text plus an empty server blacklist.
        screen.onDeleteClick(0)
        screen.onDeleteClick(1)
        assertTrue(device.waitFor { "No one is on your blacklist" in device.texts() })
        assertTrue(blacklist().isEmpty())
    }

    @Test
    fun aChosenLanguageStaysAfterTheAppStartsAgain() {
        device.registerByPhone("2015552353", "Female")
        // The finally block restores English so that the saved Turkish choice does not reach later
        // tests.
        try {
            device.run("tab 5; scroll scroll_view; tap Language; tap Türkçe; tap btn_save")
            assertTrue(device.waitFor { languageManager.language == Language.TR })
            // Besides the language in memory, the locale saved by LocaleManagerImpl must be
            // Turkish.
            assertEquals(Language.TR.locale, (languageManager as LocaleManagerImpl).savedLocale)
            device.run("launch")
            // After the launch command, the new activity's configuration must carry the language
            // code tr.
            assertEquals("tr", device.activity.resources.configuration.locales[0].language)
        } finally {
            languageManager.setLanguage(Language.EN)
        }
    }

    @Test
    fun thePasswordChangesOnlyAfterTheRightOldOne() {
        device.registerByPhone("2015552355", "Female")
        device.start("/account_setting")
        // secret12 is the password these accounts log in with; wrong123 must be refused with code
        // 922 shown in the toast.
        device.run("tap Change password; type password_et=wrong123; tap btn_positive")
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() == "Incorrect password (922)" })
        device.run("tap Change password; type password_et=secret12; tap btn_positive")
        assertTrue(device.waitFor { device.activity is ChangePasswordActivity })
        // The two new entries differ in their last digit, and the mismatch toast is read at once
        // without waiting.
        device.run("type New password (6-12 characters)=newpass34; type Enter the new password again=newpass35; tap btn_confirm")
        assertEquals("The two passwords do not match", ShadowToast.getTextOfLatestToast())
        device.run("type Enter the new password again=newpass34; tap btn_confirm")
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() == "Password changed" })
        // The login phone is the registered number with a leading 1; the old password must now get
        // 922, while the new one gets a token.
        assertEquals(922, login("12015552355", "secret12").get("code").asInt)
        assertTrue(login("12015552355", "newpass34").has("token"))
    }

    @Test
    fun aNewPhoneNumberIsBoundAfterItsCodeButNotABoundOne() {
        device.registerByPhone("2015552356", "Male")
        device.start("/account_setting")
        device.run("tap Change phone number; type password_et=secret12; tap btn_positive")
        assertTrue(device.waitFor { device.activity is BindPhoneNumberActivity })
        // First enters the number this account is already bound to, which must be refused.
        device.run("type search_input=States; pick United States; type phone_input=2015552356; tap next_button; tap Confirm")
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() == "This number is already bound to an account" })
        device.run("type phone_input=2015552358; tap next_button; tap Confirm; type pin_field={sms}")
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() == "Phone number changed" })
        assertTrue(login("12015552358", "secret12").has("token"))
        // After the change, the new number logs in with the same password, and the old number
        // answers with code 503.
        assertEquals(503, login("12015552356", "secret12").get("code").asInt)
    }

    @Test
    fun aDeletedAccountGoesToTheLoginScreenAndItsNumberIsNoLongerRegistered() {
        device.registerByPhone("2015552354", "Male")
        device.start("/setting_other")
        // btn_negative cancels the delete dialog, so the account stays logged in.
        device.run("tap Delete account; tap btn_negative")
        assertTrue(AccountManager.isLoggedIn())
        device.run("tap Delete account; tap btn_positive")
        assertTrue(device.waitFor { device.activity is LoginActivity })
        assertFalse(AccountManager.isLoggedIn())
        val check = Member.ofApp().call("account/checkPhoneRegistered", """{"phone":"12015552354"}""")
        assertEquals(503, check.get("code").asInt)
    }

    /**
     * Logs in on the server directly with countryCode US and returns the raw reply, which carries
     * either token or an error code.
     */
    private fun login(phone: String, password: String) =
        Member.ofApp().call("account/phoneLogin", """{"phone":"$phone","countryCode":"US","password":"$password"}""")

    /**
     * Returns the uids in the server's blacklist reply, in the order of its data array.
     */
    private fun blacklist(): List<Long> =
        Member.ofApp().call("follow/getBlacklist", "{}").getAsJsonArray("data").map { it.asJsonObject.get("uid").asLong }
}
