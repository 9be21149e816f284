/*
 * Wires the login title bar: the back icon finishes the hosting activity, and the FAQ text opens
 * "/feedback" through Router; both listeners are set in onCreate.
 */
package com.lanlatix.alrivio.account.login.component

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import databinding.LoginTitleBinding

class LoginTitleComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: LoginTitleBinding
) : ViewComponent(lifecycleOwner) {

    private fun FragmentActivity.openFeedback(it: View) {
        Router.build(this, "/feedback").start()
    }

    private fun finishActivity(it: View) {
        activity?.finish()
    }

    override fun onCreate() {
        super.onCreate()
        binding.backIv.setOnClickListener(this::finishActivity)
        // The FAQ listener is set only when an activity exists, since openFeedback needs it as the
        // Router context.
        activity?.run {
            binding.faqTv.setOnClickListener { openFeedback(it) }
        }
    }
}
