/*
 * Drives the text line under a mic seat's avatar, which shows either a member's name or the seat's
 * number or label, with an optional role icon beside it. showName sets white text and passes the
 * view to applyNameGradient, and showMicIndex sets grey text and clears any shader. showRole sets
 * or clears the leading compound drawable. All three hide the line on LUDO seats. hideRoleIcon
 * suppresses every role icon, and highlighted widens the gap above the line.
 */
package com.lanlatix.alrivio.room.micseat.decor

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.micseat.BaseSeatView
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import common.fastLazy as lazyFast
import level.applyNameGradient
import viewutil.ViewVisibilityUtils

open class NameDecorView(
    val hostContext: Context,
    private val hideRoleIcon: Boolean,
    private val highlighted: Boolean = false,
) : BaseDecorView(hostContext), NameDecor, MicIndexDecor, RoleDecor {
    override val decorId: Int = R.id.id_mic_seat_name_decor

    private val view by lazyFast {
        AppCompatTextView(hostContext).apply {
            // Text is a fixed 12 dp in pixels and does not scale with the seat; applyAutoSizeText
            // can shrink it to fit.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.dp(12f).toFloat())
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            setIncludeFontPadding(false)
            setPadding(ScreenUtil.dp(2f), 0, ScreenUtil.dp(2f), 0)
        }
    }

    override val decorView: AppCompatTextView
        get() = view

    private val layoutParams by lazyFast {

        // Seats scaled below 1 get a 15 dp base height and the rest 20 dp, each multiplied by the
        // scale. A scale of 0.8 gives 12 dp, 1.0 gives 20 dp and 1.2 gives 24 dp.
        val height = if (scale < 1) ScreenUtil.dp(15f * scale) else ScreenUtil.dp(20f * scale)
        // The seat's width, as constraints (a match-parent width in the seat's wrap-content layout kept
        // the width of the first text, the seat's number, and cut a name set later to nothing).
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            height
        ).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = R.id.id_mic_seat_avatar_decor
            topMargin = ScreenUtil.dp((if (highlighted) 16f else 6f) * scale)
        }
    }

    override val decorLayoutParams: ConstraintLayout.LayoutParams
        get() = layoutParams

    /**
     * Lets the text shrink uniformly from 12 down to 6 in steps of 1, in the unit given by the
     * last argument, 1, which is TypedValue.COMPLEX_UNIT_DIP.
     */
    fun applyAutoSizeText() {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            decorView,
            6,
            12,
            1,
            1
        )
    }

    override fun showName(name: String, index: Int) {
        // On a LUDO seat the line stays hidden and the name is never set.
        if(seatType == BaseSeatView.Type.LUDO){
            ViewVisibilityUtils.hide(decorView)
            return
        }
        ViewVisibilityUtils.show(decorView)
        decorView.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
        decorView.text = name
        // The styler may set a paint shader on the text; showMicIndex clears it.
        applyNameGradient(index, decorView)
    }

    override fun showMicIndex(index: Int, isOut: Boolean) {
        if(seatType == BaseSeatView.Type.LUDO){
            ViewVisibilityUtils.hide(decorView)
            return
        }
        ViewVisibilityUtils.show(decorView)
        decorView.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_99FFFFFF))
        // The owner and super mic seats get named labels, and other seats show their index as a
        // number.
        val number = when (MicIndex.fromIndex(index)) {
            MicIndex.OWNER -> ResourceUtils.getString(R.string.room_owner_mic_name)
            MicIndex.SUPER_MIC -> ResourceUtils.getString(R.string.room_super_mic_name)
            else -> {
                // Indices after the super mic are shown one lower, so the count skips the super
                // mic's slot. If the super mic used index k, index k+1 is labelled k.
                if (index > MicIndex.SUPER_MIC.index) {
                    (index - 1).toString()
                } else {
                    index.toString()
                }
            }
        }
        decorView.text = number
        // Removes any shader left by applyNameGradient so the grey number is drawn in its plain
        // colour.
        decorView.paint.shader = null
    }

    override fun showRole(role: MemberRoomRole?) {
        if(seatType == BaseSeatView.Type.LUDO){
            // The icon is cleared as well as the line hidden, because showName and showMicIndex
            // show the line again without touching its drawables.
            TextViewCompat.setCompoundDrawablesRelative(decorView, null, null, null, null)
            ViewVisibilityUtils.hide(decorView)
            return
        }
        ViewVisibilityUtils.show(decorView)
        // With hideRoleIcon set the line is still shown, only without an icon.
        if (hideRoleIcon) {
            TextViewCompat.setCompoundDrawablesRelative(decorView, null, null, null, null)
            return
        }
        when (role) {
            null -> TextViewCompat.setCompoundDrawablesRelative(decorView, null, null, null, null)
            MemberRoomRole.OWNER -> {
                // The icon is a square as large as the text size in pixels, so 12 dp text gives a
                // 12 dp icon. If the drawable can't be loaded, the previous icon stays.
                ResourceUtils.getDrawable(R.drawable.room_role_owner_decor_ic)?.let { drawable ->
                    drawable.setBounds(0, 0, decorView.textSize.toInt(), decorView.textSize.toInt())
                    TextViewCompat.setCompoundDrawablesRelative(decorView, drawable, null, null, null)
                }
            }

            // Only the owner gets an icon; admin, audience, unknown and null all clear it.
            MemberRoomRole.ADMIN -> TextViewCompat.setCompoundDrawablesRelative(
                decorView,
                null,
                null,
                null,
                null
            )
            MemberRoomRole.AUDIENCE -> TextViewCompat.setCompoundDrawablesRelative(
                decorView,
                null,
                null,
                null,
                null
            )
            MemberRoomRole.UNKNOWN -> TextViewCompat.setCompoundDrawablesRelative(decorView, null, null, null, null)
            else -> {}
        }
    }
}
