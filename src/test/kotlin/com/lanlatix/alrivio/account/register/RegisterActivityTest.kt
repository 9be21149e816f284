/*
 * Walks the register flow under Robolectric. One test stores a login without a gender and sets
 * needRegister, lets MainActivity forward to RegisterActivity, and checks that gender choice is
 * single and toggling. It then shows that a failed save leaves the gender step in place and that
 * completing the view model moves on to recommendations. The other test opens RegisterActivity
 * straight at its second step and checks that finishing there restarts MainActivity on a cleared
 * task.
 */
package com.lanlatix.alrivio.account.register

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.MainActivity
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.account.login.data.LoginResult
import com.lanlatix.alrivio.account.register.recommend.RecommendFollowFragment
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.storage.sp.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import register.RegisterProfileViewModel
import viewmodelfactory.LoginViewModelFactory

/**
 * The /register steps an account reaches from the launcher before it has chosen a gender.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * True only when the view itself is VISIBLE; a parent's visibility is not checked.
     */
    private fun visible(activity: RegisterActivity, id: Int) =
        activity.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * The fragment in the register container is the current step.
     */
    private fun step(activity: RegisterActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.register_container)

    @Test
    fun newAccountPicksOneGenderAndTheSaveFailsWithoutServer() {
        // Stored as after a login whose account has no gender yet.
        val json = """{"token":"t1","refreshToken":"r1","userInfo":{"uid":1002,"name":"Bea","gender":-1}}"""
        AccountManager.saveLogin(fromJson<LoginResult>(json)!!)
        // With this flag set and the stored gender at -1, MainActivity starts RegisterActivity, as
        // the next assertion checks.
        AppPref.instance.needRegister = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, started.component!!.className)

        // The intent MainActivity started is handed on, so RegisterActivity sees the same extras
        // it would in the app.
        val activity = Robolectric.buildActivity(RegisterActivity::class.java, started).setup().get()
        idle()
        assertTrue(step(activity) is GenderSelectFragment)
        val finish = activity.findViewById<View>(R.id.finish_btn)
        // With no gender chosen, finish stays disabled.
        assertFalse(finish.isEnabled)
        // One choice at most: male replaces female, and tapping the checked one clears it.
        activity.findViewById<View>(R.id.female_container).performClick()
        assertTrue(finish.isEnabled && visible(activity, R.id.female_check_view))
        activity.findViewById<View>(R.id.male_container).performClick()
        assertTrue(visible(activity, R.id.male_check_view) && !visible(activity, R.id.female_check_view))
        activity.findViewById<View>(R.id.male_container).performClick()
        assertFalse(finish.isEnabled)

        activity.findViewById<View>(R.id.female_container).performClick()
        finish.performClick()
        // Polls for up to 20 s, sleeping 100 ms and idling the looper each round, so work off the
        // main thread can finish and post its toast.
        val deadline = System.currentTimeMillis() + 20_000
        while (ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            idle()
        }
        // The profile update needs the server: the error shows and the account stays unregistered.
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
        // The flag stays true after the failed save, so the launcher would still send this account
        // to the register flow.
        assertTrue(AppPref.instance.needRegister)
        assertTrue(step(activity) is GenderSelectFragment)

        // A saved gender completes the step, and the host moves on to the recommendations.
        ViewModelProvider(activity, LoginViewModelFactory())[RegisterProfileViewModel::class.java].completeRegister()
        idle()
        assertTrue(step(activity) is RecommendFollowFragment)
    }

    @Test
    fun recommendStepWithNothingCheckedGoesHome() {
        // EXTRA_INDEX 1 starts the flow at its second step, the recommendations, skipping gender
        // selection.
        val intent = Intent().putExtra(RegisterActivity.EXTRA_INDEX, 1)
        val activity = Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
        idle()
        assertTrue(step(activity) is RecommendFollowFragment)
        // Without a server the recommendations never arrive, so nothing is checked.
        activity.findViewById<View>(R.id.btn_finish).performClick()
        idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // CLEAR_TASK is tested with a bitwise and, so other flags may be set too; the register
        // screens do not stay below home.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
