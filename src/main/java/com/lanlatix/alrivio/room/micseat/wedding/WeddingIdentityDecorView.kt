/*
 * Shows a small single-line wedding role label under the mic seat avatar decor. bindDecorate takes
 * a mic index, and updateIdentityForMicIndex maps it to a role: the owner seat is groom, mic 1 is
 * bride, mic 2 is MC, and every other seat is normal. updateIdentityView then sets the background,
 * visibility and text for that role. Only a direct call to updateIdentityView with a partner type
 * produces the groomsmen or bridesmaid labels, because the bind path never yields them.
 */
package com.lanlatix.alrivio.room.micseat.wedding

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.text.WenextTextView
import com.lanlatix.alrivio.profile.data.WeddingIdentity
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.micseat.decor.BaseDecorView
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import density.DensityUtils
import common.LazyFactory

class WeddingIdentityDecorView(context: Context) : BaseDecorView(context), IdentityDecor {
    override val view: WenextTextView by LazyFactory.create {
        WenextTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2pxFloat(10))
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            setPadding(DensityUtils.dp2px(2), 0, DensityUtils.dp2px(2), 0)
            typeface = ResourceUtils.getFont(com.lanlatix.alrivio.R.font.baloo2_bold)
            gravity = Gravity.CENTER
            // The width wraps its content but never drops below 51dp, and with single-line mode,
            // text too long for the space is cut off with an ellipsis at the end.
            minWidth = DensityUtils.dp2px(51)
            setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFF))
        }
    }

    private val layoutParamsLazy = LazyFactory.create {
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            DensityUtils.dp2px(14)
        ).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            // Top and bottom are both anchored to the avatar's bottom edge, so ConstraintLayout
            // centers the fixed 14dp label on that edge, half above it and half below.
            topToBottom = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun getDecorLayoutParams(): ConstraintLayout.LayoutParams = layoutParamsLazy.value

    override val decorViewId: Int
        get() = R.id.id_mic_seat_wedding_identity_decor

    override fun bindDecorate(data: Int?) {
        // The view is made visible before the null check, so null data leaves it showing its
        // previous text and background; with data, updateIdentityView sets visibility again and
        // hides it for a normal role.
        view.visibility = View.VISIBLE
        data ?: return
        updateIdentityForMicIndex(data)
    }

    fun updateIdentityView(identity: Int) {
        view.background = when {
            // 新郎 - 新娘 的昵称背景样式
            identity == WeddingIdentity.GROOM.type || identity == WeddingIdentity.BRIDE.type ->
                ResourceUtils.getDrawable(R.drawable.room_wedding_identity_main_bg)
            // 主持人的样式
            identity == WeddingIdentity.MC.type ->
                ResourceUtils.getDrawable(R.drawable.room_wedding_identity_mc_bg)
            // 伴郎（或伴娘）的样式
            else -> ResourceUtils.getDrawable(R.drawable.room_wedding_identity_partner_bg)
        }
        if (identity == WeddingIdentity.NORMAL.type) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
        // A type not listed here gets empty text but stays visible with the partner background,
        // since only NORMAL is hidden.
        view.text = when(identity) {
            WeddingIdentity.GROOM.type -> ResourceUtils.getString(R.string.room_wedding_identity_groom)
            WeddingIdentity.BRIDE.type -> ResourceUtils.getString(R.string.room_wedding_identity_bride)
            WeddingIdentity.MC.type -> ResourceUtils.getString(R.string.room_wedding_identity_mc)
            WeddingIdentity.PARTNER_GROOMS_MAN.type -> ResourceUtils.getString(R.string.room_wedding_identity_groomsmen)
            WeddingIdentity.PARTNER_BRIDES_MAID.type -> ResourceUtils.getString(R.string.room_wedding_identity_bridesmaid)
            else -> ""
        }
    }

    fun updateIdentityForMicIndex(micIndex: Int) {
        val identity = when (micIndex) {
            MicIndex.OWNER.index -> WeddingIdentity.GROOM.type
            MicIndex.MIC_1.index -> WeddingIdentity.BRIDE.type
            MicIndex.MIC_2.index -> WeddingIdentity.MC.type
            else -> WeddingIdentity.NORMAL.type
        }
        updateIdentityView(identity)
    }

}
