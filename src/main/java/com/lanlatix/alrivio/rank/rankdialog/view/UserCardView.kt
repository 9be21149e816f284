/*
 * Shows one ranked member as a card whose layout comes from the UserCardView styleable attribute.
 * Init inflates that layout first, and the setters then fill its views from drawable and string
 * resources or from a CoupleMember.
 */
package com.lanlatix.alrivio.rank.rankdialog.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.alrivio.rank.R
import com.lanlatix.alrivio.rank.view.GradientTextView
import rankdata.CoupleMember

class UserCardView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Views are looked up lazily on first use, after init has inflated the layout, so each layout
     * used here must contain all six ids.
     */
    private val ivAvatar by lazy { findViewById<NetworkImageView>(R.id.iv_avatar) }
    private val ivAvatarBg by lazy { findViewById<AppCompatImageView>(R.id.iv_avatar_bg) }
    private val gtvMark by lazy { findViewById<GradientTextView>(R.id.gtv_mark) }
    private val tvNickname by lazy { findViewById<AppCompatTextView>(R.id.tv_nickname) }
    private val tvValue by lazy { findViewById<AppCompatTextView>(R.id.tv_value) }
    private val clRank by lazy { findViewById<ConstraintLayout>(R.id.cl_rank )}

    private val layoutRes: Int

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.UserCardView)
        // Index 0 is the first UserCardView attribute; when it is unset, the top-1 layout is used.
        layoutRes = array.getResourceId(0, R.layout.layout_rank_top5_user_top_1)
        array.recycle()
        // Inflating into this view attaches the layout as children, which the lazy lookups above
        // then find.
        inflate(context, layoutRes, this)
    }

    fun setAvatarBg(@DrawableRes bg: Int) {
        ivAvatarBg.setImageDrawable(ResourceUtils.getDrawable(bg))
    }

    fun setMarkBg(@DrawableRes bg: Int) {
       clRank.background = ResourceUtils.getDrawable(bg)

    }

    fun setMarkName(@StringRes des: Int, @StringRes name: Int) {
        // Joins the two strings with one space, so "No." and "1" give "No. 1".
        gtvMark.text = ResourceUtils.getString(des) + " " + ResourceUtils.getString(name)

    }

    fun setUserInfo(member: CoupleMember?) {
        tvNickname.text = member?.userInfo?.name
        // For a null member, the null score becomes the text "null", while the nickname is set to
        // null.
        tvValue.text = member?.score.toString()
        ivAvatar.setImageUrl(member?.userInfo?.url)


    }
}
