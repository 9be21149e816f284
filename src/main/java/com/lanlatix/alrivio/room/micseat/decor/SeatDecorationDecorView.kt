/*
 * Draws a network image behind a mic seat's avatar, sized from baseSize and placed with a vertical
 * bias inside the avatar decor's bounds. Seat index and occupancy come in through updateMicIndex,
 * theme decoration through onSeatDecorInfoChanged, load success through onSuccess and chair
 * selection through onChairSelected. These callbacks share the flags micIndex, hasDecorInfo,
 * imageLoaded, chairSelected and isOccupied, so what is shown depends on the order in which they
 * arrive. Owner and super mic seats fall back to a local placeholder drawable when occupied
 * without decoration, while other seats show only when decoration exists. The decoration URL for
 * each seat is picked from one of two grouping tables, chosen by theme id.
 */
package com.lanlatix.alrivio.room.micseat.decor

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.theme.data.RoomDecorateInfo
import viewutil.ViewVisibilityUtils

class SeatDecorationDecorView(
    val decorContext: Context,
    val decorScale: Float = 1.826F
) : BaseDecorView(decorContext), DecorBindingListener, DecorInfoListener, AvatarDecor2,
    DecorStateListener {

    /**
     * Last seat index received; onChairSelected reads it to decide whether the placeholder rules
     * apply.
     */
    private var micIndex = 0
    /**
     * True once a non-null RoomDecorateInfo has arrived in onSeatDecorInfoChanged; while it is
     * false, seats other than owner and super mic stay gone.
     */
    private var hasDecorInfo = false
    /**
     * Makes the placeholder use chairBgRes instead of bgDefaultRes; it is reset to false after a
     * successful load.
     */
    private var chairSelected = false
    /**
     * Set by onSuccess and cleared by onChairSelected; while it is true, updateMicIndex records
     * index and occupancy but leaves visibility alone.
     */
    private var imageLoaded = false
    private var isOccupied = false
    /**
     * Local placeholder drawables, used by setEmptyStyle and onChairSelected when there is no
     * decoration.
     */
    private var bgDefaultRes = R.drawable.room_mic_deluxe_bg
    private var chairBgRes = R.drawable.room_mic_deluxe_chair_bg

    /**
     * Bias for the placeholder look; 0.5 centres the view vertically on the avatar decor.
     */
    @Suppress("PrivatePropertyName")
    private val defaultBias = 0.5F

    /**
     * Bias used while decoration is shown; being below 0.5, it moves the image above centre
     * relative to the avatar.
     */
    @Suppress("PrivatePropertyName")
    private val decoratedBias = 0.32F

    /**
     * Created on the first access of decorView and starts gone, so it stays hidden until one of
     * the visibility rules turns it on.
     */
    private val imageViewLazy = lazy {
        NetworkImageView(decorContext).apply {
            ViewVisibilityUtils.setGone(this)
        }
    }

    override val decorId: Int = R.id.id_mic_seat_decoration_decor

    override val decorView: NetworkImageView
        get() = imageViewLazy.value

    /**
     * Writes the bias into the shared layout params object and assigns it back, so the view lays
     * itself out again; setEmptyStyle and onSeatDecorInfoChanged both change the bias through
     * here.
     */
    fun updateBias(bias: Float) {
        decorLayoutParams.verticalBias = bias
        decorView.layoutParams = decorLayoutParams
    }

    // Regular seats share one decoration entry per group of four.
    fun updateOwnerRoomDecorInfo(index: Int, roomDecorateInfo: RoomDecorateInfo) {
        // Owner and super mic are shown only when their URL is non-empty; the regular seat
        // branches below never make the view visible, they only hide it when their group's entry
        // is missing.
        if (index == MicIndex.OWNER.index) {
            ViewVisibilityUtils.setVisibleOrGone(decorView,!roomDecorateInfo.roomOwnerDecorateInfo.bgResUrl.isNullOrEmpty())
            decorView.setImageUrl(roomDecorateInfo.roomOwnerDecorateInfo.bgResUrl)
        } else if (index == MicIndex.SUPER_MIC.index) {
            ViewVisibilityUtils.setVisibleOrGone(decorView,!roomDecorateInfo.superMicDecorateInfo.bgResUrl.isNullOrEmpty())
            decorView.setImageUrl(roomDecorateInfo.superMicDecorateInfo.bgResUrl)
        } else if (index == MicIndex.MIC_1.index || index == MicIndex.MIC_2.index || index == MicIndex.MIC_3.index || index == MicIndex.MIC_4.index) {
            if (roomDecorateInfo.micSeatDecorateInfos.isEmpty()) {
                ViewVisibilityUtils.setGone(decorView)
                return
            }
            decorView.setImageUrl(roomDecorateInfo.micSeatDecorateInfos[0].bgResUrl)
        } else if (index == MicIndex.MIC_5.index || index == MicIndex.MIC_6.index || index == MicIndex.MIC_7.index || index == MicIndex.MIC_8.index) {
            // Example: MIC_6 with a two-entry list passes this check and loads entry 1; with one
            // entry the view is hidden and the earlier image URL stays as it was.
            if (roomDecorateInfo.micSeatDecorateInfos.isEmpty() || roomDecorateInfo.micSeatDecorateInfos.size < 2) {
                ViewVisibilityUtils.setGone(decorView)
                return
            }
            decorView.setImageUrl(roomDecorateInfo.micSeatDecorateInfos[1].bgResUrl)
        } else if (index == MicIndex.MIC_9.index || index == MicIndex.MIC_10.index || index == MicIndex.MIC_11.index || index == MicIndex.MIC_12.index) {
            if (roomDecorateInfo.micSeatDecorateInfos.isEmpty() || roomDecorateInfo.micSeatDecorateInfos.size < 3) {
                ViewVisibilityUtils.setGone(decorView)
                return
            }
            decorView.setImageUrl(roomDecorateInfo.micSeatDecorateInfos[2].bgResUrl)
        } else if (index == MicIndex.MIC_13.index || index == MicIndex.MIC_14.index || index == MicIndex.MIC_15.index || index == MicIndex.MIC_16.index) {
            if (roomDecorateInfo.micSeatDecorateInfos.isEmpty() || roomDecorateInfo.micSeatDecorateInfos.size < 4) {
                ViewVisibilityUtils.setGone(decorView)
                return
            }
            decorView.setImageUrl(roomDecorateInfo.micSeatDecorateInfos[3].bgResUrl)
        } else if (index == MicIndex.MIC_17.index || index == MicIndex.MIC_18.index || index == MicIndex.MIC_19.index || index == MicIndex.MIC_20.index) {
            if (roomDecorateInfo.micSeatDecorateInfos.isEmpty() || roomDecorateInfo.micSeatDecorateInfos.size < 5) {
                ViewVisibilityUtils.setGone(decorView)
                return
            }
            decorView.setImageUrl(roomDecorateInfo.micSeatDecorateInfos[4].bgResUrl)
        }
    }

    // Regular seats share one decoration entry per group of five.
    fun updateRoomDecorInfo(index: Int, roomDecorateInfo: RoomDecorateInfo) {
        // Unlike the four-per-group variant, owner and super mic load their URL here without
        // touching visibility, even when the URL is empty.
        if (index == MicIndex.OWNER.index) {
            decorView.setImageUrl(roomDecorateInfo.roomOwnerDecorateInfo.bgResUrl)
        } else if (index == MicIndex.SUPER_MIC.index) {
            decorView.setImageUrl(roomDecorateInfo.superMicDecorateInfo.bgResUrl)
        } else if (index == MicIndex.MIC_1.index || index == MicIndex.MIC_2.index || index == MicIndex.MIC_3.index || index == MicIndex.MIC_4.index || index == MicIndex.MIC_5.index) {
            if (roomDecorateInfo.micSeatDecorateInfos.isEmpty()) {
                ViewVisibilityUtils.setGone(decorView)
                return
            }
            decorView.setImageUrl(roomDecorateInfo.micSeatDecorateInfos[0].bgResUrl)
        } else if (index == MicIndex.MIC_6.index || index == MicIndex.MIC_7.index || index == MicIndex.MIC_8.index || index == MicIndex.MIC_9.index || index == MicIndex.MIC_10.index) {
            if (roomDecorateInfo.micSeatDecorateInfos.isEmpty() || roomDecorateInfo.micSeatDecorateInfos.size < 2) {
                ViewVisibilityUtils.setGone(decorView)
                return
            }
            decorView.setImageUrl(roomDecorateInfo.micSeatDecorateInfos[1].bgResUrl)
        } else if (index == MicIndex.MIC_11.index || index == MicIndex.MIC_12.index || index == MicIndex.MIC_13.index || index == MicIndex.MIC_14.index || index == MicIndex.MIC_15.index) {
            // Example: MIC_12 falls in the third group of five, so it needs three entries and
            // loads entry 2; with only two entries it is hidden.
            if (roomDecorateInfo.micSeatDecorateInfos.isEmpty() || roomDecorateInfo.micSeatDecorateInfos.size < 3) {
                ViewVisibilityUtils.setGone(decorView)
                return
            }
            decorView.setImageUrl(roomDecorateInfo.micSeatDecorateInfos[2].bgResUrl)
        } else if (index == MicIndex.MIC_16.index || index == MicIndex.MIC_17.index || index == MicIndex.MIC_18.index || index == MicIndex.MIC_19.index || index == MicIndex.MIC_20.index) {
            if (roomDecorateInfo.micSeatDecorateInfos.isEmpty() || roomDecorateInfo.micSeatDecorateInfos.size < 4) {
                ViewVisibilityUtils.setGone(decorView)
                return
            }
            decorView.setImageUrl(roomDecorateInfo.micSeatDecorateInfos[3].bgResUrl)
        }
    }

    /**
     * The view is square at baseSize times decorScale, 1.826 by default, so for baseSize 100 it is 182 px
     * on each side, constrained to the avatar decor.
     */
    private val layoutParamsLazy = lazy {
        // Built once on first access, so a later change to baseSize does not resize the view; the
        // starting bias assumes decoration will be shown.
        ConstraintLayout.LayoutParams(
            (baseSize * decorScale).toInt(),
            (baseSize * decorScale).toInt()
        ).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
            verticalBias = decoratedBias
        }
    }

    /**
     * Shows the local placeholder centred on the avatar, choosing the drawable by chair selection;
     * it does not change visibility.
     */
    fun setEmptyStyle() {
        decorView.setActualImageResource(if (chairSelected) chairBgRes else bgDefaultRes)
        updateBias(defaultBias)
    }

    override val decorLayoutParams: ConstraintLayout.LayoutParams
        get() = layoutParamsLazy.value

    /**
     * Index and occupancy are stored before the early return, so later callbacks still see them.
     */
    override fun updateMicIndex(index: Int, occupied: Boolean) {
        micIndex = index
        isOccupied = occupied
        if (imageLoaded) return
        // Only owner and super mic react here: the view is visible when the seat is occupied or
        // decorated, and it gets the placeholder when there is no decoration. Other seats keep
        // their current visibility.
        if (index == MicIndex.OWNER.index || index == MicIndex.SUPER_MIC.index) {
            ViewVisibilityUtils.setVisibleOrGone(decorView,(occupied || hasDecorInfo) && !imageLoaded)
            if (!hasDecorInfo) setEmptyStyle()
        }
    }

    /**
     * A load has finished; the view stays only if decoration exists, and chairSelected is reset so
     * the next placeholder uses the default drawable.
     */
    override fun onSuccess(url: String) {
        imageLoaded = true
        ViewVisibilityUtils.setVisibleOrGone(decorView,hasDecorInfo)
        chairSelected = false
    }

    override fun onSeatDecorInfoChanged(
        index: Int,
        decorInfo: RoomDecorateInfo?,
        themeId: Int
    ) {
        micIndex = index
        // Only nullness is tracked, so a non-null info with missing entries still counts as
        // decorated until the update methods hide the view.
        hasDecorInfo = decorInfo != null
        if (index == MicIndex.OWNER.index || index == MicIndex.SUPER_MIC.index) {
            // Example: an occupied owner seat with no decoration and nothing loaded is shown with
            // the placeholder at centre bias; once imageLoaded is true, this line hides the owner
            // view either way.
            ViewVisibilityUtils.setVisibleOrGone(decorView,(isOccupied || hasDecorInfo) && !imageLoaded)
            if (isOccupied && !hasDecorInfo && !imageLoaded) setEmptyStyle()
        } else {
            ViewVisibilityUtils.setVisibleOrGone(decorView,hasDecorInfo)
        }
        // Without decoration, only occupied seats get the centre bias back; empty seats keep their
        // last bias.
        if (decorInfo == null) {
            if (isOccupied) updateBias(defaultBias)
            return
        }
        // The bias is set before a URL is chosen, so the image is raised even when the update
        // method then hides the view.
        updateBias(decoratedBias)
        // Theme id 4 selects the four-per-group table; any other id uses groups of five.
        if (themeId == 4) {
            updateOwnerRoomDecorInfo(index, decorInfo)
        } else {
            updateRoomDecorInfo(index, decorInfo)
        }
    }

    /**
     * Clears imageLoaded so the placeholder can show again; an occupied owner or super mic seat is
     * forced visible, and without decoration its drawable follows the new selection.
     */
    override fun onChairSelected(selected: Boolean) {
        imageLoaded = false
        chairSelected = selected
        if ((micIndex == MicIndex.OWNER.index || micIndex == MicIndex.SUPER_MIC.index) && isOccupied) {
            ViewVisibilityUtils.setVisible(decorView)
            if (!hasDecorInfo) decorView.setActualImageResource(if (chairSelected) chairBgRes else bgDefaultRes)
        } else {
            ViewVisibilityUtils.setVisibleOrGone(decorView,hasDecorInfo)
        }
    }
}
