/*
 * Draws a decoration overlay, enlarged and centred on the mic-seat avatar. It is visible only when
 * an avatar has been shown and seat decoration info is present. showAvatar and showLock track
 * whether an avatar is loaded. showAvatarDecoration records whether info exists, picks the overlay
 * URL from that info by seat index and seats per row, and then recomputes visibility. Owner and
 * super-mic seats use their own entries. Ordinary seats map row by row onto micSeatDecorateInfos,
 * and the overlay is hidden when the list has no entry for that row.
 */
package com.lanlatix.alrivio.room.micseat.decor

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.theme.data.RoomDecorateInfo
import common.createLazy
import viewutil.gone
import viewutil.hide
import viewutil.setVisible

/**
 * 麦位头像装饰
 */
class AvatarDecorationDecorView(private val context: Context, val decorScale: Float = 1.826f) :
    BaseDecorView(context),
    AvatarDecoration, AvatarDecor2, DecorStateListener {

    override val decorId: Int = R.id.id_mic_seat_avatar_decoration_decor

    val hostContext: Context
        get() = context

    /**
     * Set by showAvatar and cleared by showLock. Together with hasDecorInfo, it decides whether
     * the overlay is visible.
     */
    private var hasLoadedUrl: Boolean = false
    private var hasDecorInfo: Boolean = false

    /**
     * Starts hidden; only showAvatar or showAvatarDecoration can reveal it.
     */
    override val decorView: NetworkImageView by createLazy {
        NetworkImageView(hostContext).apply {
            hide()
        }
    }

    /**
     * Sized relative to the avatar and centred on it; with the default decorScale 1.826 an avatar of
     * 100 px gives a 182 px overlay.
     */
    override val decorLayoutParams: ConstraintLayout.LayoutParams by createLazy {
        ConstraintLayout.LayoutParams((decorScale * baseSize).toInt(), (decorScale * baseSize).toInt()).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun showAvatar(url: String?) {
        // Set for any URL, including null, because only the decoration depends on the avatar
        // having been shown.
        hasLoadedUrl = true
        // 已有装饰信息时才显示
        decorView.setVisible(hasDecorInfo)
    }

    override fun showAvatarDecoration(micIndex: Int, info: RoomDecorateInfo?, numberOfColumn: Int) {
        hasDecorInfo = info != null
        // Made visible first, so that a hide() inside a bind helper can be detected by reading the
        // visibility back below.
        decorView.setVisible(hasDecorInfo)
        if (info == null) {
            return
        }
        // Column counts other than 4 and 5 bind no image, leaving any previous URL in place.
        when (numberOfColumn) {
            4 -> bindFgFourPerRow(micIndex, info)
            5 -> bindFgFivePerRow(micIndex, info)
        }
        // Reads the visibility back: if a helper hid the view for a missing row entry,
        // hasDecorInfo becomes false. For example, with four per row, seat MIC_6 and a one-entry
        // list, entry 1 is missing, so the view is hidden and stays hidden even after a later
        // showAvatar. Column counts other than 4 or 5 leave the view visible, so hasDecorInfo
        // stays true.
        hasDecorInfo = decorView.visibility == View.VISIBLE
        // 头像已加载且有装饰信息时才显示
        decorView.setVisible(hasDecorInfo && hasLoadedUrl)
    }

    override fun showLock(lock: Boolean) {
        // The overlay is removed entirely and stays hidden until the next showAvatar finds
        // decoration info.
        hasLoadedUrl = false
        decorView.gone()
    }

    /**
     * With four seats per row, MIC_1–4 use entry 0, MIC_5–8 entry 1, MIC_9–12 entry 2, MIC_13–16
     * entry 3 and MIC_17–20 entry 4. Indexes outside these groups set no URL and do not hide the
     * view.
     */
    private fun bindFgFourPerRow(micIndex: Int, info: RoomDecorateInfo) {
        if (micIndex == MicIndex.OWNER.index) {
            decorView.setImageUrl(info.roomOwnerDecorateInfo.fgResUrl)
        } else if (micIndex == MicIndex.SUPER_MIC.index) {
            decorView.setImageUrl(info.superMicDecorateInfo.fgResUrl)
        } else if (micIndex == MicIndex.MIC_1.index || micIndex == MicIndex.MIC_2.index || micIndex == MicIndex.MIC_3.index || micIndex == MicIndex.MIC_4.index) {
            if (info.micSeatDecorateInfos.isEmpty()) {
                decorView.hide()
            } else {
                decorView.setImageUrl(info.micSeatDecorateInfos[0].fgResUrl)
            }
        } else if (micIndex == MicIndex.MIC_5.index || micIndex == MicIndex.MIC_6.index || micIndex == MicIndex.MIC_7.index || micIndex == MicIndex.MIC_8.index) {
            if (info.micSeatDecorateInfos.isEmpty()) {
                decorView.hide()
            } else if (info.micSeatDecorateInfos.size >= 2) {
                decorView.setImageUrl(info.micSeatDecorateInfos[1].fgResUrl)
            } else {
                decorView.hide()
            }
        } else if (micIndex == MicIndex.MIC_9.index || micIndex == MicIndex.MIC_10.index || micIndex == MicIndex.MIC_11.index || micIndex == MicIndex.MIC_12.index) {
            if (info.micSeatDecorateInfos.isEmpty()) {
                decorView.hide()
            } else if (info.micSeatDecorateInfos.size >= 3) {
                decorView.setImageUrl(info.micSeatDecorateInfos[2].fgResUrl)
            } else {
                decorView.hide()
            }
        } else if (micIndex == MicIndex.MIC_13.index || micIndex == MicIndex.MIC_14.index || micIndex == MicIndex.MIC_15.index || micIndex == MicIndex.MIC_16.index) {
            if (info.micSeatDecorateInfos.isEmpty()) {
                decorView.hide()
            } else if (info.micSeatDecorateInfos.size >= 4) {
                decorView.setImageUrl(info.micSeatDecorateInfos[3].fgResUrl)
            } else {
                decorView.hide()
            }
        } else if (micIndex == MicIndex.MIC_17.index || micIndex == MicIndex.MIC_18.index || micIndex == MicIndex.MIC_19.index || micIndex == MicIndex.MIC_20.index) {
            if (info.micSeatDecorateInfos.isEmpty()) {
                decorView.hide()
            } else if (info.micSeatDecorateInfos.size >= 5) {
                decorView.setImageUrl(info.micSeatDecorateInfos[4].fgResUrl)
            } else {
                decorView.hide()
            }
        }
    }

    /**
     * With five seats per row, MIC_1–5 use entry 0, MIC_6–10 entry 1, MIC_11–15 entry 2 and
     * MIC_16–20 entry 3. A list that is too short for the seat's row hides the overlay.
     */
    private fun bindFgFivePerRow(micIndex: Int, info: RoomDecorateInfo) {
        if (micIndex == MicIndex.OWNER.index) {
            decorView.setImageUrl(info.roomOwnerDecorateInfo.fgResUrl)
        } else if (micIndex == MicIndex.SUPER_MIC.index) {
            decorView.setImageUrl(info.superMicDecorateInfo.fgResUrl)
        } else if (micIndex == MicIndex.MIC_1.index || micIndex == MicIndex.MIC_2.index || micIndex == MicIndex.MIC_3.index || micIndex == MicIndex.MIC_4.index || micIndex == MicIndex.MIC_5.index) {
            if (info.micSeatDecorateInfos.isEmpty()) {
                decorView.hide()
            } else {
                decorView.setImageUrl(info.micSeatDecorateInfos[0].fgResUrl)
            }
        } else if (micIndex == MicIndex.MIC_6.index || micIndex == MicIndex.MIC_7.index || micIndex == MicIndex.MIC_8.index || micIndex == MicIndex.MIC_9.index || micIndex == MicIndex.MIC_10.index) {
            if (info.micSeatDecorateInfos.isEmpty()) {
                decorView.hide()
            } else if (info.micSeatDecorateInfos.size >= 2) {
                decorView.setImageUrl(info.micSeatDecorateInfos[1].fgResUrl)
            } else {
                decorView.hide()
            }
        } else if (micIndex == MicIndex.MIC_11.index || micIndex == MicIndex.MIC_12.index || micIndex == MicIndex.MIC_13.index || micIndex == MicIndex.MIC_14.index || micIndex == MicIndex.MIC_15.index) {
            if (info.micSeatDecorateInfos.isEmpty()) {
                decorView.hide()
            } else if (info.micSeatDecorateInfos.size >= 3) {
                decorView.setImageUrl(info.micSeatDecorateInfos[2].fgResUrl)
            } else {
                decorView.hide()
            }
        } else if (micIndex == MicIndex.MIC_16.index || micIndex == MicIndex.MIC_17.index || micIndex == MicIndex.MIC_18.index || micIndex == MicIndex.MIC_19.index || micIndex == MicIndex.MIC_20.index) {
            if (info.micSeatDecorateInfos.isEmpty()) {
                decorView.hide()
            } else if (info.micSeatDecorateInfos.size >= 4) {
                decorView.setImageUrl(info.micSeatDecorateInfos[3].fgResUrl)
            } else {
                decorView.hide()
            }
        }
    }
}
