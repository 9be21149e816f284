/*
 * Shows the circular avatar of a mic seat and, while no avatar URL has been shown, picks a
 * placeholder drawable from three flags: locked, highlighted (deluxe mode) and whether seat
 * decoration info exists. After showAvatar runs, showSeatDecoration and updateDeluxeMic only
 * record their flag and leave the picture alone. showLock resets that state and redraws the
 * placeholder. For placeholders, the lock image wins over the deluxe foreground, which is used
 * only when there is no decoration info, and the default drawable covers every other case.
 */
package com.lanlatix.alrivio.room.micseat.decor

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.lanlatix.alrivio.commonui.imageview.AvatarView
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.theme.data.RoomDecorateInfo
import com.facebook.drawee.generic.RoundingParams
import common.createLazy
import com.lanlatix.alrivio.R as AppR

/**
 * 麦位头像（适配麦状态）
 */
open class AvatarDecorView(private val context: Context) : BaseDecorView(context), AvatarDecor2, DecorStateListener, DecorInfoListener, DecorBindingListener {

    override val decorId: Int = R.id.id_mic_seat_avatar_decor

    /**
     * Overridable, and read only once, when decorView is first created lazily.
     */
    open val hostContext: Context
        get() = context

    private var locked = false
    private var highlighted = false
    /**
     * While true, decoration and deluxe updates still store their flags but do not replace the
     * shown picture.
     */
    private var hasUrl = false
    private var hasDecorInfo = false
    /**
     * Placeholder for an unlocked seat in the non-deluxe case; setEmptyResId replaces it.
     */
    private var defaultResId: Int = R.drawable.room_micseat_seat_unlock_ic
    private val deluxeFgResId = R.drawable.room_mic_deluxe_fg

    /**
     * The avatar is cropped to a circle, and failed loads fall back to the common default avatar.
     */
    override val decorView: NetworkImageView by createLazy {
        AvatarView(hostContext).apply {
            setDefaultImageResId(defaultResId)
            setFailureImage(AppR.drawable.common_default_avatar_ic)
            hierarchy.setRoundingParams(RoundingParams.asCircle())
        }
    }

    override val decorLayoutParams: ConstraintLayout.LayoutParams by createLazy {
        ConstraintLayout.LayoutParams(baseSize, baseSize).apply {
            startToStart = ConstraintSet.PARENT_ID
            endToEnd = ConstraintSet.PARENT_ID
            topToTop = ConstraintSet.PARENT_ID
            // The top margin is a quarter of baseSize times scale. For example, baseSize 100 and
            // scale 1.2 give 30 px.
            topMargin = (0.25f * baseSize * scale).toInt()
        }
    }

    override fun showAvatar(url: String?) {
        hasUrl = true
        // A null or empty URL still counts as shown, because hasUrl is already set, so the default
        // avatar stays until showLock.
        if (url.isNullOrEmpty()) {
            decorView.setActualImageResource(AppR.drawable.common_default_avatar_ic)
        } else {
            // The default avatar is shown while the URL loads; showLock clears this progress image
            // again.
            decorView.setProgressBarImage(AppR.drawable.common_default_avatar_ic)
            decorView.setImageUrl(url)
        }
    }

    override fun showSeatDecoration(micIndex: Int, info: RoomDecorateInfo?, numberOfColumn: Int) {
        // Recorded before the early return, so later showLock or updateDeluxeMic calls choose the
        // placeholder correctly.
        hasDecorInfo = info != null
        // Once an avatar URL is loaded the placeholder logic is skipped, so decor changes never
        // overwrite a user's picture; only showLock clears hasUrl.
        if (hasUrl) return
        // Only owner and super-mic seats get a placeholder here; other seat indexes keep their
        // current image.
        if (micIndex == MicIndex.OWNER.index || micIndex == MicIndex.SUPER_MIC.index) {
            if (locked) {
                decorView.setActualImageResource(R.drawable.room_micseat_seat_lock_ic)
            } else if (highlighted && !hasDecorInfo) {
                decorView.setActualImageResource(deluxeFgResId)
            } else {
                decorView.setActualImageResource(defaultResId)
            }
        }
    }

    /**
     * Stores the new fallback, so the next placeholder choice in any of the three update methods
     * uses it.
     */
    fun setEmptyResId(resId: Int) {
        defaultResId = resId
        decorView.setDefaultImageResId(resId)
    }

    override fun updateDeluxeMic(micIndex: Int, deluxeOpen: Boolean) {
        // Stored even when an avatar is showing, so the next showLock or showSeatDecoration still
        // honours deluxe mode.
        highlighted = deluxeOpen
        if (hasUrl) {
            return
        }
        if (micIndex == MicIndex.OWNER.index || micIndex == MicIndex.SUPER_MIC.index) {
            if (locked) {
                decorView.setActualImageResource(R.drawable.room_micseat_seat_lock_ic)
            } else if (deluxeOpen && !hasDecorInfo) {
                decorView.setActualImageResource(deluxeFgResId)
            } else {
                decorView.setActualImageResource(defaultResId)
            }
        }
    }

    /**
     * Unlike the two decoration updates, this redraws the placeholder for every seat index.
     */
    override fun showLock(lock: Boolean) {
        hasUrl = false
        locked = lock
        // Removes the loading image that showAvatar set for URL loads.
        decorView.setProgressBarImage(null)
        if (locked) {
            decorView.setActualImageResource(R.drawable.room_micseat_seat_lock_ic)
        } else if (highlighted && !hasDecorInfo) {
            decorView.setActualImageResource(deluxeFgResId)
        } else {
            decorView.setActualImageResource(defaultResId)
        }
    }
}
