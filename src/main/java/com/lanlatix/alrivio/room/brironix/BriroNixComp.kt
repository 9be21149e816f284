/*
 * Decides on creation and on every new intent whether to open the gift wish dialog for the current
 * user. It returns early if BriroNixLocalService holds a time from today. Otherwise it observes
 * the user's info from the view model and opens the routed dialog when the status is UnWish and
 * wishes exist, and opening records the current time.
 */
package com.lanlatix.alrivio.room.brironix

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.LifecycleOwner

import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.operation.brironix.data.BriroNixStatus
import com.lanlatix.alrivio.operation.brironix.data.UserBriroNixInfo
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.brironix.data.BriroNixLocalService

import java.util.Date

import app.settings.Result2 as Resource

class BriroNixComp(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {

    /**
     * Nullable; when it is null, no request is made.
     */
    private val briroNixViewModel by lazy {
        OperationModule.getBriroNixViewModel(getViewModelOwner())
    }

    override fun onCreate() {
        super.onCreate()
        loadBriroNixInfo()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadBriroNixInfo()
    }

    private fun loadBriroNixInfo() {
        // Show the gift wish at most once per day
        val showTime = BriroNixLocalService.showBriroNixTime
        // A stored 0 is the default for never shown, so only a real timestamp goes to the day
        // comparison.
        if (showTime > 0 && DateFormatter.compareDay(Date(), Date(showTime)) == 0) {
            return
        }

        briroNixViewModel?.getUserBriroNixInfo(ProfileManager.getMyUid(), false)?.observe(lifecycleOwner) { resource ->
            if (resource is Resource.Success) {
                val info = resource.data ?: return@observe
                // Null data, an empty wish list or any status other than UnWish ends without
                // showing anything.
                if (info.giftWishes.isEmpty()) return@observe
                if (info.status == BriroNixStatus.UnWish.status) {
                    showBriroNix(info)
                }
            } else if (resource is Resource.Failure) {
                // Failures are ignored
            }
        }
    }

    private fun showBriroNix(info: UserBriroNixInfo) {
        // This is saved before the fragment lookup, so the day counts as shown even when the
        // router returns no fragment.
        BriroNixLocalService.showBriroNixTime = System.currentTimeMillis()
        (Router.injector.getFragment("/operation/gift_wish") as BaseDialogFragment?)?.apply {
            arguments = Bundle().apply {
                putLong("extra_uid", ProfileManager.getMyUid())
                putParcelable(
                    "extra_gift_wish_info",
                    info
                )
            }
            show(this@BriroNixComp.fragmentManager)
        }
    }
}
