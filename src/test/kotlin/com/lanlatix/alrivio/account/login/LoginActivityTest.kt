/*
 * Builds LoginActivity under Robolectric, clicks its phone login view and checks that the next
 * activity started is PhoneInputActivity.
 */
package com.lanlatix.alrivio.account.login

import android.os.Looper
import android.view.View
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.login.phone.PhoneInputActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The login screen's ways to log in, and the phone-number screen they lead to.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * Runs every task queued on the main looper, so work a click posts has finished before the
     * test looks at its result.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun phoneWayOpensThePhoneInputScreen() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.phone_login).performClick()
        idle()
        // The started intent may be recorded on the activity's shadow or on the application's, so
        // both are checked.
        val next = shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PhoneInputActivity::class.java.name, next.component!!.className)
    }
}
