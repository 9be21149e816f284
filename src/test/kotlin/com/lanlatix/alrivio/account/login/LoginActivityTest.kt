package com.lanlatix.alrivio.account.login

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lanlatix.alrivio.R
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.account.login.countryselect.viewmodel.CountrySelectViewModel
import com.lanlatix.alrivio.account.login.phone.PhoneInputActivity
import country.Country
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The login screen's ways to log in, and the phone-number screen they lead to.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun googleSignInWithoutPlayServicesShowsTheAuthError() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.google_login_btn).performClick()
        idle()
        assertEquals(string(R.string.account_auth_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun phoneWayOpensThePhoneInputScreen() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.phone_login).performClick()
        idle()
        val next = shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PhoneInputActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun phoneInputChecksTheNumberAndFailsTheRequestWithoutServer() {
        val activity = Robolectric.buildActivity(PhoneInputActivity::class.java).setup().get()
        idle()
        // No SIM country under the JVM: the country picker opens first.
        assertTrue(activity.supportFragmentManager.fragments.any { it.javaClass.simpleName == "CountrySelectFragment" })
        // The picker's choice, as its list row gives it.
        ViewModelProvider(activity)[CountrySelectViewModel::class.java].selectCountry(Country(code = "US"))
        idle()
        val next = activity.findViewById<TextView>(R.id.next_button)
        val phone = activity.findViewById<EditText>(R.id.phone_edit_text)
        assertEquals("+1", activity.findViewById<TextView>(R.id.area_code_text).text.toString())
        assertFalse(next.isEnabled)
        phone.setText("12")
        assertFalse(next.isEnabled)
        phone.setText("2015550123")
        assertTrue(next.isEnabled)
        next.performClick()
        // The country list the check needs comes from the server; without one the request fails
        // and the screen shows the error instead of going on.
        val deadline = System.currentTimeMillis() + 20_000
        while (ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            idle()
        }
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
    }
}
