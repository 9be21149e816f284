/*
 * Draws a small icon beside a mic seat's avatar that shows a member's gift-wish status, and opens
 * the gift-wish dialog for that member when tapped. showBriroNixStatus picks the icon and
 * visibility from the status and binds the click through bindWishClick. The click reaches the
 * companion's openBriroNixDialog, which fetches the dialog fragment from the router and shows it
 * on the top activity.
 */
package com.lanlatix.alrivio.room.micseat.decor

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.operation.brironix.data.BriroNixStatus
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import common.fastLazy as lazyFast

class BriroNixDecorView(val hostContext: Context) : BaseDecorView(hostContext), BriroNixDecor {
    override val decorId: Int = R.id.id_mic_seat_gift_wish_decor

    private val view by lazyFast { AppCompatImageView(hostContext) }

    override val decorView: AppCompatImageView get() = view

    /**
     * The view keeps its own wrap-content size and sits at the avatar's top-start corner, pushed
     * toward the end by 63% of baseSize; a baseSize of 100 px gives a 63 px margin.
     */
    private val layoutParams by lazyFast {
        (baseSize * 0.63f).toInt().let { size ->
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                topToTop = R.id.id_mic_seat_avatar_decor
                startToStart = R.id.id_mic_seat_avatar_decor
                marginStart = size
            }
        }
    }

    override val decorLayoutParams: ConstraintLayout.LayoutParams
        get() = layoutParams

    override fun showBriroNixStatus(uid: Long, status: BriroNixStatus?) {
        when (status) {
            BriroNixStatus.Wished -> {
                decorView.visibility = View.VISIBLE
                decorView.setImageResource(R.drawable.room_gift_wish_uncompleted_ic)
                bindWishClick(uid)
            }
            BriroNixStatus.UnWish -> {
                // An unset wish is shown only on the current user's own seat. Other members' seats
                // hide the icon.
                if (uid == ProfileManager.getMyUid()) {
                    decorView.visibility = View.VISIBLE
                    decorView.setImageResource(R.drawable.room_gift_wish_unset_ic)
                    bindWishClick(uid)
                } else {
                    decorView.visibility = View.GONE
                }
            }
            else -> decorView.visibility = View.GONE
        }
    }

    /**
     * Setting the listener replaces any earlier one, so a tap opens the dialog for the uid passed
     * most recently.
     */
    fun bindWishClick(uid: Long) {
        decorView.setOnClickListener { openBriroNixDialog(uid, it) }
    }

    companion object {
        @JvmStatic
        fun openBriroNixDialog(uid: Long, anchor: android.view.View) {
            // Each step stops silently and shows nothing when there is no top activity, when that
            // activity is not a FragmentActivity, or when the route gives null.
            AppUtil.getTopActivity()?.let { activity ->
                val fragmentManager = (activity as? FragmentActivity)?.supportFragmentManager ?: return
                val dialog = Router.getFragment("/operation/gift_wish") as BaseDialogFragment? ?: return
                // The uid is passed to the routed dialog under the "extra_uid" key. The anchor
                // view is not passed on.
                val args = Bundle().apply {
                    putLong("extra_uid", uid)
                }
                dialog.arguments = args
                dialog.show(fragmentManager, "BriroNixDialog")
            }
        }
    }
}
