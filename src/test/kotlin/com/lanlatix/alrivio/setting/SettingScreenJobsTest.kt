/*
 * Drives the main settings screen and logging out through Device scripts against TestServer. The
 * tests check the screen's rows, where they lead, the cache size and its clearing, account
 * security for an account without a phone, and the blocked-word list. Each test starts logged out,
 * then registers with a phone number or through the Facebook login. State is checked on screen, in
 * AccountManager and AppPref, or in files.
 */
package com.lanlatix.alrivio.setting

import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.account.login.LoginActivity
import com.lanlatix.alrivio.account.login.phone.BindPhoneNumberActivity
import com.lanlatix.alrivio.account.register.RegisterActivity
import com.lanlatix.alrivio.account.setting.AccountSettingActivity
import com.lanlatix.alrivio.setting.blacklist.BlackListActivity
import com.lanlatix.alrivio.setting.other.SettingOtherActivity
import com.lanlatix.frame.storage.sp.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.Device
import start.TestServer
import start.closeSignInOffer
import start.registerByPhone
import start.waitFor
import java.io.File

/**
 * The main settings screen (from the Me tab) and logging out, as a user runs them against the server replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class SettingScreenJobsTest {

    private val device by lazy { Device(TestServer::smsCode, TestServer::busy) }

    @Before
    fun loggedOut() = AccountManager.clearAccount()

    @Test
    fun settingsOpenFromTheMeTabAndLeadToTheirPages() {
        device.registerByPhone("2015552800", "Female")
        device.run("tab 5; scroll scroll_view; tap Settings")
        // Protected is awaited as well, so the rows below are read only once the account-security
        // state is shown.
        assertTrue(device.waitFor { device.activity is SettingActivity && "Protected" in device.texts() })
        val texts = device.texts()
        // Each label is passed as the assertion message, so a failure names the missing row.
        for (row in listOf("Account security", "Other", "Blacklist", "Message settings", "Clear cache", "Privacy policy",
                "Current version", "Log out")) assertTrue(row, row in texts)
        device.run("tap Account security")
        assertTrue(device.waitFor { device.activity is AccountSettingActivity })
        device.run("back; tap Blacklist")
        assertTrue(device.waitFor { device.activity is BlackListActivity })
        device.run("back; tap Other")
        assertTrue(device.waitFor { device.activity is SettingOtherActivity })
    }

    @Test
    fun logOutAsksFirstThenGoesToTheLoginScreenAndTheAccountLogsInAgain() {
        val uid = device.registerByPhone("2015552801", "Male")
        // btn_negative cancels the logout dialog, leaving the account logged in on
        // SettingActivity.
        device.run("tab 5; scroll scroll_view; tap Settings; tap Log out; tap btn_negative")
        assertTrue(AccountManager.isLoggedIn())
        assertTrue(device.activity is SettingActivity)
        device.run("tap Log out; tap btn_positive")
        assertTrue(device.waitFor { device.activity is LoginActivity })
        assertFalse(AccountManager.isLoggedIn())
        // Logs back in with the same number and secret12; the uid stored in AppPref must then
        // equal the one returned at registration.
        device.run("tap Log in with phone number; type search_input=States; pick United States; " +
            "type phone_edit_text=2015552801; tap Next; tap Confirm; type password_et=secret12; tap login_button")
        assertTrue(device.waitFor { AccountManager.isLoggedIn() })
        assertEquals(uid, AppPref.instance.uid)
    }

    @Test
    fun theCacheIsShownInWholeMegabytesAndClearedAfterConfirming() {
        device.registerByPhone("2015552802", "Female")
        // Writes 2,500,000 bytes under cacheDir/WebView, about 2.38 MiB, which the screen must
        // show as 2MB.
        val page = File(File(device.activity.cacheDir, "WebView").apply { mkdirs() }, "page.bin")
        page.writeBytes(ByteArray(2_500_000))
        device.run("tab 5; scroll scroll_view; tap Settings")
        assertTrue(device.waitFor { "2MB" in device.texts() })
        device.run("tap Clear cache; tap btn_positive")
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() == "Cache cleared" })
        // Requires the file itself to be deleted, not only the toast to appear.
        assertTrue(device.waitFor { !page.exists() })
    }

    @Test
    fun aFacebookAccountWithoutANumberIsNotProtectedAndIsSentToBindOne() {
        // The facebook.account property is set only for the login steps and cleared in finally, so
        // it does not reach later tests.
        System.setProperty("facebook.account", "fb-2804")
        try {
            device.start()
            device.run("tap fb_login_btn")
            assertTrue(device.waitFor { device.activity is RegisterActivity })
            // The new Facebook account goes through registration: gender, Next, Finish, then
            // closing the sign-in offer.
            device.run("tap Male; tap Next; tap Finish")
            device.closeSignInOffer()
        } finally {
            System.clearProperty("facebook.account")
        }
        device.run("tab 5; scroll scroll_view; tap Settings")
        // With no bound number the row reads Not protected, and Account security opens the
        // bind-number screen instead of AccountSettingActivity.
        assertTrue(device.waitFor { "Not protected" in device.texts() })
        device.run("tap Account security")
        assertTrue(device.waitFor { device.activity is BindPhoneNumberActivity })
    }

    @Test
    fun blockedWordsAreAddedRemovedAndSavedForTheNextVisit() {
        device.registerByPhone("2015552803", "Female")
        // Adds spam, scam, then spam again; the third add must be refused with the duplicate
        // toast.
        device.run("route /sensitiveWord; type et_sensitive_word=spam; tap btn_add; type et_sensitive_word=scam; tap btn_add; " +
            "type et_sensitive_word=spam; tap btn_add")
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() == "This word is already on the list" })
        device.run("tap iv_remove; tap btn_save")
        assertTrue(device.waitFor { ShadowToast.getTextOfLatestToast() == "Success" })
        device.run("route /sensitiveWord")
        // Reopening the route shows the saved list: one word out of a limit of ten, only scam.
        assertTrue(device.waitFor { "Blocked words (1/10)" in device.texts() })
        assertTrue("scam" in device.texts())
        assertFalse("spam" in device.texts())
    }
}
