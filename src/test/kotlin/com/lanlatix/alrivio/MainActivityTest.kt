package com.lanlatix.alrivio

import android.os.Looper
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.account.login.LoginActivity
import com.lanlatix.alrivio.account.login.data.LoginResult
import com.lanlatix.alrivio.ui.home.HomeFragment
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.storage.sp.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The launcher's dispatch: a visitor goes to the login screen, a logged-in account to the home
 * shell, and an account that has not finished registering to /register.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** Stores an account the way the login screen does after the server answers. */
    private fun login(registered: Boolean) {
        val json = """{"token":"t1","refreshToken":"r1","reason":"","expire":0,
            "userInfo":{"uid":1001,"name":"Ann","gender":1}}"""
        AccountManager.saveLogin(fromJson<LoginResult>(json)!!)
        AppPref.instance.needRegister = !registered
    }

    @Test
    fun appStartsAndVisitorIsSentToLogin() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        AccountManager.clearAccount()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun loggedInAccountSeesHomeWithItsTabs() {
        login(registered = true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the system's notification-permission prompt may follow; no other screen replaces home.
        assertNull(shadowOf(activity).nextStartedActivity?.component)
        assertTrue(!activity.isFinishing)
        val home = activity.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
        assertEquals(5, home.getCount())
    }
}
